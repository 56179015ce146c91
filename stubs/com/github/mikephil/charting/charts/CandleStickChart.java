/*
 * Small replacement of MPAndroidChart (not served to this build; see README, "Stand-ins"):
 * only the members the app uses, written from its callers.
 */
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.CandleData;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ICandleDataSet;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * A candle chart: an x axis (labels drawn by its renderer), y axes at the left and right, one
 * candle per entry (a shadow line from low to high and a body from open to close, one x unit wide
 * less a gap), the highlight lines and the marker at the highlighted entry. A tap highlights the
 * nearest entry (again: clears it). It neither zooms nor scrolls: at most
 * setVisibleXRangeMaximum x units from the start of the x range are shown. The description and
 * legend hold no content here and are not drawn.
 */
public class CandleStickChart extends Chart {

    private static final float BAR_GAP = 0.1f;

    private final ViewPortHandler viewPortHandler = new ViewPortHandler();
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private final Transformer leftTransformer = new Transformer(viewPortHandler);
    private final Transformer rightTransformer = new Transformer(viewPortHandler);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private XAxisRenderer xAxisRenderer = new XAxisRenderer(viewPortHandler, xAxis, leftTransformer);
    private CandleData data;
    private MarkerView marker;
    private Highlight highlighted;
    private boolean touchEnabled = true;
    private boolean highlightPerTapEnabled = true;
    private float visibleXRangeMaximum = Float.MAX_VALUE;
    private float extraBottomOffset;
    private float phaseX = 1f;

    public CandleStickChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public ViewPortHandler getViewPortHandler() {
        return viewPortHandler;
    }

    /**
     * Maps values of the given side's axis to pixels; the candles use the left one.
     */
    public Transformer getTransformer(YAxis.AxisDependency which) {
        return which == YAxis.AxisDependency.RIGHT ? rightTransformer : leftTransformer;
    }

    public void setXAxisRenderer(XAxisRenderer renderer) {
        xAxisRenderer = renderer;
    }

    public void setMarker(MarkerView marker) {
        this.marker = marker;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        highlightPerTapEnabled = enabled;
    }

    /** This chart never zooms; nothing to switch off. */
    public void setPinchZoom(boolean enabled) {
    }

    /** This chart never scales; nothing to switch off. */
    public void setScaleEnabled(boolean enabled) {
    }

    public void setVisibleXRangeMaximum(float range) {
        // The limit is read again at every drawing, so here it holds whether it is set before or
        // after setData; MPAndroidChart works it out from the data already set, so there it takes
        // effect only when called after setData.
        visibleXRangeMaximum = range;
    }

    /**
     * Extra room below the content area, in dp.
     */
    public void setExtraBottomOffset(float offsetDp) {
        extraBottomOffset = Utils.convertDpToPixel(offsetDp);
    }

    public void setData(CandleData data) {
        this.data = data;
        highlightValue(null);
    }

    public CandleData getData() {
        return data;
    }

    public CandleData getCandleData() {
        return data;
    }

    /**
     * Drops the data and the highlight.
     */
    public void clear() {
        setData(null);
    }

    /**
     * Redraws; ranges are read afresh on every drawing.
     */
    public void notifyDataSetChanged() {
        // This stub only redraws; MPAndroidChart's notifyDataSetChanged recalculates ranges and
        // offsets and leaves the redraw to a following invalidate call.
        invalidate();
    }

    /**
     * Highlights the entry of the given data set nearest to x.
     */
    public void highlightValue(float x, int dataSetIndex) {
        highlightValue(nearestEntry(x, dataSetIndex));
    }

    /**
     * Highlights the given value; null clears the highlight.
     */
    public void highlightValue(Highlight highlight) {
        highlighted = highlight;
        invalidate();
    }

