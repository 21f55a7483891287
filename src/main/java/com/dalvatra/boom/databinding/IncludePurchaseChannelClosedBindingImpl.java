/*
 * Concrete binding for include_purchase_channel_closed that only looks up views. It maps four
 * slots from the root, casts them into the parent's fields and marks a pending rebind. The dirty
 * flags are shared by invalidateAll, hasPendingBindings and executeBindings under this object's
 * lock. executeBindings clears them without updating any view. setVariable reports success for any
 * id.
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

public class IncludePurchaseChannelClosedBindingImpl extends IncludePurchaseChannelClosedBinding {

    // _all_ included layouts
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 3 are per id. With the root in slot 0, that makes the four slots given to
     * mapBindings.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_order_loading, 1);
        sViewsWithIds.put(R.id.tv_purchase_channel_description, 2);
        sViewsWithIds.put(R.id.btn_back_game, 3);
    }

    /**
     * invalidateAll replaces this during construction; any nonzero value counts as pending.
     */
    private long mDirtyFlags = -1L;

    public IncludePurchaseChannelClosedBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // No included layouts are mapped, as sIncludes is null.
        this(bindingComponent, root,
                ViewDataBinding.<Object[]>mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private IncludePurchaseChannelClosedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root, becomes clChannelClosed, which the setTag call below relies on.
        super(bindingComponent, root, 0
                , (Button) bindings[3]
                , (ConstraintLayout) bindings[0]
                , (ImageView) bindings[1]
                , (TextView) bindings[2]);
        // Removes the root's tag before setRootTag links this binding to the root.
        this.clChannelClosed.setTag(null);
        setRootTag(root);
        // Called after all fields are set, so the scheduled rebind sees a complete object.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports success for every id and value and stores neither.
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
            // Reading and clearing under one lock means a flag set later is kept for the next
            // pass.
            mDirtyFlags = 0;
        }
    }
}
