/*
 * Callback interface telling a listener that a connection was established or lost.
 */
package com.norverio.connection.blufi.listener;

public interface OnConnectListener {
    /**
     * 连接成功
     */
    void connected();

    void disConnect();
}
