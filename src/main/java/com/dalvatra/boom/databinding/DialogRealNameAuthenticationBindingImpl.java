/*
 * Concrete binding for the real-name authentication dialog. The constructor maps the layout's
 * tagged views into a seven-slot array, hands the six child views to the parent and schedules a
 * first rebind. Dirty flags kept under the object lock record whether a rebind is pending.
 * setViewModel only stores the reference, and executeBindings clears the flags without writing to
 * any view.
 */
package com.dalvatra.boom.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.dalvatra.boom.BR;
import com.dalvatra.boom.R;
import com.dalvatra.boom.viewmodel.RealNameAuthenticationViewModel;

public class DialogRealNameAuthenticationBindingImpl extends DialogRealNameAuthenticationBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the bindings array; slot 0 is reserved for the root, so
        // the children are numbered 1 to 6.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_dialog_title, 1);
        sViewsWithIds.put(R.id.iv_close, 2);
        sViewsWithIds.put(R.id.tv_real_name_description, 3);
        sViewsWithIds.put(R.id.et_real_name, 4);
        sViewsWithIds.put(R.id.et_id_number, 5);
        sViewsWithIds.put(R.id.btn_authentication, 6);
    }

    @NonNull
    private final android.support.constraint.ConstraintLayout mRootLayout;

    private long mDirtyFlags = -1;

    public DialogRealNameAuthenticationBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree and returns 7 slots: the root plus the six ids
        // registered above.
        this(bindingComponent, root, android.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private DialogRealNameAuthenticationBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast reads the slot assigned above, for example bindings[6] is btn_authentication
        // and bindings[1] is tv_dialog_title. The 0 passed before them means no observable fields
        // are tracked.
        super(bindingComponent, root, 0
                , (android.widget.Button) bindings[6]
                , (android.widget.EditText) bindings[5]
                , (android.widget.EditText) bindings[4]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[3]
        );
        this.mRootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        // Clears the root's tag once mapping is done; setRootTag then links this binding to the
        // root view.
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets one dirty bit, so hasPendingBindings reports true until executeBindings resets
            // the flags to 0.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the viewModel variable is accepted; any other id returns false, so callers know it
        // was not set.
        if (BR.viewModel == variableId) {
            setViewModel((RealNameAuthenticationViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable RealNameAuthenticationViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Reading and zeroing the flags under the lock ends the pending state; a later
            // invalidateAll sets them again.
            mDirtyFlags = 0;
        }
    }
}
