/*
 * Callbacks MessageQueue makes for a packet: onOvertime for a plain failure, onRefused for a
 * refusal, and, for IResult receivers, map followed by onReceive.
 */
package com.norverio.connection.message.core;

/**
 * What a sender hears back for one DataPacket. All calls come on the main thread.
 */
public interface IReceive {

    /**
     * No accepted answer came in time (or the command could not be sent).
     */
    void onOvertime(DataPacket dataPacket);

    /**
     * The device refused the command (a Modbus exception reply). By default this counts as no
     * answer.
     */
    default void onRefused(DataPacket dataPacket, ResponseMsg responseMsg) {
        // A receiver that treats refusal like a timeout needs only onOvertime; UpgradeHelper
        // relies on this, so a refused frame fails the upgrade.
        onOvertime(dataPacket);
    }

    /**
     * Turns the accepted answer into T (off nothing but the answer) and hands it on. An exception
     * thrown by map counts as no answer.
     */
    interface IResult<T> extends IReceive {
        T map(ResponseMsg responseMsg);

        void onReceive(T data);
    }

    /**
     * Hands on the answer as it came.
     */
    interface ResponseMsgResult extends IResult<ResponseMsg> {
        @Override
        default ResponseMsg map(ResponseMsg responseMsg) {
            return responseMsg;
        }
    }
}
