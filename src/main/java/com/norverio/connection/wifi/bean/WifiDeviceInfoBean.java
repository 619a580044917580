/*
 * Decodes fixed-layout hexadecimal text frames from a connected device into display-ready strings
 * and keeps them, together with location, note and meter data, in one serializable bean that Gson
 * can also fill through the annotated keys. setBasicInfo reads either the device identity frame or
 * the module identity frame, setRealtimeData reads PV, grid and energy values, and
 * setThreeRealtimeDataByWifi reads sixteen string currents. Each parser cuts fixed character
 * ranges and converts them through LocalUtils, and getInveterData or getPvUnit add decimal points
 * and units. The three parsing paths write separate groups of fields, so no call order is needed
 * between them. Everything past getInveterData is a plain accessor.
 */
package com.norverio.connection.wifi.bean;

import android.util.Log;

import com.google.gson.annotations.SerializedName;
import com.norverio.connection.R;
import com.norverio.connection.ble.bean.GridDataBean.BleErrorDataBean;
import com.norverio.connection.common.base.LocalAppContext;
import com.norverio.connection.utils.AppLog;
import com.norverio.connection.utils.LocalUtils;
import com.norverio.connection.widget.toast.ToastUtils;
import com.norverio.connection.wifi.WiFiManager;

import java.io.Serializable;
import java.util.List;

/**
 * Frame offsets throughout are character positions in hex text, so four characters hold one 16-bit
 * word and forty characters hold a twenty-byte text field.
 */
public class WifiDeviceInfoBean implements Serializable {
    /**
     * A fixed serialVersionUID lets instances serialized before a compatible field change still
     * deserialize afterwards.
     */
    private static final long serialVersionUID = 7284564666043213254L;
    private String SN;
    private String PC;
    private String DV;
    private String SCV;
    private String MCV;
    /**
     * Stays as the four raw hex characters from the frame and is never converted to decimal.
     */
    private String DeviceType;
    private String DispHWVersion;
    private String CtrlHWVersion;
    private String PowerHWVersion;
    private String TotalEnergy;
    private String TodayEnergy;
    private String BaudRate;
    /**
     * Decoded text form of sn_mod_hex; the raw hex is kept alongside it in sn_mod_hex.
     */
    private String SN_MOD;
    private String ConnectType;
    private String CommProVersion;
    private String MOD_HWVersion;
    private String runStatus;
    private String currentPower ;
    private String PF;
    private String MonthEnergy;
    private String YearEnergy;
    private String slaveNumber;
    private BleErrorDataBean errorDataBean;
    private List<BleErrorDataBean> errorData;
    private String errorCount;
    private String aliases;
    private String comment;
    private String displayfw;
    private String address;
    private Double longitude;
    private Double latitude;
    private String street;
    /**
     * Holds the converted value divided by 1000 once setBasicInfo has run, not the full converted
     * number.
     */
    private String subType;
    private String meterSn;
    private String sn_mod_hex;
    @SerializedName("pV1Curr")
    String PV1_A;
    @SerializedName("pV1Volt")
    String PV1_V;
    @SerializedName("pv1StrCurr1")
    String pv1StrCurr1;
    @SerializedName("pv1StrCurr2")
    String pv1StrCurr2;
    @SerializedName("pv1StrCurr3")
    String pv1StrCurr3;
    @SerializedName("pv1StrCurr4")
    String pv1StrCurr4;
    @SerializedName("pV2Curr")
    String PV2_A;
    @SerializedName("pV2Volt")
    String PV2_V;
    @SerializedName("pv2StrCurr1")
    String pv2StrCurr1;
    @SerializedName("pv2StrCurr2")
    String pv2StrCurr2;
    @SerializedName("pv2StrCurr3")
    String pv2StrCurr3;
    @SerializedName("pv2StrCurr4")
    String pv2StrCurr4;
    @SerializedName("pV3Curr")
    String PV3_A;
    @SerializedName("pV3Volt")
    String PV3_V;
    @SerializedName("pv3StrCurr1")
    String pv3StrCurr1;
    @SerializedName("pv3StrCurr2")
    String pv3StrCurr2;
    @SerializedName("pv3StrCurr3")
    String pv3StrCurr3;
    @SerializedName("pv3StrCurr4")
    String pv3StrCurr4;
    @SerializedName("pv4StrCurr1")
    String pv4StrCurr1;
    @SerializedName("pv4StrCurr2")
    String pv4StrCurr2;
    @SerializedName("pv4StrCurr3")
    String pv4StrCurr3;
    @SerializedName("pv4StrCurr4")
    String pv4StrCurr4;
    /**
     * AC1, AC2 and AC3 map to the r, s and t grid phases in JSON; setRealtimeData fills them from
     * three blocks of the realtime frame.
     */
    @SerializedName("rGridCurr")
    String AC1_A;
    @SerializedName("sGridCurr")
    String AC2_A;
    @SerializedName("tGridCurr")
    String AC3_A;
    @SerializedName("rGridVolt")
    String AC1_V;
    @SerializedName("sGridVolt")
    String AC2_V;
    @SerializedName("tGridVolt")
    String AC3_V;
    @SerializedName("rGridFreq")
    String AC1_Hz;
    @SerializedName("sGridFreq")
    String AC2_Hz;
    @SerializedName("tGridFreq")
    private String AC3_Hz;
    /**
     * Serialized under the key kitType, while setBasicInfo fills it with the module firmware
     * version string.
     */
    @SerializedName("kitType")
    String MOD_Version;
    @SerializedName("type")
    String type;
    /**
     * Set and read only through its accessors; none of the parsers touch it.
     */
    private WIFiMeterDataBean wiFiMeterDataBean;

