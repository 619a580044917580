/*
 * Callbacks for loading plant events: success delivers a list of event view models, and failure
 * delivers the Throwable.
 */
package com.pelvenix.operation.ui.view;

import com.pelvenix.operation.ui.viewmodel.PlantEventViewModel;

import java.util.List;

public interface IPlantEventView extends IView {
    void getPlantEventsStarted();

    void getPlantEventsSuccess(List<PlantEventViewModel> alarms);

    void getPlantEventsFailed(Throwable e);
}
