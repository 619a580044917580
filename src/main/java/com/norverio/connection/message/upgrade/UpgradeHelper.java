/*
 * Drives a firmware upgrade as a chain of MessageQueue packets. startUpgrade reads the file on a
 * worker thread; then, on the main thread, the start frame, each data packet in order and the end
 * frame are sent, each one from the previous frame's accepted answer. image, packetCount and
 * nextPacket hold the progress. generation ties every callback to the run that made it, so after a
 * stop, reset, success or failure, older answers and a pending file read are ignored. Every packet
 * is owned by the helper, which lets stop cancel them all through MessageQueue.cancel.
 */
package com.norverio.connection.message.upgrade;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.norverio.connection.message.cmd.ModBusCmd;
import com.norverio.connection.message.core.DataPacket;
import com.norverio.connection.message.core.IEmitter;
import com.norverio.connection.message.core.IReceive;
import com.norverio.connection.message.core.MessageQueue;
import com.norverio.connection.message.core.ResponseMsg;
import com.norverio.connection.utils.AppLog;
import com.norverio.connection.utils.CRC16Utils;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * Sends a firmware file to a device in Modbus-framed upgrade frames (function 0x41, a
 * user-defined Modbus function) and reports the progress.
 * <p>
 * Request frames, [addr][0x41][sub command][...][CRC low][CRC high], numbers big-endian:
 * <ul>
 * <li>0x01 start: [firmware id 1 byte][file size 4][packet size 2][packet count 2][file CRC 2]</li>
 * <li>0x02 data: [packet index 2][data length 2][data], packets of packetSize bytes, the last one
 * shorter</li>
 * <li>0x03 end: [file CRC 2]; the device checks the image and installs it</li>
 * </ul>
 * The file CRC is the Modbus CRC16 of the whole file as a number (e.g. 0x4B37 is sent 4B 37). Each
 * frame is answered with [addr][0x41][sub command][packet index 2, 0 for start and end][status 1]
 * [CRC]; status 0 is accepted, anything else stops the upgrade. An exception reply (function 0xC1)
 * stops it too. A frame without an answer is sent again up to RETRY times.
 * <p>
 * Callbacks come on the main thread: onUpgradeStart once the file is read, onUpgrading with the
 * share of packets acknowledged (0 to 100), then onUpgradeSuccess or onUpgradeFail. stopUpgrade
 * ends it without a callback.
 */
public class UpgradeHelper {

    public static final int FUNCTION_UPGRADE = 0x41;
    public static final int SUB_START = 0x01;
    public static final int SUB_DATA = 0x02;
    public static final int SUB_END = 0x03;
    public static final int STATUS_OK = 0x00;

    /**
     * The module application (0xF2), upgraded when no firmware id is given.
     */
    public static final int DEFAULT_FIRMWARE_ID = 0xF2;
    public static final int DEFAULT_PACKET_SIZE = 128;
    /**
     * This wait applies to start and data answers; the end frame uses END_TIMEOUT.
     */
    public static final long FRAME_TIMEOUT = 5000L;
    public static final long END_TIMEOUT = 30000L;
    /**
     * These are retries per frame, so a frame is sent at most RETRY + 1 = 4 times before the
     * upgrade fails.
     */
    public static final int RETRY = 3;

    public interface IUpgradeCallback {
        void onUpgradeStart();

        void onUpgrading(float percent);

        void onUpgradeSuccess();

        void onUpgradeFail();
    }

    private final IEmitter emitter;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private IUpgradeCallback callback;
    private String filePath;
    private int firmwareId = DEFAULT_FIRMWARE_ID;
    private int address = 1;
    private int packetSize = DEFAULT_PACKET_SIZE;

    private byte[] image;
    private int packetCount;
    /**
     * Index of the next data packet to send; it advances only when that packet's answer is
     * accepted.
     */
    private int nextPacket;
    /**
     * Set by startUpgrade and cleared by stop, succeed and fail; a second startUpgrade while it is
     * set does nothing.
     */
    private boolean running;
    /**
     * Bumped on every reset or stop, so answers of an earlier run are ignored.
     */
    private int generation;

    public UpgradeHelper(IEmitter emitter) {
        this.emitter = emitter;
    }

    public void setUpgradeCallback(IUpgradeCallback callback) {
        this.callback = callback;
    }

    /**
     * The file to send and the id of the firmware it holds ("0x01", "0xF2", ... as in
     * UpgradeInfoConstants); an empty id means the module application.
     */
    public void setUpdateFile(String filePath, String firmwareId) {
        this.filePath = filePath;
        this.firmwareId = parseFirmwareId(firmwareId);
    }

