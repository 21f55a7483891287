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
        // Unlike PhoneLoginViewModel, this throws if no systemConfigRes has been saved.
        codeLength.value = (PreferenceUtils.getObject("systemConfigRes") as SystemConfigRes).codeLength
    }
}
