/*
 * Callbacks for a plant's inverter list: loading, deleting and adding inverters, each with a
 * start, a success and a failure carrying the Throwable. Further callbacks deliver the plant's
 * device serial numbers and a device or plant type check. The interface also exposes a getter, so
 * the caller can read a value back from the screen instead of only pushing results to it.
 */
package com.pelvenix.operation.ui.view;

import com.pelvenix.operation.api.bean.CheckInverterDeviceSnBean;
import com.pelvenix.operation.ui.viewmodel.InverterViewModel;

import java.util.ArrayList;
import java.util.List;

public interface IInverterListView extends AbstractView {

    void getInvertersSuccess(List<InverterViewModel> list);

    void getInvertersStarted();

    void getInvertersFailed(Throwable e);

    /**
     * Delete success hands back the affected view model rather than a flag.
     */
    void deleteInverterSuccess(InverterViewModel inverterViewModel);

    void deleteInverterStarted();

    void deleteInverterFailed(Throwable e);

    void addInverterSuccess();

    void addInverterStarted();

    void addInverterFailed(Throwable e);

    /**
     * The parameter is the concrete ArrayList type, not List, so callers must pass an ArrayList.
     */
    void getPlantDeviceSnSuccess(ArrayList<String> plantSnList);

    void getDeviceOrPlantTypeInfo(CheckInverterDeviceSnBean plantTypeInfoBean);

    String getPlantName();//获取显示的电站名称
}
