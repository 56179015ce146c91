/*
 * Small replacement of MPAndroidChart (not served to this build; see README, "Stand-ins"):
 * only the members the app uses, written from its callers.
 */
package com.github.mikephil.charting.components;

/**
 * The chart's legend. The app's data set has no label, so the chart draws nothing for it.
 */
public class Legend extends ComponentBase {
}
