/*
 * Exposes a chart's data together with its Y range, visible-count limit and highlight distance.
 */
package chart;

import chartdata.ChartData;

public interface ChartDataProvider {

    float getYChartMax();

    float getYChartMin();

    int getMaxVisibleCount();

    float getMaxHighlightDistance();

    ChartData getData();
}
