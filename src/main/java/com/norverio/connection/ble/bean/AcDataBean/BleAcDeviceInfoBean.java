/*
 * Gathers an AC-coupled inverter's identity, firmware versions, capacity and battery packs from
 * several separate register replies. Each reply is a hex string whose register values begin after
 * a 6-character header. Each setter parses only its own frame and leaves the other fields as they
 * were, so the setters can run in any order. A parse error is caught and logged, and any field not
 * yet reached keeps its old value. Text fields pass through ascii and firmware words through
 * version, while packs live in a fixed array of BmsPack slots that parsePacks refills and the pack
 * getters read by index.
 */
package com.norverio.connection.ble.bean.AcDataBean;

import com.norverio.connection.utils.AppLog;
import com.norverio.connection.utils.LocalUtils;

import java.io.Serializable;

/**
 * Identity, firmware versions, battery capacity and battery packs (BMS) of an AC-coupled
 * inverter, filled from the device-info frames:
 * part one (0x8F00, 13 registers): device type, sub type, protocol version, 20-byte SN;
 * part two (0x8F0D, 16 registers): 20-byte product code, display version, master CPU version,
 * then slave CPU and board hardware versions (not kept);
 * part three (0x8F28, 22 registers): 20-byte module SN, 20-byte module product code, module
 * version;
 * the BMS block (0x8E00): 20 registers per pack: BMS type, 16-byte BMS SN, BMS software and
 * hardware versions, battery type, 16-byte battery SN. A pack is present when its BMS type is
 * neither 0 nor 0xFFFF.
 */
public class BleAcDeviceInfoBean implements Serializable {
    private static final long serialVersionUID = 3181766215722145307L;

    /**
     * Registers per battery pack in the BMS block.
     */
    protected static final int PACK_REGISTERS = 20;

    private String ConnectType;       //连接方式(蓝牙名称)
    private String subType;           //子类型(额定功率)
    private String SN;                //设备SN
    private String DV;                //显示版本
    private String MCV;               //主CPU版本
    private String SN_MOD;            //模块SN
    private String MOD_Version;       //模块版本
    /**
     * Held as display text with the unit attached, for example "100Ah", not as a number.
     */
    private String BatteryCapacity;   //电池容量
    /**
     * Set from the count parsePacks returns, so an absent slot is not counted even when a later
     * slot is present: packs in slots 0 and 2 give 2, with slot 1 still empty.
     */
    private int BMS_NUM;              //电池包数量

    /**
     * Created once and reused; parsePacks clears a slot before filling it, so a getter returns
     * null for a slot that was absent or never read.
     */
    protected final BmsPack[] packs;

    /**
     * Five slots, matching the five packs setBMSInfo parses and the getters that read indexes 0 to
     * 4 directly.
     */
    public BleAcDeviceInfoBean() {
        this(5);
    }

    /**
     * Every slot gets an empty BmsPack, so getters meet null fields, never a null slot. With fewer
     * than five slots, the getters for the higher packs throw ArrayIndexOutOfBoundsException.
     */
    protected BleAcDeviceInfoBean(int maxPacks) {
        packs = new BmsPack[maxPacks];
        for (int i = 0; i < maxPacks; i++) {
            packs[i] = new BmsPack();
        }
    }

    /**
     * isMyDevice true: data is part one only (13 registers); false: data is parts one and two
     * read in one go (29 registers).
     */
    public void setDeviceInfoBean(boolean isMyDevice, String data) {
        // Part one and part two each have their own try block, so a bad part one does not stop
        // part two from being read.
        parsePartOne(data);
        if (!isMyDevice) {
            // In the combined reply, part two follows part one's 13 registers directly: 6 header
            // characters + 13 × 4 = 58.
            parsePartTwo(data, 58);
        }
    }

    /**
     * first true: data is part one; false: data is part two.
     */
    public void setACBasicInfo(String data, boolean first) {
        if (first) {
            parsePartOne(data);
        } else {
            // A reply holding part two alone starts its registers right after the header, at
            // character 6.
            parsePartTwo(data, 6);
        }
    }

    public void setACBasicInfo3(String data) {
        try {
            // The module SN fills registers 0 to 9 (characters 6 to 46). The 20-byte module
            // product code after it (46 to 86) is skipped, and the module version is register 20
            // at 86 to 90.
            SN_MOD = ascii(data.substring(6, 46));
            String modVersion = data.substring(86, 90);
            // Same formatting as version(): 0xFFFF shows as "N/A", otherwise "V" with three
            // decimals.
            MOD_Version = "FFFF".equalsIgnoreCase(modVersion) ? "N/A" : "V" + LocalUtils.set3PointData(LocalUtils.unit16TO10_int(modVersion));
            AppLog.d("SN_MOD=" + SN_MOD + ",MOD_Version=" + MOD_Version);
        } catch (Exception e) {
            AppLog.e(e.toString());
        }
    }

