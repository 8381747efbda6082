// Stand-in for MPAndroidChart (not served here): the chart's x axis.
package com.github.mikephil.charting.components;

/** The x axis; its labels go above or below the chart. */
public class XAxis extends AxisBase {
    public enum XAxisPosition { TOP, BOTTOM }

    private XAxisPosition position = XAxisPosition.TOP;

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    public XAxisPosition getPosition() {
        return position;
    }
}
