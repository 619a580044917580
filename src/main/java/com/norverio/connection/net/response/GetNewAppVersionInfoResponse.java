/*
 * Maps an app-update check reply through Gson. The keys are spelled "Respone_..." and must match
 * the server exactly. The payload is an UpdateContent, the code is an int and the message is a
 * String.
 */
package com.norverio.connection.net.response;

import com.google.gson.annotations.SerializedName;
import com.norverio.connection.common.update.UpdateContent;

public class GetNewAppVersionInfoResponse {

    @SerializedName("Respone_data")
    private UpdateContent ResponeData;
    /**
     * A primitive int, so it stays 0 when the key is missing, and a zero code cannot be told apart
     * from an absent one.
     */
    @SerializedName("Respone_error_code")
    private int ResponeErrorCode;
    @SerializedName("Respone_error_msg")
    private String ResponeErrorMsg;

    public UpdateContent getResponeData() {
        return ResponeData;
    }

    public void setResponeData(UpdateContent ResponeData) {
        this.ResponeData = ResponeData;
    }

    public int getResponeErrorCode() {
        return ResponeErrorCode;
    }

    public void setResponeErrorCode(int ResponeErrorCode) {
        this.ResponeErrorCode = ResponeErrorCode;
    }

    public String getResponeErrorMsg() {
        return ResponeErrorMsg;
    }

    public void setResponeErrorMsg(String ResponeErrorMsg) {
        this.ResponeErrorMsg = ResponeErrorMsg;
    }

}
