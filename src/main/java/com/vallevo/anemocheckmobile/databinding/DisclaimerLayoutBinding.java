/*
 * Declares the typed binding for the disclaimer screen, with handles to its agree button,
 * background image, container layout and WebView. It also holds a WebViewScreenVM in
 * mDisclaimerVM. The constructor stores the views a subclass hands in, and setDisclaimerVM is left
 * abstract, so storing the model and scheduling a rebind are up to the subclass. getDisclaimerVM
 * only reads the field. Every inflate overload reaches inflateInternal with
 * R.layout.disclaimer_layout, and the bind overloads cast a binding built for a view that is
 * already inflated.
 */
package com.vallevo.anemocheckmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vallevo.anemocheckmobile.R;
import com.vallevo.anemocheckmobile.webview.viewmodel.WebViewScreenVM;

/**
 * Typed handles to the views with ids in disclaimer_layout, plus the bindable WebViewScreenVM.
 */
public abstract class DisclaimerLayoutBinding extends ViewDataBinding {
  @NonNull
  public final Button agreeBtn;

  @NonNull
  public final ImageView bgIv;

  @NonNull
  public final LinearLayout disclaimerLl;

  @NonNull
  public final WebView disclaimerWv;

  @Bindable
  protected WebViewScreenVM mDisclaimerVM;

  /**
   * The four view arguments are kept in the order given here. A subclass that pulls them from a
   * slot array must cast each slot to the matching parameter type.
   */
  protected DisclaimerLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button agreeBtn, ImageView bgIv, LinearLayout disclaimerLl, WebView disclaimerWv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.agreeBtn = agreeBtn;
    this.bgIv = bgIv;
    this.disclaimerLl = disclaimerLl;
    this.disclaimerWv = disclaimerWv;
  }

  public abstract void setDisclaimerVM(@Nullable WebViewScreenVM disclaimerVM);

  @Nullable
  public WebViewScreenVM getDisclaimerVM() {
    return mDisclaimerVM;
  }

  @NonNull
  public static DisclaimerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component so both attaching inflate overloads behave the same.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DisclaimerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true and a non-null root, LayoutInflater adds the new tree under root.
    // With a null root the flag has no effect.
    return ViewDataBinding.<DisclaimerLayoutBinding>inflateInternal(inflater, R.layout.disclaimer_layout, root, attachToRoot, component);
  }

  @NonNull
  public static DisclaimerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DisclaimerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so the tree comes back detached and no parent supplies its
    // layout params.
    return ViewDataBinding.<DisclaimerLayoutBinding>inflateInternal(inflater, R.layout.disclaimer_layout, null, false, component);
  }

  @NonNull
  public static DisclaimerLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DisclaimerLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a root inflated from disclaimer_layout, since the layout id picks
    // which binding class is built.
    return (DisclaimerLayoutBinding)bind(component, view, R.layout.disclaimer_layout);
  }
}
