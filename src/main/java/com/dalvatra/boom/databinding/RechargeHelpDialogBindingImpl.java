package com.dalvatra.boom.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.dalvatra.boom.R;
import com.dalvatra.boom.StatusHolder;
import com.dalvatra.boom.viewmodel.RechargeHelpViewModel;

/**
 * Binding for the layout variant without a divider; it sets the dialog background by orientation.
 */
public class RechargeHelpDialogBindingImpl
  extends RechargeHelpDialogBinding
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
    VIEW_ID_MAP.put(R.id.tv_help_title, 1);
    VIEW_ID_MAP.put(R.id.iv_back, 2);
    VIEW_ID_MAP.put(R.id.cl_customer_service_telephone, 3);
    VIEW_ID_MAP.put(R.id.iv_customer_service_telephone, 4);
    VIEW_ID_MAP.put(R.id.tv_customer_service_telephone_description, 5);
    VIEW_ID_MAP.put(R.id.tv_customer_service_telephone, 6);
    VIEW_ID_MAP.put(R.id.cl_customer_service_email, 7);
    VIEW_ID_MAP.put(R.id.iv_customer_service_email, 8);
    VIEW_ID_MAP.put(R.id.tv_customer_service_email_description, 9);
    VIEW_ID_MAP.put(R.id.tv_customer_service_email, 10);
    VIEW_ID_MAP.put(R.id.tv_version_name, 11);
  }
  
  public RechargeHelpDialogBindingImpl(@Nullable DataBindingComponent paramDataBindingComponent, @NonNull View paramView)
  {
    this(paramDataBindingComponent, paramView, mapBindings(paramDataBindingComponent, paramView, 12, INCLUDED_LAYOUTS, VIEW_ID_MAP));
  }
  
  private RechargeHelpDialogBindingImpl(DataBindingComponent paramDataBindingComponent, View paramView, Object[] paramArrayOfObject)
  {
    // Passes null for the divider, which this layout does not have. Argument order must follow the
    // base constructor.
    super(paramDataBindingComponent, paramView, 0, (ConstraintLayout)paramArrayOfObject[7], (ConstraintLayout)paramArrayOfObject[3], (ImageView)paramArrayOfObject[2], (ImageView)paramArrayOfObject[8], (ImageView)paramArrayOfObject[4], (TextView)paramArrayOfObject[10], (TextView)paramArrayOfObject[9], (TextView)paramArrayOfObject[6], (TextView)paramArrayOfObject[5], (TextView)paramArrayOfObject[1], (TextView)paramArrayOfObject[11], null);
    this.rootLayout = ((ConstraintLayout)paramArrayOfObject[0]);
    this.rootLayout.setTag(null);
    setRootTag(paramView);
    invalidateAll();
  }
  
  @Override
  protected void executeBindings()
  {
    long l;
    synchronized (this)
    {
      // Flags are copied and cleared under the lock so changes made during binding are kept for
      // the next pass.
      l = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    Drawable localDrawable = null;
    long changed = l & 0x2;
    if (changed != 0L)
    {
      // Orientation is read only when bit 2 is set, so a rotation shows only after invalidateAll
      // runs again.
      boolean bool = ScreenUtils.isLandscape();
      if (changed != 0L) {
        // Bits 8 and 4 record locally which background was chosen.
        l |= (bool ? 8L : 4L);
      }
      ConstraintLayout localConstraintLayout;
      int backgroundRes;
      // The dialog background depends on the screen orientation
      if (bool)
      {
        localConstraintLayout = this.rootLayout;
        backgroundRes = R.drawable.shape_dialog_background_help_landscape;
      }
      else
      {
        localConstraintLayout = this.rootLayout;
        backgroundRes = R.drawable.shape_dialog_background_help;
      }
      localDrawable = getDrawableFromResource(localConstraintLayout, backgroundRes);
    }
    if ((l & 0x2) != 0L) {
      ViewBindingAdapter.setBackground(this.rootLayout, localDrawable);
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
      // Bit 2 drives the background update in executeBindings.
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
  public void setViewModel(@Nullable RechargeHelpViewModel paramRechargeHelpViewModel)
  {
    // Only stores the model; the background does not depend on it.
    this.viewModel = paramRechargeHelpViewModel;
  }
  
  @Override
  public boolean setVariable(int paramInt, @Nullable Object paramObject)
  {
    boolean bool;
    // Only the id in StatusHolder.defaultStatus is accepted; other ids return false.
    if (StatusHolder.defaultStatus == paramInt)
    {
      setViewModel((RechargeHelpViewModel)paramObject);
      bool = true;
    }
    else
    {
      bool = false;
    }
    return bool;
  }
}
