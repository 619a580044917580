/*
 * Callbacks for the proxy plant creation flow, split into three nested fragment interfaces that
 * each extend AbstractView. The first receives province, city and area lists, all of the same
 * Provinces_area type, plus a device or plant type check. The second and third each report
 * registration success or a failure message. The outer interface declares no methods of its own.
 */
package com.pelvenix.operation.ui.view;

import com.pelvenix.operation.api.bean.CheckInverterDeviceSnBean;
import com.pelvenix.operation.api.response.GetProvincesListResponse;

import java.util.List;

public interface IProxyCreatePlantView extends AbstractView {

    /**
     * Nested interfaces do not inherit from the outer one, so each fragment implements only the
     * interface it needs.
     */
    interface ProxyCreatePlantFragmentOneView extends AbstractView {
        void getProvincesSuccess(List<GetProvincesListResponse.Provinces_area> result);
        void getAreasListSuccess(List<GetProvincesListResponse.Provinces_area> result);
        void getCitysListSuccess(List<GetProvincesListResponse.Provinces_area> result);
        void getDeviceOrPlantTypeInfo(CheckInverterDeviceSnBean plantTypeInfoBean);
    }

    interface ProxyCreatePlantFragmentTwoView extends AbstractView {
        void registerPlantSuccess();

        void registerPlantFailed(String erromsg);
    }

    interface ProxyCreatePlantFragmentThreeView extends AbstractView {
        void registerPlantSuccess();
        void registerPlantFailed(String erromsg);
    }
}
