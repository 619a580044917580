/*
 * Callbacks for the plant map: loading and searching plants, each with a result and a Throwable
 * failure, plus a request to move to a latitude and longitude. Only loading has a start callback.
 */
package com.pelvenix.operation.ui.view;

import com.pelvenix.operation.ui.viewmodel.Plant_javaViewModel;

public interface IPlantMapView extends IView {

    void getPlantsStarted();

    void getPlantsSuccess(Plant_javaViewModel result);

    void getPlantsFailed(Throwable e);

    void moveToPosition(double lat, double lon);

    void searchPlantSuccess(Plant_javaViewModel result);

    void searchPlantFailed(Throwable e);
}
