/*
 * Gives typed access to the dialog_cashier layout. The layout nests three included layouts, each
 * held as its own binding (NetworkErrorBinding, IncludeOrderConfirmBinding,
 * IncludePurchaseChannelClosedBinding). Alongside them are a RecyclerView, two ImageViews, a
 * LinearLayout, seven TextViews, three plain Views and a nullable viewModel. A concrete subclass
 * maps the inflated tree and passes every part to the protected constructor, which stores the
 * parts and registers the included bindings as children. Callers get an instance through the
 * inflate or bind overloads, which resolve to ViewDataBinding with R.layout.dialog_cashier and
 * cast the result, and setViewModel is left to the subclass.
 */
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

public abstract class DialogCashierBinding extends ViewDataBinding {
    /**
     * The three include fields hold the child bindings of the included layouts. Views inside those
     * layouts are reached through these objects, not through fields on this class.
     */
    @NonNull
    public final NetworkErrorBinding includeNetworkError;
    @NonNull
    public final IncludeOrderConfirmBinding includeOrderConfirm;
    @NonNull
    public final IncludePurchaseChannelClosedBinding includePurchaseChannelClosed;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivNotice;
    @NonNull
    public final LinearLayout llBackgroundNotice;
    @NonNull
    public final RecyclerView rvPurchaseChannel;
    @NonNull
    public final TextView tvAccount;
    @NonNull
    public final TextView tvAmount;
    @NonNull
    public final TextView tvCashierTitle;
    @NonNull
    public final TextView tvHelp;
    @NonNull
    public final TextView tvNoticeContent;
    @NonNull
    public final TextView tvPhoneNumber;
    @NonNull
    public final TextView tvProductName;
    @NonNull
    public final TextView tvUnitOfAmount;
    @NonNull
    public final View viewDividerProduct;
    @NonNull
    public final View viewDividerTitle;
    @NonNull
    public final View viewSpace;
    /**
     * BR.viewModel identifies this field for setVariable, and the value stays null until it is
     * set.
     */
    @Bindable
    protected ViewModel viewModel;

    /**
     * Each argument is assigned by position, so the subclass must pass them in exactly this order.
     * Swapping two views of the same type, such as two of the seven TextViews, would still compile
     * but bind the wrong view.
     */
    protected DialogCashierBinding(Object _bindingComponent, View _root, int _localFieldCount
            , NetworkErrorBinding includeNetworkError
            , IncludeOrderConfirmBinding includeOrderConfirm
            , IncludePurchaseChannelClosedBinding includePurchaseChannelClosed
            , ImageView ivBack
            , ImageView ivNotice
            , LinearLayout llBackgroundNotice
            , RecyclerView rvPurchaseChannel
            , TextView tvAccount
            , TextView tvAmount
            , TextView tvCashierTitle
            , TextView tvHelp
            , TextView tvNoticeContent
            , TextView tvPhoneNumber
            , TextView tvProductName
            , TextView tvUnitOfAmount
            , View viewDividerProduct
            , View viewDividerTitle
            , View viewSpace
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.includeNetworkError = includeNetworkError;
        // Registers the included binding as a child of this one so its pending bindings run along
        // with this binding's. The other two includes are registered the same way.
        setContainedBinding(this.includeNetworkError);
        this.includeOrderConfirm = includeOrderConfirm;
        setContainedBinding(this.includeOrderConfirm);
        this.includePurchaseChannelClosed = includePurchaseChannelClosed;
        setContainedBinding(this.includePurchaseChannelClosed);
        this.ivBack = ivBack;
        this.ivNotice = ivNotice;
        this.llBackgroundNotice = llBackgroundNotice;
        this.rvPurchaseChannel = rvPurchaseChannel;
        this.tvAccount = tvAccount;
        this.tvAmount = tvAmount;
        this.tvCashierTitle = tvCashierTitle;
        this.tvHelp = tvHelp;
        this.tvNoticeContent = tvNoticeContent;
        this.tvPhoneNumber = tvPhoneNumber;
        this.tvProductName = tvProductName;
        this.tvUnitOfAmount = tvUnitOfAmount;
        this.viewDividerProduct = viewDividerProduct;
        this.viewDividerTitle = viewDividerTitle;
        this.viewSpace = viewSpace;
    }

    public abstract void setViewModel(@Nullable ViewModel viewModel);

    @Nullable
    public ViewModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static DialogCashierBinding inflate(@NonNull LayoutInflater inflater) {
        // The layout is inflated with no parent, so the caller must add getRoot() to a dialog or
        // container itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogCashierBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogCashierBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast relies on the binding built for R.layout.dialog_cashier being a subclass of
        // this type, because inflateInternal chooses that binding by layout id.
        return (DialogCashierBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_cashier, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static DialogCashierBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (DialogCashierBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_cashier, null, false, bindingComponent);
    }

    public static DialogCashierBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogCashierBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Wraps a view inflated from dialog_cashier elsewhere. The layout id tells the binder
        // which subclass to build.
        return (DialogCashierBinding) bind(bindingComponent, view, R.layout.dialog_cashier);
    }
}
