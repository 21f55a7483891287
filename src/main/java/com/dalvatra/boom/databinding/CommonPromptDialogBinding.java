/*
 * Declares the typed view handles and the PromptViewModel variable for the dialog_common_prompt
 * layout, leaving the setter abstract. Every static inflate and bind helper ends in a
 * component-taking form that passes R.layout.dialog_common_prompt to ViewDataBinding. The shorter
 * helpers supply DataBindingUtil's default component.
 */
package com.dalvatra.boom.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.dalvatra.boom.R;

public abstract class CommonPromptDialogBinding extends android.databinding.ViewDataBinding {

    // views
    @NonNull
    public final android.widget.Button btnCancel;
    @NonNull
    public final android.widget.Button btnConfirm;
    @NonNull
    public final android.support.constraint.ConstraintLayout rootView;
    @NonNull
    public final com.dalvatra.boom.widget.FullUrlTextView tvPromptInfo;
    @NonNull
    public final android.widget.TextView tvPromptTitle;
    @NonNull
    public final android.view.View viewMiddle;
    // variables
    @Bindable
    protected com.dalvatra.boom.viewmodel.PromptViewModel mPromptViewModel;

    /**
     * The views arrive already resolved and cast by the subclass. _localFieldCount sizes the
     * superclass's table of observed fields.
     */
    protected CommonPromptDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.Button btnCancel
            , android.widget.Button btnConfirm
            , android.support.constraint.ConstraintLayout rootView
            , com.dalvatra.boom.widget.FullUrlTextView tvPromptInfo
            , android.widget.TextView tvPromptTitle
            , android.view.View viewMiddle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCancel = btnCancel;
        this.btnConfirm = btnConfirm;
        this.rootView = rootView;
        this.tvPromptInfo = tvPromptInfo;
        this.tvPromptTitle = tvPromptTitle;
        this.viewMiddle = viewMiddle;
    }

    /**
     * Abstract, so the concrete binding decides how a new value is stored and whether it schedules
     * a rebind.
     */
    public abstract void setPromptViewModel(@Nullable com.dalvatra.boom.viewmodel.PromptViewModel PromptViewModel);

    /**
     * Returns whatever the subclass last stored, or null if nothing has been set.
     */
    @Nullable
    public com.dalvatra.boom.viewmodel.PromptViewModel getPromptViewModel() {
        return mPromptViewModel;
    }

    /**
     * Uses the default component. When attachToRoot is true, the inflated layout is added to root
     * under LayoutInflater's usual rule.
     */
    @NonNull
    public static CommonPromptDialogBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and without attaching.
     */
    @NonNull
    public static CommonPromptDialogBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds a view already inflated from dialog_common_prompt. The lookup is keyed by that layout
     * id.
     */
    public static CommonPromptDialogBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Component-taking form to which the default-component inflate with a parent delegates.
     */
    @Deprecated
    @NonNull
    public static CommonPromptDialogBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return android.databinding.ViewDataBinding.<CommonPromptDialogBinding>inflateInternal(inflater, R.layout.dialog_common_prompt, root, attachToRoot, component);
    }

    /**
     * Parentless form: passes null and false for root and attachToRoot.
     */
    @Deprecated
    @NonNull
    public static CommonPromptDialogBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return android.databinding.ViewDataBinding.<CommonPromptDialogBinding>inflateInternal(inflater, R.layout.dialog_common_prompt, null, false, component);
    }

    /**
     * Casts the result of the superclass bind for this layout id to this type.
     */
    @Deprecated
    public static CommonPromptDialogBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        return (CommonPromptDialogBinding) bind(component, view, R.layout.dialog_common_prompt);
    }
}
