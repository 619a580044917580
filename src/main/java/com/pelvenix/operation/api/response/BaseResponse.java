/*
 * Gson can fill data as T only when given the full parameterized type, for example through a
 * TypeToken; given the raw class, it builds maps and lists instead.
 */
package com.pelvenix.operation.api.response;

import com.google.gson.annotations.SerializedName;

/**
 * The common answer of the newer endpoints: an error code (0 is success), a message and a payload
 * of the type the call declares. Paged lists also carry the page count.
 */
public class BaseResponse<T> {

    @SerializedName("error_code")
    private int error_code;
    @SerializedName("error_msg")
    private String error_msg;
    @SerializedName("data")
    private T data;
    /**
     * Int fields default to 0 when their key is absent. An answer that is not paged reads
     * totalPage as 0, and an absent error_code also reads as 0.
     */
    @SerializedName("totalPage")
    private int totalPage;

    public int getError_code() {
        return error_code;
    }

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }

    public String getError_msg() {
        return error_msg;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }
}
