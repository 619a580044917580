package com.pelvenix.operation.api.presenter;

/**
 * Does not extend BasePresenter, so it has no unsubcrible method to release it.
 */
public interface LoginTokenPresenter {
    /**
     * 判断是否有绑定手机号
     * @param phoneNumber
     * @param areaCode
     * @param token
     * @param language
     */
    void checkPhoneValid(String phoneNumber, String areaCode, String token, String language);

    /**
     * 发送验证码或邮件链接
     * @param phoneNumber
     * @param account
     * @param token
     * @param language
     */
    void updatePhone(String phoneNumber, String account, String token, String language);

    /**
     * Binds a phone to a third-party account; userToken and token are passed separately.
     */
    void thirdBindphone(String userToken, String bindType, String phoneNumber, String phoneValidCode, String token, String language, String areaCode);


    /**
     * 第三方登录或绑定
     * @param account
     * @param type
     * @param pushToken
     * @param language
     * @param areaCode
     */
    void thirdLogin(String account, String type, String pushToken, String language, String areaCode);

    /**
     * Adds a social account to the signed-in user named by userToken, while thirdLogin takes no
     * user token.
     */
    void bindSocialAccount(String userToken, String account, String type, String pushToken, String language, String areaCode);

    /**
     * Unbinding needs only the user token, the account type and the language.
     */
    void unbindSocialAccount(String userToken, String type, String language);

    /**
     * 获取微信token
     * @param acessToken
     * @param wxOpenId
     * @param pushToken
     * @param language
     * @param areaCode
     */
    void weichatToken(String acessToken, String wxOpenId, String pushToken, String language, String areaCode);
}
