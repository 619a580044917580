/*
 * Static helpers that pack function code, register and values into a PDU, high byte first, and
 * leave framing and CRC to the ModBusCmd constructor. Each one checks its ranges first and throws
 * IllegalArgumentException instead of building a frame the device would reject.
 */
package com.norverio.connection.message.cmdfactory;

import com.norverio.connection.message.cmd.ModBusCmd;

/**
 * Modbus RTU requests for the inverters behind a BluFi module. Register numbers and values are
 * 16 bit, sent big-endian; each frame ends with its CRC16 (low byte first).
 * <ul>
 * <li>0x03 read holding registers: [addr][03][start][count][crc]</li>
 * <li>0x06 write single register: [addr][06][register][value][crc]</li>
 * <li>0x10 write multiple registers: [addr][10][start][count][byte count][values][crc]</li>
 * </ul>
 */
public class ModBusCmdFactory {

    public static final int FUNCTION_READ = 0x03;
    public static final int FUNCTION_WRITE_SINGLE = 0x06;
    public static final int FUNCTION_WRITE_MULTIPLE = 0x10;

    /**
     * Device information block: type, sub type, protocol version, SN, PC code, the software and
     * hardware versions and (storage types) the battery count, 30 registers from 0x8F00.
     */
    public static final int REG_VERSION_INFO = 0x8F00;
    /**
     * 0x1E is 30 registers.
     */
    public static final int VERSION_INFO_COUNT = 0x1E;
    /**
     * BMS information, 20 registers (40 bytes) per battery from 0x8E00, at most 5 batteries.
     */
    public static final int REG_BMS_INFO = 0x8E00;
    /**
     * 20 registers is 40 bytes of one battery's block.
     */
    public static final int BMS_INFO_COUNT = 20;
    /**
     * Five blocks make 100 registers, still inside readHoldingRegisters' limit of 125.
     */
    public static final int BMS_MAX = 5;

    public static ModBusCmd readVersionInfo(int addr) {
        return readHoldingRegisters(addr, REG_VERSION_INFO, VERSION_INFO_COUNT);
    }

    /**
     * Reads the BMS blocks of batNum batteries (1 to 5; other counts are brought into that range).
     */
    public static ModBusCmd readBmsInfo(int addr, int batNum) {
        // Clamped to 1..5: 0 or a negative count reads one block, 7 reads five; three batteries
        // read 60 registers from 0x8E00.
        int num = Math.max(1, Math.min(BMS_MAX, batNum));
        return readHoldingRegisters(addr, REG_BMS_INFO, BMS_INFO_COUNT * num);
    }

    /**
     * count must be 1 to 125.
     */
    public static ModBusCmd readHoldingRegisters(int addr, int start, int count) {
        checkWord(start);
        // 125 registers is 250 bytes, the most a reply's one-byte byte count can report.
        if (count < 1 || count > 125) {
            throw new IllegalArgumentException("register count out of range: " + count);
        }
        return new ModBusCmd(addr, new byte[]{(byte) FUNCTION_READ,
                hi(start), lo(start), hi(count), lo(count)});
    }

    public static ModBusCmd writeSingleRegister(int addr, int register, int value) {
        checkWord(register);
        // Masking lets a negative value through as its two's complement: -1 becomes 0xFFFF and is
        // sent as FF FF.
        checkWord(value & 0xFFFF);
        return new ModBusCmd(addr, new byte[]{(byte) FUNCTION_WRITE_SINGLE,
                hi(register), lo(register), hi(value), lo(value)});
    }

    /**
     * Writes values to consecutive registers from start; 1 to 123 values, each taken as 16 bit
     * (a negative value as its two's complement).
     */
    public static ModBusCmd writeMultipleRegisters(int addr, int start, int... values) {
        checkWord(start);
        // 123 values make 246 data bytes, so the byte count fits in one byte.
        if (values == null || values.length < 1 || values.length > 123) {
            throw new IllegalArgumentException("value count out of range");
        }
        // Six leading bytes (function, start high/low, count high/low, byte count) then two per
        // value, so two values make a 10-byte PDU.
        byte[] pdu = new byte[6 + values.length * 2];
        pdu[0] = (byte) FUNCTION_WRITE_MULTIPLE;
        pdu[1] = hi(start);
        pdu[2] = lo(start);
        pdu[3] = hi(values.length);
        pdu[4] = lo(values.length);
        // The byte count is twice the register count, e.g. 4 for two values.
        pdu[5] = (byte) (values.length * 2);
        for (int i = 0; i < values.length; i++) {
            // hi and lo mask each value, so -2 goes out as FF FE.
            pdu[6 + i * 2] = hi(values[i]);
            pdu[7 + i * 2] = lo(values[i]);
        }
        return new ModBusCmd(addr, pdu);
    }

    private static void checkWord(int value) {
        if (value < 0 || value > 0xFFFF) {
            throw new IllegalArgumentException("not a 16 bit value: " + value);
        }
    }

    private static byte hi(int value) {
        // Bits 8 to 15, e.g. 0x8F00 gives 0x8F.
        return (byte) ((value >> 8) & 0xFF);
    }

    private static byte lo(int value) {
        // Bits 0 to 7, e.g. 0x8F00 gives 0x00.
        return (byte) (value & 0xFF);
    }
}
