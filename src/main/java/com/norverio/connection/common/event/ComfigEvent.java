/*
 * Declares no fields or methods, so an instance carries only its type.
 */
package com.norverio.connection.common.event;

public class ComfigEvent {
}
