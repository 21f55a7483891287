/*
 * Shared singleton listener that saves a checkbox's checked state under the "isAgree" preference
 * key, the same key UserAgreementCheckListener writes.
 */
package com.dalvatra.boom.dialog;

import android.widget.CompoundButton;

import com.dalvatra.boom.util2.PreferenceUtils;

final class AgreementCheckListener implements CompoundButton.OnCheckedChangeListener {
    public static final AgreementCheckListener INSTANCE = new AgreementCheckListener();

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        PreferenceUtils.putBoolean("isAgree", isChecked);
    }
}
