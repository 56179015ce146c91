/*
 * Small replacement of MPAndroidChart (not served to this build; see README, "Stand-ins"):
 * only the members the app uses, written from its callers.
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ICandleDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * The candle data sets of a chart.
 */
public class CandleData {

    private final List<ICandleDataSet> dataSets;

    public CandleData(List<ICandleDataSet> dataSets) {
        this.dataSets = dataSets != null ? dataSets : new ArrayList<>();
    }

    /** Ranges are read afresh on every drawing; nothing to recompute. */
    public void notifyDataChanged() {
    }

    public int getDataSetCount() {
        return dataSets.size();
    }

    public ICandleDataSet getDataSetByIndex(int index) {
        return dataSets.get(index);
    }
}
