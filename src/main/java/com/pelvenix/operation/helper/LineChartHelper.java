/*
 * Draws day curves on a hellocharts LineChartView. Both public entry points end in the
 * five-argument generateMultiDataForStore, which resets the chart settings, finds the value range
 * of all series, builds one cubic line per series plus an optional dashed SOC line, adds axes, and
 * then sets the viewport by hand. The shared range value max ties everything together: the SOC
 * line and its right axis are scaled by it, and the viewport is sized from it.
 */
package com.pelvenix.operation.helper;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.formatter.SimpleLineChartValueFormatter;
import lecho.lib.hellocharts.gesture.ZoomType;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.ValueShape;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.view.LineChartView;

/**
 * 自定义的折线图样式工具类: the day curves of the plant and load charts.
 */
public class LineChartHelper {

    /** The colour of the SOC curve, drawn dashed on its own 0-100 % scale. */
    public static final int SOC_COLOR = Color.parseColor("#D98DEF");

    /**
     * 日图表默认颜色: one colour per series, in series order.
     */
    public static List<Integer> getDefaultEnergyDayChartColorArray() {
        List<Integer> colorArray = new ArrayList<>();
        colorArray.add(Color.parseColor("#639BED"));
        colorArray.add(Color.parseColor("#9CD855"));
        colorArray.add(Color.parseColor("#FF7D6D"));
        colorArray.add(Color.parseColor("#F3BE1B"));
        colorArray.add(Color.parseColor("#68C1B6"));
        colorArray.add(Color.parseColor("#7B95BB"));
        return colorArray;
    }

    /**
     * 初始化图表: the viewport is set here, zooming is horizontal.
     */
    public static void initChart(LineChartView lineChartView) {
        // Turning off automatic viewport calculation means the chart shows exactly the viewport
        // set at the end of generateMultiDataForStore. Any caller that skips that step must set
        // one itself.
        lineChartView.setViewportCalculationEnabled(false);
        lineChartView.setZoomEnabled(true);
        lineChartView.setZoomType(ZoomType.HORIZONTAL);
        lineChartView.setInteractive(true);
        lineChartView.setValueSelectionEnabled(true);
    }

    /**
     * One curve with its points at x = 0, 1, 2 ... labelled by labels. Empty lists draw only the
     * axes.
     */
    public static void generateData(LineChartView lineChartView, List<String> labels, List<Float> values, int color) {
        List<List<Float>> series = new ArrayList<>();
        // A null value list becomes an empty series, so the chart still draws its axes.
        series.add(values == null ? new ArrayList<Float>() : values);
        List<Integer> colors = new ArrayList<>();
        colors.add(color);
        // Passing null for soc means this single-curve path never adds the percentage axis.
        generateMultiDataForStore(lineChartView, labels, series, null, colors);
    }

    /**
     * One curve per series; series i gets colors[i % colors.size()].
     */
    public static void generateMultiDataForStore(LineChartView lineChartView, List<String> labels,
                                                 List<List<Float>> series, List<Integer> colors) {
        generateMultiDataForStore(lineChartView, labels, series, null, colors);
    }

