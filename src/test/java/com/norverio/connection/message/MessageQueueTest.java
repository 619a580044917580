/*
 * Feeds DataPackets to the singleton MessageQueue through an emitter that records every command
 * sent. Answers come either as NotifyDataEvent posted on EventBus, the way the link delivers them,
 * or through direct onResponse calls. The queue sends one packet, waits for a reply its command
 * accepts, and only then sends the next. Timeouts and retries run on the main looper, so the tests
 * advance its clock to trigger them, and every packet carries the owner object so tearDown can
 * cancel what a test left queued.
 */
package com.norverio.connection.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.norverio.connection.common.event.NotifyDataEvent;
import com.norverio.connection.message.cmd.AtStringCmd;
import com.norverio.connection.message.cmd.ModBusCmd;
import com.norverio.connection.message.cmdfactory.ModBusCmdFactory;
import com.norverio.connection.message.core.DataPacket;
import com.norverio.connection.message.core.ICmd;
import com.norverio.connection.message.core.IEmitter;
import com.norverio.connection.message.core.IReceive;
import com.norverio.connection.message.core.MessageQueue;
import com.norverio.connection.message.core.ResponseMsg;
import com.norverio.connection.utils.CRC16Utils;
import com.norverio.connection.utils.HexUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The message queue sends one packet at a time and ends it with the device's answer (as the link
 * posts it), its refusal, or a timeout.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MessageQueueTest {

    /**
     * Tags every packet enqueued here, so cancel(owner) can clear them from the shared queue
     * before the next test.
     */
    private final Object owner = new Object();
    private final List<String> sent = new ArrayList<>();
    /**
     * Returning true reports the command as handed to the link; linkDownReportsOvertimeAtOnce uses
     * an emitter that returns false instead.
     */
    private final IEmitter emitter = cmd -> {
        sent.add(cmd.stringData());
        return true;
    };

    /**
     * Appends the body's CRC as hex, giving a reply whose CRC matches its body.
     */
    private static String withCrc(String hex) {
        byte[] body = HexUtil.hexStringToBytes(hex);
        return hex + CRC16Utils.CRC16_Check(body, body.length);
    }

    /** Records what the receiver heard. */
    private static class Recorder implements IReceive.ResponseMsgResult {
        /**
         * Each field is set by one callback, so which field is set shows how the packet ended.
         */
        ResponseMsg received;
        boolean overtime;
        boolean refused;

        @Override
        public void onReceive(ResponseMsg data) {
            received = data;
        }

        @Override
        public void onOvertime(DataPacket dataPacket) {
            overtime = true;
        }

        @Override
        public void onRefused(DataPacket dataPacket, ResponseMsg responseMsg) {
            refused = true;
        }
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        MessageQueue.getInstance().cancel(owner);
        // Idling runs the cancellation work before the next test starts.
        idle();
    }

    @Test
    public void answerPostedByTheLinkEndsThePacket() {
        Recorder recorder = new Recorder();
        List<String> steps = new ArrayList<>();
        ModBusCmd cmd = ModBusCmdFactory.readHoldingRegisters(1, 0x8F00, 1);
        new DataPacket(owner).cmd(cmd).emitter(emitter).receiver(recorder)
                .onStart(() -> steps.add("start"))
                .onCompletion(() -> steps.add("done"))
                .enqueue();
        // Sending happens in work posted to the main looper, so nothing goes out before this idle.
        idle();
        assertEquals(1, sent.size());
        assertEquals(cmd.stringData(), sent.get(0));

        // Another device's answer is not taken.
        EventBus.getDefault().post(new NotifyDataEvent(false, false, "", withCrc("0203020001")));
        idle();
        assertNull(recorder.received);

        EventBus.getDefault().post(new NotifyDataEvent(false, false, "", withCrc("0103020054")));
        idle();
        // Device 1, function 03, byte count 02, and register 0 holds 0x54.
        assertEquals(0x54, recorder.received.getRegister(0));
        // Both the start hook and the completion hook ran.
        assertEquals(2, steps.size());
        assertFalse(MessageQueue.getInstance().isBusy());
    }

    @Test
    public void badCrcIsDroppedAndTheWaitEndsInOvertime() {
        Recorder recorder = new Recorder();
        new DataPacket(owner).cmd(ModBusCmdFactory.readHoldingRegisters(1, 0, 1)).emitter(emitter)
                .receiver(recorder).timeout(1000).enqueue();
        idle();
        // The last two bytes, 0000, do not match the body's CRC, so onResponse returns false and
        // the packet keeps waiting.
        assertFalse(MessageQueue.getInstance().onResponse("01030200010000"));
        // 1500 ms goes past the 1000 ms timeout, so overtime fires with nothing received.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertNull(recorder.received);
        assertTrue(recorder.overtime);
    }

    @Test
    public void exceptionReplyRefusesTheRequest() {
        Recorder recorder = new Recorder();
        new DataPacket(owner).cmd(ModBusCmdFactory.writeSingleRegister(1, 0x1008, 5)).emitter(emitter)
                .receiver(recorder).enqueue();
        idle();
        // Function 0x86 is 0x06 with the exception bit set; onResponse takes it and the packet
        // ends as refused.
        assertTrue(MessageQueue.getInstance().onResponse(withCrc("018603")));
        assertTrue(recorder.refused);
        assertNull(recorder.received);
    }

    @Test
    public void packetsGoOutOneAtATimeAndRetryWithoutAnswer() {
        Recorder first = new Recorder();
        Recorder second = new Recorder();
        new DataPacket(owner).cmd(AtStringCmd.create("0AT+SHOST?")).emitter(emitter).receiver(first)
                .timeout(1000).retry(1).enqueue();
        new DataPacket(owner).cmd(AtStringCmd.create("0AT+SPORT?")).emitter(emitter).receiver(second).enqueue();
        idle();
        // The second packet waits while the first is open.
        assertEquals(1, sent.size());
        // 1100 ms passes the first packet's 1000 ms timeout, and its single retry sends the same
        // command again before the second packet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals(2, sent.size());
        assertEquals("0AT+SHOST?", sent.get(1));
        assertTrue(MessageQueue.getInstance().onResponse("0+SHOST=1.2.3.4\r\nOK\r\n"));
        // The data passed to the receiver keeps the OK line but not the final CRLF.
        assertEquals("0+SHOST=1.2.3.4\r\nOK", first.received.getData());
        idle();
        // Once the first packet has ended, the second goes out.
        assertEquals("0AT+SPORT?", sent.get(2));
        assertTrue(MessageQueue.getInstance().onResponse("0+ERROR"));
        assertTrue(second.refused);
    }

    @Test
    public void linkDownReportsOvertimeAtOnce() {
        Recorder recorder = new Recorder();
        IEmitter down = (ICmd cmd) -> false;
        new DataPacket(owner).cmd(AtStringCmd.create("0AT+SINFO?")).emitter(down).receiver(recorder).enqueue();
        // A single idle is enough: the emitter's false return ends the packet as overtime without
        // waiting out a timeout.
        idle();
        assertTrue(recorder.overtime);
    }
}
