/*
 * Gives typed access to the views of the activity_web_external_link layout: two ImageViews, a
 * LinearLayout, a ProgressBar, two TextViews, a plain View and a WebView. The static inflate
 * methods build the view tree from that layout, and the bind methods wrap a tree that is already
 * inflated. Both return a concrete subclass cast to this type, whose constructor stores each
 * located view in the final fields. The shorter overloads only add DataBindingUtil's default
 * binding component and delegate to the longer ones.
 */
package com.dalvatra.boom.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalvatra.boom.R;

public abstract class ActivityWebExternalLinkBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivOrderLoading;
    @NonNull
    public final LinearLayout llWait;
    @NonNull
    public final ProgressBar pbLoading;
    @NonNull
    public final TextView tvOrderLoadingDescription;
    @NonNull
    public final TextView tvWebTitle;
    @NonNull
    public final View viewDividerTitle;
    @NonNull
    public final WebView webView;

    /**
     * Each view argument arrives already cast by the subclass, in this parameter order, and is
     * stored once. _localFieldCount goes to ViewDataBinding as the number of observed fields it
     * must track.
     */
    protected ActivityWebExternalLinkBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView ivBack
            , ImageView ivOrderLoading
            , LinearLayout llWait
            , ProgressBar pbLoading
            , TextView tvOrderLoadingDescription
            , TextView tvWebTitle
            , View viewDividerTitle
            , WebView webView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.ivOrderLoading = ivOrderLoading;
        this.llWait = llWait;
        this.pbLoading = pbLoading;
        this.tvOrderLoadingDescription = tvOrderLoadingDescription;
        this.tvWebTitle = tvWebTitle;
        this.viewDividerTitle = viewDividerTitle;
        this.webView = webView;
    }

    @NonNull
    public static ActivityWebExternalLinkBinding inflate(@NonNull LayoutInflater inflater) {
        // Goes through the two-argument overload, so the layout is inflated with no parent and is
        // not attached to one.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityWebExternalLinkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityWebExternalLinkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates R.layout.activity_web_external_link into root, attaching it
        // only when attachToRoot is true, and returns its binding, which the cast narrows to this
        // type.
        return (ActivityWebExternalLinkBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_web_external_link, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ActivityWebExternalLinkBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ActivityWebExternalLinkBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_web_external_link, null, false, bindingComponent);
    }

    public static ActivityWebExternalLinkBinding bind(@NonNull View view) {
        // Looks up the binding for a view inflated from activity_web_external_link, using the
        // default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityWebExternalLinkBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ActivityWebExternalLinkBinding) bind(bindingComponent, view, R.layout.activity_web_external_link);
    }
}
