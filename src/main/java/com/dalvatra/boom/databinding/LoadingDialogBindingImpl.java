/*
 * Concrete binding for the loading dialog. It resolves the root and two id-bearing views into a
 * three-slot array, passes the progress bar and text view to the superclass, and keeps the root
 * itself. No fields are observed, so change tracking is a flag word that invalidateAll sets and
 * executeBindings clears. The only variable id accepted is BR.viewModel.
 */
package com.dalvatra.boom.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.dalvatra.boom.BR;
import com.dalvatra.boom.R;

public class LoadingDialogBindingImpl extends LoadingDialogBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;

    static {
        // The layout has no includes.
        sIncludes = null;
        // Slots 1 and 2 hold the progress bar and text. With the root at slot 0, mapBindings needs
        // three entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.pb_loading, 1);
        sViewsWithIds.put(R.id.tv_loading_content, 2);
    }

    /**
     * -1 makes pending work visible from construction. invalidateAll then sets 0x2.
     */
    private long mDirtyFlags = -1;

    public LoadingDialogBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    /**
     * No observed fields, so the count is 0. Slot 1 is the ProgressBar and slot 2 is the TextView.
     */
    private LoadingDialogBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ProgressBar) bindings[1]
                , (android.widget.TextView) bindings[2]
        );
        // The root stays in this class. Its tag is cleared after mapping has read it.
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * True whenever the flag word is nonzero. There are no includes to check.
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
     * Always false, as no field is registered.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Keeps the model without marking dirty or scheduling a rebind.
     */
    @Override
    public void setViewModel(@Nullable android.arch.lifecycle.ViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    /**
     * Zeroes the flags under the lock. No views are updated.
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
     * Returns true only for BR.viewModel. A non-ViewModel value fails at the cast, and other ids
     * return false.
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
