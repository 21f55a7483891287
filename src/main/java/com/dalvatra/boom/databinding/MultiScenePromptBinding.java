/*
 * Gives typed access to the views of the dialog_multi_scene_prompt layout and holds a
 * PromptViewModel for it. Each static inflate or bind call passes
 * R.layout.dialog_multi_scene_prompt to ViewDataBinding, which builds the matching concrete
 * binding; that binding looks up the views and hands them to the protected constructor. The
 * shorter overloads supply DataBindingUtil's default binding component and delegate to the longer
 * ones. The six view fields are final and set once at construction. The view model is set later
 * through the abstract setViewModel and read back with getViewModel.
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
import android.widget.TextView;

import com.dalvatra.boom.R;
import com.dalvatra.boom.viewmodel.PromptViewModel;
import com.dalvatra.boom.widget.FullUrlTextView;

public abstract class MultiScenePromptBinding extends ViewDataBinding {
    @NonNull
    public final Button btnCancel;
    @NonNull
    public final Button btnConfirm;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final FullUrlTextView tvPromptInfo;
    @NonNull
    public final TextView tvPromptTitle;
    @NonNull
    public final View viewMiddle;
    @Bindable
    protected PromptViewModel viewModel;

    /**
     * Each view argument is stored unchanged. A subclass must therefore pass the views in this
     * parameter order, picking each one out of its bindings array by slot.
     */
    protected MultiScenePromptBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnCancel,
                                      Button btnConfirm, ConstraintLayout rootLayout, FullUrlTextView tvPromptInfo,
                                      TextView tvPromptTitle, View viewMiddle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCancel = btnCancel;
        this.btnConfirm = btnConfirm;
        this.rootLayout = rootLayout;
        this.tvPromptInfo = tvPromptInfo;
        this.tvPromptTitle = tvPromptTitle;
        this.viewMiddle = viewMiddle;
    }

    @NonNull
    public static MultiScenePromptBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * When attachToRoot is false, root only supplies layout parameters for the inflated view. When
     * it is true, the view is also added to root.
     */
    @NonNull
    public static MultiScenePromptBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MultiScenePromptBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (MultiScenePromptBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_multi_scene_prompt, root, attachToRoot, bindingComponent);
    }

    @NonNull
    @Deprecated
    public static MultiScenePromptBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with a null parent and attachToRoot false, so the caller must add getRoot() to
        // a view hierarchy itself.
        return (MultiScenePromptBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_multi_scene_prompt, null, false, bindingComponent);
    }

    public static MultiScenePromptBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MultiScenePromptBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds an already inflated view of this layout instead of inflating a new one. The cast
        // assumes the library returns a binding built for dialog_multi_scene_prompt.
        return (MultiScenePromptBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.dialog_multi_scene_prompt);
    }

    @Nullable
    public PromptViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Left to the concrete subclass, which decides whether storing the model also schedules a
     * rebind.
     */
    public abstract void setViewModel(@Nullable PromptViewModel viewModel);
}
