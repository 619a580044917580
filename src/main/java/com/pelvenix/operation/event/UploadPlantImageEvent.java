/*
 * Carries three strings for one plant: base64 data, the plantUid and an image address. Each is a
 * plain mutable field that stays null until set.
 */
package com.pelvenix.operation.event;

/***
 * 上传电站图片后加载设备
 ***/
public class UploadPlantImageEvent {

    private String base64;
    private String plantUid;
    private String image;  //地址

    public String getBase64() {
        return base64;
    }

    public void setBase64(String base64) {
        this.base64 = base64;
    }

    public String getPlantUid() {
        return plantUid;
    }

    public void setPlantUid(String plantUid) {
        this.plantUid = plantUid;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
