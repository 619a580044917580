/*
 * Carries one repair order read from JSON by Gson, with each field tied to its key by
 * @SerializedName. It is Serializable, so the whole order can be handed on as a single object.
 * Every field is a String, including numbers, flags, coordinates and times, so callers parse
 * whatever they need as numbers. The same type also backs the create screen: the fields filled
 * there feed getCreateOrderRequestMap, which copies only the launch-side fields into a request map
 * and leaves out the status, receive, repair, cancel and refund data.
 */
package com.pelvenix.operation.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * A repair (operation) order: the plant and problem it is about, who launched and who takes
 * it, the offered and paid price, and its progress through receive, repair, acceptance, cancel
 * and refund. Status codes are kept as text as the backend sends them.
 */
public class OperationOrder implements Serializable {

    /**
     * Identifies the order, but it is not copied into the create request map.
     */
    @SerializedName("orderNo")
    private String orderNo;
    /**
     * getCreateOrderRequestMap ignores this field; the map's orderUserRef value comes from the
     * caller's argument instead.
     */
    @SerializedName("orderUserRef")
    private String orderUserRef;
    /**
     * Two separate status texts that nothing here keeps in step. Because they are Strings, a check
     * must use equals against the backend's exact text, not ==.
     */
    @SerializedName("status")
    private String status;
    @SerializedName("currentStatus")
    private String currentStatus;
    @SerializedName("createDate")
    private String createDate;
    /**
     * Both times are held as text in whatever form arrives, and remainingTime is not computed from
     * endTime here.
     */
    @SerializedName("endTime")
    private String endTime;
    @SerializedName("remainingTime")
    private String remainingTime;
    /**
     * Not sent on create; the request carries the caller's userUid as passKey instead.
     */
    @SerializedName("launchUserId")
    private String launchUserId;
    /**
     * The taker's id and name are left null when the JSON has no such keys, and neither goes into
     * the create map.
     */
    @SerializedName("receiveId")
    private String receiveId;
    @SerializedName("receiveName")
    private String receiveName;
    /**
     * These flags are kept as text rather than boolean, so a test must compare against the exact
     * text the backend uses; a null flag never equals anything.
     */
    @SerializedName("isSendOrder")
    private String isSendOrder;
    @SerializedName("isEvaluate")
    private String isEvaluate;
    @SerializedName("isEvaluateReceive")
    private String isEvaluateReceive;
    /**
     * Sent in the create request, and sent as "" when null.
     */
    @SerializedName("refId")
    private String refId;
    @SerializedName("plantName")
    private String plantName;
    @SerializedName("plantAddress")
    private String plantAddress;
    /**
     * Coordinates kept as text pass into the create map unparsed, so no range or format check
     * happens here.
     */
    @SerializedName("latitude")
    private String latitude;
    @SerializedName("longitude")
    private String longitude;
    @SerializedName("contacts")
    private String contacts;
    @SerializedName("contactPhone")
    private String contactPhone;
    /**
     * brandId is sent on create but brandName is not.
     */
    @SerializedName("brandId")
    private String brandId;
    @SerializedName("brandName")
    private String brandName;
    /**
     * The key spelling perationType must match on both paths: the annotations here and the literal
     * map key in getCreateOrderRequestMap. Renaming only one of them breaks either reading or
     * sending.
     */
    @SerializedName("perationTypeId")
    private String perationTypeId;
    @SerializedName("perationTypeName")
    private String perationTypeName;
    /**
     * The ids and the names each travel as one string and both are sent on create; nothing here
     * checks that they list the same problems in the same order.
     */
    @SerializedName("questionTypeIds")
    private String questionTypeIds;
    @SerializedName("questionTypeNames")
    private String questionTypeNames;
    @SerializedName("remarks")
    private String remarks;
    /**
     * voice, voiceLen and audioTime are all left out of the create map.
     */
    @SerializedName("voice")
    private String voice;
    @SerializedName("voiceLen")
    private String voiceLen;
    @SerializedName("audioTime")
    private String audioTime;
    /**
     * All launch photos are held in a single string and are not put into the create map.
     */
    @SerializedName("launchPhotos")
    private String launchPhotos;
    /**
     * Both offer fields are sent on create and become "" when unset. offerPrice is text, so a
     * value such as "12.50" passes through with no rounding.
     */
    @SerializedName("offerType")
    private String offerType;
    @SerializedName("offerPrice")
    private String offerPrice;
    /**
     * Not sent on create. payPrice is text like offerPrice, so comparing the two needs parsing
     * first.
     */
    @SerializedName("payPrice")
    private String payPrice;
    @SerializedName("payTime")
    private String payTime;
    /**
     * The repair outcome fields, plus a voice note reference and its length, are all text and none
     * is sent on create.
     */
    @SerializedName("opResults")
    private String opResults;
    @SerializedName("opOpinion")
    private String opOpinion;
    @SerializedName("opTime")
    private String opTime;
    @SerializedName("opVoice")
    private String opVoice;
    @SerializedName("opVoiceLen")
    private String opVoiceLen;
    /**
     * Photos from the receiving side, held in one string as launchPhotos is.
     */
    @SerializedName("receivePhotos")
    private String receivePhotos;
    /**
     * Cancel details, with cancelVoice and cancelVoiceLen following the same pattern as voice and
     * voiceLen; none of them is sent on create.
     */
    @SerializedName("cancelType")
    private String cancelType;
    @SerializedName("cancelTime")
    private String cancelTime;
    @SerializedName("cancelComment")
    private String cancelComment;
    @SerializedName("cancelVoice")
    private String cancelVoice;
    @SerializedName("cancelVoiceLen")
    private String cancelVoiceLen;
    /**
     * Refund details kept as text; no rule here ties refundPrice to payPrice or checks that it
     * does not exceed it.
     */
    @SerializedName("refundTypeName")
    private String refundTypeName;
    @SerializedName("refundPrice")
    private String refundPrice;
    @SerializedName("refundRemarks")
    private String refundRemarks;
    @SerializedName("refundTime")
    private String refundTime;
    @SerializedName("refundVoice")
    private String refundVoice;
    @SerializedName("refundVoiceLen")
    private String refundVoiceLen;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getOrderUserRef() {
        return orderUserRef;
    }

