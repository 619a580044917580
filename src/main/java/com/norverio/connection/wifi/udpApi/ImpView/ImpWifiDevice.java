/*
 * Callbacks the UDP presenter uses to report the start and outcome of a send to a view.
 */
package com.norverio.connection.wifi.udpApi.ImpView;

public interface ImpWifiDevice {

    void sendUDPInstructionsSucccess(String dataType, String msg);
    void UdpSendStart();
    void sendUDPInstructionsFaild(String message);

}
