/*
 * Serializable record of one device error from JSON, holding the platform code, name, description
 * and event time as text. The _en accessors read and write errName, while the _zh accessors read
 * and write errorDescription.
 */
package com.pelvenix.operation.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ErrorDataList implements Serializable{
	/**
	 * Fixed, so serialized instances stay readable after compatible changes to the class.
	 */
	private static final long serialVersionUID = 7247714666746213254L;

	@SerializedName("platformErrCode")
	String errCode;
	@SerializedName("errName")
	String errName;
	@SerializedName("errorDescription")
	String errorDescription;
	@SerializedName("eventTimeStr")
	String errorTime;

	public String getErrName_en() {
		return errName;
	}
	public void setErrName_en(String ErrName) {
		this.errName = ErrName;
	}
	public String getErrName_zh() {
		return errorDescription;
	}
	public void setErrName_zh(String errName) {
		this.errorDescription = errName;
	}
	public String getErrCode() {
		return errCode;
	}
	public void setErrCode(String errCode) {
		this.errCode = errCode;
	}
	public String getErrorTime() {
		return errorTime;
	}

	public void setErrorTime(String errorTime) {
		this.errorTime = errorTime;
	}
}
