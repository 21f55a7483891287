/*
 * Declares the progress bar and text handles plus a lifecycle ViewModel variable for the
 * dialog_loading layout, with the setter left abstract. The static helpers all end in
 * component-taking forms that pass R.layout.dialog_loading to ViewDataBinding. The shorter forms
 * use DataBindingUtil's default component.
 */
package com.dalvatra.boom.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.dalvatra.boom.R;

public abstract class LoadingDialogBinding extends android.databinding.ViewDataBinding {

    // views
    @NonNull
    public final android.widget.ProgressBar pbLoading;
    @NonNull
    public final android.widget.TextView tvLoadingContent;
    // variables
    @Bindable
    protected android.arch.lifecycle.ViewModel mViewModel;

    /**
     * Receives the two views already resolved and cast by the subclass. _localFieldCount is passed
     * straight to the superclass.
     */
    protected LoadingDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.ProgressBar pbLoading
            , android.widget.TextView tvLoadingContent
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pbLoading = pbLoading;
        this.tvLoadingContent = tvLoadingContent;
    }

    /**
     * Abstract, so the concrete binding decides how the value is kept.
     */
    public abstract void setViewModel(@Nullable android.arch.lifecycle.ViewModel ViewModel);

    /**
     * Returns null until a subclass stores a model.
     */
    @Nullable
    public android.arch.lifecycle.ViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Inflates using the default component. attachToRoot controls whether the result is added to
     * root.
     */
    @NonNull
    public static LoadingDialogBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and without attaching.
     */
    @NonNull
    public static LoadingDialogBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds a view already inflated from dialog_loading, matched by that layout id.
     */
    public static LoadingDialogBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Component-taking form behind the parented default-component overload.
     */
    @Deprecated
    @NonNull
    public static LoadingDialogBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return android.databinding.ViewDataBinding.<LoadingDialogBinding>inflateInternal(inflater, R.layout.dialog_loading, root, attachToRoot, component);
    }

    /**
     * Parentless variant, passing null and false.
     */
    @Deprecated
    @NonNull
    public static LoadingDialogBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return android.databinding.ViewDataBinding.<LoadingDialogBinding>inflateInternal(inflater, R.layout.dialog_loading, null, false, component);
    }

    /**
     * Casts the superclass bind result for dialog_loading to this type.
     */
    @Deprecated
    public static LoadingDialogBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        return (LoadingDialogBinding) bind(component, view, R.layout.dialog_loading);
    }
}
