/*
 * Holds the decoded answer of any log-in request: an error code and message, the session token at
 * the top level, and the account in a BeanBean under the "bean" key. Gson fills each field by its
 * JSON key and leaves a missing one at its default, null for text and 0 for numbers. An answer
 * without a token or account therefore yields a null token and a null bean. The error code is
 * text, so it is compared as a string, for example "10008".equals(getErrorCode()), not as a
 * number.
 */
package com.pelvenix.operation.api.response;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of a log-in (password, SMS, demo or social account): the session token and the
 * account. A first social log-in answers error_code "10008".
 */
public class LoginResponse {

    @SerializedName("error_code")
    private String errorCode;
    @SerializedName("error_msg")
    private String errorMsg;
    /**
     * Sits beside bean rather than inside it. It is null when the answer has no token key, so a
     * null check is needed before storing a session.
     */
    @SerializedName("token")
    private String token;
    /**
     * Read from the "bean" key, not "data" like the other answers in this package, and null when
     * absent.
     */
    @SerializedName("bean")
    private BeanBean bean;

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public BeanBean getBean() {
        return bean;
    }

    public void setBean(BeanBean bean) {
        this.bean = bean;
    }

    /**
     * The logged-in account. The if* flags are 1 when the account may use that remote function
     * (int) or has that item bound (text "1").
     */
    public static class BeanBean {

        /**
         * userUid and userId are two separate keys, both kept as text. Nothing here links or
         * converts one to the other.
         */
        @SerializedName("userUid")
        private String userUid;
        @SerializedName("userId")
        private String userId;
        /**
         * loginName, name and aliases are three separate keys, and any of them can be null when
         * its key is missing.
         */
        @SerializedName("loginName")
        private String loginName;
        @SerializedName("name")
        private String name;
        @SerializedName("aliases")
        private String aliases;
        @SerializedName("email")
        private String email;
        /**
         * phone, mobile and fax are independent text fields, stored without any format check.
         */
        @SerializedName("phone")
        private String phone;
        @SerializedName("mobile")
        private String mobile;
        @SerializedName("fax")
        private String fax;
        @SerializedName("address")
        private String address;
        @SerializedName("city")
        private String city;
        @SerializedName("country")
        private String country;
        @SerializedName("postcode")
        private String postcode;
        /**
         * Registration time is kept as the raw text of the answer; it is not parsed into a date
         * here.
         */
        @SerializedName("regTime")
        private String regTime;
        /**
         * Holds whatever text the answer gives; nothing here loads or validates it.
         */
        @SerializedName("headImg")
        private String headImg;
        /**
         * userType and userTypeEN are separate keys kept side by side, not derived from each
         * other.
         */
        @SerializedName("userType")
        private String userType;
        @SerializedName("userTypeEN")
        private String userTypeEN;
        @SerializedName("roleName")
        private String roleName;
        @SerializedName("cloudUserType")
        private String cloudUserType;
        /**
         * A primitive int, so a missing key reads as 0.
         */
        @SerializedName("userIdentify")
        private int userIdentify;
        /**
         * These int flags default to 0 when their keys are missing, the same value as a function
         * not granted. A check such as getIfExpertMode() == 1 therefore treats an absent flag as
         * denied.
         */
        @SerializedName("ifComConfig")
        private int ifComConfig;
        @SerializedName("ifDeviceMaintenance")
        private int ifDeviceMaintenance;
        @SerializedName("ifExpertMode")
        private int ifExpertMode;
        @SerializedName("ifGridParameters")
        private int ifGridParameters;
        @SerializedName("ifRemoteSetting")
        private int ifRemoteSetting;
        /**
         * ifPayDeposit, ifCanOrder and ifHasPlant follow the same int rule: 0 comes both from an
         * explicit 0 and from a missing key.
         */
        @SerializedName("ifPayDeposit")
        private int ifPayDeposit;
        @SerializedName("ifCanOrder")
        private int ifCanOrder;
        @SerializedName("ifHasPlant")
        private int ifHasPlant;
        /**
         * These text flags stay null when missing. Compare with "1".equals(getIfQQ()) and not
         * getIfQQ().equals("1"), which throws NullPointerException on a null flag.
         */
        @SerializedName("ifQQ")
        private String ifQQ;
        @SerializedName("ifWechat")
        private String ifWechat;
        @SerializedName("ifEmail")
        private String ifEmail;
        @SerializedName("ifName")
        private String ifName;
        @SerializedName("ifPhone")
        private String ifPhone;
        /**
         * deposit and wallet are binary doubles, so a value such as 0.1 is stored approximately
         * and a missing key reads as 0.0.
         */
        @SerializedName("deposit")
        private double deposit;
        @SerializedName("wallet")
        private double wallet;