    /**
     * With isDeviceInfo true, decodes the device frame into type, subtype, protocol, serial,
     * firmware and hardware versions. With false, decodes the module frame into module serial,
     * module versions and connection type. Any exception, such as a frame too short for a
     * substring or a non-numeric subtype, shows a short "data error" toast. Fields assigned before
     * the failing step keep their new values.
     */
    public void setBasicInfo(String SrcData, boolean isDeviceInfo) {
        try {
            if (isDeviceInfo) {
                AppLog.d("basicInfo=" + SrcData);
                // The length byte is only logged; no step uses it to check that SrcData is long
                // enough.
                String infoLength = SrcData.substring(4, 6);
                AppLog.d("infoLength=" + infoLength);
                AppLog.d("length=" + LocalUtils.unit16TO10_int(infoLength));
                DeviceType = SrcData.substring(6, 10);
                AppLog.d("DeviceType=" + DeviceType);
                // subType first holds the full converted word and is then replaced by its integer
                // quotient by 1000, for example "3005" becomes "3". A non-numeric result makes
                // Integer.parseInt throw, and the catch block handles it.
                subType =  LocalUtils.unit16TO10_int(SrcData.substring(10, 14));
                AppLog.d("subType=" + subType);
                subType =  Integer.parseInt(subType) / 1000 + "";
                // Version words go through LocalUtils.set3PointData and get a text prefix; here
                // the prefix is "STV", for DV and MOD_Version it is "V".
                CommProVersion = "STV" + LocalUtils.set3PointData(LocalUtils.unit16TO10_int(SrcData.substring(14, 18)));
                AppLog.d("CommProVersion=" + CommProVersion);
                // Characters 18 to 58 are forty hex characters, twenty bytes, which
                // convertHexToString turns into the serial text; the product code that follows
                // uses the same width.
                String snCode = SrcData.substring(18, 58);
                SN = LocalUtils.convertHexToString(snCode);
                AppLog.d("SN=" + SN);
                AppLog.d("snCode=" + snCode);
                
                String pcCode = SrcData.substring(58, 98);
                PC = LocalUtils.convertHexToString(pcCode);
                AppLog.d("PC=" + PC);
                AppLog.d("pcCode=" + pcCode);
                String DV1 = LocalUtils.unit16TO10_int(SrcData.substring(98, 102));
                DV = "V" + LocalUtils.set3PointData(DV1);
                AppLog.d("DV1=" + DV1);
                AppLog.d("DV=" + LocalUtils.unit16TO10_int(DV1));

                String MCV1 = SrcData.substring(102, 106);
                MCV = LocalUtils.unit16TO10_int(MCV1);
                AppLog.d("MCV1=" + MCV1);
                AppLog.d("MCV=" + LocalUtils.unit16TO10_int(MCV1));
                // The raw word FFFF marks the value as absent and gives "N/A". Otherwise a
                // converted value of three or more digits gets a point before its last three
                // digits and a "V" prefix, so "1234" becomes "V1.234". Shorter values are stored
                // without prefix or point.
                if (MCV1.toUpperCase().equals("FFFF")) {
                	MCV = "N/A";
                }else {
                	if(MCV.length()>=3) {
                        MCV = "V"+ MCV.substring(0, MCV.length()-3) + "." + MCV.substring(MCV.length()-3,MCV.length());
				   }
				}
                
                // Here the "V" is added before the length check, so the split counts the prefix as
                // a character. "1234" becomes "V1234" and then "V1.234". FFFF still gives "N/A",
                // since that test looks at the raw word.
                String SCV1 = SrcData.substring(106, 110);
                SCV = "V" + LocalUtils.unit16TO10_int(SCV1) ;
                if (SCV1.toUpperCase().equals("FFFF")) {
                	SCV = "N/A";
                }else {
                	if(SCV.length()>=3) {
                        SCV = SCV.substring(0, SCV.length()-3) + "." + SCV.substring(SCV.length()-3,SCV.length());
				   }
				}
                AppLog.d("SCV1=" + SCV1);
                AppLog.d("SCV=" + LocalUtils.unit16TO10_int(SCV1));
                
                // The three hardware version words are stored as plain converted numbers, with no
                // FFFF check and no formatting.
                String DispHWVersion1 = SrcData.substring(110, 114);
                DispHWVersion = LocalUtils.unit16TO10_int(DispHWVersion1);
                AppLog.d("DispHWVersion1=" + DispHWVersion1);
                AppLog.d("DispHWVersion=" + LocalUtils.unit16TO10_int(DispHWVersion1));
                
                String CtrlHWVersion1 = SrcData.substring(114, 118);
                CtrlHWVersion = LocalUtils.unit16TO10_int(CtrlHWVersion1);
                AppLog.d("CtrlHWVersion1=" + CtrlHWVersion1);
                AppLog.d("CtrlHWVersion=" + LocalUtils.unit16TO10_int(CtrlHWVersion1));
                
                String PowerHWVersion1 = SrcData.substring(118, 122);
                PowerHWVersion = LocalUtils.unit16TO10_int(PowerHWVersion1);
                AppLog.d("PowerHWVersion1=" + PowerHWVersion1);
                AppLog.d("PowerHWVersion=" + LocalUtils.unit16TO10_int(PowerHWVersion1));

            } else {
                // Module frame layout: a forty-character CCID, a forty-character module serial, a
                // forty-character module product code, then two version words at 126 and 130.
                String infoLength = SrcData.substring(4, 6);
                AppLog.d("infoLength=" + infoLength);
                AppLog.d("length=" + LocalUtils.unit16TO10_int(infoLength));
                // The CCID and, further down, the module product code are only logged and never
                // stored.
                AppLog.d("CCID=" + SrcData.substring(6, 46));
                
                // Keeping the raw hex lets callers reach the exact bytes as well as the decoded
                // text in SN_MOD.
                sn_mod_hex = SrcData.substring(46, 86);
                AppLog.d("SN_MOD_HEX=" + sn_mod_hex);
                SN_MOD = LocalUtils.convertHexToString(sn_mod_hex);
                AppLog.d("SN_MOD=" + SN_MOD);

                AppLog.d("PC_MOD=" + SrcData.substring(86, 126));

                String MOD_Version1 = LocalUtils.unit16TO10_int(SrcData.substring(126, 130));
                MOD_Version = "V"+LocalUtils.set3PointData(MOD_Version1);
                AppLog.d("MOD_Version1=" + MOD_Version1);
                AppLog.d("MOD_Version=" + MOD_Version);
                
                // Unlike MOD_Version, the hardware version gets no "V" prefix.
                String MOD_HWVersion1 = LocalUtils.unit16TO10_int(SrcData.substring(130, 134));
                MOD_HWVersion = LocalUtils.set3PointData(MOD_HWVersion1);
                AppLog.d("MOD_HWVersion1=" + MOD_HWVersion1);
                AppLog.d("MOD_HWVersion=" + MOD_HWVersion);

                // ConnectType comes from the current WiFiManager connection, not from the frame,
                // so it only shows the device type in use when this call runs.
                ConnectType = WiFiManager.getConnectedDeveceTypeName();
                AppLog.d("ConnectType=" + ConnectType);
            }

        } catch (Exception mException) {
            // No field is rolled back on failure; the bean keeps whatever mix of old and new
            // values existed at the point of the exception.
            mException.printStackTrace();
            ToastUtils.showShort("data error");
        }

    }

