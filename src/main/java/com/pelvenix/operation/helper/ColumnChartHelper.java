/*
 * Static helpers that fill a hellocharts ColumnChartView from caller-supplied labels, values and
 * colors. Each generator builds one Column per x position, tracks the largest value while doing
 * so, and puts labels on the bottom axis at positions 0..n-1. It sizes the left axis's label width
 * from the digit count of that maximum, attaches the data, then sets a fixed viewport from 0 up to
 * the maximum plus headroom and from x = -1.5 to count + 0.5. Most generators call initChart
 * first, but generateMultiData does not. multiDataForStackColumn also reads numeric positions from
 * the labels and inserts zero-valued columns for gaps up to a limit.
 */
package com.pelvenix.operation.helper;

import android.graphics.Color;

import androidx.core.content.ContextCompat;

import com.pelvenix.operation.R;
import com.norverio.connection.utils.AppLog;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.formatter.SimpleColumnChartValueFormatter;
import lecho.lib.hellocharts.gesture.ZoomType;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Column;
import lecho.lib.hellocharts.model.ColumnChartData;
import lecho.lib.hellocharts.model.SubcolumnValue;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.view.ColumnChartView;

/**
 * 自定义的柱状图样式工具类
 */
public class ColumnChartHelper {

    /**
     * 月图表默认颜色
     */
    public static List<Integer> getDefaultMonthChartColorArray() {
        // Five-color palette; generateData picks a color with index % size, so a sixth value
        // reuses the first color.
        List<Integer> colorArray = new ArrayList<>();
        colorArray.add(Color.parseColor("#68C1B6"));
        colorArray.add(Color.parseColor("#FF7D6D"));
        colorArray.add(Color.parseColor("#7B95BB"));
        colorArray.add(Color.parseColor("#9CD855"));
        colorArray.add(Color.parseColor("#F3BE1B"));
        return colorArray;
    }

    /**
     * Six-color palette; generateMultiData indexes colors by subcolumn position without wrapping,
     * so a palette this size covers at most six values per column there.
     */
    public static List<Integer> getComporeMonthChartColorArray() {
        List<Integer> colorArray = new ArrayList<>();
        colorArray.add(Color.parseColor("#63B4D5"));
        colorArray.add(Color.parseColor("#FDD000"));
        colorArray.add(Color.parseColor("#9CD855"));
        colorArray.add(Color.parseColor("#FF7D6D"));

        colorArray.add(Color.parseColor("#639BED"));
        colorArray.add(Color.parseColor("#D98DEF"));
        return colorArray;

    }

    /**
     * 初始化图表
     */
    public static void initChart(ColumnChartView columnChartView) {
        // 关闭视口自动计算，视口由调用方手动设置
        columnChartView.setViewportCalculationEnabled(false);
        // 设置是否允许放大缩小
        columnChartView.setZoomEnabled(true);
        // 横竖缩放
        columnChartView.setZoomType(ZoomType.HORIZONTAL_AND_VERTICAL);
        // 设置可操作, 拖动或者是触摸柱状图时的样式
        columnChartView.setInteractive(true);
        // Together with setHasLabelsOnlyForSelected on every column, this makes a column's value
        // label appear only after that column is touched.
        columnChartView.setValueSelectionEnabled(true);


    }

