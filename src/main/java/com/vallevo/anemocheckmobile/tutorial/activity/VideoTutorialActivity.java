/*
 * Hosts the video tutorial screen. It inflates the layout with data binding, builds a view model
 * from this activity and the binding, and forwards configuration changes, pause and destroy to
 * that model.
 */
package com.vallevo.anemocheckmobile.tutorial.activity;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.vallevo.anemocheckmobile.R;
import com.vallevo.anemocheckmobile.databinding.ActivityVideoTutorialBinding;
import com.vallevo.anemocheckmobile.tutorial.viewmodel.VideoTutorialActivityVM;

public class VideoTutorialActivity extends Activity {

    private VideoTutorialActivityVM videoTutorialActivityVM;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initDataBinding();
    }

    private void initDataBinding() {
        ActivityVideoTutorialBinding activityVideoTutorialBinding = DataBindingUtil.setContentView(this, R.layout.activity_video_tutorial);
        videoTutorialActivityVM = new VideoTutorialActivityVM(this, activityVideoTutorialBinding);
        activityVideoTutorialBinding.setVideoTutorialVM(videoTutorialActivityVM);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The null check covers any callback that could arrive before initDataBinding has assigned
        // the view model.
        if (videoTutorialActivityVM != null) videoTutorialActivityVM.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoTutorialActivityVM != null) videoTutorialActivityVM.onPause();
    }

    @Override
    protected void onDestroy() {
        // The view model is torn down before super.onDestroy, while the activity and its views
        // still exist.
        if (videoTutorialActivityVM != null) videoTutorialActivityVM.onDestroy();
        super.onDestroy();
    }

}