    /**
     * Decodes the realtime frame into run status, three PV voltage/current pairs, output power,
     * PF, three grid phases and four energy totals. Ranges the code does not read, such as 10 to
     * 34 and 42 to 46, are skipped. Exceptions are logged and never shown to the user.
     */
    public void setRealtimeData(String srcData) {
        try {
            String infoLength = srcData.substring(4, 6);
            // The conversion result is thrown away; the length is only logged.
            LocalUtils.unit16TO10_int(infoLength);
            AppLog.d("realtimeData=" + srcData);
            AppLog.d("OtherinfoLength=" + infoLength);

            // Run status is kept as a plain converted number with no FFFF check, and so are
            // currentPower and PF below.
            runStatus = LocalUtils.unit16TO10_int(srcData.substring(6, 10));
            AppLog.d("runStatus=" + runStatus);

            // Each PV input takes a voltage word then a current word, with the inputs starting
            // twelve characters apart at 34, 46 and 58. getInveterData gives voltages one decimal
            // and currents two.
            String pv1v = srcData.substring(34, 38);
            AppLog.d("pv1v=" + pv1v);
            PV1_V = getInveterData(pv1v, "V");
            AppLog.d("PV1_V=" + PV1_V);

            String pv1a = srcData.substring(38, 42);
            AppLog.d("pv1a=" + pv1a);
            PV1_A = getInveterData(pv1a, "A");
            AppLog.d("PV1_A=" + PV1_A);

            String pv2v = srcData.substring(46, 50);
            AppLog.d("pv2v=" + pv2v);
            PV2_V = getInveterData(pv2v, "V");
            AppLog.d("PV2_V=" + PV2_V);

            String pv2a = srcData.substring(50, 54);
            AppLog.d("pv2a=" + pv2a);
            PV2_A = getInveterData(pv2a, "A");
            AppLog.d("PV2_A=" + PV2_A);

            String pv3v = srcData.substring(58, 62);
            AppLog.d("pv3v=" + pv3v);
            PV3_V = getInveterData(pv3v, "V");
            AppLog.d("pv2v=" + pv2v);

            String pv3a = srcData.substring(62, 66);
            AppLog.d("pv3a=" + pv3a);
            PV3_A = getInveterData(pv3a, "A");
            AppLog.d("PV3_A=" + PV3_A);

            // Power and PF skip getInveterData, so an FFFF word becomes its converted number
            // rather than "N/A", and no decimal point or unit is added.
            String power = srcData.substring(82, 86);
            AppLog.d("power=" + power);
            currentPower = LocalUtils.unit16TO10_int(power);
            AppLog.d("currentPower=" + currentPower);

            PF = LocalUtils.unit16TO10_int(srcData.substring(90, 94));
            AppLog.d("PF=" + PF);
            
            // Each grid phase is a voltage, current and frequency triple, with the phases starting
            // twenty-four characters apart at 94, 118 and 142.
            String ac1v = srcData.substring(94, 98);
            AppLog.d("ac1v=" + ac1v);
            AC1_V = getInveterData(ac1v, "V");
            AppLog.d("AC1_V=" + AC1_V);

            String ac1a = srcData.substring(98, 102);
            AppLog.d("ac1a=" + ac1a);
            AC1_A = getInveterData(ac1a, "A");
            AppLog.d("AC1_A=" + AC1_A);

            String ac1hz = srcData.substring(102, 106);
            AppLog.d("ac1hz=" + ac1hz);
            // Frequency uses the same two-decimal path as current, since getInveterData gives one
            // decimal only for "V"; a converted "5000" becomes "50.00Hz".
            AC1_Hz = getInveterData(ac1hz, "Hz");
            AppLog.d("AC1_Hz=" + AC1_Hz);

            String ac2v = srcData.substring(118, 122);
            AppLog.d("ac2v=" + ac2v);
            AC2_V = getInveterData(ac2v, "V");
            AppLog.d("AC2_V=" + AC2_V);

            String ac2a = srcData.substring(122, 126);
            AppLog.d("ac2a=" + ac2a);
            AC2_A = getInveterData(ac2a, "A");
            AppLog.d("AC2_A=" + AC2_A);

            String ac2hz = srcData.substring(126, 130);
            AppLog.d("ac2hz=" + ac2hz);
            AC2_Hz = getInveterData(ac2hz, "Hz");
            AppLog.d("AC2_Hz=" + AC2_Hz);

            String ac3v = srcData.substring(142, 146);
            AppLog.d("ac3v=" + ac3v);
            AC3_V = getInveterData(ac3v, "V");
            AppLog.d("AC3_V=" + AC3_V);

            String ac3a = srcData.substring(146, 150);
            AppLog.d("ac3a=" + ac3a);
            AC3_A = getInveterData(ac3a, "A");
            AppLog.d("AC3_A=" + AC3_A);

            String ac3hz = srcData.substring(150, 154);
            AppLog.d("ac3hz=" + ac3hz);
            AC3_Hz = getInveterData(ac3hz, "Hz");
            AppLog.d("AC3_Hz=" + AC3_Hz);

            // Today's energy is one four-character word, while month, year and total energy that
            // follow are eight characters each, two words read as one value.
            String todayEnergy = srcData.substring(182, 186);
            AppLog.d("todayEnergy=" + todayEnergy);
            TodayEnergy = LocalUtils.set2PointData(LocalUtils.unit16TO10_int(todayEnergy));
            AppLog.d("TodayEnergy=" + TodayEnergy);
            
            String monthEnergy = srcData.substring(186, 194);
            AppLog.d("monthEnergy=" + monthEnergy);
            MonthEnergy = LocalUtils.set2PointData(LocalUtils.unit16TO10_int(monthEnergy));
            AppLog.d("MonthEnergy=" + MonthEnergy);
            
            String yearEnergy = srcData.substring(194, 202);
            AppLog.d("yearEnergy=" + yearEnergy);
            YearEnergy = LocalUtils.set2PointData(LocalUtils.unit16TO10_int(yearEnergy));
            AppLog.d("YearEnergy=" + YearEnergy);
            
            String totalEnergy = srcData.substring(202, 210);
            AppLog.d("totalEnergy=" + totalEnergy);
            TotalEnergy = LocalUtils.set2PointData(LocalUtils.unit16TO10_int(totalEnergy));
            AppLog.d("TotalEnergy=" + TotalEnergy);

        } catch (Exception e) {
            e.printStackTrace();
            // Failures here go only to the log under this tag and print no toast, unlike
            // setBasicInfo.
            Log.e("R5DeviceInfoBean", "Exception=" + e);
        }

    }
    /**
     * Decodes sixteen string currents, four per PV input for inputs one to four. They sit as
     * consecutive four-character words from offset 6 to 70, so string k of input N starts at 6 +
     * ((N - 1) * 4 + (k - 1)) * 4; input 2 string 1 starts at 22. Every value goes through
     * set2PointData and then getPvUnit.
     */
    public void setThreeRealtimeDataByWifi(String srcData) {
		try {
			String lenth = LocalUtils.unit16TO10_int(srcData.substring(4, 6));
			AppLog.d( "ThreeRealtimeData=" + srcData);
			AppLog.d( "length=" + lenth);

			// The frame must hold at least seventy characters. A shorter one throws from
			// substring, which leaves the earlier strings updated and the later ones unchanged.
			String pv1StrCurr1Err = srcData.substring(6, 10);//组串电流
			String pv1StrCurr1Rel = LocalUtils.set2PointData(LocalUtils.unit16TO10_int(pv1StrCurr1Err));
			pv1StrCurr1 = getPvUnit(pv1StrCurr1Rel);
			AppLog.d( "PV1组串电流1=" + pv1StrCurr1);
			
			String pv1StrCurr2Err = srcData.substring(10, 14);//组串电流
			String pv1StrCurr2Rel = LocalUtils.set2PointData(LocalUtils.unit16TO10_int(pv1StrCurr2Err));
			pv1StrCurr2 = getPvUnit(pv1StrCurr2Rel);
			AppLog.d( "PV1组串电流2=" + pv1StrCurr2);
			
			String pv1StrCurr3Err = srcData.substring(14, 18);//组串电流
			String pv1StrCurr3Rel = LocalUtils.set2PointData(LocalUtils.unit16TO10_int(pv1StrCurr3Err));
			pv1StrCurr3 = getPvUnit(pv1StrCurr3Rel);
			AppLog.d( "PV1组串电流3=" + pv1StrCurr3);
			
			String pv1StrCurr4Err = srcData.substring(18, 22);//组串电流
			String pv1StrCurr4Rel = LocalUtils.set2PointData(LocalUtils.unit16TO10_int(pv1StrCurr4Err));
			pv1StrCurr4 = getPvUnit(pv1StrCurr4Rel);
			AppLog.d( "PV1组串电流4=" + pv1StrCurr4);
			
			String pv2StrCurr1Err = srcData.substring(22, 26);//组串电流
			String pv2StrCurr1Rel = LocalUtils.set2PointData(LocalUtils.unit16TO10_int(pv2StrCurr1Err));
			pv2StrCurr1 = getPvUnit(pv2StrCurr1Rel);
			AppLog.d( "PV2组串电流1=" + pv2StrCurr1);
			
			String pv2StrCurr2Err = srcData.substring(26, 30);//组串电流
			String pv2StrCurr2Rel = LocalUtils.set2PointData(LocalUtils.unit16TO10_int(pv2StrCurr2Err));
			pv2StrCurr2 = getPvUnit(pv2StrCurr2Rel);
			AppLog.d( "PV2组串电流2=" + pv2StrCurr2);
			
			String pv2StrCurr3Err = srcData.substring(30, 34);//组串电流
			String pv2StrCurr3Rel = LocalUtils.set2PointData(LocalUtils.unit16TO10_int(pv2StrCurr3Err));
			pv2StrCurr3 = getPvUnit(pv2StrCurr3Rel);
			AppLog.d( "PV2组串电流3=" + pv2StrCurr3);
			
			String pv2StrCurr4Err = srcData.substring(34, 38);//组串电流
			String pv2StrCurr4Rel = LocalUtils.set2PointData(LocalUtils.unit16TO10_int(pv2StrCurr4Err));
			pv2StrCurr4 = getPvUnit(pv2StrCurr4Rel);
			AppLog.d( "PV2组串电流4=" + pv2StrCurr4);
			
			String pv3StrCurr1Err = srcData.substring(38, 42);//组串电流
			String pv3StrCurr1Rel = LocalUtils.set2PointData(LocalUtils.unit16TO10_int(pv3StrCurr1Err));
			pv3StrCurr1 = getPvUnit(pv3StrCurr1Rel);
			AppLog.d( "PV3组串电流1=" + pv3StrCurr1);
			
			String pv3StrCurr2Err = srcData.substring(42, 46);//组串电流
			String pv3StrCurr2Rel = LocalUtils.set2PointData(LocalUtils.unit16TO10_int(pv3StrCurr2Err));
			pv3StrCurr2 = getPvUnit(pv3StrCurr2Rel);
			AppLog.d( "PV3组串电流2=" + pv3StrCurr2);
			
			String pv3StrCurr3Err = srcData.substring(46, 50);//组串电流
			String pv3StrCurr3Rel = LocalUtils.set2PointData(LocalUtils.unit16TO10_int(pv3StrCurr3Err));
			pv3StrCurr3 = getPvUnit(pv3StrCurr3Rel);
			AppLog.d( "PV3组串电流3=" + pv3StrCurr3);
			
			String pv3StrCurr4Err = srcData.substring(50, 54);//组串电流
			String pv3StrCurr4Rel = LocalUtils.set2PointData(LocalUtils.unit16TO10_int(pv3StrCurr4Err));
			pv3StrCurr4 = getPvUnit(pv3StrCurr4Rel);
			AppLog.d( "PV3组串电流4=" + pv3StrCurr4);
			
			String pv4StrCurr1Err = srcData.substring(54, 58);//组串电流
			String pv4StrCurr1Rel = LocalUtils.set2PointData(LocalUtils.unit16TO10_int(pv4StrCurr1Err));
			pv4StrCurr1 = getPvUnit(pv4StrCurr1Rel);
			AppLog.d( "PV4组串电流1=" + pv4StrCurr1);
			
			String pv4StrCurr2Err = srcData.substring(58, 62);//组串电流
			String pv4StrCurr2Rel = LocalUtils.set2PointData(LocalUtils.unit16TO10_int(pv4StrCurr2Err));
			pv4StrCurr2 = getPvUnit(pv4StrCurr2Rel);
			AppLog.d( "PV4组串电流2=" + pv4StrCurr2);
			
			String pv4StrCurr3Err = srcData.substring(62, 66);//组串电流
			String pv4StrCurr3Rel = LocalUtils.set2PointData(LocalUtils.unit16TO10_int(pv4StrCurr3Err));
			pv4StrCurr3 = getPvUnit(pv4StrCurr3Rel);
			AppLog.d( "PV4组串电流3=" + pv4StrCurr3);
			
			String pv4StrCurr4Err = srcData.substring(66, 70);//组串电流
			String pv4StrCurr4Rel = LocalUtils.set2PointData(LocalUtils.unit16TO10_int(pv4StrCurr4Err));
			pv4StrCurr4 = getPvUnit(pv4StrCurr4Rel);
			AppLog.d( "PV4组串电流4=" + pv4StrCurr4);
			
		} catch (Exception mException) {
			mException.printStackTrace();
			// Failures are only logged; the caller is not told that the parse stopped early.
			AppLog.e( "Exception=" + mException);
		}

	}
    /**
     * Adds the ampere unit to a formatted current unless the value is exactly "N/A", so "1.25"
     * becomes "1.25A" and "N/A" stays as it is.
     */
    private String getPvUnit(String value) {
    	String ret = value;
    	if (!"N/A".equals(ret)) {
			ret += "A";
		}
		return ret;
	}
    /**
     * Turns one raw four-hex-character word into a display value with a unit. FFFF in either case
     * means absent and gives "N/A". Otherwise, for unit "V" a point goes before the last converted
     * digit, and for any other unit before the last two digits. The method is declared to throw so
     * that conversion failures reach the caller's catch block.
     */
    private String getInveterData(String sourceString, String unit) throws Exception {
		String tempString = sourceString;
		if ("FFFF".equals(tempString.toUpperCase())) {
			return "N/A";
		} else {
			tempString = LocalUtils.unit16TO10_int(tempString);
			if ("V".equals(unit)) {
				// Voltage keeps one decimal: "2305" becomes "230.5V", and a single digit "7"
				// becomes "0.7V".
				if (tempString.length() > 1) {
					tempString = tempString.substring(0, tempString.length() - 1) + "." + tempString.substring(tempString.length() - 1, tempString.length()) + unit;
				} else {
					tempString = "0." + tempString + unit;
				}
			} else {
				// Two decimals for current and frequency: "1234" becomes "12.34A", and the
				// branches below pad short values.
				if (tempString.length() > 2) {
					tempString = tempString.substring(0, tempString.length() - 2) + "." + tempString.substring(tempString.length() - 2, tempString.length()) + unit;
				} else if (tempString.length() == 2) {
					tempString = "0." + tempString + unit;
				} else if (tempString.length() == 1) {
					if ("0".equals(tempString)) {
						tempString = "0." + tempString + unit;
					} else {
						tempString = "0.0" + tempString + unit;
					}
				}
			}
		}

		// A converted string of length zero matches no branch and is returned empty, without a
		// unit.
		return tempString;
	}

