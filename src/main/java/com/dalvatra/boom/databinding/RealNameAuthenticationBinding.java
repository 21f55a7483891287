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

import com.dalvatra.boom.R;
import com.dalvatra.boom.StatusHolder;
import com.dalvatra.boom.viewmodel.RealNameAuthenticationViewModel;

/**
 * Binding for the real-name dialog. It binds no expressions, so a rebind only clears the dirty
 * flags.
 */
public class RealNameAuthenticationBinding
  extends DialogRealNameAuthenticationBinding
{
  @Nullable
  private static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS = null;
  @Nullable
  private static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();
  /**
   * -1 sets every bit, so the first pass counts as fully dirty.
   */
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
  
  public RealNameAuthenticationBinding(@Nullable DataBindingComponent paramDataBindingComponent, @NonNull View paramView)
  {
    this(paramDataBindingComponent, paramView, mapBindings(paramDataBindingComponent, paramView, 7, INCLUDED_LAYOUTS, VIEW_ID_MAP));
  }
  
  private RealNameAuthenticationBinding(DataBindingComponent paramDataBindingComponent, View paramView, Object[] paramArrayOfObject)
  {
    // The casts rely on the slot numbers in VIEW_ID_MAP; a renumbered view must be changed in both
    // places.
    super(paramDataBindingComponent, paramView, 0, (Button)paramArrayOfObject[6], (EditText)paramArrayOfObject[5], (EditText)paramArrayOfObject[4], (ImageView)paramArrayOfObject[2], (TextView)paramArrayOfObject[1], (TextView)paramArrayOfObject[3]);
    this.rootLayout = ((ConstraintLayout)paramArrayOfObject[0]);
    this.rootLayout.setTag(null);
    setRootTag(paramView);
    invalidateAll();
  }
  
  @Override
  protected void executeBindings()
  {
    synchronized (this)
    {
      long l = this.dirtyFlags;
      this.dirtyFlags = 0L;
      // No views depend on variables, so nothing is set.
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
      // Bit 2 is the only flag this binding uses.
      this.dirtyFlags = 2L;
    }
    requestRebind();
  }
  
  @Override
  protected boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2)
  {
    return false;
  }
  
  @Override
  public void setViewModel(@Nullable RealNameAuthenticationViewModel paramRealNameAuthenticationViewModel)
  {
    // Only stores the model; no rebind is requested, since nothing reads it.
    this.mViewModel = paramRealNameAuthenticationViewModel;
  }
  
  @Override
  public boolean setVariable(int paramInt, @Nullable Object paramObject)
  {
    boolean bool;
    // Only the variable id in StatusHolder.defaultStatus is accepted. Other ids return false so
    // the caller knows they were not taken.
    if (StatusHolder.defaultStatus == paramInt)
    {
      setViewModel((RealNameAuthenticationViewModel)paramObject);
      bool = true;
    }
    else
    {
      bool = false;
    }
    return bool;
  }
}
