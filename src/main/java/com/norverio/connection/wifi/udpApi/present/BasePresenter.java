/*
 * Base presenter contract whose single method, unsubcrible, tears down the presenter's work.
 */
package com.norverio.connection.wifi.udpApi.present;

public interface BasePresenter {

    void unsubcrible();

}