    /**
     * The Modbus address of the device to upgrade (default 1).
     */
    public void setDeviceAddress(int address) {
        this.address = address;
    }

    public void setPacketSize(int packetSize) {
        // Only the bounds are checked; at 240 a data frame's PDU is 6 + 240 = 246 bytes.
        if (packetSize < 1 || packetSize > 240) {
            throw new IllegalArgumentException("packet size out of range: " + packetSize);
        }
        this.packetSize = packetSize;
    }

    public static int parseFirmwareId(String firmwareId) {
        if (TextUtils.isEmpty(firmwareId)) {
            return DEFAULT_FIRMWARE_ID;
        }
        String id = firmwareId.trim().toLowerCase();
        if (id.startsWith("0x")) {
            id = id.substring(2);
        }
        // Takes hex with or without 0x, ignores case and keeps the low byte, so "0xF2" and "f2"
        // both give 0xF2. Text that is not hex throws NumberFormatException out of setUpdateFile.
        return Integer.parseInt(id, 16) & 0xFF;
    }

    public boolean isUpgrading() {
        return running;
    }

    /**
     * Forgets the progress of any earlier run (which stops without a callback).
     */
    public void reset() {
        stop();
        image = null;
        packetCount = 0;
        nextPacket = 0;
    }

    public void stopUpgrade() {
        stop();
    }

    private void stop() {
        // A new generation makes every receiver and the pending file read of the earlier run
        // return early.
        generation++;
        running = false;
        // Removes this helper's queued frames and the frame in flight, without callbacks.
        MessageQueue.getInstance().cancel(this);
    }

    /**
     * Reads the file off the main thread, then starts sending. An unreadable or empty file fails
     * at once.
     */
    public void startUpgrade() {
        if (running) {
            return;
        }
        running = true;
        // run is this start's generation; every callback below compares it with the current one.
        final int run = ++generation;
        // The path is captured now, so calling setUpdateFile after the start does not change what
        // this run reads.
        final String path = filePath;
        new Thread(() -> {
            byte[] data = null;
            try {
                if (!TextUtils.isEmpty(path)) {
                    // The file is read whole into memory off the main thread; an empty path leaves
                    // data null and the run fails.
                    data = Files.readAllBytes(new File(path).toPath());
                }
            } catch (IOException | RuntimeException e) {
                AppLog.e("upgrade file not readable: " + e);
            }
            final byte[] read = data;
            mainHandler.post(() -> {
                // A stop or reset during the read bumped generation, so the result of the read is
                // dropped.
                if (run != generation) {
                    return;
                }
                if (read == null || read.length == 0) {
                    fail();
                    return;
                }
                image = read;
                // Ceiling division: a 300-byte file with 128-byte packets gives (300 + 127) / 128
                // = 3 packets, the last of them 300 - 256 = 44 bytes.
                packetCount = (image.length + packetSize - 1) / packetSize;
                nextPacket = 0;
                if (callback != null) {
                    callback.onUpgradeStart();
                }
                sendStart(run);
            });
        }, "firmware-upgrade").start();
    }

    private void sendStart(int run) {
        send(run, startFrame(address, firmwareId, image.length, packetSize, packetCount, fileCrc(image)),
                SUB_START, 0, FRAME_TIMEOUT, () -> sendData(run));
    }

    private void sendData(int run) {
        // Once the last data packet is accepted, nextPacket equals packetCount and the end frame
        // follows.
        if (nextPacket >= packetCount) {
            // The end frame finishes the run only when its answer is accepted with status 0.
            send(run, endFrame(address, fileCrc(image)), SUB_END, 0, END_TIMEOUT, this::succeed);
            return;
        }
        final int index = nextPacket;
        int offset = index * packetSize;
        int length = Math.min(packetSize, image.length - offset);
        send(run, dataFrame(address, index, image, offset, length), SUB_DATA, index, FRAME_TIMEOUT, () -> {
            // Progress advances only on an accepted answer, so a retried packet keeps its index.
            // With 3 packets, accepting index 0 reports 100 * 1 / 3 = 33.3.
            nextPacket = index + 1;
            if (callback != null) {
                callback.onUpgrading(100F * nextPacket / packetCount);
            }
            // The next frame is enqueued from within this answer's callback. MessageQueue has
            // already cleared its current packet by then, so the frame goes out at once.
            sendData(run);
        });
    }

