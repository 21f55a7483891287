/*
 * Base for popups built from a data-binding layout. Construction inflates the layout named by
 * getLayoutId and makes it the content view, and showAtLocation runs the subclass hooks before the
 * window appears. Clicks and handler messages reach empty defaults for subclasses to override.
 */
package com.dalvatra.boom.popup

import android.content.Context
import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import com.dalvatra.lib.util.BaseHandler
import com.dalvatra.lib.util.callbacks.HandlerCallback

/**
 * A popup whose content is a data binding. initViews runs on the first show, after the subclass's
 * own fields are set; onBeforeShow runs on every show.
 */
abstract class BaseDataBindingPopup<B : ViewDataBinding>(context: Context) : PopupWindow(context),
    View.OnClickListener, HandlerCallback {

    /**
     * getLayoutId runs here, during construction, before any subclass property is set, so it must
     * return a value that needs none of them.
     */
    val viewBinding: B = DataBindingUtil.inflate(LayoutInflater.from(context), getLayoutId(), null, false)
    val handler = BaseHandler(this)
    /**
     * Set on the first showAtLocation so later shows skip initViews.
     */
    private var viewsReady = false

    init {
        contentView = viewBinding.root
    }

    abstract fun getLayoutId(): Int

    abstract fun initViews()

    open fun onBeforeShow() {
    }

    override fun handleMessage(msg: Message?) {
    }

    override fun onClick(v: View?) {
    }

    /**
     * Only this show method is overridden, so other PopupWindow show calls skip initViews and
     * onBeforeShow.
     */
    override fun showAtLocation(parent: View?, gravity: Int, x: Int, y: Int) {
        if (!viewsReady) {
            viewsReady = true
            initViews()
        }
        onBeforeShow()
        super.showAtLocation(parent, gravity, x, y)
    }
}
