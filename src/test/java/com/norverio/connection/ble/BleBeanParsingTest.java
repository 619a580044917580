/*
 * Builds Modbus reply hex by hand with reply and ascii, passes it to the BLE bean classes and
 * checks the strings their getters return, including scaled decimals, the N/A marker and the
 * numbering of battery packs. The time-of-use test also runs the other way: the bean encodes two
 * lists of periods as register hex, and that same hex is then parsed back as a read reply. The
 * refusal tests expect an exception instead of values.
 */
package com.norverio.connection.ble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.norverio.connection.ble.bean.AcDataBean.BleAcDeviceInfoBean;
import com.norverio.connection.ble.bean.AcDataBean.BleAcWorkDaysBean;
import com.norverio.connection.ble.bean.AcDataBean.BleWorkDays;
import com.norverio.connection.ble.bean.GridDataBean.BleGridExpertModeInfoBean;
import com.norverio.connection.ble.bean.StoreDataBean.BleStoreDeviceInfoBean;
import com.norverio.connection.ble.bean.StoreDataBean.BleStoreProtectionParamBean;
import com.norverio.connection.utils.AppLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;

/**
 * How a BLE notify reply (the whole Modbus frame as hex, as NotifyDataEvent carries it) becomes
 * the values the screens show, and how the time-of-use table is written back.
 */
public class BleBeanParsingTest {

    @Before
    public void quiet() {
        // The flag is static, so it also stays off for later tests in the same JVM.
        AppLog.isPrint = false;
    }

    /**
     * A read reply "01 03 <byte count> <registers>" (CRC left off: the beans read from the
     * front).
     */
    private static String reply(int... registers) {
        // The header is address 01, function 03 and the byte count, which is two bytes per
        // register: 71 registers give 8E. Masking with 0xFFFF keeps negative values to four hex
        // digits, so -1 becomes FFFF.
        StringBuilder sb = new StringBuilder(String.format(Locale.US, "0103%02X", registers.length * 2));
        for (int r : registers) {
            sb.append(String.format(Locale.US, "%04X", r & 0xFFFF));
        }
        return sb.toString();
    }

    /**
     * Writes each character as two hex digits, then pads with 00 bytes up to two bytes per
     * register: "HYS2500A1234" is 12 bytes, so 10 registers add 8 zero bytes. Longer text is not
     * cut, so the caller has to give a count that fits.
     */
    private static String ascii(String text, int registers) {
        StringBuilder sb = new StringBuilder();
        for (char c : text.toCharArray()) {
            sb.append(String.format(Locale.US, "%02X", (int) c));
        }
        while (sb.length() < registers * 4) {
            sb.append("00");
        }
        return sb.toString();
    }

    @Test
    public void expertModeBlockGivesTheScreenValues() {
        // The array index is the register's offset in the block, so each field set below sits at
        // its own offset and every other register reads 0.
        int[] regs = new int[0x47];
        regs[0x09] = 0b0000_0000_0000_0101;
        regs[0x0D] = 4500;   // 450.0 V
        regs[0x11] = 300;
        regs[0x1C] = 1000;   // 100.0 %
        regs[0x1D] = 2;      // negative power factor
        regs[0x1E] = 950;    // 0.950
        regs[0x25] = 2530;   // 253.0 V
        regs[0x27] = 5150;   // 51.50 Hz
        regs[0x2D] = 8;      // 8 x 20 ms
        regs[0x35] = 11;     // 1.1
        regs[0x38] = 1000;   // 1.000
        regs[0x46] = 3;
        BleGridExpertModeInfoBean bean = new BleGridExpertModeInfoBean(2, reply(regs));
        // The mask comes back as all 16 bits of 0b101, with the leading zeros kept.
        assertEquals("0000000000000101", bean.getFunMask());
        assertEquals("450.0", bean.getBusVoltHigh());
        assertEquals("300", bean.getDCIMax());
        assertEquals("100.0", bean.getPowerLimited());
        assertEquals("2", bean.getReactiveMode());
        assertEquals("0.950", bean.getReactiveValue());
        assertEquals("253.0", bean.getGridVoltHigh());
        assertEquals("51.50", bean.getGridFreqHigh());
        // The getter returns the raw count, so the test multiplies by 20 itself: 8 gives 160 ms.
        assertEquals(160, Integer.parseInt(bean.getGridVoltHighTripTime()) * 20);
        assertEquals("1.1", bean.getPowerAdjCoff1());
        assertEquals("1.000", bean.getPowerAdjCoff4());
        assertEquals("3", bean.getPVInputMode());
    }

