/*
 * Holds one Wi-Fi router configuration, built from two device response strings and kept in one
 * process-wide instance. setWifiRouteBean1 cuts the SSID, encryption mode, password and IP set
 * mode out of its string at fixed character offsets and converts each one through LocalUtils.
 * setWifiRouteBean2 cuts out the address, mask, gateway, DNS, BSSID, MAC and switch values and
 * stores them unchanged. The two parsers write separate fields, so a complete record needs both
 * calls, in either order. getInstance and clear manage the shared instance that callers read
 * through the getters.
 */
package com.norverio.connection.wifi.bean;

import com.norverio.connection.utils.AppLog;
import com.norverio.connection.utils.LocalUtils;

public class WifiRouteBean {
    /**
     * Shared instance, created on demand by getInstance and dropped by clear. It is public, so
     * code can also read or replace it directly.
     */
    public static WifiRouteBean wifiRouteBean;
    String Router_Switch;
    String Router_SSID;
    String Router_EncryMode;
    String Router_Password;
    String Router_IP_Setmode;
    String Router_IP_Address;
    String Router_Subnet_Mask;
    String Router_GetewayIP;
    String preferred_DNS;
    String Alternative_DNS;
    String BSSID;
    String Router_MAC;
    String module_MAC;

    /**
     * Creates the shared instance on the first call and returns that same object on later calls,
     * until clear resets the reference.
     */
    public static WifiRouteBean getInstance() {
        if (null == wifiRouteBean) {
            wifiRouteBean = new WifiRouteBean();
        }
        return wifiRouteBean;
    }


    /**
     * Parses the first configuration string at fixed character offsets. iot_data must hold at
     * least 118 characters, or substring throws StringIndexOutOfBoundsException. Only the four
     * fields set here change; the fields set by setWifiRouteBean2 keep their values.
     */
    public void setWifiRouteBean1(String iot_data) {
        String lengthStr = iot_data.substring(4, 6);
        // The two characters at 4–6 are converted only for the log line. The slices below use
        // fixed offsets whatever this value is.
        String length = LocalUtils.unit16TO10_int(lengthStr);
        AppLog.d("WifiRouteBean,setWifiACRouteBean length: " + length);
        //router name
        String routerName = iot_data.substring(6, 70);
        // The 64-character span 6–70 goes through hex16ToString before it is stored as the SSID.
        routerName = LocalUtils.hex16ToString(routerName);
        setRouter_SSID(routerName);
        //router encrypt mode
        String getRouter_EncryModeStr = iot_data.substring(70, 74);
        AppLog.d("WifiRouteBean,eouter_EncryMode : " + getRouter_EncryModeStr);
        // The four characters at 70–74 are stored as the encryption mode after unit16TO10_int.
        String router_EncryMode = LocalUtils.unit16TO10_int(getRouter_EncryModeStr);
        AppLog.d("WifiRouteBean,Router_EncryMode : " + router_EncryMode);
        setRouter_EncryMode(router_EncryMode);
        //router password
        String Router_PasswordStr = iot_data.substring(74, 114);
        AppLog.d("WifiRouteBean,Router_PasswordStr length : " + Router_PasswordStr.length());
        // The 40 characters at 74–114 go through hexString2ByteArray and then byteArray2tens. Only
        // the result is stored, and the log line below leaves the value out.
        String router_Password = LocalUtils.byteArray2tens(LocalUtils.hexString2ByteArray(Router_PasswordStr));
        AppLog.d("WifiRouteBean,Router_Password parsed");
        setRouter_Password(router_Password);
        //router_IP_Setmode
        String router_IP_SetmodeStr = iot_data.substring(114, 118);
        AppLog.d("WifiRouteBean,router_IP_Setmode : " + router_IP_SetmodeStr);
        // Characters 114–118 give the IP set mode, using the same unit16TO10_int call as the
        // encryption mode.
        String router_IP_Setmode = LocalUtils.unit16TO10_int(router_IP_SetmodeStr);
        AppLog.d("WifiRouteBean,Router_IP_Setmode : " + router_IP_Setmode);
        setRouter_IP_Setmode(router_IP_Setmode);

    }

