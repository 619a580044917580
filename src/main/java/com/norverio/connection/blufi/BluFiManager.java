/*
 * Manages one BluFi session over Bluetooth LE for a single device and passes its results on to two
 * listeners, one for link state and one for data. The caller calls init with an activity and
 * device, then connect. The BlufiClient that connect builds reports back through two inner
 * callbacks: GATT connection and MTU events, and BluFi protocol results such as security
 * negotiation, configuration, status, version, Wi-Fi scan and custom data. Per-operation status
 * flags, the MTU and the connected flag are shared between the public request methods and those
 * callbacks. Sending Modbus or AT text also starts a one-second ticking timeout that reports a
 * failed receive if no reply arrives.
 */
package com.norverio.connection.blufi;

import android.app.Activity;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import com.norverio.connection.ble.data.BleDevice;
import com.norverio.connection.blufi.lib.BlufiCallback;
import com.norverio.connection.blufi.lib.BlufiClient;
import com.norverio.connection.blufi.lib.params.BlufiConfigureParams;
import com.norverio.connection.blufi.lib.response.BlufiScanResult;
import com.norverio.connection.blufi.lib.response.BlufiStatusResponse;
import com.norverio.connection.blufi.lib.response.BlufiVersionResponse;
import com.norverio.connection.blufi.listener.OnConnectListener;
import com.norverio.connection.blufi.listener.OnDataChangeListener;
import com.norverio.connection.blufi.model.Message;
import com.norverio.connection.utils.AppLog;
import com.norverio.connection.utils.HexUtil;

import java.util.List;
import java.util.Locale;

public class BluFiManager {
    private static BluFiManager blufiManager;
    private Activity mActivity;
    private BleDevice mDevice;
    private OnConnectListener onConnectListener;
    private OnDataChangeListener onConnectChangeListener;
    private DataTimeTask dataTimeTask;
    /**
     * Creates the shared instance lazily on the first call; every later call returns that same
     * object, so its device, client and listeners are shared app-wide.
     */
    public static BluFiManager getInstance() {
        if (blufiManager == null) {
            synchronized (BluFiManager.class) {
                blufiManager = new BluFiManager();
            }
        }
        return blufiManager;
    }


    /**
     * Must run before connect, which reads both the activity's application context and the
     * device's underlying Bluetooth device.
     */
    public void init(Activity activity, BleDevice device) {
        mActivity = activity;
        mDevice = device;
    }

    public BleDevice getBleDevice() {
        return mDevice;
    }

    /**
     * Reflects the last GATT connection state reported to GattCallback, not whether the BluFi
     * service has been prepared.
     */
    public boolean isConnected() {
        return mConnected;
    }

    private static final int REQUEST_CONFIGURE = 32;
    private BlufiClient mBlufiClient;
    /**
     * Written from GATT callbacks and read by callers such as reConnect, hence volatile.
     */
    private volatile boolean mConnected;
    /**
     * Holds the negotiated MTU after onMtuChanged succeeds, or the fallback of 20 when the MTU
     * request fails.
     */
    private int mtuSize;
    /**
     * Set only from a successful version response; it stays at its previous value otherwise.
     */
    private boolean supportUpgrade;

    public int getMtuSize(){
        return mtuSize;
    }
    public boolean isSupportUpgrade(){
        return supportUpgrade;
    }

