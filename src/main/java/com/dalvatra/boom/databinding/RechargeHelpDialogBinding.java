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

/**
 * Base binding for dialog_recharge_help. Subclasses pass the views to the constructor in the
 * parameter order, email layout before telephone layout.
 */
public abstract class RechargeHelpDialogBinding
  extends ViewDataBinding
{
  @NonNull
  public final ImageView backImage;
  /**
   * Nullable because one layout variant has no divider and passes null.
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
  @Bindable
  protected RechargeHelpViewModel viewModel;
  @NonNull
  public final TextView tvCustomerServiceTelephone;
  
  protected RechargeHelpDialogBinding(Object paramObject, View paramView, int paramInt, ConstraintLayout paramConstraintLayout1, ConstraintLayout paramConstraintLayout2, ImageView paramImageView1, ImageView paramImageView2, ImageView paramImageView3, TextView paramTextView1, TextView paramTextView2, TextView paramTextView3, TextView paramTextView4, TextView paramTextView5, TextView paramTextView6, View paramView1)
  {
    super(paramObject, paramView, paramInt);
    this.customerServiceEmailLayout = paramConstraintLayout1;
    this.customerServiceTelephoneLayout = paramConstraintLayout2;
    this.backImage = paramImageView1;
    this.customerServiceEmailImage = paramImageView2;
    this.customerServiceTelephoneImage = paramImageView3;
    this.tvCustomerServiceEmail = paramTextView1;
    this.customerServiceEmailDescriptionText = paramTextView2;
    this.tvCustomerServiceTelephone = paramTextView3;
    this.customerServiceTelephoneDescriptionText = paramTextView4;
    this.helpTitleText = paramTextView5;
    this.tvVersionName = paramTextView6;
    this.dividerView = paramView1;
  }
  
  /**
   * Binds an already inflated view with the default binding component.
   */
  public static RechargeHelpDialogBinding bind(@NonNull View paramView)
  {
    return bind(paramView, DataBindingUtil.getDefaultComponent());
  }
  
  @Deprecated
  public static RechargeHelpDialogBinding bind(@NonNull View paramView, @Nullable Object paramObject)
  {
    return (RechargeHelpDialogBinding)ViewDataBinding.bind(paramObject, paramView, R.layout.dialog_recharge_help);
  }
  
  @NonNull
  public static RechargeHelpDialogBinding inflate(@NonNull LayoutInflater paramLayoutInflater)
  {
    return inflate(paramLayoutInflater, DataBindingUtil.getDefaultComponent());
  }
  
  @NonNull
  public static RechargeHelpDialogBinding inflate(@NonNull LayoutInflater paramLayoutInflater, @Nullable ViewGroup paramViewGroup, boolean paramBoolean)
  {
    return inflate(paramLayoutInflater, paramViewGroup, paramBoolean, DataBindingUtil.getDefaultComponent());
  }
  
  @Deprecated
  @NonNull
  public static RechargeHelpDialogBinding inflate(@NonNull LayoutInflater paramLayoutInflater, @Nullable ViewGroup paramViewGroup, boolean paramBoolean, @Nullable Object paramObject)
  {
    return (RechargeHelpDialogBinding)ViewDataBinding.inflateInternal(paramLayoutInflater, R.layout.dialog_recharge_help, paramViewGroup, paramBoolean, paramObject);
  }
  
  @Deprecated
  @NonNull
  public static RechargeHelpDialogBinding inflate(@NonNull LayoutInflater paramLayoutInflater, @Nullable Object paramObject)
  {
    // Inflates with no parent and without attaching.
    return (RechargeHelpDialogBinding)ViewDataBinding.inflateInternal(paramLayoutInflater, R.layout.dialog_recharge_help, null, false, paramObject);
  }
  
  @Nullable
  public RechargeHelpViewModel getViewModel()
  {
    return this.viewModel;
  }
  
  public abstract void setViewModel(@Nullable RechargeHelpViewModel paramRechargeHelpViewModel);
}
