/*
 * Extends the chart data provider with bar/line data and the visible X range.
 */
package chart;

import chartdata.BarLineData;

public interface BarLineDataProvider extends ChartDataProvider {

    BarLineData getData();

    float getHighestVisibleX();

    float getLowestVisibleX();
}
