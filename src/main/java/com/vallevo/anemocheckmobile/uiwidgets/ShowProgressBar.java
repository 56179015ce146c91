package com.vallevo.anemocheckmobile.uiwidgets;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * A modal spinner. Each instance keeps one dialog: showing it again while it shows does nothing,
 * and dismissing it when nothing shows does nothing. The dialog is built on the first context given.
 */
public class ShowProgressBar {

    private Dialog dialog;

    public void showProgressBar(Context context) {
        if (dialog == null) {
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(new ProgressBar(context));
            dialog.setCancelable(false);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismissProgressBar() {
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException e) {
                // The activity's window is already gone; there is nothing left to dismiss.
                e.printStackTrace();
            }
        }
    }
}
