package com.pelvenix.operation.utils.map;

/**
 * A position: latitude and longitude in degrees.
 */
public class PositionEntity {

    private double latitue;
    private double longitude;

    public double getLatitue() {
        return latitue;
    }

    public void setLatitue(double latitue) {
        this.latitue = latitue;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
