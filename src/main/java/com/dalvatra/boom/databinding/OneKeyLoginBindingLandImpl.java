/*
 * Binds the one-key login dialog layout: twelve child views plus the ConstraintLayout root are
 * mapped into a thirteen-slot array and handed to the base constructor. Unlike the other slots,
 * the root at slot 0 is itself one of the constructor arguments. One dirty value, guarded by the
 * object lock, records a pending rebind from invalidateAll until executeBindings zeroes it.
 * setVariable and setViewModel only store the model.
 */
package com.dalvatra.boom.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.dalvatra.boom.BR;
import com.dalvatra.boom.R;

/**
 * Second concrete binding for dialog_one_key_login. Its slot table and constructor match
 * OneKeyLoginBindingImpl, so any layout change must be made to both.
 */
public class OneKeyLoginBindingLandImpl extends OneKeyLoginBinding {

    /**
     * This layout has no included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Filled in the static block below; every slot must match a cast in the private constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // Maps view ids to their slots in the bindings array
    static {
        // Same slots as OneKeyLoginBindingImpl, with slot 0 for the root and slots 1 to 12 for the
        // ids. For example, ivLogo is slot 1 and tvUserAgreement is slot 12.
        sViewsWithIds.put(R.id.iv_logo, 1);
        sViewsWithIds.put(R.id.iv_close, 2);
        sViewsWithIds.put(R.id.tv_phone_number, 3);
        sViewsWithIds.put(R.id.btn_one_key_login, 4);
        sViewsWithIds.put(R.id.tv_other_login_type, 5);
        sViewsWithIds.put(R.id.view_divider_other_login_left, 6);
        sViewsWithIds.put(R.id.view_divider_other_login_right, 7);
        sViewsWithIds.put(R.id.btn_phone_login, 8);
        sViewsWithIds.put(R.id.view_temp, 9);
        sViewsWithIds.put(R.id.btn_guest_login, 10);
        sViewsWithIds.put(R.id.cb_user_agreement, 11);
        sViewsWithIds.put(R.id.tv_user_agreement, 12);
    }

    /**
     * All bits are set at first; the constructor's invalidateAll replaces this with 0x2.
     */
    private long dirtyFlags = -1;

    public OneKeyLoginBindingLandImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 13 covers the root plus the twelve mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private OneKeyLoginBindingLandImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the base constructor parameters. For example, btnOneKeyLogin is second and
        // comes from slot 4.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[10]
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[8]
            , (android.widget.CheckBox) bindings[11]
            , (android.support.constraint.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[12]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[9]
            );
        // Clears the root layout's tag, then tags the root with this binding.
        this.rootLayout.setTag(null);
        // setRootTag stores this binding on the root view, so the binding can later be found from
        // that view.
        setRootTag(root);
        // Starts the first rebind cycle; until it runs, hasPendingBindings reports true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings return true until executeBindings
                // clears it.
                dirtyFlags = 0x2L;
        }
        // The rebind is requested after the lock is released.
        requestRebind();
    }

    /**
     * There are no includes, so this binding's own dirty value is the only pending state.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is handled. Other ids return false, and a wrongly typed
        // value throws ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((com.dalvatra.boom.viewmodel.OneKeyLoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the model without requesting a rebind or setting any dirty bit.
     */
    @Override
    public void setViewModel(@Nullable com.dalvatra.boom.viewmodel.OneKeyLoginViewModel ViewModel) {
        this.viewModel = ViewModel;
    }

    /**
     * No observable fields are registered (the local field count is 0), so no change is ever
     * handled.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Runs when the requested rebind fires; zeroing the dirty value is what ends the pending
     * state.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and zeroes the flags atomically under the same lock as invalidateAll.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