    public WIFiMeterDataBean getWiFiMeterDataBean() {
        return wiFiMeterDataBean;
    }

    public void setWiFiMeterDataBean(WIFiMeterDataBean wiFiMeterDataBean) {
        this.wiFiMeterDataBean = wiFiMeterDataBean;
    }

    /**
     * Alias for TotalEnergy, so this pair and setTotalEnergy/getTotalEnergy read and write the
     * same field.
     */
    public void setTotalPower(String data) {
        this.TotalEnergy = data;
    }
    public String getTotalPower() {
        return this.TotalEnergy;
    }

    /**
     * Returns the four raw hex characters stored by setBasicInfo, or whatever a setter or Gson put
     * there.
     */
    public String getDeviceType() {
        return DeviceType;
    }

    public void setDeviceType(String deviceType) {
        DeviceType = deviceType;
    }

    public String getSN() {
        return SN;
    }

    public void setSN(String SN) {
        this.SN = SN;
    }

    public String getConnectType() {
        return ConnectType;
    }

    public void setConnectType(String connectType) {
        ConnectType = connectType;
    }

    public String getDV() {
        return DV;
    }

    public void setDV(String DV) {
        this.DV = DV;
    }

    /**
     * After parsing, holds "N/A", a "V"-prefixed value with a point, or a bare short number,
     * depending on the branch taken in setBasicInfo.
     */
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

