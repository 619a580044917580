/*
 * Checks the frames that ModBusCmdFactory, UpgradeHelper and AtStringCmd build, and how
 * ResponseMsg and the commands judge replies, with the expected hex written out field by field.
 * withCrc builds replies as a device sends them, so only frames given a wrong CRC on purpose fail
 * the check. The last test covers the LocalUtils conversions between register hex and displayed
 * values.
 */
package com.norverio.connection.message;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.norverio.connection.message.cmd.AtStringCmd;
import com.norverio.connection.message.cmd.ModBusCmd;
import com.norverio.connection.message.cmdfactory.ModBusCmdFactory;
import com.norverio.connection.message.core.ResponseMsg;
import com.norverio.connection.message.upgrade.UpgradeHelper;
import com.norverio.connection.utils.CRC16Utils;
import com.norverio.connection.utils.HexUtil;
import com.norverio.connection.utils.LocalUtils;

import org.junit.Test;

/**
 * Modbus RTU framing of the device protocol: requests with their CRC (low byte first), replies
 * checked for address, function, CRC and the exception bit, AT text commands and the firmware
 * upgrade frames.
 */
public class ModBusFrameTest {

    /** A frame's hex with its CRC appended, as the device would send it. */
    private static String withCrc(String hex) {
        byte[] body = HexUtil.hexStringToBytes(hex);
        return hex + CRC16Utils.CRC16_Check(body, body.length);
    }

    @Test
    public void readRequestIsFramedWithCrcBehindTheBluFiChannelByte() {
        ModBusCmd cmd = ModBusCmdFactory.readHoldingRegisters(1, 0x0000, 1);
        // Address 01, function 03, register 0000, count 0001, then the CRC 840A with its low byte
        // first.
        assertEquals("010300000001840A", cmd.frameHex());
        // stringData puts the BluFi channel byte 32 in front of the frame.
        assertEquals("32010300000001840A", cmd.stringData());
        assertEquals(0x03, cmd.getFunctionCode());
        // Address 02, register 8F00, 0x1E = 30 registers.
        assertEquals("3202038F00001EEF25", ModBusCmdFactory.readVersionInfo(2).stringData());
        // Two batteries: 40 registers from 0x8E00.
        assertEquals("01038E000028", ModBusCmdFactory.readBmsInfo(1, 2).frameHex().substring(0, 12));
    }

    @Test
    public void writeRequestsEchoTheirRegisterAndCarryTheirValues() {
        // Function 06 writes value 0003 to register 0001.
        assertEquals("010600010003980B", ModBusCmdFactory.writeSingleRegister(1, 1, 3).frameHex());
        // Function 10 from register 0001: two registers, four bytes, 000A (10) then 0102 (258).
        assertEquals("01100001000204000A01029230", ModBusCmdFactory.writeMultipleRegisters(1, 1, 10, 258).frameHex());
        // sendData on the bare body gives the same bytes as getFrame, the body followed by its
        // CRC.
        assertArrayEquals(LocalUtils.sendData("010300000001"), ModBusCmdFactory.readHoldingRegisters(1, 0, 1).getFrame());
    }

    @Test
    public void readReplyIsParsedAndMatchedToItsRequest() {
        ModBusCmd cmd = ModBusCmdFactory.readHoldingRegisters(1, 0x0000, 2);
        // Byte count 04 holds two registers, 0001 and 02FF.
        ResponseMsg reply = new ResponseMsg(withCrc("010304000102FF"));
        assertTrue(reply.isCrcValid());
        assertTrue(cmd.accepts(reply));
        assertEquals("000102FF", reply.getPayload());
        assertEquals(1, reply.getRegister(0));
        assertEquals(0x02FF, reply.getRegister(1));
        // A reply with fewer registers than asked for is not the answer.
        assertFalse(cmd.accepts(new ResponseMsg(withCrc("0103020001"))));
    }

    @Test
    public void badCrcAndExceptionRepliesAreRefused() {
        ModBusCmd cmd = ModBusCmdFactory.readHoldingRegisters(1, 0x0000, 1);
        // The CRC field 0000 does not match the body.
        ResponseMsg badCrc = new ResponseMsg("01030200010000");
        assertFalse(badCrc.isCrcValid());
        assertFalse(cmd.accepts(badCrc));

        // 0x83 is function 03 with the exception bit 0x80, and 02 is the exception code.
        ResponseMsg exception = new ResponseMsg(withCrc("018302"));
        assertTrue(exception.isException());
        assertEquals(2, exception.getExceptionCode());
        assertTrue(cmd.isRefusedBy(exception));
        assertFalse(cmd.accepts(exception));
        // isErrorCode recognises the same exception from the raw hex.
        assertTrue(LocalUtils.isErrorCode(exception.getData()));
        assertFalse(LocalUtils.isErrorCode(withCrc("0103020001")));
    }

