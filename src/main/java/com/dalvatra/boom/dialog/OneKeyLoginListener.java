package com.dalvatra.boom.dialog;

import com.chuanglan.shanyan_sdk.listener.LoginAuthListener;
import com.dalvatra.boom.manager.DialogLauncher;
import com.dalvatra.boom.model.ShanYanAuthenticationRes;
import com.dalvatra.boom.util2.LoadingPopup;
import com.dalvatra.lib.log.ILogger;
import com.dalvatra.lib.util.ParserUtil;

/**
 * Handles the one-key login result for the given dialog, which it keeps for the dismiss and login
 * calls.
 */
final class OneKeyLoginListener implements LoginAuthListener {
    final OneKeyLoginDialog dialog;

    OneKeyLoginListener(OneKeyLoginDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void getLoginTokenStatus(int code, String result) {
        // on success the result carries the login token, so it is only logged on failure
        ILogger.getLogger("BOOM").debug("OneKeyLoginManager loginAuth code = " + code + (code == 1000 ? "" : ",result = " + result));
        // Any code other than 1000 falls back to phone login, dismisses this dialog after 100 ms
        // and hides its loading popup.
        if (code != 1000) {
            DialogLauncher.INSTANCE.showPhoneLogin();
            this.dialog.dismissDelayed();
            LoadingPopup.INSTANCE.dismissPopup(this.dialog.getPopupWindow());
        } else {
            ShanYanAuthenticationRes shanYanAuthenticationRes = ParserUtil.parse(result, ShanYanAuthenticationRes.class);
            // A failed parse or a missing token becomes an empty string, so submitToken never
            // receives null.
            String token = shanYanAuthenticationRes != null ? shanYanAuthenticationRes.getToken() : null;
            if (token == null) {
                token = "";
            }
            this.dialog.submitToken(token);
        }
    }
}
