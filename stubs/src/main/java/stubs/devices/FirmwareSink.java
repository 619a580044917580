/*
 * Stand-in for a device: the receiving end of the firmware upgrade frames (Modbus function 0x41)
 * that the app sends to a BluFi module and the inverters behind it. Devices are not rebuilt; this
 * checks the frames and the image CRC and records what was "installed".
 */
package stubs.devices;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Requests [addr][41][sub][...][crc]: sub 01 start [firmware id][file size 4][packet size 2]
 * [packet count 2][file crc 2]; 02 data [index 2][length 2][data]; 03 end [file crc 2].
 * Answers [addr][41][sub][index 2 (0 for start and end)][status][crc]; status 0 accepted,
 * 1 out of order or no upgrade started, 2 size or CRC mismatch.
 */
public class FirmwareSink {

    public static final int FUNCTION = 0x41;

    private int firmwareId = -1;
    private int fileSize;
    private int packetCount;
    private int fileCrc;
    private int nextIndex;
    private final ByteArrayOutputStream image = new ByteArrayOutputStream();
    private final List<String> installed = new ArrayList<>();
    /** Result of the last finished upgrade: 0 success, 2 refused image, 0xFFFF none yet. */
    private int lastResult = 0xFFFF;

    static int requestLength(byte[] buf, int length) {
        if (length < 3) {
            return -1;
        }
        switch (buf[2] & 0xFF) {
            case 0x01:
                return 16;
            case 0x02:
                return length < 7 ? -1 : 9 + ((buf[5] & 0xFF) << 8 | (buf[6] & 0xFF));
            case 0x03:
                return 7;
            default:
                return length;
        }
    }

    synchronized byte[] answer(int address, byte[] f, int length) {
        if (length < 3) {
            return null;
        }
        int sub = f[2] & 0xFF;
        switch (sub) {
            case 0x01: {
                if (length != 16) {
                    return reply(address, sub, 0, 2);
                }
                firmwareId = f[3] & 0xFF;
                fileSize = (f[4] & 0xFF) << 24 | (f[5] & 0xFF) << 16 | (f[6] & 0xFF) << 8 | (f[7] & 0xFF);
                int packetSize = ModbusInverter.word(f, 8);
                packetCount = ModbusInverter.word(f, 10);
                fileCrc = ModbusInverter.word(f, 12);
                nextIndex = 0;
                image.reset();
                boolean sane = fileSize > 0 && packetSize > 0
                        && packetCount == (fileSize + packetSize - 1) / packetSize;
                if (!sane) {
                    firmwareId = -1;
                }
                return reply(address, sub, 0, sane ? 0 : 2);
            }
            case 0x02: {
                int index = ModbusInverter.word(f, 3);
                int dataLength = ModbusInverter.word(f, 5);
                if (firmwareId < 0 || length != 9 + dataLength) {
                    return reply(address, sub, index, 1);
                }
                if (index == nextIndex - 1) {
                    // The app sent the last packet again (its answer was lost): accept it once more.
                    return reply(address, sub, index, 0);
                }
                if (index != nextIndex || index >= packetCount) {
                    return reply(address, sub, index, 1);
                }
                image.write(f, 7, dataLength);
                nextIndex++;
                return reply(address, sub, index, 0);
            }
            case 0x03: {
                if (firmwareId < 0 || length != 7) {
                    return reply(address, sub, 0, 1);
                }
                byte[] data = image.toByteArray();
                int crc = data.length == 0 ? -1 : ModbusInverter.crc(data, data.length);
                int sent = ModbusInverter.word(f, 3);
                boolean ok = nextIndex == packetCount && data.length == fileSize && crc == fileCrc && crc == sent;
                if (ok) {
                    installed.add(String.format("%02X:%d:%04X", firmwareId, data.length, crc));
                }
                lastResult = ok ? 0 : 2;
                firmwareId = -1;
                return reply(address, sub, 0, ok ? 0 : 2);
            }
            default:
                return ModbusInverter.withCrc(new byte[]{(byte) address, (byte) (FUNCTION | 0x80), 0x01});
        }
    }

    private static byte[] reply(int address, int sub, int index, int status) {
        return ModbusInverter.withCrc(new byte[]{(byte) address, (byte) FUNCTION, (byte) sub,
                (byte) (index >> 8), (byte) index, (byte) status});
    }

    /** "id:size:crc" of each image accepted, oldest first. */
    public synchronized List<String> installed() {
        return new ArrayList<>(installed);
    }

    public synchronized int lastResult() {
        return lastResult;
    }

    /** Forgets the last result (the module's "0AT+MUPDATESTATE"). */
    public synchronized void clearResult() {
        lastResult = 0xFFFF;
    }
}