    @Test
    public void shortExpertModeReplyIsRefused() {
        try {
            // Any RuntimeException counts as a pass, so the bean may fail through an index error
            // or through a check of its own.
            new BleGridExpertModeInfoBean(2, reply(1, 2, 3));
            fail("a reply without the whole block must not give values");
        } catch (RuntimeException expected) {
            // The screens turn this into their read error.
        }
    }

    @Test
    public void storeProtectionParametersAndLimits() {
        // Seventeen registers in order; the checks show 2530 read as 253.0 (tenths of a volt),
        // 5150 and 4700 as 51.50 and 47.00 (hundredths of a hertz), and 5 left unscaled.
        int[] regs = {2530, 2640, 1840, 5150, 4750, 2760, 1150, 5200, 4700, 5, 100, 10, 10, 10, 10, 10, 10};
        BleStoreProtectionParamBean bean = new BleStoreProtectionParamBean();
        bean.setProtectParam(false, reply(regs));
        assertEquals("253.0", bean.getGridVolt10mHighActuralvalue());
        assertEquals("264.0", bean.getVoltHighActuralvalue());
        assertEquals("51.50", bean.getFreqHighActuralvalue());
        assertEquals("47.00", bean.getFreqLow2Acturalvalue());
        assertEquals("5", bean.getGridVoltHighTripTimeActuralvalue());
        // Only the order of the two limits is checked here, not their values.
        assertTrue(Float.parseFloat(bean.getVoltHighMin()) < Float.parseFloat(bean.getVoltHighMax()));
        // The same registers with the flag set change the limits that are reported, and the lower
        // bound of the high frequency becomes 60.00.
        bean.setProtectParam(true, reply(regs));
        assertEquals("60.00", bean.getFreqHighMin());
    }

    @Test
    public void deviceInfoFramesAndBatteryPacks() {
        // The header counts only the three registers (byte count 06); the ten SN registers are
        // appended after them and are read by their position.
        String partOne = reply(0x0050, 5000, 1000) + ascii("HYS2500A1234", 10);
        BleStoreDeviceInfoBean bean = new BleStoreDeviceInfoBean();
        bean.setDeviceInfoBean(true, partOne);
        assertEquals("5000", bean.getSubType());
        assertEquals("HYS2500A1234", bean.getSN());

        // Sixteen registers, all 0 but two: 1203 shows as V1.203, and 0xFFFF stands for no version
        // and shows as N/A.
        int[] two = new int[16];
        two[10] = 1203;      // display version
        two[11] = 0xFFFF;    // no master CPU program
        bean.setBasicInfo2(reply(two), false);
        assertEquals("V1.203", bean.getDV());
        assertEquals("N/A", bean.getMCV());

        // A single register, shown with the unit Ah appended.
        bean.setBatteryCapacity(reply(100));
        assertEquals("100Ah", bean.getBatteryCapacity());

        // Block of 4 packs: pack 1 and 2 present.
        StringBuilder block = new StringBuilder("0103A0");
        // Each pack takes 20 registers: a presence flag, 8 BMS SN registers, the software version
        // 1100, a 1000, the battery type, and 8 battery SN registers. Four packs of 40 bytes give
        // the byte count A0.
        for (int p = 0; p < 4; p++) {
            boolean present = p < 2;
            block.append(String.format(Locale.US, "%04X", present ? 1 : 0));
            block.append(ascii(present ? "BMS" + p : "", 8));
            block.append(String.format(Locale.US, "%04X%04X%04X", 1100, 1000, present ? 3 : 0));
            block.append(ascii(present ? "BAT" + p : "", 8));
        }
        // The getters number packs from 1 while p starts at 0, so the pack with p = 1 and SN BMS1
        // is read by getBMS2_SN; the absent third pack gives null, not an empty string.
        bean.setBMSH1Info1(block.toString());
        // Only the two packs whose flag is 1 are counted.
        assertEquals(2, bean.getBMS_NUM());
        assertEquals("BMS1", bean.getBMS2_SN());
        assertEquals("V1.100", bean.getBMS1_software_Version());
        assertEquals("3", bean.getBAT1_type());
        assertNull(bean.getBMS3_SN());
    }

