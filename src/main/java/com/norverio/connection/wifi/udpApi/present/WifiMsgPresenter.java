/*
 * Presenter contract for sending UDP instructions, and for a device call that takes two strings.
 */
package com.norverio.connection.wifi.udpApi.present;

public interface WifiMsgPresenter extends BasePresenter {
    void getUDPDevice2(String dataType,String msg);
    void sendUDPInstructions(String dataType, String msg);
}
