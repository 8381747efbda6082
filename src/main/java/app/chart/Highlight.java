/*
 * Plain data holder for one highlighted chart point: its value and pixel coordinates, data set
 * index and stack index.
 */
package app.chart;

public final class Highlight {
    public int dataSetIndex;
    public int stackIndex;
    public float x;
    public float xPx;
    public float y;
    public float yPx;
    @Override
    public final String toString() {
          return "Highlight, x: " + x + ", y: " + y + ", dataSetIndex: " + this.dataSetIndex + ", stackIndex (only stacked barentry): " + this.stackIndex;
    }
}
