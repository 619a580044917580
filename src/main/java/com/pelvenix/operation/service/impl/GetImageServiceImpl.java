/*
 * Fetches picture URL lists, the unread notice and alarm state, device token binding and avatar
 * updates, each through one blocking Retrofit execute() call on the JsonHttpClient singleton. The
 * three picture methods turn a markup string of <a:string> elements into a plain URL list. Methods
 * that read AuthManager's current user dereference it at once, so a user must be logged in before
 * they are called.
 */
package com.pelvenix.operation.service.impl;

import android.text.TextUtils;

import com.pelvenix.operation.api.JsonHttpClient;
import com.pelvenix.operation.api.response.GetDealarPicResponse;
import com.pelvenix.operation.api.response.GetNotReadNoticeCountResponse;
import com.pelvenix.operation.api.response.GetPictureUrlResponse;
import com.pelvenix.operation.api.response.UpdateHeadImgResponse;
import com.pelvenix.operation.manager.AuthManager;
import com.pelvenix.operation.model.User;
import com.pelvenix.operation.service.IImageService;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class GetImageServiceImpl implements IImageService {
  @Override public List<String> getSplashImageUrl(String language) throws Exception {
    Response<GetPictureUrlResponse> response =
        JsonHttpClient.getInstence().getJsonApiService().getStartPictures(language).execute();

    List<String> list = new ArrayList<String>();
    // The data holds the URLs wrapped in <a:string> elements
    String[] strings = response.body().getData().split("</a:string>");
    if (strings != null) {
      for (int i = 0; i < strings.length; i++) {
        list.add(strings[i].replaceAll("<a:string>", ""));
      }
    }
    return list;
  }


  @Override public List<String> getLoginImageUrl(String language) throws Exception {
    Response<GetPictureUrlResponse> response =
        JsonHttpClient.getInstence().getJsonApiService().getLoginADPictures(language).execute();

    List<String> list = new ArrayList<String>();
    // The data holds the URLs wrapped in <a:string> elements
    String[] strings = response.body().getData().split("</a:string>");
    if (strings != null) {
      for (int i = 0; i < strings.length; i++) {
        list.add(strings[i].replaceAll("<a:string>", ""));
      }
    }
    return list;
  }


  @Override public List<String> getDealerADImageUrl(String language) throws Exception {
    User user = AuthManager.getInstance().getUser();
    // The user UID fills both of the first two request parameters.
    Response<GetDealarPicResponse> response = JsonHttpClient.getInstence()
        .getJsonApiService()
        .getDealerADPictures(user.getUserUid(), user.getUserUid(), language)
        .execute();

    List<String> list = new ArrayList<String>();
    // The data holds the URLs wrapped in <a:string> elements
    String[] strings = response.body().getData().split("<a:string>");
    for (int i = 0; i < strings.length; i++) {
      if (!TextUtils.isEmpty(strings[i])) {
        list.add(strings[i].replace("</a:string>", ""));
      }
    }
    return list;
  }

  @Override
  public JsonObject bindingDeviceToken(String deviceToken, String uId, String token) throws Exception {
    // Returns the raw JSON body, which Retrofit leaves null when the HTTP status is not
    // successful.
    return JsonHttpClient.getInstence()
            .getJsonApiService()
            .bindingDeviceToken(deviceToken, uId, token)
            .execute()
            .body();
  }


  /**
   * True only for a count above zero; the token goes before the user UID in this request.
   */
  @Override public boolean getNotReadNoticeCount() throws IOException {

    GetNotReadNoticeCountResponse getNotReadNoticeCountResponse = JsonHttpClient.getInstence()
        .getJsonApiOperationService()
        .getNotReadNoticeCount(AuthManager.getInstance().getUser().getToken(),
            AuthManager.getInstance().getUser().getUserUid())
        .execute()
        .body();

    return getNotReadNoticeCountResponse.getCount() > 0;
  }

  @Override public JsonObject getNotReadAlarm(String token, String userUid,
      String stationIds, String language) throws IOException {

    JsonObject jsonObject = JsonHttpClient.getInstence()
        .getJsonApiOperationService()
        .getNotReadAlarm(token, userUid, stationIds, language)
        .execute()
        .body();

    return jsonObject;
  }



  @Override public Boolean updateHeadImg(String head) throws IOException {

    UpdateHeadImgResponse updateHeadImgResponse = JsonHttpClient.getInstence()
        .getJsonApiOperationService()
        .updateHeadImg(AuthManager.getInstance().getUser().getUserUid(), AuthManager.getInstance().getUser().getToken(), head)
        .execute()
        .body();
    // A missing body or any error code other than "0" reports failure.
    if (null == updateHeadImgResponse || !"0".equals(updateHeadImgResponse.getErrorCode())) {
      return false;
    }

    return true;
  }
}
