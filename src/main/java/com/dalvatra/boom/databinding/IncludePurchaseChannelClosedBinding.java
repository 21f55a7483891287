/*
 * Holds typed references to the four views of R.layout.include_purchase_channel_closed: a back
 * button, its ConstraintLayout container, an image and a description text. No model field or
 * setter is declared. The inflate overloads fill in DataBindingUtil's default component when none
 * is given and end in ViewDataBinding.inflateInternal with this layout id. The bind overloads end
 * in ViewDataBinding.bind. Subclasses find the views and pass them to the protected constructor.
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

public abstract class IncludePurchaseChannelClosedBinding extends ViewDataBinding {
    @NonNull
    public final Button btnBackGame;
    /**
     * IncludePurchaseChannelClosedBindingImpl passes slot 0, the root view, as this container.
     */
    @NonNull
    public final ConstraintLayout clChannelClosed;
    /**
     * Filled from the view with id iv_order_loading, the same id that include_order_confirm maps.
     */
    @NonNull
    public final ImageView ivOrderLoading;
    @NonNull
    public final TextView tvPurchaseChannelDescription;

    protected IncludePurchaseChannelClosedBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                  Button btnBackGame, ConstraintLayout clChannelClosed, ImageView ivOrderLoading, TextView tvPurchaseChannelDescription) {
        // The parent is constructed first; each view field is then set once.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBackGame = btnBackGame;
        this.clChannelClosed = clChannelClosed;
        this.ivOrderLoading = ivOrderLoading;
        this.tvPurchaseChannelDescription = tvPurchaseChannelDescription;
    }

    //bind layout, return object
    @NonNull
    public static IncludePurchaseChannelClosedBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent given, the chain reaches inflateInternal with a null root and
        // attachToRoot false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    //bind package parent layout, return object
    @NonNull
    public static IncludePurchaseChannelClosedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                              boolean attachToRoot) {
        // Adds the default component. With attachToRoot true, the inflated tree is attached to
        // root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static IncludePurchaseChannelClosedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                              boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates include_purchase_channel_closed and returns the binding for it.
        return (IncludePurchaseChannelClosedBinding) ViewDataBinding.<IncludePurchaseChannelClosedBinding>inflateInternal(inflater, R.layout.include_purchase_channel_closed, root,
                attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static IncludePurchaseChannelClosedBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (IncludePurchaseChannelClosedBinding) ViewDataBinding.<IncludePurchaseChannelClosedBinding>inflateInternal(inflater, R.layout.include_purchase_channel_closed, null, false,
                bindingComponent);
    }

    //bind view
    public static IncludePurchaseChannelClosedBinding bind(@NonNull View view) {
        // For a view already inflated from this layout, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static IncludePurchaseChannelClosedBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Hands the view and layout id to ViewDataBinding.bind and casts the result.
        return (IncludePurchaseChannelClosedBinding) bind(bindingComponent, view, R.layout.include_purchase_channel_closed);
    }
}
