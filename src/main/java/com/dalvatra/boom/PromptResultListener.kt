/*
 * Reacts to a String request result. The loading popup is closed on every outcome. Code 0 then
 * shows the data in a prompt dialog, and any other code shows the message as a short toast.
 */
package com.dalvatra.boom

import android.os.Bundle
import com.dalvatra.boom.callback.CommonListener
import com.dalvatra.boom.manager.DialogLauncher
import com.dalvatra.boom.util.showShortToast
import com.dalvatra.boom.util2.LoadingPopup

internal class PromptResultListener : CommonListener<String> {
    override fun onResult(data: String?, code: Int, message: String) {
        LoadingPopup.dismissLoading()
        if (code == 0) {
            val bundle = Bundle()
            // Data may be null, and is then stored as a null promptContent.
            bundle.putString("promptContent", data)
            bundle.putInt("promptScene", 1)
            DialogLauncher.showMultiScenePrompt(bundle)
        } else {
            showShortToast(message)
        }
    }
}
