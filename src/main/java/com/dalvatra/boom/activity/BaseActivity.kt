/*
 * Base activity that wires a data-binding layout and a ViewModel to a subclass's type arguments.
 * On creation it registers ViewLifecycleObserver, runs onPreInit and then onPostInit, and only
 * then calls resolveBindingTypes. The resolver's callback first obtains the ViewModel, using the
 * optional factory, and then sets the content view through DataBindingUtil. After that it stores
 * the root view and calls initView, initData and initEvents in that order. It also serves as a
 * ViewHost by handing out itself and its root view, and it turns a toolbar home click into a back
 * press.
 */
package com.dalvatra.boom.activity

import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider
import android.arch.lifecycle.ViewModelProviders
import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.os.Bundle
import android.os.Message
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.Toolbar
import android.view.MenuItem
import android.view.View
import com.dalvatra.boom.host.ViewHost
import com.dalvatra.boom.observe.ViewLifecycleObserver
import com.dalvatra.boom.util.BindingTypeCallback
import com.dalvatra.boom.util.resolveBindingTypes
import com.dalvatra.lib.util.BaseHandler
import com.dalvatra.lib.util.callbacks.HandlerCallback

abstract class BaseActivity<VB : ViewDataBinding, VM : ViewModel> : AppCompatActivity(), ViewHost,
    Toolbar.OnMenuItemClickListener, HandlerCallback {

    abstract fun initView()

    abstract fun initData()

    abstract fun initEvents()

    abstract fun getLayoutId(): Int

    /**
     * Assigned only when the resolver reports a binding class; getRootView throws
     * UninitializedPropertyAccessException if called before that.
     */
    internal lateinit var mRootView: View

    lateinit var binding: VB

    /**
     * Left unassigned when the resolver reports no ViewModel class, so reading it then throws.
     */
    lateinit var viewModel: VM

    var toolbar: Toolbar? = null

    /**
     * Lazily holds the runtime subclass's simple name, so a subclass named MainActivity gets the
     * tag "MainActivity".
     */
    private val mTag = lazy {
        javaClass.simpleName
    }

    /**
     * 是否使用toolbar
     *
     * @return true表示使用
     */
    open fun usesToolbar(): Boolean {
        return false
    }

    /**
     * Null by default, which makes bindingTypeResolve use the provider without a factory.
     */
    open val viewModelFactory: ViewModelProvider.Factory?
        get() = null

    open fun onPreInit() {

    }

    /**
     * Runs directly after onPreInit and before the binding is resolved, so binding and mRootView
     * may not be set yet.
     */
    open fun onPostInit() {

    }

    /**
     * Created on the first getHandler call, with this activity passed as its HandlerCallback; the
     * handleMessage here does nothing unless overridden.
     */
    private val handler = lazy {
        BaseHandler(this)
    }

    fun getHandler(): BaseHandler {
        return handler.value
    }

    override fun handleMessage(msg: Message) {

    }

    val tag: String
        get() = mTag.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // ViewLifecycleObserver is a single shared object, so it is added here and removed in
        // onDestroy to keep each activity from staying registered.
        lifecycle.addObserver(ViewLifecycleObserver)
        onPreInit()
        onPostInit()
        bindingTypeResolve()
    }

    override fun onDestroy() {
        super.onDestroy()
        lifecycle.removeObserver(ViewLifecycleObserver)
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        // Only the home item is consumed, returning true; every other id returns false.
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> {
                false
            }
        }
    }

    @Deprecated(
        message = "use activity's own method",
        replaceWith = ReplaceWith("findViewById(viewRes)"),
        level = DeprecationLevel.ERROR
    )
    /**
     * ERROR level makes Kotlin calls to this override fail to compile and points callers to
     * findViewById.
     */
    override fun findViewById2(viewRes: Int): View {
        return findViewById(viewRes)!!
    }

    override fun getRootView(): View {
        return this.mRootView
    }

    override fun getHostActivity(): AppCompatActivity {
        return this
    }

    private fun bindingTypeResolve() {
        resolveBindingTypes(this, object : BindingTypeCallback {
            @Suppress("UNCHECKED_CAST")
            override fun onResolve(viewDataBinding: Class<out ViewDataBinding>?, viewModel: Class<out ViewModel>?) {
                viewModel?.apply {
                    // With viewModelFactory null the default provider is used; otherwise the
                    // factory builds the ViewModel.
                    val provider = if (viewModelFactory == null)
                        ViewModelProviders.of(this@BaseActivity)
                    else
                        ViewModelProviders.of(this@BaseActivity, viewModelFactory)
                    // The class comes from the resolver, so the unchecked cast to VM relies on it
                    // matching the subclass's type argument.
                    this@BaseActivity.viewModel = provider.get(this as Class<VM>)
                }
                viewDataBinding?.apply {
                    // The ViewModel is obtained before the layout is set, so initView and the
                    // later hooks can already read viewModel when a ViewModel class was resolved.
                    binding = DataBindingUtil.setContentView<VB>(this@BaseActivity, getLayoutId())
                    mRootView = binding.root
                    initView()
                    initData()
                    initEvents()
                }
            }

        })
    }
}
