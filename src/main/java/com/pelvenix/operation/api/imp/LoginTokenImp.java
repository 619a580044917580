/*
 * Presenter that runs the account HTTP calls (weichatToken exchange, third-party login, phone
 * binding, social account bind and unbind, phone update and phone validity check) and reports each
 * outcome to one ImpLoginToken view. Each public method follows the same pattern. It calls
 * getLoginTokenStart on the view, builds the request from the JsonHttpClient login service, runs
 * it on the IO scheduler, and delivers the result on the Android main thread. It then registers
 * the subscription through addSubscription from BasePresenterImpl. The two login paths (thirdLogin
 * and thirdBindphone) build a User from the response bean and store it in AuthManager on success,
 * and set the stored user to null on failure. Failure callbacks receive the Throwable for
 * transport errors and null for server-side rejections.
 */
package com.pelvenix.operation.api.imp;

import android.text.TextUtils;

import com.pelvenix.operation.api.Impview.ImpLoginToken;
import com.pelvenix.operation.api.JsonHttpClient;
import com.pelvenix.operation.api.presenter.LoginTokenPresenter;
import com.pelvenix.operation.api.response.LoginResponse;
import com.pelvenix.operation.base.ApiConstants;
import com.pelvenix.operation.manager.AuthManager;
import com.pelvenix.operation.model.User;
import com.google.gson.JsonObject;
import com.norverio.connection.wifi.udpApi.Imp.BasePresenterImpl;
import com.norverio.connection.widget.toast.ToastUtils;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Keeps no request state of its own; the only field is the view, and subscription lifetime is left
 * to the base presenter.
 */
public class LoginTokenImp extends BasePresenterImpl implements LoginTokenPresenter {

    /**
     * Receives every success and failure callback; because of observeOn, all of them run on the
     * main thread.
     */
    private ImpLoginToken impLoginToken;

    public LoginTokenImp(ImpLoginToken impLoginToken) {
        this.impLoginToken = impLoginToken;
    }


