/*
 * Declares calls for image URL lists, head image update, device token binding and unread notice
 * and alarm checks. Each call throws a checked exception that the caller must handle.
 */
package com.pelvenix.operation.service;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.List;

public interface IImageService {
    List<String> getSplashImageUrl(String token) throws Exception;

    /**
     * Returns a raw List, unlike the List<String> of the other URL methods.
     */
    List getLoginImageUrl(String token)  throws Exception;

    List<String> getDealerADImageUrl(String token) throws Exception;


    Boolean updateHeadImg(String token) throws IOException;

    JsonObject bindingDeviceToken(String token,String alarmToken,String userId)throws Exception;

    boolean getNotReadNoticeCount() throws IOException;

    JsonObject getNotReadAlarm(String userId, String plantId, String deviceSn, String alarmFlag) throws IOException;


}
