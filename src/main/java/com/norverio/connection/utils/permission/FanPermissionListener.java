package com.norverio.connection.utils.permission;

public interface FanPermissionListener {

    /**
     * 权限申请通过
     */
    public abstract void permissionRequestSuccess();

    /**
     * 授权失败
     * @param request_denie_permission 请求失败权限
     * @param deniePermissionDes
     * @param stop_ask_permissions
     */
    public abstract void permissionRequestFail(String[] request_denie_permission, String[] deniePermissionDes, String[] stop_ask_permissions);
}
