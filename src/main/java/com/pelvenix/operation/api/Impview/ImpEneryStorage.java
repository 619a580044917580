/*
 * Declares methods for energy-storage plant data: plant info, real-time values, and yearly and
 * monthly series. Each data method has a partner taking a Throwable.
 */
package com.pelvenix.operation.api.Impview;

import com.pelvenix.operation.api.bean.StorePlant;
import com.pelvenix.operation.api.response.GetStoreRealTimeResponse;
import com.pelvenix.operation.api.response.StoreMonthResponse;
import com.pelvenix.operation.api.response.StoreYearResponse;

import java.util.ArrayList;

public interface ImpEneryStorage {

    /**
     * Takes no argument, unlike the Field methods, which each receive the Throwable.
     */
    void error();

    void getStorePlantStart();

    void getStorePlantInfo(ArrayList<StorePlant> plantInfo);

    void getStorePlantInfoField(Throwable t);


    void getStoreRealTime(GetStoreRealTimeResponse result);

    void getStoreRealTimeField(Throwable t);

    /**
     * Yearly and monthly data arrive as ArrayLists of the nested StoreYear and StoreMonth entry
     * types.
     */
    void getStoreYear(ArrayList<StoreYearResponse.StoreYear> token);

    void getStoreYearField(Throwable t);



    void getStoreMonth(ArrayList<StoreMonthResponse.StoreMonth> token);

    void getStoreMonthField(Throwable t);
}
