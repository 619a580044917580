/*
 * Implements the operation service with synchronous calls through the shared JSON API client: each
 * method builds the request, executes it on the current thread and returns the parsed body.
 * Callers must invoke it off the main thread, as the presenters do through Schedulers.io().
 */
package com.norverio.connection.net.presenter;

import com.norverio.connection.common.base.LocalAuthManager;
import com.norverio.connection.net.api.JsonHttpClient;
import com.norverio.connection.net.response.CloudLinkDeviceResponse;
import com.norverio.connection.net.response.GetCheckRemotePermissionResponse;
import com.norverio.connection.net.response.GetCloudMenuResponse;

import java.io.IOException;

class IOperationServiceImpl implements IOperationService{
    @Override
    public GetCloudMenuResponse getCloudMenu(String userUid, String token, String deviceSN) throws IOException {
        // The plant uid sent here comes from the locally stored user rather than from a parameter,
        // so the local user must hold it before this call.
        return JsonHttpClient.getInstence().getJsonApiService().getCloudMenu(userUid, token, deviceSN, LocalAuthManager.getInstance().getLocalUser().getPlantUid()).execute().body();
    }

    @Override
    public CloudLinkDeviceResponse getCloudLinkDevice(String userUid, String token, String deviceSN, String plantuid) throws IOException {
        // The last argument is always the fixed string "1" for this request.
        return JsonHttpClient.getInstence().getJsonApiService().getCloudLinkDevice(userUid, token, deviceSN, plantuid, "1").execute().body();
    }

    @Override
    public GetCheckRemotePermissionResponse checkRemotePermission(String userUid, String token, String deviceSN, String plantuid, String timestamp) throws IOException {
        // Sends both the caller's plantuid and, as the final argument, the plant uid of the local
        // user.
        return JsonHttpClient.getInstence().getJsonApiService().checkRemotePermission(userUid,
                token, deviceSN, plantuid, timestamp, LocalAuthManager.getInstance().getLocalUser().getPlantUid()).execute().body();
    }
}
