/*
 * Data-free signal type made up of only a public constructor.
 */
package com.pelvenix.operation.event;

public class ScreenShotEvent {
    public ScreenShotEvent() {
    }
}
