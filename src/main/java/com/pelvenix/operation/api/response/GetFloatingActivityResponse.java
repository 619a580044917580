/*
 * Maps the floating button reply: data holds a slides array, each slide with a picture address and
 * where a tap leads. Gson builds the DataBean and one SlidesBean per slide. A reader checks isSkip
 * first, then uses skipType to choose between skipPage and skipUrl, so each slide needs only one
 * of those two strings.
 */
package com.pelvenix.operation.api.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The floating promotion button of the main screen.
 */
public class GetFloatingActivityResponse {

    @SerializedName("error_code")
    private String errorCode;
    @SerializedName("error_msg")
    private String errorMsg;
    @SerializedName("data")
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Null when data has no slides key. An empty array instead gives an empty list with
         * nothing to show.
         */
        @SerializedName("slides")
        private List<SlidesBean> slides;

        public List<SlidesBean> getSlides() {
            return slides;
        }

        public void setSlides(List<SlidesBean> slides) {
            this.slides = slides;
        }

        /**
         * A slide: its picture; isSkip 1 makes it clickable, skipType 0 opens an app page
         * (skipPage, e.g. "IOT" or "order"), 1 the web page skipUrl.
         */
        public static class SlidesBean {

            @SerializedName("pictureUrl")
            private String pictureUrl;
            /**
             * isSkip and skipType are ints, so missing keys read as 0. A slide without isSkip is
             * therefore not clickable, and a clickable slide without skipType falls to the
             * app-page branch and opens skipPage.
             */
            @SerializedName("isSkip")
            private int isSkip;
            @SerializedName("skipType")
            private int skipType;
            /**
             * Read when skipType is 0, and may be null otherwise.
             */
            @SerializedName("skipPage")
            private String skipPage;
            /**
             * Read when skipType is 1. It is null when the key is absent.
             */
            @SerializedName("skipUrl")
            private String skipUrl;

            public String getPictureUrl() {
                return pictureUrl;
            }

            public void setPictureUrl(String pictureUrl) {
                this.pictureUrl = pictureUrl;
            }

            public int getIsSkip() {
                return isSkip;
            }

            public void setIsSkip(int isSkip) {
                this.isSkip = isSkip;
            }

            public int getSkipType() {
                return skipType;
            }

            public void setSkipType(int skipType) {
                this.skipType = skipType;
            }

            public String getSkipPage() {
                return skipPage;
            }

            public void setSkipPage(String skipPage) {
                this.skipPage = skipPage;
            }

            public String getSkipUrl() {
                return skipUrl;
            }

            public void setSkipUrl(String skipUrl) {
                this.skipUrl = skipUrl;
            }
        }
    }
}
