/*
 * Concrete binding for the phone login layout. The constructor maps the root and 14 identified
 * child views into a 15-slot array, passes them to the parent binding and requests a first rebind.
 * Pending work is tracked in mDirtyFlags under the object lock. setVariable routes only the
 * viewModel id to setViewModel, and executeBindings resets the flags without pushing values to any
 * view.
 */
package com.dalvatra.boom.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.dalvatra.boom.BR;
import com.dalvatra.boom.R;
import com.dalvatra.boom.viewmodel.PhoneLoginViewModel;

public class PhoneLoginBindingImpl extends PhoneLoginBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Assigns each child view id a slot from 1 to 14; slot 0 holds the root layout, which is
        // why mapBindings is asked for 15 slots.
        sViewsWithIds = new android.util.SparseIntArray();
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

    private long mDirtyFlags = -1;

    public PhoneLoginBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count must stay one more than the highest index registered above, or the
        // constructor's casts would read past the array.
        this(bindingComponent, root, android.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private PhoneLoginBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument is the view found for a registered id, for example btn_delete in slot 4
        // and cb_user_agreement in slot 13. Each is cast to its widget type, and bindings[0] is
        // the root ConstraintLayout.
        super(bindingComponent, root, 0
                , (android.widget.Button) bindings[4]
                , (android.widget.Button) bindings[12]
                , (android.widget.Button) bindings[10]
                , (android.widget.Button) bindings[6]
                , (android.widget.CheckBox) bindings[13]
                , (android.support.constraint.ConstraintLayout) bindings[0]
                , (android.widget.EditText) bindings[3]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[14]
                , (android.view.View) bindings[8]
                , (android.view.View) bindings[9]
                , (android.view.View) bindings[11]
        );
        // rootLayout comes from bindings[0] via the parent. Its tag is cleared after mapping, and
        // setRootTag then ties this binding to the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A nonzero value marks a pending rebind, which requestRebind then schedules.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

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
        // Returns false for ids other than viewModel, so a caller setting variables generically
        // can detect an unsupported one.
        if (BR.viewModel == variableId) {
            setViewModel((PhoneLoginViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable PhoneLoginViewModel ViewModel) {
        // Only stores the reference; no dirty bit is set and no rebind is requested here.
        this.viewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false reports that no field change needs a rebind; this binding registers no
        // observable fields.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and zeroed under the lock, so hasPendingBindings turns false once
        // this runs.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
