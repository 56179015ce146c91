/*
 * Declares the binding type for the purchase test layout. It holds fourteen view references with
 * ids, the bindable PurchaseTestVM and the static factories that inflate or bind
 * R.layout.purchase_test_layout. Overloads without a component fill in DataBindingUtil's default
 * component and delegate to the deprecated overloads, which call ViewDataBinding's inflateInternal
 * or bind. A subclass passes the located views to the constructor and implements
 * setPurchaseTestVM.
 */
package com.vallevo.anemocheckmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.vallevo.anemocheckmobile.R;
import com.vallevo.anemocheckmobile.purchasetest.viewmodel.PurchaseTestVM;

public abstract class PurchaseTestLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView activePackageTv;

  @NonNull
  public final ImageView bgIv;

  @NonNull
  public final Button couponCodeBtn;

  @NonNull
  public final TextInputLayout couponCodeInputLayout;

  @NonNull
  public final LinearLayout couponCodeLl;

  @NonNull
  public final EditText inputCouponCodeEt;

  @NonNull
  public final LinearLayout mailLl;

  @NonNull
  public final NestedScrollView mailSv;

  @NonNull
  public final TextView purchaseDateTV;

  @NonNull
  public final RecyclerView purchaseTestListRv;

  @NonNull
  public final ImageButton queryIb;

  @NonNull
  public final TextView testCountTv;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView viewPurchaseHistoryTv;

  /**
   * Null until a subclass setter stores a view model; getPurchaseTestVM returns it as it is.
   */
  @Bindable
  protected PurchaseTestVM mPurchaseTestVM;

  /**
   * The parameter order is the contract with the subclass, which passes views by position.
   * Reordering these parameters needs the same change in the subclass call, or views of matching
   * types land in the wrong fields.
   */
  protected PurchaseTestLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView activePackageTv, ImageView bgIv, Button couponCodeBtn,
      TextInputLayout couponCodeInputLayout, LinearLayout couponCodeLl, EditText inputCouponCodeEt,
      LinearLayout mailLl, NestedScrollView mailSv, TextView purchaseDateTV,
      RecyclerView purchaseTestListRv, ImageButton queryIb, TextView testCountTv, Toolbar toolbar,
      TextView viewPurchaseHistoryTv) {
    // _localFieldCount tells the base class how many observable fields the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.activePackageTv = activePackageTv;
    this.bgIv = bgIv;
    this.couponCodeBtn = couponCodeBtn;
    this.couponCodeInputLayout = couponCodeInputLayout;
    this.couponCodeLl = couponCodeLl;
    this.inputCouponCodeEt = inputCouponCodeEt;
    this.mailLl = mailLl;
    this.mailSv = mailSv;
    this.purchaseDateTV = purchaseDateTV;
    this.purchaseTestListRv = purchaseTestListRv;
    this.queryIb = queryIb;
    this.testCountTv = testCountTv;
    this.toolbar = toolbar;
    this.viewPurchaseHistoryTv = viewPurchaseHistoryTv;
  }

  /**
   * Abstract, so the subclass decides how a new view model is stored and applied to the views.
   */
  public abstract void setPurchaseTestVM(@Nullable PurchaseTestVM purchaseTestVM);

  @Nullable
  public PurchaseTestVM getPurchaseTestVM() {
    return mPurchaseTestVM;
  }

  @NonNull
  public static PurchaseTestLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and uses the overload below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PurchaseTestLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null; when attachToRoot is true, the inflated views are added under root.
    return ViewDataBinding.<PurchaseTestLayoutBinding>inflateInternal(inflater, R.layout.purchase_test_layout, root, attachToRoot, component);
  }

  @NonNull
  public static PurchaseTestLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PurchaseTestLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent and no attach, so the caller must place the returned root view itself.
    return ViewDataBinding.<PurchaseTestLayoutBinding>inflateInternal(inflater, R.layout.purchase_test_layout, null, false, component);
  }

  @NonNull
  public static PurchaseTestLayoutBinding bind(@NonNull View view) {
    // For a view tree already inflated from purchase_test_layout; uses the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PurchaseTestLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds the binding for purchase_test_layout on the given view and casts the result to this
    // type.
    return (PurchaseTestLayoutBinding)bind(component, view, R.layout.purchase_test_layout);
  }
}