    /**
     * One register, the capacity in Ah.
     */
    public void setBatteryCapacity(String data) {
        try {
            // Only register 0 is read; its decimal text gets "Ah" appended, so a raw 0x0064 reads
            // "100Ah".
            BatteryCapacity = LocalUtils.unit16TO10_int(data.substring(6, 10)) + "Ah";
        } catch (Exception e) {
            AppLog.e(e.toString());
        }
    }

    /**
     * The AC BMS block holds up to 5 packs (100 registers).
     */
    public void setBMSInfo(String data) {
        // parsePacks also clears and refills slots 0 to 4, so every new reply replaces all packs
        // read before.
        BMS_NUM = parsePacks(data, 0, 5);
    }

    /**
     * Fills packs firstPack.. from a BMS block and returns how many packs in it are present.
     */
    protected int parsePacks(String data, int firstPack, int count) {
        // Counts packs whose type word is valid, not the slots visited.
        int present = 0;
        // Stops after count packs or at the end of the array, whichever comes first, so a range
        // running past the slots is cut short rather than failing.
        for (int i = 0; i < count && firstPack + i < packs.length; i++) {
            // Each pack spans 20 registers, which is 80 hex characters after the header. Pack 2 (i
            // = 1) starts at 86, and five packs need a reply of 406 characters.
            int offset = 6 + i * PACK_REGISTERS * 4;
            BmsPack pack = packs[firstPack + i];
            // Cleared before parsing, so an absent or unreadable pack never shows values from an
            // earlier reply.
            pack.clear();
            try {
                // The type is register 0 of the pack; a reply too short to reach it throws here,
                // leaving the slot cleared and uncounted.
                int type = Integer.parseInt(data.substring(offset, offset + 4), 16);
                if (type == 0 || type == 0xFFFF) {
                    continue;
                }
                present++;
                pack.bmsType = String.valueOf(type);
                // Inside the pack: BMS SN is registers 1 to 8, software version 9, hardware
                // version 10, battery type 11, battery SN 12 to 19.
                pack.bmsSn = ascii(data.substring(offset + 4, offset + 36));
                pack.softVersion = version(data.substring(offset + 36, offset + 40));
                pack.hardwareVersion = version(data.substring(offset + 40, offset + 44));
                pack.batType = String.valueOf(Integer.parseInt(data.substring(offset + 44, offset + 48), 16));
                pack.batSn = ascii(data.substring(offset + 48, offset + 80));
            } catch (Exception e) {
                // Pack numbers in the log are 1-based, and the loop goes on with the next pack.
                AppLog.e("BMS pack " + (firstPack + i + 1) + ": " + e);
            }
        }
        return present;
    }

    /**
     * Empties count slots from firstPack without touching BMS_NUM; the range is clipped to the
     * array as in parsePacks.
     */
    protected void clearPacks(int firstPack, int count) {
        for (int i = firstPack; i < firstPack + count && i < packs.length; i++) {
            packs[i].clear();
        }
    }

    private void parsePartOne(String data) {
        try {
            // Register 1 of part one (characters 10 to 14). The device type before it and the
            // protocol version after it (register 2) are not stored.
            subType = LocalUtils.unit16TO10_int(data.substring(10, 14));
            // The SN fills registers 3 to 12: 20 bytes, 40 hex characters.
            SN = ascii(data.substring(18, 58));
            AppLog.d("subType=" + subType + ",SN=" + SN);
        } catch (Exception e) {
            AppLog.e(e.toString());
        }
    }

    private void parsePartTwo(String data, int offset) {
        // The display version is register 10 of part two and the master CPU version is register
        // 11, right after the product code's 40 characters.
        try {
            // The 20-byte product code comes first and is not shown.
            DV = version(data.substring(offset + 40, offset + 44));
            MCV = version(data.substring(offset + 44, offset + 48));
            AppLog.d("DV=" + DV + ",MCV=" + MCV);
        } catch (Exception e) {
            AppLog.e(e.toString());
        }
    }

    /**
     * A firmware version word: 0xFFFF is "N/A", otherwise the value with three decimals and a "V"
     * (1234 gives "V1.234").
     */
    private static String version(String hex) {
        // Compared case-insensitively, so "ffff" is also N/A.
        if ("FFFF".equalsIgnoreCase(hex)) {
            return "N/A";
        }
        return "V" + LocalUtils.set3PointData(LocalUtils.unit16TO10_int(hex));
    }

