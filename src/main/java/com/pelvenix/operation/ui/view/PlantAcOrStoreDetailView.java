/*
 * Callbacks for three plant detail requests: device energy view info, store plant energy detail
 * and plant home detail. Each has a Start, a Success and a Failed; Success receives only the
 * response's nested DataBean, and Failed receives an error string.
 */
package com.pelvenix.operation.ui.view;

import com.pelvenix.operation.api.response.GetDeviceEnergyViewInfoResponse;
import com.pelvenix.operation.api.response.GetPlantHomeDetailResponse;
import com.pelvenix.operation.api.response.GetStorePlantEnergyDetailResponse;

public interface PlantAcOrStoreDetailView extends IView {



    void getDeviceEnergyViewInfoStart();
    void getDeviceEnergyViewInfoSuccess(GetDeviceEnergyViewInfoResponse.DataBean data);
    void getDeviceEnergyViewInfoFailed(String error);

    void getStorePlantEnergyDetailStart();
    void getStorePlantEnergyDetailSuccess(GetStorePlantEnergyDetailResponse.DataBean data);
    void getStorePlantEnergyDetailFailed(String error);


    void getPlantHomeDetailStart();
    void getPlantHomeDetailSuccess(GetPlantHomeDetailResponse.DataBean data);
    void getPlantHomeDetailFailed(String error);

}
