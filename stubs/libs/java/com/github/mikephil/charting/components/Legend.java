/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting, not served by any registry here),
 * written from the app's callers: the legend; when on, the chart draws each data set that has a
 * label as a colour square and that label.
 */
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