    @Test
    public void wifiReplyInAPaddedBufferIsCheckedAgainstTheSentRequest() {
        // Twelve zero hex digits follow the CRC, as in a padded receive buffer.
        String reply = withCrc("0103020001") + "000000000000";
        assertTrue(LocalUtils.isValuable("010300000001", reply));
        assertTrue(LocalUtils.isCorrectData(reply, 2));
        // A request for two registers does not match a reply that carries one.
        assertFalse(LocalUtils.isValuable("010300000002", reply));
        // The write-multiple reply echoes the request's start address 8017 and count 0001.
        assertTrue(LocalUtils.isValuable("01108017000102000A", withCrc("011080170001")));
    }

    @Test
    public void atCommandAndItsAnswer() {
        AtStringCmd cmd = AtStringCmd.create("0AT+SHOST?");
        // The channel is the leading 0; the expected answer prefix drops AT and replaces ? with =.
        assertEquals("0", cmd.getChannel());
        assertEquals("0+SHOST=", cmd.getAnswerPrefix());
        // byteData sends the command text followed by CRLF.
        assertArrayEquals("0AT+SHOST?\r\n".getBytes(), cmd.byteData());
        assertTrue(cmd.accepts(new ResponseMsg("0+SHOST=1.2.3.4\r\nOK\r\n")));
        assertFalse(cmd.accepts(new ResponseMsg(withCrc("0103020001"))));
        assertTrue(cmd.isError(new ResponseMsg("0+ERROR")));
    }

    @Test
    public void upgradeFramesAndTheirAnswers() {
        byte[] image = new byte[300];
        for (int i = 0; i < image.length; i++) {
            image[i] = (byte) i;
        }
        int crc = UpgradeHelper.fileCrc(image);
        // 300 bytes in 128-byte packets make 3 packets: 128, 128 and 44 bytes.
        ModBusCmd start = UpgradeHelper.startFrame(1, 0xF2, image.length, 128, 3, crc);
        assertTrue(start.isUpgradeFrame());
        // addr, 0x41, start, firmware id, size 300, packet 128, 3 packets, file CRC, frame CRC.
        assertEquals("014101F20000012C00800003" + String.format("%04X", crc), start.frameHex().substring(0, 28));
        ModBusCmd last = UpgradeHelper.dataFrame(1, 2, image, 256, 44);
        // Sub-function 02, packet 0002, length 002C = 44 bytes, taken from offset 256.
        assertEquals("01410200020" + "02C", last.frameHex().substring(0, 14));
        // Seven header bytes, 44 data bytes and two CRC bytes give 53, which is 3 + 6 + 44.
        assertEquals(3 + 6 + 44, last.getFrame().length);
        // An empty id falls back to 0xF2, and 0x04 is read as hex.
        assertEquals(0xF2, UpgradeHelper.parseFirmwareId(""));
        assertEquals(0x04, UpgradeHelper.parseFirmwareId("0x04"));

        ResponseMsg ack = new ResponseMsg(withCrc("014102000200"));
        assertTrue(UpgradeHelper.isAnswer(ack, 1, UpgradeHelper.SUB_DATA, 2));
        // The answer names packet 2, so it does not answer packet 3.
        assertFalse(UpgradeHelper.isAnswer(ack, 1, UpgradeHelper.SUB_DATA, 3));
        assertEquals(UpgradeHelper.STATUS_OK, UpgradeHelper.answerStatus(ack));
        // 0xC1 is function 0x41 with the exception bit set, so it refuses the start frame.
        ResponseMsg refused = new ResponseMsg(withCrc("01C104"));
        assertTrue(start.isRefusedBy(refused));
    }

    @Test
    public void registerValuesAndScaling() {
        // FF9C read as signed 16 bits is -100; FFFF read as unsigned is 65535.
        assertEquals("-100", LocalUtils.int16To10("FF9C"));
        assertEquals("65535", LocalUtils.unit16TO10_int("FFFF"));
        // -100 divided by 100, shown to two places.
        assertEquals("-1.00", LocalUtils.set2PointDataS("-100"));
        assertEquals("N/A", LocalUtils.set3PointData("V123"));
        // 12.5 times 10 is 125, which is 007D.
        assertEquals("007D", LocalUtils.tenTo16Add0AddRatio("12.5", 1));
        // -0.9 times 1000 is -900, and 65536 - 900 = 64636 = FC7C.
        assertEquals("FC7C", LocalUtils.tenTo16Add0AddRatio("-0.9", 3));
        // 100 appears as 03E8 (1000) and 0.95 as 03B6 (950), with 0002 between them.
        assertEquals("03E8000203B6", LocalUtils.getPowerRegulation("100", "-0.95"));
        // 0x08FC is 2300, shown as 230.0 with the unit V.
        assertEquals("230.0V", LocalUtils.getInverterData("08FC", "V"));
        // Bytes 31 32 33 read as the text 123, with the zero bytes after them dropped.
        assertEquals("123", LocalUtils.convertHexToString("3132330000"));
        // 0x05 is written as eight binary digits.
        assertEquals("00000101", LocalUtils.toBinary8String("05"));
        assertEquals("30", LocalUtils.checkErrData("0003"));
        assertEquals("0", LocalUtils.checkErrData("FFFF"));
    }
}
