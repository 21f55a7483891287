/*
 * Implements the network-error binding: it maps the root and three id'd views into a four-slot
 * array and passes them to NetworkErrorBinding. A single dirtyFlags word, guarded by
 * synchronized(this), records whether a rebind is pending. The constructor ends with
 * invalidateAll, which sets the flags and requests a rebind. executeBindings clears them again.
 * Setting the view model just stores it, and no code here reads it back into the views.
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

public class NetworkErrorBindingImpl extends NetworkErrorBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids map to slots 1 to 3. Slot 0 holds the root ConstraintLayout, which has no entry here.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // Maps view ids to their slots in the bindings array
    static {
        sViewsWithIds.put(R.id.iv_network_error, 1);
        sViewsWithIds.put(R.id.tv_network_error_description, 2);
        sViewsWithIds.put(R.id.btn_retry, 3);
    }

    /**
     * The initial -1 is nonzero, so the binding reports pending work from the start. invalidateAll
     * then replaces it with 0x2.
     */
    private long dirtyFlags = -1;

    public NetworkErrorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root plus iv_network_error, tv_network_error_description and btn_retry.
        // For example, btn_retry goes to bindings[3], which becomes btnRetry.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private NetworkErrorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[3]
            , (android.support.constraint.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Removes the root layout's tag before setRootTag records this binding on the root.
        this.clNetworkError.setTag(null);
        setRootTag(root);
        // Comes after all view fields are set, so a rebind never sees a partly built binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True for any nonzero flag value. The flags return to zero only inside
            // executeBindings.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is handled. Other ids return false, and a wrongly typed
        // value throws ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((com.dalvatra.boom.viewmodel.NetworkErrorViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dalvatra.boom.viewmodel.NetworkErrorViewModel ViewModel) {
        this.viewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, since the constructor passed a local field count of 0, so field
        // changes never request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes and resets the flags atomically under the lock. The local copy is not used
        // further.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
