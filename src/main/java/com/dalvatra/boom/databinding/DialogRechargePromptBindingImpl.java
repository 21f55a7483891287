/*
 * Concrete binding for dialog_recharge_prompt. Its constructor finds the views, hands them to the
 * abstract parent and schedules a first rebind. A private long of dirty flags, read and written
 * under this object's lock, ties invalidateAll, hasPendingBindings and executeBindings together.
 * invalidateAll sets a flag and asks for a rebind, hasPendingBindings reports any nonzero flag,
 * and executeBindings takes and clears the flags without writing to any view. setViewModel only
 * stores the model reference.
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
import android.widget.TextView;

import com.dalvatra.boom.BR;
import com.dalvatra.boom.R;
import com.dalvatra.boom.viewmodel.NetworkErrorViewModel;

public class DialogRechargePromptBindingImpl extends DialogRechargePromptBinding {

    // _all_ included layouts
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array from mapBindings. Slot 0 is the root, so ids
     * start at 1, and the array size of 4 covers slots 0 to 3.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.tv_recharge_prompt,2);
        sViewsWithIds.put(R.id.btn_confirm, 3);
    }

    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Starts at -1L, but invalidateAll, run at the end of construction, replaces it.
     */
    private long mDirtyFlags = -1L;

    public DialogRechargePromptBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a four-slot array from the root view using sViewsWithIds. sIncludes is
        // null, so no included layouts are mapped.
        this(bindingComponent, root,
                ViewDataBinding.<Object[]>mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private DialogRechargePromptBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots go to the parent in its parameter order: slot 3 (btn_confirm) as the button,
        // slot 1 (tv_title) as the title and slot 2 (tv_recharge_prompt) as the prompt text.
        // localFieldCount is 0, as no observable fields are watched.
        super(bindingComponent, root, 0
                , (Button) bindings[3]
                , (TextView) bindings[1]
                , (TextView) bindings[2]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the tag on the root layout; setRootTag then links this binding to the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs last, after every field is set, so hasPendingBindings stays true until the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // Only the id held in BR.viewModel is accepted. Any other id returns false
        // and leaves viewModel unchanged. A value of another type fails the cast.
        if (BR.viewModel == variableId) {
            setViewModel((NetworkErrorViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable NetworkErrorViewModel viewModel) {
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
            // Reading and clearing in one locked block means a flag set afterwards by
            // invalidateAll is kept for the next pass rather than lost.
            mDirtyFlags = 0;
        }
    }
}
