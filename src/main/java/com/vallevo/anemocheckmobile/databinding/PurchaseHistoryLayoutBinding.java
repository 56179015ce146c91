/*
 * Declares the binding type for the purchase history layout. It holds the five views that have
 * ids, the bindable PurchaseHistoryVM and the static factories that inflate or bind
 * R.layout.purchase_history_layout. Overloads without a component fill in DataBindingUtil's
 * default component and delegate to the deprecated overloads, which call into ViewDataBinding. A
 * subclass supplies the located views through the constructor and implements setPurchaseHistoryVM.
 */
package com.vallevo.anemocheckmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.vallevo.anemocheckmobile.R;
import com.vallevo.anemocheckmobile.purchasehistory.viewmodel.PurchaseHistoryVM;

public abstract class PurchaseHistoryLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView bgIv;

  @NonNull
  public final TextView emptyResultTv;

  @NonNull
  public final RecyclerView purchaseHistoryRv;

  @NonNull
  public final ImageButton queryIb;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Null until a subclass setter stores a view model; getPurchaseHistoryVM returns the field as it
   * is.
   */
  @Bindable
  protected PurchaseHistoryVM mPurchaseHistoryVM;

  /**
   * A subclass calls this with views it has already located, passed by position. The local field
   * count tells the base class how many observable fields that subclass tracks.
   */
  protected PurchaseHistoryLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView bgIv, TextView emptyResultTv, RecyclerView purchaseHistoryRv, ImageButton queryIb,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgIv = bgIv;
    this.emptyResultTv = emptyResultTv;
    this.purchaseHistoryRv = purchaseHistoryRv;
    this.queryIb = queryIb;
    this.toolbar = toolbar;
  }

  /**
   * Abstract, so each subclass decides how a new view model is stored and applied to the views.
   */
  public abstract void setPurchaseHistoryVM(@Nullable PurchaseHistoryVM purchaseHistoryVM);

  @Nullable
  public PurchaseHistoryVM getPurchaseHistoryVM() {
    return mPurchaseHistoryVM;
  }

  @NonNull
  public static PurchaseHistoryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PurchaseHistoryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null; when attachToRoot is true, the inflated view tree is added under root.
    return ViewDataBinding.<PurchaseHistoryLayoutBinding>inflateInternal(inflater, R.layout.purchase_history_layout, root, attachToRoot, component);
  }

  @NonNull
  public static PurchaseHistoryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PurchaseHistoryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must place the returned root
    // view itself.
    return ViewDataBinding.<PurchaseHistoryLayoutBinding>inflateInternal(inflater, R.layout.purchase_history_layout, null, false, component);
  }

  @NonNull
  public static PurchaseHistoryLayoutBinding bind(@NonNull View view) {
    // For a view tree that was already inflated from purchase_history_layout; uses the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PurchaseHistoryLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for this layout id on the existing view tree and casts the result to
    // this type.
    return (PurchaseHistoryLayoutBinding)bind(component, view, R.layout.purchase_history_layout);
  }
}
