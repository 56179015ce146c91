/*
 * Small replacement of MPAndroidChart (not served to this build; see README, "Stand-ins"):
 * only the members the app uses, written from its callers.
 */
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;

import com.github.mikephil.charting.interfaces.datasets.ICandleDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Candles and how they look. A rising body (close above open) takes the increasing colour and
 * style, a falling one the decreasing, a flat one the neutral colour; unset colours fall back to
 * the set's colour, which also draws the shadows. Value texts are never drawn.
 */
public class CandleDataSet implements ICandleDataSet {

    private List<CandleEntry> values;
    private int color = Color.DKGRAY;
    private Integer increasingColor;
    private Integer decreasingColor;
    private Integer neutralColor;
    private Paint.Style increasingPaintStyle = Paint.Style.STROKE;
    private Paint.Style decreasingPaintStyle = Paint.Style.FILL;
    private float shadowWidth = 1.5f;
    private boolean drawHighlightIndicators = true;
    private int highLightColor = Color.GRAY;
    private float highlightLineWidth = 0.5f;
    private DashPathEffect dashPathEffectHighlight;

    /**
     * The label would name the set in a legend, which this chart does not draw.
     */
    public CandleDataSet(List<CandleEntry> values, String label) {
        setValues(values);
    }

    public void setValues(List<CandleEntry> values) {
        this.values = values != null ? values : new ArrayList<>();
    }

    /** Ranges are read afresh on every drawing; nothing to recompute. */
    public void notifyDataSetChanged() {
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setIncreasingColor(int color) {
        increasingColor = color;
    }

    public void setDecreasingColor(int color) {
        decreasingColor = color;
    }

    public void setNeutralColor(int color) {
        neutralColor = color;
    }

    public void setIncreasingPaintStyle(Paint.Style style) {
        increasingPaintStyle = style;
    }

    public void setDecreasingPaintStyle(Paint.Style style) {
        decreasingPaintStyle = style;
    }

    public void setShadowWidth(float widthDp) {
        shadowWidth = widthDp;
    }

    /** Value texts are never drawn here. */
    public void setDrawValues(boolean enabled) {
    }

    /** Value texts are never drawn here. */
    public void setValueTextColor(int color) {
    }

    public void setDrawHighlightIndicators(boolean enabled) {
        drawHighlightIndicators = enabled;
    }

    public void setHighLightColor(int color) {
        highLightColor = color;
    }

    public void setHighlightLineWidth(float widthDp) {
        highlightLineWidth = widthDp;
    }

    public void enableDashedHighlightLine(float lineLength, float spaceLength, float phase) {
        dashPathEffectHighlight = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }

    @Override
    public int getEntryCount() {
        return values.size();
    }

    @Override
    public CandleEntry getEntryForIndex(int index) {
        return values.get(index);
    }

    @Override
    public int getColor() {
        return color;
    }

    @Override
    public float getShadowWidth() {
        return shadowWidth;
    }

    @Override
    public int getBodyColor(CandleEntry e) {
        Integer c = e.getClose() > e.getOpen() ? increasingColor : e.getClose() < e.getOpen() ? decreasingColor : neutralColor;
        return c != null ? c : color;
    }

    @Override
    public Paint.Style getBodyStyle(CandleEntry e) {
        return e.getClose() > e.getOpen() ? increasingPaintStyle : decreasingPaintStyle;
    }

    @Override
    public boolean isHighlightIndicatorsEnabled() {
        return drawHighlightIndicators;
    }

    @Override
    public int getHighLightColor() {
        return highLightColor;
    }

    @Override
    public float getHighlightLineWidth() {
        return highlightLineWidth;
    }

    @Override
    public DashPathEffect getDashPathEffectHighlight() {
        return dashPathEffectHighlight;
    }
}
