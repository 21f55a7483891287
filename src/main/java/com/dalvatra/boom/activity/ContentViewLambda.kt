/*
 * Builds an activity's content view when invoked with a data-binding flag. With binding on, it
 * sets the layout through DataBindingUtil, keeps the binding and its root on the activity, and
 * calls initView. With binding off, it inflates the layout with LayoutInflater and sets it as
 * content. Both paths end with initData, which needs the content set first.
 */
package com.dalvatra.boom.activity

import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.view.LayoutInflater

internal class ContentViewLambda (private val activity: BaseActivity<ViewDataBinding, *>) : (Boolean, Class<*>?, Class<*>?) -> Unit {

    private fun setupContent(isUseDataBinding: Boolean, bindingClass: Class<*>?, viewModelClass: Class<*>?) {
            if (isUseDataBinding) {
                activity.binding = DataBindingUtil.setContentView(activity, activity.getLayoutId())
                activity.mRootView = activity.binding.root
                activity.initView()
            } else {
                activity.mRootView = LayoutInflater.from(activity).inflate(activity.getLayoutId(), null)
                activity.setContentView(activity.rootView)
            }
            activity.initData()
    }

    override fun invoke(isUseDataBinding: Boolean, bindingClass: Class<*>?, viewModelClass: Class<*>?) {
        setupContent(isUseDataBinding, bindingClass, viewModelClass)
    }
}
