package com.dalvatra.boom.dialog;

import android.view.View;

import com.dalvatra.boom.logic.LoginManager;

/**
 * Click handler for a prompt dialog. When the dialog's result code is 40001 it first calls
 * LoginManager.finishLogin; every code then dismisses the dialog.
 */
final class ErrorDialogClickListener implements View.OnClickListener {
    final CommonPromptDialog dialog;

    ErrorDialogClickListener(CommonPromptDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        if (this.dialog.getResultCode() == 40001) {
            LoginManager.INSTANCE.finishLogin();
        }
        this.dialog.dismiss();
    }
}
