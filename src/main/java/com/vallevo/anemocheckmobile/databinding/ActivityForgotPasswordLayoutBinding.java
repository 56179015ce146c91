/*
 * Gives callers typed, final references to the layout's three id-bearing views and a nullable view
 * model field that the concrete subclass writes. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with the activity_forgot_password_layout id, and each bind
 * overload ends in the base bind with that same id. Overloads without a component argument fetch
 * DataBindingUtil's default component and forward to the overload that takes one, so both paths
 * share one implementation.
 */
package com.vallevo.anemocheckmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vallevo.anemocheckmobile.R;
import com.vallevo.anemocheckmobile.login.viewmodel.ForgotPasswordActivityVM;

/**
 * Typed handles to the views with ids in activity_forgot_password_layout, plus the bindable
 * ForgotPasswordActivityVM.
 */
public abstract class ActivityForgotPasswordLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView forgotPasswordText1;

  @NonNull
  public final TextView forgotPasswordText2;

  @NonNull
  public final EditText inputEmailEt;

  @Bindable
  protected ForgotPasswordActivityVM mForgotPasswordVM;

  /**
   * The views arrive already cast by the subclass from its mapped slot array; the subclass passes
   * 0 for _localFieldCount because it observes no fields.
   */
  protected ActivityForgotPasswordLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView forgotPasswordText1, TextView forgotPasswordText2, EditText inputEmailEt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.forgotPasswordText1 = forgotPasswordText1;
    this.forgotPasswordText2 = forgotPasswordText2;
    this.inputEmailEt = inputEmailEt;
  }

  /**
   * Left abstract so the implementation can set its dirty bit and request a rebind, not just store
   * the value.
   */
  public abstract void setForgotPasswordVM(@Nullable ForgotPasswordActivityVM forgotPasswordVM);

  @Nullable
  public ForgotPasswordActivityVM getForgotPasswordVM() {
    // Null until a view model has been set, and null again after one is cleared.
    return mForgotPasswordVM;
  }

  @NonNull
  public static ActivityForgotPasswordLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's parent and attach flag and only supplies the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityForgotPasswordLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityForgotPasswordLayoutBinding>inflateInternal(inflater, R.layout.activity_forgot_password_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityForgotPasswordLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityForgotPasswordLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must place the returned root
    // view itself.
    return ViewDataBinding.<ActivityForgotPasswordLayoutBinding>inflateInternal(inflater, R.layout.activity_forgot_password_layout, null, false, component);
  }

  @NonNull
  public static ActivityForgotPasswordLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityForgotPasswordLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityForgotPasswordLayoutBinding)bind(component, view, R.layout.activity_forgot_password_layout);
  }
}
