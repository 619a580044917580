/*
 * Declares account and plant registration calls: password, demo and SMS login, password retrieval,
 * feedback, user and email edits, nickname update and default store price info. It also covers
 * plant registration, plant update and findAuCitys. The account calls block and throw, while the
 * plant calls return Observables for the caller to subscribe to.
 */
package com.pelvenix.operation.service;

import com.pelvenix.operation.api.bean.RegisterPlant;
import com.pelvenix.operation.api.response.DefaultResponse;
import com.pelvenix.operation.api.response.FindAuCitysResponse;
import com.pelvenix.operation.api.response.GetDefaultStorePriceInfoResponse;
import com.pelvenix.operation.api.response.RegisterPlantJsonObject;
import com.pelvenix.operation.expcetion.EditUserException;
import com.google.gson.JsonObject;

import java.io.IOException;

import retrofit2.Response;

import rx.Observable;

public interface IOauthService {

    String login(String name, String password) throws IOException;

    String loginByDemo() throws IOException;

    String loginBySms(String token, String phone, String verifyCode) throws IOException;

    String opRetrievePwd(String account, String oldPwd, String newPwd, String email, String type, String lang)
            throws IOException;

    Boolean userFeedback(String emailContent,String imgUrl)throws Exception;


    /**
     * editUser2 and editUserEmail also declare EditUserException, so callers must handle it apart
     * from IOException.
     */
    Boolean editUser2(String userId, String name, String nickName, String country) throws IOException, EditUserException;

    Boolean editUserEmail(String editUserID, String name, String code, String userCode)
            throws IOException, EditUserException;

    /**
     * Returns the raw retrofit Response, so the caller sees the HTTP status and must read the
     * JsonObject body itself.
     */
    Response<JsonObject> updateNickName(String userId, String nickName, String token) throws IOException;


    GetDefaultStorePriceInfoResponse getDefaultStorePriceInfo() throws IOException;

    Observable<RegisterPlantJsonObject> registerPlant(RegisterPlant registerPlant);

    Observable<DefaultResponse> updatePlant(RegisterPlant registerPlant);

    Observable<FindAuCitysResponse> findAuCitys(String plantId);
}
