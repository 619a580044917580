package com.norverio.connection.message.core;

/**
 * A command for a device: its text form and the bytes that go on the air.
 */
public interface ICmd {

    /**
     * The command as text: the AT text, or the hex of a binary frame.
     */
    String stringData();

    /**
     * The bytes sent.
     */
    byte[] byteData();
}
