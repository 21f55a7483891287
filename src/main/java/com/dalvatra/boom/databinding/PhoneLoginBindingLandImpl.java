/*
 * Binds the phone login layout: fourteen child views and the ConstraintLayout root are mapped into
 * a fifteen-slot array and cast to the types the base constructor expects. invalidateAll sets
 * mDirtyFlags and requests a rebind, hasPendingBindings reads the flag, and executeBindings clears
 * it, all under the object lock. The view model is stored through setVariable or setViewModel
 * without causing a rebind, and no observed fields exist.
 */
package com.dalvatra.boom.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvatra.boom.BR;
import com.dalvatra.boom.R;
import com.dalvatra.boom.viewmodel.PhoneLoginViewModel;

/**
 * Binds the same phone login layout with the same slot layout. It has no data-driven views and
 * tracks only a dirty flag.
 */
public class PhoneLoginBindingLandImpl extends PhoneLoginBinding {

    /**
     * Null because this layout has no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Assigned once in the static block; the keys are view ids and the values are slot indexes.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root and slots 1 to 14 hold the child views listed here.
        sViewsWithIds = new SparseIntArray();
        // For example, iv_logo at slot 1 is cast to ImageView and passed as the base constructor's
        // ninth view argument.
        sViewsWithIds.put(R.id.iv_logo, 1);
        sViewsWithIds.put(R.id.iv_close, 2);
        sViewsWithIds.put(R.id.et_phone_number, 3);
        sViewsWithIds.put(R.id.btn_delete, 4);
        sViewsWithIds.put(R.id.tv_temp_placehoder, 5);
        sViewsWithIds.put(R.id.btn_verification_code, 6);
        sViewsWithIds.put(R.id.tv_other_login_type, 7);
        sViewsWithIds.put(R.id.view_divider_other_login_left, 8);
        sViewsWithIds.put(R.id.view_divider_other_login_right, 9);
        sViewsWithIds.put(R.id.btn_one_key_login, 10);
        sViewsWithIds.put(R.id.view_temp, 11);
        sViewsWithIds.put(R.id.btn_guest_login, 12);
        sViewsWithIds.put(R.id.cb_user_agreement, 13);
        sViewsWithIds.put(R.id.tv_user_agreement, 14);
    }

    /**
     * All bits are set at construction, so the binding counts as pending before the first
     * executeBindings.
     */
    private long mDirtyFlags = -1;

    public PhoneLoginBindingLandImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 15 is the highest slot plus one. It must grow whenever a slot is added above.
        this(bindingComponent, root, android.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    /**
     * A view whose type differs from its cast, such as a non-EditText at slot 3 for
     * et_phone_number, throws ClassCastException here.
     */
    private PhoneLoginBindingLandImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the superclass parameters, not the slot numbers. Each index must match
        // its entry in sViewsWithIds.
        super(bindingComponent, root, 0
                , (Button) bindings[4]
                , (Button) bindings[12]
                , (Button) bindings[10]
                , (Button) bindings[6]
                , (CheckBox) bindings[13]
                , (ConstraintLayout) bindings[0]
                , (EditText) bindings[3]
                , (ImageView) bindings[2]
                , (ImageView) bindings[1]
                , (TextView) bindings[7]
                , (TextView) bindings[5]
                , (TextView) bindings[14]
                , (View) bindings[8]
                , (View) bindings[9]
                , (View) bindings[11]
        );
        // Clears the root's tag before the binding is attached to root.
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so that it can be found from that view later.
        setRootTag(root);
        // Sets the dirty flag and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0x2 is used. Any nonzero value means a rebind is still pending.
            mDirtyFlags = 0x2L;
        }
        // The rebind is requested after the lock is released.
        requestRebind();
    }

    /**
     * With no included layouts, only this binding's own flag is consulted.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only viewModel is accepted. Every other id returns false so the caller knows the value
        // was ignored.
        if (BR.viewModel == variableId) {
            // A null value passes the cast and clears the model.
            setViewModel((PhoneLoginViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Only stores the model; no dirty bit is set and no rebind is requested.
     */
    @Override
    public void setViewModel(@Nullable PhoneLoginViewModel ViewModel) {
        this.viewModel = ViewModel;
    }

    /**
     * Nothing is observed (the local field count is 0), so every change report is ignored.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Runs when a requested rebind fires; zeroing the flag is what ends the pending state.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The read and the reset happen in one locked step, so a concurrent invalidateAll is not
        // lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
