package com.norverio.connection.net.response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;
import com.norverio.connection.net.bean.MenuMetaListBean;
import com.norverio.connection.net.bean.NetDeviceDataBean;

import org.junit.Test;

import java.util.List;

/**
 * The cloud answers in one envelope (error_code, error_msg, data); these checks pin down the JSON
 * shape the remote parameter screens read.
 */
public class NetResponseParsingTest {

    private final Gson gson = new Gson();

    @Test
    public void cloudLinkDeviceReadsTheDeviceToOpen() {
        CloudLinkDeviceResponse response = gson.fromJson("{\"error_code\":\"0\",\"error_msg\":\"OK\",\"data\":"
                + "{\"deviceSn\":\"SN01\",\"type\":\"1\",\"isNewAPI\":1,\"showDisclaimer\":0,\"disclaimerUrl\":\"\"}}", CloudLinkDeviceResponse.class);
        assertEquals("0", response.getErrorCode());
        assertEquals("SN01", response.getLinkDevices().getDeviceSn());
        assertEquals("1", response.getLinkDevices().getType());
        assertEquals(1, response.getLinkDevices().getIsNewAPI());
    }

    @Test
    public void protectionParameterCarriesActualRangeAndTask() {
        ExpertProtectionResponse response = gson.fromJson("{\"error_code\":\"0\",\"data\":{\"voltHighActuralvalue\":\"260.0\","
                + "\"voltHighMin\":\"240\",\"voltHighMax\":\"280\",\"voltHighTask\":\"265.0\",\"voltHigh2Acturalvalue\":\"270.0\","
                + "\"createTime\":\"2024-01-01 10:00:00\"}}", ExpertProtectionResponse.class);
        ExpertProtectionResponse.ProtectionParam param = response.getProtectionParam();
        assertEquals("260.0", param.getVoltHighActuralvalue());
        assertEquals("240", param.getVoltHighMin());
        assertEquals("280", param.getVoltHighMax());
        assertEquals("265.0", param.getVoltHighTask());
        assertEquals("270.0", param.getVoltHigh2Acturalvalue());
        assertEquals("2024-01-01 10:00:00", param.getCreateTime());
    }

    @Test
    public void safetyListStaysAMapOfGroupsWhoseTextTheScreensSplit() {
        GetSafetyListResponse response = gson.fromJson("{\"error_code\":\"0\",\"data\":{\"EU\":[{\"countryCode\":\"1\","
                + "\"safetyCode\":\"2\"},{\"countryCode\":\"3\",\"safetyCode\":\"4\"}]}}", GetSafetyListResponse.class);
        assertTrue(response.getJsonObject() instanceof LinkedTreeMap);
        LinkedTreeMap<?, ?> groups = (LinkedTreeMap<?, ?>) response.getJsonObject();
        assertEquals("[{countryCode=1, safetyCode=2}, {countryCode=3, safetyCode=4}]", groups.get("EU").toString());
    }

    @Test
    public void envelopeDataTakesTheTypeOfTheCall() {
        BaseResponse<InverterConfigBean> response = gson.fromJson("{\"error_code\":\"0\",\"error_msg\":\"\",\"data\":"
                + "{\"deviceSn\":\"SN01\",\"onOff\":\"1\",\"shutdownMinute\":\"30\"}}", new TypeToken<BaseResponse<InverterConfigBean>>() {
        }.getType());
        assertEquals("0", response.getError_code());
        assertEquals("1", response.getData().getOnOff());
        assertEquals("30", response.getData().getShutdownMinute());
    }

    @Test
    public void leafMenuItemsNestTheirValues() {
        GetLeafMenuResponse response = gson.fromJson("{\"error_code\":\"0\",\"data\":[{\"operType\":17,\"name\":\"Mode\","
                + "\"commAddress\":\"3247\",\"countdown\":\"30\",\"ifInSetting\":0,\"menuMetaList\":[{\"actualVal\":\"1\","
                + "\"actualName\":\"Self use\",\"menuMetaDetailList\":[{\"commAddress\":\"3248\",\"actualVal\":\"50\"}]}]}]}",
                GetLeafMenuResponse.class);
        List<NetDeviceDataBean> items = response.getData();
        assertEquals(1, items.size());
        assertEquals(17, items.get(0).getOperType());
        assertEquals("30", items.get(0).getCountdown());
        MenuMetaListBean value = items.get(0).getMenuMetaList().get(0);
        assertEquals("Self use", value.getActualName());
        assertEquals("3248", value.getMenuMetaDetailList().get(0).getCommAddress());
    }
}
