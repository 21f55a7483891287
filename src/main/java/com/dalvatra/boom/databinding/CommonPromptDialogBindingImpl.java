/*
 * Concrete binding for the common prompt dialog. It maps the root and five id-bearing views into a
 * six-slot array and passes them to the superclass, with the root becoming its rootView field. It
 * observes no fields, so change tracking is one flag word that invalidateAll sets and
 * executeBindings clears. The only variable id it accepts is BR.viewModel, which goes to
 * setPromptViewModel.
 */
package com.dalvatra.boom.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.dalvatra.boom.BR;
import com.dalvatra.boom.R;

public class CommonPromptDialogBindingImpl extends CommonPromptDialogBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // The layout has no includes.
        sIncludes = null;
        // Fills slots 1 to 5. Slot 0 is the root, which is why mapBindings is asked for six
        // entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_prompt_title, 1);
        sViewsWithIds.put(R.id.tv_prompt_info, 2);
        sViewsWithIds.put(R.id.btn_cancel, 3);
        sViewsWithIds.put(R.id.view_middle, 4);
        sViewsWithIds.put(R.id.btn_confirm, 5);
    }

    /**
     * Starts as -1, so the binding reports pending work from construction. The constructor's
     * invalidateAll then sets 0x2.
     */
    private long mDirtyFlags = -1;

    public CommonPromptDialogBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    /**
     * The local field count is 0 because no observable is tracked. The argument order follows the
     * superclass: slot 3 is cancel, 5 is confirm and 0 is the root.
     */
    private CommonPromptDialogBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.Button) bindings[3]
                , (android.widget.Button) bindings[5]
                , (android.support.constraint.ConstraintLayout) bindings[0]
                , (com.dalvatra.boom.widget.FullUrlTextView) bindings[2]
                , (android.widget.TextView) bindings[1]
                , (android.view.View) bindings[4]
        );
        // Clears the root's tag once mapping has read it.
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * True only while the flag word is nonzero. There are no includes to consult.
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
     * Returns false for every input, since no field is registered.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Stores the model without marking anything dirty or requesting a rebind.
     */
    @Override
    public void setPromptViewModel(@Nullable com.dalvatra.boom.viewmodel.PromptViewModel PromptViewModel) {
        this.mPromptViewModel = PromptViewModel;
    }

    /**
     * Reads and zeroes the flags under the lock. No view updates follow.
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
     * The key checked is BR.viewModel. Any other id returns false, and a value that is not a
     * PromptViewModel fails at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setPromptViewModel((com.dalvatra.boom.viewmodel.PromptViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