    /**
     * Holds the converted status word as text; mapping it to a status is left to the caller.
     */
    public String getRunStatus() {
        return runStatus;
    }

    public void setRunStatus(String runStatus) {
        this.runStatus = runStatus;
    }

    /**
     * Unformatted converted number from the realtime frame, with no unit or decimal point.
     */
    public String getCurrentPower() {
        return currentPower;
    }

    public void setCurrentPower(String currentPower) {
        this.currentPower = currentPower;
    }

   

    public String getTodayEnergy() {
		return TodayEnergy;
	}
	public void setTodayEnergy(String todayEnergy) {
		TodayEnergy = todayEnergy;
	}
	/**
	 * Shares its field with getTotalPower; once setRealtimeData has run it holds the set2PointData
	 * result of the last eight characters read.
	 */
	public String getTotalEnergy() {
        return TotalEnergy;
    }

    public void setTotalEnergy(String totalEnergy) {
        TotalEnergy = totalEnergy;
    }

    /**
     * PV and AC getters return strings that already carry their unit or read "N/A", when
     * setRealtimeData filled them.
     */
    public String getPV1_V() {
        return PV1_V;
    }

    public void setPV1_V(String PV1_V) {
        this.PV1_V = PV1_V;
    }

    public String getPV2_V() {
        return PV2_V;
    }

