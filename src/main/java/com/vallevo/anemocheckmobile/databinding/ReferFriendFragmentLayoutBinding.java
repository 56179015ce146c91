/*
 * Declares the binding type for refer_friend_fragment_layout. It holds the one view with an id,
 * referCodeTv, plus the ReferFriendFragmentVM field. Its static methods either inflate that layout
 * or attach to a view that is already inflated. ReferFriendFragmentLayoutBindingImpl supplies
 * setReferFriendFragmentVM and the binding logic.
 */
package com.vallevo.anemocheckmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vallevo.anemocheckmobile.R;
import com.vallevo.anemocheckmobile.landingpage.viewmodel.ReferFriendFragmentVM;

/**
 * Typed handles to the views with ids in refer_friend_fragment_layout, plus the bindable
 * ReferFriendFragmentVM.
 */
public abstract class ReferFriendFragmentLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView referCodeTv;

  /**
   * Written by the subclass setter; stays null until a view model is set.
   */
  @Bindable
  protected ReferFriendFragmentVM mReferFriendFragmentVM;

  /**
   * Receives the view already located and cast by the subclass; _localFieldCount is the number of
   * observable fields watched.
   */
  protected ReferFriendFragmentLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView referCodeTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.referCodeTv = referCodeTv;
  }

  public abstract void setReferFriendFragmentVM(@Nullable ReferFriendFragmentVM referFriendFragmentVM);

  @Nullable
  public ReferFriendFragmentVM getReferFriendFragmentVM() {
    return mReferFriendFragmentVM;
  }

  @NonNull
  public static ReferFriendFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component. attachToRoot decides whether the new root is added to
    // root or only takes its layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReferFriendFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ReferFriendFragmentLayoutBinding>inflateInternal(inflater, R.layout.refer_friend_fragment_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ReferFriendFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReferFriendFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ReferFriendFragmentLayoutBinding>inflateInternal(inflater, R.layout.refer_friend_fragment_layout, null, false, component);
  }

  @NonNull
  public static ReferFriendFragmentLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReferFriendFragmentLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of refer_friend_fragment_layout; the binding found or
    // created for it is cast to this type.
    return (ReferFriendFragmentLayoutBinding)bind(component, view, R.layout.refer_friend_fragment_layout);
  }
}
