package com.dalvatra.boom.dialog;

import android.widget.CompoundButton;

import com.dalvatra.boom.util2.PreferenceUtils;

/**
 * Singleton listener that stores the user-agreement checkbox state under the "isAgree" preference
 * key, the same key AgreementCheckListener writes.
 */
final class UserAgreementCheckListener implements CompoundButton.OnCheckedChangeListener {
    public static final UserAgreementCheckListener INSTANCE = new UserAgreementCheckListener();

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        PreferenceUtils.putBoolean("isAgree", isChecked);
    }
}