    public void setPV2_V(String PV2_V) {
        this.PV2_V = PV2_V;
    }

    public String getPV3_V() {
        return PV3_V;
    }

    public void setPV3_V(String PV3_V) {
        this.PV3_V = PV3_V;
    }

    public String getPV1_A() {
        return PV1_A;
    }

    public void setPV1_A(String PV1_A) {
        this.PV1_A = PV1_A;
    }

    public String getPV2_A() {
        return PV2_A;
    }

    public void setPV2_A(String PV2_A) {
        this.PV2_A = PV2_A;
    }

    public String getPV3_A() {
        return PV3_A;
    }

    public void setPV3_A(String PV3_A) {
        this.PV3_A = PV3_A;
    }

    public String getAC1_V() {
        return AC1_V;
    }

    public void setAC1_V(String AC1_V) {
        this.AC1_V = AC1_V;
    }

    public String getAC2_V() {
        return AC2_V;
    }

    public void setAC2_V(String AC2_V) {
        this.AC2_V = AC2_V;
    }

    public String getAC3_V() {
        return AC3_V;
    }

    public void setAC3_V(String AC3_V) {
        this.AC3_V = AC3_V;
    }

    public String getAC1_A() {
        return AC1_A;
    }

    public void setAC1_A(String AC1_A) {
        this.AC1_A = AC1_A;
    }

