/*
 * Implements IPlantService on top of the shared JSON API client for plant listing, search,
 * deletion, sharing, events, details and city lookups. Each method builds its request parameters,
 * mostly from the signed-in user held by AuthManager, then runs the Retrofit call synchronously
 * with execute(). It unpacks the response body into a list, a Plant_javaViewModel, a Boolean or
 * the raw response. Because execute() blocks and IOException is passed on, callers have to run
 * these methods off the Android main thread. The class holds no state between calls; its only side
 * effects are toasts and sharePlant's change to the Plant_java it is given.
 */
package com.pelvenix.operation.service.impl;

import android.text.TextUtils;

import com.pelvenix.operation.R;
import com.pelvenix.operation.api.JsonHttpClient;
import com.pelvenix.operation.api.response.BaseResponse;
import com.pelvenix.operation.api.response.GetPlantInfoResponse;
import com.pelvenix.operation.api.response.GetPlantList_javaResponse;
import com.pelvenix.operation.api.response.PlantEventsResponse;
import com.pelvenix.operation.api.response.SharingPlantResponse;
import com.pelvenix.operation.api.resquest.GetPlantList_javaRequest;
import com.pelvenix.operation.api.resquest.SearchParam;
import com.pelvenix.operation.manager.AuthManager;
import com.pelvenix.operation.model.Plant;
import com.pelvenix.operation.model.PlantCityBean;
import com.pelvenix.operation.model.PlantEvent;
import com.pelvenix.operation.model.Plant_java;
import com.pelvenix.operation.model.User;
import com.pelvenix.operation.service.IPlantService;
import com.pelvenix.operation.ui.viewmodel.Plant_javaViewModel;
import com.google.gson.JsonObject;
import com.norverio.connection.widget.toast.ToastUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Response;

/**
 * Stateless and without fields, so one instance can serve every caller; each method fetches the
 * API service and the current user afresh.
 */
public class PlantServiceImpl implements IPlantService {


    @Override
    public List<Plant> getSiglePlant2List(String passKey, String token, String plantUid) throws IOException {
        // Unlike most methods here, the passKey and token come from the caller rather than from
        // AuthManager.
        Response<SharingPlantResponse> response = JsonHttpClient.getInstence().getJsonApiService().getSiglePlants2(passKey, token, plantUid).execute();
        String error_code = response.body().getRespone_error_code();
        String error_msg = response.body().getRespone_error_msg();
        // A code of "0" means success; any other code only shows the server's message as a toast,
        // and the method still goes on to return whatever data came back.
        if (!error_code.equals("0")) {
            ToastUtils.showShort(error_msg);
        }
        // When the response has no data object the result is null, not an empty list, so callers
        // must check for null.
        return response.body().getData() == null ? null : response.body().getData().getPlant();
    }

    @Override
    public Plant getPlant(String id) {
        return null;
    }

    @Override
    public Plant_javaViewModel getPlantList(int pageIndex, int type) throws IOException {
        GetPlantList_javaRequest request = new GetPlantList_javaRequest();
        User user = AuthManager.getInstance().getUser();
        request.setPassKey(user.getUserUid());
        request.setUserId(user.getUserUid());
        // The ints are sent as decimal strings, e.g. pageIndex 2 becomes "2", and type travels in
        // the totalPage field.
        request.setPageNo("" + pageIndex + "");
        request.setTotalPage("" + type + "");
        // The map has to be taken only after all setters have run, because it is built from the
        // request's current fields.
        Map<String, String> map = request.getRequestMap();
        Response<GetPlantList_javaResponse> response = JsonHttpClient.getInstence().getJsonApiService().getPlantList_java(map).execute();

        List<Plant_java> plant_javaList = response.body().getList();

        // The list is bundled with totalPage and count so that a paging caller can tell how many
        // pages and plants exist.
        Plant_javaViewModel plant_javaViewModel = new Plant_javaViewModel();
        plant_javaViewModel.setPlant_javaList(plant_javaList);
        plant_javaViewModel.setTotalPage(response.body().getTotalPage());
        plant_javaViewModel.setTotalCount(response.body().getCount());

        return plant_javaViewModel;
    }

    @Override
    public Plant_javaViewModel getPlantList_java(Map<String, String> map) throws IOException {
        Response<GetPlantList_javaResponse> response = JsonHttpClient.getInstence().getJsonApiService().getPlantList_java(map).execute();

        List<Plant_java> plant_javaList = response.body().getList();

        Plant_javaViewModel plant_javaViewModel = new Plant_javaViewModel();
        plant_javaViewModel.setPlant_javaList(plant_javaList);
        plant_javaViewModel.setTotalPage(response.body().getTotalPage());
        plant_javaViewModel.setTotalCount(response.body().getCount());

        return plant_javaViewModel;
    }

