/*
 * A base dialog fragment that inflates its layout through data binding or plain inflation, applies
 * a theme in onCreate and lets subclasses configure the window in onStart. A companion list shared
 * by all subclasses holds the keys of dialogs that have been created and not yet dismissed or
 * destroyed. onCreate adds the key without duplicates, and dismiss and onDestroy remove it. Views
 * looked up by id are cached until onDestroyView.
 */
package com.dalvatra.boom.dialog

import android.app.DialogFragment
import android.app.FragmentManager
import android.arch.lifecycle.ViewModelProvider
import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window

import com.dalvatra.boom.R
import com.dalvatra.boom.util.resolveBindingTypes
import com.dalvatra.boom.viewmodel.BaseDialogViewModel
import com.dalvatra.lib.log.ILogger
import com.dalvatra.lib.util.BaseHandler
import com.dalvatra.lib.util.callbacks.HandlerCallback

abstract class BaseDialogFragment<T : ViewDataBinding, P : BaseDialogViewModel> : DialogFragment(), HandlerCallback {
    companion object {
        /**
         * One entry per key; two live dialogs with the same key share a single entry, so the first
         * to close removes it for both.
         */
        internal var activeTags = ArrayList<String>()

        fun getActiveTags(): ArrayList<String> {
            return activeTags
        }
    }

    lateinit var binding: T
    lateinit var viewModel: P
    private var handler: BaseHandler? = null
    private var viewCache: HashMap<Int, View?>? = null
    private val simpleNameLazy = lazy {
        javaClass.simpleName
    }

    /**
     * 延时一定时间关闭此Dialog
     */
    @JvmOverloads
    fun dismissDelayed(delay: Long = 100) {
        // The !! throws if no handler exists yet. onCreate creates one and replaces any handler
        // passed to setHandler earlier.
        getHandler()!!.postDelayed(DismissDialogRunnable(this), delay)
    }

    open fun findViewCached(id: Int): View? {
        if (viewCache == null) viewCache = HashMap()
        var view = viewCache!![id]
        // A cached null, such as an id not found, is looked up again on every call rather than
        // trusted.
        if (view == null) {
            // Before onCreateView returns, or after the view is destroyed, nothing is looked up or
            // cached.
            val rootView = getView() ?: return null
            view = rootView.findViewById(id)
            viewCache!![id] = view
        }
        return view
    }

    open fun clearViewCache() {
        viewCache?.clear()
    }

    /**
     * 使用类名作为tag显示Dialog
     */
    fun showDialog(manager: FragmentManager) {
        // The null tag makes show fall back to the class simple name.
        show(manager, null)
    }

    /**
     * 通过tag移除Dialog
     */
    fun dismissByTag(manager: FragmentManager, tag: String) {
        (manager.findFragmentByTag(tag) as DialogFragment?)?.dismissAllowingStateLoss()
    }

    abstract fun initViews(savedInstanceState: Bundle?)
    abstract fun initWindow(dialogWindow: Window)

    fun setHandler(handler: BaseHandler?) {
        this.handler = handler
    }

    fun getViewModelFactory(): ViewModelProvider.Factory? = null

    protected open fun getThemeRes(): Int = R.style.CustomDialog

    override fun dismiss() {
        dismissAllowingStateLoss()
        // onDestroy runs the same removal later; the contains check makes the second pass a no-op.
        if (activeTags.contains(getDialogKey())) {
            activeTags.remove(getDialogKey())
        }
    }

    //标识dialog，用于记录正在显示的dialog
    abstract fun getDialogKey(): String

    open fun getHandler(): BaseHandler? = handler

    fun getActiveHandler(): BaseHandler? = handler

    override fun handleMessage(msg: Message?) {
    }

    fun getSimpleName(): String = simpleNameLazy.value

    abstract fun onWindowReady()

    abstract fun getLayoutRes(): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set here because the dialog itself is built after onCreate.
        setStyle(DialogFragment.STYLE_NORMAL, getThemeRes())
        handler = BaseHandler(this)
        if (!activeTags.contains(getDialogKey())) {
            activeTags.add(getDialogKey())
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        var view: View? = null
        // When the flag is false, binding stays uninitialized and initViews is skipped, so reading
        // binding in that case throws.
        resolveBindingTypes<T, P>(this) { useBinding, _, _ ->
            view = if (useBinding) {
                binding = DataBindingUtil.inflate<T>(inflater, getLayoutRes(), container, false)
                initViews(savedInstanceState)
                binding.root
            } else {
                inflater.inflate(getLayoutRes(), container, false)
            }
        }
        // The safe call covers fragments with no dialog, such as one shown embedded.
        dialog?.setOnKeyListener(BackKeyListener())
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        if (activeTags.contains(getDialogKey())) {
            activeTags.remove(getDialogKey())
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cached views belong to the destroyed hierarchy and would be stale if the view is
        // recreated.
        clearViewCache()
    }

    /**
     * 在onStart中初始化window
     */
    override fun onStart() {
        super.onStart()
        // Runs on every onStart, so window setup is applied again each time the dialog returns to
        // the foreground.
        dialog?.window?.apply {
            initWindow(this)
            onWindowReady()
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        val dialogTag = tag ?: javaClass.simpleName
        try {
            super.show(manager, dialogTag)
        } catch (e: Exception) {
            // show失败时以commitAllowingStateLoss重新添加
            ILogger.getLogger(getSimpleName()).error("invoke origin show error!\ntry with commitAllowingStateLoss()", e)
            // The fallback commit may be lost if saved state is later restored.
            val ft = manager.beginTransaction()
            ft.add(this, dialogTag)
            ft.commitAllowingStateLoss()
        }
    }
}
