/*
 * Small replacement of MPAndroidChart (not served to this build; see README, "Stand-ins"):
 * only the members the app uses, written from its callers.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The base of the charts; a MarkerView keeps itself inside the chart it is bound to.
 */
public abstract class Chart extends View {

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
