/*
 * Concrete binding for the guest login prompt dialog. The root and five id-bearing views are
 * resolved into a six-slot array. Slots 1 to 5 go to the superclass, and slot 0, the root
 * ConstraintLayout, is kept in mboundView0. Nothing is observed, so invalidateAll only sets the
 * flag word, executeBindings only clears it, and setVariable accepts just BR.viewModel.
 */
package com.dalvatra.boom.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.dalvatra.boom.BR;
import com.dalvatra.boom.R;

public class GuestLoginPromptDialogBindingImpl extends GuestLoginPromptDialogBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // No included layouts.
        sIncludes = null;
        // Slot numbers for the id-bearing views. With the root in slot 0, the array needs six
        // entries, the count given to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.iv_close, 2);
        sViewsWithIds.put(R.id.tv_guest_login_prompt, 3);
        sViewsWithIds.put(R.id.btn_cancel, 4);
        sViewsWithIds.put(R.id.btn_binding_phone_number, 5);
    }

    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;

    /**
     * -1 keeps hasPendingBindings true from construction. invalidateAll then sets 0x2.
     */
    private long mDirtyFlags = -1;

    public GuestLoginPromptDialogBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    /**
     * Zero observed fields. Arguments follow the superclass order: slot 5 is the phone-number
     * button, 4 is cancel and 2 is the close icon.
     */
    private GuestLoginPromptDialogBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.Button) bindings[5]
                , (android.widget.Button) bindings[4]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[1]
        );
        // The root is held here rather than in the superclass. Its tag is cleared once mapping has
        // read it.
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Reports pending work whenever the flag word is nonzero.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * No field is registered, so every call returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Stores the model without marking dirty or requesting a rebind.
     */
    @Override
    public void setViewModel(@Nullable android.arch.lifecycle.ViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    /**
     * Zeroes the flags under the lock. No view updates follow.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    /**
     * Only BR.viewModel returns true. Other ids return false, and a non-ViewModel value fails at
     * the cast.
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