    private void send(int run, ModBusCmd cmd, int sub, int index, long timeout, Runnable onAccepted) {
        new DataPacket(this)
                .cmd(cmd)
                .emitter(emitter)
                .timeout(timeout)
                .retry(RETRY)
                .matchingRule((data, packet) -> isAnswer(data, address, sub, index))
                .receiver(new IReceive.ResponseMsgResult() {
                    @Override
                    public void onReceive(ResponseMsg responseMsg) {
                        // Answers that reach a run which was stopped or has already ended are
                        // ignored.
                        if (run != generation) {
                            return;
                        }
                        if (answerStatus(responseMsg) == STATUS_OK) {
                            onAccepted.run();
                        } else {
                            fail();
                        }
                    }

                    @Override
                    public void onOvertime(DataPacket dataPacket) {
                        // Overtime covers no answer after all retries, a failed send and, through
                        // the default onRefused, a refusal.
                        if (run == generation) {
                            fail();
                        }
                    }
                })
                .enqueue();
    }

    private void succeed() {
        running = false;
        generation++;
        if (callback != null) {
            callback.onUpgradeSuccess();
        }
    }

    private void fail() {
        running = false;
        generation++;
        if (callback != null) {
            callback.onUpgradeFail();
        }
    }

    // ---- frames ----

    public static ModBusCmd startFrame(int address, int firmwareId, int fileSize, int packetSize, int packetCount, int fileCrc) {
        // Multi-byte fields are big-endian: a file size of 300 goes out as 00 00 01 2C, and a
        // packet size of 128 as 00 80.
        byte[] pdu = new byte[]{(byte) FUNCTION_UPGRADE, (byte) SUB_START, (byte) firmwareId,
                (byte) (fileSize >>> 24), (byte) (fileSize >>> 16), (byte) (fileSize >>> 8), (byte) fileSize,
                (byte) (packetSize >>> 8), (byte) packetSize,
                (byte) (packetCount >>> 8), (byte) packetCount,
                (byte) (fileCrc >>> 8), (byte) fileCrc};
        return ModBusCmd.upgradeFrame(address, pdu);
    }

    public static ModBusCmd dataFrame(int address, int index, byte[] image, int offset, int length) {
        // Six header bytes (function, sub, index 2, length 2) come before the copied slice.
        byte[] pdu = new byte[6 + length];
        pdu[0] = (byte) FUNCTION_UPGRADE;
        pdu[1] = (byte) SUB_DATA;
        pdu[2] = (byte) (index >>> 8);
        pdu[3] = (byte) index;
        pdu[4] = (byte) (length >>> 8);
        pdu[5] = (byte) length;
        System.arraycopy(image, offset, pdu, 6, length);
        return ModBusCmd.upgradeFrame(address, pdu);
    }

    public static ModBusCmd endFrame(int address, int fileCrc) {
        return ModBusCmd.upgradeFrame(address, new byte[]{(byte) FUNCTION_UPGRADE, (byte) SUB_END,
                (byte) (fileCrc >>> 8), (byte) fileCrc});
    }

    /**
     * The Modbus CRC16 of the whole file as a number.
     */
    public static int fileCrc(byte[] image) {
        String crc = CRC16Utils.CRC16_Check(image, image.length);
        // CRC16_Check gives the low byte first.
        return Integer.parseInt(crc.substring(2, 4) + crc.substring(0, 2), 16);
    }

    /**
     * True when data is the device's answer to sub command sub (packet index for data frames) from
     * address: [addr][0x41][sub][index 2][status][CRC] with a good CRC, or its exception reply.
     */
    public static boolean isAnswer(ResponseMsg data, int address, int sub, int index) {
        // Address and CRC are checked first, so a corrupt or foreign frame is rejected before any
        // field is read.
        if (data.getAddress() != address || !data.isCrcValid()) {
            return false;
        }
        // An exception reply (0x41 | 0x80 = 0xC1) is taken as an answer to any sub command;
        // answerStatus then turns it into a failure.
        if (data.getFunctionCode() == (FUNCTION_UPGRADE | 0x80)) {
            return true;
        }
        String hex = data.getData();
        // 16 hex chars make 8 bytes: address, function, sub, index 2, status and CRC 2. The sub is
        // at chars 4 to 6 and the index at chars 6 to 10.
        return data.getFunctionCode() == FUNCTION_UPGRADE && hex.length() == 16
                && Integer.parseInt(hex.substring(4, 6), 16) == sub
                && Integer.parseInt(hex.substring(6, 10), 16) == index;
    }

    /**
     * The status byte of an answer; an exception reply gives its exception code with 0x100 added,
     * so it is never STATUS_OK.
     */
    public static int answerStatus(ResponseMsg data) {
        if (data.isException()) {
            // For example exception code 2 gives 0x102, and a missing code gives 0x100.
            return 0x100 | Math.max(0, data.getExceptionCode());
        }
        // The status byte is hex chars 10 to 12, right after the index; isAnswer has already
        // checked the length.
        return Integer.parseInt(data.getData().substring(10, 12), 16);
    }
}
