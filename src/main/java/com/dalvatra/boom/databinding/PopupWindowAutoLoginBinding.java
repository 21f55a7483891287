/*
 * Gives typed access to the change button, success image, refresh progress bar and content text of
 * R.layout.popup_window_auto_login. It also has a bindable slot typed as the general lifecycle
 * ViewModel. The inflate overloads fill in the default component and end in
 * ViewDataBinding.inflateInternal with this layout id. The bind overloads end in
 * ViewDataBinding.bind. A subclass passes the found views to the protected constructor and
 * implements setViewModel, and getViewModel returns the field.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalvatra.boom.R;

public abstract class PopupWindowAutoLoginBinding extends ViewDataBinding {
    @NonNull
    public final Button btnChange;
    @NonNull
    public final ImageView ivSuccess;
    @NonNull
    public final ProgressBar pbRefresh;
    @NonNull
    public final TextView tvAutoLoginContent;

    /**
     * Typed as ViewModel rather than a specific model, so any ViewModel subclass fits. Callers of
     * getViewModel must cast it to reach model-specific members.
     */
    @Bindable
    protected ViewModel viewModel;

    protected PopupWindowAutoLoginBinding(Object bindingComponent, View root, int localFieldCount,
                                          Button btnChange, ImageView ivSuccess, ProgressBar pbRefresh, TextView tvAutoLoginContent) {
        // The parent is built first; then each of the four view fields is set once.
        super(bindingComponent, root, localFieldCount);
        this.btnChange = btnChange;
        this.ivSuccess = ivSuccess;
        this.pbRefresh = pbRefresh;
        this.tvAutoLoginContent = tvAutoLoginContent;
    }

    @NonNull
    public static PopupWindowAutoLoginBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent given, the chain ends in inflateInternal with a null root and
        // attachToRoot false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PopupWindowAutoLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                             boolean attachToRoot) {
        // Fills in the default component. With attachToRoot true, the inflated views are added to
        // root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PopupWindowAutoLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                             boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates popup_window_auto_login and returns its binding.
        return (PopupWindowAutoLoginBinding) ViewDataBinding.<PopupWindowAutoLoginBinding>inflateInternal(inflater, R.layout.popup_window_auto_login, root,
                attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static PopupWindowAutoLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (PopupWindowAutoLoginBinding) ViewDataBinding.<PopupWindowAutoLoginBinding>inflateInternal(inflater, R.layout.popup_window_auto_login, null, false,
                bindingComponent);
    }

    public static PopupWindowAutoLoginBinding bind(@NonNull View view) {
        // Wraps a view already inflated from this layout, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PopupWindowAutoLoginBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (PopupWindowAutoLoginBinding)bind(bindingComponent, view, R.layout.popup_window_auto_login);
    }

    /**
     * The subclass decides how the model is held. getViewModel returns whatever is in the field,
     * or null if nothing was stored.
     */
    public abstract void setViewModel(@Nullable ViewModel viewModel);

    @Nullable
    public ViewModel getViewModel() {
        return viewModel;
    }
}
