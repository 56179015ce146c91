/*
 * Declares the typed view handles and the payment view-model slot for the payment_intent_layout
 * screen, together with the static factories that create them. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with that layout resource. Each bind overload hands an existing
 * view tree to the base class's bind call. Either way the caller gets a concrete subclass whose
 * constructor fills every final view field. The view-model is held in mPaymentIntentVM; the
 * subclass decides how setting it reaches the views, and getPaymentIntentVM only reads it back.
 */
package com.vallevo.anemocheckmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.vallevo.anemocheckmobile.R;
import com.vallevo.anemocheckmobile.payment.viewmodel.PaymentIntentVM;
import com.stripe.android.view.CardInputWidget;

/**
 * Kept abstract: setPaymentIntentVM and the rebinding work live in PaymentIntentLayoutBindingImpl,
 * while code holding this type reaches views through the public final fields below.
 */
public abstract class PaymentIntentLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView autoRenewalStatusTv;

  @NonNull
  public final ImageView bgIv;

  @NonNull
  public final EditText billingAddress1Et;

  @NonNull
  public final TextInputLayout billingAddress1TTl;

  @NonNull
  public final EditText billingAddress2Et;

  @NonNull
  public final TextInputLayout billingAddress2TTl;

  @NonNull
  public final EditText billingCityEt;

  @NonNull
  public final TextInputLayout billingCityTTl;

  /**
   * Unlike the other billing EditTexts, this one gets a click listener in
   * PaymentIntentLayoutBindingImpl that calls the view-model's onClickCountrySelection.
   */
  @NonNull
  public final EditText billingCountryEt;

  @NonNull
  public final TextInputLayout billingCountryTTl;

  @NonNull
  public final EditText billingNameEt;

  @NonNull
  public final TextInputLayout billingNameTTl;

  @NonNull
  public final EditText billingZipCodeEt;

  @NonNull
  public final TextInputLayout billingZipCodeTTl;

  @NonNull
  public final LinearLayout btnLl;

  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final CardInputWidget cardInputWidget;

  @NonNull
  public final CardView layoutGift;

  @NonNull
  public final TextView packAmountTv;

  @NonNull
  public final TextView packDescTv;

  @NonNull
  public final TextView packValidityStatusTv;

  @NonNull
  public final Button payBtn;

  @NonNull
  public final RadioButton radioButtonAndroidPay;

  @NonNull
  public final RadioButton radioButtonCard;

  @NonNull
  public final RadioGroup radioGroupPayment;

  @NonNull
  public final Switch switchGiftToFriend;

  @NonNull
  public final TextView tagTv;

  @NonNull
  public final Toolbar toolbar;

  @Bindable
  protected PaymentIntentVM mPaymentIntentVM;

  /**
   * Only stores the view references, which the caller has already located; _localFieldCount tells
   * the base class how many observable fields it must track, and the subclass passes 0.
   */
  protected PaymentIntentLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView autoRenewalStatusTv, ImageView bgIv, EditText billingAddress1Et,
      TextInputLayout billingAddress1TTl, EditText billingAddress2Et,
      TextInputLayout billingAddress2TTl, EditText billingCityEt, TextInputLayout billingCityTTl,
      EditText billingCountryEt, TextInputLayout billingCountryTTl, EditText billingNameEt,
      TextInputLayout billingNameTTl, EditText billingZipCodeEt,
      TextInputLayout billingZipCodeTTl, LinearLayout btnLl, Button cancelBtn,
      CardInputWidget cardInputWidget, CardView layoutGift, TextView packAmountTv,
      TextView packDescTv, TextView packValidityStatusTv, Button payBtn,
      RadioButton radioButtonAndroidPay, RadioButton radioButtonCard,
      RadioGroup radioGroupPayment, Switch switchGiftToFriend, TextView tagTv, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.autoRenewalStatusTv = autoRenewalStatusTv;
    this.bgIv = bgIv;
    this.billingAddress1Et = billingAddress1Et;
    this.billingAddress1TTl = billingAddress1TTl;
    this.billingAddress2Et = billingAddress2Et;
    this.billingAddress2TTl = billingAddress2TTl;
    this.billingCityEt = billingCityEt;
    this.billingCityTTl = billingCityTTl;
    this.billingCountryEt = billingCountryEt;
    this.billingCountryTTl = billingCountryTTl;
    this.billingNameEt = billingNameEt;
    this.billingNameTTl = billingNameTTl;
    this.billingZipCodeEt = billingZipCodeEt;
    this.billingZipCodeTTl = billingZipCodeTTl;
    this.btnLl = btnLl;
    this.cancelBtn = cancelBtn;
    this.cardInputWidget = cardInputWidget;
    this.layoutGift = layoutGift;
    this.packAmountTv = packAmountTv;
    this.packDescTv = packDescTv;
    this.packValidityStatusTv = packValidityStatusTv;
    this.payBtn = payBtn;
    this.radioButtonAndroidPay = radioButtonAndroidPay;
    this.radioButtonCard = radioButtonCard;
    this.radioGroupPayment = radioGroupPayment;
    this.switchGiftToFriend = switchGiftToFriend;
    this.tagTv = tagTv;
    this.toolbar = toolbar;
  }

  /**
   * Implemented by the subclass, which also marks the binding dirty and schedules a rebind;
   * assigning mPaymentIntentVM directly would skip both.
   */
  public abstract void setPaymentIntentVM(@Nullable PaymentIntentVM paymentIntentVM);

  @Nullable
  public PaymentIntentVM getPaymentIntentVM() {
    return mPaymentIntentVM;
  }

  /**
   * Uses the default binding component; with attachToRoot false, LayoutInflater uses root only to
   * supply layout parameters.
   */
  @NonNull
  public static PaymentIntentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PaymentIntentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.payment_intent_layout and returns its binding, typed by
    // the type argument as this class.
    return ViewDataBinding.<PaymentIntentLayoutBinding>inflateInternal(inflater, R.layout.payment_intent_layout, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the result is detached and the caller must add getRoot() to a
   * view tree itself.
   */
  @NonNull
  public static PaymentIntentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PaymentIntentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PaymentIntentLayoutBinding>inflateInternal(inflater, R.layout.payment_intent_layout, null, false, component);
  }

  /**
   * Wraps a view tree already inflated from payment_intent_layout instead of inflating a new one,
   * using the default binding component.
   */
  public static PaymentIntentLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PaymentIntentLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind call picks the binding class from the layout id and returns it as a plain
    // ViewDataBinding, hence the cast.
    return (PaymentIntentLayoutBinding)bind(component, view, R.layout.payment_intent_layout);
  }
}