    /**
     * 月能量图表数据生成
     *
     * @param labels 标签数据
     * @param values 数据值数组
     * @param colors 颜色数组
     */
    public static void generateData(ColumnChartView mColumnChartView, List<String> labels,
                                    List<Float> values, List<Integer> colors) {

        // Must run before the viewport is set below, because the manual viewport depends on
        // automatic viewport calculation being switched off.
        initChart(mColumnChartView);

        List<Column> columns = new ArrayList<>();

        // Starting at 0 means negative values never raise the maximum, so an all-negative series
        // leaves the top of the viewport at 0.
        float maxNum = 0;
        for (int i = 0; i < values.size(); i++) {
            List<SubcolumnValue> subcolumnValues = new ArrayList<>();

            if (values.get(i) > maxNum) {
                maxNum = values.get(i);
            }

            // i % colors.size() cycles the palette: with 7 values and 5 colors, value 5 gets color
            // 0 and value 6 gets color 1; an empty color list makes the modulo throw
            // ArithmeticException.
            AppLog.e("添加颜色：" + String.valueOf(colors.get(i % colors.size())));
            subcolumnValues.add(new SubcolumnValue(values.get(i), colors.get(i % colors.size())));

            // Each column holds exactly one subcolumn, so the columns are simple bars, one per
            // value.
            Column column = new Column(subcolumnValues);
            column.setHasLabelsOnlyForSelected(true);
            // The formatter shows the selected value with 2 decimal places.
            column.setFormatter(new SimpleColumnChartValueFormatter(2));
            columns.add(column);
        }

        ColumnChartData data = new ColumnChartData(columns);

        Axis axisX = new Axis().setHasLines(true).setName(" ");
        List<AxisValue> xAxisValues = new ArrayList<>();
        // Label count is independent of value count: label j sits under column j, and extra labels
        // mark empty positions while missing labels leave columns unlabeled.
        for (int j = 0; j < labels.size(); j++) {
            AxisValue value = new AxisValue(j);
            value.setLabel(labels.get(j));
            xAxisValues.add(value);
        }

        //为X轴点设置自定义标签
        axisX.setValues(xAxisValues);
        //为x轴的标签只显示1位（防止重叠）
        axisX.setMaxLabelChars(1);
        //x轴字体大小
        axisX.setTextSize(7);
        //x轴字体颜色
        axisX.setTextColor(Color.BLACK);

        // The max-label-chars set below is the digit count of maxNum's integer part, e.g. 1234.5
        // becomes "1234", so 4 characters are reserved.
        Axis axisY = new Axis().setHasLines(true).setName(" ");

        //y轴字体大小
        axisY.setTextSize(7);
        //y轴字体颜色
        axisY.setTextColor(Color.BLACK);
        //y轴左侧有多少个标签
        axisY.setMaxLabelChars(String.valueOf((int) maxNum).length());

        //为chart添加属性,x、y轴属性
        data.setAxisXBottom(axisX);
        data.setAxisYLeft(axisY);

        //顶部显示
        data.setAxisXTop(new Axis().setHasSeparationLine(true).setHasLines(true).setValues(null).setName(""));
        // The top and right axes carry separation lines and empty names, so the plot gets lines on
        // all four sides.
        data.setAxisYRight(new Axis().setHasSeparationLine(true).setHasLines(true).setValues(null).setName(""));


        //绘制图表
        data.setBaseValue(0);
        mColumnChartView.setColumnChartData(data);

        // Only an object to edit: all four edges are overwritten below.
        Viewport v = new Viewport(mColumnChartView.getMaximumViewport());
        // Top adds headroom of twice the maximum divided by the value count, e.g. a maximum of 100
        // with 5 values gives 100 + 20 * 2 = 140.
        v.bottom = 0;

        //把正方形图显示完全
        v.top = maxNum + (maxNum / values.size()) * 2;

        //控制柱状图的x轴坐标和RHG坐标,控制第一个和最后一个充满屏幕
        v.left = -1.5f;
        // With 12 values, x runs from -1.5 to 12.5, leaving room before the first bar and half a
        // unit after the last.
        v.right = values.size() + 0.5f;
        // Setting both the maximum and current viewport shows the full range at once and keeps
        // zoom-out from going past it.
        mColumnChartView.setMaximumViewport(v);
        mColumnChartView.setCurrentViewport(v);
        mColumnChartView.invalidate();

        AppLog.e("柱状图刷新了...");

    }


