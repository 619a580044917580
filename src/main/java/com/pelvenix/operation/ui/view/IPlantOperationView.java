/*
 * Callbacks for deleting and sharing a plant, each with a start, a success and a Throwable
 * failure, plus updatePlant, which passes a plant model. Delete success hands back the deleted
 * plant; share success passes a message.
 */
package com.pelvenix.operation.ui.view;

import com.pelvenix.operation.model.Plant_java;

public interface IPlantOperationView extends IView {

    void deletePlantStarted();

    void deletePlantSuccess(Plant_java plant_java);

    void deletePlantFailed(Throwable e);

    void updatePlant(Plant_java plant_java);

    void sharePlantStarted();

    void sharePlantSuccess(String message);

    void sharePlantFailed(Throwable e);
}
