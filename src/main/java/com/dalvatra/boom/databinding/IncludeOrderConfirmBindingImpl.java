/*
 * Concrete binding for include_order_confirm that only looks up views. It maps four slots from the
 * root, casts them into the parent's fields and marks a pending rebind. The dirty flags shared by
 * invalidateAll, hasPendingBindings and executeBindings are guarded by this object's lock.
 * executeBindings clears those flags without writing to any view. setVariable accepts every id
 * without storing anything.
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
import android.widget.TextView;

import com.dalvatra.boom.R;

public class IncludeOrderConfirmBindingImpl extends IncludeOrderConfirmBinding {

    // _all_ included layouts
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The id R.id.iv_order_loading lands in slot 1, which the constructor passes as ivLoading. The
     * field name does not follow the id.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_order_loading, 1);
        sViewsWithIds.put(R.id.tv_order_loading_description, 2);
        sViewsWithIds.put(R.id.btn_back_game, 3);
    }

    /**
     * Overwritten by invalidateAll during construction; nonzero means pending.
     */
    private long mDirtyFlags = -1L;

    public IncludeOrderConfirmBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root in slot 0 and the three mapped ids in slots 1 to 3.
        this(bindingComponent, root,
                ViewDataBinding.<Object[]>mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private IncludeOrderConfirmBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root, becomes the public clConfirmOrder field, so the setTag call below runs on
        // the root.
        super(bindingComponent, root, 0
                , (Button) bindings[3]
                , (ConstraintLayout) bindings[0]
                , (ImageView) bindings[1]
                , (TextView) bindings[2]);
        this.clConfirmOrder.setTag(null);
        setRootTag(root);
        // Last step of construction, run after every field is assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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
        // Reports success for every id and value without storing either.
        return true;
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
            // Clearing under the lock makes hasPendingBindings return false afterwards, until
            // invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
}
