/*
 * Abstract data-binding class for the sign-up form layout. It exposes that layout's text inputs,
 * their TextInputLayout wrappers, two AutoCompleteDropDown pickers, the scroll container, the
 * terms text and the toolbar as public final fields, plus a bindable SignupActivityVM reference.
 * The inflate and bind paths work like those of the share-gift binding but are keyed to
 * R.layout.activity_signup_screen_layout. A subclass must implement setSignUpVM to hand the view
 * model to the layout.
 */
package com.vallevo.anemocheckmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.vallevo.anemocheckmobile.R;
import com.vallevo.anemocheckmobile.signup.viewmodel.SignupActivityVM;
import com.vallevo.anemocheckmobile.uiwidgets.AutoCompleteDropDown;

public abstract class ActivitySignupScreenLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AutoCompleteDropDown bloodGroupAcDd;

  @NonNull
  public final TextInputLayout bloodGroupInputLayout;

  @NonNull
  public final EditText conPasswordEt;

  @NonNull
  public final TextInputLayout conPasswordTIL;

  @NonNull
  public final TextInputLayout countryCodeInputLayout;

  @NonNull
  public final EditText couponCodeEt;

  @NonNull
  public final TextInputLayout couponCodeTIL;

  @NonNull
  public final TextInputLayout dobInputLayout;

  @NonNull
  public final EditText emailAddressEt;

  @NonNull
  public final TextInputLayout emailAddressTIl;

  @NonNull
  public final AutoCompleteDropDown genderAcDd;

  @NonNull
  public final TextInputLayout genderInputLayout;

  @NonNull
  public final EditText inputCountryCodeEt;

  @NonNull
  public final EditText inputDobEt;

  @NonNull
  public final EditText inputPhoneNoEt;

  @NonNull
  public final EditText passwordEt;

  @NonNull
  public final TextInputLayout passwordTIL;

  @NonNull
  public final TextInputLayout phonNoInputLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView termsPolicyTv;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Nothing shown here writes this field, so getSignUpVM returns null until a subclass stores a
   * model in it.
   */
  @Bindable
  protected SignupActivityVM mSignUpVM;

  /**
   * Arguments are assigned one-to-one in declaration order. Many share a type (EditText,
   * TextInputLayout), so swapping two of them still compiles but binds the wrong view to a field.
   */
  protected ActivitySignupScreenLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AutoCompleteDropDown bloodGroupAcDd, TextInputLayout bloodGroupInputLayout,
      EditText conPasswordEt, TextInputLayout conPasswordTIL, TextInputLayout countryCodeInputLayout,
      EditText couponCodeEt, TextInputLayout couponCodeTIL, TextInputLayout dobInputLayout,
      EditText emailAddressEt, TextInputLayout emailAddressTIl, AutoCompleteDropDown genderAcDd,
      TextInputLayout genderInputLayout, EditText inputCountryCodeEt, EditText inputDobEt,
      EditText inputPhoneNoEt, EditText passwordEt, TextInputLayout passwordTIL,
      TextInputLayout phonNoInputLayout, ScrollView scrollView, TextView termsPolicyTv,
      Toolbar toolbar) {
    // _localFieldCount passes straight to ViewDataBinding before any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.bloodGroupAcDd = bloodGroupAcDd;
    this.bloodGroupInputLayout = bloodGroupInputLayout;
    this.conPasswordEt = conPasswordEt;
    this.conPasswordTIL = conPasswordTIL;
    this.countryCodeInputLayout = countryCodeInputLayout;
    this.couponCodeEt = couponCodeEt;
    this.couponCodeTIL = couponCodeTIL;
    this.dobInputLayout = dobInputLayout;
    this.emailAddressEt = emailAddressEt;
    this.emailAddressTIl = emailAddressTIl;
    this.genderAcDd = genderAcDd;
    this.genderInputLayout = genderInputLayout;
    this.inputCountryCodeEt = inputCountryCodeEt;
    this.inputDobEt = inputDobEt;
    this.inputPhoneNoEt = inputPhoneNoEt;
    this.passwordEt = passwordEt;
    this.passwordTIL = passwordTIL;
    this.phonNoInputLayout = phonNoInputLayout;
    this.scrollView = scrollView;
    this.termsPolicyTv = termsPolicyTv;
    this.toolbar = toolbar;
  }

  /**
   * Abstract; the concrete subclass decides how a new model, or null, reaches the views.
   */
  public abstract void setSignUpVM(@Nullable SignupActivityVM signUpVM);

  @Nullable
  public SignupActivityVM getSignUpVM() {
    return mSignUpVM;
  }

  @NonNull
  public static ActivitySignupScreenLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent) {
    // Uses the default component; with attachToParent true and a non-null root, the form is added
    // to root immediately.
    return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySignupScreenLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent, @Nullable Object component) {
    // The layout id fixes which binding type inflateInternal returns, so this id must stay the
    // sign-up layout for the generic return type to hold.
    return ViewDataBinding.<ActivitySignupScreenLayoutBinding>inflateInternal(inflater, R.layout.activity_signup_screen_layout, root, attachToParent, component);
  }

  @NonNull
  public static ActivitySignupScreenLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must attach getRoot() to a parent itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySignupScreenLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root means no parent layout params are applied to the form's root view.
    return ViewDataBinding.<ActivitySignupScreenLayoutBinding>inflateInternal(inflater, R.layout.activity_signup_screen_layout, null, false, component);
  }

  public static ActivitySignupScreenLayoutBinding bind(@NonNull View view) {
    // For a view already inflated from the sign-up layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySignupScreenLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the lookup being keyed to activity_signup_screen_layout; a view from any
    // other layout does not match this binding type.
    return (ActivitySignupScreenLayoutBinding)bind(component, view, R.layout.activity_signup_screen_layout);
  }
}
