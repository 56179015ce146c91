/*
 * Declares typed handles for the views of profile_screen_layout together with a bindable
 * ProfileActivityVM slot, and the static factories that build them. The inflate overloads end in
 * ViewDataBinding.inflateInternal with R.layout.profile_screen_layout. The bind overloads wrap an
 * already inflated tree through the base bind call. Either way the returned object is a concrete
 * subclass whose constructor fills every final field. The setter is left abstract, so the subclass
 * decides how a new view-model reaches the views, while getProfileActivityVM only returns the
 * stored value.
 */
package com.vallevo.anemocheckmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.vallevo.anemocheckmobile.profile.viewmodel.ProfileActivityVM;
import com.vallevo.anemocheckmobile.uiwidgets.AutoCompleteDropDown;

/**
 * Holds no binding logic of its own; callers reach views through the public final fields and set
 * the view-model through setProfileActivityVM.
 */
public abstract class ProfileScreenLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView bgIv;

  @NonNull
  public final AutoCompleteDropDown bloodGroupAcDd;

  @NonNull
  public final TextInputLayout bloodGroupInputLayout;

  @NonNull
  public final TextView changePasswordTv;

  @NonNull
  public final EditText conPasswordEt;

  @NonNull
  public final TextInputLayout conPasswordTIL;

  @NonNull
  public final TextInputLayout countryCodeInputLayout;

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
  public final LinearLayout mobNoLl;

  @NonNull
  public final EditText passwordEt;

  @NonNull
  public final TextInputLayout passwordTIL;

  @NonNull
  public final TextInputLayout phonNoInputLayout;

  @NonNull
  public final Button saveProfileBtn;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtProfile;

  /**
   * May be null; the subclass setter writes it, and getProfileActivityVM returns whatever was last
   * stored.
   */
  @Bindable
  protected ProfileActivityVM mProfileActivityVM;

  /**
   * Stores the already located views one to one into the fields; _localFieldCount is forwarded so
   * the base class knows how many observable fields the subclass tracks.
   */
  protected ProfileScreenLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView bgIv, AutoCompleteDropDown bloodGroupAcDd, TextInputLayout bloodGroupInputLayout,
      TextView changePasswordTv, EditText conPasswordEt, TextInputLayout conPasswordTIL,
      TextInputLayout countryCodeInputLayout, TextInputLayout dobInputLayout,
      EditText emailAddressEt, TextInputLayout emailAddressTIl, AutoCompleteDropDown genderAcDd,
      TextInputLayout genderInputLayout, EditText inputCountryCodeEt, EditText inputDobEt,
      EditText inputPhoneNoEt, LinearLayout mobNoLl, EditText passwordEt,
      TextInputLayout passwordTIL, TextInputLayout phonNoInputLayout, Button saveProfileBtn,
      ScrollView scrollView, Toolbar toolbar, TextView txtProfile) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgIv = bgIv;
    this.bloodGroupAcDd = bloodGroupAcDd;
    this.bloodGroupInputLayout = bloodGroupInputLayout;
    this.changePasswordTv = changePasswordTv;
    this.conPasswordEt = conPasswordEt;
    this.conPasswordTIL = conPasswordTIL;
    this.countryCodeInputLayout = countryCodeInputLayout;
    this.dobInputLayout = dobInputLayout;
    this.emailAddressEt = emailAddressEt;
    this.emailAddressTIl = emailAddressTIl;
    this.genderAcDd = genderAcDd;
    this.genderInputLayout = genderInputLayout;
    this.inputCountryCodeEt = inputCountryCodeEt;
    this.inputDobEt = inputDobEt;
    this.inputPhoneNoEt = inputPhoneNoEt;
    this.mobNoLl = mobNoLl;
    this.passwordEt = passwordEt;
    this.passwordTIL = passwordTIL;
    this.phonNoInputLayout = phonNoInputLayout;
    this.saveProfileBtn = saveProfileBtn;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.txtProfile = txtProfile;
  }

  /**
   * Callers go through this setter; writing mProfileActivityVM directly from a subclass or package
   * peer would bypass whatever the implementing class does after the assignment.
   */
  public abstract void setProfileActivityVM(@Nullable ProfileActivityVM profileActivityVM);

  @Nullable
  public ProfileActivityVM getProfileActivityVM() {
    return mProfileActivityVM;
  }

  /**
   * Inflates under root with the default binding component; with attachToRoot false,
   * LayoutInflater uses root only to supply layout parameters.
   */
  @NonNull
  public static ProfileScreenLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ProfileScreenLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The same layout id is used here and in bind, since the base class uses it to choose which
    // binding class to create.
    return ViewDataBinding.<ProfileScreenLayoutBinding>inflateInternal(inflater, R.layout.profile_screen_layout, root, attachToRoot, component);
  }

  /**
   * Creates a detached binding; the caller must add getRoot() to a parent itself.
   */
  @NonNull
  public static ProfileScreenLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ProfileScreenLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ProfileScreenLayoutBinding>inflateInternal(inflater, R.layout.profile_screen_layout, null, false, component);
  }

  /**
   * Wraps an existing view tree inflated from profile_screen_layout, using the default binding
   * component, instead of inflating again.
   */
  public static ProfileScreenLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProfileScreenLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the base bind call returns a plain ViewDataBinding.
    return (ProfileScreenLayoutBinding)bind(component, view, R.layout.profile_screen_layout);
  }
}
