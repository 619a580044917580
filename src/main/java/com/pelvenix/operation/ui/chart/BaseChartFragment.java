/*
 * Base for chart pages: setData stores a typed model in chartData, which subclasses read when
 * building views.
 */
package com.pelvenix.operation.ui.chart;

import com.pelvenix.operation.base.BaseFragment;

public abstract class BaseChartFragment<T> extends BaseFragment {

    public T chartData;

    void setData(T chartData) {
        this.chartData = chartData;
    }

    abstract <T> void  setTag(T tag);

    public ChartMutilDataBean getChartData() {
        return null;
    }
}
