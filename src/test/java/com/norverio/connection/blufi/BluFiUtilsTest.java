/*
 * Checks the BluFiUtils helpers that shape BluFi traffic. A Modbus body is given a new address and
 * framed, and AT and JSON replies are trimmed to their value before parsing. A firmware version
 * pair is also compared against another. Each case builds its input inline and needs no Android
 * runtime.
 */
package com.norverio.connection.blufi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.google.gson.Gson;
import com.norverio.connection.blufi.lib.response.BlufiVersionResponse;
import com.norverio.connection.blufi.model.MainInfo;
import com.norverio.connection.utils.CRC16Utils;

import org.junit.Test;

/**
 * The BluFi module's two channels: Modbus pass-through frames built for an inverter address, AT
 * replies cut down to their value, and the "0JSON=" device list read into MainInfo.
 */
public class BluFiUtilsTest {

    @Test
    public void modbusFrameGetsChannelAddressAndCrc() {
        // The body's first byte, 01, is replaced by the inverter address 2, so the CRC must cover
        // the rewritten bytes 02 03 8F 00 00 0D.
        String frame = BluFiUtils.exchangeNoCrcModBusData(2, "01038F00000D");
        byte[] body = {0x02, 0x03, (byte) 0x8F, 0x00, 0x00, 0x0D};
        // Expected result: the channel byte 32, the readdressed body, then the CRC in upper case.
        assertEquals("32" + "02038F00000D" + CRC16Utils.CRC16_Check(body, body.length).toUpperCase(), frame);
    }

    @Test
    public void atReplyValueWithoutPrefixLineBreaksAndOk() {
        // The prefix, the trailing CRLF and the OK line all go; the second case has no OK line,
        // and the third shows an empty prefix leaves the value as is.
        assertEquals("8080", BluFiUtils.parseNormalReceiveCustomData("0+SPORT=", "0+SPORT=8080\r\nOK\r\n"));
        assertEquals("1,2000,1", BluFiUtils.parseNormalReceiveCustomData("0+MEXPORT=", "0+MEXPORT=1,2000,1\r\n"));
        assertEquals("0", BluFiUtils.parseNormalReceiveCustomData("", "0\r\n"));
    }

    @Test
    public void deviceListJsonIsReadIntoMainInfo() {
        String reply = "0JSON={\"module information\":{\"serial number\":\"M5380001\",\"link status\":1,"
                + "\"wifi\":{\"link\":\"up\",\"router ssid\":\"Home\"}},"
                + "\"inverter list\":[{\"sn\":\"INV1\",\"model\":\"R5\",\"addr\":3}],"
                + "\"meter list\":[{\"name\":\"Meter\",\"model\":\"DTSU\"}],"
                + "\"updater information\":{\"updater result\":0}}\r\nOK\r\n";
        // parseNormalJsonData strips the 0JSON= prefix and the trailing CRLF and OK, so Gson
        // receives the bare object whose keys contain spaces.
        MainInfo info = new Gson().fromJson(BluFiUtils.parseNormalJsonData("0JSON=", reply), MainInfo.class);
        assertNotNull(info);
        assertEquals("M5380001", info.getModuleinformation().getSerialnumber());
        assertEquals(1, info.getModuleinformation().getLinkstatus());
        assertEquals("Home", info.getModuleinformation().getWifi().getRouterssid());
        assertEquals(3, info.getInverterlist().get(0).getAddr());
        assertEquals("Meter", info.getMeterlist().get(0).getName());
        assertEquals(0, info.getUpdaterInformation().getUpdaterResult());
    }

    @Test
    public void versionCompareTellsNewerFromOlder() {
        // With equal major numbers the minor decides: 3 against 2 gives 1, equal gives 0, 1
        // against 2 gives -1.
        assertEquals(1, new BlufiVersionResponse(1, 3).versionCompare(1, 2));
        assertEquals(0, new BlufiVersionResponse(1, 2).versionCompare(1, 2));
        assertEquals(-1, new BlufiVersionResponse(1, 1).versionCompare(1, 2));
        assertEquals("1.3", new BlufiVersionResponse(1, 3).getVersionString());
    }
}
