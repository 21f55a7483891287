/*
 * Dialog view model holding LiveData for a message string and an enabled flag, neither given a
 * value.
 */
package com.dalvatra.boom.viewmodel

import android.arch.lifecycle.MutableLiveData

/**
 * 一键登录的实体类
 */
class OneKeyLoginViewModel : BaseDialogViewModel() {
    var messageData: MutableLiveData<String> = MutableLiveData()
    var enabledData: MutableLiveData<Boolean> = MutableLiveData()

}
