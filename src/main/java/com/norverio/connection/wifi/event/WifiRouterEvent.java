/*
 * Reduces a route status reply to its register value when it is built, so subscribers get the
 * status word without parsing the frame themselves.
 */
package com.norverio.connection.wifi.event;

/**
 * Reply to the route status read (UDP_GRID_ROUTE / UDP_GRID_ROUTE_INIT, one register at 0x81CE),
 * posted by WifiDataController with the whole reply frame. Its subscribers read getData() as the
 * status word itself ("0000" = a route is configured), as the refresh path does with
 * substring(6, 10), so the register value is taken out of the frame here.
 */
public class WifiRouterEvent {
    private String data;

    public WifiRouterEvent(String content) {
        // Frame: address(2) function(2) byte count(2) value(4) ... as hex characters.
        if (content != null && content.length() >= 10) {
            data = content.substring(6, 10);
        } else {
            // A null or shorter reply is kept whole, so getData() then returns the raw text or
            // null instead of a four-character word.
            data = content;
        }
    }

    public String getData() {
        return data;
    }
}