    /**
     * 多条柱状图数据生成
     *
     * @param labels 标签
     * @param values 值表
     * @param colors 颜色表
     */
    public static void generateMultiData(ColumnChartView mColumnChartView, List<String> labels,
                                         List<List<Float>> values, List<Integer> colors) {
        // Any exception, such as too few colors or labels, is only logged; if it happens before
        // setColumnChartData, the view keeps its old data.
        try {
            // Grouped layout: each inner list becomes one column, and its values are subcolumns
            // drawn side by side, because setStacked is never called here.
            List<Column> columns = new ArrayList<>();

            //最大值
            float maxNum = 0;
            for (int i = 0; i < values.size(); i++) {
                List<Float> datas = values.get(i);
                List<SubcolumnValue> subcolumnValues = new ArrayList<>();
                for (int k = 0; k < datas.size(); k++) {
                    if (datas.get(k) > maxNum) {
                        maxNum = datas.get(k);
                    }
                    // colors.get(k) does not wrap, so colors needs at least as many entries as the
                    // longest inner list, or the catch below swallows an
                    // IndexOutOfBoundsException.
                    subcolumnValues.add(new SubcolumnValue(datas.get(k), colors.get(k)));
                }

                Column column = new Column(subcolumnValues);
                column.setHasLabelsOnlyForSelected(true);
                column.setFormatter(new SimpleColumnChartValueFormatter(2));
                columns.add(column);
            }

            ColumnChartData data = new ColumnChartData(columns);
            Axis axisX = new Axis().setHasLines(true).setName(" ");
            List<AxisValue> xAxisValues = new ArrayList<>();
            for (int j = 0; j < labels.size(); j++) {
                AxisValue value = new AxisValue(j);
                value.setLabel(labels.get(j));
                xAxisValues.add(value);
            }

            // Axis text takes a resource color resolved through the view's context instead of the
            // fixed black used by the other generators.
            int chartDataColor = ContextCompat.getColor(mColumnChartView.getContext(), R.color.chart_data);

            //为X轴点设置自定义标签
            axisX.setValues(xAxisValues);
            //为x轴的标签只显示1位（防止重叠）
            axisX.setMaxLabelChars(1);
            //x轴字体大小
            axisX.setTextSize(6);
            //x轴字体颜色
            axisX.setTextColor(chartDataColor);

            Axis axisY = new Axis().setHasLines(true).setName(" ");
            //y轴字体大小
            axisY.setTextSize(8);
            //y轴字体颜色
            axisY.setTextColor(chartDataColor);
            //y轴左侧有多少个标签
            axisY.setMaxLabelChars(String.valueOf((int) maxNum).length());

            //为chart添加属性
            data.setAxisXBottom(axisX);
            data.setAxisYLeft(axisY);
            //顶部
            data.setAxisXTop(new Axis().setHasSeparationLine(true).setHasLines(true).setValues(null).setName(""));
            data.setAxisYRight(new Axis().setHasSeparationLine(true).setHasLines(true).setValues(null).setName(""));

            //绘制图表
            mColumnChartView.setColumnChartData(data);

            Viewport v = new Viewport(mColumnChartView.getMaximumViewport());
            // Headroom divides by the number of columns (values.size()); with a maximum of 60 and
            // 3 columns, top = 60 + 20 * 2 = 100.
            v.bottom = 0;
            //把正方形图显示完全
            v.top = maxNum + (maxNum / values.size()) * 2;
            //控制柱状图的x轴坐标和RHG坐标
            v.left = -1.5f;
            // Width follows labels.size(), not the column count, so a shorter label list crops the
            // last columns.
            v.right = labels.size() + 0.5f;
            mColumnChartView.setMaximumViewport(v);
            mColumnChartView.setCurrentViewport(v);
            mColumnChartView.invalidate();
        } catch (Exception e) {
            AppLog.e(e.toString());
        }

    }


