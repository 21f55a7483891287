/*
 * Concrete binding for the verification code input dialog. The public constructor collects eight
 * view slots from the root with mapBindings. The private constructor casts those slots into the
 * parent's fields and schedules a first rebind. invalidateAll, hasPendingBindings and
 * executeBindings share mDirtyFlags under this object's lock. A flag set by invalidateAll stays
 * visible to hasPendingBindings until executeBindings takes and clears it, and that step writes to
 * no view. setViewModel stores the reference only.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvatra.boom.BR;
import com.dalvatra.boom.R;
import com.dalvatra.boom.viewmodel.VerificationCodeInputModel;
import com.dalvatra.boom.widget.PasswordInputView;

public class DialogVerificationCodeInputBindingImpl extends DialogVerificationCodeInputBinding {

    // _all_ included layouts
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Holds one slot per id, numbered 1 to 7. Slot 0 is the root, which gives the array size of 8
     * passed to mapBindings. Changing a slot here means changing the matching index in the private
     * constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_phone_number_format, 3);
        sViewsWithIds.put(R.id.ll_input_line, 4);
        sViewsWithIds.put(R.id.piw_verification_code, 5);
        sViewsWithIds.put(R.id.tv_resend_verification_code, 6);
        sViewsWithIds.put(R.id.btn_confirm, 7);
    }

    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Replaced by invalidateAll before construction ends; any nonzero value counts as pending.
     */
    private long mDirtyFlags = -1L;

    public DialogVerificationCodeInputBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // sIncludes is null, so no included layouts are mapped.
        this(bindingComponent, root,
                ViewDataBinding.<Object[]>mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private DialogVerificationCodeInputBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot index must match sViewsWithIds. For example, slot 5 is piw_verification_code
        // and goes to piwVerificationCode.
        super(bindingComponent, root, 0
                , (Button) bindings[7]
                , (ImageView) bindings[1]
                , (LinearLayout) bindings[4]
                , (PasswordInputView) bindings[5]
                , (TextView) bindings[3]
                , (TextView) bindings[6]
                , (TextView) bindings[2]);
        // Slot 0 is the root, and it must be a ConstraintLayout or this cast fails.
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Drops the root's tag; setRootTag then links this binding to the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Called after all fields are set, so the scheduled rebind sees a fully built object.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value makes hasPendingBindings return true.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted. Other ids return false and change nothing.
        // A value of the wrong type fails the cast.
        if (BR.viewModel == variableId) {
            setViewModel((VerificationCodeInputModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable VerificationCodeInputModel viewModel) {
        this.viewModel = viewModel;

    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Read and clear happen under one lock, so a flag set by a later invalidateAll is left
            // for the next pass.
            mDirtyFlags = 0;
        }
    }
}