    @Test
    public void acDeviceInfoReadsTheModuleFrame() {
        // reply with no registers gives 010300, and its first four characters, 0103, are kept as
        // the header. The count 2C (44 bytes) is then set by hand for the 10 + 10 + 2 registers
        // that follow.
        String partThree = reply(new int[0]).substring(0, 4) + "2C" + ascii("M1234567", 10) + ascii("PC", 10)
                + String.format(Locale.US, "%04X%04X", 2001, 1);
        BleAcDeviceInfoBean bean = new BleAcDeviceInfoBean();
        bean.setACBasicInfo3(partThree);
        assertEquals("M1234567", bean.getSN_MOD());
        // 2001 in the version register reads as V2.001.
        assertEquals("V2.001", bean.getMOD_Version());
    }

    private static BleWorkDays period(String start, String end, String weeks, String power) {
        // Each character of weeks is one bit, from the high bit down, so "00011111" is the byte
        // 1F.
        return new BleWorkDays(start, end, weeks.toCharArray(), power);
    }

    @Test
    public void timeOfUseTableRoundTrip() {
        List<BleWorkDays> charge = new ArrayList<>();
        charge.add(period("01:30", "05:00", "00011111", "50"));   // Monday to Friday
        List<BleWorkDays> discharge = Arrays.asList(period("18:00", "22:15", "01100000", "80"));  // weekend

        BleAcWorkDaysBean bean = new BleAcWorkDaysBean();
        String table = bean.getTimeOfUseModeSetData(charge, discharge);
        // For one charge period and one discharge period the table is 176 hex characters, that is
        // 88 bytes or 44 registers. It opens with the two counts, 0001 and 0001, and then each
        // period as start hour and minute, end hour and minute, and weekday byte and power: 1F and
        // 0x32 = 50.
        assertEquals(176, table.length());
        // 01:30 is hour byte 01, minute byte 1E.
        assertTrue(table.startsWith("00010001" + "011E" + "0500" + "1F32"));

        // The table is wrapped as a read reply: 010358 is the address, function 03 and byte count
        // 0x58 = 88, which is the table's length in bytes.
        bean.parseWorkDaysData("010358" + table);
        assertEquals(1, bean.getChargeWorkDaysList().size());
        assertEquals(1, bean.getDischargeWorkDaysList().size());
        BleWorkDays read = bean.getDischargeWorkDaysList().get(0);
        assertEquals("18:00", read.getStartTime());
        assertEquals("22:15", read.getEndTime());
        assertEquals("80", read.getPower());
        // The weekday byte 0x60 comes back as the same eight characters, so encoding and parsing
        // use the same bit order.
        assertEquals("01100000", new String(read.getWeeks()));
    }

    @Test
    public void timeOfUsePeriodWithoutDayIsRefused() {
        BleAcWorkDaysBean bean = new BleAcWorkDaysBean();
        try {
            // A weekday string of all zeros is refused with IllegalArgumentException instead of
            // being encoded.
            bean.getTimeOfUseModeSetData(Arrays.asList(period("01:00", "02:00", "00000000", "50")), null);
            fail("a period must have a weekday");
        } catch (IllegalArgumentException expected) {
            // The work mode screen shows its data error toast.
        }
        try {
            // A power of 120 is refused even though the weekday is valid, because power is checked
            // as a percentage.
            bean.getTimeOfUseModeSetData(Arrays.asList(period("01:00", "02:00", "00000001", "120")), null);
            fail("power is a percentage");
        } catch (IllegalArgumentException expected) {
            // idem
        }
    }
}