    public String getAC2_A() {
        return AC2_A;
    }

    public void setAC2_A(String AC2_A) {
        this.AC2_A = AC2_A;
    }

    public String getAC3_A() {
        return AC3_A;
    }

    public void setAC3_A(String AC3_A) {
        this.AC3_A = AC3_A;
    }

    public String getAC1_Hz() {
        return AC1_Hz;
    }

    public void setAC1_Hz(String AC1_Hz) {
        this.AC1_Hz = AC1_Hz;
    }

    public String getAC2_Hz() {
        return AC2_Hz;
    }

    public void setAC2_Hz(String AC2_Hz) {
        this.AC2_Hz = AC2_Hz;
    }

    public String getAC3_Hz() {
        return AC3_Hz;
    }

    public void setAC3_Hz(String AC3_Hz) {
        this.AC3_Hz = AC3_Hz;
    }


    /**
     * Carries the "STV" prefix added in setBasicInfo.
     */
    public String getCommProVersion() {
        return CommProVersion;
    }
    /**
     * Filled by the module branch of setBasicInfo as "V" plus the formatted version, and by Gson
     * from the kitType key.
     */
    public String getMOD_Version() {
		return MOD_Version;
	}
	public void setMOD_Version(String mOD_Version) {
		MOD_Version = mOD_Version;
	}
	/**
	 * Formatted like MOD_Version but without the "V" prefix.
	 */
	public String getMOD_HWVersion() {
		return MOD_HWVersion;
	}
	public void setMOD_HWVersion(String mOD_HWVersion) {
		MOD_HWVersion = mOD_HWVersion;
	}
	public void setCommProVersion(String commProVersion) {
        CommProVersion = commProVersion;
    }
    public BleErrorDataBean getErrorDataBean() {
        return errorDataBean;
    }

    public void setErrorDataBean(BleErrorDataBean errorDataBean) {
        this.errorDataBean = errorDataBean;
    }

    public String getPF() {
        return PF;
    }

    public void setPF(String PF) {
        this.PF = PF;
    }

    public List<BleErrorDataBean> getErrorData() {
        return errorData;
    }

    public void setErrorData(List<BleErrorDataBean> errorData) {
        this.errorData = errorData;
    }


	/**
	 * String-current getters return values ending in "A", or "N/A", when
	 * setThreeRealtimeDataByWifi filled them.
	 */
	public String getPv1StrCurr1() {
		return pv1StrCurr1;
	}


	public void setPv1StrCurr1(String pv1StrCurr1) {
		this.pv1StrCurr1 = pv1StrCurr1;
	}


	public String getPv1StrCurr2() {
		return pv1StrCurr2;
	}


	public void setPv1StrCurr2(String pv1StrCurr2) {
		this.pv1StrCurr2 = pv1StrCurr2;
	}


	public String getPv1StrCurr3() {
		return pv1StrCurr3;
	}


	public void setPv1StrCurr3(String pv1StrCurr3) {
		this.pv1StrCurr3 = pv1StrCurr3;
	}


	public String getPv1StrCurr4() {
		return pv1StrCurr4;
	}


	public void setPv1StrCurr4(String pv1StrCurr4) {
		this.pv1StrCurr4 = pv1StrCurr4;
	}


	public String getPv2StrCurr1() {
		return pv2StrCurr1;
	}


