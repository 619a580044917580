/*
 * Singleton that sends commands to a device over UDP through WifiDeviceImp and turns the replies
 * into app state and EventBus events. Every send records the command name in currInstruct and its
 * hex payload in currMsg before handing them to WifiDeviceImp, and first refuses, reporting
 * failure, unless the phone is on a "DTU" hotspot; WifiService replays those two fields through
 * reSendInstruction when it retries. Replies arrive in sendUDPInstructionsSucccess, which checks
 * them, stores hotspot and route data in their bean singletons, posts a shared WifiNotifyDataEvent
 * and drives the multi-step link diagnosis with a 30-second countdown that polls every 2 seconds.
 * Failures end in sendUDPInstructionsFaild, which posts a TIME_OUT event and shows toasts on the
 * main thread.
 */
package com.norverio.connection.wifi;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.norverio.connection.R;
import com.norverio.connection.ble.bean.AcDataBean.BleAcDeviceInfoBean;
import com.norverio.connection.ble.bean.StoreDataBean.BleStoreDeviceInfoBean;
import com.norverio.connection.common.listener.CustomCallBack;
import com.norverio.connection.utils.AppLog;
import com.norverio.connection.utils.HandlerUtil;
import com.norverio.connection.utils.LocalUtils;
import com.norverio.connection.widget.toast.ToastUtils;
import com.norverio.connection.wifi.bean.WifiDeviceInfoBean;
import com.norverio.connection.wifi.bean.WifiGridBean;
import com.norverio.connection.wifi.bean.WifiHotspotBean;
import com.norverio.connection.wifi.bean.WifiRouteBean;
import com.norverio.connection.wifi.event.WifiNotifyDataEvent;
import com.norverio.connection.wifi.event.WifiRouterEvent;
import com.norverio.connection.wifi.udpApi.Imp.BasePresenterImpl;
import com.norverio.connection.wifi.udpApi.Imp.WifiDeviceImp;
import com.norverio.connection.wifi.udpApi.ImpView.ImpWifiDevice;

import org.greenrobot.eventbus.EventBus;

public class WifiDataController extends BasePresenterImpl implements ImpWifiDevice {
    /**
     * Data type carried by the event posted on failure, so subscribers can tell a timeout or
     * unavailable Wi-Fi from a reply.
     */
    public static String TIME_OUT = "TIME_OUT";
    /**
     * One event object is reused and mutated for every reply and failure, so a subscriber that
     * keeps a reference sees its contents change on the next post.
     */
    private WifiNotifyDataEvent wifiNotifyDataEvent;
    private int deviceType;//设备类型
    private WifiDeviceInfoBean deviceInfoBean;
    private BleAcDeviceInfoBean acDeviceInfoBean;
    private BleStoreDeviceInfoBean storeDeviceInfoBean;
    private String deviceTypeCode;//设备类型代码
    private String safetyType;//安规值
    private String SSID;//热点名称
    private int gotoType; //跳转来源
    private Handler mainHandler;
    private CustomCallBack finishCall;
    private CustomCallBack timerTaskCall;
    private int timeLimit = 30 * 1000;
    private WifiCountDownTimer wifiCountDownTimer;
    /**
     * Time payload sent one second after a grid safety change is acknowledged; set by
     * setGridSafetyType.
     */
    private String safetyTime = "";
    private static WifiDataController wifiDataController;
    private WifiDeviceImp wifiDeviceImp;

