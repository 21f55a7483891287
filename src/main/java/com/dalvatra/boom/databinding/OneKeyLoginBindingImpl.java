/*
 * Implements the one-key login binding: it fills a thirteen-slot array from the layout, with the
 * root in slot 0 and twelve id'd views after it. It hands the views to OneKeyLoginBinding in that
 * class's constructor order. Pending work is a single dirtyFlags word guarded by
 * synchronized(this). invalidateAll sets the word and schedules a rebind, hasPendingBindings tests
 * it, and executeBindings clears it. The view model is only stored, so changing it updates no
 * view.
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

public class OneKeyLoginBindingImpl extends OneKeyLoginBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 12 follow the order below. Slot 0 is reserved for the root layout, which the
     * constructor reads from bindings[0].
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // Maps view ids to their slots in the bindings array
    static {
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
     * Begins as -1, so hasPendingBindings is true before the constructor's invalidateAll sets 0x2.
     */
    private long dirtyFlags = -1;

    public OneKeyLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 equals the root slot plus the twelve ids put into sViewsWithIds. Adding an id without
        // enlarging this count would overflow the array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private OneKeyLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order, not slot order. For example, the first
        // Button, btnGuestLogin, is bindings[10], while btnOneKeyLogin is bindings[4].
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
        // Clears the root layout's tag, then setRootTag stores this binding on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Placed after every field is assigned, so the scheduled rebind works on a fully built
        // object.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending means any nonzero flag. Only executeBindings sets the flags back to zero.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted. Other ids return false, and a value that is
        // not a OneKeyLoginViewModel throws ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((com.dalvatra.boom.viewmodel.OneKeyLoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dalvatra.boom.viewmodel.OneKeyLoginViewModel ViewModel) {
        this.viewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no local fields are registered, as the constructor passed 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reads and zeroes the flags inside the lock, so concurrent calls see a consistent value.
        // The copy has no further use.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
