/*
 * Declares a pair of methods for reading the favorite plant and a start, success and failure trio
 * for setting it.
 */
package com.pelvenix.operation.api.Impview;

import com.pelvenix.operation.ui.viewmodel.Plant_javaViewModel;

public interface ImpFavoritePlant {
    void getFavoritePlant(Plant_javaViewModel plant_javaViewModel);

    void getFavoritePlantField(Throwable t);


    void startSetFavoritePlant();

    void setFavoritePlant(String result);

    /**
     * Unlike the read failure method, this one also receives the plant id along with the
     * Throwable.
     */
    void setFavoritePlantField(Throwable t,String plantId);
}