    private WifiDataController() {
        if (wifiDeviceImp == null) {
            wifiDeviceImp = new WifiDeviceImp(this);
        }
        if (finishCall == null) {
            // When a countdown runs out before the diagnosis stage finishes, stop it, report
            // failure and call unsubcrible on WifiDeviceImp.
            finishCall = success -> {
                wifiCountDownTimer.cancel();
                sendUDPInstructionsFaild(null);
                wifiDeviceImp.unsubcrible();
            };
        }
        if (timerTaskCall == null) {
            // Each 2-second tick polls the device for diagnosis progress; the reply is handled in
            // the UDP_AC_READ_LINKTEST case of sendUDPInstructionsSucccess.
            timerTaskCall = success -> sendWifiInstructions("UDP_AC_READ_LINKTEST", "010381E10001");
        }

        if (wifiCountDownTimer == null) {
            // Created once and reused; each diagnosis stage restarts it with start() and cancels
            // it when the stage ends.
            wifiCountDownTimer = new WifiCountDownTimer(timeLimit, 2000, finishCall, timerTaskCall);
        }
    }

    public static synchronized WifiDataController getInstance() {
        if (wifiDataController == null) {
            wifiDataController = new WifiDataController();
        }
        return wifiDataController;
    }

    public void setSafeType(String type) {
        safetyType = type;
    }

    public String getSafeType() {
        return safetyType;
    }

    public int getGotoType() {
        return gotoType;
    }

    public void setGotoType(int gotoType) {
        this.gotoType = gotoType;
    }

    public String getDeviceTypeCode() {
        return deviceTypeCode;
    }

    public void setDeviceTypeCode(String deviceTypeCode) {
        this.deviceTypeCode = deviceTypeCode;
    }

    public void setWifiSSID(String SSID) {
        this.SSID = SSID;
    }

