/*
 * Callbacks for loading plants, where each success call delivers a single plant view model and
 * failure delivers the Throwable.
 */
package com.pelvenix.operation.ui.view;

import com.pelvenix.operation.ui.viewmodel.PlantViewModel;

public interface IPlantListView extends IView {

    void getPlantsStarted();

    void getSinglePlantsSuccess(PlantViewModel single);

    void getPlantsFailed(Throwable e);
}
