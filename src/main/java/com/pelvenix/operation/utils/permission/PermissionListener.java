package com.pelvenix.operation.utils.permission;

/**
 * The answer to a permission request.
 */
public interface PermissionListener {

    void permissionGranted(String[] permission);

    void permissionDenied(String[] permission);
}
