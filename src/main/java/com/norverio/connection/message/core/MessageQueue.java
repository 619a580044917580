/*
 * Keeps one main-thread send queue. enqueue adds a packet and starts it when nothing is in flight,
 * send emits it and arms the timeout, and onResponse or onTimeout ends it through finish or
 * finishRefused. Their complete step runs onCompletion and then starts the next packet. current,
 * sendCount and the single timeout Runnable are shared by every packet, so each end path removes
 * the Runnable before the next packet arms it again.
 */
package com.norverio.connection.message.core;

import android.os.Handler;
import android.os.Looper;

import com.norverio.connection.common.event.NotifyDataEvent;
import com.norverio.connection.message.cmd.AtStringCmd;
import com.norverio.connection.message.cmd.ModBusCmd;
import com.norverio.connection.utils.AppLog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayDeque;
import java.util.Iterator;

/**
 * Sends DataPackets one at a time and matches the device's answers to the packet in flight. The
 * answers are the NotifyDataEvents the link posts (BluFi custom data as text, Modbus replies as hex
 * without the channel byte); onResponse takes them directly too. Everything runs on the main
 * thread.
 * <p>
 * An answer ends the packet when it is accepted:
 * <ul>
 * <li>a Modbus exception reply to the command (its function with the 0x80 bit, good CRC) refuses
 * it (IReceive.onRefused); so does "0+ERROR" for an AT command;</li>
 * <li>otherwise the packet's matching rule, or without one the command's own check, must accept
 * the answer; a Modbus answer must also have a good CRC, else it is dropped and the wait goes
 * on.</li>
 * </ul>
 * With no accepted answer within the packet's timeout it is sent again (retry count) and then
 * reported overtime.
 */
public class MessageQueue {

    private static MessageQueue instance;

    private final ArrayDeque<DataPacket> queue = new ArrayDeque<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One Runnable instance serves every packet, so removeCallbacks(timeoutTask) cancels whatever
     * timeout is pending.
     */
    private final Runnable timeoutTask = this::onTimeout;
    private DataPacket current;
    /**
     * Counts the sends made for the current packet, the first one included; onTimeout compares it
     * with the retry count.
     */
    private int sendCount;

    private MessageQueue() {
    }

    public static synchronized MessageQueue getInstance() {
        if (instance == null) {
            instance = new MessageQueue();
        }
        return instance;
    }