    /**
     * 多数据展示刷新(堆积图)
     *
     * @param labels 标记列表
     * @param values 多数值列表
     * @param colors 颜色列表
     * @param limit  横轴柱数，小于0时使用标签数量
     */
    public static void multiDataForStackColumn(ColumnChartView columnChartView, List<String> labels,
                                               List<List<String>> values, List<Integer> colors, int limit, boolean isStackedData) {
        // A label that is not numeric makes parseInt throw NumberFormatException, and the catch at
        // the end only logs it, so nothing is drawn.
        try {
            initChart(columnChartView);

            List<Column> columns = new ArrayList<>();

            //最大值
            float maxNum = 0;
            // index is the next 1-based x position; labels give positions, and any position
            // skipped before a label's position is filled with an empty column.
            int index = 1;
            for (int i = 0; i < labels.size(); i++) {
                // A dash after the first character means the text after it is the position, e.g.
                // "x-7" gives 7.
                int result = labels.get(i).indexOf("-");
                int temp = 0;
                if (result > 0) {
                    temp = Integer.parseInt(labels.get(i).substring(result + 1, labels.get(i).length()));
                } else {
                    // Labels of up to two characters are parsed whole ("9" gives 9); longer labels
                    // use limit, padding up to limit - 1, and a negative limit adds no padding.
                    temp = labels.get(i).length() <= 2 ? Integer.parseInt(labels.get(i).substring(0, labels.get(i).length())) : limit;
                }
                // 补齐缺失位置的空柱
                while (index < temp) {
                    List<SubcolumnValue> subcolumnValues = new ArrayList<>();
                    // Padding columns get one zero subcolumn per series, so every column has the
                    // same number of subcolumns.
                    for (int k = 0; k < values.size(); k++) {
                        subcolumnValues.add(new SubcolumnValue(0, colors.get(k % colors.size())));
                    }

                    Column column = new Column(subcolumnValues);
                    column.setHasLabelsOnlyForSelected(true);
                    column.setFormatter(new SimpleColumnChartValueFormatter(2));
                    columns.add(column);
                    index++;
                }
                List<SubcolumnValue> subcolumnValues = new ArrayList<>();
                // 堆积数据监测
                float tempAll = 0;
                float subfloat = 0;
                // values is series-major: values.get(k).get(i) is series k at label i, so every
                // series needs at least labels.size() entries.
                for (int k = 0; k < values.size(); k++) {
                    if (isStackedData) {
                        // When stacked, the maximum is the column's total of absolute values, e.g.
                        // 3, -2 and 4 give 9, which keeps the whole stack within the viewport.
                        tempAll += Math.abs(Float.parseFloat(values.get(k).get(i)));
                    } else {
                        // When not stacked, each single value is compared, so the maximum is the
                        // tallest individual bar.
                        tempAll = Float.parseFloat(values.get(k).get(i));
                        if (tempAll > maxNum) {
                            maxNum = tempAll;
                        }
                    }
                    subfloat = Float.parseFloat(values.get(k).get(i));
                    subcolumnValues.add(new SubcolumnValue(subfloat, colors.get(k % colors.size())));
                }
                if (tempAll > maxNum) {
                    maxNum = tempAll;
                }
                // Counts the position just filled, so the next label's gap is measured from here.
                index++;
                Column column = new Column(subcolumnValues);
                column.setHasLabelsOnlyForSelected(true);
                column.setFormatter(new SimpleColumnChartValueFormatter(2));
                columns.add(column);
                // Acts only on the last label, adding trailing empty columns up to limit.
                inputDefaultData(labels, values, colors, limit, columns, i);
            }
            ColumnChartData data = new ColumnChartData(columns);
            Axis axisX = new Axis().setHasLines(true).setName(" ");
            List<AxisValue> xAxisValues = new ArrayList<>();
            // With limit < 0 the caller's labels are used; otherwise the axis shows "1".."limit"
            // at positions 0..limit-1, matching the 1-based positions used for padding.
            if (limit < 0) {
                for (int j = 0; j < labels.size(); j++) {
                    AxisValue value = new AxisValue(j);
                    value.setLabel(labels.get(j));
                    xAxisValues.add(value);
                }
            } else {
                for (int j = 0; j < limit; j++) {
                    AxisValue value = new AxisValue(j);
                    value.setLabel(1 + j + "");
                    xAxisValues.add(value);
                }
            }
            //为X轴点设置自定义标签
            axisX.setValues(xAxisValues);
            //为x轴的标签只显示1位（防止重叠）
            axisX.setMaxLabelChars(1);
            //x轴字体大小
            axisX.setTextSize(8);
            //x轴字体颜色
            axisX.setTextColor(Color.BLACK);
            Axis axisY = new Axis().setHasLines(true).setName(" ");
            //y轴字体大小
            axisY.setTextSize(8);
            //y轴字体颜色
            axisY.setTextColor(Color.BLACK);
            //y轴左侧有多少个标签
            axisY.setMaxLabelChars(String.valueOf((int) maxNum).length());
            //为chart添加属性,x、y轴属性
            data.setAxisXBottom(axisX);
            data.setAxisYLeft(axisY);
            //顶部显示
            data.setAxisXTop(new Axis().setHasSeparationLine(true).setHasLines(true).setValues(null).setName(""));
            data.setAxisYRight(new Axis().setHasSeparationLine(true).setHasLines(true).setValues(null).setName(""));

            // 是否启用堆积形状
            data.setStacked(isStackedData);


            //绘制图表
            data.setBaseValue(0);
            columnChartView.setColumnChartData(data);

            Viewport v = new Viewport(columnChartView.getMaximumViewport());
            // Headroom here is one share, not two: a maximum of 90 with 3 series gives 90 + 30 =
            // 120.
            v.bottom = 0;

            //把正方形图显示完全
            v.top = maxNum + (maxNum / values.size());

            //控制柱状图的x轴坐标和RHG坐标,控制第一个和最后一个充满屏幕
            v.left = -1.5f;
            // Width follows limit when it is given, so every padded position up to limit is
            // visible.
            if (limit < 0) {
                v.right = labels.size() + 0.5f;
            } else {
                v.right = limit + 0.5f;
            }
            columnChartView.setMaximumViewport(v);
            columnChartView.setCurrentViewport(v);
            columnChartView.invalidate();
        } catch (Exception e) {
            AppLog.e(e.toString());
        }
    }

