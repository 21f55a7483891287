/*
 * Turns a dialog type string into a fresh instance of the matching BaseDialogFragment subclass.
 * Callers pass one of the DialogTypes constants. A type already present in
 * BaseDialogFragment.activeTags yields null instead of a second instance, and any unlisted string
 * throws. DialogLauncher is the caller that attaches arguments to the result and shows it.
 */
package com.dalvatra.boom.factory

import com.dalvatra.boom.dialog.BaseDialogFragment
import com.dalvatra.boom.dialog.CashierDialog
import com.dalvatra.boom.dialog.CommonPromptDialog
import com.dalvatra.boom.dialog.GuestLoginPromptDialog
import com.dalvatra.boom.dialog.MultiScenePromptDialog
import com.dalvatra.boom.dialog.NetworkErrorDialog
import com.dalvatra.boom.dialog.OneKeyLoginDialog
import com.dalvatra.boom.dialog.PhoneLoginDialog
import com.dalvatra.boom.dialog.PhoneNumberBindingDialog
import com.dalvatra.boom.dialog.RealNameAuthenticationDialog
import com.dalvatra.boom.dialog.RechargeHelpDialog
import com.dalvatra.boom.dialog.RechargePromptDialog
import com.dalvatra.boom.dialog.VerificationCodeInputDialog

class DialogFactory {


    /**
     * A null return means a duplicate and a throw means an unknown type, so callers treat null as
     * "skip showing", not as an error. The activeTags check runs before the when, so even an
     * unrecognised string returns null if it is already in the set.
     */
    fun createDialog(type: String): BaseDialogFragment<*, *>? {

        // Types already listed here are not created again
        if (BaseDialogFragment.activeTags.contains(type)) {
            return null
        }
        // Each branch builds a new instance with no arguments; callers attach the Bundle
        // afterwards through arguments.
        return when (type) {
            DialogTypes.phoneNumberBindingDialog -> {
                PhoneNumberBindingDialog()
            }
            DialogTypes.guestLoginPromptDialog -> {
                GuestLoginPromptDialog()
            }
            DialogTypes.oneKeyLoginDialog -> {
                OneKeyLoginDialog()
            }
            DialogTypes.commonPromptDialog -> {
                CommonPromptDialog()
            }
            DialogTypes.rechargeHelpDialog -> {
                RechargeHelpDialog()
            }
            DialogTypes.realNameAuthenticationDialog -> {
                RealNameAuthenticationDialog()
            }
            DialogTypes.phoneLoginDialog -> {
                PhoneLoginDialog()
            }
            DialogTypes.networkErrorDialog -> {
                NetworkErrorDialog()
            }
            DialogTypes.verificationCodeInputDialog -> {
                VerificationCodeInputDialog()
            }
            DialogTypes.rechargePromptDialog -> {
                RechargePromptDialog()
            }
            DialogTypes.cashierDialog -> {
                CashierDialog()
            }
            DialogTypes.multiScenePromptDialog -> {
                MultiScenePromptDialog()
            }
            else -> {
                // Reached only for strings outside DialogTypes. For example, "CashierDialog " with
                // a trailing space ends up here, because the match is exact.
                throw IllegalArgumentException("please input right type")
            }
        }
    }


    /**
     * Type keys, each equal to its dialog class's simple name; for example, cashierDialog is
     * "CashierDialog". createDialog matches against these same strings and checks activeTags with
     * them.
     */
    object DialogTypes {
        const val phoneNumberBindingDialog = "PhoneNumberBindingDialog"
        const val guestLoginPromptDialog = "GuestLoginPromptDialog"
        const val oneKeyLoginDialog = "OneKeyLoginDialog"
        const val commonPromptDialog = "CommonPromptDialog"
        const val rechargeHelpDialog = "RechargeHelpDialog"
        const val realNameAuthenticationDialog = "RealNameAuthenticationDialog"
        const val phoneLoginDialog = "PhoneLoginDialog"
        const val networkErrorDialog = "NetworkErrorDialog"
        const val verificationCodeInputDialog = "VerificationCodeInputDialog"
        const val rechargePromptDialog = "RechargePromptDialog"
        const val cashierDialog = "CashierDialog"
        const val multiScenePromptDialog = "MultiScenePromptDialog"
    }


}
