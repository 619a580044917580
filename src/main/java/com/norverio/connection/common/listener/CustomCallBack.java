/*
 * Single-method callback that reports one boolean outcome to its implementer.
 */
package com.norverio.connection.common.listener;

public interface CustomCallBack {

    void customCallback(boolean result);
}
