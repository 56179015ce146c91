/*
 * Declares the typed handle for the web view fragment layout: a final reference to its WebView and
 * a bindable WebViewFragmentVM. Static inflate and bind factories create it. The non-deprecated
 * overloads forward to the deprecated ones using DataBindingUtil's default component, and those
 * call into ViewDataBinding with R.layout.web_view_fragment_layout. Subclasses must implement
 * setWebViewFragmentVM.
 */
package com.vallevo.anemocheckmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vallevo.anemocheckmobile.R;
import com.vallevo.anemocheckmobile.landingpage.viewmodel.WebViewFragmentVM;

public abstract class WebViewFragmentLayoutBinding extends ViewDataBinding {
  /**
   * Holds whatever the subclass setter stores, and the getter returns it. It is null until set.
   */
  @Bindable
  protected WebViewFragmentVM mWebViewFragmentVM;

  @NonNull
  public final WebView webView;

  /**
   * Stores the WebView passed in by the subclass. _localFieldCount tells the base class how many
   * observable fields it watches.
   */
  protected WebViewFragmentLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.webView = webView;
  }

  public abstract void setWebViewFragmentVM(@Nullable WebViewFragmentVM webViewFragmentVM);

  @Nullable
  public WebViewFragmentVM getWebViewFragmentVM() {
    return mWebViewFragmentVM;
  }

  @NonNull
  public static WebViewFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WebViewFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Whether the inflated root joins root follows attachToRoot.
    return ViewDataBinding.<WebViewFragmentLayoutBinding>inflateInternal(inflater, R.layout.web_view_fragment_layout, root, attachToRoot, component);
  }

  @NonNull
  public static WebViewFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WebViewFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller must attach the returned root view itself.
    return ViewDataBinding.<WebViewFragmentLayoutBinding>inflateInternal(inflater, R.layout.web_view_fragment_layout, null, false, component);
  }

  @NonNull
  public static WebViewFragmentLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WebViewFragmentLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from web_view_fragment_layout, instead of inflating a new one.
    return (WebViewFragmentLayoutBinding)bind(component, view, R.layout.web_view_fragment_layout);
  }
}
