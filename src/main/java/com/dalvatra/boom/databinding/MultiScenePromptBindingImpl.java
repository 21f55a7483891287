/*
 * Implements the multi-scene prompt binding: it finds the six views by slot, passes them to
 * MultiScenePromptBinding, and tracks pending work in one dirtyFlags word. The constructor maps
 * the views, tags the root, and then calls invalidateAll, which marks the binding dirty and asks
 * for a rebind. executeBindings later reads and clears the flags under the same lock. setViewModel
 * only stores the reference, and no code here reads the model, so setting it changes no view.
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

public class MultiScenePromptBindingImpl extends MultiScenePromptBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 0 has no entry because the root layout is taken from bindings[0]. The listed ids fill
     * slots 1 to 5.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // Maps view ids to their slots in the bindings array
    static {
        sViewsWithIds.put(R.id.tv_prompt_title, 1);
        sViewsWithIds.put(R.id.tv_prompt_info, 2);
        sViewsWithIds.put(R.id.btn_cancel, 3);
        sViewsWithIds.put(R.id.view_middle, 4);
        sViewsWithIds.put(R.id.btn_confirm, 5);
    }

    /**
     * Starts at -1, with every bit set, so the binding counts as pending even before the
     * constructor's invalidateAll overwrites it. It is read and written only inside
     * synchronized(this).
     */
    private long dirtyFlags = -1;

    public MultiScenePromptBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 6 is the bindings array length: the root in slot 0 plus the five mapped ids. For
        // example, btn_cancel lands in bindings[3] and becomes btnCancel.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private MultiScenePromptBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[5]
            , (android.support.constraint.ConstraintLayout) bindings[0]
            , (com.dalvatra.boom.widget.FullUrlTextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[4]
            );
        // Clears the root layout's tag before setRootTag stores this binding on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs last, so that the rebind it schedules finds every view field already assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        // Only schedules executeBindings and does not run it now, so hasPendingBindings stays true
        // until that pass runs.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, whether the initial -1 or the 0x2 from
            // invalidateAll. Only executeBindings resets it to zero.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the id BR.viewModel is accepted. Any other id returns false and
        // changes nothing. A value of the wrong type throws ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((com.dalvatra.boom.viewmodel.PromptViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dalvatra.boom.viewmodel.PromptViewModel ViewModel) {
        this.viewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because the constructor registered zero local fields, so no observed field
        // can trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and zeroes the flags under the lock, so a later hasPendingBindings returns false.
        // The copied value is not used afterwards.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
