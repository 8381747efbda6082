// Stand-in for MPAndroidChart (not served here): the chart's legend, which callers switch off.
package com.github.mikephil.charting.components;

/** The chart's legend component; callers only switch it off, so it draws nothing. */
public class Legend extends ComponentBase {
}
