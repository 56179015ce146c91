/*
 * Small replacement of MPAndroidChart (not served to this build; see README, "Stand-ins"):
 * only the members the app uses, written from its callers.
 */
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

/**
 * The area of the chart view in which the data is drawn, in pixels.
 */
public class ViewPortHandler {

    private final RectF contentRect = new RectF();

    public void setContentRect(float left, float top, float right, float bottom) {
        contentRect.set(left, top, right, bottom);
    }

    public RectF getContentRect() {
        return contentRect;
    }

    public boolean isInBounds(float x, float y) {
        return x >= contentRect.left - 1f && x <= contentRect.right + 1f
                && y >= contentRect.top - 1f && y <= contentRect.bottom + 1f;
    }
}
