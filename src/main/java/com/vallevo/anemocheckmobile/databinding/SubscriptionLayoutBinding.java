/*
 * Declares the typed handle for the subscription layout: final references to nine of its views and
 * a bindable SubscriptionFragmentVM. Static inflate and bind factories create it. The
 * three-argument and one-argument inflate overloads, and the one-argument bind, forward to
 * deprecated overloads using DataBindingUtil's default component. Those overloads call into
 * ViewDataBinding with R.layout.subscription_layout. Subclasses must supply
 * setSubscriptionFragmentVM, and getSubscriptionFragmentVM returns whatever that setter stored.
 */
package com.vallevo.anemocheckmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vallevo.anemocheckmobile.R;
import com.vallevo.anemocheckmobile.landingpage.viewmodel.SubscriptionFragmentVM;

public abstract class SubscriptionLayoutBinding extends ViewDataBinding {
  /**
   * Written by the subclass setter and read by the getter. It stays null until a model is set.
   */
  @Bindable
  protected SubscriptionFragmentVM mSubscriptionFragmentVM;

  @NonNull
  public final TextView autoRenewalStatusTv;

  @NonNull
  public final ImageView bgIv;

  @NonNull
  public final TextView emptyResultTv;

  @NonNull
  public final TextView packAmountTv;

  @NonNull
  public final TextView packDescTv;

  @NonNull
  public final TextView packValidityStatusTv;

  @NonNull
  public final CardView planMCV;

  @NonNull
  public final TextView tagTv;

  @NonNull
  public final Button unsubscribeBtn;

  /**
   * The view arguments are stored exactly as passed, so a subclass must supply them in this order.
   * _localFieldCount tells the base class how many observable fields it watches.
   */
  protected SubscriptionLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView autoRenewalStatusTv, ImageView bgIv, TextView emptyResultTv, TextView packAmountTv,
      TextView packDescTv, TextView packValidityStatusTv, CardView planMCV, TextView tagTv,
      Button unsubscribeBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.autoRenewalStatusTv = autoRenewalStatusTv;
    this.bgIv = bgIv;
    this.emptyResultTv = emptyResultTv;
    this.packAmountTv = packAmountTv;
    this.packDescTv = packDescTv;
    this.packValidityStatusTv = packValidityStatusTv;
    this.planMCV = planMCV;
    this.tagTv = tagTv;
    this.unsubscribeBtn = unsubscribeBtn;
  }

  public abstract void setSubscriptionFragmentVM(@Nullable SubscriptionFragmentVM subscriptionFragmentVM);

  @Nullable
  public SubscriptionFragmentVM getSubscriptionFragmentVM() {
    return mSubscriptionFragmentVM;
  }

  @NonNull
  public static SubscriptionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Whether the result is attached to root follows attachToRoot, the same as with
    // LayoutInflater.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SubscriptionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SubscriptionLayoutBinding>inflateInternal(inflater, R.layout.subscription_layout, root, attachToRoot, component);
  }

  @NonNull
  public static SubscriptionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SubscriptionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a hierarchy itself.
    return ViewDataBinding.<SubscriptionLayoutBinding>inflateInternal(inflater, R.layout.subscription_layout, null, false, component);
  }

  @NonNull
  public static SubscriptionLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SubscriptionLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view that was already inflated from subscription_layout, instead of inflating a new
    // one.
    return (SubscriptionLayoutBinding)bind(component, view, R.layout.subscription_layout);
  }
}
