/*
 * Maps a wallet state reply whose two flags sit at the JSON root beside error_code, not inside a
 * data object.
 */
package com.pelvenix.operation.api.response;

import com.google.gson.annotations.SerializedName;

/**
 * Wallet state: setting 1 when a pay password is set, tiedCard 1 when a withdrawal account is
 * bound.
 */
public class GetIfSetPasswordResponse {

    @SerializedName("error_code")
    private String errorCode;
    @SerializedName("error_msg")
    private String errorMsg;
    /**
     * Both flags are ints, so absent keys read as 0. Decoding does not fail; a missing key reads
     * the same as a 0 sent by the server, never as 1.
     */
    @SerializedName("setting")
    private int setting;
    @SerializedName("tiedCard")
    private int tiedCard;

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public int getSetting() {
        return setting;
    }

    public void setSetting(int setting) {
        this.setting = setting;
    }

    public int getTiedCard() {
        return tiedCard;
    }

    public void setTiedCard(int tiedCard) {
        this.tiedCard = tiedCard;
    }
}