    /**
     * As above, plus the battery SOC (0-100) as a dashed curve scaled onto the height of the other
     * curves, with its percentages on the right axis.
     */
    public static void generateMultiDataForStore(LineChartView lineChartView, List<String> labels,
                                                 List<List<Float>> series, List<Float> soc,
                                                 List<Integer> colors) {
        initChart(lineChartView);
        if (labels == null) {
            labels = new ArrayList<>();
        }
        if (series == null) {
            series = new ArrayList<>();
        }
        if (colors == null || colors.isEmpty()) {
            colors = getDefaultEnergyDayChartColorArray();
        }

        // Both bounds start at 0, so the range always includes zero. For example, values 2, 5 and
        // -1 give max 5 and min -1.
        float max = 0;
        float min = 0;
        int points = labels.size();
        for (List<Float> values : series) {
            if (values == null) {
                continue;
            }
            points = Math.max(points, values.size());
            for (Float value : values) {
                if (value != null) {
                    max = Math.max(max, value);
                    min = Math.min(min, value);
                }
            }
        }
        // A series with no values, or only zeros, would leave max at 0 and a viewport with no
        // height. Setting max to 1 keeps the axis drawable and the SOC scaling non-zero.
        if (max <= 0 && min >= 0) {
            max = 1;
        }

        List<Line> lines = new ArrayList<>();
        for (int i = 0; i < series.size(); i++) {
            List<Float> values = series.get(i);
            if (values == null) {
                continue;
            }
            List<PointValue> pointValues = new ArrayList<>();
            for (int j = 0; j < values.size(); j++) {
                Float value = values.get(j);
                // A null value is plotted at 0 rather than skipped, so the points keep their x
                // positions, and j stays equal to the label index.
                pointValues.add(new PointValue(j, value == null ? 0f : value));
            }
            // The colour index comes from i even when a null series was skipped, so each series
            // keeps its colour. With six colours, series 6 gets the first colour again.
            lines.add(newLine(pointValues, colors.get(i % colors.size())));
        }

        boolean hasSoc = soc != null && !soc.isEmpty();
        if (hasSoc) {
            List<PointValue> pointValues = new ArrayList<>();
            for (int j = 0; j < soc.size(); j++) {
                Float value = soc.get(j);
                float percent = value == null ? 0f : value;
                // For example, 50 % with max 5 plots at y 2.5. The label uses the float, so it
                // reads "50.0%".
                pointValues.add(new PointValue(j, percent / 100f * max).setLabel(percent + "%"));
            }
            points = Math.max(points, soc.size());
            Line socLine = newLine(pointValues, SOC_COLOR);
            socLine.setPathEffect(new android.graphics.DashPathEffect(new float[]{10, 6}, 0));
            lines.add(socLine);
        }

        LineChartData data = new LineChartData(lines);

        Axis axisX = new Axis().setHasLines(true);
        List<AxisValue> xAxisValues = new ArrayList<>();
        for (int j = 0; j < labels.size(); j++) {
            xAxisValues.add(new AxisValue(j).setLabel(labels.get(j)));
        }
        axisX.setValues(xAxisValues);
        axisX.setMaxLabelChars(5);
        axisX.setTextSize(8);
        axisX.setTextColor(Color.BLACK);
        data.setAxisXBottom(axisX);

        Axis axisY = new Axis().setHasLines(true);
        axisY.setTextSize(8);
        axisY.setTextColor(Color.BLACK);
        // The label width grows with the digits of max. For example, max 1234.5 gives "1234", four
        // digits, so 6 characters; small values keep at least 3.
        axisY.setMaxLabelChars(Math.max(String.valueOf((int) max).length() + 2, 3));
        data.setAxisYLeft(axisY);

        if (hasSoc) {
            Axis axisSoc = new Axis();
            List<AxisValue> socValues = new ArrayList<>();
            for (int percent = 0; percent <= 100; percent += 25) {
                // The ticks use the same scaling as the SOC curve, so for max 5 they sit at 0,
                // 1.25, 2.5, 3.75 and 5 and read 0% to 100%.
                socValues.add(new AxisValue(percent / 100f * max).setLabel(percent + "%"));
            }
            axisSoc.setValues(socValues);
            axisSoc.setTextSize(8);
            axisSoc.setTextColor(SOC_COLOR);
            data.setAxisYRight(axisSoc);
        }
        data.setBaseValue(Float.NEGATIVE_INFINITY);
        lineChartView.setLineChartData(data);

        // The top and, when needed, the bottom get 10 % of headroom, so with max 5 and min -1 the
        // view spans 5.5 to -1.1. A single point still gives a width of 1.
        Viewport viewport = new Viewport(0, max * 1.1f, Math.max(points - 1, 1), min < 0 ? min * 1.1f : 0);
        lineChartView.setMaximumViewport(viewport);
        lineChartView.setCurrentViewport(viewport);
    }

    private static Line newLine(List<PointValue> values, int color) {
        Line line = new Line(values);
        line.setColor(color);
        line.setShape(ValueShape.CIRCLE);
        line.setPointRadius(2);
        line.setHasPoints(false);
        line.setCubic(true);
        line.setStrokeWidth(1);
        line.setHasLabelsOnlyForSelected(true);
        line.setFormatter(new SimpleLineChartValueFormatter(2));
        return line;
    }
}
