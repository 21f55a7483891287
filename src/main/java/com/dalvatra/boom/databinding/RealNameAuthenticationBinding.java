/*
 * Concrete binding for the real-name authentication dialog layout. It maps six views into numbered
 * slots of a bindings array and hands them to DialogRealNameAuthenticationBinding. It keeps a
 * dirty-flag word under its own lock and accepts only the viewModel variable. The layout has no
 * binding expressions, so executeBindings only clears the flags, and the view model is stored
 * without any view being updated.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvatra.boom.BR;
import com.dalvatra.boom.R;
import com.dalvatra.boom.viewmodel.RealNameAuthenticationViewModel;

public class RealNameAuthenticationBinding
  extends DialogRealNameAuthenticationBinding
{
  @Nullable
  private static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS = null;
  @Nullable
  private static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();
  private long dirtyFlags = -1L;
  @NonNull
  private final ConstraintLayout rootLayout;
  
  static
  {
    VIEW_ID_MAP.put(R.id.tv_dialog_title, 1);
    VIEW_ID_MAP.put(R.id.iv_close, 2);
    VIEW_ID_MAP.put(R.id.tv_real_name_description, 3);
    VIEW_ID_MAP.put(R.id.et_real_name, 4);
    VIEW_ID_MAP.put(R.id.et_id_number, 5);
    VIEW_ID_MAP.put(R.id.btn_authentication, 6);
  }
  
  public RealNameAuthenticationBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root)
  {
    // 7 is the array length: slot 0 for the root plus slots 1 to 6 from VIEW_ID_MAP.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, INCLUDED_LAYOUTS, VIEW_ID_MAP));
  }
  
  private RealNameAuthenticationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
  {
    // Each cast index must match VIEW_ID_MAP, for example slot 6 is btn_authentication and is
    // passed first as the Button. A localFieldCount of 0 means no observable fields are tracked.
    super(bindingComponent, root, 0, (Button)bindings[6], (EditText)bindings[5], (EditText)bindings[4], (ImageView)bindings[2], (TextView)bindings[1], (TextView)bindings[3]);
    this.rootLayout = ((ConstraintLayout)bindings[0]);
    this.rootLayout.setTag(null);
    // Stores this binding as the root view's tag, so later binding lookups on that view find this
    // object.
    setRootTag(root);
    // Marks the binding dirty so the first rebind pass runs executeBindings once.
    invalidateAll();
  }
  
  @Override
  protected void executeBindings()
  {
    synchronized (this)
    {
      long dirtyFlags = this.dirtyFlags;
      // The flags are read and reset under the lock, so a concurrent invalidateAll is never lost;
      // the snapshot itself is not used further.
      this.dirtyFlags = 0L;
      return;
    }
  }
  
  @Override
  public boolean hasPendingBindings()
  {
    synchronized (this)
    {
      if (this.dirtyFlags != 0L) {
        return true;
      }
      return false;
    }
  }
  
  @Override
  public void invalidateAll()
  {
    synchronized (this)
    {
      // Bit 0x2 is the only flag this class sets; any nonzero value makes hasPendingBindings
      // return true until the next executeBindings.
      this.dirtyFlags = 2L;
    }
    requestRebind();
  }
  
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
  {
    // No observable fields are registered, so there is never a change to react to.
    return false;
  }
  
  @Override
  public void setViewModel(@Nullable RealNameAuthenticationViewModel viewModel)
  {
    // Only stores the reference; no rebind is requested, so no view changes here.
    this.mViewModel = viewModel;
  }
  
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)
  {
    boolean variableSet;
    // Only the variable id in BR.viewModel is accepted. Other ids return false so
    // the caller knows they were not taken.
    if (BR.viewModel == variableId)
    {
      setViewModel((RealNameAuthenticationViewModel)variable);
      variableSet = true;
    }
    else
    {
      variableSet = false;
    }
    return variableSet;
  }
}
