/*
 * Gives typed access to the thirteen views of the dialog_one_key_login layout, including three
 * buttons, a checkbox and two images. It also holds a OneKeyLoginViewModel. Every static inflate
 * or bind overload reaches ViewDataBinding with R.layout.dialog_one_key_login, and the shorter
 * ones first fill in DataBindingUtil's default component. The concrete subclass passes the views
 * to the protected constructor, which stores each in a final field. The model is attached
 * afterwards through the abstract setViewModel and read with getViewModel.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvatra.boom.R;
import com.dalvatra.boom.viewmodel.OneKeyLoginViewModel;

public abstract class OneKeyLoginBinding extends ViewDataBinding {
    @NonNull
    public final Button btnGuestLogin;
    @NonNull
    public final Button btnOneKeyLogin;
    @NonNull
    public final Button btnPhoneLogin;
    @NonNull
    public final CheckBox cbUserAgreement;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final ImageView ivLogo;
    @NonNull
    public final TextView tvOtherLoginType;
    @NonNull
    public final TextView tvPhoneNumber;
    @NonNull
    public final TextView tvUserAgreement;
    @NonNull
    public final View viewDividerOtherLoginLeft;
    @NonNull
    public final View viewDividerOtherLoginRight;
    @NonNull
    public final View viewTemp;
    @Bindable
    protected OneKeyLoginViewModel viewModel;

    /**
     * Thirteen views arrive in this fixed parameter order, which differs from their slot order in
     * the subclass's bindings array. Swapping two arguments of the same type, such as the three
     * Buttons, would still compile but wire the wrong views.
     */
    protected OneKeyLoginBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnGuestLogin,
                                 Button btnOneKeyLogin, Button btnPhoneLogin, CheckBox cbUserAgreement, ConstraintLayout rootLayout,
                                 ImageView ivClose, ImageView ivLogo, TextView tvOtherLoginType, TextView tvPhoneNumber, TextView tvUserAgreement,
                                 View viewDividerOtherLoginLeft, View viewDividerOtherLoginRight, View viewTemp) {
        // The local field count goes to ViewDataBinding unchanged. The subclass passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnGuestLogin = btnGuestLogin;
        this.btnOneKeyLogin = btnOneKeyLogin;
        this.btnPhoneLogin = btnPhoneLogin;
        this.cbUserAgreement = cbUserAgreement;
        this.rootLayout = rootLayout;
        this.ivClose = ivClose;
        this.ivLogo = ivLogo;
        this.tvOtherLoginType = tvOtherLoginType;
        this.tvPhoneNumber = tvPhoneNumber;
        this.tvUserAgreement = tvUserAgreement;
        this.viewDividerOtherLoginLeft = viewDividerOtherLoginLeft;
        this.viewDividerOtherLoginRight = viewDividerOtherLoginRight;
        this.viewTemp = viewTemp;
    }

    @NonNull
    public static OneKeyLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static OneKeyLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Takes the default component. root and attachToRoot have the usual LayoutInflater
        // meaning: root gives layout parameters, and the view is added to root only if
        // attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static OneKeyLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (OneKeyLoginBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_one_key_login, root, attachToRoot, bindingComponent);
    }

    @NonNull
    @Deprecated
    public static OneKeyLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates without a parent or attachment, so the caller must add getRoot() to a
        // hierarchy.
        return (OneKeyLoginBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_one_key_login, null, false, bindingComponent);
    }

    public static OneKeyLoginBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static OneKeyLoginBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds an existing view of this layout instead of inflating one. The result is cast to
        // OneKeyLoginBinding.
        return (OneKeyLoginBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.dialog_one_key_login);
    }

    @Nullable
    public OneKeyLoginViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Implemented by the subclass, which controls whether storing the model triggers any view
     * update.
     */
    public abstract void setViewModel(@Nullable OneKeyLoginViewModel viewModel);
}
