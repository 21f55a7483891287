package com.dalvatra.boom.util2

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.support.annotation.LayoutRes
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.PopupWindow
import android.widget.TextView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils
import com.dalvatra.boom.R
import com.dalvatra.boom.widget.MyFrameAnimationView
import com.dalvatra.lib.log.ILogger

/**
 * Builds loading popups on the app context and shows them. loadingPopup holds one shared animated
 * popup: showLoading creates and stores it, showLoadingOver reuses it or creates it and then posts
 * its display to an anchor view, and dismissLoading hides it. createLoadingPopup returns a
 * separate text popup that the caller owns. The caller must show and close that popup through
 * showAt, dismissPopup or dismissDelayed.
 */
object LoadingPopup {
    /** The object itself, for callers written against an instance field. */
    @JvmField
    val instance = this

    private var loadingPopup: PopupWindow? = null

    /**
     * Each call builds a new popup and replaces the stored one without dismissing the previous
     * one.
     */
    fun showLoading(): PopupWindow {
        val popup = createPopup(Utils.getApp(), R.layout.popup_window_loading)
        popup.contentView.findViewById<MyFrameAnimationView>(R.id.my_frame_animation_view)!!.playXmlResource(R.drawable.anim_loading)
        loadingPopup = popup
        return popup
    }

    /**
     * The default text is the R.string.loading resource; the popup is not stored, so
     * dismissLoading will not close it.
     */
    fun createLoadingPopup(loadingContent: String = Utils.getApp().getString(R.string.loading) ?: ""):PopupWindow {
        val loadingPopup = createPopup(Utils.getApp(), R.layout.dialog_loading)
        loadingPopup.contentView.findViewById<TextView>(R.id.tv_loading_content)!!.text = loadingContent
        return loadingPopup
    }

    /**
     * @param view 弹窗需要显示的父布局对象
     */
    fun showLoadingOver(view: View = ActivityUtils.getTopActivity().window.decorView) {
        // An existing popup only replays its animation resource, so repeated calls reuse one popup
        // instead of stacking new ones.
        if (loadingPopup == null) {
            showLoading()
        } else {
            loadingPopup!!.contentView.findViewById<MyFrameAnimationView>(R.id.my_frame_animation_view)!!.playXmlResource(R.drawable.anim_loading)
        }
        // Display is posted to the anchor's message queue, so it happens after this call returns,
        // not during it.
        showAt(loadingPopup, view, Gravity.CENTER, 0, 0)
    }

    /**
     * Nothing is scheduled when view is null.
     */
    fun dismissDelayed(view: View?, popupWindow: PopupWindow?, delayMills: Long) {
        //定时器控制dismiss方式
        view?.postDelayed(DismissPopupRunnable(popupWindow), delayMills)
    }

    fun dismissPopup(popupWindow: PopupWindow?) {
        if (popupWindow == null) return
        popupWindow.dismiss()
    }

    fun showAt(pop: PopupWindow?, anchor: View?, gravity: Int, offsetX: Int, offsetY: Int) {
        if (anchor == null) return
        try {
            anchor.post(ShowAtLocationRunnable(pop, anchor, gravity, offsetX, offsetY))
        } catch (e: Exception) {
            ILogger.getLogger("BOOM").error(Log.getStackTraceString(e))
        }
    }

    fun createPopup(context: Context?, @LayoutRes layoutId: Int): PopupWindow {
        val content = View.inflate(context, layoutId, null)
        // Focusable, with a background and outside touches enabled, so a tap outside dismisses it;
        // touches reach ConsumeTouchListener first.
        return PopupWindow(content, WRAP_CONTENT, WRAP_CONTENT, true).apply {
            isTouchable = true
            isFocusable = true //让popupwindow获得焦点
            setBackgroundDrawable(BitmapDrawable())
            isOutsideTouchable = true //设置点击空白处消失
            setTouchInterceptor(ConsumeTouchListener)
        }
    }

    fun dismissLoading() {
        loadingPopup?.dismiss()
    }
}
