/*
 * Describes one coupon that Gson reads from JSON and that is passed between Android components as
 * a Parcelable. Integer constants list the coupon business types, the usage states and the
 * page-jump codes that the int fields hold. The Parcel constructor and writeToParcel move the same
 * thirteen fields in the same order. getTime turns the two validity strings into one display
 * range.
 */
package com.pelvenix.operation.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.text.ParseException;
import java.text.SimpleDateFormat;

public class Coupons implements Parcelable {
    public static final int ACTION_RepairOrder = 1;
    public static final int ACTION_MyOperation = 2;
    public static final int ACTION_OperationLib = 3;
    public static final int ACTION_MyNetworkCard = 4;
    public static final int ACTION_feedback = 5;
    public static final int ACTION_Setting = 6;
    public static final int ACTION_User_center = 7;
    public static final int ACTION_Warranty = 8;
    /**
     * 优惠券流量
     */
    public static final int businessType_NET_DATA = 1;
    /**
     * 优惠券运维
     */
    public static final int businessType_operational = 2;
    /**
     * 优惠券保修
     */
    public static final int businessType_WARRANTY = 3;

    /**
     * Values stored in status, which Gson fills from the useStatus key.
     */
    public static final int USABLE = 1;
    public static final int USED = 2;
    public static final int EXPIRE = 3;

    /**
     * Retained only in source, so this marker on status leaves no trace at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface CouponsStatus {

    }

    /**
     * 专属优惠券id
     */
    private String id;
    /**
     * 用户优惠券编号
     */
    private String userCouponNo;
    /**
     * 优惠券类型 1优惠流量 2运维优惠券3保修优惠券
     *
     * @see Coupons#businessType_NET_DATA
     * @see Coupons#businessType_operational
     * @see Coupons#businessType_WARRANTY
     */
    private int couponType;
    /**
     * 优惠券类型ID
     */
    private String couponId;
    /**
     * 优惠券使用状态
     *
     * @see Coupons#USABLE
     * @see Coupons#USED
     * @see Coupons#EXPIRE
     */
    @SerializedName("useStatus")
    @CouponsStatus
    private int status;
    /**
     * 优惠券面值
     */
    @SerializedName("subtractSum")
    private double value;
    /**
     * 优惠券名称
     */
    @SerializedName("couponName")
    private String title;
    /**
     * 使用条件
     */
    @SerializedName("fullReduction")
    private String condition;
    /**
     * 使用条件值
     */
    @SerializedName("fullSum")
    private double conditionValue;
    /**
     * 使用说明
     */
    @SerializedName("instructions")
    private String rule;
    /**
     * 有效开始时间
     */
    private String validSartDate;
    /**
     * 有效结束时间
     */
    private String validEndDate;
    /**
     * 跳转页面
     *
     * @see Coupons#ACTION_RepairOrder
     * @see Coupons#ACTION_MyOperation
     * @see Coupons#ACTION_OperationLib
     * @see Coupons#ACTION_MyNetworkCard
     * @see Coupons#ACTION_feedback
     * @see Coupons#ACTION_Setting
     * @see Coupons#ACTION_User_center
     * @see Coupons#ACTION_Warranty
     */
    @SerializedName("skipPage")
    private int skipAction;

    /**
     * Reads fields in exactly the order writeToParcel writes them, with status and skipAction
     * first. A new field must go at the same position in both places, or every later value is read
     * into the wrong field.
     */
    protected Coupons(Parcel in) {
        status = in.readInt();
        skipAction = in.readInt();
        id = in.readString();
        userCouponNo = in.readString();
        couponType = in.readInt();
        couponId = in.readString();
        value = in.readDouble();
        title = in.readString();
        condition = in.readString();
        conditionValue = in.readDouble();
        rule = in.readString();
        validSartDate = in.readString();
        validEndDate = in.readString();
    }
    /**
     * Used by Gson and by code that fills a coupon through its setters.
     */
    public Coupons(){}

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(status);
        dest.writeInt(skipAction);
        dest.writeString(id);
        dest.writeString(userCouponNo);
        dest.writeInt(couponType);
        dest.writeString(couponId);
        dest.writeDouble(value);
        dest.writeString(title);
        dest.writeString(condition);
        dest.writeDouble(conditionValue);
        dest.writeString(rule);
        dest.writeString(validSartDate);
        dest.writeString(validEndDate);

    }

    /**
     * Lets Android rebuild coupons, singly or as arrays, from a Parcel through the protected
     * constructor.
     */
    public static final Creator<Coupons> CREATOR = new Creator<Coupons>() {
        @Override
        public Coupons createFromParcel(Parcel in) {
            return new Coupons(in);
        }

        @Override
        public Coupons[] newArray(int size) {
            return new Coupons[size];
        }
    };


    /**
     * Returns whatever int came from useStatus, normally USABLE, USED or EXPIRE; other values pass
     * through unchecked.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Face value from subtractSum; it stays 0.0 when the key is absent.
     */
    public double getValue() {
        return value;
    }

    public void setValue(double value) {
        this.value = value;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCondition() {
        return condition;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    /**
     * Parses both strings with pattern yyyy-MM-dd and formats them again, so any text after the
     * day, such as a time, is dropped and a one-digit month or day gains a leading zero. Both
     * strings must be non-empty; otherwise, or when parsing fails, the result is an empty string.
     */
    public String getTime() {
        try {
            if(!TextUtils.isEmpty(validSartDate)&&!TextUtils.isEmpty(validEndDate)){
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                String start = format.format(format.parse(validSartDate));
                String end = format.format(format.parse(validEndDate));
                // The two days are joined by a fixed separator character with no spaces.
                return start +"至"+end;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    public String getRule() {
        return rule;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserCouponNo() {
        return userCouponNo;
    }

    public void setUserCouponNo(String userCouponNo) {
        this.userCouponNo = userCouponNo;
    }

    public int getCouponType() {
        return couponType;
    }

    public void setCouponType(int couponType) {
        this.couponType = couponType;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public double getConditionValue() {
        return conditionValue;
    }

    /**
     * Takes a boxed Double but stores a primitive, so passing null throws NullPointerException.
     */
    public void setConditionValue(Double conditionValue) {
        this.conditionValue = conditionValue;
    }

    /**
     * Holds one of the ACTION_ codes read from skipPage; nothing here checks the range.
     */
    public int getSkipAction() {
        return skipAction;
    }

    public void setSkipAction(int skipAction) {
        this.skipAction = skipAction;
    }

    /**
     * No file descriptors are written, so the contents flag is zero.
     */
    @Override
    public int describeContents() {
        return 0;
    }
    public String getValidSartDate() {
        return validSartDate;
    }

    public void setValidSartDate(String validSartDate) {
        this.validSartDate = validSartDate;
    }

    public String getValidEndDate() {
        return validEndDate;
    }

    public void setValidEndDate(String validEndDate) {
        this.validEndDate = validEndDate;
    }
}
