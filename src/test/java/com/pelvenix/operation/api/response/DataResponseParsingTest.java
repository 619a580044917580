package com.pelvenix.operation.api.response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelvenix.operation.api.NetUtils;
import com.pelvenix.operation.api.bean.CheckInverterDeviceSnBean;
import com.pelvenix.operation.api.exception.ApiException;
import com.pelvenix.operation.model.Plant_java;

import org.junit.Test;

import java.util.List;

import rx.Observable;

/**
 * The main app reads three kinds of backend answers: the newer envelope (error_code, error_msg,
 * data), the older one with "Respone_" keys, and answers whose fields sit next to the error
 * code. These checks pin down the JSON each response class reads.
 */
public class DataResponseParsingTest {

    private final Gson gson = new Gson();

    @Test
    public void loginAnswerCarriesTokenAndAccount() {
        LoginResponse response = gson.fromJson("{\"error_code\":\"0\",\"error_msg\":\"\",\"token\":\"tk\","
                + "\"bean\":{\"userUid\":\"u1\",\"userId\":\"7\",\"loginName\":\"alice\",\"ifComConfig\":1,"
                + "\"ifEmail\":\"1\",\"wallet\":12.5,\"deposit\":300}}", LoginResponse.class);
        assertEquals("0", response.getErrorCode());
        assertEquals("tk", response.getToken());
        LoginResponse.BeanBean bean = response.getBean();
        assertEquals("u1", bean.getUserUid());
        assertEquals("7", bean.getUserId());
        assertEquals("alice", bean.getLoginName());
        assertEquals(1, bean.getIfComConfig());
        assertEquals("1", bean.getIfEmail());
        assertEquals(12.5, bean.getWallet(), 0);
        assertEquals(300, bean.getDeposit(), 0);
    }

    @Test
    public void checkedSerialNamesThePlantKindByItsTypeCode() {
        BaseResponse<CheckInverterDeviceSnBean> grid = gson.fromJson("{\"error_code\":0,\"data\":{\"deviceSn\":\"A1\","
                + "\"deviceType\":0,\"plantType\":\"0\",\"isBinded\":0,\"ratedPower\":\"5\"}}",
                new TypeToken<BaseResponse<CheckInverterDeviceSnBean>>() {
                }.getType());
        assertEquals(0, grid.getError_code());
        assertEquals(CheckInverterDeviceSnBean.PLANTTYPE.GRID, grid.getData().getPlantType());
        assertEquals("5", grid.getData().getRatedPower());

        CheckInverterDeviceSnBean coupling = gson.fromJson("{\"deviceSn\":\"B2\",\"deviceType\":2,\"plantType\":3,"
                + "\"isBinded\":1}", CheckInverterDeviceSnBean.class);
        assertEquals(CheckInverterDeviceSnBean.PLANTTYPE.COUPLING, coupling.getPlantType());
        assertEquals(1, coupling.getIsBinded());
        assertEquals(CheckInverterDeviceSnBean.PLANTTYPE.STORAGE,
                gson.fromJson("{\"plantType\":\"1\"}", CheckInverterDeviceSnBean.class).getPlantType());
    }

    @Test
    public void plantPageKeepsPlantsAndPaging() {
        GetPlantList_javaResponse response = gson.fromJson("{\"error_code\":\"0\",\"totalPage\":3,\"count\":25,"
                + "\"data\":[{\"plantuid\":\"p1\",\"plantname\":\"Roof\",\"type\":\"0\",\"nowPower\":1.5,"
                + "\"isOnline\":\"Y\",\"isShare\":true,\"systemPower\":\"10\"}]}", GetPlantList_javaResponse.class);
        assertEquals(3, response.getTotalPage());
        assertEquals(25, response.getCount());
        List<Plant_java> plants = response.getList();
        assertEquals(1, plants.size());
        Plant_java plant = plants.get(0);
        assertEquals("p1", plant.getPlantuid());
        assertEquals("Roof", plant.getPlantname());
        assertEquals(1.5, plant.getNowPower(), 0);
        assertTrue(plant.getIsShare());
        assertEquals("10", plant.getSystemPower());
    }

