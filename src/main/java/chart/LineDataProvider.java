package chart;

import chartdata.LineData;

/**
 * Line data provider interface.
 *
 */
public interface LineDataProvider extends BarLineDataProvider {

    /**
     * Line-specific data, alongside the inherited BarLineData getData().
     */
    LineData getLineData();
}
