/*
 * Holds the logged-in account as one Serializable object, so the whole user can be stored or
 * passed between screens as a unit. No field carries a JSON name, so any Gson mapping uses the
 * field names themselves as keys. Permission-like flags are ints while contact flags are strings,
 * and no method here combines or checks them, so callers decide what each value means. Money and
 * position are doubles that read 0 until set. Because no serialVersionUID is declared, any change
 * to the field set alters the derived one and breaks reading of copies stored before.
 */
package com.pelvenix.operation.model;

import java.io.Serializable;

/**
 * The logged-in user as the app keeps it (AuthManager): the account from the log-in answer,
 * the session token, wallet and deposit amounts, the remote-function flags and the last known
 * position.
 */
public class User implements Serializable {

    /**
     * userUid and userId are separate fields; nothing here derives one from the other or checks
     * that they agree.
     */
    private String userUid;
    private String userId;
    /**
     * Token text kept with the account; nothing in this class tracks or checks its expiry.
     */
    private String token;
    private String loginName;
    private String name;
    private String alias;
    private String email;
    private String phone;
    /**
     * Gson and Java serialization both key this by the field name moble. Renaming the field
     * therefore changes the JSON key and the serialized form, whatever the accessor names are.
     */
    private String moble;
    private String fax;
    private String address;
    private String city;
    private String country;
    private String postcode;
    /**
     * Registration time stays the server's text; no format is parsed.
     */
    private String regTime;
    private String headImg;
    /**
     * userType and userTypeEN are two independent texts and are not kept in step.
     */
    private String userType;
    private String userTypeEN;
    private String roleName;
    private String cloudUserType;
    private int userIdentify;
    private int auditStatus;
    /**
     * Each int if* flag is stored as any integer with no range check. Under Gson a missing key
     * leaves 0, which cannot be told apart from an explicit 0.
     */
    private int ifComConfig;
    private int ifDeviceMaintenance;
    private int ifExpertMode;
    private int ifGridParameters;
    private int ifRemoteSetting;
    private int ifPayDeposit;
    private int ifCanOrder;
    private int ifHasPlant;
    /**
     * These if* flags are strings, unlike the int ones above, so tests on them must compare text
     * and allow null.
     */
    private String ifQQ;
    private String ifWechat;
    private String ifEmail;
    private String ifName;
    private String ifPhone;
    /**
     * Deposit and wallet are doubles, so binary rounding can show in sums; round or format before
     * display or comparison.
     */
    private double deposit;
    private double wallet;
    /**
     * Latitude and longitude default to 0.0, so an unset position is indistinguishable from a real
     * point at 0, 0.
     */
    private double latitude;
    private double longitude;
    /**
     * Total power stays text, unlike the numeric fields above.
     */
    private String totalPower;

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

    public String getToken() {
        return token;
    }

    /**
     * Overwrites the token in place; every holder of this same User instance sees the new value at
     * once.
     */
    public void setToken(String token) {
        this.token = token;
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

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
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
        return moble;
    }

    public void setMoble(String moble) {
        this.moble = moble;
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

    public int getUserIdentify() {
        return userIdentify;
    }

    public void setUserIdentify(int userIdentify) {
        this.userIdentify = userIdentify;
    }

    public int getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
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

    public double getDeposit() {
        return deposit;
    }

    /**
     * Replaces the deposit outright, with no arithmetic or limit check.
     */
    public void setDeposit(double deposit) {
        this.deposit = deposit;
    }

    public double getWallet() {
        return wallet;
    }

    /**
     * Replaces the balance outright. Code that debits or credits must compute the new total itself
     * and then set it here.
     */
    public void setWallet(double wallet) {
        this.wallet = wallet;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getTotalPower() {
        return totalPower;
    }

    public void setTotalPower(String totalPower) {
        this.totalPower = totalPower;
    }
}
