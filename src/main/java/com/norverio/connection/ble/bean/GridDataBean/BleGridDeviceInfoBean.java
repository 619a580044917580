/*
 * Decodes device-information replies into type, serial and version strings. setBasicInfoDevice,
 * reached through the constructor or setDeviceInfoBean, reads the basic reply. setBasicInfoModule,
 * reached through setModuleInfo, reads a separate module reply into fields the basic parse does
 * not touch, so the two may run in either order. When isMyDevice is true, only type, subtype,
 * protocol version and SN are decoded. Failures are caught and printed, and fields already set are
 * kept.
 */
package com.norverio.connection.ble.bean.GridDataBean;

import com.norverio.connection.ble.data.BleDevice;
import com.norverio.connection.utils.AppLog;
import com.norverio.connection.utils.DeviceTypeUtil;
import com.norverio.connection.utils.LocalUtils;

import java.io.Serializable;

public class BleGridDeviceInfoBean implements Serializable {
    private static final long serialVersionUID = 7284564666043213254L;

    private String ConnectType;        //连接方式
    private String DeviceType;        //机器类型
    private String SN;                //设备SN
    private String PC;
    private String MCV;               //主程序版本
    private String SCV;               //从CPU版本
    private String CtrlHWVersion;     //控制板硬件版本
    private String PowerHWVersion;
    private String SN_MOD;            //模块SN号
    private String MOD_Version;       //模块版本
    private String subType;        //子类型
    private String CommProVersion;        //通信协议版本
    /**
     * Derived from DeviceType through DeviceTypeUtil during the basic parse.
     */
    private int deviceTypeMode;        //机器类型编号
    /**
     * ConnectType, bleDevice and gotoType are never set by parsing, only through their setters.
     */
    private BleDevice bleDevice;    //连接的设备
    private String DispHWVersion;     //显示板硬件版本
    private String MOD_HWVersion;
    private String DV;
    private int gotoType;
    /**
     * Keeps the unformatted converted number that MOD_Version is built from.
     */
    private String mod_versionPlus;  //模块版本(整型)


    public BleGridDeviceInfoBean(boolean isMyDevice, String gridData) {
        setBasicInfoDevice(isMyDevice, gridData);
    }

    public void setDeviceInfoBean(boolean isMyDevice, String gridData) {
        setBasicInfoDevice(isMyDevice, gridData);
    }

    public void setModuleInfo(String modeInfo) {
        setBasicInfoModule(modeInfo);
    }


