/*
 * Declares the maintenance commands and lookups a presenter offers on top of BasePresenter. Being
 * package-private, it is visible only within this package.
 */
package com.norverio.connection.net.presenter;

import com.norverio.connection.wifi.udpApi.present.BasePresenter;

interface NetDeviceOpeartionPresenter extends BasePresenter {

    void deviceTimingShutdown(String user_uid,String token, String sn ,String ap_shutdown_time );

    /**
     * Shares the ap_shutdown_time parameter name, but NetDeviceMaintainPresenter takes this value
     * as the on/off status.
     */
    void deviceOnOff(String user_uid,String token, String sn ,String ap_shutdown_time );

    void deviceReset(String user_uid,String token, String sn  );

    void cleanPower(String user_uid,String token, String sn  );

    void clearHistoryRecord(String user_uid,String token, String sn  );

    void cleanData(String user_uid,String token, String sn  );

    void findAssertInfo(String user_uid,String token, String sn);

    void getTimeInterval();
}
