/*
 * Kotlin helpers for the UI code: adding a query parameter to a URL, showing or hiding a view, and
 * finding a screen's binding and view model classes. resolveBindingTypes reads the type arguments
 * of the object's direct superclass, so class Foo : Base<FooBinding, FooViewModel> resolves to
 * FooBinding and FooViewModel.
 */
package com.dalvatra.boom.util

import android.arch.lifecycle.ViewModel
import android.databinding.ViewDataBinding
import android.view.View
import com.dalvatra.boom.callback.BoomCallback
import java.lang.reflect.ParameterizedType

/**
 * Picks "&" when the string already holds a "?", else "?". The value is not encoded. Example:
 * "a?x=1" with k, v gives "a?x=1&k=v"; null gives "".
 */
fun String?.appendQueryParam(key: String, value: String): String {
    return if (this != null) "${this}${if (this.contains("?")) "&" else "?"}$key=$value" else ""
}

/**
 * Both functions compile to static methods taking three Strings; the JVM name keeps their
 * signatures apart.
 */
@JvmName("appendQueryParamTo")
fun appendQueryParam(url: String?, key: String, value: String): String = url.appendQueryParam(key, value)

/**
 * Uses GONE, not INVISIBLE, so a hidden view takes no layout space.
 */
fun View.setVisible(isVisible: Boolean) {
    this.visibility = if (isVisible) View.VISIBLE else View.GONE
}

interface BindingTypeCallback {
    fun onResolve(viewDataBinding: Class<out ViewDataBinding>?, viewModel: Class<out ViewModel>?)
}

/**
 * The callback form: on failure both classes are null.
 */
fun resolveBindingTypes(obj: Any, callback: BindingTypeCallback) =
    resolveBindingTypes<ViewDataBinding, ViewModel>(obj) { success, b, vm ->
        if (success) callback.onResolve(b, vm) else callback.onResolve(null, null)
    }

fun <T : ViewDataBinding, R : ViewModel> resolveBindingTypes(
    obj: Any,
    callback: (success: Boolean, mBindingClass: Class<T>?, mViewModelClass: Class<R>?) -> Unit
) {

    // Only the immediate superclass's type arguments are read.
    val superClass = obj.javaClass.genericSuperclass

    // 判断是否为直接继承，直接继承则直接反回
    if (obj is BoomCallback || superClass !is ParameterizedType) {
        // A class whose superclass takes no type arguments has a plain Class as its generic
        // superclass, not a ParameterizedType, and ends here.
        callback(false, null, null)
        return
    }

    // 获取超类中的泛型数组
    val typeArguments = superClass.actualTypeArguments

    // Fewer than two type arguments means no binding and view model pair, so failure is reported
    // with nulls.
    if (typeArguments.size < 2) {
        callback(false, null, null)
        return
    }
    // Both arguments must be plain classes for these casts; a generic argument such as
    // List<String> is not a Class.
    val mBindingClass = typeArguments[0] as Class<T>
    val mViewModelClass = typeArguments[1] as Class<R>
    if (ViewDataBinding::class.java.isAssignableFrom(mBindingClass) && ViewModel::class.java.isAssignableFrom(mViewModelClass)) {
        callback(true, mBindingClass, mViewModelClass)
        return
    }
    // This failure still passes the classes that were found; the BindingTypeCallback form turns it
    // into nulls.
    callback(false, mBindingClass, mViewModelClass)
}