    /**
     * Text stored as bytes; padding (0x00, 0xFF) and white space are dropped.
     */
    protected static String ascii(String hex) {
        StringBuilder sb = new StringBuilder();
        // Steps one byte (two hex characters) at a time. A trailing odd character is ignored, and
        // a non-hex pair throws NumberFormatException to the caller's catch.
        for (int i = 0; i + 2 <= hex.length(); i += 2) {
            int c = Integer.parseInt(hex.substring(i, i + 2), 16);
            // Keeps only printable characters from 0x21 to 0x7E, so spaces inside the text are
            // dropped too: "41200042FF" gives "AB".
            if (c > 0x20 && c < 0x7F) {
                sb.append((char) c);
            }
        }
        return sb.toString();
    }

    /**
     * Plain holder for one pack's fields, all as text; the outer class owns and reuses the
     * instances.
     */
    protected static class BmsPack implements Serializable {
        private static final long serialVersionUID = 1L;
        public String bmsType;
        public String bmsSn;
        public String softVersion;
        public String hardwareVersion;
        public String batType;
        public String batSn;

        /**
         * Resets every field to null, which the getters then report for an absent pack.
         */
        void clear() {
            bmsType = null;
            bmsSn = null;
            softVersion = null;
            hardwareVersion = null;
            batType = null;
            batSn = null;
        }
    }

    public String getConnectType() {
        return ConnectType;
    }

    /**
     * No parser fills this field; this setter is its only source.
     */
    public void setConnectType(String connectType) {
        ConnectType = connectType;
    }

    public String getSubType() {
        return subType;
    }

    public String getSN() {
        return SN;
    }

    public String getDV() {
        return DV;
    }

    public String getMCV() {
        return MCV;
    }

    public String getSN_MOD() {
        return SN_MOD;
    }

    public String getMOD_Version() {
        return MOD_Version;
    }

    public String getBatteryCapacity() {
        return BatteryCapacity;
    }

    public int getBMS_NUM() {
        return BMS_NUM;
    }

    protected void setBMS_NUM(int BMS_NUM) {
        this.BMS_NUM = BMS_NUM;
    }

    /**
     * BMS1 reads slot 0, up to BMS5 on slot 4, and each getter returns null while its pack is
     * absent or unread.
     */
    public String getBMS1_type() {
        return packs[0].bmsType;
    }

    public String getBMS1_SN() {
        return packs[0].bmsSn;
    }

    public String getBMS1_software_Version() {
        return packs[0].softVersion;
    }

    public String getBMS1_hardware_Version() {
        return packs[0].hardwareVersion;
    }

    public String getBAT1_type() {
        return packs[0].batType;
    }

    public String getBAT1_SN() {
        return packs[0].batSn;
    }
    public String getBMS2_type() {
        return packs[1].bmsType;
    }

    public String getBMS2_SN() {
        return packs[1].bmsSn;
    }

    public String getBMS2_software_Version() {
        return packs[1].softVersion;
    }

    public String getBMS2_hardware_Version() {
        return packs[1].hardwareVersion;
    }

    public String getBAT2_type() {
        return packs[1].batType;
    }

    public String getBAT2_SN() {
        return packs[1].batSn;
    }
    public String getBMS3_type() {
        return packs[2].bmsType;
    }

    public String getBMS3_SN() {
        return packs[2].bmsSn;
    }

    public String getBMS3_software_Version() {
        return packs[2].softVersion;
    }

    public String getBMS3_hardware_Version() {
        return packs[2].hardwareVersion;
    }

    public String getBAT3_type() {
        return packs[2].batType;
    }

    public String getBAT3_SN() {
        return packs[2].batSn;
    }
    public String getBMS4_type() {
        return packs[3].bmsType;
    }

    public String getBMS4_SN() {
        return packs[3].bmsSn;
    }

    public String getBMS4_software_Version() {
        return packs[3].softVersion;
    }

    public String getBMS4_hardware_Version() {
        return packs[3].hardwareVersion;
    }

    public String getBAT4_type() {
        return packs[3].batType;
    }

    public String getBAT4_SN() {
        return packs[3].batSn;
    }
    public String getBMS5_type() {
        return packs[4].bmsType;
    }

    public String getBMS5_SN() {
        return packs[4].bmsSn;
    }

    public String getBMS5_software_Version() {
        return packs[4].softVersion;
    }

    public String getBMS5_hardware_Version() {
        return packs[4].hardwareVersion;
    }

    public String getBAT5_type() {
        return packs[4].batType;
    }

    /**
     * Battery SN of slot 4, already stripped of padding by ascii.
     */
    public String getBAT5_SN() {
        return packs[4].batSn;
    }
}
