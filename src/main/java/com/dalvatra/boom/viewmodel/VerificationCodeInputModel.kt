package com.dalvatra.boom.viewmodel

import android.arch.lifecycle.MutableLiveData
import com.dalvatra.boom.model.SystemConfigRes
import com.dalvatra.boom.util2.PreferenceUtils

/**
 * 输入验证的界面
 */
class VerificationCodeInputModel : BaseDialogViewModel() {
    val codeLength : MutableLiveData<Int> = MutableLiveData()
    val verificationCodeLength get() = codeLength
    init {
        // Like PhoneLoginViewModel, a missing systemConfigRes falls back to the layout's length of 6.
        codeLength.value = (PreferenceUtils.getObject("systemConfigRes") as SystemConfigRes?)?.codeLength ?: 6
    }
}
