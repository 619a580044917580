package com.pelvenix.operation.ui.callback;

/**
 * Told by NameLengthFilter how the weighted length of a user name compares with its limits.
 */
public interface GetUserNameLengthCallBack {

    /** The length is above the maximum. */
    void over(int count);

    /** The length is below the minimum. */
    void less(int count);

    /** The length is within the limits. */
    void other(int count);
}
