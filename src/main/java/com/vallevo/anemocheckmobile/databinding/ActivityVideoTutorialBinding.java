/*
 * Declares the typed binding for the video tutorial screen, with handles to its back button,
 * description text and video view plus a slot for the screen's view model. Subclasses hand the
 * views to the constructor and assign mVideoTutorialVM in setVideoTutorialVM; getVideoTutorialVM
 * only reads that field back. All four inflate overloads end in inflateInternal with
 * R.layout.activity_video_tutorial. The overloads without a component first fill one in with
 * DataBindingUtil.getDefaultComponent(), and both bind overloads attach to a view that is already
 * inflated.
 */
package com.vallevo.anemocheckmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vallevo.anemocheckmobile.R;
import com.vallevo.anemocheckmobile.tutorial.viewmodel.VideoTutorialActivityVM;

/**
 * Typed handles to the views with ids in activity_video_tutorial, plus the bindable
 * VideoTutorialActivityVM.
 */
public abstract class ActivityVideoTutorialBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton backIb;

  @NonNull
  public final TextView videoDescTv;

  @NonNull
  public final VideoView videoView;

  @Bindable
  protected VideoTutorialActivityVM mVideoTutorialVM;

  /**
   * _localFieldCount is the number of observable fields the binding tracks (the Impl passes 0).
   * Each view is stored as handed in, so the argument order must match this parameter list, not
   * the layout order.
   */
  protected ActivityVideoTutorialBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton backIb, TextView videoDescTv, VideoView videoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIb = backIb;
    this.videoDescTv = videoDescTv;
    this.videoView = videoView;
  }

  /**
   * Abstract so each implementation decides how storing the model marks the binding dirty and
   * schedules a rebind.
   */
  public abstract void setVideoTutorialVM(@Nullable VideoTutorialActivityVM videoTutorialVM);

  @Nullable
  public VideoTutorialActivityVM getVideoTutorialVM() {
    return mVideoTutorialVM;
  }

  @NonNull
  public static ActivityVideoTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent) {
    return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVideoTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent, @Nullable Object component) {
    // When attachToParent is true and root is non-null, LayoutInflater adds the new tree to root.
    // With a null root there is nothing to attach to, whatever the flag says.
    return ViewDataBinding.<ActivityVideoTutorialBinding>inflateInternal(inflater, R.layout.activity_video_tutorial, root, attachToParent, component);
  }

  @NonNull
  public static ActivityVideoTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVideoTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachment off, so the tree comes back detached and no parent
    // supplies its layout params.
    return ViewDataBinding.<ActivityVideoTutorialBinding>inflateInternal(inflater, R.layout.activity_video_tutorial, null, false, component);
  }

  public static ActivityVideoTutorialBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVideoTutorialBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view's tree came from activity_video_tutorial, since the layout
    // id picks which binding class is built.
    return (ActivityVideoTutorialBinding)bind(component, view, R.layout.activity_video_tutorial);
  }
}
