/*
 * Small replacement of MPAndroidChart (not served to this build; see README, "Stand-ins"):
 * only the members the app uses, written from its callers.
 */
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.utils.Utils;

/**
 * An axis: its range (fixed by the app or taken from the data), where its labels go and how
 * they read, and its grid lines. Lines are always solid.
 */
public abstract class AxisBase extends ComponentBase {

    private int gridColor = Color.LTGRAY;
    private boolean drawGridLines = true;
    private float granularity;
    private int labelCount = 6;
    private boolean customMinimum;
    private boolean customMaximum;
    private float axisMinimum;
    private float axisMaximum;
    private ValueFormatter valueFormatter = new ValueFormatter() {
    };

    public void setGridColor(int color) {
        gridColor = color;
    }

    public int getGridColor() {
        return gridColor;
    }

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    /**
     * The smallest step between two labels.
     */
    public void setGranularity(float granularity) {
        this.granularity = granularity;
    }

    /**
     * About how many steps the labels divide the range into.
     */
    public void setLabelCount(int count) {
        labelCount = count;
    }

    public void setAxisMinimum(float min) {
        customMinimum = true;
        axisMinimum = min;
    }

    public void setAxisMaximum(float max) {
        customMaximum = true;
        axisMaximum = max;
    }

    public float getAxisMinimum() {
        return axisMinimum;
    }

    public float getAxisMaximum() {
        return axisMaximum;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        valueFormatter = formatter;
    }

    /** Dashed lines are never on here; nothing to switch off. */
    public void disableGridDashedLine() {
    }

    /** Dashed lines are never on here; nothing to switch off. */
    public void disableAxisLineDashedLine() {
    }

    /**
     * Sets the range from the data's, where the app fixed no end.
     */
    public void calculate(float dataMin, float dataMax) {
        float min = customMinimum ? axisMinimum : dataMin;
        float max = customMaximum ? axisMaximum : dataMax;
        if (max <= min) {
            max = min + 1f;
        }
        axisMinimum = min;
        axisMaximum = max;
    }

    /**
     * The values that get a label: a round step (1, 2 or 5 times a power of ten, at least the
     * granularity) that splits the range into about labelCount parts.
     */
    public float[] computeLabelValues() {
        float range = axisMaximum - axisMinimum;
        if (labelCount <= 0 || range <= 0f) {
            return new float[0];
        }
        double raw = range / labelCount;
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        double n = raw / magnitude;
        double step = (n > 5 ? 10 : n > 2 ? 5 : n > 1 ? 2 : 1) * magnitude;
        if (step < granularity) {
            step = granularity;
        }
        double first = Math.ceil(axisMinimum / step) * step;
        int count = (int) Math.floor((axisMaximum - first) / step + 1e-4) + 1;
        float[] values = new float[Math.max(count, 0)];
        for (int i = 0; i < values.length; i++) {
            values[i] = (float) (first + i * step);
        }
        return values;
    }

    public String getFormattedLabel(float value) {
        return valueFormatter.getAxisLabel(value, this);
    }

    /**
     * The gap between the labels and the axis line, in pixels.
     */
    public float getLabelOffset() {
        return Utils.convertDpToPixel(5f);
    }
}
