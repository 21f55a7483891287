/*
 * Draws one underline view below the verification code input for each character of the code
 * length, spreading the lines evenly across the container. It reads llInputLine.measuredWidth, so
 * the spacing comes out as intended only after that layout has been measured.
 */
package com.dalvatra.boom.dialog

import android.support.v4.content.ContextCompat
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.blankj.utilcode.util.Utils
import com.dalvatra.boom.R
import com.dalvatra.boom.util2.CommonUtils

/**
 *
 * 绘制验证码下线条
 *
 */
class VerificationCodeLinesTask(private val dialog: VerificationCodeInputDialog) : Runnable {
    override fun run() {
        // Clears the old lines so that running the task again does not add duplicates.
        dialog.binding.llInputLine.removeAllViews()
        for (i in 0 until dialog.viewModel.verificationCodeLength.value!!.toInt()) {
            val line = View(dialog.activity)
            val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, CommonUtils.dpToPx(2f))
            // Each line is as wide as the input's text size in pixels.
            layoutParams.width = dialog.binding.piwVerificationCode.textSize.toInt()
            val remainingWidth = dialog.binding.llInputLine.measuredWidth.toFloat() - dialog.binding.piwVerificationCode.textSize * dialog.viewModel.verificationCodeLength.value!!.toFloat()
            // For example, with a 600px container, a text size of 60 and a length of 4, the
            // remaining width is 600 - 240 = 360 and borderWidth is 360 / 3 = 120. Inner sides get
            // 60 each, giving 120px between lines. With a length of 1 the divisor is zero, but the
            // only line is both first and last, so both of its margins are 0.
            val borderWidth = remainingWidth / (dialog.viewModel.verificationCodeLength.value!!.toInt() - 1)
            // 设置左边距
            layoutParams.leftMargin = if (i == 0) {
                0
            } else {
                (borderWidth / 2).toInt()
            }
            // 设置右边距
            layoutParams.rightMargin = if (i == dialog.viewModel.verificationCodeLength.value!!.toInt() - 1) {
                0
            } else {
                (borderWidth / 2).toInt()
            }
            line.setBackgroundColor(ContextCompat.getColor(Utils.getApp(), R.color.dialogTitleColor))
            line.isEnabled = false
            line.layoutParams = layoutParams
            dialog.binding.llInputLine.addView(line)
        }
    }

}
