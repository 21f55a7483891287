package com.dalvatra.boom.dialog;

/**
 * Runnable that dismisses the held dialog when run, so a dismissal can be scheduled or posted.
 */
final class DismissDialogRunnable implements Runnable {
    final BaseDialogFragment dialog;

    DismissDialogRunnable(BaseDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        this.dialog.dismiss();
    }
}