    /**
     * Unlike most methods here, the service is built from the caller-supplied url. The reply is
     * read as raw JSON text rather than a typed response.
     */
    @Override
    public void weichatToken(String url, String appid, String secret, String code, String grant_type) {
        impLoginToken.getLoginTokenStart();
        addSubscription(JsonHttpClient.getInstence().getJsonApiLoginService(url)
                .weichatToken(appid, secret, code, grant_type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonObject>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        impLoginToken.weichatTokenField(e);
                    }

                    @Override
                    public void onNext(JsonObject response) {
                        String jsonString = response.toString();
                        // Both checks are plain substring searches over the whole serialized
                        // object, so a match can come from any key or value. The "40029" test runs
                        // first: a reply containing both "40029" and "access_token" goes to
                        // weichatReqAgain.
                        if (!TextUtils.isEmpty(jsonString) && jsonString.contains("40029")) {
                            impLoginToken.weichatReqAgain();  //重新去请求
                        } else if (!TextUtils.isEmpty(jsonString) && jsonString.contains("access_token")) {
                            impLoginToken.weichatToken(response);  //请求token完成
                        } else {
                            // Neither marker was found; null tells the view this was a server
                            // reply it could not use, not a transport error.
                            impLoginToken.weichatTokenField(null);
                        }
                    }
                }));
    }


    /**
     * Like weichatToken, this targets the caller-supplied url; the reply is mapped to
     * LoginResponse.
     */
    @Override
    public void thirdLogin(String url, String thirdId, String thirdType, String thirdToken, String nickname) {
        impLoginToken.getLoginTokenStart();
        addSubscription(JsonHttpClient.getInstence().getJsonApiLoginService(url)
                .thirdLogin(thirdId, thirdType, thirdToken, nickname)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LoginResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        impLoginToken.thirdLoginField(e);
                    }

                    @Override
                    public void onNext(LoginResponse loginResponse) {

                        LoginResponse.BeanBean bean = loginResponse.getBean();
                        String token = loginResponse.getToken();
                        String meg = loginResponse.getErrorMsg();
                        String error_code = loginResponse.getErrorCode();

                        // This check runs before the bean is examined, and the early return means
                        // AuthManager is neither set nor cleared for this code.
                        if ("10008".equals(error_code)) {
                            impLoginToken.firstLoginCallback();
                            return;
                        }
                        // Success needs both a non-null bean and a non-empty userId; a bean with
                        // an empty userId is handled as a failure.
                        if (bean != null && !TextUtils.isEmpty(bean.getUserId())) {
                            User user = getUserModel(bean, token);
                            AuthManager.getInstance().setUser(user);
                            impLoginToken.thirdLogin(null);
                        } else {
                            // AuthManager is left holding no user, so a user stored by an earlier
                            // successful login does not survive a failed one.
                            AuthManager.getInstance().setUser(null);
                            if (!TextUtils.isEmpty(meg)) {
                                ToastUtils.showShort(meg);
                            }
                            impLoginToken.thirdLoginField(null);
                        }
                    }
                }));

    }


    /**
     * Always goes to ApiConstants.getBaseUrl() instead of a caller-given url. There is no "10008"
     * branch here, so any reply without a usable userId is treated as a failure.
     */
    @Override
    public void thirdBindphone(String userId, String userPwd, String type, String regionId, String oemCode, String platform, String thirdId) {
        impLoginToken.getLoginTokenStart();
        addSubscription(JsonHttpClient.getInstence().getJsonApiLoginService(ApiConstants.getBaseUrl())
                .thirdBindphone(userId, userPwd, type, regionId, oemCode, platform, thirdId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LoginResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        impLoginToken.thirdBindphoneField(e);
                    }

                    @Override
                    public void onNext(LoginResponse response) {
                        LoginResponse.BeanBean bean = response.getBean();
                        String token = response.getToken();
                        String meg = response.getErrorMsg();
                        String error_code = response.getErrorCode();
                        if (bean != null && !TextUtils.isEmpty(bean.getUserId())) {
                            User user = getUserModel(bean, token);
                            AuthManager.getInstance().setUser(user);
                            impLoginToken.thirdBindphone();
                        } else {
                            AuthManager.getInstance().setUser(null);
                            if (!TextUtils.isEmpty(meg)) {
                                ToastUtils.showShort(meg);
                            }
                            impLoginToken.thirdBindphoneField(null);
                            ToastUtils.showShort(meg);
                        }
                    }
                }));

    }

    /**
     * The url argument is sent as a request parameter to the service, while the service itself is
     * built on ApiConstants.getBaseUrl().
     */
    @Override
    public void bindSocialAccount(String url, String thirdId, String thirdType, String thirdToken, String deviceNumber, String serialNumber) {
        impLoginToken.getLoginTokenStart();
        addSubscription(JsonHttpClient.getInstence().getJsonApiLoginService(ApiConstants.getBaseUrl())
                .bindSocialAccount(url, thirdId, thirdType, thirdToken, deviceNumber, serialNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LoginResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        impLoginToken.bindSocialAccountField(e);
                    }

                    @Override
                    public void onNext(LoginResponse loginResponse) {
                        String errorCode = loginResponse.getErrorCode();
                        String errorMsg = loginResponse.getErrorMsg();
                        // Success requires an exact string match on "0" as the error code; any
                        // other code, including a missing message, takes the failure branch.
                        if (loginResponse != null && errorCode.equals("0")) {
                            // On success the response bean is handed to the view's
                            // unbindSocialAccount callback, the same callback the unbind request
                            // uses.
                            impLoginToken.unbindSocialAccount(loginResponse.getBean());
                        } else {
                            impLoginToken.bindSocialAccountField(null);
                            ToastUtils.showShort(errorMsg);
                        }
                    }
                }));
    }


    /**
     * Sends userId, type and unionId to the base-URL service and reports the response bean to the
     * view on success.
     */
    @Override
    public void unbindSocialAccount(String userId, String type, String unionId) {
        impLoginToken.getLoginTokenStart();
        addSubscription(JsonHttpClient.getInstence().getJsonApiLoginService(ApiConstants.getBaseUrl())
                .unbindSocialAccount(userId, type, unionId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LoginResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        impLoginToken.unbindSocialAccountField(e);
                    }

                    @Override
                    public void onNext(LoginResponse loginResponse) {
                        String error_code = loginResponse.getErrorCode();
                        String error_msg = loginResponse.getErrorMsg();
                        if (loginResponse != null && error_code.equals("0")) {
                            impLoginToken.unbindSocialAccount(loginResponse.getBean());
                        } else {
                            impLoginToken.unbindSocialAccountField(null);
                            ToastUtils.showShort(error_msg);
                        }
                    }
                }));
    }

    /**
     * The reply is a raw JsonObject, so error_code and error_msg are read by key with getAsString.
     */
    @Override
    public void updatePhone(String userId, String mobile, String areaNo, String phoneCode) {
        impLoginToken.getLoginTokenStart();
        addSubscription(JsonHttpClient.getInstence().getJsonApiLoginService(ApiConstants.getBaseUrl())
                .updatePhone(userId, mobile, areaNo, phoneCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonObject>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        impLoginToken.updatePhoneField(e);
                    }

                    @Override
                    public void onNext(JsonObject response) {
                        String error_code = response.get("error_code").getAsString();
                        String error_msg = response.get("error_msg").getAsString();
                        if (response != null && error_code.equals("0")) {
                            // The view only learns that the update succeeded; no data from the
                            // reply is passed on.
                            impLoginToken.updatePhone();
                        } else {
                            impLoginToken.updatePhoneField(null);
                            ToastUtils.showShort(error_msg);
                        }
                    }
                }));
    }

    /**
     * Failures are reported as text rather than a Throwable. Transport errors arrive as
     * e.toString() and server rejections as error_msg, both through checkPhoneValidFail.
     */
    @Override
    public void checkPhoneValid(String userId, String mobile, String areaNo, String phoneCode) {
        impLoginToken.getLoginTokenStart();
        addSubscription(JsonHttpClient.getInstence().getJsonApiLoginService(ApiConstants.getBaseUrl())
                .checkPhoneValid(userId, mobile, areaNo, phoneCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonObject>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        impLoginToken.checkPhoneValidFail(e.toString());
                    }

                    @Override
                    public void onNext(JsonObject response) {
                        String error_code = response.get("error_code").getAsString();
                        String error_msg = response.get("error_msg").getAsString();
                        if (response != null && error_code.equals("0")) {
                            impLoginToken.checkPhoneValid();
                        } else {
                            impLoginToken.checkPhoneValidFail(error_msg);
                        }
                    }
                }));
    }


    //由登录结果构建用户
    private User getUserModel(LoginResponse.BeanBean bean, String token) {
        // Copies the bean into a new User field by field. Some fields are renamed on the way:
        // roleName becomes userType, mobile goes to setMoble, and aliases goes to setAlias.
        User user = new User();
        user.setEmail(bean.getEmail());
        user.setName(bean.getName());
        user.setLoginName(bean.getLoginName());
        user.setPhone(bean.getPhone());
        user.setUserId(bean.getUserId());
        user.setUserType(bean.getRoleName());
        user.setAddress(bean.getAddress());
        user.setCity(bean.getCity());
        user.setCountry(bean.getCountry());
        user.setFax(bean.getFax());
        user.setPostcode(bean.getPostcode());
        user.setRegTime(bean.getRegTime());
        user.setUserUid(bean.getUserUid());
        user.setMoble(bean.getMobile());
        user.setAlias(bean.getAliases());
        // The token comes from the top level of the response, not from the bean, so callers must
        // pass the response's own token.
        user.setToken(token);
        user.setIfComConfig(bean.getIfComConfig());
        user.setIfDeviceMaintenance(bean.getIfDeviceMaintenance());
        user.setIfExpertMode(bean.getIfExpertMode());
        user.setIfGridParameters(bean.getIfGridParameters());
        user.setIfRemoteSetting(bean.getIfRemoteSetting());
        user.setHeadImg(bean.getHeadImg());
        user.setIfHasPlant(bean.getIfHasPlant());
        user.setIfWechat(bean.getIfWechat());
        user.setIfQQ(bean.getIfQQ());
        user.setName(bean.getName());
        user.setIfEmail(bean.getIfEmail());
        return user;

    }
}
