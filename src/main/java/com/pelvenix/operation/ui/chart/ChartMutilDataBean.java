/*
 * Carries a chart response made of an error code and message, an snlist of strings, and a DataBean
 * holding x labels, y series and overview values. data starts as an empty DataBean whose lists
 * also start empty, so callers can walk them without null checks unless a setter passes null.
 * getColorArray supplies series colours by index, and getOverview normalises blank overview
 * entries before returning them.
 */
package com.pelvenix.operation.ui.chart;

import android.graphics.Color;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class ChartMutilDataBean {

    private String error_code;
    private String error_msg;
    /**
     * Non-null by default so that getData().getXAxis() works on a freshly built bean.
     */
    private DataBean data = new DataBean();

    private List<String> snlist;

    public String getError_code() {
        return error_code;
    }

    public void setError_code(String error_code) {
        this.error_code = error_code;
    }

    public String getError_msg() {
        return error_msg;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Writes the same field as setSnlist.
     */
    public void setSnList(List<String> snlist) {
        this.snlist = snlist;
    }

    public List<String> getSnlist() {
        return snlist;
    }

    public void setSnlist(List<String> snlist) {
        this.snlist = snlist;
    }

    /**
     * Returns a new 31-entry list: five colours repeated six times, then the last of the five once
     * more, so series i and i + 5 share a colour up to index 29.
     */
    public List<Integer> getColorArray() {
        List<Integer> mColorArray = new ArrayList<>();

        mColorArray.add(Color.parseColor("#68C1B6"));
        mColorArray.add(Color.parseColor("#FF7D6D"));
        mColorArray.add(Color.parseColor("#7B95BB"));
        mColorArray.add(Color.parseColor("#9CD855"));
        mColorArray.add(Color.parseColor("#F3BE1B"));
        mColorArray.add(Color.parseColor("#68C1B6"));
        mColorArray.add(Color.parseColor("#FF7D6D"));
        mColorArray.add(Color.parseColor("#7B95BB"));
        mColorArray.add(Color.parseColor("#9CD855"));
        mColorArray.add(Color.parseColor("#F3BE1B"));
        mColorArray.add(Color.parseColor("#68C1B6"));
        mColorArray.add(Color.parseColor("#FF7D6D"));
        mColorArray.add(Color.parseColor("#7B95BB"));
        mColorArray.add(Color.parseColor("#9CD855"));
        mColorArray.add(Color.parseColor("#F3BE1B"));
        mColorArray.add(Color.parseColor("#68C1B6"));
        mColorArray.add(Color.parseColor("#FF7D6D"));
        mColorArray.add(Color.parseColor("#7B95BB"));
        mColorArray.add(Color.parseColor("#9CD855"));
        mColorArray.add(Color.parseColor("#F3BE1B"));
        mColorArray.add(Color.parseColor("#68C1B6"));
        mColorArray.add(Color.parseColor("#FF7D6D"));
        mColorArray.add(Color.parseColor("#7B95BB"));
        mColorArray.add(Color.parseColor("#9CD855"));
        mColorArray.add(Color.parseColor("#F3BE1B"));
        mColorArray.add(Color.parseColor("#68C1B6"));
        mColorArray.add(Color.parseColor("#FF7D6D"));
        mColorArray.add(Color.parseColor("#7B95BB"));
        mColorArray.add(Color.parseColor("#9CD855"));
        mColorArray.add(Color.parseColor("#F3BE1B"));
        mColorArray.add(Color.parseColor("#F3BE1B"));

        return mColorArray;
    }

    @Override
    public String toString() {
        // snlist is left out of this text.
        return "ChartMutilDataBean{" +
                "error_code='" + error_code + '\'' +
                ", error_msg='" + error_msg + '\'' +
                ", data=" + data +
                '}';
    }

    public static class DataBean {
        /**
         * One inner list per series, as the chart fragments iterate it.
         */
        private List<List<Float>> yAxis = new ArrayList<>();
        private List<String> overview = new ArrayList<>();
        private List<String> xAxis = new ArrayList<>();

        public List<List<Float>> getYAxis() {
            return yAxis;
        }

        public void setYAxis(List<List<Float>> yAxis) {
            this.yAxis = yAxis;
        }

        /**
         * Replaces null or empty entries with "0" in the stored list itself, e.g. ["7", "", null]
         * becomes ["7", "0", "0"]. A list passed to setOverview is therefore changed in place, and
         * an unmodifiable list would throw on set.
         */
        public List<String> getOverview() {
            for (int i = 0; i < overview.size(); i++) {
                if (TextUtils.isEmpty(overview.get(i))) {
                    overview.set(i, "0");
                }
            }


            return overview;
        }

        public void setOverview(List<String> overview) {
            this.overview = overview;
        }

        public List<String> getXAxis() {
            return xAxis;
        }

        public void setXAxis(List<String> xAxis) {
            this.xAxis = xAxis;
        }
    }
}
