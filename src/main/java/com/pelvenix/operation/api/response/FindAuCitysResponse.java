/*
 * Carries a city search result parsed by Gson as a list of city records, and lets one record
 * travel between screens through a Parcel. The Parcel constructor and writeToParcel must handle
 * the six strings in the same order, because a Parcel has no field names and a mismatch silently
 * swaps values.
 */
package com.pelvenix.operation.api.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Australian cities matching a search. It extends DefaultResponse so that NetUtils.filterStatus
 * turns a non-zero error code into an ApiException.
 */
public class FindAuCitysResponse extends DefaultResponse {

    /**
     * Public and also exposed by a getter. It is null when the reply has no data key, and an empty
     * JSON array gives an empty list.
     */
    @SerializedName("data")
    public List<AusCityDataBean> data;

    public List<AusCityDataBean> getData() {
        return data;
    }

    public void setData(List<AusCityDataBean> data) {
        this.data = data;
    }

    /**
     * One city. Parcelable because the pick screen hands it back in its result Intent.
     */
    public static class AusCityDataBean implements Parcelable {

        @SerializedName("cityName")
        public String cityName;
        @SerializedName("state")
        public String state;
        @SerializedName("stateCode")
        public String stateCode;
        @SerializedName("postcode")
        public String postcode;
        /**
         * Windows time zone id, e.g. "AUS Eastern Standard Time".
         */
        @SerializedName("timeZone")
        public String timeZone;
        /**
         * The line shown in the search results, e.g. "Sydney, NSW 2000".
         */
        @SerializedName("fullCityInfo")
        public String fullCityInfo;

        /**
         * No-arg constructor for direct creation; the Parcel constructor is used only by CREATOR.
         */
        public AusCityDataBean() {
        }

        /**
         * Reads in exactly the order writeToParcel writes: cityName, state, stateCode, postcode,
         * timeZone, fullCityInfo. Null strings come back as null.
         */
        protected AusCityDataBean(Parcel in) {
            cityName = in.readString();
            state = in.readString();
            stateCode = in.readString();
            postcode = in.readString();
            timeZone = in.readString();
            fullCityInfo = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Any new field must be added here and in the Parcel constructor at the same position.
            dest.writeString(cityName);
            dest.writeString(state);
            dest.writeString(stateCode);
            dest.writeString(postcode);
            dest.writeString(timeZone);
            dest.writeString(fullCityInfo);
        }

        @Override
        public int describeContents() {
            // Returns 0 because the record holds only strings and no file descriptors.
            return 0;
        }

        /**
         * Android rebuilds the record, and arrays of it, through this static field, which must
         * keep the name CREATOR.
         */
        public static final Creator<AusCityDataBean> CREATOR = new Creator<AusCityDataBean>() {
            @Override
            public AusCityDataBean createFromParcel(Parcel in) {
                return new AusCityDataBean(in);
            }

            @Override
            public AusCityDataBean[] newArray(int size) {
                return new AusCityDataBean[size];
            }
        };
    }
}
