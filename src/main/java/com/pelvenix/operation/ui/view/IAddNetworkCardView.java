/*
 * Callback contract for the screen that adds a network card. The outer interface has one next-step
 * callback, and two nested interfaces split the requests by module type. The GPRS interface covers
 * three requests: a serial check, a serial plus device check, and a save. Each has a start, a
 * failure and a success that carries the whole response. The 4G interface covers only the CCID
 * check, and no failure callback carries a message.
 */
package com.pelvenix.operation.ui.view;

import com.pelvenix.operation.api.response.GetCheckCcidResponse;
import com.pelvenix.operation.api.response.GetCheckDeviceModuleResponse;
import com.pelvenix.operation.api.response.GetCheckSNResponse;
import com.pelvenix.operation.api.response.GetSaveDeviceModuleResponse;

public interface IAddNetworkCardView extends IView {
    //GPRS下一步
    void nextSaveDeviceModule();

    /*****GPRS开始******/
    interface IAddCardSnGprsView{
        //获取检查sn或ccid的是否存在
        void getCheckSnStarted();
        void getCheckSnFailed();
        void getCheckSnSuccess(GetCheckSNResponse getCheckSNResponse);
        //获取GPRS检查sn和imei号是否存在
        void getCheckDeviceModuleStarted();
        void getCheckDeviceModuleFailed();
        void getCheckDeviceModuleSuccess(GetCheckDeviceModuleResponse getCheckDeviceModuleResponse);
        //获取GPRS保存
        void getSaveDeviceModuleStarted();
        void getSaveDeviceModuleFailed();
        void getSaveDeviceModuleSuccess(GetSaveDeviceModuleResponse getSaveDeviceModuleResponse);
    }
    /*****GPRS结束******/

    /*****4G开始******/
    interface IAddCardCcidView{
        //获取4G检查ccid是否存在
        void getCheckCcidStarted();
        void getCheckCcidFailed();
        void getCheckCcidSuccess(GetCheckCcidResponse getCheckCcidResponse);
    }
    /*****4G结束******/
}