    public String getWifiSSID() {
        return SSID;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public WifiDeviceInfoBean getDeviceInfoBean() {
        return deviceInfoBean;
    }

    public void setDeviceInfoBean(WifiDeviceInfoBean deviceInfoBean) {
        this.deviceInfoBean = deviceInfoBean;
    }

    public BleAcDeviceInfoBean getAcDeviceInfoBean() {
        return acDeviceInfoBean;
    }

    public void setAcDeviceInfoBean(BleAcDeviceInfoBean acDeviceInfoBean) {
        this.acDeviceInfoBean = acDeviceInfoBean;
    }

    public BleStoreDeviceInfoBean getStoreDeviceInfoBean() {
        return storeDeviceInfoBean;
    }

    public void setStoreDeviceInfoBean(BleStoreDeviceInfoBean storeDeviceInfoBean) {
        this.storeDeviceInfoBean = storeDeviceInfoBean;
    }

    /**
     * Last command name and full payload sent; reSendInstruction replays them, and isDiagnosis
     * reads currInstruct to decide whether a reply skips validation.
     */
    private String currInstruct, currMsg;

    /**
     * 发送wifi数据指令
     */
    public void sendWifiInstructions(String currInstruct, String msg, String... regStrs) {
        this.currInstruct = currInstruct;
        StringBuilder stringBuilder = new StringBuilder();
        if (regStrs != null) {
            for (String s : regStrs) {
                stringBuilder.append(s);
            }
        }
        if (checkWifi()) return;
        currMsg = msg + stringBuilder;
        wifiDeviceImp.sendUDPInstructions(this.currInstruct, currMsg);
    }

    /**
     * wifi热点
     */
    public void writeWifiInfo(String currMsg) {
        currInstruct = "UDP_AC_WRITE_WIFI";
        // The caller supplies only the body; the fixed prefix is prepended here.
        this.currMsg = "01108178001B36" + currMsg;
        if (checkWifi()) return;
        wifiDeviceImp.sendUDPInstructions(currInstruct, this.currMsg);
    }

    /**
     * 写入wifi参数
     */
    public void writeRouteParam(String currMsg, String pwd, boolean isStatic) {
        // A static setup sends the body alone under a shorter fixed prefix, while the other mode
        // appends pwd after the body under a longer prefix.
        if (isStatic) {
            currInstruct = "UDP_AC_WRITE_ROUTECONNECT_NODHCP";
            this.currMsg = "01108197001C38" + currMsg;
        } else {
            currInstruct = "UDP_AC_WRITE_ROUTECONNECT_ALL";
            this.currMsg = "01108197002952" + currMsg + pwd;
        }
        if (checkWifi()) return;
        wifiDeviceImp.sendUDPInstructions(currInstruct, this.currMsg);
    }

    /**
     * 检查wifi
     */
    private boolean checkWifi() {
        // Returns true to tell the caller to abort; the failure is reported with "0", which makes
        // sendUDPInstructionsFaild show the Wi-Fi unavailable toast.
        if (!WiFiManager.isMyWifiMode()) {
            sendUDPInstructionsFaild("0");
            return true;
        }
        return false;
    }

    /**
     * 重发指令
     */
    public void reSendInstruction() {
        // Does nothing until a command has been sent with a non-empty payload; called by
        // WifiService each time it retries.
        if (!TextUtils.isEmpty(currInstruct) && !TextUtils.isEmpty(currMsg)) {
            wifiDeviceImp.sendUDPInstructions(currInstruct, currMsg);
        }
    }

    /**
     * 诊断查询指令
     */
    private boolean isDiagnosis() {
        // Reads the last sent command, not the reply type, so a send must have happened first; a
        // switch on a null string throws NullPointerException.
        switch (currInstruct) {
            case "UDP_AC_READ_LINKTEST":
            case "UDP_AC_LINKTEST_GATEWAY":
            case "UDP_AC_LINKTEST_SERVER":
            case "UDP_AC_LINKTEST_LOGIN":
            case "UDP_AC_READ_LINKTEST_GATEWAY":
            case "UDP_AC_READ_LINKTEST_SERVER":
            case "UDP_AC_READ_LINKTEST_LOGIN":
                return true;
        }
        return false;
    }

    /**
     * 清除热点routeBean数据
     */
    public void clear() {
        // Resets the hotspot and route singletons filled by the UDP_AC_GET_WIFI and
        // UDP_AC_ROUTEINFO replies.
        WifiHotspotBean.getInstance().clear();
        WifiRouteBean.getInstance().clear();
        deviceInfoBean = null;
    }


    /**
     * 设置电网安规
     *
     * @param safetyType 当前安规
     * @param safetyTime 安规设置成功后写入的时间数据
     */
    public void setGridSafetyType(String safetyType, String safetyTime) {
        this.safetyTime = safetyTime;
        currInstruct = "UDP_SET_GRID_SAFETY";
        currMsg = "01101008000102" + safetyType;
        if (checkWifi()) return;
        wifiDeviceImp.sendUDPInstructions(currInstruct, currMsg);
    }

    public void clearGrid() {
        WifiGridBean.getInstance().clear();
        deviceInfoBean = null;
    }

    /**
     * Diagnosis stage started by the last acknowledged link-test command: 1 after
     * UDP_AC_LINKTEST_GATEWAY, 2 after SERVER, 3 after LOGIN; it starts at 0.
     */
    private int diagnosisStatus;//1,2,3
    /**
     * Non-zero progress polls in the current stage; reset to 0 whenever the stage moves on.
     */
    private int diagnosisCount;//诊断查询次数

    @Override
    public void UdpSendStart() {

    }

    @Override
    public void sendUDPInstructionsSucccess(String type, String content) {
        AppLog.d("校验通过的数据：dataType=" + type + ",data=" + content);
        // Takes the two hex characters at positions 4 and 5 of the reply, converts them with
        // unit16TO10_int and parses the result; LocalUtils.isCorrectData uses this value to check
        // the reply.
        int fun = Integer.parseInt(LocalUtils.unit16TO10_int(content.substring(4, 6)));
        boolean correctData = LocalUtils.isCorrectData(content, fun);
        // Replies that fail the check are handled as failures, unless the last sent command is a
        // diagnosis command or the reply is one of the mode-set writes.
        if (!isDiagnosis() && !correctData && !isAcModeSet(type)) {//诊断设置除外，其它都要校验
            sendUDPInstructionsFaild(null);
            return;
        }

        if (wifiNotifyDataEvent == null) {
            wifiNotifyDataEvent = new WifiNotifyDataEvent(content, type);
        } else {
            wifiNotifyDataEvent.setData(content);
            wifiNotifyDataEvent.setDataType(type);
        }
        switch (type) {
            case "UDP_AC_GET_WIFI":
                WifiHotspotBean.getInstance().setHotspotParam(content);
                EventBus.getDefault().post(wifiNotifyDataEvent);
                break;
            case "UDP_AC_ROUTEINFO1":
                WifiRouteBean.getInstance().setWifiRouteBean1(content);
                EventBus.getDefault().post(wifiNotifyDataEvent);
                break;
            case "UDP_AC_ROUTEINFO2":
                WifiRouteBean.getInstance().setWifiRouteBean2(content);
                EventBus.getDefault().post(wifiNotifyDataEvent);
                break;
            // 查询诊断进度
            case "UDP_AC_READ_LINKTEST":
                EventBus.getDefault().post(wifiNotifyDataEvent);
                String result = "";
                // result stays empty when the reply fails the check, which counts as a non-zero
                // status below.
                if (LocalUtils.isCorrectData(content, fun)) {
                    result = LocalUtils.unit16TO10_int(content.substring(6, 10));
                    AppLog.d("READ_LINKTEST=>>", "Status:" + diagnosisStatus + ";Count:" + diagnosisCount + ";result:" + result);
                }
                // A result of "0" ends the stage at once; otherwise diagnosisCount climbs from 0
                // to 11 and the next non-zero poll moves on anyway, so a stage gives up on the
                // twelfth non-zero reply unless the countdown ran out first. Stage 1 goes on to
                // the server test, stage 2 to the login test.
                if (diagnosisStatus == 1) {
                    if (result.equals("0")) {
                        diagnosisCount = 0;
                        wifiCountDownTimer.cancel();
                        sendWifiInstructions("UDP_AC_LINKTEST_SERVER", "011081E10001020002");
                    } else {
                        if (diagnosisCount <= 10) {
                            diagnosisCount += 1;
                        } else {
                            diagnosisCount = 0;
                            wifiCountDownTimer.cancel();
                            sendWifiInstructions("UDP_AC_LINKTEST_SERVER", "011081E10001020002");
                        }
                    }
                } else if (diagnosisStatus == 2) {
                    if (result.equals("0")) {
                        diagnosisCount = 0;
                        wifiCountDownTimer.cancel();
                        sendWifiInstructions("UDP_AC_LINKTEST_LOGIN", "011081E10001020003");
                    } else {
                        if (diagnosisCount <= 10) {
                            diagnosisCount += 1;
                        } else {
                            diagnosisCount = 0;
                            wifiCountDownTimer.cancel();
                            sendWifiInstructions("UDP_AC_LINKTEST_LOGIN", "011081E10001020003");
                        }
                    }
                } else {
                    if (result.equals("0")) {
                        diagnosisCount = 0;
                        wifiCountDownTimer.cancel();
                        sendWifiInstructions("UDP_AC_READ_LINKTEST_GATEWAY", "010381E30001");
                    } else {
                        if (diagnosisCount <= 10) {
                            diagnosisCount += 1;
                        } else {
                            diagnosisCount = 0;
                            wifiCountDownTimer.cancel();
                            sendWifiInstructions("UDP_AC_READ_LINKTEST_GATEWAY", "010381E30001");
                        }
                    }
                }
                break;
            // 发送诊断指令
            case "UDP_AC_LINKTEST_GATEWAY":
                // The device accepted the gateway test, so stage 1 begins and the countdown starts
                // polling.
                diagnosisStatus = 1;
                wifiCountDownTimer.start();
                EventBus.getDefault().post(wifiNotifyDataEvent);
                break;
            case "UDP_AC_LINKTEST_SERVER":
                diagnosisStatus = 2;
                wifiCountDownTimer.start();
                EventBus.getDefault().post(wifiNotifyDataEvent);
                break;
            case "UDP_AC_LINKTEST_LOGIN":
                diagnosisStatus = 3;
                wifiCountDownTimer.start();
                EventBus.getDefault().post(wifiNotifyDataEvent);
                break;
            //读取诊断数据
            case "UDP_AC_READ_LINKTEST_GATEWAY":
                // Each read reply triggers the next read, gateway then server then login, and the
                // login reply is posted through the default case.
                EventBus.getDefault().post(wifiNotifyDataEvent);
                sendWifiInstructions("UDP_AC_READ_LINKTEST_SERVER", "010381E40001");
                break;
            case "UDP_AC_READ_LINKTEST_SERVER":
                EventBus.getDefault().post(wifiNotifyDataEvent);
                sendWifiInstructions("UDP_AC_READ_LINKTEST_LOGIN", "010381E50001");
                break;
            case "UDP_AC_INVERTER_RESTART":
            case "UDP_AC_CLEARDATA":
                EventBus.getDefault().post(wifiNotifyDataEvent);
                break;
            case "UDP_SET_GRID_SAFETY":
                EventBus.getDefault().post(wifiNotifyDataEvent);
                // One second after the safety change is acknowledged, send the stored safetyTime
                // as UDP_SET_GRID_TIME; its reply is posted through the default case.
                HandlerUtil.getHandler().postDelayed(() -> {
                    currInstruct = "UDP_SET_GRID_TIME";
                    currMsg = "01108020000408" + safetyTime;
                    WifiDataController.getInstance().sendWifiInstructions("UDP_SET_GRID_TIME", currMsg);
                }, 1000);
                break;
            case "UDP_GRID_ROUTE":
            case "UDP_GRID_ROUTE_INIT":
                // Route replies get a fresh WifiRouterEvent instead of the shared notify event.
                EventBus.getDefault().post(new WifiRouterEvent(content));
                break;
            default:
                AppLog.d("指令：" + wifiNotifyDataEvent.getDataType() + "，内容：" + wifiNotifyDataEvent.getData());
                EventBus.getDefault().post(wifiNotifyDataEvent);
                break;
        }
    }


    @Override
    public void sendUDPInstructionsFaild(String erro) {
        AppLog.d("==>>wifidatacontroller  onErro:" + (erro != null ? erro : "null"));
        // While WifiService is retrying, failures are ignored so a retry can still succeed;
        // WifiService clears isReSend before its final failure call so that one gets through.
        if (WifiService.getInstance().isReSend) {
            return;
        }
        if (wifiNotifyDataEvent == null) {
            wifiNotifyDataEvent = new WifiNotifyDataEvent("0", TIME_OUT);
        } else {
            wifiNotifyDataEvent.setData("");
            wifiNotifyDataEvent.setDataType(TIME_OUT);
        }
        EventBus.getDefault().post(wifiNotifyDataEvent);
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        // Posting to the main looper lets failures be reported from any thread. Code "0" comes
        // from checkWifi, while the disconnect toast shows whenever the SSID lacks "DTU", so both
        // toasts can appear together.
        mainHandler.post(() -> {
            if ("0".equals(erro)) {
                ToastUtils.showShort(R.string.local_the_current_wifi_is_not_available);
            }
            if (!WiFiManager.isMyWifiMode()) {
                ToastUtils.showShort(R.string.local_wifi_disconnect);
            }
        });

    }

    /**
     * Mode-set writes skip reply validation in sendUDPInstructionsSucccess.
     */
    public boolean isAcModeSet(String type) {
        switch (type) {
            case "UDP_AC_WRITE_MODESET1":
            case "UDP_AC_WRITE_MODESET2":
            case "UDP_AC_WRITE_MODESET3":
            case "UDP_AC_WRITE_MODESET4":
            case "UDP_AC_WRITE_MODESET5":
            case "UDP_AC_WRITE_MODESET6":
            case "UDP_AC_WRITE_MODESET7":
                return true;
        }
        return false;
    }

}
