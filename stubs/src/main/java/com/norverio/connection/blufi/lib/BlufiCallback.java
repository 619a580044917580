// Stand-in for the BluFi client library's callback class (no registry serves the library): the
// callbacks BluFiManager overrides, with empty defaults. BlufiClient calls them on the main thread.
package com.norverio.connection.blufi.lib;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import com.norverio.connection.blufi.lib.response.BlufiScanResult;
import com.norverio.connection.blufi.lib.response.BlufiStatusResponse;
import com.norverio.connection.blufi.lib.response.BlufiVersionResponse;

import java.util.List;

public abstract class BlufiCallback {

    /** Status of a successful operation. */
    public static final int STATUS_SUCCESS = 0;
    /** A frame could not be written to the device (no link, no characteristic, write refused). */
    public static final int CODE_WRITE_DATA_FAILED = -4000;
    /** The device answered with an encrypted frame; this client does not encrypt. */
    public static final int CODE_INVALID_DATA = -4001;

    /**
     * Services discovered: the BluFi service and its write and notify characteristics, each null
     * when the device does not have it.
     */
    public void onGattPrepared(BlufiClient client, BluetoothGatt gatt, BluetoothGattService service,
                               BluetoothGattCharacteristic writeChar, BluetoothGattCharacteristic notifyChar) {
    }

    public void onNegotiateSecurityResult(BlufiClient client, int status) {
    }

    public void onConfigureResult(BlufiClient client, int status) {
    }

    public void onDeviceStatusResponse(BlufiClient client, int status, BlufiStatusResponse response) {
    }

    public void onDeviceScanResult(BlufiClient client, int status, List<BlufiScanResult> results) {
    }

    public void onDeviceVersionResponse(BlufiClient client, int status, BlufiVersionResponse response) {
    }

    public void onPostCustomDataResult(BlufiClient client, int status, byte[] data) {
    }

    public void onReceiveCustomData(BlufiClient client, int status, byte[] data) {
    }

    /** errCode: an error code the device reported, or one of the CODE_ constants. */
    public void onError(BlufiClient client, int errCode) {
    }
}