    /**
     * Draws the candles over durationMillis, from left to right.
     */
    public void animateX(int durationMillis) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(a -> {
            phaseX = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled) {
            return false;
        }
        // Any lifted finger counts as a tap here, even one that moved first; MPAndroidChart
        // highlights only on a single tap and uses moves to drag, pan or zoom.
        if (event.getActionMasked() == MotionEvent.ACTION_UP && highlightPerTapEnabled && data != null) {
            Highlight h = viewPortHandler.isInBounds(event.getX(), event.getY())
                    ? nearestEntry(leftTransformer.getValueXForPixel(event.getX()), -1) : null;
            highlightValue(h != null && h.equalTo(highlighted) ? null : h);
            performClick();
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas c) {
        super.onDraw(c);
        if (data == null || !layOut()) {
            paint.setColor(Color.DKGRAY);
            paint.setTextSize(xAxis.getTextSize());
            paint.setTextAlign(Paint.Align.CENTER);
            c.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, paint);
            paint.setTextAlign(Paint.Align.LEFT);
            return;
        }
        RectF content = viewPortHandler.getContentRect();
        drawAxis(c, axisLeft, leftTransformer, content.left);
        drawAxis(c, axisRight, rightTransformer, content.right);
        drawAxis(c, xAxis, leftTransformer, 0f);
        xAxisRenderer.renderAxisLabels(c);
        int save = c.save();
        c.clipRect(content);
        for (int i = 0; i < data.getDataSetCount(); i++) {
            drawCandles(c, data.getDataSetByIndex(i));
        }
        float[] point = highlighted != null ? highlightedPoint() : null;
        if (point != null) {
            drawHighlightLines(c, content, point);
        }
        c.restoreToCount(save);
        if (point != null && marker != null && viewPortHandler.isInBounds(point[0], point[1])) {
            marker.refreshContent(entryAt(highlighted), highlighted);
            marker.draw(c, point[0], point[1]);
        }
    }

