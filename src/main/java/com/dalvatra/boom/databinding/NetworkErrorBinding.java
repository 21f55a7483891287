/*
 * Gives typed access to the dialog_network_error layout's four views and holds a
 * NetworkErrorViewModel. The static inflate and bind overloads all end in ViewDataBinding calls
 * with R.layout.dialog_network_error. Those calls return the concrete subclass, which fills the
 * final view fields through the protected constructor. The view model is not set at construction.
 * It arrives later through the abstract setViewModel and is read with getViewModel.
 */
package com.dalvatra.boom.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvatra.boom.R;
import com.dalvatra.boom.viewmodel.NetworkErrorViewModel;

public abstract class NetworkErrorBinding extends ViewDataBinding {
    @NonNull
    public final Button btnRetry;
    @NonNull
    public final ConstraintLayout clNetworkError;
    @NonNull
    public final ImageView ivNetworkError;
    @NonNull
    public final TextView tvNetworkErrorDescription;
    @Bindable
    protected NetworkErrorViewModel viewModel;

    /**
     * The views are stored in the order received. The subclass supplies them from its bindings
     * array, with clNetworkError coming from slot 0.
     */
    protected NetworkErrorBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnRetry,
                                  ConstraintLayout clNetworkError, ImageView ivNetworkError, TextView tvNetworkErrorDescription) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnRetry = btnRetry;
        this.clNetworkError = clNetworkError;
        this.ivNetworkError = ivNetworkError;
        this.tvNetworkErrorDescription = tvNetworkErrorDescription;
    }

    @NonNull
    public static NetworkErrorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NetworkErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component. The view is attached to root only when attachToRoot
        // is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static NetworkErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (NetworkErrorBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_network_error, root, attachToRoot, bindingComponent);
    }

    @NonNull
    @Deprecated
    public static NetworkErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // No parent is given and nothing is attached, so the caller must place getRoot() in a
        // hierarchy.
        return (NetworkErrorBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_network_error, null, false, bindingComponent);
    }

    public static NetworkErrorBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static NetworkErrorBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Wraps a view that already shows this layout. The returned object is cast to
        // NetworkErrorBinding.
        return (NetworkErrorBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.dialog_network_error);
    }

    @Nullable
    public NetworkErrorViewModel getViewModel() {
        return viewModel;
    }

    /**
     * The subclass defines what storing the model does beyond keeping the reference.
     */
    public abstract void setViewModel(@Nullable NetworkErrorViewModel viewModel);
}
