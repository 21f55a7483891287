/*
 * Binds the cashier purchase layout: a ConstraintLayout root, three included layouts and fifteen
 * child views are mapped into one 19-slot array. A status change reported by an included layout
 * sets its own bit in mDirtyFlags. executeBindings then swaps the flags out under the lock and
 * runs each included binding. hasPendingBindings and invalidateAll both cascade into the three
 * includes, and setLifecycleOwner passes the owner on to them. The view model is only stored, and
 * executeBindings sets no view from it.
 */
package com.dalvatra.boom.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.dalvatra.boom.BR;
import com.dalvatra.boom.R;

/**
 * Same layout wiring as CashierPurchaseBinding: three included layouts plus fifteen id views, with
 * the fields declared in DialogCashierBinding.
 */
public class CashierPurchaseLandBinding extends DialogCashierBinding {

    /**
     * Filled once in the static block below and read only by the public constructor's mapBindings
     * call.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to bindings array slots 4 to 18; read by mapBindings in the public
     * constructor.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;

    static {
        // The 19 slots are the root at 0, the includes at 1 to 3, and the id views at 4 to 18.
        // mapBindings must be given the same count.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(19);
        // Names, slot indexes and layout ids pair up by position under the root at slot 0. Change
        // all three arrays together.
        sIncludes.setIncludes(0,
                new String[]{"include_purchase_channel_closed", "dialog_network_error", "include_order_confirm"},
                new int[]{1, 2, 3},
                new int[]{R.layout.include_purchase_channel_closed, R.layout.dialog_network_error,
                        R.layout.include_order_confirm});
        // Created inside the static block so that the final field is assigned exactly once, before
        // the entries are added.
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers here must match the casts in the private constructor, for example iv_back
        // at 5 is cast to ImageView.
        sViewsWithIds.put(R.id.tv_cashier_title, 4);
        sViewsWithIds.put(R.id.iv_back, 5);
        sViewsWithIds.put(R.id.tv_help, 6);
        sViewsWithIds.put(R.id.view_divider_title, 7);
        sViewsWithIds.put(R.id.tv_product_name, 8);
        sViewsWithIds.put(R.id.tv_unit_of_amount, 9);
        sViewsWithIds.put(R.id.tv_amount, 10);
        sViewsWithIds.put(R.id.view_divider_product, 11);
        sViewsWithIds.put(R.id.tv_account, 12);
        sViewsWithIds.put(R.id.tv_phone_number, 13);
        sViewsWithIds.put(R.id.view_space, 14);
        sViewsWithIds.put(R.id.ll_background_notice, 15);
        sViewsWithIds.put(R.id.iv_notice, 16);
        sViewsWithIds.put(R.id.tv_notice_content, 17);
        // rv_purchase_channel at 18 is the highest slot, so adding an id after it also means
        // raising the count of 19 in both places.
        sViewsWithIds.put(R.id.rv_purchase_channel, 18);
    }

    /**
     * Every bit starts set. invalidateAll in the constructor replaces this with 0x10.
     */
    private long mDirtyFlags = -1;

