/*
 * Holds the promotion-window reply. Its rule and picture fields sit at the top level beside the
 * status pair, not under a data object.
 */
package com.pelvenix.operation.api.response;

import com.google.gson.annotations.SerializedName;

/**
 * The promotion window of the main screen: windowRule 0 shows the picture at picturesLinking.
 */
public class GetWindowsActivityResponse {

    @SerializedName("error_code")
    private String errorCode;
    @SerializedName("error_msg")
    private String errorMsg;
    /**
     * This is a primitive, so a reply without windowRule reads as 0, the value that shows the
     * picture. Test picturesLinking too before loading anything.
     */
    @SerializedName("windowRule")
    private int windowRule;
    /**
     * Null when the key is absent, even if windowRule reads as 0.
     */
    @SerializedName("picturesLinking")
    private String picturesLinking;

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

    public int getWindowRule() {
        return windowRule;
    }

    public void setWindowRule(int windowRule) {
        this.windowRule = windowRule;
    }

    public String getPicturesLinking() {
        return picturesLinking;
    }

    public void setPicturesLinking(String picturesLinking) {
        this.picturesLinking = picturesLinking;
    }
}
