package com.norverio.connection.message.core;

/**
 * Puts a command on a link.
 */
public interface IEmitter {

    /**
     * False when the command could not be sent, so no answer can come.
     */
    boolean emit(ICmd cmd);
}
