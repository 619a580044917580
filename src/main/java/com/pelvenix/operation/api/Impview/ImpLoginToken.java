/*
 * Declares methods for token-based login, third-party login, phone binding and validation, phone
 * update, and binding or unbinding social accounts. Most success methods are paired with a method
 * taking a Throwable.
 */
package com.pelvenix.operation.api.Impview;

import com.pelvenix.operation.api.response.LoginResponse;
import com.google.gson.JsonObject;

public interface ImpLoginToken {
    void weichatToken(JsonObject result);
    void weichatTokenField(Throwable t);

    void weichatReqAgain();

    void getLoginTokenStart();

    void thirdLogin(JsonObject result);

    public void thirdLoginField(Throwable t);

    /**
     * This and several other methods here take no argument, so implementations receive no result
     * data through them.
     */
    void firstLoginCallback();

    void thirdBindphone();

    void thirdBindphoneField(Throwable t);

    void checkPhoneValid();

    /**
     * Failure here arrives as a String message, not a Throwable.
     */
    void checkPhoneValidFail(String message);

    void updatePhone();

    void updatePhoneField(Throwable t);

    /**
     * Binding and unbinding both receive a LoginResponse.BeanBean on success.
     */
    void bindSocialAccount(LoginResponse.BeanBean beanBean);

    void bindSocialAccountField(Throwable t);

    void unbindSocialAccount(LoginResponse.BeanBean beanBean);

    void unbindSocialAccountField(Throwable t);

}
