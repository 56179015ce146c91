/*
 * Marker for MPAndroidChart. When an entry is highlighted, refreshContent writes its value into
 * the tvContent label, and getOffset shifts the marker so it sits centred above the touched point.
 */
package com.vallevo.anemocheckmobile.uiwidgets;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.vallevo.anemocheckmobile.R;

import java.util.Locale;

/**
 * The chart's marker: shows the highlighted entry's value (a candle's high) centred above it.
 */
public class MyMarkerView extends MarkerView {

    private final TextView tvContent;

    public MyMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        tvContent = findViewById(R.id.tvContent);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // A candle reports its high rather than its Y, so a high of 14.26 shows as "14.3", with
        // the default locale's decimal mark.
        float value = e instanceof CandleEntry ? ((CandleEntry) e).getHigh() : e.getY();
        tvContent.setText(String.format(Locale.getDefault(), "%.1f", value));
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // The negative half width centres the marker horizontally, and the negative full height
        // lifts it above the point.
        return new MPPointF(-(getWidth() / 2f), -getHeight());
    }
}
