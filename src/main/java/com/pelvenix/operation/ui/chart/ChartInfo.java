/*
 * Holds one legend row for the chart grids: a colour int for the swatch, a name label, and a
 * result string that the adapter may follow with a kWh unit.
 */
package com.pelvenix.operation.ui.chart;

public class ChartInfo {
    private int chartColor;
    private String chartTag;
    private String chartResult;

    public String getChartResult() {
        return chartResult;
    }

    public void setChartResult(String chartResult) {
        this.chartResult = chartResult;
    }

    public String getChartTag() {
        return chartTag;
    }

    public void setChartTag(String chartTag) {
        this.chartTag = chartTag;
    }

    public int getChartColor() {
        return chartColor;
    }

    public void setChartColor(int chartColor) {
        this.chartColor = chartColor;
    }
}
