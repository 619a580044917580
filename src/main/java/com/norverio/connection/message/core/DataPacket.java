/*
 * Gathers a command, an emitter and optional handlers through setters that return this, so a
 * request is built in one chained expression. enqueue checks that command and emitter are set and
 * hands the packet to the MessageQueue singleton, which reads the settings back through the
 * getters. onStart and onCompletion are readable only inside this package, so only the queue runs
 * them.
 */
package com.norverio.connection.message.core;

/**
 * One request to a device and what to do with its answer, built in a chain and queued with
 * enqueue():
 * <pre>
 * MessageUtils.message(this).cmd(AtStringCmd.create("0AT+SINFO?"))
 *         .matchingRule((data, cmd) -> data.getData().startsWith("0JSON="))
 *         .emitter(EmitterEnum.BLU_FI_EMITTER)
 *         .receiver(...).enqueue();
 * </pre>
 * Packets go out one at a time (MessageQueue). Without a receiver the command is only sent. Without
 * a matching rule a Modbus command takes its own normal answer and an AT command any AT text on
 * its channel. onStart runs just before sending, onCompletion after the packet ends either way.
 */
public class DataPacket {

    /**
     * 15 000 ms, used unless timeout() is called.
     */
    public static final long DEFAULT_TIMEOUT = 15000L;

    /**
     * Fixed at creation; it is the key MessageUtils hands to the queue when the owner is
     * destroyed.
     */
    private final Object owner;
    private ICmd cmd;
    private IEmitter emitter;
    private IMatchingRule matchingRule;
    private IReceive receiver;
    private Runnable onStart;
    private Runnable onCompletion;
    private long timeout = DEFAULT_TIMEOUT;
    /**
     * Zero by default, so a packet without an answer is sent once only.
     */
    private int retryCount;

    public DataPacket(Object owner) {
        this.owner = owner;
    }

    public DataPacket cmd(ICmd cmd) {
        this.cmd = cmd;
        return this;
    }

    public DataPacket emitter(IEmitter emitter) {
        this.emitter = emitter;
        return this;
    }

    public DataPacket matchingRule(IMatchingRule matchingRule) {
        this.matchingRule = matchingRule;
        return this;
    }

    public DataPacket receiver(IReceive receiver) {
        this.receiver = receiver;
        return this;
    }

    public DataPacket onStart(Runnable onStart) {
        this.onStart = onStart;
        return this;
    }

    public DataPacket onCompletion(Runnable onCompletion) {
        this.onCompletion = onCompletion;
        return this;
    }

    /**
     * How long to wait for the answer, in ms (default 15 s).
     */
    public DataPacket timeout(long timeout) {
        this.timeout = timeout;
        return this;
    }

    /**
     * How many times to send again when no answer comes (default 0).
     */
    public DataPacket retry(int retryCount) {
        // Negative counts are stored as 0.
        this.retryCount = Math.max(0, retryCount);
        return this;
    }

    /**
     * Queues the packet; it is sent when the ones before it have ended.
     */
    public void enqueue() {
        // Command and emitter are required; receiver, matching rule and handlers may stay null.
        if (cmd == null) {
            throw new IllegalStateException("no command");
        }
        if (emitter == null) {
            throw new IllegalStateException("no emitter");
        }
        // Hands this same object to the shared queue, so changing it afterwards changes what the
        // queue sees.
        MessageQueue.getInstance().enqueue(this);
    }

    public Object getOwner() {
        return owner;
    }

    public ICmd getCmd() {
        return cmd;
    }

    public IEmitter getEmitter() {
        return emitter;
    }

    public IMatchingRule getMatchingRule() {
        return matchingRule;
    }

    public IReceive getReceiver() {
        return receiver;
    }

    /**
     * Package-private: only the queue in this package runs the handler.
     */
    Runnable getOnStart() {
        return onStart;
    }

    Runnable getOnCompletion() {
        return onCompletion;
    }

    public long getTimeout() {
        return timeout;
    }

    public int getRetryCount() {
        return retryCount;
    }
}
