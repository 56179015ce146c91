/*
 * Abstract data-binding class for the share-gift screen layout. It exposes six views from that
 * layout as public final fields and holds one bindable view-model reference. Every inflate
 * overload ends in ViewDataBinding.inflateInternal with R.layout.activity_share_gift, and the bind
 * overloads attach to a view already inflated from that same layout. Overloads without a component
 * argument pass DataBindingUtil's default component. The concrete subclass implements
 * setShareGiftVM, which is how the view model reaches the views.
 */
package com.vallevo.anemocheckmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vallevo.anemocheckmobile.R;
import com.vallevo.anemocheckmobile.sharegift.viewmodel.ShareGiftScreenVM;

public abstract class ActivityShareGiftBinding extends ViewDataBinding {
  @NonNull
  public final ImageView bgIv;

  @NonNull
  public final CardView planMCV;

  @NonNull
  public final ImageView referBg;

  @NonNull
  public final TextView referCodeTv;

  @NonNull
  public final CardView shareCodeMcv;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Only the subclass setter writes this field, so getShareGiftVM returns null until a view model
   * has been set.
   */
  @Bindable
  protected ShareGiftScreenVM mShareGiftVM;

  /**
   * The subclass looks up each view from the layout and passes it in here; _localFieldCount goes
   * straight to ViewDataBinding, and the subclass passes 0.
   */
  protected ActivityShareGiftBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView bgIv, CardView planMCV, ImageView referBg, TextView referCodeTv,
      CardView shareCodeMcv, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgIv = bgIv;
    this.planMCV = planMCV;
    this.referBg = referBg;
    this.referCodeTv = referCodeTv;
    this.shareCodeMcv = shareCodeMcv;
    this.toolbar = toolbar;
  }

  public abstract void setShareGiftVM(@Nullable ShareGiftScreenVM shareGiftVM);

  @Nullable
  public ShareGiftScreenVM getShareGiftVM() {
    return mShareGiftVM;
  }

  @NonNull
  public static ActivityShareGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent) {
    // With a non-null root and attachToParent true, the inflated layout is added to root; with
    // false, root only supplies layout params.
    return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityShareGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ActivityShareGiftBinding>inflateInternal(inflater, R.layout.activity_share_gift, root, attachToParent, component);
  }

  @NonNull
  public static ActivityShareGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityShareGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with false leaves the layout detached, so the caller must add getRoot() to a
    // parent itself.
    return ViewDataBinding.<ActivityShareGiftBinding>inflateInternal(inflater, R.layout.activity_share_gift, null, false, component);
  }

  public static ActivityShareGiftBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityShareGiftBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of activity_share_gift; the lookup is keyed by that layout id,
    // which is what makes the cast hold.
    return (ActivityShareGiftBinding)bind(component, view, R.layout.activity_share_gift);
  }
}
