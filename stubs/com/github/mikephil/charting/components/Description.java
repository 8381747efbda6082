// Stand-in for MPAndroidChart (not served here): the chart's description text, which callers switch off.
package com.github.mikephil.charting.components;

/** The chart's description component; callers only switch it off, so it draws nothing. */
public class Description extends ComponentBase {
}
