/*
 * Gives typed access to the fifteen views of the dialog_phone_login layout and holds a
 * PhoneLoginViewModel. These include an EditText for input, four buttons, a checkbox, two images,
 * three text views and three plain views. The static inflate and bind overloads all reach
 * ViewDataBinding with R.layout.dialog_phone_login, and the shorter overloads supply
 * DataBindingUtil's default component. The resulting concrete binding passes the views into the
 * protected constructor, which stores each in a final field. The model comes later through the
 * abstract setViewModel and is read back with getViewModel.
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
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvatra.boom.R;
import com.dalvatra.boom.viewmodel.PhoneLoginViewModel;

public abstract class PhoneLoginBinding extends ViewDataBinding {
    @NonNull
    public final Button btnDelete;
    @NonNull
    public final Button btnGuestLogin;
    @NonNull
    public final Button btnOneKeyLogin;
    @NonNull
    public final Button btnVerificationCode;
    @NonNull
    public final CheckBox cbUserAgreement;
    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * The only editable view here. Its current text is read from this field, since the model is
     * not wired to it in this class.
     */
    @NonNull
    public final EditText etPhoneNumber;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final ImageView ivLogo;
    @NonNull
    public final TextView tvOtherLoginType;
    @NonNull
    public final TextView tvTempPlacehoder;
    @NonNull
    public final TextView tvUserAgreement;
    @NonNull
    public final View viewDividerOtherLoginLeft;
    @NonNull
    public final View viewDividerOtherLoginRight;
    @NonNull
    public final View viewTemp;
    @Bindable
    protected PhoneLoginViewModel viewModel;

    /**
     * Fifteen views are stored in this exact parameter order. Several share a type, such as four
     * Buttons and three TextViews, so a subclass that passes two of them in swapped positions
     * still compiles but binds the wrong views.
     */
    protected PhoneLoginBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnDelete,
                                Button btnGuestLogin, Button btnOneKeyLogin, Button btnVerificationCode, CheckBox cbUserAgreement, ConstraintLayout rootLayout,
                                EditText etPhoneNumber, ImageView ivClose, ImageView ivLogo, TextView tvOtherLoginType,
                                TextView tvTempPlacehoder, TextView tvUserAgreement, View viewDividerOtherLoginLeft, View viewDividerOtherLoginRight, View viewTemp) {
        // The field count goes to ViewDataBinding as given.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnDelete = btnDelete;
        this.btnGuestLogin = btnGuestLogin;
        this.btnOneKeyLogin = btnOneKeyLogin;
        this.btnVerificationCode = btnVerificationCode;
        this.cbUserAgreement = cbUserAgreement;
        this.rootLayout = rootLayout;
        this.etPhoneNumber = etPhoneNumber;
        this.ivClose = ivClose;
        this.ivLogo = ivLogo;
        this.tvOtherLoginType = tvOtherLoginType;
        this.tvTempPlacehoder = tvTempPlacehoder;
        this.tvUserAgreement = tvUserAgreement;
        this.viewDividerOtherLoginLeft = viewDividerOtherLoginLeft;
        this.viewDividerOtherLoginRight = viewDividerOtherLoginRight;
        this.viewTemp = viewTemp;
    }

    @NonNull
    public static PhoneLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PhoneLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component. The view is added to root only when attachToRoot is
        // true. Otherwise root just supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PhoneLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (PhoneLoginBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_phone_login, root, attachToRoot, bindingComponent);
    }

    @NonNull
    @Deprecated
    public static PhoneLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passes a null parent and false for attachment, so the returned root view is detached
        // until the caller adds it.
        return (PhoneLoginBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_phone_login, null, false, bindingComponent);
    }

    public static PhoneLoginBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PhoneLoginBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Wraps a view that already holds this layout rather than inflating a new one. The result
        // is cast to PhoneLoginBinding.
        return (PhoneLoginBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.dialog_phone_login);
    }

    @Nullable
    public PhoneLoginViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Each concrete binding decides whether setting the model schedules a rebind or only stores
     * it.
     */
    public abstract void setViewModel(@Nullable PhoneLoginViewModel viewModel);
}