    @Override
    public Plant_javaViewModel searchPlant(
            String stationName,
            String stationSn,
            String capacityMin,
            String capacityMax,
            String countryCode,
            String provinceCode,
            String cityCode,
            String countyCode,
            String city,
            String isOnline,
            String type,
            String status,
            String orderByIndex,
            int pageIndex,
            int type2
    ) throws IOException {
        //搜索请求实体类
        SearchParam searchParam = new SearchParam();
        //赋值到搜索请求实体类
        if (!TextUtils.isEmpty(city)) {
            // TextUtils.isEmpty is true for both null and "", so a blank argument leaves that
            // SearchParam field unset.
            searchParam.setCity(city);
        }
        if (!TextUtils.isEmpty(capacityMin)) {
            searchParam.setCapacityMin(capacityMin);
        }
        if (!TextUtils.isEmpty(capacityMax)) {
            searchParam.setCapacityMax(capacityMax);
        }
        if (!TextUtils.isEmpty(status)) {
            // The status argument is stored as the running state.
            searchParam.setRunningState(status);
        }
        if (!TextUtils.isEmpty(countryCode)) {
            searchParam.setCountryCode(countryCode);
        }
        if (!TextUtils.isEmpty(provinceCode)) {
            searchParam.setProvinceCode(provinceCode);
        }
        if (!TextUtils.isEmpty(cityCode)) {
            searchParam.setCityCode(cityCode);
        }
        if (!TextUtils.isEmpty(countyCode)) {
            searchParam.setCountyCode(countyCode);
        }
        if (!TextUtils.isEmpty(isOnline)) {
            searchParam.setIsOnline(isOnline);
        }
        if (!TextUtils.isEmpty(type)) {
            searchParam.setType(type);
        }
        if (!TextUtils.isEmpty(stationName)) {
            searchParam.setName(stationName);
        }
        if (!TextUtils.isEmpty(stationSn)) {
            searchParam.setSn(stationSn);
        }
        if (!TextUtils.isEmpty(orderByIndex)) {
            searchParam.setOrderByIndex(orderByIndex);
        }

        // The user and paging keys are put after getRequestMap() has built the filter map, so they
        // replace any entry of the same name in it.
        User user = AuthManager.getInstance().getUser();
        Map<String, String> map = searchParam.getRequestMap();
        // passKey carries the user's uid, while userId carries getUserId().
        map.put("passKey", user.getUserUid());
        map.put("userId", user.getUserId());
        // Example: pageIndex 3 and type2 1 send pageNo "3" and totalPage "1"; the page size is
        // fixed at "10".
        map.put("pageNo", String.valueOf(pageIndex));
        map.put("totalPage", String.valueOf(type2));
        map.put("pageCount", "10");
        Response<GetPlantList_javaResponse> response = JsonHttpClient.getInstence().getJsonApiService().getPlantList_java(map).execute();
        Plant_javaViewModel plantViewModel = new Plant_javaViewModel();
        plantViewModel.setPlant_javaList(response.body().getList());
        plantViewModel.setTotalPage(response.body().getTotalPage());
        plantViewModel.setTotalCount(response.body().getCount());
        return plantViewModel;
    }

    @Override
    public Boolean deletePlant(Plant_java plant) throws IOException {
        // Deletion is always made as the currently signed-in user.
        String passKey = AuthManager.getInstance().getUser().getUserUid();
        String plantUId = plant.getPlantuid();
        JsonObject jsonObject = JsonHttpClient.getInstence().getJsonApiService().deletePlant(passKey, plantUId).execute().body();
        // JsonElement.toString() returns the JSON text, so a string value keeps its quotes, and
        // the checks below are substring tests on that text.
        String result = jsonObject.get("Respone_data").toString();
        boolean bResult = false;
        // Success means the text contains a 0: for "0" the method returns true, and for "1" or "2"
        // it returns false.
        if (result.contains("0")) {
            bResult = true;
        }
        // The error toast appears only when the text has a 2 and no 1; for example, "2" toasts and
        // "1" fails without a toast.
        if (!result.contains("1") && result.contains("2")) {
            ToastUtils.showShort(R.string.delete_error_tips);
        }
        return bResult;
    }

    @Override
    public Boolean sharePlant(Plant_java plant, String isChecked) throws IOException {
        boolean flag = false;
        // flag2 is true when the plant is currently of type "2".
        boolean flag2 = plant.getPlantType().equals("2");
        String passKey = AuthManager.getInstance().getUser().getUserUid();
        String plantUId = plant.getPlantuid();
        // Concatenating with "" turns the boolean into text, so a type "2" plant sends isExist
        // "false" and any other type sends "true".
        String isExist = "" + !flag2;
        JsonObject jsonObject = JsonHttpClient.getInstence().getJsonApiService().sharePlant(passKey, plantUId, isExist).execute().body();
        String result = jsonObject.get("Respone_data").toString();

        // Success is judged with the same substring test on Respone_data as in deletePlant.
        if (result.contains("0")) {
            flag = true;
        }

        // Flip the plant type between "1" and "2" once the server confirms
        if (flag) {
            // The change is made to the caller's own object, so lists holding this Plant_java show
            // the new type without a reload.
            plant.setPlantType(flag2 ? "1" : "2");
        }

        return flag;
    }