    /**
     * Each flag is set true for all operations once GATT preparation finishes, cleared by the
     * matching request method, and set to the connected state when that operation's result
     * arrives. A disconnect clears them all.
     */
    private boolean blufiSecurityStatus;
    private boolean blufiVersionStatus;
    private boolean blufiConfigureStatus;
    private boolean blufiDeviceStatusStatus;
    private boolean blufiDeviceScanStatus;
    private boolean blufiCustomStatus;
    /**
     * Returns true only when the first request for the given MTU is accepted. Below Android 5.0 it
     * does nothing and returns false.
     */
    private boolean requestMtu(BluetoothGatt gatt ,int mtu) {
        // On failure, retries with half the MTU; the retry's result is not reported back
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Values outside 21..517 are not requested at all, so the method returns false without
            // asking.
            if (mtu > 20 && mtu <= 517) {
                if (gatt.requestMtu(mtu)) {

                    return true;
                } else {
                    // With 517 and repeated refusals, the retries go 258, 129, 64, 32, then stop
                    // because 16 is not above 20.
                    int newMtu = mtu / 2;
                    if (newMtu > 20) {
                        requestMtu(gatt, newMtu);
                    }
                }
            }
        }
        return false;
    }

    private void updateMessage(String msg, boolean notification) {
        Message message = new Message();
        message.setText(msg);
        message.setNotification(notification);
        message.setConnected(mConnected);
        message.setBlufiConfigureStatus(blufiConfigureStatus);
        message.setBlufiCustomStatus(blufiCustomStatus);
        message.setBlufiDeviceScanStatus(blufiDeviceScanStatus);
        message.setBlufiDeviceStatusStatus(blufiDeviceStatusStatus);
        message.setBlufiSecurityStatus(blufiSecurityStatus);
        message.setBlufiVersionStatus(blufiVersionStatus);
    }

    /**
     * Any previous client is closed before a new one is built, so only one GATT session is held at
     * a time.
     */
    public void connect() {
        if (mBlufiClient != null) {
            mBlufiClient.close();
            mBlufiClient = null;
        }

        mBlufiClient = new BlufiClient(mActivity.getApplicationContext(), mDevice.getDevice());
        mBlufiClient.setGattCallback(new GattCallback());
        mBlufiClient.setBlufiCallback(new BlufiCallbackMain());
        mBlufiClient.connect();
    }

    /**
     * Only builds a new client when the last reported GATT state was not connected.
     */
    public void reConnect() {
        if (!isConnected()) {
            connect();
        }
    }

    /**
     * The reason code is only logged. The device is asked to close the connection, and the local
     * teardown follows in onConnectionStateChange.
     */
    public void disconnectGatt(int reason) {
        AppLog.d("主动断开Blufi：Request device disconnect the connection,code:" + reason);
        if (mBlufiClient != null) {
            mBlufiClient.requestCloseConnection();
        }
    }

    /**
     * Turns BluFi protocol results into the status-flag updates and listener calls defined further
     * down in this class.
     */
    private class BlufiCallbackMain extends BlufiCallback {
        @Override
        public void onGattPrepared(BlufiClient client, BluetoothGatt gatt, BluetoothGattService service,
                                   BluetoothGattCharacteristic writeChar, BluetoothGattCharacteristic notifyChar) {
            // A missing service or either characteristic means BluFi cannot run, so the link is
            // dropped and no MTU request is made.
            if (service == null) {
                gatt.disconnect();
                AppLog.d( "Discover service failed");
                return;
            }
            if (writeChar == null) {
                gatt.disconnect();
                AppLog.w( "Get write characteristic failed");
                return;
            }
            if (notifyChar == null) {
                gatt.disconnect();
                AppLog.w( "Get notification characteristic failed");
                return;
            }
            AppLog.d( "Discover service and characteristics success");

            // Asks for the maximum 517 by default, but only 23 on Android 10 devices whose
            // manufacturer string matches the check below.
            int mtu = 517;
            if(Build.VERSION.SDK_INT == Build.VERSION_CODES.Q
                    && Build.MANUFACTURER.toLowerCase().startsWith("samsung")){
                mtu = 23;
            }
            // When the request is accepted, the outcome arrives in onMtuChanged. When it is
            // refused, packets are limited to 20 bytes and preparation is reported at once as not
            // successful.
            boolean requestMtu = requestMtu(gatt, mtu);
            if (!requestMtu) {
                mtuSize = 20;
                client.setPostPackageLengthLimit(20);
                AppLog.e( String.format(Locale.ENGLISH, "Request mtu %d failed", mtu));
                onGattPreparedSuccess(false,mtuSize);

            }
        }

        @Override
        public void onNegotiateSecurityResult(BlufiClient client, int status) {
            // Records whether the link was still up when the result arrived, rather than whether
            // the negotiation succeeded.
            blufiSecurityStatus = mConnected;
            if (status == STATUS_SUCCESS) {
                negotiateSecurityResult(true);
                AppLog.d( "Negotiate security complete");
            } else {
                negotiateSecurityResult(false);
                AppLog.e( "Negotiate security failed， code=" + status);
            }
        }

        @Override
        public void onConfigureResult(BlufiClient client, int status) {
            blufiConfigureStatus = mConnected;
            if (status == STATUS_SUCCESS) {
                configureResult(true);
                AppLog.d( "Post configure params complete");
            } else {
                configureResult(false);
                AppLog.e( "Post configure params failed, code=" + status);
            }
        }

        @Override
        public void onDeviceStatusResponse(BlufiClient client, int status, BlufiStatusResponse response) {
            blufiDeviceStatusStatus = mConnected;
            if (status == STATUS_SUCCESS) {
                deviceStatusResponse(true,response);
                AppLog.d(String.format("Receive device status response:\n%s", response.generateValidInfo()));
            } else {
                deviceStatusResponse(false,null);
                AppLog.e( "Device status response error, code=" + status);
            }
        }

        @Override
        public void onDeviceScanResult(BlufiClient client, int status, List<BlufiScanResult> results) {
            blufiDeviceScanStatus = mConnected;
            if (status == STATUS_SUCCESS) {
                StringBuilder msg = new StringBuilder();
                for (BlufiScanResult scanResult : results) {
                    msg.append(scanResult.toString()).append("\n");
                }
                deviceScanResult(true,msg.toString());
                AppLog.d( msg.toString());
            } else {
                deviceScanResult(false,"");
                AppLog.e( "Device scan result error, code=" + status);
            }
        }

        @Override
        public void onDeviceVersionResponse(BlufiClient client, int status, BlufiVersionResponse response) {
            blufiVersionStatus = mConnected;
            if (status == STATUS_SUCCESS) {
                // Upgrade support is true only when versionCompare(1,2) returns exactly 1.
                supportUpgrade = response.versionCompare(1,2)==1?true:false;
                deviceVersionResponse(true,response.getVersionString());
                AppLog.d(String.format("Receive device version: %s", response.getVersionString()));
            } else {
                deviceVersionResponse(false,response.getVersionString());
                AppLog.e( "Device version error, code=" + status);
            }
        }

        @Override
        public void onPostCustomDataResult(BlufiClient client, int status, byte[] data) {
            // Decoded with the platform default charset so the listener gets text, whatever the
            // status.
            String dataStr = new String(data);
            if (status != STATUS_SUCCESS) {
                AppLog.d( "send failed");
                postCustomDataResult(false,dataStr);
            } else {
                AppLog.d( "send complete");
                postCustomDataResult(true,dataStr);
            }
        }

        @Override
        public void onReceiveCustomData(BlufiClient client, int status, byte[] data) {
            if (status == STATUS_SUCCESS) {

                // Payloads whose hex rendering begins with "32" are treated as Modbus replies and
                // passed on as hex text; any other payload is passed on as plain text.
                if(HexUtil.formatHexString(data).startsWith("32")){
                    String dataStr = HexUtil.formatHexString(data).trim();
                    // The first two hex characters are dropped before logging and delivery, so the
                    // listener gets the rest of the hex string.
                    AppLog.d(String.format("Receive modebus change data:\n%s", dataStr.substring(2)));
                    receiveCustomData(true,dataStr.substring(2));
                }else{
                    String customStr = new String(data);
                    AppLog.d(String.format("Receive AT data:\n%s", customStr));
                    receiveCustomData(true,customStr);
                }

            } else {
                AppLog.e( "Receive custom data error, code=" + status);
                receiveCustomData(false,"");
            }
        }

        @Override
        public void onError(BlufiClient client, int errCode) {
            error(errCode);
            AppLog.e( String.format(Locale.ENGLISH, "Receive error code %d", errCode));
        }
    }

    /**
     * Each request method clears its own status flag first; the matching callback sets it again
     * when the result arrives. With no client, the flag stays cleared and nothing is sent.
     */
    public void negotiateSecurity() {
        blufiSecurityStatus = false;
        if (mBlufiClient != null) {
            mBlufiClient.negotiateSecurity();
        }
    }

    public void configure(BlufiConfigureParams params) {
        blufiConfigureStatus = false;
        if (mBlufiClient != null) {
            mBlufiClient.configure(params);
        }
    }

    public void requestDeviceStatus() {
        blufiDeviceStatusStatus = false;
        if (mBlufiClient != null) {
            mBlufiClient.requestDeviceStatus();
        }
    }

    public void requestDeviceVersion() {
        blufiVersionStatus = false;
        if (mBlufiClient != null) {
            mBlufiClient.requestDeviceVersion();
        }
    }

    public void requestDeviceWifiScan() {
        blufiDeviceScanStatus = false;
        if (mBlufiClient != null) {
            mBlufiClient.requestDeviceWifiScan();
        }
    }

    /**
     * Expects the data as a hex string, which HexUtil turns into bytes. The reply timeout starts
     * before sending.
     */
    public void postModBusCustomData(String data) {
        if (data != null && !TextUtils.isEmpty(data) && mBlufiClient != null) {
            timeTaskStart();
            AppLog.d("blufi 发送modbus数据："+data);
            mBlufiClient.postCustomData(HexUtil.hexStringToBytes(data));
        }

    }

    /**
     * Appends CR LF and encodes with the platform default charset. Like the Modbus path, it arms
     * the reply timeout.
     */
    public void postATData(String data) {
        if (!TextUtils.isEmpty(data) && mBlufiClient != null) {

            timeTaskStart();
            AppLog.d("blufi 发送 AT data："+data);
            data += "\r\n";
            mBlufiClient.postCustomData(data.getBytes());
        }
    }

    /**
     * Sends raw bytes without starting the reply timeout. Returns false only when there is no
     * client or the data is null.
     */
    public boolean postCustomData(byte[] data) {
        if (mBlufiClient != null && data != null) {
            mBlufiClient.postCustomData(data);
            return true;
        }
        return false;
    }

    /**
     * Same contract as postCustomData, but sends through the client's upgrade path.
     */
    public boolean postUpgradeData(byte[] data) {
        if (mBlufiClient != null && data != null) {
            mBlufiClient.postUpgradeData(data);
            return true;
        }
        return false;
    }

    /**
     * Handles link-level GATT events; the BluFi protocol events go to BlufiCallbackMain.
     */
    private class GattCallback extends BluetoothGattCallback {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            String devAddr = gatt.getDevice().getAddress();
            AppLog.d( String.format(Locale.ENGLISH, "onConnectionStateChange addr=%s, status=%d, newState=%d",
                            devAddr, status, newState));
            // A non-success status is treated as a disconnect whatever newState says.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                switch (newState) {
                    case BluetoothProfile.STATE_CONNECTED:
                        onGattConnected();
                        AppLog.d( String.format("Connected %s", devAddr));
                        break;
                    case BluetoothProfile.STATE_DISCONNECTED:
                        // The GATT handle is closed before listeners are told, so a reconnect must
                        // go through connect, which builds a fresh client.
                        gatt.close();
                        onGattDisconnected();
                        AppLog.d( String.format("Disconnected %s", devAddr));
                        break;
                }
            } else {
                gatt.close();
                onGattDisconnected();
                AppLog.d( String.format(Locale.ENGLISH, "Disconnect %s, status=%d", devAddr, status));
            }
        }

        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            // On success the stored MTU and the listener receive the negotiated value. On failure
            // they receive 20, and the client's packet limit is lowered to match.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                mtuSize = mtu;
                AppLog.d(String.format(Locale.ENGLISH, "Set mtu complete, mtu=%d ", mtu));
                onGattPreparedSuccess(true,mtu);
            } else {
                mtuSize = 20;
                mBlufiClient.setPostPackageLengthLimit(mtuSize);
                onGattPreparedSuccess(false,mtuSize);

                AppLog.d( String.format(Locale.ENGLISH, "Set mtu failed, mtu=%d, status=%d", mtu, status));
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            // A failed discovery drops the link, which then ends up in the disconnected path of
            // onConnectionStateChange.
            if (status != BluetoothGatt.GATT_SUCCESS) {
                gatt.disconnect();
                AppLog.d( String.format(Locale.ENGLISH, "Discover services error status %d", status));
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            // Any failed characteristic write drops the whole connection instead of retrying.
            if (status != BluetoothGatt.GATT_SUCCESS) {
                gatt.disconnect();
                AppLog.d( String.format(Locale.ENGLISH, "WriteChar error status %d", status));
            }
        }
    }

    /**
     * Only the connected flag changes here; the status flags stay as they were until preparation
     * finishes.
     */
    private void onGattConnected() {
        mConnected = true;
        if (onConnectListener != null) {
            onConnectListener.connected();
        }
    }

    /**
     * Clearing every status flag means results that arrive late record false until the next
     * preparation.
     */
    private void onGattDisconnected() {
        mConnected = false;
        blufiSecurityStatus = false;
        blufiVersionStatus = false;
        blufiConfigureStatus = false;
        blufiDeviceStatusStatus = false;
        blufiDeviceScanStatus = false;
        blufiCustomStatus = false;
        if (onConnectListener != null) {
            onConnectListener.disConnect();
        }
    }


    /**
     * All status flags are set true even when success is false, so BluFi requests are marked
     * usable after an MTU failure too; only the listener sees the success value.
     */
    private void onGattPreparedSuccess(boolean success,int mtuSize) {
        blufiSecurityStatus = true;
        blufiVersionStatus = true;
        blufiConfigureStatus = true;
        blufiDeviceStatusStatus = true;
        blufiDeviceScanStatus = true;
        blufiCustomStatus = true;

        if(onConnectChangeListener!=null){
            onConnectChangeListener.onGattPreparedSuccess(success,mtuSize);
        }

    }

    private void negotiateSecurityResult(boolean success) {
        if(onConnectChangeListener!=null){
            onConnectChangeListener.onNegotiateSecurityResult(success);
        }
    }

    private void configureResult(boolean success) {
        if(onConnectChangeListener!=null){
            onConnectChangeListener.onConfigureResult(success);
        }
    }

    private void deviceStatusResponse(boolean success,BlufiStatusResponse response) {
        if(onConnectChangeListener!=null){
            onConnectChangeListener.onDeviceStatusResponse(success,response);
        }
    }

    private void deviceScanResult(boolean success,String data) {
        if(onConnectChangeListener!=null){
            onConnectChangeListener.onDeviceScanResult(success,data);
        }
    }

    private void deviceVersionResponse(boolean success,String versionStr) {
        if(onConnectChangeListener!=null){
            onConnectChangeListener.onDeviceVersionResponse(success,versionStr);
        }
    }

    private void postCustomDataResult(boolean success,String dataStr) {
        if(onConnectChangeListener!=null){
            onConnectChangeListener.onPostCustomDataResult(success,dataStr);
        }
    }

    /**
     * Any delivered receive result, including a timeout failure, stops the timeout timer, but only
     * when a data listener is set.
     */
    private void receiveCustomData(boolean success,String dataStr) {
        if(onConnectChangeListener!=null) {
            timeTaskStop();
            onConnectChangeListener.onReceiveCustomData(success,dataStr);
        }
    }

    private void error(int errCode) {
        if(onConnectChangeListener!=null){
            onConnectChangeListener.onError(errCode);
        }
    }

    /**
     * Counts one-second ticks on mHandler through the shared sendTime field and reports a failed
     * receive once the count reaches 15.
     */
    private class DataTimeTask implements Runnable{

        @Override
        public void run() {
            sendTime++;
            AppLog.d("sendTime:"+sendTime);
            // After start resets the count to 0, the fifteenth tick fires about 15 seconds later,
            // reports the failure and does not repost itself.
            if(sendTime>=15){
                AppLog.e("BLUFI接收数据超时了...");
                receiveCustomData(false,"");
                return;
            }
            mHandler.postDelayed(this,1000);
        }

        /**
         * Removing pending callbacks first keeps only one tick chain running when sends come in
         * quickly.
         */
        public void start(){
            sendTime = 0;
            mHandler.removeCallbacks(this);
            mHandler.postDelayed(this,1000);
        }
        public void stop(){
            sendTime = 0;
            mHandler.removeCallbacks(this);
        }
    }


    private int sendTime;
    private Handler mHandler;
    /**
     * On first use the task is created and run directly, which counts one tick at once. That first
     * timeout fires after about 14 seconds; later sends use start and wait 15.
     */
    private void timeTaskStart(){
        // The handler is bound to the looper of the thread that first sends Modbus or AT data, so
        // ticks and the timeout report run on that thread.
        if(mHandler==null) mHandler = new Handler();
        if(dataTimeTask==null){
            dataTimeTask = new DataTimeTask();
            dataTimeTask.run();
        }else{
            dataTimeTask.start();
        }
    }
    private void timeTaskStop(){
        if(dataTimeTask!=null){
            dataTimeTask.stop();
        }
    }


    public void setOnConnectListener(OnConnectListener connectListener) {
        onConnectListener = connectListener;
    }

    public void setOnConnectChangeListener(OnDataChangeListener connectListener) {
        onConnectChangeListener = connectListener;
    }

    /**
     * Closes and drops the client and stops any pending timeout. Listeners and the device stay set
     * on the shared instance.
     */
    public void onDestroy() {
        if (mBlufiClient != null) {
            mBlufiClient.close();
            mBlufiClient = null;
        }
        timeTaskStop();
    }
}
