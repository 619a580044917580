package com.pelvenix.operation.widget;

/**
 * The plant filter typed into PoupPlantSelect or PlantSearchDFragment. Empty texts mean "any".
 */
public class PlantFilter {

    public final String plantName;
    public final String snCode;
    public final String capacityMin;
    public final String capacityMax;
    public final String country;
    public final String province;
    public final String city;
    public final String area;

    public PlantFilter(String plantName, String snCode, String capacityMin, String capacityMax,
                       String country, String province, String city, String area) {
        this.plantName = plantName;
        this.snCode = snCode;
        this.capacityMin = capacityMin;
        this.capacityMax = capacityMax;
        this.country = country;
        this.province = province;
        this.city = city;
        this.area = area;
    }

    /** Called by the filter views. */
    public interface OnFilterListener {
        /** Commit was pressed with this filter. */
        void onFilter(PlantFilter filter);

        /** The scan icon was pressed; the host scans and calls setSnText. */
        void onScanClick();

        /**
         * The country, province, city or area field was pressed; the host lets the user pick
         * and sets the text of the given view.
         */
        void onLocationClick(android.widget.TextView field);
    }
}