    /**
     * Maps the root's view tree into the 19-slot array and hands that array to the private
     * constructor, which does the casts.
     */
    public CashierPurchaseLandBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    /**
     * Each array element is cast to the view type the base class expects, so a layout whose view
     * at a slot has another type fails here with ClassCastException.
     */
    private CashierPurchaseLandBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields, one per included binding. The includes are passed as slots 2, 3 and
        // 1 to follow the base constructor's parameter order.
        super(bindingComponent, root, 3
                , (NetworkErrorBinding) bindings[2], (IncludeOrderConfirmBinding) bindings[3], (IncludePurchaseChannelClosedBinding) bindings[1]
                , (android.widget.ImageView) bindings[5], (android.widget.ImageView) bindings[16], (android.widget.LinearLayout) bindings[15]
                , (android.support.v7.widget.RecyclerView) bindings[18], (android.widget.TextView) bindings[12], (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[4], (android.widget.TextView) bindings[6], (android.widget.TextView) bindings[17]
                , (android.widget.TextView) bindings[13], (android.widget.TextView) bindings[8], (android.widget.TextView) bindings[9]
                , (android.view.View) bindings[11], (android.view.View) bindings[7], (android.view.View) bindings[14]
        );
        // Slot 0 holds the root, which is kept here so that its tag can be cleared.
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        // Clears the tag that was used during mapping. setRootTag then records this binding on the
        // root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Everything, including the included bindings, is marked dirty and a first rebind is
        // scheduled.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own flags are checked under the lock. The included bindings are checked afterwards
        // without holding it.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includePurchaseChannelClosed.hasPendingBindings()) {
            return true;
        }
        if (includeNetworkError.hasPendingBindings()) {
            return true;
        }
        if (includeOrderConfirm.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is above the per-include bits 0x1, 0x2 and 0x4. The assignment drops any
            // earlier bits.
            mDirtyFlags = 0x10L;
        }
        // Each include is invalidated as well, so its own pending state is set before this
        // binding's rebind is requested.
        includePurchaseChannelClosed.invalidateAll();
        includeNetworkError.invalidateAll();
        includeOrderConfirm.invalidateAll();
        // Requests one rebind for this binding; the includes are then bound when executeBindings
        // runs them.
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        // The owner is shared with each included binding.
        super.setLifecycleOwner(lifecycleOwner);
        includePurchaseChannelClosed.setLifecycleOwner(lifecycleOwner);
        includeNetworkError.setLifecycleOwner(lifecycleOwner);
        includeOrderConfirm.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Returning true tells the caller that a tracked field changed. For example, a status change
     * on the order confirm include arrives as local id 0 and sets bit 0x1.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids 0 to 2 are the three included bindings. Unknown ids are ignored.
        switch (localFieldId) {
            case 0:
                return onOrderConfirmChanged((IncludeOrderConfirmBinding) object, fieldId);
            case 1:
                return onPurchaseChannelClosedChanged((IncludePurchaseChannelClosedBinding) object, fieldId);
            case 2:
                return onNetworkErrorChanged((NetworkErrorBinding) object, fieldId);
        }
        return false;
    }

    /**
     * Sets bit 0x1 under the same lock that executeBindings uses to take the flags; any other
     * field id on the include returns false and leaves the flags alone.
     */
    private boolean onOrderConfirmChanged(IncludeOrderConfirmBinding OrderConfirm, int fieldId) {
        // Only BR.status on the included binding counts as a change here.
        if (fieldId == BR.status) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Same pattern as the order confirm case, using bit 0x2.
     */
    private boolean onPurchaseChannelClosedChanged(IncludePurchaseChannelClosedBinding PurchaseChannelClosed, int fieldId) {
        if (fieldId == BR.status) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Same pattern, using bit 0x4; together with 0x10 from invalidateAll, the flags can reach 0x17
     * before the next pass.
     */
    private boolean onNetworkErrorChanged(NetworkErrorBinding NetworkError, int fieldId) {
        if (fieldId == BR.status) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable android.arch.lifecycle.ViewModel ViewModel) {
        // Stores the model without scheduling a rebind.
        this.viewModel = ViewModel;
    }

    /**
     * Called when a requested rebind runs; clearing mDirtyFlags here is what makes
     * hasPendingBindings false again for this binding's own state.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Swapping the flags out under the lock lets later changes queue up for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The included bindings run inside this pass.
        android.databinding.ViewDataBinding.executeBindingsOn(this.includePurchaseChannelClosed);
        android.databinding.ViewDataBinding.executeBindingsOn(this.includeNetworkError);
        android.databinding.ViewDataBinding.executeBindingsOn(this.includeOrderConfirm);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.viewModel is handled. A non-ViewModel value fails the cast, and other ids return
        // false.
        if (BR.viewModel == variableId) {
            // A null variable passes the cast and clears the stored model.
            setViewModel((android.arch.lifecycle.ViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
