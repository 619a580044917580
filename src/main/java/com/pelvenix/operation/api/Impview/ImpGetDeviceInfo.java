/*
 * Declares a start method, a JsonObject result with its Throwable partner, a token method and an
 * argument-less error method.
 */
package com.pelvenix.operation.api.Impview;

import com.google.gson.JsonObject;

public interface ImpGetDeviceInfo {

    void getDeviceStart();

    void getDeviceOrPlantTypeInfo(JsonObject result);

    void getDeviceOrPlantTypeInfoField(Throwable t);

    void getDeviceToken(String token);

    void error();
}
