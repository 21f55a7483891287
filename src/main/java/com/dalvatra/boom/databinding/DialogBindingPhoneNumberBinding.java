/*
 * Gives typed access to the views of dialog_binding_phone_number: two Buttons, an EditText, two
 * ImageViews and two TextViews, plus a nullable viewModel variable. The inflate and bind overloads
 * resolve to ViewDataBinding's inflateInternal or bind with that layout id and cast the result to
 * this type. The shorter overloads supply DataBindingUtil's default component. setViewModel is
 * left to the concrete subclass, which decides whether setting it schedules a rebind, while
 * getViewModel reads the shared protected field.
 */
package com.dalvatra.boom.databinding;

import android.arch.lifecycle.ViewModel;
import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvatra.boom.R;

public abstract class DialogBindingPhoneNumberBinding extends ViewDataBinding {
    @NonNull
    public final Button btnDelete;
    @NonNull
    public final Button btnVerificationCode;
    @NonNull
    public final EditText etPhoneNumber;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final ImageView ivLogo;
    @NonNull
    public final TextView tvBindingPhoneNumberDescription;
    @NonNull
    public final TextView tvTitle;
    @Bindable
    protected ViewModel viewModel;

    /**
     * Only stores the views. It is protected, so only a subclass that has mapped the layout can
     * supply them.
     */
    protected DialogBindingPhoneNumberBinding(Object _bindingComponent, View _root, int _localFieldCount
            , Button btnDelete
            , Button btnVerificationCode
            , EditText etPhoneNumber
            , ImageView ivClose
            , ImageView ivLogo
            , TextView tvBindingPhoneNumberDescription
            , TextView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnDelete = btnDelete;
        this.btnVerificationCode = btnVerificationCode;
        this.etPhoneNumber = etPhoneNumber;
        this.ivClose = ivClose;
        this.ivLogo = ivLogo;
        this.tvBindingPhoneNumberDescription = tvBindingPhoneNumberDescription;
        this.tvTitle = tvTitle;
    }

    public abstract void setViewModel(@Nullable ViewModel viewModel);

    @Nullable
    public ViewModel getViewModel() {
        // Returns null until setViewModel, or setVariable with BR.viewModel, has stored a value.
        return viewModel;
    }

    @NonNull
    public static DialogBindingPhoneNumberBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogBindingPhoneNumberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogBindingPhoneNumberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot false, root only supplies layout parameters, and the inflated root
        // view is not added to it.
        return (DialogBindingPhoneNumberBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_binding_phone_number, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static DialogBindingPhoneNumberBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (DialogBindingPhoneNumberBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_binding_phone_number, null, false, bindingComponent);
    }

    public static DialogBindingPhoneNumberBinding bind(@NonNull View view) {
        // Uses the default component, then resolves through the layout id for
        // dialog_binding_phone_number.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogBindingPhoneNumberBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (DialogBindingPhoneNumberBinding) bind(bindingComponent, view, R.layout.dialog_binding_phone_number);
    }
}
