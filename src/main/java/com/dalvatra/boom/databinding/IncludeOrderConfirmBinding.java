/*
 * Gives typed access to the four views of R.layout.include_order_confirm: a back button, the
 * ConstraintLayout container, a loading image and a description text. No model field or setter is
 * declared. The static inflate overloads fill in the default component and reach
 * ViewDataBinding.inflateInternal with that layout id. The bind overloads do the same through
 * ViewDataBinding.bind. A subclass passes the found views to the protected constructor.
 */
package com.dalvatra.boom.databinding;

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

public abstract class IncludeOrderConfirmBinding extends ViewDataBinding {
    @NonNull
    public final Button btnBackGame;
    /**
     * IncludeOrderConfirmBindingImpl passes slot 0, the root view, as this container.
     */
    @NonNull
    public final ConstraintLayout clConfirmOrder;
    @NonNull
    public final ImageView ivLoading;
    @NonNull
    public final TextView tvOrderLoadingDescription;

    protected IncludeOrderConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                         Button btnBackGame, ConstraintLayout clConfirmOrder, ImageView ivLoading, TextView tvOrderLoadingDescription) {
        // The parent is built first. The four views are then stored in order: button, container,
        // image, text.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBackGame = btnBackGame;
        this.clConfirmOrder = clConfirmOrder;
        this.ivLoading = ivLoading;
        this.tvOrderLoadingDescription = tvOrderLoadingDescription;
    }

    //bind layout, return object
    @NonNull
    public static IncludeOrderConfirmBinding inflate(@NonNull LayoutInflater inflater) {
        // Routes to the two-argument overload, which inflates with a null root and attachToRoot
        // false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    //bind package parent layout, return object
    @NonNull
    public static IncludeOrderConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                     boolean attachToRoot) {
        // Fills in the default component. With attachToRoot true, the result is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static IncludeOrderConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                     boolean attachToRoot, @Nullable Object bindingComponent) {
        // Both inflate paths end here or below with R.layout.include_order_confirm.
        return (IncludeOrderConfirmBinding) ViewDataBinding.<IncludeOrderConfirmBinding>inflateInternal(inflater, R.layout.include_order_confirm, root,
                attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static IncludeOrderConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (IncludeOrderConfirmBinding) ViewDataBinding.<IncludeOrderConfirmBinding>inflateInternal(inflater, R.layout.include_order_confirm, null, false,
                bindingComponent);
    }

    //bind view
    public static IncludeOrderConfirmBinding bind(@NonNull View view) {
        // For a view already inflated from this layout, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static IncludeOrderConfirmBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Delegates to ViewDataBinding.bind with this layout id and casts the result.
        return (IncludeOrderConfirmBinding)bind(bindingComponent, view, R.layout.include_order_confirm);
    }

}
