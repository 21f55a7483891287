/*
 * Concrete binding for activity_web_external_link. The public constructor has
 * ViewDataBinding.mapBindings walk the root and collect views into a nine-slot array: slot 0 holds
 * the root ConstraintLayout, and slots 1 to 8 are placed by the id table built in the static
 * block. The private constructor casts those slots into the parent's fields, tags the root with
 * this binding and marks the binding dirty. This binding holds no variables, so the dirty flag
 * only drives hasPendingBindings, and executeBindings clears it without writing to any view.
 */
package com.dalvatra.boom.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;

import com.dalvatra.boom.R;

public class ActivityWebExternalLinkBindingImpl extends ActivityWebExternalLinkBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout mboundView0;

    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. For example, R.id.web_view goes to
        // slot 4, which the constructor passes on as the WebView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_web_title, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.view_divider_title, 3);
        sViewsWithIds.put(R.id.web_view, 4);
        sViewsWithIds.put(R.id.ll_wait, 5);
        sViewsWithIds.put(R.id.iv_order_loading, 6);
        sViewsWithIds.put(R.id.tv_order_loading_description, 7);
        sViewsWithIds.put(R.id.pb_loading, 8);
    }

    public ActivityWebExternalLinkBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The nine slots are the root plus the eight ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ActivityWebExternalLinkBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[2]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.LinearLayout) bindings[5]
                , (android.widget.ProgressBar) bindings[8]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[1]
                , (android.view.View) bindings[3]
                , (android.webkit.WebView) bindings[4]
        );
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        // Clears the tag on the root view that mapBindings read, before setRootTag stores this
        // binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty flag to 1 and requests a rebind, so a first pass is scheduled.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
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
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports every variable id as set while storing nothing, since this class has no variable
        // fields.
        boolean variableSet = true;
        return variableSet;
    }
}
