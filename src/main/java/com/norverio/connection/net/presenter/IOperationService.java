/*
 * Declares the blocking calls that the cloud-menu, cloud-link and remote-permission presenters run
 * on the io scheduler; each returns the parsed response body and may throw IOException, which the
 * presenters receive through onError.
 */
package com.norverio.connection.net.presenter;

import com.norverio.connection.net.response.CloudLinkDeviceResponse;
import com.norverio.connection.net.response.GetCheckRemotePermissionResponse;
import com.norverio.connection.net.response.GetCloudMenuResponse;

import java.io.IOException;

public interface IOperationService {
    GetCloudMenuResponse getCloudMenu(String userUid, String token, String deviceSN) throws IOException;
    CloudLinkDeviceResponse getCloudLinkDevice(String userUid, String token, String deviceSN, String plantuid) throws IOException;
    GetCheckRemotePermissionResponse checkRemotePermission(String userUid, String token, String deviceSN, String plantuid, String timestamp) throws IOException;
}
