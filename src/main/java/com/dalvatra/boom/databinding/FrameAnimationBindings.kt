/*
 * Data-binding adapter: setting backgroundRes on a MyFrameAnimationView passes the resource id to
 * playXmlResource instead of setting a background.
 */
@file:JvmName("FrameAnimationBindings")

package com.dalvatra.boom.databinding

import android.databinding.BindingAdapter
import com.dalvatra.boom.widget.MyFrameAnimationView

@BindingAdapter("backgroundRes")
fun setBackgroundRes(imageView: MyFrameAnimationView, resId: Int) {
    imageView.playXmlResource(resId)
}
