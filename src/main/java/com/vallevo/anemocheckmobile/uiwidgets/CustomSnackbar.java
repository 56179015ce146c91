package com.vallevo.anemocheckmobile.uiwidgets;

import android.app.Activity;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;

/**
 * Shows messages as a Snackbar at the bottom of the activity's content view.
 */
public class CustomSnackbar {

    private static final CustomSnackbar ourInstance = new CustomSnackbar();

    /**
     * Server messages and error bodies can be long, so the text may wrap over this many lines.
     */
    private static final int MAX_LINES = 5;

    public static CustomSnackbar getInstance() {
        return ourInstance;
    }

    private CustomSnackbar() {
    }

    public void showSnackbar(Activity activity, String message) {
        Snackbar snackbar = Snackbar.make(activity.findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG);
        TextView textView = snackbar.getView().findViewById(com.google.android.material.R.id.snackbar_text);
        textView.setMaxLines(MAX_LINES);
        snackbar.show();
    }
}
