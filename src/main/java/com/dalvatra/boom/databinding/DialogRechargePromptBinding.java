/*
 * Declares typed view handles and a bindable model slot for R.layout.dialog_recharge_prompt, with
 * static factories that either inflate that layout or wrap a view already inflated from it. Every
 * inflate and bind overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * this layout id. DataBindingUtil.getDefaultComponent is filled in when no component is passed. A
 * subclass hands the found views to the protected constructor and implements setViewModel.
 * getViewModel reads back whatever that subclass stored in the shared viewModel field.
 */
package com.dalvatra.boom.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.dalvatra.boom.R;
import com.dalvatra.boom.viewmodel.NetworkErrorViewModel;

public abstract class DialogRechargePromptBinding extends ViewDataBinding {
    @NonNull
    public final Button btnConfirm;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvRechargePrompt;
    /**
     * Only subclasses write this field, through setViewModel; getViewModel returns it unchanged,
     * including null.
     */
    @Bindable
    protected NetworkErrorViewModel viewModel;

    protected DialogRechargePromptBinding(Object _bindingComponent, View _root, int _localFieldCount,Button btnConfirm, TextView tvTitle,
                                          TextView tvRechargePrompt) {
        // The parent constructor has to run before the final view fields are assigned. The three
        // views are then kept as handed in: button, title, prompt text.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnConfirm = btnConfirm;
        this.tvTitle = tvTitle;
        this.tvRechargePrompt=tvRechargePrompt;
    }

    //bind layout, return object
    @NonNull
    public static DialogRechargePromptBinding inflate(@NonNull LayoutInflater inflater) {
        // Goes through the two-argument overload below, which inflates with a null root and
        // attachToRoot false, so the returned root has no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    //bind package parent layout, return object
    @NonNull
    public static DialogRechargePromptBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                      boolean attachToRoot) {
        // Fills in the default component. With attachToRoot true, the inflated views are added to
        // root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogRechargePromptBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                      boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates R.layout.dialog_recharge_prompt under the given parent and returns its binding.
        return (DialogRechargePromptBinding) ViewDataBinding.<DialogRechargePromptBinding>inflateInternal(inflater, R.layout.dialog_recharge_prompt, root,
                attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static DialogRechargePromptBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (DialogRechargePromptBinding) ViewDataBinding.<DialogRechargePromptBinding>inflateInternal(inflater, R.layout.dialog_recharge_prompt, null, false,
                bindingComponent);
    }

    //bind view
    public static DialogRechargePromptBinding bind(@NonNull View view) {
        // Wraps a view already inflated from dialog_recharge_prompt, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogRechargePromptBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Hands the view and this layout id to ViewDataBinding.bind; the cast assumes the result
        // is this binding type.
        return (DialogRechargePromptBinding)bind(bindingComponent, view, R.layout.dialog_recharge_prompt);
    }


    /**
     * The implementation decides how the model is kept; getViewModel only returns the field.
     */
    public abstract void setViewModel(@Nullable NetworkErrorViewModel viewModel);

    @Nullable
    public NetworkErrorViewModel getViewModel() {
        return viewModel;
    }
}
