package com.pelvenix.operation.api;

import com.pelvenix.operation.api.response.LoginResponse;
import com.google.gson.JsonObject;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Login and account-binding endpoints. Every call is form-encoded, so arguments travel in the POST
 * body rather than the query string. The third-party calls thirdLogin and thirdBindphone take no
 * passKey or token, because they run before a session exists. bindSocialAccount and
 * unbindSocialAccount do carry both, and act on the account already logged in.
 */
public interface JsonApiLoginService {

    /**
     * 第三方登录
     *
     * @param type           第三方类型
     * @param identification 设备标识
     * @param headImg        第三方登陆头像
     * @param name           第三方登陆昵称
     * @return
     */
    @FormUrlEncoded
    @POST("opThird/thirdLogin")
    Observable<LoginResponse> thirdLogin(@Field("type") String type, @Field("identification") String identification, @Field("headImg") String headImg, @Field("name") String name);


    /**
     * 修改手机号
     *
     * @param passKey
     * @param token
     * @param phone
     * @param countyCode 区号
     * @return
     */
    @FormUrlEncoded
    @POST("oppersonal/updatePhone ")
    Observable<JsonObject> updatePhone(@Field("passKey") String passKey, @Field("token") String token, @Field("phone") String phone, @Field("countyCode") String countyCode);

    /**
     * 第三方帐号绑定手机号
     *
     * @param type       第三方类型
     * @param identification     第三方登陆唯一标识符号
     * @param headImg    第三方登陆头像
     * @param name       第三方登陆昵称
     * @param phone      第三方登陆手机号
     * @param code       验证码
     * @param countyCode 区号
     * @return
     */
    @FormUrlEncoded
    @POST("opThird/thirdBindphone")
    Observable<LoginResponse> thirdBindphone(@Field("type") String type, @Field("identification") String identification, @Field("headImg") String headImg,
                                             @Field("name") String name, @Field("phone") String phone, @Field("code") String code,
                                             @Field("countyCode") String countyCode);



    /**
     * 手机登录验证验证码是否正确
     *
     * @param passKey
     * @param token
     * @param phone
     * @param code 验证码
     * @return
     */
    @FormUrlEncoded
    @POST("oppersonal/checkPhoneValid ")
    Observable<JsonObject> checkPhoneValid(@Field("passKey") String passKey, @Field("token") String token, @Field("phone") String phone, @Field("code") String code);

    /**
     * 关联第三方帐号
     * @param passKey
     * @param token
     * @param type     第三方类型
     * @param identification     第三方登陆唯一标识符号
     * @param headImg    第三方登陆头像
     * @param name       第三方登陆昵称
     * @return
     */
    @FormUrlEncoded
    @POST("opThird/bindSocialAccount ")
    Observable<LoginResponse> bindSocialAccount(@Field("passKey") String passKey, @Field("token") String token, @Field("type") String type, @Field("identification") String identification, @Field("headImg") String headImg, @Field("name") String name);


    /**
     * 解除关联第三方帐号
     * @param passKey
     * @param token
     * @param type     第三方类型
     * @return
     */
    @FormUrlEncoded
    @POST("opThird/unbindSocialAccount ")
    Observable<LoginResponse> unbindSocialAccount(@Field("passKey") String passKey, @Field("token") String token, @Field("type") String type);


    /**
     * This path has no service prefix and its form field names follow the OAuth2 token exchange.
     * It is meant for a Retrofit instance whose base URL is the third-party token host, not this
     * app's server. The Java parameter authorizationCode fills the "grant_type" field. Note that
     * several paths in this interface end with a space, such as "oppersonal/updatePhone ".
     * Retrofit resolves that character into the request URL, so changing it changes the URL that
     * is called.
     */
    @FormUrlEncoded
    @POST("access_token")
    Observable<JsonObject> weichatToken(@Field("appid") String appid, @Field("secret") String secret, @Field("code") String code, @Field("grant_type") String authorizationCode);

}
