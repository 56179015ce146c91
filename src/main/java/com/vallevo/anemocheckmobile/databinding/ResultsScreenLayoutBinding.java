/*
 * Declares the typed binding for the results screen layout and exposes seventeen of its views as
 * final fields. These include the text views hgbValueTv, txtHgbStart, txtHgbEnd, txtIdealRange and
 * txtLikelyRange, the result image, the help button, the toolbar and the layouts that group them.
 * It also holds the bindable ResultsScreenVM in mResultsScreenActivityVM, whose setter subclasses
 * supply. The static inflate and bind overloads resolve R.layout.results_screen_layout through
 * ViewDataBinding, and the short forms use DataBindingUtil's default component.
 */
package com.vallevo.anemocheckmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vallevo.anemocheckmobile.R;
import com.vallevo.anemocheckmobile.testnow.viewmodel.ResultsScreenVM;

public abstract class ResultsScreenLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final TextView hgbValueTv;

  @NonNull
  public final ImageView imgResult;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final RelativeLayout layoutMen;

  @NonNull
  public final RelativeLayout layoutResult;

  @NonNull
  public final RelativeLayout layoutSeekBar;

  @NonNull
  public final RelativeLayout layoutWomen;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtEstimatedLevel;

  /**
   * Typed as a Button, which extends TextView, so text methods work on it directly.
   */
  @NonNull
  public final Button txtHelp;

  @NonNull
  public final TextView txtHgbEnd;

  @NonNull
  public final TextView txtHgbStart;

  @NonNull
  public final TextView txtIdealRange;

  @NonNull
  public final TextView txtLikelyRange;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View view;

  @Bindable
  protected ResultsScreenVM mResultsScreenActivityVM;

  /**
   * The argument order must match the subclass's call. Swapping two views of the same type, such
   * as the four RelativeLayouts, would still compile but would put the wrong view in a field.
   */
  protected ResultsScreenLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout bottomLayout, TextView hgbValueTv, ImageView imgResult,
      LinearLayout layoutBottom, RelativeLayout layoutMen, RelativeLayout layoutResult,
      RelativeLayout layoutSeekBar, RelativeLayout layoutWomen, ConstraintLayout mainLayout,
      Toolbar toolbar, TextView txtEstimatedLevel, Button txtHelp, TextView txtHgbEnd,
      TextView txtHgbStart, TextView txtIdealRange, TextView txtLikelyRange, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLayout = bottomLayout;
    this.hgbValueTv = hgbValueTv;
    this.imgResult = imgResult;
    this.layoutBottom = layoutBottom;
    this.layoutMen = layoutMen;
    this.layoutResult = layoutResult;
    this.layoutSeekBar = layoutSeekBar;
    this.layoutWomen = layoutWomen;
    this.mainLayout = mainLayout;
    this.toolbar = toolbar;
    this.txtEstimatedLevel = txtEstimatedLevel;
    this.txtHelp = txtHelp;
    this.txtHgbEnd = txtHgbEnd;
    this.txtHgbStart = txtHgbStart;
    this.txtIdealRange = txtIdealRange;
    this.txtLikelyRange = txtLikelyRange;
    this.view = view;
  }

  /**
   * Subclasses store the value and decide whether to schedule a rebind.
   */
  public abstract void setResultsScreenActivityVM(@Nullable ResultsScreenVM resultsScreenActivityVM);

  @Nullable
  public ResultsScreenVM getResultsScreenActivityVM() {
    // Returns null until the setter has run.
    return mResultsScreenActivityVM;
  }

  @NonNull
  public static ResultsScreenLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ResultsScreenLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; otherwise root only supplies the
    // layout parameters.
    return ViewDataBinding.<ResultsScreenLayoutBinding>inflateInternal(inflater, R.layout.results_screen_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ResultsScreenLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ResultsScreenLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view gets no container layout parameters.
    return ViewDataBinding.<ResultsScreenLayoutBinding>inflateInternal(inflater, R.layout.results_screen_layout, null, false, component);
  }

  public static ResultsScreenLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ResultsScreenLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of results_screen_layout for the cast to this type to hold.
    return (ResultsScreenLayoutBinding)bind(component, view, R.layout.results_screen_layout);
  }
}
