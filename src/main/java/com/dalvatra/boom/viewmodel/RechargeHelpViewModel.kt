/*
 * Dialog view model exposing title, content and footer text as separate LiveData, none given an
 * initial value.
 */
package com.dalvatra.boom.viewmodel

import android.arch.lifecycle.MutableLiveData

/**
 * 充值帮助
 */
class RechargeHelpViewModel : BaseDialogViewModel() {
    val titleData: MutableLiveData<String> = MutableLiveData()
    val contentData: MutableLiveData<String> = MutableLiveData()
    val footerData: MutableLiveData<String> = MutableLiveData()
}
