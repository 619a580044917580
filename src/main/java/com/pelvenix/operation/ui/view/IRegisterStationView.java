/*
 * Callbacks for registering a station, split into two nested interfaces that a screen implements
 * separately. Areas loads provinces, cities and areas, each with a start, a failure with a
 * message, and a list success, and all three lists share the Provinces_area type. Plant covers
 * registering and updating.
 */
package com.pelvenix.operation.ui.view;

import com.pelvenix.operation.api.response.GetProvincesListResponse;

import java.util.List;

public interface IRegisterStationView extends IView {
    public interface Areas {
        //获取省
        void getProvincesStart();
        void getProvincesFail(String erromsg);
        void getProvincesSuccess(List<GetProvincesListResponse.Provinces_area> result);

        //获取市
        void getCitysListStart();
        void getCitysListFail(String erromsg);
        void getCitysListSuccess(List<GetProvincesListResponse.Provinces_area> result);

        //获取区
        void getAreasListStart();
        void getAreasListFail(String erromsg);
        void getAreasListSuccess(List<GetProvincesListResponse.Provinces_area> result);

    }
    public interface Plant {
        void registerPlantStarted();
        void registerPlantFailed(String erromsg);
        void registerPlantSuccess();

        void updateSuccess();
        /**
         * Unlike the register failure, the update failure passes an int code rather than a
         * message.
         */
        void updateFailed(int code);  //0 作为空  1作为异常
    }
}
