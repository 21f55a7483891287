/*
 * Decides at construction which login options the phone-number screen offers, using configuration
 * read through PreferenceUtils. Both flags start as true and keep that value when no
 * systemConfigRes is stored.
 */
package com.dalvatra.boom.viewmodel

import android.arch.lifecycle.MutableLiveData
import com.dalvatra.boom.enums.LoginStyle
import com.dalvatra.boom.model.ShanYanPhoneInfoRes
import com.dalvatra.boom.model.SystemConfigRes
import com.dalvatra.boom.util2.PreferenceUtils

/**
 * 输入手机号的界面
 */
class PhoneLoginViewModel : BaseDialogViewModel() {
    val chuanglanAvailable :MutableLiveData<Boolean>  = MutableLiveData()
    val guestLoginEnabled = MutableLiveData<Boolean>()
    /**
     * Both getters return the same LiveData objects as the backing fields, not copies.
     */
    val showOneKeyLogin get() = chuanglanAvailable
    val showGuestLogin get() = guestLoginEnabled
    init {
        chuanglanAvailable.value = true
        guestLoginEnabled.value = true
        val systemConfigRes = PreferenceUtils.getObject("systemConfigRes") as SystemConfigRes?
        val shanYanPhoneInfoRes = PreferenceUtils.getObject("ShanYanPhoneInfoRes") as ShanYanPhoneInfoRes?
        if(systemConfigRes!=null) {
            var canUseChuangLan = false
            // One-key login needs the stored config to list the CHUANGLAN style and a stored
            // ShanYanPhoneInfoRes whose innerCode is 1022; a missing phone info yields false.
            if (systemConfigRes.loginStyle.contains(LoginStyle.CHUANGLAN.value)) {
                canUseChuangLan = shanYanPhoneInfoRes?.let {
                    it.innerCode == 1022
                } ?: false
            }
            chuanglanAvailable.value = canUseChuangLan
            guestLoginEnabled.value = systemConfigRes.loginStyle.contains(LoginStyle.GUEST.value)
        }
    }
}
