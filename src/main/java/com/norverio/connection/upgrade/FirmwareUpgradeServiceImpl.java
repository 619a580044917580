/*
 * Requests firmware information for a device by combining the signed-in user's credentials with
 * the device's version fields. It signs the map with SaltEnCodeHelper and sends it with the user's
 * plant id.
 */
package com.norverio.connection.upgrade;

import com.norverio.connection.common.base.LocalAuthManager;
import com.norverio.connection.net.api.JsonHttpClient;
import com.norverio.connection.net.response.GetFirmwareInfoResponse;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class FirmwareUpgradeServiceImpl {

    public Observable<GetFirmwareInfoResponse> requestFirmwareInfo(UpgradeVersionInfo versionInfo) {
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("passKey", LocalAuthManager.getInstance().getLocalUser().getUserUid());
        dataMap.put("token", LocalAuthManager.getInstance().getLocalUser().getToken());
        // Added after the credentials, so any key in the version map with the same name overwrites
        // passKey or token.
        dataMap.putAll(versionInfo.toVersionMap());

        return JsonHttpClient
                .getInstence()
                .getJsonApiService()
                .requestFirmwareInfo(SaltEnCodeHelper.toEncodeMap(dataMap, "YOUR_SALT_HERE"), LocalAuthManager.getInstance().getLocalUser().getPlantUid());
    }
}
