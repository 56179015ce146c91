/*
 * Small replacement of MPAndroidChart (not served to this build; see README, "Stand-ins"):
 * only the members the app uses, written from its callers.
 */
package com.github.mikephil.charting.components;

/**
 * The chart's description. It holds no text here, so the chart draws nothing for it.
 */
public class Description extends ComponentBase {
}
