/*
 * Builds a Modbus RTU frame once in the constructor, appending the CRC, and keeps it unchanged,
 * since getFrame hands out only a copy. The text and byte forms for sending add the BluFi channel
 * byte in front. accepts and isRefusedBy compare a reply against fields read back out of the
 * frame, so judging a reply needs nothing beyond the request itself.
 */
package com.norverio.connection.message.cmd;

import com.norverio.connection.message.core.ICmd;
import com.norverio.connection.message.core.ResponseMsg;
import com.norverio.connection.utils.CRC16Utils;
import com.norverio.connection.utils.HexUtil;

import java.util.Locale;

/**
 * A Modbus RTU request frame: [address][function][data...][CRC low][CRC high], the CRC16 (poly
 * 0xA001, start 0xFFFF) over address to the end of the data. Numbers in the data are big-endian.
 * <p>
 * Through the BluFi module the frame travels behind the channel byte 0x32 ('2'), so stringData()
 * is "32" + the frame's hex in upper case, e.g. "32" + "01038F00001E" + CRC. The module strips the
 * byte again from the answer.
 */
public class ModBusCmd implements ICmd {

    /**
     * Channel byte of the BluFi module's Modbus pass-through, in hex.
     */
    public static final String BLU_FI_PREFIX = "32";

    /**
     * Address byte, PDU bytes, then two CRC bytes; never changed after the constructor.
     */
    private final byte[] frame;
    /**
     * Only read through isUpgradeFrame; it changes nothing in the frame itself.
     */
    private final boolean upgradeFrame;

    /**
     * Builds the frame from the address and the PDU (function code and data) and appends the CRC.
     */
    public ModBusCmd(int address, byte[] pdu) {
        this(address, pdu, false);
    }

    /**
     * A firmware upgrade frame (see UpgradeHelper): framed like any request, sent as upgrade data.
     */
    public static ModBusCmd upgradeFrame(int address, byte[] pdu) {
        return new ModBusCmd(address, pdu, true);
    }

    private ModBusCmd(int address, byte[] pdu, boolean upgradeFrame) {
        // The address must fit in the one byte at frame[0], so 0 to 255.
        if (address < 0 || address > 0xFF) {
            throw new IllegalArgumentException("address out of range: " + address);
        }
        // At least the function code is needed, because getFunctionCode reads frame[1].
        if (pdu == null || pdu.length < 1) {
            throw new IllegalArgumentException("empty PDU");
        }
        // Three extra bytes: one for the address in front and two for the CRC at the end, so a
        // 5-byte read PDU gives an 8-byte frame.
        frame = new byte[pdu.length + 3];
        frame[0] = (byte) address;
        System.arraycopy(pdu, 0, frame, 1, pdu.length);
        // The CRC covers every byte except the two slots left for it; CRC16_Check returns hex
        // text, turned back into two bytes and stored in the order that text gives.
        byte[] crc = HexUtil.hexStringToBytes(CRC16Utils.CRC16_Check(frame, frame.length - 2));
        frame[frame.length - 2] = crc[0];
        frame[frame.length - 1] = crc[1];
        this.upgradeFrame = upgradeFrame;
    }

    /**
     * The RTU frame with its CRC (a copy).
     */
    public byte[] getFrame() {
        // A copy, so callers cannot alter the frame that accepts and stringData rely on.
        return frame.clone();
    }

    /**
     * The RTU frame's hex in upper case, without the BluFi prefix.
     */
    public String frameHex() {
        return HexUtil.formatHexString(frame).toUpperCase(Locale.US);
    }

    public int getAddress() {
        // Masked so an address above 127 reads as 128 to 255 instead of a negative byte value,
        // e.g. 0xF7 gives 247.
        return frame[0] & 0xFF;
    }

    public int getFunctionCode() {
        // Masked the same way; an exception reply's function such as 0x83 reads as 131.
        return frame[1] & 0xFF;
    }

    /**
     * Firmware frames go out as upgrade data rather than as Modbus pass-through data.
     */
    public boolean isUpgradeFrame() {
        return upgradeFrame;
    }

    @Override
    public String stringData() {
        return BLU_FI_PREFIX + frameHex();
    }

    @Override
    public byte[] byteData() {
        // The hex of the "32" prefix plus the frame, so an 8-byte frame goes out as 9 bytes
        // starting with 0x32.
        return HexUtil.hexStringToBytes(stringData());
    }

    private int word(int offset) {
        // Joins two frame bytes big-endian into one 16 bit value; for a read frame
        // [addr][fc][startHi][startLo][countHi][countLo], offset 4 is the register count.
        return ((frame[offset] & 0xFF) << 8) | (frame[offset + 1] & 0xFF);
    }

    /**
     * True when msg is this request's normal answer with a good CRC: same address and function,
     * and for a read (0x03) a byte count of twice the registers asked for, for a single write (0x06)
     * the request echoed, for a multiple write (0x10) the start register and count echoed.
     */
    public boolean accepts(ResponseMsg msg) {
        // Address, function and CRC must all match before the data is looked at.
        if (msg == null || msg.getAddress() != getAddress() || msg.getFunctionCode() != getFunctionCode()
                || !msg.isCrcValid()) {
            return false;
        }
        // Hex text of the reply; the offsets below count two characters per byte, with address and
        // function in characters 0 to 3.
        String data = msg.getData();
        switch (getFunctionCode()) {
            case 0x03:
            case 0x04:
                // Characters 4 to 5 hold the reply's byte count. Asking for 0x1E (30) registers, a
                // reply "01033C..." passes because 0x3C is 60, which is 30 * 2.
                return Integer.parseInt(data.substring(4, 6), 16) == word(4) * 2;
            case 0x06:
                // The first 12 characters are address, function, register and value, and must
                // repeat the request's exactly.
                return data.substring(0, 12).equalsIgnoreCase(frameHex().substring(0, 12));
            case 0x10:
                // Characters 4 to 11 are the start register and count, echoed from the request.
                return data.substring(4, 12).equalsIgnoreCase(frameHex().substring(4, 12));
            default:
                // Any other function is accepted on address, function and CRC alone.
                return true;
        }
    }

    /**
     * True when msg is the device's exception reply to this request: same address, this function
     * with the 0x80 bit set, and a good CRC.
     */
    public boolean isRefusedBy(ResponseMsg msg) {
        // A device refusing function 0x03 answers with 0x83 (0x03 | 0x80).
        return msg != null && msg.getAddress() == getAddress()
                && msg.getFunctionCode() == (getFunctionCode() | 0x80) && msg.isCrcValid();
    }

    @Override
    public String toString() {
        return stringData();
    }
}