    /**
     * Runs inline on the main thread and posts otherwise, so a call made on the main thread takes
     * effect before it returns.
     */
    private void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }

    void enqueue(DataPacket packet) {
        runOnMain(() -> {
            // Registration happens lazily on the first enqueue; the check matters because EventBus
            // rejects a second registration of the same subscriber.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            queue.add(packet);
            if (current == null) {
                next();
            }
        });
    }

    /**
     * Drops every packet of owner, the one in flight included, without calling back.
     */
    public void cancel(Object owner) {
        runOnMain(() -> {
            Iterator<DataPacket> it = queue.iterator();
            while (it.hasNext()) {
                // Owners are compared by identity, so only packets built with this very object are
                // removed.
                if (it.next().getOwner() == owner) {
                    it.remove();
                }
            }
            if (current != null && current.getOwner() == owner) {
                // The in-flight packet ends without onOvertime or onCompletion. Its pending
                // timeout is removed so it cannot fire for the next packet.
                handler.removeCallbacks(timeoutTask);
                current = null;
                next();
            }
        });
    }

    /**
     * True while a packet waits for its answer or packets are queued.
     */
    public boolean isBusy() {
        return current != null || !queue.isEmpty();
    }

    private void next() {
        if (current != null || queue.isEmpty()) {
            return;
        }
        current = queue.poll();
        sendCount = 0;
        DataPacket packet = current;
        // onStart runs before the first send and may cancel this very packet. cancel's own next()
        // has then already moved on, so the check below stops here.
        if (packet.getOnStart() != null) {
            packet.getOnStart().run();
        }
        if (current != packet) {
            return;
        }
        send(packet);
    }

    private void send(DataPacket packet) {
        sendCount++;
        boolean sent;
        try {
            sent = packet.getEmitter().emit(packet.getCmd());
        } catch (Exception e) {
            AppLog.e("send failed: " + e);
            sent = false;
        }
        // emit may have ended or replaced the packet before returning, by a cancel or by an answer
        // through onResponse; nothing more is then done for it.
        if (current != packet) {
            return;
        }
        if (!sent) {
            // A failed send ends the packet at once as overtime, even when retries remain.
            finish(packet, null, false);
        } else if (packet.getReceiver() == null) {
            finish(packet, null, true);
        } else {
            handler.postDelayed(timeoutTask, packet.getTimeout());
        }
    }

    private void onTimeout() {
        DataPacket packet = current;
        if (packet == null) {
            return;
        }
        // With retry count 3, sends 1 to 3 time out and are repeated. The timeout of the fourth
        // send (sendCount 4) reports overtime, so there are four sends in all.
        if (sendCount <= packet.getRetryCount()) {
            send(packet);
        } else {
            finish(packet, null, false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotifyDataEvent(NotifyDataEvent event) {
        if (event == null || event.isException() || event.getData() == null) {
            return;
        }
        onResponse(event.getData());
    }

    /**
     * Offers one answer from the device to the packet in flight; true when it ended the packet.
     */
    public boolean onResponse(String data) {
        DataPacket packet = current;
        // Answers that arrive with nothing in flight, or for a packet that expects none, are
        // ignored.
        if (packet == null || packet.getReceiver() == null) {
            return false;
        }
        ResponseMsg msg = new ResponseMsg(data);
        ICmd cmd = packet.getCmd();
        // The refusal check comes before the matching rule, so an exception reply or an AT error
        // ends the packet even when the rule would reject it.
        if ((cmd instanceof ModBusCmd && ((ModBusCmd) cmd).isRefusedBy(msg))
                || (cmd instanceof AtStringCmd && ((AtStringCmd) cmd).isError(msg))) {
            finishRefused(packet, msg);
            return true;
        }
        boolean matched;
        try {
            if (packet.getMatchingRule() != null) {
                matched = packet.getMatchingRule().match(msg, packet);
            } else if (cmd instanceof ModBusCmd) {
                matched = ((ModBusCmd) cmd).accepts(msg);
            } else if (cmd instanceof AtStringCmd) {
                matched = ((AtStringCmd) cmd).accepts(msg);
            } else {
                matched = true;
            }
        } catch (RuntimeException e) {
            // A rule or check that throws counts as no match, and the wait goes on.
            matched = false;
        }
        if (!matched) {
            return false;
        }
        // The CRC is checked only after a match, so a frame the rule rejects is never logged as
        // having a bad CRC.
        if (cmd instanceof ModBusCmd && !msg.isCrcValid()) {
            AppLog.e("answer dropped, bad CRC: " + data);
            return false;
        }
        finish(packet, msg, true);
        return true;
    }

    private void finishRefused(DataPacket packet, ResponseMsg msg) {
        handler.removeCallbacks(timeoutTask);
        // current is cleared before the callback. A packet the receiver enqueues is therefore sent
        // at once, ahead of this packet's onCompletion.
        current = null;
        try {
            packet.getReceiver().onRefused(packet, msg);
        } finally {
            complete(packet);
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void finish(DataPacket packet, ResponseMsg msg, boolean success) {
        handler.removeCallbacks(timeoutTask);
        current = null;
        try {
            // A successful answer reaches only IResult receivers; a plain IReceive hears nothing
            // on success.
            IReceive receiver = packet.getReceiver();
            if (receiver != null) {
                if (!success) {
                    receiver.onOvertime(packet);
                } else if (msg != null && receiver instanceof IReceive.IResult) {
                    IReceive.IResult result = (IReceive.IResult) receiver;
                    Object mapped;
                    try {
                        mapped = result.map(msg);
                    } catch (RuntimeException e) {
                        AppLog.e("answer not readable: " + e);
                        receiver.onOvertime(packet);
                        return;
                    }
                    result.onReceive(mapped);
                }
            }
        } finally {
            complete(packet);
        }
    }

    /**
     * next() sits in finally so the queue keeps moving when onCompletion or a receiver callback
     * throws; the exception still propagates.
     */
    private void complete(DataPacket packet) {
        try {
            if (packet.getOnCompletion() != null) {
                packet.getOnCompletion().run();
            }
        } finally {
            next();
        }
    }
}
