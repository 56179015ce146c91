/*
 * Exposes final references to the login layout's four id-bearing views, two edit fields, a
 * checkbox and a text view, plus the nullable loginVM field that the concrete subclass writes.
 * Every inflate overload routes to ViewDataBinding.inflateInternal with
 * activity_login_screen_layout, and both bind overloads route to the base bind with that id.
 * Overloads without a component supply DataBindingUtil's default one and delegate, so each entry
 * point has a single working path.
 */
package com.vallevo.anemocheckmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vallevo.anemocheckmobile.R;
import com.vallevo.anemocheckmobile.login.viewmodel.LoginActivityVM;

/**
 * Typed handles to the views with ids in activity_login_screen_layout, plus the bindable
 * LoginActivityVM.
 */
public abstract class ActivityLoginScreenLayoutBinding extends ViewDataBinding {
  @NonNull
  public final EditText emailAddressEt;

  @NonNull
  public final EditText passwordEt;

  @NonNull
  public final CheckBox staySignInCb;

  @NonNull
  public final TextView termsPolicyTv;

  @Bindable
  protected LoginActivityVM mLoginVM;

  /**
   * Called by the implementation with views already cast from its slot array, in this parameter
   * order.
   */
  protected ActivityLoginScreenLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText emailAddressEt, EditText passwordEt, CheckBox staySignInCb, TextView termsPolicyTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emailAddressEt = emailAddressEt;
    this.passwordEt = passwordEt;
    this.staySignInCb = staySignInCb;
    this.termsPolicyTv = termsPolicyTv;
  }

  /**
   * Abstract so the implementation can mark its dirty bit and schedule a rebind along with storing
   * the model.
   */
  public abstract void setLoginVM(@Nullable LoginActivityVM loginVM);

  @Nullable
  public LoginActivityVM getLoginVM() {
    // Returns the last model stored, or null before one is set.
    return mLoginVM;
  }

  @NonNull
  public static ActivityLoginScreenLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginScreenLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginScreenLayoutBinding>inflateInternal(inflater, R.layout.activity_login_screen_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLoginScreenLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the component overload, which inflates with no parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginScreenLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginScreenLayoutBinding>inflateInternal(inflater, R.layout.activity_login_screen_layout, null, false, component);
  }

  @NonNull
  public static ActivityLoginScreenLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginScreenLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind is given this layout's id and its result is cast to this binding type.
    return (ActivityLoginScreenLayoutBinding)bind(component, view, R.layout.activity_login_screen_layout);
  }
}
