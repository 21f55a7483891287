package com.dalvatra.boom.databinding;

import android.arch.lifecycle.ViewModel;
import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvatra.boom.R;

/**
 * Base binding for dialog_cashier. Three of its fields are bindings of included layouts rather
 * than plain views.
 */
public abstract class DialogCashierBinding extends ViewDataBinding {
    @NonNull
    public final NetworkErrorBinding includedHeader;
    @NonNull
    public final IncludeOrderConfirmBinding includedFooter;
    @NonNull
    public final IncludePurchaseChannelClosedBinding includedPayment;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final ImageView ivLogo;
    @NonNull
    public final LinearLayout llPayType;
    @NonNull
    public final RecyclerView rvPayTypes;
    @NonNull
    public final TextView tvAmount;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvPayment;
    @NonNull
    public final TextView tvPrice;
    @NonNull
    public final TextView tvConfirm;
    @NonNull
    public final TextView tvCancel;
    @NonNull
    public final TextView tvDescription;
    @NonNull
    public final TextView tvTip;
    @NonNull
    public final View viewDivider1;
    @NonNull
    public final View viewDivider2;
    @NonNull
    public final View viewDivider3;
    /**
     * Null until a model is assigned. It is protected so the subclass can write it directly.
     */
    @Bindable
    protected ViewModel viewModel;

    /**
     * Parameter order is fixed by the subclass that passes the mapped views. Adding, removing or
     * reordering a view or included layout means changing both together.
     */
    protected DialogCashierBinding(Object _bindingComponent, View _root, int _localFieldCount
            , NetworkErrorBinding includedHeader
            , IncludeOrderConfirmBinding includedFooter
            , IncludePurchaseChannelClosedBinding includedPayment
            , ImageView ivClose
            , ImageView ivLogo
            , LinearLayout llPayType
            , RecyclerView rvPayTypes
            , TextView tvAmount
            , TextView tvTitle
            , TextView tvPayment
            , TextView tvPrice
            , TextView tvConfirm
            , TextView tvCancel
            , TextView tvDescription
            , TextView tvTip
            , View viewDivider1
            , View viewDivider2
            , View viewDivider3
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // Each included binding is assigned before setContainedBinding, because that call takes
        // the field just set.
        this.includedHeader = includedHeader;
        // Registers the included binding as a child of this one so its pending bindings run along
        // with this binding's. Header, footer and payment are all registered the same way.
        setContainedBinding(this.includedHeader);
        this.includedFooter = includedFooter;
        setContainedBinding(this.includedFooter);
        this.includedPayment = includedPayment;
        setContainedBinding(this.includedPayment);
        this.ivClose = ivClose;
        this.ivLogo = ivLogo;
        this.llPayType = llPayType;
        this.rvPayTypes = rvPayTypes;
        this.tvAmount = tvAmount;
        this.tvTitle = tvTitle;
        this.tvPayment = tvPayment;
        this.tvPrice = tvPrice;
        this.tvConfirm = tvConfirm;
        this.tvCancel = tvCancel;
        this.tvDescription = tvDescription;
        this.tvTip = tvTip;
        this.viewDivider1 = viewDivider1;
        this.viewDivider2 = viewDivider2;
        this.viewDivider3 = viewDivider3;
    }

    /**
     * Each layout-specific subclass decides whether setting the model triggers a rebind of this
     * binding and its included children.
     */
    public abstract void setViewModel(@Nullable ViewModel viewModel);

    @Nullable
    public ViewModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static DialogCashierBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogCashierBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogCashierBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (DialogCashierBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_cashier, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static DialogCashierBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (DialogCashierBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_cashier, null, false, bindingComponent);
    }

    /**
     * The view must be the root of a dialog_cashier layout, otherwise the cast fails.
     */
    public static DialogCashierBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogCashierBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (DialogCashierBinding) bind(bindingComponent, view, R.layout.dialog_cashier);
    }
}