        public String getUserUid() {
            return userUid;
        }

        public void setUserUid(String userUid) {
            this.userUid = userUid;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getLoginName() {
            return loginName;
        }

        public void setLoginName(String loginName) {
            this.loginName = loginName;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAliases() {
            return aliases;
        }

        public void setAliases(String aliases) {
            this.aliases = aliases;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getFax() {
            return fax;
        }

        public void setFax(String fax) {
            this.fax = fax;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getCountry() {
            return country;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public String getPostcode() {
            return postcode;
        }

        public void setPostcode(String postcode) {
            this.postcode = postcode;
        }

        public String getRegTime() {
            return regTime;
        }

        public void setRegTime(String regTime) {
            this.regTime = regTime;
        }

        public String getHeadImg() {
            return headImg;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public String getUserType() {
            return userType;
        }

        public void setUserType(String userType) {
            this.userType = userType;
        }

        public String getUserTypeEN() {
            return userTypeEN;
        }

        public void setUserTypeEN(String userTypeEN) {
            this.userTypeEN = userTypeEN;
        }

        public String getRoleName() {
            return roleName;
        }

        public void setRoleName(String roleName) {
            this.roleName = roleName;
        }

        public String getCloudUserType() {
            return cloudUserType;
        }

        public void setCloudUserType(String cloudUserType) {
            this.cloudUserType = cloudUserType;
        }

        /**
         * Returns the raw int from the answer; nothing here maps it to named identities.
         */
        public int getUserIdentify() {
            return userIdentify;
        }

        public void setUserIdentify(int userIdentify) {
            this.userIdentify = userIdentify;
        }

        public int getIfComConfig() {
            return ifComConfig;
        }

        public void setIfComConfig(int ifComConfig) {
            this.ifComConfig = ifComConfig;
        }

        public int getIfDeviceMaintenance() {
            return ifDeviceMaintenance;
        }

        public void setIfDeviceMaintenance(int ifDeviceMaintenance) {
            this.ifDeviceMaintenance = ifDeviceMaintenance;
        }

        public int getIfExpertMode() {
            return ifExpertMode;
        }

        public void setIfExpertMode(int ifExpertMode) {
            this.ifExpertMode = ifExpertMode;
        }

        public int getIfGridParameters() {
            return ifGridParameters;
        }

        public void setIfGridParameters(int ifGridParameters) {
            this.ifGridParameters = ifGridParameters;
        }

        public int getIfRemoteSetting() {
            return ifRemoteSetting;
        }

        public void setIfRemoteSetting(int ifRemoteSetting) {
            this.ifRemoteSetting = ifRemoteSetting;
        }

        public int getIfPayDeposit() {
            return ifPayDeposit;
        }

        public void setIfPayDeposit(int ifPayDeposit) {
            this.ifPayDeposit = ifPayDeposit;
        }

        public int getIfCanOrder() {
            return ifCanOrder;
        }

        public void setIfCanOrder(int ifCanOrder) {
            this.ifCanOrder = ifCanOrder;
        }

        /**
         * A 0 here may mean either no plant or no ifHasPlant key in the answer.
         */
        public int getIfHasPlant() {
            return ifHasPlant;
        }

        public void setIfHasPlant(int ifHasPlant) {
            this.ifHasPlant = ifHasPlant;
        }

        public String getIfQQ() {
            return ifQQ;
        }

        public void setIfQQ(String ifQQ) {
            this.ifQQ = ifQQ;
        }

        public String getIfWechat() {
            return ifWechat;
        }

        public void setIfWechat(String ifWechat) {
            this.ifWechat = ifWechat;
        }

        public String getIfEmail() {
            return ifEmail;
        }

        public void setIfEmail(String ifEmail) {
            this.ifEmail = ifEmail;
        }

        public String getIfName() {
            return ifName;
        }

        public void setIfName(String ifName) {
            this.ifName = ifName;
        }

        public String getIfPhone() {
            return ifPhone;
        }

        public void setIfPhone(String ifPhone) {
            this.ifPhone = ifPhone;
        }

        /**
         * Returns the amount as decoded, with no rounding applied.
         */
        public double getDeposit() {
            return deposit;
        }

        public void setDeposit(double deposit) {
            this.deposit = deposit;
        }

        public double getWallet() {
            return wallet;
        }

        /**
         * Only changes this in-memory object; nothing here sends the new amount to the server.
         */
        public void setWallet(double wallet) {
            this.wallet = wallet;
        }
    }
}
