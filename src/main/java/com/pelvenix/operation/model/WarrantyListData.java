/*
 * Gson reads one page of warranty rows in server order, together with the page count. Nothing here
 * checks that the row count matches a page size or that totalPage is positive.
 */
package com.pelvenix.operation.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A page of device warranties.
 */
public class WarrantyListData {

    /**
     * list is null, not empty, when the answer lacks the key, so iterating it unchecked throws a
     * NullPointerException.
     */
    @SerializedName("list")
    private List<ListBean> list;
    /**
     * This is a primitive int, so a missing key reads 0, the same as an explicit 0.
     */
    @SerializedName("totalPage")
    private int totalPage;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    /**
     * One device: its warranty end, the days left and whether it is picked for extension (kept
     * on the phone only).
     */
    public static class ListBean {

        @SerializedName("deviceSn")
        private String deviceSn;
        @SerializedName("deviceType")
        private String deviceType;
        @SerializedName("plantName")
        private String plantName;
        /**
         * Deadline and days left are both text as sent and are not linked, so changing one does
         * not update the other.
         */
        @SerializedName("deadLineTime")
        private String deadLineTime;
        @SerializedName("leftTime")
        private String leftTime;
        /**
         * The field still carries a JSON name, so Gson fills it when an answer has "checked" and
         * writes it when this bean is serialized. Otherwise it starts false.
         */
        @SerializedName("checked")
        private boolean checked;

        public String getDeviceSn() {
            return deviceSn;
        }

        public void setDeviceSn(String deviceSn) {
            this.deviceSn = deviceSn;
        }

        public String getDeviceType() {
            return deviceType;
        }

        public void setDeviceType(String deviceType) {
            this.deviceType = deviceType;
        }

        public String getPlantName() {
            return plantName;
        }

        public void setPlantName(String plantName) {
            this.plantName = plantName;
        }

        public String getDeadLineTime() {
            return deadLineTime;
        }

        public void setDeadLineTime(String deadLineTime) {
            this.deadLineTime = deadLineTime;
        }

        public String getLeftTime() {
            return leftTime;
        }

        public void setLeftTime(String leftTime) {
            this.leftTime = leftTime;
        }

        public boolean isChecked() {
            return checked;
        }

        /**
         * The selection lives on the row object itself, so a pick survives only while the same
         * ListBean instance is kept. A fresh parse of a page starts every row unchecked unless the
         * answer sends "checked".
         */
        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
