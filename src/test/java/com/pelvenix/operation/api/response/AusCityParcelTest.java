/*
 * Writes a fully filled AusCityDataBean to a Parcel, rewinds it and rebuilds the bean through
 * CREATOR, then compares all six fields. A field left out of writeToParcel, or read back in a
 * different order, fails here. The plain Application in @Config keeps the app's own onCreate, and
 * with it the backend start, out of this test.
 */
package com.pelvenix.operation.api.response;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The city picked on the Australian city search travels back to the registration screen inside
 * the result Intent, so it must survive a parcel round trip.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AusCityParcelTest {

    @Test
    public void pickedCitySurvivesTheResultIntent() {
        FindAuCitysResponse.AusCityDataBean city = new FindAuCitysResponse.AusCityDataBean();
        city.cityName = "Perth";
        city.state = "Western Australia";
        city.stateCode = "WA";
        city.postcode = "6000";
        city.timeZone = "W. Australia Standard Time";
        city.fullCityInfo = "Perth, WA 6000";

        Parcel parcel = Parcel.obtain();
        city.writeToParcel(parcel, 0);
        // Reading starts at the current position; without the rewind the creator would read from
        // the end of the written data.
        parcel.setDataPosition(0);
        FindAuCitysResponse.AusCityDataBean copy = FindAuCitysResponse.AusCityDataBean.CREATOR.createFromParcel(parcel);
        // The copy has already been read, so the parcel can go back to the pool before the
        // asserts.
        parcel.recycle();

        assertEquals("Perth", copy.cityName);
        assertEquals("Western Australia", copy.state);
        assertEquals("WA", copy.stateCode);
        assertEquals("6000", copy.postcode);
        assertEquals("W. Australia Standard Time", copy.timeZone);
        assertEquals("Perth, WA 6000", copy.fullCityInfo);
    }
}
