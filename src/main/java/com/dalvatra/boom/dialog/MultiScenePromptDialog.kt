/*
 * Shows a prompt whose text and buttons vary by a numeric scene read from the fragment arguments.
 * initViews reads all arguments and fills the views; scene 1 alone receives its message as JSON,
 * parsed as a CommonRes<String> whose result becomes the text. onWindowReady binds confirm to
 * MultiScenePromptClickListener, which reads the public promptScene back, and cancel to
 * ExitDialogClickListener.
 */
package com.dalvatra.boom.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup.LayoutParams
import android.view.Window
import com.google.gson.reflect.TypeToken
import com.dalvatra.boom.R
import com.dalvatra.boom.databinding.MultiScenePromptBinding
import com.dalvatra.boom.model.CommonRes
import com.dalvatra.boom.util2.CommonUtils
import com.dalvatra.boom.viewmodel.PromptViewModel
import com.dalvatra.lib.util.ParserUtil

class MultiScenePromptDialog :
    BaseDialogFragment<MultiScenePromptBinding, PromptViewModel>() {

    /**
     * Nullable because it is assigned from arguments?.getInt: null when there are no arguments, 0
     * when the key is missing.
     */
    var promptScene: Int? = -1
    private var promptContent: String? = ""
    private var callBackContent: String? = ""
    private var promptTitle: String? = ""
    private var negativeButtonName: String? = ""
    private var positiveButtonName: String? = ""
    private var rawContent: String? = ""

    override fun initViews(savedInstanceState: Bundle?) {
        viewModel = PromptViewModel()
        promptScene = arguments?.getInt("promptScene")
        callBackContent = arguments?.getString("promptCallBackContent", "")
        promptTitle = arguments?.getString("promptTitle", "")
        negativeButtonName = arguments?.getString("promptNegativeButtonName", "")
        positiveButtonName = arguments?.getString("promptPositiveButtonName", "")
        // Every scene other than 1 uses the argument directly as plain text.
        if (promptScene != SCENE_1) {
            promptContent = arguments?.getString("promptContent", "")
        } else {
            rawContent = arguments?.getString("promptContent")
            // An empty or missing JSON string skips parsing and leaves promptContent at its
            // initial empty value; a parse that returns null gives null text, shown as empty
            // below.
            if (!TextUtils.isEmpty(rawContent)) {
                val typeToken = object : TypeToken<CommonRes<String>>() {}.type
                val parse = ParserUtil.parse<CommonRes<String>>(rawContent, typeToken)
                promptContent = parse?.result
            }
        }
        binding.tvPromptInfo.setText(promptContent ?: "")
        // Empty title and button labels fall back to string resources, so for example a missing
        // promptNegativeButtonName shows the cancel string.
        binding.tvPromptTitle.text =
            if (TextUtils.isEmpty(promptTitle)) getString(R.string.prompt) else promptTitle
        binding.btnCancel.text =
            if (TextUtils.isEmpty(negativeButtonName)) getString(R.string.cancel) else negativeButtonName
        binding.btnConfirm.text =
            if (TextUtils.isEmpty(positiveButtonName)) getString(R.string.confirm) else positiveButtonName
        // Only scenes 4 and 5 show a cancel button; every other scene offers confirm alone.
        binding.btnCancel.visibility =
            if (promptScene == SCENE_4 || SCENE_5 == promptScene) View.VISIBLE else View.GONE
    }

    override fun initWindow(window: Window) {
        window.setLayout(CommonUtils.dpToPx(320f), LayoutParams.WRAP_CONTENT)
    }

    override fun getDialogKey(): String {
        return "MultiScenePromptDialog"
    }

    override fun onWindowReady() {
        binding.btnConfirm.setOnClickListener(MultiScenePromptClickListener(this))
        binding.btnCancel.setOnClickListener(ExitDialogClickListener(this))
    }

    override fun getLayoutRes(): Int {
        return R.layout.dialog_multi_scene_prompt
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        const val SCENE_1 = 1
        const val SCENE_2 = 2
        const val SCENE_3 = 3
        const val SCENE_4 = 4
        const val SCENE_5 = 5
    }
}
