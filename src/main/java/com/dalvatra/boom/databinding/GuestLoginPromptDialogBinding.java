/*
 * Declares the typed view handles and a lifecycle ViewModel variable for the
 * dialog_guest_login_prompt layout, with the setter left abstract. All static inflate and bind
 * helpers end in component-taking forms that pass R.layout.dialog_guest_login_prompt to
 * ViewDataBinding. The shorter helpers fill in DataBindingUtil's default component.
 */
package com.dalvatra.boom.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.dalvatra.boom.R;

public abstract class GuestLoginPromptDialogBinding extends android.databinding.ViewDataBinding {

    // views
    @NonNull
    public final android.widget.Button btnBindingPhoneNumber;
    @NonNull
    public final android.widget.Button btnCancel;
    @NonNull
    public final android.widget.ImageView ivClose;
    @NonNull
    public final android.widget.TextView tvGuestLoginPrompt;
    @NonNull
    public final android.widget.TextView tvTitle;
    // variables
    @Bindable
    protected android.arch.lifecycle.ViewModel mViewModel;

    /**
     * Receives views that the subclass has already resolved and cast, in this exact parameter
     * order. _localFieldCount goes straight to the superclass to size its observed-field table.
     */
    protected GuestLoginPromptDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.Button btnBindingPhoneNumber
            , android.widget.Button btnCancel
            , android.widget.ImageView ivClose
            , android.widget.TextView tvGuestLoginPrompt
            , android.widget.TextView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBindingPhoneNumber = btnBindingPhoneNumber;
        this.btnCancel = btnCancel;
        this.ivClose = ivClose;
        this.tvGuestLoginPrompt = tvGuestLoginPrompt;
        this.tvTitle = tvTitle;
    }

    /**
     * Abstract, so the concrete binding chooses how the value is kept and whether setting it
     * schedules a rebind.
     */
    public abstract void setViewModel(@Nullable android.arch.lifecycle.ViewModel ViewModel);

    /**
     * Returns null until a subclass stores a model in mViewModel.
     */
    @Nullable
    public android.arch.lifecycle.ViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Inflates with the default component. attachToRoot decides whether the new layout is added to
     * root.
     */
    @NonNull
    public static GuestLoginPromptDialogBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates without a parent and without attaching.
     */
    @NonNull
    public static GuestLoginPromptDialogBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds an existing view that came from dialog_guest_login_prompt, looked up by that layout
     * id.
     */
    public static GuestLoginPromptDialogBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Component-taking form behind the parented default-component overload.
     */
    @Deprecated
    @NonNull
    public static GuestLoginPromptDialogBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return android.databinding.ViewDataBinding.<GuestLoginPromptDialogBinding>inflateInternal(inflater, R.layout.dialog_guest_login_prompt, root, attachToRoot, component);
    }

    /**
     * Same as above with root null and attachToRoot false.
     */
    @Deprecated
    @NonNull
    public static GuestLoginPromptDialogBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return android.databinding.ViewDataBinding.<GuestLoginPromptDialogBinding>inflateInternal(inflater, R.layout.dialog_guest_login_prompt, null, false, component);
    }

    /**
     * Casts the superclass bind result for this layout to this type.
     */
    @Deprecated
    public static GuestLoginPromptDialogBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        return (GuestLoginPromptDialogBinding) bind(component, view, R.layout.dialog_guest_login_prompt);
    }
}
