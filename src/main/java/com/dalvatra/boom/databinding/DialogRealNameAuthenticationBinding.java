/*
 * Abstract data-binding class for the real-name authentication dialog layout. It holds final
 * references to the layout's button, two text inputs, close icon and two text views, plus a
 * bindable view model. Static inflate and bind factories create instances from
 * R.layout.dialog_real_name_authentication, either by inflating it or by attaching to an existing
 * view, and cast the framework's result to this type. The concrete subclass supplies setViewModel
 * and the rebinding logic.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvatra.boom.R;
import com.dalvatra.boom.viewmodel.RealNameAuthenticationViewModel;

    public abstract class DialogRealNameAuthenticationBinding extends ViewDataBinding {
      @NonNull
      public final Button btnAuthentication;

      @NonNull
      public final EditText etIdNumber;

      @NonNull
      public final EditText etRealName;

      @NonNull
      public final ImageView ivClose;

      @NonNull
      public final TextView tvDialogTitle;

      @NonNull
      public final TextView tvRealNameDescription;

      /**
       * Written by the subclass's setViewModel and read back through getViewModel; it stays null
       * until a view model is set.
       */
      @Bindable
      protected RealNameAuthenticationViewModel mViewModel;

      /**
       * The subclass locates each view and passes it in; because the fields are final, these
       * references stay fixed for the binding's whole life.
       */
      protected DialogRealNameAuthenticationBinding(Object _bindingComponent, View _root,
          int _localFieldCount, Button btnAuthentication, EditText etIdNumber, EditText etRealName,
          ImageView ivClose, TextView tvDialogTitle, TextView tvRealNameDescription) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnAuthentication = btnAuthentication;
        this.etIdNumber = etIdNumber;
        this.etRealName = etRealName;
        this.ivClose = ivClose;
        this.tvDialogTitle = tvDialogTitle;
        this.tvRealNameDescription = tvRealNameDescription;
      }

      public abstract void setViewModel(@Nullable RealNameAuthenticationViewModel viewModel);

      @Nullable
      public RealNameAuthenticationViewModel getViewModel() {
        return mViewModel;
      }

      /**
       * Delegates to the four-argument form, supplying DataBindingUtil's default binding
       * component.
       */
      @NonNull
      public static DialogRealNameAuthenticationBinding inflate(@NonNull LayoutInflater inflater,
          @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
      }

      /**
       * Inflates with a null parent and without attaching, so no parent's layout params are
       * applied to the root view.
       */
      @NonNull
      public static DialogRealNameAuthenticationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
      }

      @Deprecated
      @NonNull
      public static DialogRealNameAuthenticationBinding inflate(@NonNull LayoutInflater inflater,
          @Nullable Object _bindingComponent) {
        return (DialogRealNameAuthenticationBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_real_name_authentication, null, false, _bindingComponent);
      }

      @Deprecated
      @NonNull
      public static DialogRealNameAuthenticationBinding inflate(@NonNull LayoutInflater inflater,
          @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
        return (DialogRealNameAuthenticationBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_real_name_authentication, root, attachToRoot, _bindingComponent);
      }

      /**
       * Binds to a view already inflated from this layout instead of inflating a new one, using
       * the default binding component.
       */
      public static DialogRealNameAuthenticationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
      }

      @Deprecated
      public static DialogRealNameAuthenticationBinding bind(@NonNull View view,
          @Nullable Object _bindingComponent) {
        return (DialogRealNameAuthenticationBinding)bind(_bindingComponent, view, R.layout.dialog_real_name_authentication);
      }
    }