    @Override
    public List<PlantEvent> getPlantEvents(String plantUid, int pageIndex, String type2) throws IOException {
        // The fixed dates 1800-01-01 to 2100-01-01 span a wide range, so only the page index and
        // the page size of "10" limit what comes back.
        Map<String, String> request = new HashMap<>();
        User user = AuthManager.getInstance().getUser();
        request.put("passKey", user.getUserUid());
        request.put("plantUId", plantUid);
        request.put("startDate", "1800-01-01");
        request.put("endDate", "2100-01-01");
        // This endpoint takes the page number under the key pageIndex, while the list endpoints
        // use pageNo.
        request.put("pageIndex", String.valueOf(pageIndex));
        request.put("pageCount", "10");
        Response<PlantEventsResponse> response = JsonHttpClient.getInstence().getJsonApiService().getPlantEventList(request).execute();
        PlantEventsResponse plantEvents = response.body();

        // The event list is unwrapped from the response's data object.
        return plantEvents.getData().getPlantEvents();
    }

    @Override
    public GetPlantInfoResponse getPlantInfo(String plantUid) throws IOException {
        // The user's uid and token are both read from AuthManager and passed with the plant uid;
        // the whole response is returned so the caller can read its fields and status.
        return JsonHttpClient.getInstence().getJsonApiService().getPlantInfo(AuthManager.getInstance().getUser().getUserUid(), AuthManager.getInstance().getUser().getToken(), plantUid).execute().body();
    }

    @Override
    public Plant_javaViewModel getPlants4b(
            String stationName,
            String stationSn,
            String plantTypeModel,
            String capacityMin,
            String capacityMax,
            String isOnline,
            String countryCode,
            String provinceCode,
            String cityCode,
            String countyCode,
            String status,
            String type,
            String orderByIndex,
            String pageIndex,
            String type2
    ) throws IOException {
        //搜索请求实体类
        SearchParam searchParam = new SearchParam();
        // Filters are applied with the same blank-means-unset rule as in searchPlant.
        if (!TextUtils.isEmpty(capacityMin)) {
            searchParam.setCapacityMin(capacityMin);
        }
        if (!TextUtils.isEmpty(capacityMax)) {
            searchParam.setCapacityMax(capacityMax);
        }
        if (!TextUtils.isEmpty(status)) {
            searchParam.setRunningState(status);
        }
        if (!TextUtils.isEmpty(countryCode)) {
            searchParam.setCountryCode(countryCode);
        }
        if (!TextUtils.isEmpty(provinceCode)) {
            searchParam.setProvinceCode(provinceCode);
        }
        if (!TextUtils.isEmpty(cityCode)) {
            searchParam.setCityCode(cityCode);
        }
        if (!TextUtils.isEmpty(countyCode)) {
            searchParam.setCountyCode(countyCode);
        }
        if (!TextUtils.isEmpty(isOnline)) {
            searchParam.setIsOnline(isOnline);
        }
        if (!TextUtils.isEmpty(type)) {
            searchParam.setType(type);
        }
        if (!TextUtils.isEmpty(stationName)) {
            searchParam.setName(stationName);
        }
        if (!TextUtils.isEmpty(stationSn)) {
            searchParam.setSn(stationSn);
        }
        if (!TextUtils.isEmpty(orderByIndex)) {
            searchParam.setOrderByIndex(orderByIndex);
        }

        User user = AuthManager.getInstance().getUser();
        // getRequestMap4b() builds the filter map for the getPlants4b endpoint, which also
        // receives the user's token.
        Map<String, String> map = searchParam.getRequestMap4b();
        map.put("passKey", user.getUserUid());
        map.put("token", user.getToken());
        map.put("userId", user.getUserId());
        // pageIndex is already a String here, and type2 is sent as pageSize.
        map.put("pageNo", String.valueOf(pageIndex));
        map.put("pageSize", String.valueOf(type2));
        Response<GetPlantList_javaResponse> response = JsonHttpClient.getInstence().getJsonApiService().getPlants4b(map).execute();
        Plant_javaViewModel plantViewModel = new Plant_javaViewModel();
        // Only the list is set; totalPage and count keep whatever defaults Plant_javaViewModel
        // has.
        plantViewModel.setPlant_javaList(response.body().getList());
        return plantViewModel;
    }

    @Override
    public List<PlantCityBean> getPlantCityList(String type, String code) throws IOException {
        // type and code go to the server unchanged, and the list comes out of the BaseResponse
        // data field.
        BaseResponse<List<PlantCityBean>> response = JsonHttpClient.getInstence().getJsonApiService().getPlantCityList(type, code).execute().body();
        return response.getData();
    }

    @Override
    public List<PlantCityBean> getSharePlantCityList(String type, String code) throws IOException {
        // Same unwrapping as getPlantCityList, but against the city endpoint for shared plants.
        BaseResponse<List<PlantCityBean>> response = JsonHttpClient.getInstence().getJsonApiService().getSharePlantCityList(type, code).execute().body();
        return response.getData();
    }


}
