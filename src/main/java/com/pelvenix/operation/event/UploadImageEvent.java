/*
 * Carries two strings, plantPic and plantUid, as a mutable pair; both stay null until their
 * setters run.
 */
package com.pelvenix.operation.event;

public class UploadImageEvent {
    private String plantPic;
    private String plantUid;

    public String getPlantPic() {
        return plantPic;
    }

    public void setPlantPic(String plantPic) {
        this.plantPic = plantPic;
    }

    public String getPlantUid() {
        return plantUid;
    }

    public void setPlantUid(String plantUid) {
        this.plantUid = plantUid;
    }
}
