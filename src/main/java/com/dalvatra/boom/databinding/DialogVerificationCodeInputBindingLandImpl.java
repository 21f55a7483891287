/*
 * Binds the verification code input dialog layout by mapping seven child views into an eight-slot
 * array and passing them to the base class. A single dirty flag drives the rebind cycle. The
 * constructor's invalidateAll sets it and requests a rebind, and executeBindings clears it under
 * the same lock that hasPendingBindings reads. The view model is stored only through setVariable
 * or setViewModel, and no observable fields are tracked.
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

/**
 * A second concrete binding for dialog_verification_code_input with the same slot map as
 * DialogVerificationCodeInputBindingImpl. executeBindings writes nothing to the views.
 */
public class DialogVerificationCodeInputBindingLandImpl extends DialogVerificationCodeInputBinding {

    // _all_ included layouts
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 0 is the root, so the seven ids take slots 1 to 7.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot numbers here are the indexes that the private constructor casts, such as 5 for the
        // PasswordInputView.
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_phone_number_format, 3);
        sViewsWithIds.put(R.id.ll_input_line, 4);
        sViewsWithIds.put(R.id.piw_verification_code, 5);
        sViewsWithIds.put(R.id.tv_resend_verification_code, 6);
        sViewsWithIds.put(R.id.btn_confirm, 7);
    }

    /**
     * Holds the root view from slot 0; it is used only to clear its tag in the constructor.
     */
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 0x2 right away.
     */
    private long mDirtyFlags = -1L;

    public DialogVerificationCodeInputBindingLandImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 8 is the root plus the seven mapped ids.
        this(bindingComponent, root,
                ViewDataBinding.<Object[]>mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private DialogVerificationCodeInputBindingLandImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot indexes must agree with sViewsWithIds. For example, slot 7 is btn_confirm and goes
        // to btnConfirm.
        super(bindingComponent, root, 0
                , (Button) bindings[7]
                , (ImageView) bindings[1]
                , (LinearLayout) bindings[4]
                , (PasswordInputView) bindings[5]
                , (TextView) bindings[3]
                , (TextView) bindings[6]
                , (TextView) bindings[2]);
        // The cast requires the layout's root to be a ConstraintLayout.
        this.rootLayout = (ConstraintLayout) bindings[0];
        // bindings[0] is the root. Its plain tag is cleared before setRootTag stores this binding
        // on it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, so the first executeBindings runs even
        // though no variable has been set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the initial -1 with one dirty bit, so a rebind stays pending until
            // executeBindings.
            mDirtyFlags = 0x2L;
        }
        // Called outside the lock, after the flag is set.
        requestRebind();
    }

    /**
     * There are no included layouts, so this binding's own flag alone decides the answer.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the BR.viewModel id sets the model. Others return false. A value of
        // the wrong type fails the cast.
        if (BR.viewModel == variableId) {
            setViewModel((VerificationCodeInputModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Only stores the model; unlike invalidateAll, it requests no rebind and leaves
     * hasPendingBindings unchanged.
     */
    @Override
    public void setViewModel(@Nullable VerificationCodeInputModel viewModel) {
        this.viewModel = viewModel;

    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 there is nothing observed, so this returns false.
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * Called when a requested rebind runs; clearing the flag here ends the pending state.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and reset under one lock, so a concurrent invalidateAll is not
        // dropped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
