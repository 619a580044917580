package com.pelvenix.operation.api.response;

/**
 * Answer of registering a plant; NetUtils.filterStatus checks its error code.
 */
public class RegisterPlantJsonObject extends DefaultResponse {
}
