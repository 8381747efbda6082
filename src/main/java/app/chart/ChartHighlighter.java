/*
 * Holds a chart and its highlight list, and finds the closest vertical pixel distance from a y
 * position to highlights in one stack slot.
 */
package app.chart;

import com.github.mikephil.charting.charts.LineChart;

import java.util.ArrayList;

public final class ChartHighlighter implements Highlighter {
    public LineChart chart;
    public ArrayList highlights;

    // Smallest vertical pixel distance to y among highlights with the given index.
    public static float nearestDistance(ArrayList highlights, float y, int stackIndex) {
        // With an empty list or no matching stackIndex, Float.MAX_VALUE is returned.
        float dist = Float.MAX_VALUE;
        for (int i = 0; i < highlights.size(); i++) {
            Highlight h = (Highlight) highlights.get(i);
            if (h.stackIndex == stackIndex && Math.abs(h.yPx - y) < dist) {
                dist = Math.abs(h.yPx - y);
            }
        }
        return dist;
    }
}