    /**
     * Parses the second configuration string, which needs at least 86 characters. Unlike
     * setWifiRouteBean1, every field here is stored as the raw substring with no conversion, so
     * each getter returns the characters exactly as they arrived.
     */
    public void setWifiRouteBean2(String iot_data) {
        String lengthStr = iot_data.substring(4, 6);
        String length = LocalUtils.unit16TO10_int(lengthStr);
        AppLog.d("WifiRouteBean,setWifiACRouteBean length: " + length);
        //Router_IP_Address
        String router_IP_Address = iot_data.substring(6, 14);
        // The IP address is the 8 characters at 6–14. The mask, the gateway and both DNS entries
        // follow as further 8-character slices, ending at 46.
        AppLog.d("WifiRouteBean,Router_IP_Address : " + router_IP_Address);
        setRouter_IP_Address(router_IP_Address);

        String Router_Subnet_Mask = iot_data.substring(14, 22);
        AppLog.d("WifiRouteBean,Router_Subnet_Mask : " + Router_Subnet_Mask);
        setRouter_Subnet_Mask(Router_Subnet_Mask);

        String Router_GetewayIP = iot_data.substring(22, 30);
        AppLog.d("WifiRouteBean,Router_GetewayIP : " + Router_GetewayIP);
        setRouter_GetewayIP(Router_GetewayIP);

        String preferred_DNS = iot_data.substring(30, 38);
        AppLog.d("WifiRouteBean,preferred_DNS : " + preferred_DNS);
        setPreferred_DNS(preferred_DNS);

        String Alternative_DNS = iot_data.substring(38, 46);
        AppLog.d("WifiRouteBean,Alternative_DNS : " + Alternative_DNS);
        setAlternative_DNS(Alternative_DNS);

        // The BSSID and both MAC values take 12 characters each, at 46–58, 58–70 and 70–82.
        String BSSID = iot_data.substring(46, 58);
        AppLog.d("WifiRouteBean,BSSID : " + BSSID);
        setBSSID(BSSID);

        String Router_MAC = iot_data.substring(58, 70);
        AppLog.d("WifiRouteBean,Router_MAC : " + Router_MAC);
        setRouter_MAC(Router_MAC);


        String module_MAC = iot_data.substring(70, 82);
        AppLog.d("WifiRouteBean,module_MAC : " + module_MAC);
        setModule_MAC(module_MAC);

        // The switch value is the last slice, at 82–86, and it sets the 86-character minimum
        // length.
        String Router_Switch = iot_data.substring(82, 86);
        AppLog.d("WifiRouteBean,Router_Switch : " + Router_Switch);
        setRouter_Switch(Router_Switch);

    }


    /**
     * Only drops the static reference, so the next getInstance call builds an empty object. This
     * object, and any references callers still hold, keep their values.
     */
    public void clear() {
        wifiRouteBean = null;
    }

    public String getRouter_SSID() {
        return Router_SSID;
    }

    public void setRouter_SSID(String router_SSID) {
        Router_SSID = router_SSID;
    }

    public String getRouter_EncryMode() {
        return Router_EncryMode;
    }

    public void setRouter_EncryMode(String router_EncryMode) {
        Router_EncryMode = router_EncryMode;
    }

    public String getRouter_Password() {
        return Router_Password;
    }

    public void setRouter_Password(String router_Password) {
        Router_Password = router_Password;
    }

    public String getRouter_IP_Setmode() {
        return Router_IP_Setmode;
    }

    public void setRouter_IP_Setmode(String router_IP_Setmode) {
        Router_IP_Setmode = router_IP_Setmode;
    }

    public String getRouter_IP_Address() {
        return Router_IP_Address;
    }

    public void setRouter_IP_Address(String router_IP_Address) {
        Router_IP_Address = router_IP_Address;
    }

    public String getRouter_Subnet_Mask() {
        return Router_Subnet_Mask;
    }

    public void setRouter_Subnet_Mask(String router_Subnet_Mask) {
        Router_Subnet_Mask = router_Subnet_Mask;
    }

    public String getRouter_GetewayIP() {
        return Router_GetewayIP;
    }

    public void setRouter_GetewayIP(String router_GetewayIP) {
        Router_GetewayIP = router_GetewayIP;
    }

    public String getPreferred_DNS() {
        return preferred_DNS;
    }

    public void setPreferred_DNS(String preferred_DNS) {
        this.preferred_DNS = preferred_DNS;
    }

    public String getAlternative_DNS() {
        return Alternative_DNS;
    }

    public void setAlternative_DNS(String alternative_DNS) {
        Alternative_DNS = alternative_DNS;
    }

    public String getBSSID() {
        return BSSID;
    }

    public void setBSSID(String BSSID) {
        this.BSSID = BSSID;
    }

    public String getRouter_MAC() {
        return Router_MAC;
    }

    public void setRouter_MAC(String router_MAC) {
        Router_MAC = router_MAC;
    }

    public String getModule_MAC() {
        return module_MAC;
    }

    public void setModule_MAC(String module_MAC) {
        this.module_MAC = module_MAC;
    }

    public String getRouter_Switch() {
        return Router_Switch;
    }

    public void setRouter_Switch(String router_Switch) {
        Router_Switch = router_Switch;
    }
}
