/*
 * Binds the cashier purchase dialog. Two static tables place three included sub-layouts and
 * fifteen id-bearing views into a 19-slot array, and the private constructor passes each slot,
 * cast to its view type, to the DialogCashierBinding superclass. Dirty state lives in mDirtyFlags,
 * always read or written while synchronized on this. A status change in any included binding sets
 * one bit there. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each
 * also forward to the three included bindings, always in the order channel-closed, network-error,
 * order-confirm.
 */
package com.dalvatra.boom.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.dalvatra.boom.BR;
import com.dalvatra.boom.R;

public class CashierPurchaseBinding extends DialogCashierBinding {

    /**
     * Describes the includes that sit under the root, slot 0, so mapBindings can bind each one
     * into its own slot.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each id-bearing view of the layout to its slot in the bindings array. Slots 4 to 18
     * follow the three include slots.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;

    static {
        // 19 is the number of slots, 0 through 18. It must equal the count passed to mapBindings,
        // or a slot index would fall outside the array.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(19);
        // The tag, slot and layout arrays are parallel. Index 0 of each gives
        // include_purchase_channel_closed in slot 1, index 1 gives dialog_network_error in slot 2,
        // and index 2 gives include_order_confirm in slot 3.
        sIncludes.setIncludes(0,
                new String[]{"include_purchase_channel_closed", "dialog_network_error", "include_order_confirm"},
                new int[]{1, 2, 3},
                new int[]{R.layout.include_purchase_channel_closed, R.layout.dialog_network_error,
                        R.layout.include_order_confirm});
        sViewsWithIds = new android.util.SparseIntArray();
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
        sViewsWithIds.put(R.id.rv_purchase_channel, 18);
    }

    /**
     * All bits are set at construction, so pending work is reported at once. The constructor's
     * invalidateAll then replaces this with 0x10. Bits 0x1, 0x2 and 0x4 mark status changes on the
     * order-confirm, channel-closed and network-error includes.
     */
    private long mDirtyFlags = -1;

    /**
     * Resolves the views under root into the 19-slot array using both static tables, then hands
     * that array to the private constructor.
     */
    public CashierPurchaseBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    /**
     * The 3 is the number of local observed fields, ids 0 to 2, matching the cases in
     * onFieldChange. The argument order must follow the superclass constructor and the slot
     * numbers above: slot 5 is the back ImageView and slot 18 is the RecyclerView.
     */
    private CashierPurchaseBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
                , (NetworkErrorBinding) bindings[2], (IncludeOrderConfirmBinding) bindings[3], (IncludePurchaseChannelClosedBinding) bindings[1]
                , (android.widget.ImageView) bindings[5], (android.widget.ImageView) bindings[16], (android.widget.LinearLayout) bindings[15]
                , (android.support.v7.widget.RecyclerView) bindings[18], (android.widget.TextView) bindings[12], (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[4], (android.widget.TextView) bindings[6], (android.widget.TextView) bindings[17]
                , (android.widget.TextView) bindings[13], (android.widget.TextView) bindings[8], (android.widget.TextView) bindings[9]
                , (android.view.View) bindings[11], (android.view.View) bindings[7], (android.view.View) bindings[14]
        );
        // Slot 0 is the root ConstraintLayout. Its tag is cleared here because mapping has already
        // read it.
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty, including the includes, so the first pass binds the whole
        // layout.
        invalidateAll();
    }

    /**
     * Checks this binding's own flags under the lock, then each include in turn. It returns true
     * at the first one with pending work, so a changed include makes an unchanged parent count as
     * pending.
     */
    @Override
    public boolean hasPendingBindings() {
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

    /**
     * Sets the flags to 0x10 under the lock, a bit apart from the three include bits. It then
     * invalidates each include and requests a rebind, so the scheduled pass sees the new flags.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
        }
        includePurchaseChannelClosed.invalidateAll();
        includeNetworkError.invalidateAll();
        includeOrderConfirm.invalidateAll();
        requestRebind();
    }

    /**
     * Gives the three includes the same owner, so they observe on this binding's lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includePurchaseChannelClosed.setLifecycleOwner(lifecycleOwner);
        includeNetworkError.setLifecycleOwner(lifecycleOwner);
        includeOrderConfirm.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Routes by local field id: 0 is the order-confirm include, 1 is channel-closed and 2 is
     * network-error. Any other id returns false, meaning nothing was marked dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
     * Only BR.status sets bit 0x1 and returns true. Any other field id is ignored.
     */
    private boolean onOrderConfirmChanged(IncludeOrderConfirmBinding OrderConfirm, int fieldId) {
        if (fieldId == BR.status) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Same rule as above, with bit 0x2 for the channel-closed include.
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
     * Same rule as above, with bit 0x4 for the network-error include.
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

    /**
     * Stores the model without setting any dirty bit or requesting a rebind.
     */
    @Override
    public void setViewModel(@Nullable android.arch.lifecycle.ViewModel ViewModel) {
        this.viewModel = ViewModel;
    }

    /**
     * Takes and zeroes the flags in one locked step, so a change that arrives during the pass
     * starts a fresh round. It then runs each include's pending bindings.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.databinding.ViewDataBinding.executeBindingsOn(this.includePurchaseChannelClosed);
        android.databinding.ViewDataBinding.executeBindingsOn(this.includeNetworkError);
        android.databinding.ViewDataBinding.executeBindingsOn(this.includeOrderConfirm);
    }

    /**
     * Only BR.viewModel is accepted, and it returns true. Other ids return false and change
     * nothing. A value of another type fails at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((android.arch.lifecycle.ViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
