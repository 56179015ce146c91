/*
 * Declares the typed binding for the nail detection screen, with handles to the captured-image
 * view, the done button, the mark-nail container, the steps text and the txtHelp button. It also
 * holds a NailDetectionActivityVM in mNailDetectionViewActivityVM. The constructor keeps the views
 * a subclass hands in, and setNailDetectionViewActivityVM is abstract, so storing the model and
 * requesting a rebind are up to the subclass. Every inflate overload ends in inflateInternal with
 * R.layout.nail_detection_view_layout. The overloads without a component use
 * DataBindingUtil.getDefaultComponent(), and the bind overloads cast a binding for a view that is
 * already inflated.
 */
package com.vallevo.anemocheckmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vallevo.anemocheckmobile.R;
import com.vallevo.anemocheckmobile.testnow.viewmodel.NailDetectionActivityVM;

/**
 * Typed handles to the views with ids in nail_detection_view_layout, plus the bindable
 * NailDetectionActivityVM.
 */
public abstract class NailDetectionViewLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView capturedIv;

  @NonNull
  public final Button doneBtn;

  @NonNull
  public final RelativeLayout markNailRl;

  @NonNull
  public final TextView stepsDescTv;

  /**
   * Declared as a Button despite its name. Code that treats it as a TextView still works, since
   * Button extends TextView.
   */
  @NonNull
  public final Button txtHelp;

  @Bindable
  protected NailDetectionActivityVM mNailDetectionViewActivityVM;

  /**
   * The five views are stored in this parameter order. A subclass mapping slots must cast each one
   * to the matching type.
   */
  protected NailDetectionViewLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView capturedIv, Button doneBtn, RelativeLayout markNailRl, TextView stepsDescTv,
      Button txtHelp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.capturedIv = capturedIv;
    this.doneBtn = doneBtn;
    this.markNailRl = markNailRl;
    this.stepsDescTv = stepsDescTv;
    this.txtHelp = txtHelp;
  }

  /**
   * Abstract so the implementation can mark the binding dirty and schedule a rebind when the model
   * is stored.
   */
  public abstract void setNailDetectionViewActivityVM(@Nullable NailDetectionActivityVM nailDetectionViewActivityVM);

  @Nullable
  public NailDetectionActivityVM getNailDetectionViewActivityVM() {
    return mNailDetectionViewActivityVM;
  }

  @NonNull
  public static NailDetectionViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component so this overload matches the four-argument one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NailDetectionViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true and a non-null root, the inflated tree is added under root. With a
    // null root the flag has no effect.
    return ViewDataBinding.<NailDetectionViewLayoutBinding>inflateInternal(inflater, R.layout.nail_detection_view_layout, root, attachToRoot, component);
  }

  @NonNull
  public static NailDetectionViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NailDetectionViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent to supply layout params.
    return ViewDataBinding.<NailDetectionViewLayoutBinding>inflateInternal(inflater, R.layout.nail_detection_view_layout, null, false, component);
  }

  @NonNull
  public static NailDetectionViewLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NailDetectionViewLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from nail_detection_view_layout, since the
    // layout id picks the binding class.
    return (NailDetectionViewLayoutBinding)bind(component, view, R.layout.nail_detection_view_layout);
  }
}