    /**
     * Called once per label, but only the last call (i == labels.size() - 1) adds anything. It
     * reads the last label's position the same way as the caller and appends zero columns for
     * positions up to limit. With a last position of 5 and a limit of 7, it adds 2 columns.
     */
    private static void inputDefaultData(List<String> labels, List<List<String>> datas, List<Integer> colors, int limit, List<Column> columns, int i) {
        if (i == labels.size() - 1) {
            int index = labels.get(labels.size() - 1).indexOf("-");
            String temp = "0";
            if (index > 0) {
                temp = labels.get(labels.size() - 1).substring(index + 1, labels.get(labels.size() - 1).length());
            } else if (labels.get(i).length() <= 2) {
                temp = labels.get(labels.size() - 1).substring(0, labels.get(labels.size() - 1).length());
            }
            int j = Integer.parseInt(temp);
            // With a negative limit the loop never runs.
            while (j < limit) {
                List<SubcolumnValue> subcolumnValues = new ArrayList<>();
                for (int k = 0; k < datas.size(); k++) {
                    subcolumnValues.add(new SubcolumnValue(0, colors.get(k % colors.size())));
                }
                Column column = new Column(subcolumnValues);
                column.setHasLabelsOnlyForSelected(true);
                column.setFormatter(new SimpleColumnChartValueFormatter(2));
                columns.add(column);
                j++;
            }

        }
    }

    /**
     * 多组数据柱状图生成
     *
     * @param labels 标记列表
     * @param datas  多组数值列表
     * @param colors 颜色列表
     */
    public static void generateMultiDataForStore1(ColumnChartView mColumnChartView, List<String> labels,
                                                  List<List<Float>> datas, List<Integer> colors) {

        // Grouped layout with series-major input: column i holds datas.get(k).get(i) for each
        // series k, so every series needs at least labels.size() values.
        initChart(mColumnChartView);

        List<Column> columns = new ArrayList<>();

        float maxNum = 0;
        for (int i = 0; i < labels.size(); i++) {
            List<SubcolumnValue> subcolumnValues = new ArrayList<>();
            for (int k = 0; k < datas.size(); k++) {
                if (datas.get(k).get(i) > maxNum) {
                    maxNum = datas.get(k).get(i);
                }
                // Colors cycle by series index, so all columns share the same color order.
                subcolumnValues.add(new SubcolumnValue(datas.get(k).get(i), colors.get(k % colors.size())));
            }

            Column column = new Column(subcolumnValues);
            column.setHasLabelsOnlyForSelected(true);
            column.setFormatter(new SimpleColumnChartValueFormatter(2));
            columns.add(column);
        }

        ColumnChartData data = new ColumnChartData(columns);

        Axis axisX = new Axis().setHasLines(true).setName(" ");
        List<AxisValue> xAxisValues = new ArrayList<>();
        for (int j = 0; j < labels.size(); j++) {
            AxisValue value = new AxisValue(j);
            value.setLabel(labels.get(j));
            xAxisValues.add(value);
        }

        //为X轴点设置自定义标签
        axisX.setValues(xAxisValues);
        //为x轴的标签只显示1位（防止重叠）
        axisX.setMaxLabelChars(1);
        //x轴字体大小
        axisX.setTextSize(8);
        //x轴字体颜色
        axisX.setTextColor(Color.BLACK);

        Axis axisY = new Axis().setHasLines(true).setName(" ");

        //y轴字体大小
        axisY.setTextSize(8);
        //y轴字体颜色
        axisY.setTextColor(Color.BLACK);

        //y轴左侧有多少个标签
        axisY.setMaxLabelChars(String.valueOf((int) maxNum).length());

        //为chart添加属性,x、y轴属性
        data.setAxisXBottom(axisX);

        data.setAxisYLeft(axisY);

        //顶部显示
        data.setAxisXTop(new Axis().setHasSeparationLine(true).setHasLines(true).setValues(null).setName(""));
        data.setAxisYRight(new Axis().setHasSeparationLine(true).setHasLines(true).setValues(null).setName(""));


        //绘制图表
        mColumnChartView.setColumnChartData(data);

        Viewport v = new Viewport(mColumnChartView.getMaximumViewport());
        // Headroom divides by the number of series, not by columns, e.g. a maximum of 50 with 2
        // series gives 50 + 25 * 2 = 100.
        v.bottom = 0;

        //把正方形图显示完全
        v.top = maxNum + (maxNum / datas.size()) * 2;

        //控制柱状图的x轴坐标和RHG坐标,控制第一个和最后一个充满屏幕
        v.left = -1.5f;
        v.right = labels.size() + 0.5f;
        mColumnChartView.setMaximumViewport(v);
        mColumnChartView.setCurrentViewport(v);
        mColumnChartView.invalidate();

    }


