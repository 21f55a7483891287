/*
 * Holds typed handles for the seven views of the verification code input dialog, plus a bindable
 * slot for a VerificationCodeInputModel. The static inflate overloads fill in the default binding
 * component when none is given. They then reach ViewDataBinding.inflateInternal with
 * R.layout.dialog_verification_code_input. The bind overloads chain the same way to
 * ViewDataBinding.bind. Subclasses pass the found views to the protected constructor and implement
 * setViewModel, and getViewModel later reads the field that method sets.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvatra.boom.R;
import com.dalvatra.boom.viewmodel.VerificationCodeInputModel;
import com.dalvatra.boom.widget.PasswordInputView;

/**
 * Abstract binding for R.layout.dialog_verification_code_input. Two concrete classes fill it:
 * DialogVerificationCodeInputBindingImpl and DialogVerificationCodeInputBindingLandImpl. Each view
 * field is final and set once, from the constructor.
 */
public abstract class DialogVerificationCodeInputBinding extends ViewDataBinding {
    @NonNull
    public final Button btnConfirm;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final LinearLayout llInputLine;

    /**
     * Typed as this program's PasswordInputView, so the layout view placed in this slot has to be
     * of that class or the subclass's cast fails.
     */
    @NonNull
    public final PasswordInputView piwVerificationCode;

    @NonNull
    public final TextView tvPhoneNumberFormat;

    @NonNull
    public final TextView tvResendVerificationCode;

    @NonNull
    public final TextView tvTitle;

    /**
     * Only subclasses write this field, through setViewModel; getViewModel returns it unchanged,
     * including null.
     */
    @Bindable
    protected VerificationCodeInputModel viewModel;

    protected DialogVerificationCodeInputBinding(Object bindingComponent, View root, int localFieldCount,
                                                 Button btnConfirm, ImageView ivBack, LinearLayout llInputLine, PasswordInputView piwVerificationCode
            , TextView tvPhoneNumberFormat, TextView tvResendVerificationCode, TextView tvTitle) {
        // The parent has to be built first. The seven view arguments are then stored in their
        // fields, each set once.
        super(bindingComponent, root, localFieldCount);
        this.btnConfirm = btnConfirm;
        this.ivBack = ivBack;
        this.llInputLine = llInputLine;
        this.piwVerificationCode = piwVerificationCode;
        this.tvPhoneNumberFormat = tvPhoneNumberFormat;
        this.tvResendVerificationCode = tvResendVerificationCode;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static DialogVerificationCodeInputBinding inflate(@NonNull LayoutInflater inflater) {
        // Goes through the two-argument overload, which inflates with a null root and attachToRoot
        // false, so the returned root is not attached to any parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogVerificationCodeInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                             boolean attachToRoot) {
        // Fills in the default component. With attachToRoot true, the inflated views are added to
        // root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogVerificationCodeInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                             boolean attachToRoot, @Nullable Object bindingComponent) {
        // Each inflate path ends here or in the overload below, both naming
        // R.layout.dialog_verification_code_input.
        return (DialogVerificationCodeInputBinding) ViewDataBinding.<DialogVerificationCodeInputBinding>inflateInternal(inflater, R.layout.dialog_verification_code_input, root,
                attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static DialogVerificationCodeInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (DialogVerificationCodeInputBinding) ViewDataBinding.<DialogVerificationCodeInputBinding>inflateInternal(inflater, R.layout.dialog_verification_code_input, null, false,
                bindingComponent);
    }

    public static DialogVerificationCodeInputBinding bind(@NonNull View view) {
        // For a view already inflated from this layout; uses the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogVerificationCodeInputBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (DialogVerificationCodeInputBinding) bind(bindingComponent, view, R.layout.dialog_verification_code_input);
    }


    /**
     * The concrete class decides how the model is kept; getViewModel only returns the field.
     */
    public abstract void setViewModel(@Nullable VerificationCodeInputModel viewModel);

    @Nullable
    public VerificationCodeInputModel getViewModel() {
        return viewModel;
    }
}
