/*
 * Holds the device hotspot settings decoded from one hex-text reply, shared through a lazily
 * created instance that clear resets. setHotspotParam reads fixed character offsets. It turns the
 * SSID and password from hex into bytes and then into a string through LocalUtils, and converts
 * the encryption mode as one word. The IP address and subnet mask are kept as raw hex characters.
 */
package com.norverio.connection.wifi.bean;

import com.norverio.connection.utils.AppLog;
import com.norverio.connection.utils.LocalUtils;

public class WifiHotspotBean {


    /**
     * Null until getInstance first runs, and null again after clear.
     */
    public static WifiHotspotBean wifiHotspotBean;

    String WiFi_SSID;        //32字节  64位 16进制
    String WiFi_EncryMode;       //加密模式
    String WiFi_Password ;        //密码  20字节  40位 16进制
    String WiFi_IP ;              //IP地址 4字节  8位 16进制
    String WiFi_Subnet_Mask ;      //子网掩码 4字节  8位 16进制

    public static WifiHotspotBean getInstance() {
        if (wifiHotspotBean == null) {
            wifiHotspotBean = new WifiHotspotBean();
        }
        return wifiHotspotBean;
    }

    /**
     * The reply must hold at least 130 characters or substring throws; the length byte at 4–6 is
     * only logged, and data starts at character 6.
     */
    public void setHotspotParam(String hotspotStr) {
        String strLength = hotspotStr.substring(4, 6);
        String dataLenth = LocalUtils.unit16TO10_int(strLength);
        AppLog.d("WifiACHotspotBean", "setHotspotParam length: " + dataLenth);
        // Characters 6–70 are 64 hex characters, the 32 SSID bytes; the raw hex is logged before
        // it is replaced by the converted string.
        WiFi_SSID = hotspotStr.substring(6, 70);
        AppLog.d("WifiACHotspotBean", "WiFi_SSID : " + WiFi_SSID);
        WiFi_SSID = LocalUtils.byteArray2tens(LocalUtils.hexString2ByteArray(WiFi_SSID));

        String encryMode = hotspotStr.substring(70, 74);
        AppLog.d("WifiACHotspotBean", "encryMode : " + encryMode);
        WiFi_EncryMode = LocalUtils.unit16TO10_int(encryMode);
        AppLog.d("WifiACHotspotBean", "WiFi_EncryMode : " + WiFi_EncryMode);

        // Characters 74–114 are 40 hex characters, the 20 password bytes, converted the same way
        // as the SSID.
        WiFi_Password = hotspotStr.substring(74, 114);

        WiFi_Password = LocalUtils.byteArray2tens(LocalUtils.hexString2ByteArray(WiFi_Password));

        // The IP address and subnet mask each stay as eight hex characters, with no conversion.
        WiFi_IP = hotspotStr.substring(114, 122);
        AppLog.d("WifiACHotspotBean", "WiFi_IP : " + WiFi_IP);

        WiFi_Subnet_Mask = hotspotStr.substring(122, 130);
        AppLog.d("WifiACHotspotBean", "WiFi_Subnet_Mask : " + WiFi_Subnet_Mask);
    }


    /**
     * Only drops the shared reference; this object's fields keep their values for any code still
     * holding it.
     */
    public void clear() {
        wifiHotspotBean = null;
    }

    public String getWiFi_SSID() {
        return WiFi_SSID;
    }

    public void setWiFi_SSID(String WiFi_SSID) {
        this.WiFi_SSID = WiFi_SSID;
    }


    public String getWiFi_EncryMode() {
        return WiFi_EncryMode;
    }

    public void setWiFi_EncryMode(String WiFi_EncryMode) {
        this.WiFi_EncryMode = WiFi_EncryMode;
    }

    public String getWiFi_Password() {
        return WiFi_Password;
    }

    public void setWiFi_Password(String WiFi_Password) {
        this.WiFi_Password = WiFi_Password;
    }

    public String getWiFi_IP() {
        return WiFi_IP;
    }

    public void setWiFi_IP(String WiFi_IP) {
        this.WiFi_IP = WiFi_IP;
    }

    public String getWiFi_Subnet_Mask() {
        return WiFi_Subnet_Mask;
    }

    public void setWiFi_Subnet_Mask(String WiFi_Subnet_Mask) {
        this.WiFi_Subnet_Mask = WiFi_Subnet_Mask;
    }

}
