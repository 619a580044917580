/*
 * Gson model of the version info returned by the server and read by CheckUpdate. A null or empty
 * downloadurl means there is no update. forceUpdate is a string that forces the update only when
 * it equals "true". Characteristic holds semicolon-separated release notes, and versionnumber is
 * shown prefixed with "V".
 */
package com.norverio.connection.common.update;

import com.google.gson.annotations.SerializedName;

public class UpdateContent {

    @SerializedName("platform")
    private String platform;
    @SerializedName("forceUpdate")
    private String forceUpdate;
    @SerializedName("downloadurl")
    private String downloadurl;
    /**
     * Unlike the other keys, this JSON key starts with a capital C, and SerializedName maps it
     * only by that exact spelling.
     */
    @SerializedName("Characteristic")
    private String Characteristic;
    @SerializedName("versionnumber")
    private String versionnumber;

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getForceUpdate() {
        return forceUpdate;
    }

    public void setForceUpdate(String forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public String getDownloadurl() {
        return downloadurl;
    }

    public void setDownloadurl(String downloadurl) {
        this.downloadurl = downloadurl;
    }

    public String getCharacteristic() {
        return Characteristic;
    }

    public void setCharacteristic(String characteristic) {
        Characteristic = characteristic;
    }

    public String getVersionnumber() {
        return versionnumber;
    }

    public void setVersionnumber(String versionnumber) {
        this.versionnumber = versionnumber;
    }
}
