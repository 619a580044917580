/*
 * A checked exception that pairs a numeric reason code with the message, so callers can branch on
 * getCode instead of parsing the text.
 */
package com.pelvenix.operation.expcetion;

/**
 * A refused account change. The code tells why: 1 means the current password was wrong.
 */
public class EditUserException extends Exception {

    /**
     * Final and set only by the constructor, so the code can't change after the exception is
     * thrown.
     */
    private final int code;

    public EditUserException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
