package com.dalvatra.boom.dialog;

import android.view.View;

import com.blankj.utilcode.util.Utils;
import com.dalvatra.boom.BoomConstants;
import com.dalvatra.boom.BoomUiManager;
import com.dalvatra.boom.manager.PromptCallbackHolder;

/**
 * Retry handler for the network error dialog. It re-runs BoomUiManager.init with the app id, key
 * and channel constants, passing the positive listener from PromptCallbackHolder, or null when no
 * holder instance exists. It then dismisses the dialog.
 */
final class UiInitClickListener implements View.OnClickListener {
    final NetworkErrorDialog dialog;

    UiInitClickListener(NetworkErrorDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        BoomUiManager manager = BoomUiManager.Companion.getInstance();
        PromptCallbackHolder instance = PromptCallbackHolder.Companion.getInstance();
        manager.init(Utils.getApp(), BoomConstants.APP_ID, BoomConstants.APP_KEY, BoomConstants.CHANNEL, instance != null ? instance.getPositiveListener() : null);
        this.dialog.dismiss();
    }
}