    @Test
    public void oldEndpointsAnswerUnderResponeKeys() {
        GetDayEnergyResponse response = gson.fromJson("{\"Respone_error_code\":\"0\",\"Respone_error_msg\":\"\","
                + "\"Respone_data\":{\"SUM\":12.5,\"values\":[[\"2020-01-01 10:00:00\",\"1.2\"]]}}",
                GetDayEnergyResponse.class);
        assertEquals("0", response.getRespone_error_code());
        assertEquals(12.5, response.getResponeData().getSUM(), 0);
        assertEquals("1.2", response.getResponeData().getValues().get(0).get(1));
    }

    @Test
    public void wechatPackageIsReadUnderItsReservedName() {
        GetPrepareWechatPayResponse response = gson.fromJson("{\"error_code\":\"0\",\"appid\":\"wx1\","
                + "\"package\":\"Sign=WXPay\",\"timestamp\":\"1600000000\"}", GetPrepareWechatPayResponse.class);
        assertEquals("wx1", response.getAppid());
        assertEquals("Sign=WXPay", response.getPackageX());
        assertEquals("1600000000", response.getTimestamp());
    }

    @Test
    public void filterStatusTurnsAnErrorCodeIntoAnApiException() {
        FindAuCitysResponse failed = gson.fromJson("{\"error_code\":10004,\"error_msg\":\"token expired\"}",
                FindAuCitysResponse.class);
        try {
            Observable.just(failed).compose(NetUtils.<FindAuCitysResponse>filterStatus()).toBlocking().single();
            fail("a non-zero error code must end the stream with an ApiException");
        } catch (ApiException e) {
            assertEquals(10004, e.getErrorCode());
            assertEquals("token expired", e.getErrorMsg());
        }

        FindAuCitysResponse ok = gson.fromJson("{\"error_code\":0,\"data\":[{\"cityName\":\"Sydney\",\"stateCode\":\"NSW\","
                + "\"postcode\":\"2000\",\"timeZone\":\"AUS Eastern Standard Time\",\"fullCityInfo\":\"Sydney, NSW 2000\"}]}",
                FindAuCitysResponse.class);
        FindAuCitysResponse passed = Observable.just(ok).compose(NetUtils.<FindAuCitysResponse>filterStatus())
                .toBlocking().single();
        assertEquals("NSW", passed.data.get(0).stateCode);
        assertEquals("Sydney, NSW 2000", passed.data.get(0).fullCityInfo);
    }

    @Test
    public void pagedEnvelopeCarriesThePageCount() {
        BaseResponse<List<String>> response = gson.fromJson("{\"error_code\":0,\"totalPage\":4,\"data\":[\"a\",\"b\"]}",
                new TypeToken<BaseResponse<List<String>>>() {
                }.getType());
        assertEquals(4, response.getTotalPage());
        assertEquals(2, response.getData().size());
    }

    @Test
    public void alarmListCountsAreReadBesideTheAlarms() {
        AlarmListResponse response = gson.fromJson("{\"error_code\":\"0\",\"processingAlarmNum\":\"2\","
                + "\"closedAlarmNum\":\"5\",\"data\":[{\"alarmId\":\"a1\",\"alarmLevel\":\"3\",\"alarmState\":\"1\"}]}",
                AlarmListResponse.class);
        assertEquals("2", response.getProcessingAlarmNum());
        assertEquals("5", response.getClosedAlarmNum());
        assertEquals("3", response.getList().get(0).getAlarmLevel());
        assertFalse(response.getList().get(0).isSharePlant());
    }

    @Test
    public void missingPayloadStaysNull() {
        GetUserInfoResponse response = gson.fromJson("{\"error_code\":\"10004\",\"error_msg\":\"x\"}",
                GetUserInfoResponse.class);
        assertEquals("10004", response.getErrorCode());
        assertNull(response.getData());
        assertNotNull(gson.fromJson("{\"data\":{\"wallet\":3}}", GetUserInfoResponse.class).getData());
    }
}
