/*
 * Small replacement of MPAndroidChart (not served to this build; see README, "Stand-ins"):
 * only the members the app uses, written from its callers.
 */
package com.github.mikephil.charting.interfaces.datasets;

import android.graphics.DashPathEffect;
import android.graphics.Paint;

import com.github.mikephil.charting.data.CandleEntry;

/**
 * What the chart reads from a candle data set to draw it.
 */
public interface ICandleDataSet {

    int getEntryCount();

    CandleEntry getEntryForIndex(int index);

    /** The colour of the shadows. */
    int getColor();

    /** The shadow width in dp. */
    float getShadowWidth();

    int getBodyColor(CandleEntry e);

    Paint.Style getBodyStyle(CandleEntry e);

    boolean isHighlightIndicatorsEnabled();

    int getHighLightColor();

    /** The highlight line width in dp. */
    float getHighlightLineWidth();

    DashPathEffect getDashPathEffectHighlight();
}
