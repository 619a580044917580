/*
 * Callbacks for plant search: a search request with a start, a result and a Throwable failure,
 * plus loads of 4b plants, a city list and shared plants, and a no-argument resetPage. The
 * shared-plants request has no failure callback.
 */
package com.pelvenix.operation.ui.view;

import com.pelvenix.operation.api.bean.SharePlantListBean;
import com.pelvenix.operation.model.PlantCityBean;
import com.pelvenix.operation.ui.viewmodel.Plant_javaViewModel;

import java.util.List;

public interface ISearchPlantView extends IView {

    void searchPlantsStarted();

    void searchPlantsSuccess(Plant_javaViewModel result);

    void searchPlantsFailed(Throwable e);

    void resetPage();

    void getPlants4bSuccess(Plant_javaViewModel result);

    void getPlants4bFaild(Throwable e);

    void getPlantCityList(List<PlantCityBean> cities);

    void getPlantCityListFaild(Throwable e);

    void getSharePlantsSuccess(SharePlantListBean sharePlants);
}
