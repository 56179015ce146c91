/*
 * Declares the binding type for result_history_chart_fragment_layout. It holds typed fields for
 * the layout's six views with ids and the ResultHistoryChartVM. Its static inflate methods create
 * the layout from a LayoutInflater, and bind attaches to a view that is already inflated. The
 * versions without a component use DataBindingUtil's default, and setting the view model is left
 * to a subclass.
 */
package com.vallevo.anemocheckmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.CandleStickChart;
import com.vallevo.anemocheckmobile.R;
import com.vallevo.anemocheckmobile.resulthistory.viewmodel.ResultHistoryChartVM;

/**
 * Typed handles to the views with ids in result_history_chart_fragment_layout, plus the
 * bindable ResultHistoryChartVM.
 */
public abstract class ResultHistoryChartFragmentLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout btnLl;

  /**
   * The candlestick chart from the MPAndroidChart library.
   */
  @NonNull
  public final CandleStickChart candleChart;

  @NonNull
  public final TextView emptyResultTv;

  @NonNull
  public final Button nextBtn;

  @NonNull
  public final Button previousBtn;

  @NonNull
  public final TextView tvContent;

  /**
   * Holds the view model given to the subclass setter; null until one is set.
   */
  @Bindable
  protected ResultHistoryChartVM mResultHistoryChartVM;

  /**
   * The views arrive already cast by the subclass, in the same order as these fields.
   * _localFieldCount is the number of observable fields the binding watches.
   */
  protected ResultHistoryChartFragmentLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout btnLl, CandleStickChart candleChart, TextView emptyResultTv, Button nextBtn,
      Button previousBtn, TextView tvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLl = btnLl;
    this.candleChart = candleChart;
    this.emptyResultTv = emptyResultTv;
    this.nextBtn = nextBtn;
    this.previousBtn = previousBtn;
    this.tvContent = tvContent;
  }

  public abstract void setResultHistoryChartVM(@Nullable ResultHistoryChartVM resultHistoryChartVM);

  @Nullable
  public ResultHistoryChartVM getResultHistoryChartVM() {
    return mResultHistoryChartVM;
  }

  @NonNull
  public static ResultHistoryChartFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the new root is added to root or only takes its layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ResultHistoryChartFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ResultHistoryChartFragmentLayoutBinding>inflateInternal(inflater, R.layout.result_history_chart_fragment_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ResultHistoryChartFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ResultHistoryChartFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ResultHistoryChartFragmentLayoutBinding>inflateInternal(inflater, R.layout.result_history_chart_fragment_layout, null, false, component);
  }

  @NonNull
  public static ResultHistoryChartFragmentLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ResultHistoryChartFragmentLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be this layout's root; the result is cast to this type.
    return (ResultHistoryChartFragmentLayoutBinding)bind(component, view, R.layout.result_history_chart_fragment_layout);
  }
}
