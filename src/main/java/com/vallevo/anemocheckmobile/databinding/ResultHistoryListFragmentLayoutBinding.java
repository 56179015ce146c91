/*
 * Declares the typed binding for the result history list layout. It holds the empty-result text
 * view and the RecyclerView as final fields, plus the bindable ResultHistoryListVM, whose setter
 * subclasses supply. All the static inflate and bind overloads end in ViewDataBinding calls for
 * R.layout.result_history_list_fragment_layout, and the short forms pass DataBindingUtil's default
 * component.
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
import androidx.recyclerview.widget.RecyclerView;

import com.vallevo.anemocheckmobile.R;
import com.vallevo.anemocheckmobile.resulthistory.viewmodel.ResultHistoryListVM;

public abstract class ResultHistoryListFragmentLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView emptyResultTv;

  @NonNull
  public final RecyclerView resultHisListRv;

  @Bindable
  protected ResultHistoryListVM mResultHistoryListVM;

  /**
   * The subclass finds the views and passes them in; this constructor only stores them, and
   * _localFieldCount tells the base class how many observables to track.
   */
  protected ResultHistoryListFragmentLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView emptyResultTv, RecyclerView resultHisListRv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyResultTv = emptyResultTv;
    this.resultHisListRv = resultHisListRv;
  }

  public abstract void setResultHistoryListVM(@Nullable ResultHistoryListVM resultHistoryListVM);

  @Nullable
  public ResultHistoryListVM getResultHistoryListVM() {
    // Returns whatever the subclass setter last stored, or null if none has been set.
    return mResultHistoryListVM;
  }

  @NonNull
  public static ResultHistoryListFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component, so most callers never pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ResultHistoryListFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root. Even when it is not attached,
    // root supplies the layout parameters for the inflated view.
    return ViewDataBinding.<ResultHistoryListFragmentLayoutBinding>inflateInternal(inflater, R.layout.result_history_list_fragment_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ResultHistoryListFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ResultHistoryListFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view gets no layout parameters from a container.
    return ViewDataBinding.<ResultHistoryListFragmentLayoutBinding>inflateInternal(inflater, R.layout.result_history_list_fragment_layout, null, false, component);
  }

  public static ResultHistoryListFragmentLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ResultHistoryListFragmentLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view should be the root of result_history_list_fragment_layout for the cast to this type
    // to hold.
    return (ResultHistoryListFragmentLayoutBinding)bind(component, view, R.layout.result_history_list_fragment_layout);
  }
}
