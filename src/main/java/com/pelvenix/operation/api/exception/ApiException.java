/*
 * Unchecked, so it can be thrown from inside callbacks without a throws clause.
 */
package com.pelvenix.operation.api.exception;

/**
 * A backend answer whose error code is not 0, raised by NetUtils.filterStatus so that the
 * subscriber's error path (e.g. ApiExceptionConsumer) shows the server's message.
 */
public class ApiException extends RuntimeException {

    private final int errorCode;
    private final String errorMsg;

    public ApiException(int errorCode, String errorMsg) {
        // Passing the message to super makes getMessage return the same text as getErrorMsg.
        super(errorMsg);
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
