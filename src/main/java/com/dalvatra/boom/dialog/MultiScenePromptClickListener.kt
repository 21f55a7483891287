/*
 * Handles the confirm button of MultiScenePromptDialog by branching on its promptScene: scenes 1
 * and 2 only dismiss, scene 3 reports a close result and closes a web page on top, scene 4 starts
 * real-name verification, and scene 5 records agreement and initializes BoomUiManager. The dialog
 * is dismissed after every branch, including unknown or null scenes.
 */
package com.dalvatra.boom.dialog

import android.app.Activity
import android.view.View
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils
import com.google.gson.Gson
import com.dalvatra.boom.BoomConstants
import com.dalvatra.boom.BoomUiManager
import com.dalvatra.boom.R
import com.dalvatra.boom.activity.WebExternalLinkActivity
import com.dalvatra.boom.logic.RealNameVerifier
import com.dalvatra.boom.dialog.MultiScenePromptDialog.Companion.SCENE_1
import com.dalvatra.boom.dialog.MultiScenePromptDialog.Companion.SCENE_2
import com.dalvatra.boom.dialog.MultiScenePromptDialog.Companion.SCENE_3
import com.dalvatra.boom.dialog.MultiScenePromptDialog.Companion.SCENE_4
import com.dalvatra.boom.dialog.MultiScenePromptDialog.Companion.SCENE_5
import com.dalvatra.boom.manager.PromptCallbackHolder
import com.dalvatra.boom.model.CommonRes
import com.dalvatra.boom.util2.PreferenceUtils

class MultiScenePromptClickListener(private val dialog: MultiScenePromptDialog) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        when (dialog.promptScene) {
            SCENE_1, SCENE_2 -> {
            }
            SCENE_3 -> {
                // Same close payload CommonPromptClickListener sends: code -2002, result false,
                // serialized with Gson for the shared close listener.
                val res: CommonRes<Boolean?> = CommonRes()
                res.code = -2002
                res.result = false
                res.message = Utils.getApp().getString(R.string.success)
                PromptCallbackHolder.getInstance().closeListener?.onResult(
                    Gson()
                        .toJson(
                            res
                        ), res.code, res.message ?: ""
                )
                // Only finishes the top activity when it is a WebExternalLinkActivity, so a prompt
                // raised over another screen leaves that screen open.
                val activity: Activity? = ActivityUtils.getTopActivity()
                if (activity is WebExternalLinkActivity) {
                    activity.finish()
                }
            }
            SCENE_4 -> {
                RealNameVerifier.verifyThenRequest(false, null)
            }
            SCENE_5 -> {
                // Both flags are written before init runs; the positive listener held by
                // PromptCallbackHolder is passed on as init's callback.
                PreferenceUtils.putBoolean("isAgree", true)
                PreferenceUtils.putBoolean("isClickAgreeAndContinue", true)
                //如果用户主动同意了协议，进行初始化
                BoomUiManager.getInstance().init(
                    Utils.getApp(), BoomConstants.APP_ID, BoomConstants.APP_KEY,
                    BoomConstants.CHANNEL, PromptCallbackHolder.getInstance().positiveListener
                )
            }
            else -> {
            }
        }
        dialog.dismiss()
    }

}
