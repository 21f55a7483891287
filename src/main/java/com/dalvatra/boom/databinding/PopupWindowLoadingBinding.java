/*
 * Gives typed access to popup_window_loading, whose only named view is a MyFrameAnimationView,
 * plus a nullable viewModel variable. The inflate and bind overloads resolve to ViewDataBinding
 * with that layout id and cast the result to this type, and the shorter overloads supply
 * DataBindingUtil's default component. setViewModel is implemented by the subclass.
 */
package com.dalvatra.boom.databinding;

import android.arch.lifecycle.ViewModel;
import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalvatra.boom.R;

public abstract class PopupWindowLoadingBinding extends ViewDataBinding {
    @NonNull
    public final com.dalvatra.boom.widget.MyFrameAnimationView frameAnimationView;
    /**
     * Read through getViewModel, and set through setViewModel or setVariable with BR.viewModel.
     */
    @Bindable
    protected ViewModel viewModel;

    /**
     * Receives the animation view already cast by the subclass. No other view of the layout is
     * kept as a field.
     */
    protected PopupWindowLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount
            , com.dalvatra.boom.widget.MyFrameAnimationView frameAnimationView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameAnimationView = frameAnimationView;
    }

    public abstract void setViewModel(@Nullable ViewModel viewModel);

    @Nullable
    public ViewModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static PopupWindowLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the caller attaches getRoot() to a popup or container
        // itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PopupWindowLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PopupWindowLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (PopupWindowLoadingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.popup_window_loading, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static PopupWindowLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (PopupWindowLoadingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.popup_window_loading, null, false, bindingComponent);
    }

    public static PopupWindowLoadingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PopupWindowLoadingBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Casts to this type, so the view must come from popup_window_loading.
        return (PopupWindowLoadingBinding) bind(bindingComponent, view, R.layout.popup_window_loading);
    }
}