    public void setOrderUserRef(String orderUserRef) {
        this.orderUserRef = orderUserRef;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCurrentStatus() {
        return currentStatus;
    }

    public void setCurrentStatus(String currentStatus) {
        this.currentStatus = currentStatus;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getRemainingTime() {
        return remainingTime;
    }

    public void setRemainingTime(String remainingTime) {
        this.remainingTime = remainingTime;
    }

    public String getLaunchUserId() {
        return launchUserId;
    }

    public void setLaunchUserId(String launchUserId) {
        this.launchUserId = launchUserId;
    }

    public String getReceiveId() {
        return receiveId;
    }

    public void setReceiveId(String receiveId) {
        this.receiveId = receiveId;
    }

    public String getReceiveName() {
        return receiveName;
    }

    public void setReceiveName(String receiveName) {
        this.receiveName = receiveName;
    }

    public String getIsSendOrder() {
        return isSendOrder;
    }

    public void setIsSendOrder(String isSendOrder) {
        this.isSendOrder = isSendOrder;
    }

    public String getIsEvaluate() {
        return isEvaluate;
    }

    public void setIsEvaluate(String isEvaluate) {
        this.isEvaluate = isEvaluate;
    }

    public String getIsEvaluateReceive() {
        return isEvaluateReceive;
    }

    public void setIsEvaluateReceive(String isEvaluateReceive) {
        this.isEvaluateReceive = isEvaluateReceive;
    }

    public String getRefId() {
        return refId;
    }

    public void setRefId(String refId) {
        this.refId = refId;
    }

    public String getPlantName() {
        return plantName;
    }

    public void setPlantName(String plantName) {
        this.plantName = plantName;
    }

    public String getPlantAddress() {
        return plantAddress;
    }

    public void setPlantAddress(String plantAddress) {
        this.plantAddress = plantAddress;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getContacts() {
        return contacts;
    }

    public void setContacts(String contacts) {
        this.contacts = contacts;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getPerationTypeId() {
        return perationTypeId;
    }

    public void setPerationTypeId(String perationTypeId) {
        this.perationTypeId = perationTypeId;
    }

    public String getPerationTypeName() {
        return perationTypeName;
    }

    public void setPerationTypeName(String perationTypeName) {
        this.perationTypeName = perationTypeName;
    }

    public String getQuestionTypeIds() {
        return questionTypeIds;
    }

    public void setQuestionTypeIds(String questionTypeIds) {
        this.questionTypeIds = questionTypeIds;
    }

    public String getQuestionTypeNames() {
        return questionTypeNames;
    }

    public void setQuestionTypeNames(String questionTypeNames) {
        this.questionTypeNames = questionTypeNames;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getVoice() {
        return voice;
    }

    public void setVoice(String voice) {
        this.voice = voice;
    }

    public String getVoiceLen() {
        return voiceLen;
    }

    public void setVoiceLen(String voiceLen) {
        this.voiceLen = voiceLen;
    }

    public String getAudioTime() {
        return audioTime;
    }

    public void setAudioTime(String audioTime) {
        this.audioTime = audioTime;
    }

    public String getLaunchPhotos() {
        return launchPhotos;
    }

    public void setLaunchPhotos(String launchPhotos) {
        this.launchPhotos = launchPhotos;
    }

    public String getOfferType() {
        return offerType;
    }

    public void setOfferType(String offerType) {
        this.offerType = offerType;
    }

    public String getOfferPrice() {
        return offerPrice;
    }

    public void setOfferPrice(String offerPrice) {
        this.offerPrice = offerPrice;
    }

    public String getPayPrice() {
        return payPrice;
    }

    public void setPayPrice(String payPrice) {
        this.payPrice = payPrice;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public String getOpResults() {
        return opResults;
    }

    public void setOpResults(String opResults) {
        this.opResults = opResults;
    }

    public String getOpOpinion() {
        return opOpinion;
    }

    public void setOpOpinion(String opOpinion) {
        this.opOpinion = opOpinion;
    }

    public String getOpTime() {
        return opTime;
    }

    public void setOpTime(String opTime) {
        this.opTime = opTime;
    }

    public String getOpVoice() {
        return opVoice;
    }

    public void setOpVoice(String opVoice) {
        this.opVoice = opVoice;
    }

    public String getOpVoiceLen() {
        return opVoiceLen;
    }

    public void setOpVoiceLen(String opVoiceLen) {
        this.opVoiceLen = opVoiceLen;
    }

    public String getReceivePhotos() {
        return receivePhotos;
    }

    public void setReceivePhotos(String receivePhotos) {
        this.receivePhotos = receivePhotos;
    }

    public String getCancelType() {
        return cancelType;
    }

    public void setCancelType(String cancelType) {
        this.cancelType = cancelType;
    }

    public String getCancelTime() {
        return cancelTime;
    }

    public void setCancelTime(String cancelTime) {
        this.cancelTime = cancelTime;
    }

    public String getCancelComment() {
        return cancelComment;
    }

    public void setCancelComment(String cancelComment) {
        this.cancelComment = cancelComment;
    }

    public String getCancelVoice() {
        return cancelVoice;
    }

    public void setCancelVoice(String cancelVoice) {
        this.cancelVoice = cancelVoice;
    }

    public String getCancelVoiceLen() {
        return cancelVoiceLen;
    }

    public void setCancelVoiceLen(String cancelVoiceLen) {
        this.cancelVoiceLen = cancelVoiceLen;
    }

    public String getRefundTypeName() {
        return refundTypeName;
    }

    public void setRefundTypeName(String refundTypeName) {
        this.refundTypeName = refundTypeName;
    }

    public String getRefundPrice() {
        return refundPrice;
    }

    public void setRefundPrice(String refundPrice) {
        this.refundPrice = refundPrice;
    }

    public String getRefundRemarks() {
        return refundRemarks;
    }

    public void setRefundRemarks(String refundRemarks) {
        this.refundRemarks = refundRemarks;
    }

    public String getRefundTime() {
        return refundTime;
    }

    public void setRefundTime(String refundTime) {
        this.refundTime = refundTime;
    }

    public String getRefundVoice() {
        return refundVoice;
    }

    public void setRefundVoice(String refundVoice) {
        this.refundVoice = refundVoice;
    }

    public String getRefundVoiceLen() {
        return refundVoiceLen;
    }

    public void setRefundVoiceLen(String refundVoiceLen) {
        this.refundVoiceLen = refundVoiceLen;
    }

    /**
     * The form fields of opOrder/createOrder for this order as filled in on the create screen,
     * with the caller's token, user id (sent as passKey) and order user reference. A field that is
     * not set is sent as "". The voice file and photos are added by the caller.
     */
    public Map<String, Object> getCreateOrderRequestMap(String token, String userUid, String orderUserRef) {
        // A new HashMap is built on every call, so the caller can add the voice file and photo
        // parts without affecting later calls or the order itself.
        Map<String, Object> map = new HashMap<>();
        // token, passKey and orderUserRef go in exactly as given, so a null argument stays null in
        // the map, unlike the order fields below.
        map.put("token", token);
        map.put("passKey", userUid);
        map.put("orderUserRef", orderUserRef);
        // Every order value passes through orEmpty, so no null reaches the map: remarks null
        // becomes "", while remarks "ok" stays "ok".
        map.put("refId", orEmpty(refId));
        map.put("plantName", orEmpty(plantName));
        map.put("plantAddress", orEmpty(plantAddress));
        map.put("latitude", orEmpty(latitude));
        map.put("longitude", orEmpty(longitude));
        map.put("contacts", orEmpty(contacts));
        map.put("contactPhone", orEmpty(contactPhone));
        map.put("brandId", orEmpty(brandId));
        // Sent under the same perationTypeId spelling the annotation uses.
        map.put("perationTypeId", orEmpty(perationTypeId));
        map.put("questionTypeIds", orEmpty(questionTypeIds));
        map.put("questionTypeNames", orEmpty(questionTypeNames));
        map.put("remarks", orEmpty(remarks));
        // offerType and offerPrice are copied as text, so "0" and "" remain distinct values in the
        // request.
        map.put("offerType", orEmpty(offerType));
        map.put("offerPrice", orEmpty(offerPrice));
        // The map is returned mutable; its keys are fixed literals, so renaming a field does not
        // rename the key.
        return map;
    }

    /**
     * Only null is replaced. Blank or whitespace text passes through unchanged, as it is not
     * normalised.
     */
    private static String orEmpty(String value) {
        return value == null ? "" : value;
    }
}