    /**
     * Layout: length 4–6, type 6–10, subtype 10–14, protocol version 14–18 and SN 18–58. The rest
     * is read only when isMyDevice is false: PC 58–98, DV 98–102, MCV 102–106, SCV 106–110,
     * display hardware 110–114, control hardware 114–118 and power hardware 118–122.
     */
    private void setBasicInfoDevice(boolean isMyDevice, String basicInfo) {
        try {
            AppLog.d("basicInfo=" + basicInfo);
            String lengthCode = basicInfo.substring(4, 6);
            AppLog.d("infoLength=" + lengthCode);
            String infoLength = LocalUtils.unit16TO10_int(lengthCode);
            AppLog.d("length=" + infoLength);
            // Upper-cased so the stored DeviceType and the DeviceTypeUtil lookup see the same text
            // whatever the input case.
            String deviceTypeCode = basicInfo.substring(6, 10).toUpperCase();
            DeviceType = deviceTypeCode;
            AppLog.d("DeviceType=" + DeviceType);
            deviceTypeMode = DeviceTypeUtil.getDeviceType(DeviceType);
            subType = LocalUtils.unit16TO10_int(basicInfo.substring(10, 14));
            AppLog.d("subType=" + subType);
            String communicationVersion = LocalUtils.unit16TO10_int(basicInfo.substring(14, 18));
            // The protocol version is shown as "STV" followed by the set3PointData form of the
            // number.
            CommProVersion = "STV" + LocalUtils.set3PointData(communicationVersion);
            AppLog.d("CommProVersion=" + CommProVersion);
            String snCode = basicInfo.substring(18, 58);
            // The \\s* regex removes whitespace anywhere in the decoded serial. trim then strips
            // leading and trailing control characters such as NUL, which \\s does not match.
            SN = LocalUtils.convertHexToString(snCode).replaceAll("\\s*", "").trim();
            AppLog.d("SN=" + SN);
            AppLog.d("snCode=" + snCode);
            // Returning here leaves PC, DV, MCV, SCV and the hardware versions at their earlier
            // values, which are null on a new object.
            if (isMyDevice) {
                return;
            }
            String modeCode = basicInfo.substring(58, 98);
            String MOD = LocalUtils.convertHexToString(modeCode).replaceAll("\\s*", "").trim();
            PC = MOD;
            AppLog.d("PC=" + PC);
            AppLog.d("pcCode=" + modeCode);
            String DV1 = LocalUtils.unit16TO10_int(basicInfo.substring(98, 102));

            DV = "V" + LocalUtils.set3PointData(DV1);
            AppLog.d("DV1=" + DV1);
            AppLog.d("DV=" + LocalUtils.unit16TO10_int(DV1));

            String versionCode = basicInfo.substring(102, 106);
            String MCV1 = LocalUtils.unit16TO10_int(versionCode);
            MCV = MCV1;
            AppLog.d("MCV1=" + versionCode);
            AppLog.d("MCV=" + MCV1);
            // A raw "FFFF" in any case is shown as "N/A"; any other value becomes "V" plus its
            // three-decimal form.
            if (versionCode.toUpperCase().equals("FFFF")) {
                MCV = "N/A";
            } else {
                //小数点三位
                MCV = "V" + LocalUtils.set3PointData(MCV);
            }
            String SCV1Code = basicInfo.substring(106, 110);
            AppLog.d("SCV1=" + SCV1Code);
            SCV = "V" + LocalUtils.unit16TO10_int(SCV1Code);
            if (SCV1Code.toUpperCase().equals("FFFF")) {
                SCV = "N/A";
            } else {
                //小数点三位
                SCV = LocalUtils.set3PointData(SCV);
            }
            AppLog.d("SCV=" + LocalUtils.unit16TO10_int(SCV1Code));

            String DispHWVersion1 = basicInfo.substring(110, 114);
            // The display, control and power hardware versions are stored as plain converted
            // numbers, with no prefix or decimal formatting.
            DispHWVersion = LocalUtils.unit16TO10_int(DispHWVersion1);
            AppLog.d("DispHWVersion1=" + DispHWVersion1);
            AppLog.d("DispHWVersion=" + LocalUtils.unit16TO10_int(DispHWVersion1));

            String CtrlHWVersion1 = basicInfo.substring(114, 118);
            CtrlHWVersion = LocalUtils.unit16TO10_int(CtrlHWVersion1);
            AppLog.d("CtrlHWVersion1=" + CtrlHWVersion1);
            AppLog.d("CtrlHWVersion=" + LocalUtils.unit16TO10_int(CtrlHWVersion1));

            String PowerHWVersion1 = basicInfo.substring(118, 122);
            PowerHWVersion = LocalUtils.unit16TO10_int(PowerHWVersion1);
            AppLog.d("PowerHWVersion1=" + PowerHWVersion1);
            AppLog.d("PowerHWVersion=" + LocalUtils.unit16TO10_int(PowerHWVersion1));


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Layout: length 4–6, module SN 6–46, PC_MOD 46–86 (logged only), module version 86–90 and
     * module hardware version 90–94.
     */
    private void setBasicInfoModule(String modeInfo) {
        try {
            AppLog.d("basicInfo=" + modeInfo);
            String lengthCode = modeInfo.substring(4, 6);
            AppLog.d("infoLength=" + lengthCode);
            String infoLength = LocalUtils.unit16TO10_int(lengthCode);
            AppLog.d("length=" + infoLength);
            String sN_MOD_Code = modeInfo.substring(6, 46);
            SN_MOD = LocalUtils.convertHexToString(sN_MOD_Code).replaceAll("\\s*", "").trim();
            AppLog.d("sN_MOD=" + sN_MOD_Code);
            AppLog.d("SN_MOD=" + SN_MOD);
            String PC_MODCode = modeInfo.substring(46, 86);
            AppLog.d("PC_MOD=" + PC_MODCode);

            //模块版本(整型)
            String mod_version1 = modeInfo.substring(86, 90);
            mod_versionPlus = LocalUtils.unit16TO10_int(mod_version1);
            AppLog.d("mod_versionPlus=" + mod_versionPlus);
            // "V" plus the three-decimal form of mod_versionPlus, with all whitespace removed;
            // MOD_HWVersion below gets the same formatting without a prefix.
            MOD_Version = "V" + LocalUtils.set3PointData(mod_versionPlus).replaceAll("\\s*", "").trim();
            AppLog.d("MOD_Version=" + MOD_Version);

            String MOD_HWVersion1 = modeInfo.substring(90, 94);
            String MOD_HWVersionData = LocalUtils.unit16TO10_int(MOD_HWVersion1);
            MOD_HWVersion = LocalUtils.set3PointData(MOD_HWVersionData);
            AppLog.d("MOD_HWVersion1=" + MOD_HWVersionData);
            AppLog.d("MOD_HWVersion=" + MOD_HWVersion);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getConnectType() {
        return ConnectType;
    }

    public void setConnectType(String connectType) {
        ConnectType = connectType;
    }

    public String getDeviceType() {
        return DeviceType;
    }

    public void setDeviceType(String deviceType) {
        DeviceType = deviceType;
    }

    public String getSubType() {
        return subType;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public int getDeviceTypeMode() {
        return deviceTypeMode;
    }

    public void setDeviceTypeMode(int deviceTypeMode) {
        this.deviceTypeMode = deviceTypeMode;
    }

    public BleDevice getBleDevice() {
        return bleDevice;
    }

    public void setBleDevice(BleDevice bleDevice) {
        this.bleDevice = bleDevice;
    }


    public String getSN() {
        return SN;
    }

    public void setSN(String SN) {
        this.SN = SN;
    }

    public String getMCV() {
        return MCV;
    }

    public void setMCV(String MCV) {
        this.MCV = MCV;
    }

    public String getSCV() {
        return SCV;
    }

    public void setSCV(String SCV) {
        this.SCV = SCV;
    }

    public String getDispHWVersion() {
        return DispHWVersion;
    }

    public void setDispHWVersion(String dispHWVersion) {
        DispHWVersion = dispHWVersion;
    }

    public String getCtrlHWVersion() {
        return CtrlHWVersion;
    }

    public void setCtrlHWVersion(String ctrlHWVersion) {
        CtrlHWVersion = ctrlHWVersion;
    }

    public String getPowerHWVersion() {
        return PowerHWVersion;
    }

    public void setPowerHWVersion(String powerHWVersion) {
        PowerHWVersion = powerHWVersion;
    }

    public String getPC() {
        return PC;
    }

    public void setPC(String PC) {
        this.PC = PC;
    }

    public String getDV() {
        return DV;
    }

    public void setDV(String DV) {
        this.DV = DV;
    }

    public String getSN_MOD() {
        return SN_MOD;
    }

    public void setSN_MOD(String SN_MOD) {
        this.SN_MOD = SN_MOD;
    }

    public String getCommProVersion() {
        return CommProVersion;
    }

    public void setCommProVersion(String commProVersion) {
        CommProVersion = commProVersion;
    }

    public String getMOD_Version() {
        return MOD_Version;
    }

    public void setMOD_Version(String MOD_Version) {
        this.MOD_Version = MOD_Version;
    }

    public String getMOD_HWVersion() {
        return MOD_HWVersion;
    }

    public void setMOD_HWVersion(String MOD_HWVersion) {
        this.MOD_HWVersion = MOD_HWVersion;
    }

    public int getGotoType() {
        return gotoType;
    }

    public void setGotoType(int gotoType) {
        this.gotoType = gotoType;
    }


    public String getMod_versionPlus() {
        return mod_versionPlus;
    }

    public void setMod_versionPlus(String mod_versionPlus) {
        this.mod_versionPlus = mod_versionPlus;
    }

    /**
     * Static accessor for the serialization constant.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }
}
