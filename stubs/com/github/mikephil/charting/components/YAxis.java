// Stand-in for MPAndroidChart (not served here): a y axis of the chart.
package com.github.mikephil.charting.components;

/** A y axis; it leaves 10 % of the data's range free above and below. */
public class YAxis extends AxisBase {
    @Override
    public void calculate(float dataMin, float dataMax) {
        float space = (dataMax - dataMin) * 0.1f;
        super.calculate(dataMin - space, dataMax + space);
    }
}
