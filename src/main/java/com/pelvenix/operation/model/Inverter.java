/*
 * Serializable Gson model for one inverter: identity and model fields, firmware and hardware
 * versions, status flags, energy and power readings, ownership and plant link. Gson matches fields
 * by their @SerializedName keys, which are mostly capitalised and differ from the Java names.
 * Renaming a Java field therefore leaves the JSON mapping intact, but changing a key stops that
 * field from being filled.
 */
package com.pelvenix.operation.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Inverter implements Serializable {
	/**
	 * The lower-case status key is separate from DeviceStatus and deviceStatusHot; each lands in
	 * its own field.
	 */
	@SerializedName("status")
	private String status;
	@SerializedName("type")
	private String type;
	/**
	 * The key is Id with a capital I; Gson matches keys case-sensitively, so a lower-case id in
	 * the JSON would not fill this field.
	 */
	@SerializedName("Id")
	private String id;

	@SerializedName("safetype")
	private String safetype;

	@SerializedName("DType")
	private String dType;

	@SerializedName("DeviceName")
	private String deviceName;

	@SerializedName("DevicePC")
	private String devicePC;

	@SerializedName("DeviceSN")
	private String deviceSN;

	@SerializedName("DeviceStatus")
	private String deviceStatus;

	@SerializedName("deviceStatusHot")
	private String deviceStatusHot;

	@SerializedName("DeviceType")
	private String deviceType;

	@SerializedName("DisplayFw")
	private String displayFw;

	@SerializedName("EMonth")
	private String eMonth;

	/**
	 * EToday, ETotal and PowerNow are the only numeric fields. Gson fills them from JSON numbers
	 * and leaves 0.0 when a key is absent, while EMonth, SysPower and TTotal stay strings.
	 */
	@SerializedName("EToday")
	private double eToday;

	@SerializedName("ETotal")
	private double eTotal;

	/**
	 * 硬件版本
	 */
	@SerializedName("HardwareVer")
	private String hardwareVer;

	@SerializedName("LastAction")
	private String lastAction;

	@SerializedName("MasterMCUFw")
	private String masterMCUFw;

	@SerializedName("Model")
	private String model;

	@SerializedName("OrderID")
	private String orderID;

	@SerializedName("PowerNow")
	private double powerNow;

	@SerializedName("SaleStatus")
	private String saleStatus;

	@SerializedName("ServiceStatus")
	private String serviceStatus;

	@SerializedName("SlaveMCUFw")
	private String slaveMCUFw;

	@SerializedName("SysPower")
	private String sysPower;

	@SerializedName("TTotal")
	private String tTotal;

	@SerializedName("TZone")
	private String tZone;

	@SerializedName("UpdataDate")
	private String updataDate;

	@SerializedName("UserUID")
	private String userUID;

	@SerializedName("inv_pic")
	private String inv_pic;

	/**
	 * This field name starts with an upper-case W, unlike the others; getWarrantyDate and
	 * setWarrantyDate still reach it.
	 */
	@SerializedName("WarrantyDate")
	private String WarrantyDate;

	@SerializedName("batteryDirection")
	private String batteryDirection;

	@SerializedName("profit")
	private String profit;

	@SerializedName("unit")
	private String unit;

	@SerializedName("plantID")
	private String plantID;

	@SerializedName("owner")
	private String owner;


	/**
	 * Returns the raw text from the status key; it is not mapped to any code here.
	 */
	public String getStatus() {
		return status;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getWarrantyDate() {
		return WarrantyDate;
	}

	public void setWarrantyDate(String warrantyDate) {
		this.WarrantyDate = warrantyDate;
	}

	public String getSafetype() {
		return safetype;
	}

	/**
	 * The only setter here that returns this, so it alone can be chained.
	 */
	public Inverter setSafetype(String safetype) {
		this.safetype = safetype;
		return this;
	}

	/**
	 * Accessor names such as getdType, geteMonth and gettTotal keep the lower-case first letter of
	 * the fields dType, eMonth and tTotal.
	 */
	public String getdType() {
		return dType;
	}

	public void setdType(String dType) {
		this.dType = dType;
	}

	public String getDeviceName() {
		return deviceName;
	}

	public void setDeviceName(String deviceName) {
		this.deviceName = deviceName;
	}

	public String getDevicePC() {
		return devicePC;
	}

	public void setDevicePC(String devicePC) {
		this.devicePC = devicePC;
	}

	public String getDeviceSN() {
		return deviceSN;
	}

	public void setDeviceSN(String deviceSN) {
		this.deviceSN = deviceSN;
	}

	public String getDeviceStatus() {
		return deviceStatus;
	}

	public void setDeviceStatus(String deviceStatus) {
		this.deviceStatus = deviceStatus;
	}

	public String getDeviceType() {
		return deviceType;
	}

	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}

	public String getDisplayFw() {
		return displayFw;
	}

	public void setDisplayFw(String displayFw) {
		this.displayFw = displayFw;
	}

	public String geteMonth() {
		return eMonth;
	}

	public void seteMonth(String eMonth) {
		this.eMonth = eMonth;
	}

	/**
	 * Today's energy reading in the server's units; it is 0.0 both when the key is absent and when
	 * the reading is truly zero.
	 */
	public double geteToday() {
		return eToday;
	}

	public void seteToday(double eToday) {
		this.eToday = eToday;
	}

	public double geteTotal() {
		return eTotal;
	}

	public void seteTotal(double eTotal) {
		this.eTotal = eTotal;
	}

	public String getHardwareVer() {
		return hardwareVer;
	}

	public void setHardwareVer(String hardwareVer) {
		this.hardwareVer = hardwareVer;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getLastAction() {
		return lastAction;
	}

	public void setLastAction(String lastAction) {
		this.lastAction = lastAction;
	}

	public String getMasterMCUFw() {
		return masterMCUFw;
	}

	public void setMasterMCUFw(String masterMCUFw) {
		this.masterMCUFw = masterMCUFw;
	}

	public String getModel() {
		return model;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public String getOrderID() {
		return orderID;
	}

	public void setOrderID(String orderID) {
		this.orderID = orderID;
	}

	/**
	 * Current power as a double from PowerNow, with no unit conversion.
	 */
	public double getPowerNow() {
		return powerNow;
	}

	public void setPowerNow(double powerNow) {
		this.powerNow = powerNow;
	}

	public String getSaleStatus() {
		return saleStatus;
	}

	public void setSaleStatus(String saleStatus) {
		this.saleStatus = saleStatus;
	}

	public String getServiceStatus() {
		return serviceStatus;
	}

	public void setServiceStatus(String serviceStatus) {
		this.serviceStatus = serviceStatus;
	}

	public String getSlaveMCUFw() {
		return slaveMCUFw;
	}

	public void setSlaveMCUFw(String slaveMCUFw) {
		this.slaveMCUFw = slaveMCUFw;
	}

	public String getSysPower() {
		return sysPower;
	}

	public void setSysPower(String sysPower) {
		this.sysPower = sysPower;
	}

	public String gettTotal() {
		return tTotal;
	}

	public void settTotal(String tTotal) {
		this.tTotal = tTotal;
	}

	public String gettZone() {
		return tZone;
	}

	public void settZone(String tZone) {
		this.tZone = tZone;
	}


	/**
	 * The UpdataDate key is spelled this way in the JSON, and the accessors keep that spelling.
	 */
	public String getUpdataDate() {
		return updataDate;
	}

	public void setUpdataDate(String updataDate) {
		this.updataDate = updataDate;
	}

	public String getUserUID() {
		return userUID;
	}

	public void setUserUID(String userUID) {
		this.userUID = userUID;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getInv_pic() {
		return inv_pic;
	}

	public void setInv_pic(String inv_pic) {
		this.inv_pic = inv_pic;
	}

	public String getDeviceStatusHot() {
		return deviceStatusHot;
	}

	public void setDeviceStatusHot(String deviceStatusHot) {
		this.deviceStatusHot = deviceStatusHot;
	}

	public String getBatteryDirection() {
		return batteryDirection;
	}

	public void setBatteryDirection(String batteryDirection) {
		this.batteryDirection = batteryDirection;
	}

	/**
	 * profit and unit come as separate strings from their own keys, so showing a profit with its
	 * unit means reading both.
	 */
	public String getProfit() {
		return profit;
	}

	public void setProfit(String profit) {
		this.profit = profit;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public String getPlantID() {
		return plantID;
	}

	public void setPlantID(String plantID) {
		this.plantID = plantID;
	}

	public String getOwner() {
		return owner;
	}

	/**
	 * Setters store the argument unchanged, null included, with no validation.
	 */
	public void setOwner(String owner) {
		this.owner = owner;
	}
}
