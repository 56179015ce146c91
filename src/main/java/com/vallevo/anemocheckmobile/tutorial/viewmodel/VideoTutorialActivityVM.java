package com.vallevo.anemocheckmobile.tutorial.viewmodel;

import android.app.Activity;
import android.content.res.Configuration;
import android.net.Uri;
import android.view.View;
import android.view.WindowManager;
import android.widget.MediaController;

import com.vallevo.anemocheckmobile.databinding.ActivityVideoTutorialBinding;
import com.vallevo.anemocheckmobile.utils.Preferences;

/**
 * Plays the tutorial video whose address the dashboard stored under "tutorialVideo" and shows the
 * text stored under "tutorialVideoDescription". In landscape the video fills the screen.
 */
public class VideoTutorialActivityVM {
    private final Activity activity;
    private final ActivityVideoTutorialBinding activityVideoTutorialBinding;

    public VideoTutorialActivityVM(Activity activity, ActivityVideoTutorialBinding activityVideoTutorialBinding) {
        this.activity = activity;
        this.activityVideoTutorialBinding = activityVideoTutorialBinding;
        initVideo();
    }

    private void initVideo() {
        activityVideoTutorialBinding.videoDescTv.setText(Preferences.getPrefString(activity, "tutorialVideoDescription"));
        MediaController mediaController = new MediaController(activity);
        mediaController.setAnchorView(activityVideoTutorialBinding.videoView);
        activityVideoTutorialBinding.videoView.setMediaController(mediaController);
        activityVideoTutorialBinding.videoView.setVideoURI(Uri.parse(Preferences.getPrefString(activity, "tutorialVideo")));
        activityVideoTutorialBinding.videoView.requestFocus();
        activityVideoTutorialBinding.videoView.start();
        // The screen may open in landscape, when no configuration change is reported.
        onConfigurationChanged(activity.getResources().getConfiguration());
    }

    /**
     * Landscape hides the back button and the description and makes the window full screen;
     * portrait brings them back.
     */
    public void onConfigurationChanged(Configuration newConfig) {
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            activityVideoTutorialBinding.backIb.setVisibility(View.GONE);
            activityVideoTutorialBinding.videoDescTv.setVisibility(View.GONE);
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            activityVideoTutorialBinding.backIb.setVisibility(View.VISIBLE);
            activityVideoTutorialBinding.videoDescTv.setVisibility(View.VISIBLE);
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    public void onPause() {
        activityVideoTutorialBinding.videoView.pause();
    }

    public void onDestroy() {
        activityVideoTutorialBinding.videoView.stopPlayback();
    }

    public void onClickBack(View view) {
        activity.finish();
    }
}
