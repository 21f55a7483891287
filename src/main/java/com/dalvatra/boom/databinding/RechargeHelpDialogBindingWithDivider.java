/*
 * Binding for the recharge help dialog layout that also has a title divider. It maps twelve views,
 * the divider in slot 3, into a thirteen-slot bindings array whose slot 0 is the root. It hands
 * them all, including dividerView, to RechargeHelpDialogBinding. Rebinding works as in the variant
 * without a divider: flag 0x2 causes the root background to be chosen from the screen orientation
 * at that moment. The view model is only stored.
 */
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
import com.dalvatra.boom.BR;
import com.dalvatra.boom.R;
import com.dalvatra.boom.viewmodel.RechargeHelpViewModel;

public class RechargeHelpDialogBindingWithDivider
  extends RechargeHelpDialogBinding
{
  @Nullable
  private static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS = null;
  /**
   * View ids map to slots 1 to 12; inserting the divider at 3 shifts every later view one slot up
   * from the variant without a divider.
   */
  @Nullable
  private static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();
  private long dirtyFlags = -1L;
  @NonNull
  private final ConstraintLayout rootLayout;
  
  static
  {
    VIEW_ID_MAP.put(R.id.tv_help_title, 1);
    VIEW_ID_MAP.put(R.id.iv_back, 2);
    VIEW_ID_MAP.put(R.id.view_divider_title, 3);
    VIEW_ID_MAP.put(R.id.cl_customer_service_telephone, 4);
    VIEW_ID_MAP.put(R.id.iv_customer_service_telephone, 5);
    VIEW_ID_MAP.put(R.id.tv_customer_service_telephone_description, 6);
    VIEW_ID_MAP.put(R.id.tv_customer_service_telephone, 7);
    VIEW_ID_MAP.put(R.id.cl_customer_service_email, 8);
    VIEW_ID_MAP.put(R.id.iv_customer_service_email, 9);
    VIEW_ID_MAP.put(R.id.tv_customer_service_email_description, 10);
    VIEW_ID_MAP.put(R.id.tv_customer_service_email, 11);
    VIEW_ID_MAP.put(R.id.tv_version_name, 12);
  }
  
  public RechargeHelpDialogBindingWithDivider(@Nullable DataBindingComponent bindingComponent, @NonNull View root)
  {
    // 13 slots: the root at index 0 plus the twelve ids in VIEW_ID_MAP.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, INCLUDED_LAYOUTS, VIEW_ID_MAP));
  }
  
  private RechargeHelpDialogBindingWithDivider(DataBindingComponent bindingComponent, View root, Object[] bindings)
  {
    // Indexes must match VIEW_ID_MAP here, not the other variant's map, for example email layout
    // is slot 8 and telephone layout slot 4; slot 3 is passed as the plain dividerView.
    super(bindingComponent, root, 0, (ConstraintLayout)bindings[8], (ConstraintLayout)bindings[4], (ImageView)bindings[2], (ImageView)bindings[9], (ImageView)bindings[5], (TextView)bindings[11], (TextView)bindings[10], (TextView)bindings[7], (TextView)bindings[6], (TextView)bindings[1], (TextView)bindings[12], (View)bindings[3]);
    this.rootLayout = ((ConstraintLayout)bindings[0]);
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Sets flag 0x2 and schedules a rebind, so the orientation background is applied on the first
    // pass.
    invalidateAll();
  }
  
  @Override
  protected void executeBindings()
  {
    long dirtyFlags;
    synchronized (this)
    {
      dirtyFlags = this.dirtyFlags;
      // The flags are copied and cleared together under the lock; flags set later are handled by
      // the next pass.
      this.dirtyFlags = 0L;
    }
    Drawable background = null;
    // Only bit 0x2 leads to work. For example, after invalidateAll the flags are 2, so changed is
    // 2 and the background is computed.
    long changed = dirtyFlags & 0x2;
    if (changed != 0L)
    {
      // The orientation is read only here, so a later rotation changes the background only after
      // another invalidateAll.
      boolean landscape = ScreenUtils.isLandscape();
      if (changed != 0L) {
        // Bits 8 and 4 mark the orientation branch in the local copy only; the stored flags stay
        // 0.
        dirtyFlags |= (landscape ? 8L : 4L);
      }
      ConstraintLayout backgroundView;
      int backgroundRes;
      // The dialog background depends on the screen orientation
      if (landscape)
      {
        backgroundView = this.rootLayout;
        backgroundRes = R.drawable.shape_dialog_background_help_landscape;
      }
      else
      {
        backgroundView = this.rootLayout;
        backgroundRes = R.drawable.shape_dialog_background_help;
      }
      // The drawable is looked up through the root layout's context.
      background = getDrawableFromResource(backgroundView, backgroundRes);
    }
    if ((dirtyFlags & 0x2) != 0L) {
      // Same condition as the block above, so background has always been assigned when this runs.
      ViewBindingAdapter.setBackground(this.rootLayout, background);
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
      // Only bit 0x2 is used; hasPendingBindings stays true until executeBindings resets the
      // flags.
      this.dirtyFlags = 2L;
    }
    requestRebind();
  }
  
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
  {
    // No observable fields are registered, so no field change ever requests a rebind.
    return false;
  }
  
  @Override
  public void setViewModel(@Nullable RechargeHelpViewModel viewModel)
  {
    // Stored without requesting a rebind; executeBindings does not read it.
    this.viewModel = viewModel;
  }
  
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)
  {
    boolean variableSet;
    // Only the id in BR.viewModel is accepted; other ids return false.
    if (BR.viewModel == variableId)
    {
      setViewModel((RechargeHelpViewModel)variable);
      variableSet = true;
    }
    else
    {
      variableSet = false;
    }
    return variableSet;
  }
}
