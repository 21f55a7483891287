/*
 * Entry points that show each app dialog on whichever activity is on top. Every public method
 * picks a DialogTypes key and a Bundle, then funnels through showDialog. showDialog asks
 * DialogFactory for an instance, attaches the bundle and shows it. showPrivacyPolicy first
 * assembles its bundle from cached config and string resources.
 */
package com.dalvatra.boom.manager

import android.os.Bundle
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils
import com.dalvatra.boom.R
import com.dalvatra.boom.factory.DialogFactory
import com.dalvatra.boom.model.SystemConfigRes
import com.dalvatra.boom.util2.PreferenceUtils

object DialogLauncher {
    /** The object itself, for callers written against an instance field. */
    @JvmField
    val instance = this


    /**
     * A null from createDialog means that type is already active, and the safe calls then turn the
     * whole launch into a no-op. Arguments are set before showDialog, so the dialog has them by
     * the time it is shown.
     */
    private fun showDialog(type: String, arguments: Bundle) {
        val dialog = DialogFactory().createDialog(type)
        dialog?.arguments = arguments
        // The top activity is looked up at call time, so the dialog attaches to whichever screen
        // is in front, through the framework fragmentManager.
        val currentActivity = ActivityUtils.getTopActivity()
        dialog?.showDialog(currentActivity.fragmentManager)
    }

    fun showNetworkError() {
        showDialog(DialogFactory.DialogTypes.networkErrorDialog, Bundle())
    }

    fun showCashier(bundle: Bundle) {
        showDialog(DialogFactory.DialogTypes.cashierDialog, bundle)
    }

    fun showOneKeyLogin() {
        showDialog(DialogFactory.DialogTypes.oneKeyLoginDialog, Bundle())
    }

    fun showCommonPrompt(bundle: Bundle) {
        showDialog(DialogFactory.DialogTypes.commonPromptDialog, bundle)
    }

    fun showPhoneLogin() {
        showDialog(DialogFactory.DialogTypes.phoneLoginDialog, Bundle())
    }


    fun showGuestLoginPrompt(bundle: Bundle) {
        showDialog(DialogFactory.DialogTypes.guestLoginPromptDialog, bundle)
    }

    fun showPrivacyPolicy() {
        // The cast turns a missing entry into null. If the privacy text is absent either way, the
        // string resource is used instead.
        val systemConfigRes = PreferenceUtils.getObject("systemConfigRes") as SystemConfigRes?
        val userAgreement =
            systemConfigRes?.privacyPolicy ?: Utils.getApp().getString(R.string.userAgreementAndPrivacyPolicy)
        Bundle().apply {
            putString("promptTitle", Utils.getApp().getString(R.string.userAgreementAndPrivacyPolicyTitle))
            putString("promptContent", userAgreement)
            putString("promptNegativeButtonName", Utils.getApp().getString(R.string.disagree))
            putString("promptPositiveButtonName", Utils.getApp().getString(R.string.agreeAndContinue))
            putInt("promptScene", 5)
            // Routing through showMultiScenePrompt puts the privacy prompt under the same
            // one-instance check as every other dialog.
            showMultiScenePrompt(this)
        }
    }

    fun showMultiScenePrompt(bundle: Bundle) {
        showDialog(DialogFactory.DialogTypes.multiScenePromptDialog, bundle)
    }

    fun showRechargeHelp() {
        showDialog(DialogFactory.DialogTypes.rechargeHelpDialog, Bundle())
    }

    fun showPhoneNumberBinding(bundle: Bundle) {
        showDialog(DialogFactory.DialogTypes.phoneNumberBindingDialog, bundle)
    }

    fun showRealNameAuthentication(bundle: Bundle) {
        showDialog(DialogFactory.DialogTypes.realNameAuthenticationDialog, bundle)
    }

    fun showRechargePrompt(bundle: Bundle) {
        showDialog(DialogFactory.DialogTypes.rechargePromptDialog, bundle)
    }

    fun showVerificationCodeInput(bundle: Bundle) {
        showDialog(DialogFactory.DialogTypes.verificationCodeInputDialog, bundle)
    }

}
