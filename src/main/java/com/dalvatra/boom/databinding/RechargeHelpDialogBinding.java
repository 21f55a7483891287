/*
 * Abstract base binding for the dialog_recharge_help layout. It holds public references to the
 * dialog's views and a bindable view model. Subclasses fill these through the protected
 * constructor after mapping the layout's views. The static bind and inflate methods hand the
 * layout id to ViewDataBinding, which builds the binding object, and the overloads without a
 * component use DataBindingUtil's default one.
 */
package com.dalvatra.boom.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvatra.boom.R;
import com.dalvatra.boom.viewmodel.RechargeHelpViewModel;

public abstract class RechargeHelpDialogBinding
  extends ViewDataBinding
{
  @NonNull
  public final ImageView backImage;
  /**
   * Nullable because one subclass passes null while the other passes the divider view from its
   * layout.
   */
  @Nullable
  public final View dividerView;
  @NonNull
  public final ConstraintLayout customerServiceEmailLayout;
  @NonNull
  public final TextView tvCustomerServiceEmail;
  @NonNull
  public final ImageView customerServiceTelephoneImage;
  @NonNull
  public final TextView customerServiceTelephoneDescriptionText;
  @NonNull
  public final TextView helpTitleText;
  @NonNull
  public final TextView tvVersionName;
  @NonNull
  public final ImageView customerServiceEmailImage;
  @NonNull
  public final ConstraintLayout customerServiceTelephoneLayout;
  @NonNull
  public final TextView customerServiceEmailDescriptionText;
  /**
   * Set only through the subclasses' setViewModel; read back through getViewModel.
   */
  @Bindable
  protected RechargeHelpViewModel viewModel;
  @NonNull
  public final TextView tvCustomerServiceTelephone;
  
  /**
   * Subclasses must pass views in exactly this parameter order, which differs from the field
   * order; a view swapped with another of the same type still compiles but ends up in the wrong
   * field.
   */
  protected RechargeHelpDialogBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout customerServiceEmailLayout, ConstraintLayout customerServiceTelephoneLayout, ImageView backImage, ImageView customerServiceEmailImage, ImageView customerServiceTelephoneImage, TextView tvCustomerServiceEmail, TextView customerServiceEmailDescriptionText, TextView tvCustomerServiceTelephone, TextView customerServiceTelephoneDescriptionText, TextView helpTitleText, TextView tvVersionName, View dividerView)
  {
    // localFieldCount is forwarded unchanged; the subclasses shown pass 0.
    super(bindingComponent, root, localFieldCount);
    this.customerServiceEmailLayout = customerServiceEmailLayout;
    this.customerServiceTelephoneLayout = customerServiceTelephoneLayout;
    this.backImage = backImage;
    this.customerServiceEmailImage = customerServiceEmailImage;
    this.customerServiceTelephoneImage = customerServiceTelephoneImage;
    this.tvCustomerServiceEmail = tvCustomerServiceEmail;
    this.customerServiceEmailDescriptionText = customerServiceEmailDescriptionText;
    this.tvCustomerServiceTelephone = tvCustomerServiceTelephone;
    this.customerServiceTelephoneDescriptionText = customerServiceTelephoneDescriptionText;
    this.helpTitleText = helpTitleText;
    this.tvVersionName = tvVersionName;
    this.dividerView = dividerView;
  }
  
  /**
   * Wraps a view already inflated from this layout rather than inflating a new one.
   */
  public static RechargeHelpDialogBinding bind(@NonNull View view)
  {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  
  @Deprecated
  public static RechargeHelpDialogBinding bind(@NonNull View view, @Nullable Object bindingComponent)
  {
    // The layout id is fixed here, so callers never pass it.
    return (RechargeHelpDialogBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.dialog_recharge_help);
  }
  
  @NonNull
  public static RechargeHelpDialogBinding inflate(@NonNull LayoutInflater inflater)
  {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  
  /**
   * root and attachToRoot behave as in LayoutInflater: root supplies layout parameters, and the
   * view is added to it only when attachToRoot is true.
   */
  @NonNull
  public static RechargeHelpDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot)
  {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  
  @Deprecated
  @NonNull
  public static RechargeHelpDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent)
  {
    return (RechargeHelpDialogBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_recharge_help, root, attachToRoot, bindingComponent);
  }
  
  @Deprecated
  @NonNull
  public static RechargeHelpDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent)
  {
    // Passing a null root and false means the inflated view has no parent, so the caller must add
    // binding.getRoot() to a container itself.
    return (RechargeHelpDialogBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_recharge_help, null, false, bindingComponent);
  }
  
  @Nullable
  public RechargeHelpViewModel getViewModel()
  {
    return this.viewModel;
  }
  
  /**
   * Each concrete subclass stores the model into the protected viewModel field.
   */
  public abstract void setViewModel(@Nullable RechargeHelpViewModel viewModel);
}