    /**
     * Sets the axes' ranges from the data and the app's settings, and the content area inside
     * the room the labels need. False when there are no entries.
     */
    private boolean layOut() {
        float xMin = Float.MAX_VALUE, xMax = -Float.MAX_VALUE, yMin = Float.MAX_VALUE, yMax = -Float.MAX_VALUE;
        for (int s = 0; s < data.getDataSetCount(); s++) {
            ICandleDataSet set = data.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                CandleEntry e = set.getEntryForIndex(i);
                xMin = Math.min(xMin, e.getX());
                xMax = Math.max(xMax, e.getX());
                yMin = Math.min(yMin, Math.min(e.getLow(), Math.min(e.getOpen(), e.getClose())));
                yMax = Math.max(yMax, Math.max(e.getHigh(), Math.max(e.getOpen(), e.getClose())));
            }
        }
        if (xMin > xMax) {
            return false;
        }
        xAxis.calculate(xMin - 0.5f, xMax + 0.5f);
        if (xAxis.getAxisMaximum() - xAxis.getAxisMinimum() > visibleXRangeMaximum) {
            xAxis.calculate(xAxis.getAxisMinimum(), xAxis.getAxisMinimum() + visibleXRangeMaximum);
        }
        // Here the y range runs exactly from the lowest to the highest value; MPAndroidChart's y
        // axes by default add a margin of ten percent of the range above and below.
        axisLeft.calculate(yMin, yMax);
        axisRight.calculate(yMin, yMax);
        float gap = Utils.convertDpToPixel(10f);
        paint.setTextSize(xAxis.getTextSize());
        float labelHeight = xAxis.isEnabled() ? paint.descent() - paint.ascent() + xAxis.getLabelOffset() : 0f;
        boolean bottom = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        viewPortHandler.setContentRect(gap + yLabelWidth(axisLeft), gap + (bottom ? 0f : labelHeight),
                getWidth() - gap - yLabelWidth(axisRight), getHeight() - gap - extraBottomOffset - (bottom ? labelHeight : 0f));
        leftTransformer.setValueRange(xAxis.getAxisMinimum(), xAxis.getAxisMaximum(), axisLeft.getAxisMinimum(), axisLeft.getAxisMaximum());
        rightTransformer.setValueRange(xAxis.getAxisMinimum(), xAxis.getAxisMaximum(), axisRight.getAxisMinimum(), axisRight.getAxisMaximum());
        return true;
    }

    private float yLabelWidth(YAxis axis) {
        if (!axis.isEnabled()) {
            return 0f;
        }
        paint.setTextSize(axis.getTextSize());
        float width = 0f;
        for (float value : axis.computeLabelValues()) {
            width = Math.max(width, paint.measureText(axis.getFormattedLabel(value)));
        }
        return width + axis.getLabelOffset();
    }

    /**
     * Draws an axis' line and grid lines, and for a y axis its labels beside the line at edge.
     */
    private void drawAxis(Canvas c, AxisBase axis, Transformer transformer, float edge) {
        if (!axis.isEnabled()) {
            return;
        }
        RectF r = viewPortHandler.getContentRect();
        boolean vertical = axis instanceof YAxis;
        boolean left = vertical && ((YAxis) axis).getAxisDependency() == YAxis.AxisDependency.LEFT;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(Utils.convertDpToPixel(0.7f));
        paint.setColor(Color.GRAY);
        if (vertical) {
            c.drawLine(edge, r.top, edge, r.bottom, paint);
        } else {
            float y = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM ? r.bottom : r.top;
            c.drawLine(r.left, y, r.right, y, paint);
        }
        float[] pt = new float[2];
        for (float value : axis.computeLabelValues()) {
            pt[0] = value;
            pt[1] = value;
            transformer.pointValuesToPixel(pt);
            if (axis.isDrawGridLinesEnabled()) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(axis.getGridColor());
                if (vertical) {
                    c.drawLine(r.left, pt[1], r.right, pt[1], paint);
                } else {
                    c.drawLine(pt[0], r.top, pt[0], r.bottom, paint);
                }
            }
            if (vertical) {
                paint.setStyle(Paint.Style.FILL);
                paint.setTextSize(axis.getTextSize());
                paint.setColor(axis.getTextColor());
                paint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
                float x = left ? edge - axis.getLabelOffset() : edge + axis.getLabelOffset();
                c.drawText(axis.getFormattedLabel(value), x, pt[1] - (paint.ascent() + paint.descent()) / 2f, paint);
                paint.setTextAlign(Paint.Align.LEFT);
            }
        }
    }

    /**
     * Draws the first phaseX part of the set's candles.
     */
    private void drawCandles(Canvas c, ICandleDataSet set) {
        int count = (int) Math.ceil(set.getEntryCount() * phaseX);
        float[] pts = new float[8];
        for (int i = 0; i < count; i++) {
            CandleEntry e = set.getEntryForIndex(i);
            pts[0] = e.getX();
            pts[1] = e.getHigh();
            pts[2] = e.getX();
            pts[3] = e.getLow();
            pts[4] = e.getX() - 0.5f + BAR_GAP;
            pts[5] = Math.max(e.getOpen(), e.getClose());
            pts[6] = e.getX() + 0.5f - BAR_GAP;
            pts[7] = Math.min(e.getOpen(), e.getClose());
            leftTransformer.pointValuesToPixel(pts);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(Utils.convertDpToPixel(set.getShadowWidth()));
            paint.setColor(set.getColor());
            c.drawLine(pts[0], pts[1], pts[2], pts[3], paint);
            paint.setColor(set.getBodyColor(e));
            if (e.getOpen() == e.getClose()) {
                c.drawLine(pts[4], pts[5], pts[6], pts[5], paint);
            } else {
                paint.setStyle(set.getBodyStyle(e));
                c.drawRect(pts[4], pts[5], pts[6], pts[7], paint);
            }
        }
    }

    private void drawHighlightLines(Canvas c, RectF content, float[] point) {
        ICandleDataSet set = data.getDataSetByIndex(highlighted.getDataSetIndex());
        if (!set.isHighlightIndicatorsEnabled()) {
            return;
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(set.getHighLightColor());
        paint.setStrokeWidth(Utils.convertDpToPixel(set.getHighlightLineWidth()));
        paint.setPathEffect(set.getDashPathEffectHighlight());
        c.drawLine(point[0], content.top, point[0], content.bottom, paint);
        c.drawLine(content.left, point[1], content.right, point[1], paint);
        paint.setPathEffect(null);
    }

    /**
     * The highlight of the entry nearest to x, in the given data set or (for -1) in any.
     */
    private Highlight nearestEntry(float x, int dataSetIndex) {
        Highlight best = null;
        float bestDistance = Float.MAX_VALUE;
        for (int s = 0; data != null && s < data.getDataSetCount(); s++) {
            ICandleDataSet set = data.getDataSetByIndex(s);
            for (int i = 0; (dataSetIndex < 0 || s == dataSetIndex) && i < set.getEntryCount(); i++) {
                CandleEntry e = set.getEntryForIndex(i);
                if (Math.abs(e.getX() - x) < bestDistance) {
                    bestDistance = Math.abs(e.getX() - x);
                    best = new Highlight(e.getX(), e.getY(), s);
                }
            }
        }
        return best;
    }

    private CandleEntry entryAt(Highlight h) {
        ICandleDataSet set = data.getDataSetByIndex(h.getDataSetIndex());
        for (int i = 0; i < set.getEntryCount(); i++) {
            if (set.getEntryForIndex(i).getX() == h.getX()) {
                return set.getEntryForIndex(i);
            }
        }
        return null;
    }

    /**
     * The pixel of the highlighted value, or null when its entry is gone.
     */
    private float[] highlightedPoint() {
        if (highlighted.getDataSetIndex() >= data.getDataSetCount() || entryAt(highlighted) == null) {
            return null;
        }
        float[] pt = {highlighted.getX(), highlighted.getY()};
        leftTransformer.pointValuesToPixel(pt);
        return pt;
    }
}
