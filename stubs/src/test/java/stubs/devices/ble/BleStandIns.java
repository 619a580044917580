/*
 * Stand-in for a device's surroundings in tests: the phone's Bluetooth switched on, with BLE and
 * the Bluetooth permissions, under Robolectric's shadows, so the app's scan can find the device
 * stand-ins (BleInverterStandIn, BluFiModuleStandIn). Devices are not rebuilt.
 */
package stubs.devices.ble;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.pm.PackageManager;

public final class BleStandIns {

    private BleStandIns() {
    }

    /** Bluetooth LE present and on, scan and connect permissions granted. */
    public static void prepare(Application app) {
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        BluetoothManager manager = (BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE);
        shadowOf(manager.getAdapter()).setEnabled(true);
    }
}