	public void setPv2StrCurr1(String pv2StrCurr1) {
		this.pv2StrCurr1 = pv2StrCurr1;
	}


	public String getPv2StrCurr2() {
		return pv2StrCurr2;
	}


	public void setPv2StrCurr2(String pv2StrCurr2) {
		this.pv2StrCurr2 = pv2StrCurr2;
	}


	public String getPv2StrCurr3() {
		return pv2StrCurr3;
	}


	public void setPv2StrCurr3(String pv2StrCurr3) {
		this.pv2StrCurr3 = pv2StrCurr3;
	}


	public String getPv2StrCurr4() {
		return pv2StrCurr4;
	}


	public void setPv2StrCurr4(String pv2StrCurr4) {
		this.pv2StrCurr4 = pv2StrCurr4;
	}


	public String getPv3StrCurr1() {
		return pv3StrCurr1;
	}


	public void setPv3StrCurr1(String pv3StrCurr1) {
		this.pv3StrCurr1 = pv3StrCurr1;
	}


	public String getPv3StrCurr2() {
		return pv3StrCurr2;
	}


	public void setPv3StrCurr2(String pv3StrCurr2) {
		this.pv3StrCurr2 = pv3StrCurr2;
	}


	public String getPv3StrCurr3() {
		return pv3StrCurr3;
	}


	public void setPv3StrCurr3(String pv3StrCurr3) {
		this.pv3StrCurr3 = pv3StrCurr3;
	}


	public String getPv3StrCurr4() {
		return pv3StrCurr4;
	}


	public void setPv3StrCurr4(String pv3StrCurr4) {
		this.pv3StrCurr4 = pv3StrCurr4;
	}


	public String getPv4StrCurr1() {
		return pv4StrCurr1;
	}


	public void setPv4StrCurr1(String pv4StrCurr1) {
		this.pv4StrCurr1 = pv4StrCurr1;
	}


	public String getPv4StrCurr2() {
		return pv4StrCurr2;
	}


	public void setPv4StrCurr2(String pv4StrCurr2) {
		this.pv4StrCurr2 = pv4StrCurr2;
	}


	public String getPv4StrCurr3() {
		return pv4StrCurr3;
	}


	public void setPv4StrCurr3(String pv4StrCurr3) {
		this.pv4StrCurr3 = pv4StrCurr3;
	}


	public String getPv4StrCurr4() {
		return pv4StrCurr4;
	}


	public void setPv4StrCurr4(String pv4StrCurr4) {
		this.pv4StrCurr4 = pv4StrCurr4;
	}
	public String getBaudRate() {
		return BaudRate;
	}
	public void setBaudRate(String baudRate) {
		BaudRate = baudRate;
	}
	public String getSlaveNumber() {
		return slaveNumber;
	}
	public void setSlaveNumber(String slaveNumber) {
		this.slaveNumber = slaveNumber;
	}

    /**
     * Decoded module serial text; its raw hex form is available from getSn_mod_hex.
     */
    public String getSN_MOD() {
        return SN_MOD;
    }

    public void setSN_MOD(String SN_MOD) {
        this.SN_MOD = SN_MOD;
    }
    /**
     * After setBasicInfo this is the converted subtype word divided by 1000, not the full value.
     */
    public String getSubType() {
        return subType;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public String getErrorCount() {
        return errorCount;
    }

    public void setErrorCount(String errorCount) {
        this.errorCount = errorCount;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAliases() {
        return aliases;
    }

    public void setAliases(String aliases) {
        this.aliases = aliases;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }
    public Double getLongitude() {
        return longitude;
    }
    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }
    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public String getDisplayfw() {
        return displayfw;
    }

    public void setDisplayfw(String displayfw) {
        this.displayfw = displayfw;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Month and year energy both come from eight-character fields of the realtime frame.
     */
    public String getMonthEnergy() {
        return MonthEnergy;
    }

    public void setMonthEnergy(String monthEnergy) {
        MonthEnergy = monthEnergy;
    }

    public String getYearEnergy() {
        return YearEnergy;
    }

    public void setYearEnergy(String yearEnergy) {
        YearEnergy = yearEnergy;
    }



    /**
     * meterSn must not be null, because equals is called on it. Serials of sixteen zeros or
     * sixteen F characters are stored as a localized not-bound message instead of the serial.
     */
    public void setMeterSn(String meterSn) {
        // All-zero or all-F serials mean no meter is bound
        if (meterSn.equals("0000000000000000")||meterSn.equals("FFFFFFFFFFFFFFFF")){
            // Reads a string resource through the application context, so the app context must be
            // ready before a placeholder serial is passed in.
            meterSn = LocalAppContext.getAppContext().getResources().getString(R.string.local_user_phone_number_not_bind);
        }
        this.meterSn = meterSn;
    }

    /**
     * May return the localized not-bound text set by setMeterSn rather than a real serial.
     */
    public String getMeterSn() {
        return meterSn;
    }

    /**
     * Raw forty-character hex of the module serial, stored as read in the module branch of
     * setBasicInfo.
     */
    public String getSn_mod_hex() {
        return sn_mod_hex;
    }

    public void setSn_mod_hex(String sn_mod_hex) {
        this.sn_mod_hex = sn_mod_hex;
    }
}
