/*
 * Checks that a route status event built from a whole hex reply frame hands out the four hex
 * digits of its status word, both when the frame is zero-padded and when it is not.
 */
package com.norverio.connection.wifi;

import static org.junit.Assert.assertEquals;

import com.norverio.connection.wifi.event.WifiRouterEvent;

import org.junit.Test;

/**
 * Wi-Fi (UDP) replies come as whole hex frames; the route status event hands its subscribers the
 * status word, as the main screens read it.
 */
public class WifiReplyParsingTest {

    @Test
    public void routeEventCarriesTheStatusWord() {
        // 01 03 02 0000 + CRC, padded with zeros as WifiService reads a 256-byte buffer.
        assertEquals("0000", new WifiRouterEvent("0103020000B8440000000000").getData());
        // With no padding the frame ends right after its CRC, and the status word is still the two
        // bytes after the three header bytes.
        assertEquals("0001", new WifiRouterEvent("01030200017984").getData());
    }
}
