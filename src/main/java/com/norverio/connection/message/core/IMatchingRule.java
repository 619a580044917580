/*
 * Overrides the command's own answer check; exceptions count as no match.
 */
package com.norverio.connection.message.core;

/**
 * Decides whether an answer from the device belongs to the packet waiting for it.
 */
public interface IMatchingRule {
    boolean match(ResponseMsg data, DataPacket cmd);
}