    /**
     * Builds one single-subcolumn bar per value with colors cycling by index, like generateData,
     * but with 8-point axis text, no call to setBaseValue and no logging.
     */
    public static void generateMultiYearDataForStore(ColumnChartView mColumnChartView, List<String> labels,
                                                     List<Float> values, List<Integer> colors) {

        initChart(mColumnChartView);

        List<Column> columns = new ArrayList<>();

        float maxNum = 0;
        for (int i = 0; i < values.size(); i++) {
            List<SubcolumnValue> subcolumnValues = new ArrayList<>();

            if (values.get(i) > maxNum) {
                maxNum = values.get(i);
            }

            subcolumnValues.add(new SubcolumnValue(values.get(i), colors.get(i % colors.size())));

            Column column = new Column(subcolumnValues);
            column.setHasLabelsOnlyForSelected(true);
            column.setFormatter(new SimpleColumnChartValueFormatter(2));
            columns.add(column);
        }

        ColumnChartData data = new ColumnChartData(columns);

        Axis axisX = new Axis().setHasLines(true).setName(" ");
        List<AxisValue> xAxisValues = new ArrayList<>();
        for (int j = 0; j < labels.size(); j++) {
            AxisValue value = new AxisValue(j);
            value.setLabel(labels.get(j));
            xAxisValues.add(value);
        }

        //为X轴点设置自定义标签
        axisX.setValues(xAxisValues);
        //为x轴的标签只显示1位（防止重叠）
        axisX.setMaxLabelChars(1);
        //x轴字体大小
        axisX.setTextSize(8);
        //x轴字体颜色
        axisX.setTextColor(Color.BLACK);

        Axis axisY = new Axis().setHasLines(true).setName(" ");

        //y轴字体大小
        axisY.setTextSize(8);
        //y轴字体颜色
        axisY.setTextColor(Color.BLACK);

        //y轴左侧有多少个标签
        axisY.setMaxLabelChars(String.valueOf((int) maxNum).length());

        //为chart添加属性,x、y轴属性
        data.setAxisXBottom(axisX);

        data.setAxisYLeft(axisY);

        //顶部显示
        data.setAxisXTop(new Axis().setHasSeparationLine(true).setHasLines(true).setValues(null).setName(""));
        data.setAxisYRight(new Axis().setHasSeparationLine(true).setHasLines(true).setValues(null).setName(""));

        //绘制图表
        mColumnChartView.setColumnChartData(data);

        Viewport v = new Viewport(mColumnChartView.getMaximumViewport());
        v.bottom = 0;

        //把正方形图显示完全
        v.top = maxNum + (maxNum / values.size()) * 2;

        //控制柱状图的x轴坐标和RHG坐标,控制第一个和最后一个充满屏幕
        v.left = -1.5f;
        v.right = labels.size() + 0.5f;
        mColumnChartView.setMaximumViewport(v);
        mColumnChartView.setCurrentViewport(v);
        mColumnChartView.invalidate();

    }
}
