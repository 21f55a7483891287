package com.dalvatra.boom.dialog;

import android.view.View;

/**
 * Click handler for a multi-scene prompt. It terminates the process when the scene is SCENE_5; a
 * null or any other scene just dismisses the dialog.
 */
final class ExitDialogClickListener implements View.OnClickListener {
    final MultiScenePromptDialog dialog;

    ExitDialogClickListener(MultiScenePromptDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Integer scene = this.dialog.getPromptScene();
        if (scene != null && scene == MultiScenePromptDialog.SCENE_5) {
            System.exit(0);
            // System.exit does not return, so this throw is only reached if the exit call somehow
            // returns.
            throw new RuntimeException("System.exit returned normally, while it was supposed to halt JVM.");
        }
        this.dialog.dismiss();
    }
}
