/*
 * Concrete binding for popup_window_loading, and the only binding here whose executeBindings
 * writes to a view. Whenever bit 0x2 is dirty, it hands R.drawable.anim_loading to
 * FrameAnimationBindings.setBackgroundRes for the animation view. The constructor's invalidateAll
 * sets exactly that bit, so the first pass after inflation applies the drawable. setViewModel only
 * stores the reference and schedules nothing.
 */
package com.dalvatra.boom.databinding;

import android.arch.lifecycle.ViewModel;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;

import com.dalvatra.boom.BR;
import com.dalvatra.boom.R;

public class PopupWindowLoadingBindingImpl extends PopupWindowLoadingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout mboundView0;

    static {
        sIncludes = null;
        // With no id table, mapBindings fills slot 1 from the layout's binding tags rather than
        // from view ids.
        sViewsWithIds = null;
    }

    public PopupWindowLoadingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root and the animation view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private PopupWindowLoadingBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.dalvatra.boom.widget.MyFrameAnimationView) bindings[1]
        );
        // Clears the tag mapBindings used to locate this view, as is done for the root next.
        this.frameAnimationView.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(@Nullable ViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Worked case: after the constructor, dirtyFlags is 2, so 2 & 0x2 is nonzero and both
        // blocks run. A later pass with flags 0 skips both blocks and leaves the background as it
        // is.
        int viewModelFrameAnimationViewBackgroundRes = 0;

        if ((dirtyFlags & 0x2L) != 0) {



                viewModelFrameAnimationViewBackgroundRes = R.drawable.anim_loading;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            FrameAnimationBindings.setBackgroundRes(this.frameAnimationView, viewModelFrameAnimationViewBackgroundRes);
        }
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
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((ViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
