/*
 * Declares the plant calls the app makes: single plants, pages of plants with many filters,
 * events, plant info, deleting, sharing, and city lists used as filters. Most results come back in
 * Plant_javaViewModel or as lists of model types. Every method except getPlant declares
 * IOException, so failures of those calls reach the caller as that exception. Everything the
 * methods need is passed in as arguments, and nothing here holds state between calls.
 */
package com.pelvenix.operation.service;

import com.pelvenix.operation.api.response.GetPlantInfoResponse;
import com.pelvenix.operation.model.Plant;
import com.pelvenix.operation.model.PlantCityBean;
import com.pelvenix.operation.model.PlantEvent;
import com.pelvenix.operation.model.Plant_java;
import com.pelvenix.operation.ui.viewmodel.Plant_javaViewModel;

import java.io.IOException;
import java.util.List;
import java.util.Map;

/**
 * Plant calls of the backend. All of them block, so callers run them off the main thread.
 */
public interface IPlantService {

    /**
     * The caller passes passKey and token itself on this call only; the other calls take no
     * credentials as arguments.
     */
    List<Plant> getSiglePlant2List(String passKey, String token, String plantUid) throws IOException;

    Plant getPlant(String id);

    /**
     * pageIndex is an int here and in searchPlant, while getPlants4b takes its page index as a
     * String.
     */
    Plant_javaViewModel getPlantList(int pageIndex, int type) throws IOException;

    Plant_javaViewModel getPlantList_java(Map<String, String> map) throws IOException;

    /**
     * Every filter is a String except pageIndex and type2, which are ints here but Strings in
     * getPlants4b.
     */
    Plant_javaViewModel searchPlant(String stationName, String stationSn, String capacityMin,
                                    String capacityMax, String countryCode, String provinceCode,
                                    String cityCode, String countyCode, String city,
                                    String isOnline, String type, String status,
                                    String orderByIndex, int pageIndex, int type2) throws IOException;

    /**
     * Returns a boxed Boolean, so a caller that unboxes it must allow for null.
     */
    Boolean deletePlant(Plant_java plant) throws IOException;

    /**
     * isChecked is passed as a String, not a boolean, and the result is a boxed Boolean as in
     * deletePlant.
     */
    Boolean sharePlant(Plant_java plant, String isChecked) throws IOException;

    List<PlantEvent> getPlantEvents(String plantUid, int pageIndex, String type2) throws IOException;

    GetPlantInfoResponse getPlantInfo(String plantUid) throws IOException;

    Plant_javaViewModel getPlants4b(String stationName, String stationSn, String plantTypeModel,
                                    String capacityMin, String capacityMax, String isOnline,
                                    String countryCode, String provinceCode, String cityCode,
                                    String countyCode, String status, String type,
                                    String orderByIndex, String pageIndex, String type2) throws IOException;

    /**
     * Both city-list calls take the same type and code pair and return PlantCityBean lists.
     */
    List<PlantCityBean> getPlantCityList(String type, String code) throws IOException;

    List<PlantCityBean> getSharePlantCityList(String type, String code) throws IOException;
}
