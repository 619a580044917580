/*
 * Reads the device's safety type over Wi-Fi and fills the screen from it. readSafeType sends the
 * first request, and its reply is split into country and safety codes that choose the title from
 * SafeTypeUtil's list and the watt/var values from SafeTypeUtil.getWattVarData. A second request
 * is then sent, and its reply only hides progress. nowMode is the shared state: send sets it, and
 * the event handlers use it to accept only the current request's reply and to choose how to handle
 * it. Pull-to-refresh repeats the whole sequence.
 */
package com.norverio.connection.wifi.fragment.store;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.norverio.connection.R;
import com.norverio.connection.R2;
import com.norverio.connection.common.base.BaseFragment;
import com.norverio.connection.common.bean.SafeTypeBean;
import com.norverio.connection.common.event.NotifyDataEvent;
import com.norverio.connection.utils.AppLog;
import com.norverio.connection.utils.LocalUtils;
import com.norverio.connection.utils.SafeTypeUtil;
import com.norverio.connection.widget.toast.ToastUtils;

import com.norverio.connection.wifi.WifiDataController;
import com.norverio.connection.wifi.event.WifiNotifyDataEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Shows watt/var curve settings for the device's safety type, read over Wi-Fi.
 */
public class WifiStoreWattVarFragment extends BaseFragment {

    /**
     * The tag sent with each request is this prefix plus the mode, e.g.
     * "UDP_STORE_WATT_VAR_STORE_STORE_SAFETY_TYPE" for the safety-type read. Replies whose tag
     * lacks this exact prefix and mode are ignored here.
     */
    private static final String TAG_PREFIX = "UDP_STORE_WATT_VAR_";

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ac_watt_war_lib;
    }

    @BindView(R2.id.iv_action_1)
    ImageView ivAction1;
    @BindView(R2.id.iv_action_2)
    ImageView ivAction2;
    @BindView(R2.id.iv_action_3)
    ImageView ivAction3;
    @BindView(R2.id.right_menu)
    TextView rightMenu;
    @BindView(R2.id.tv_title_exit)
    TextView tvTitleExit;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_subTitle)
    TextView tvSubTitle;
    @BindView(R2.id.view_title_bar)
    RelativeLayout viewTitleBar;
    @BindView(R2.id.tv_v_watt_enable)
    TextView tvVWattEnable;
    @BindView(R2.id.tv_v1)
    TextView tvV1;
    @BindView(R2.id.tv_v2)
    TextView tvV2;
    @BindView(R2.id.tv_v3)
    TextView tvV3;
    @BindView(R2.id.tv_v4)
    TextView tvV4;
    @BindView(R2.id.tv_p1)
    TextView tvP1;
    @BindView(R2.id.tv_p2)
    TextView tvP2;
    @BindView(R2.id.tv_p3)
    TextView tvP3;
    @BindView(R2.id.tv_p4)
    TextView tvP4;
    @BindView(R2.id.tv_v_var_enable)
    TextView tvVVarEnable;
    @BindView(R2.id.tv_v1_var)
    TextView tvV1Var;
    @BindView(R2.id.tv_v2_var)
    TextView tvV2Var;
    @BindView(R2.id.tv_v3_var)
    TextView tvV3Var;
    @BindView(R2.id.tv_v4_var)
    TextView tvV4Var;
    @BindView(R2.id.tv_var1)
    TextView tvVar1;
    @BindView(R2.id.tv_var2)
    TextView tvVar2;
    @BindView(R2.id.tv_var3)
    TextView tvVar3;
    @BindView(R2.id.tv_var4)
    TextView tvVar4;
    @BindView(R2.id.tv_pf1)
    TextView tvPf1;
    @BindView(R2.id.tv_pf2)
    TextView tvPf2;
    @BindView(R2.id.tv_pf3)
    TextView tvPf3;
    @BindView(R2.id.tv_pf4)
    TextView tvPf4;
    @BindView(R2.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Only "STORE_STORE_SAFETY_TYPE" replies are parsed. A reply in any other mode just hides
     * progress.
     */
    private String nowMode = "", safetyCode;
    /**
     * Text from LocalUtils.unit16TO10_int for the first two hex characters of the safety type. It
     * is null until the first safety-type reply, and setSafeType compares it as a string with
     * SafeTypeBean.getCountryCode.
     */
    private String countryCode;
    /**
     * Passed to SafeTypeUtil.getWattVarData. Created once and reused across refreshes.
     */
    private ArrayList<String> list;

    @Override
    public void initView(Bundle savedInstanceState) {
        ivAction1.setImageResource(R.drawable.ic_back);
        // Registered before the first send so the reply has a subscriber when it is posted;
        // onDestroy unregisters.
        EventBus.getDefault().register(this);
        // No progress is shown for this read. readSafetyModeCtrlData() shows it afterwards.
        readSafeType();
    }

    /**
     * Starts the sequence from scratch and is called from initView and pull-to-refresh. Setting
     * nowMode to the safety-type mode makes its reply take the parsing branch of
     * onNotifyDataEvent.
     */
    public void readSafeType() {
        send("STORE_STORE_SAFETY_TYPE", "010332080001");
    }

    /**
     * 01 03 3276 0001
     */
    private void readSafetyModeCtrlData() {
        // Shown here and hidden by every path of onNotifyDataEvent, including the reply to this
        // read, a timeout and an error code.
        showProgress();
        // From here nowMode is "STORE_SafetyModeCtrl", so a late reply to the safety-type read no
        // longer matches and is ignored.
        send("STORE_SafetyModeCtrl", "010332760001");
    }

    @Override
    public void setListener() {
        swipeRefreshLayout.setOnRefreshListener(() -> {
            // The pull spinner stops at once; the only progress indicator for the refresh is the
            // one readSafetyModeCtrlData shows.
            swipeRefreshLayout.setRefreshing(false);
            readSafeType();
        });
    }

    @OnClick(R2.id.iv_action_1)
    public void onBind1Click(View view) {
        // The back icon finishes the host activity, not only this fragment.
        mContext.finish();
    }

    /**
     * Sends one request under this screen's tag for mode; the reply comes back with the same tag.
     */
    private void send(String mode, String cmd) {
        // Set before sending because replies are matched against nowMode when they arrive. A newer
        // send replaces it, so a reply to an earlier request is dropped.
        nowMode = mode;
        WifiDataController.getInstance().sendWifiInstructions(TAG_PREFIX + mode, cmd);
    }

    /**
     * Wi-Fi replies to this screen's current request, and a timeout, go to onNotifyDataEvent in
     * the form the BLE screens receive them; replies to other screens' requests are left alone.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWifiNotifyDataEvent(WifiNotifyDataEvent event) {
        // A timeout is not filtered by tag, so a timeout of any Wi-Fi request ends this screen's
        // exchange. Its null data hides progress at the first check of onNotifyDataEvent.
        if (WifiDataController.TIME_OUT.equals(event.getDataType())) {
            onNotifyDataEvent(new NotifyDataEvent(true, true, "", null));
        } else if (event.getDataType() != null && nowMode != null && event.getDataType().equals(TAG_PREFIX + nowMode)) {
            onNotifyDataEvent(new NotifyDataEvent(false, false, null, event.getData()));
        }
    }

    private void onNotifyDataEvent(NotifyDataEvent event) {
        try {
            // A null event, missing data or exception ends the exchange with progress hidden.
            if (event == null || event.getData() == null || event.isException()) {
                hideProgress();
                return;
            }
            // An error-code reply stops the sequence, so no second read is sent.
            if (LocalUtils.isErrorCode(event.getData())) {
                hideProgress();
                return;
            }
            if ("STORE_STORE_SAFETY_TYPE".equals(nowMode)) {
                // Four hex characters at offset 6 are the safety type. They are stored in device
                // info before any check.
                String safeType = event.getData().substring(6, 10);
                WifiDataController.getInstance().setSafeType(safeType);
                if (!TextUtils.isEmpty(safeType)) {
                    if (safeType.length() == 4) {
                        // The first two characters give countryCode and the last two give
                        // safetyCode.
                        countryCode = LocalUtils.unit16TO10_int(safeType.substring(0, 2));
                        safetyCode = LocalUtils.unit16TO10_int(safeType.substring(2));
                        // When hasSafeType is true only a toast appears. Title and details are
                        // filled only when it is false.
                        if (SafeTypeUtil.hasSafeType(safeType)) {
                            ToastUtils.showShort(R.string.local_wifi_device_set_safety);
                        } else {
                            setSafeType();
                            setDetailData();
                        }
                    }
                }
                // Runs whatever the safety type was. Its reply arrives in mode
                // "STORE_SafetyModeCtrl" and only hides progress.
                readSafetyModeCtrlData();
            } else {
                // Every reply in another mode, including the answer to readSafetyModeCtrlData,
                // ends here.
                hideProgress();
            }
        } catch (Exception e) {
            // Any exception above ends the exchange here; a failure before readSafetyModeCtrlData
            // means the second read is never sent.
            AppLog.d(e.toString());
            hideProgress();
        }

    }

    private void setSafeType() {
        // Runs inside onNotifyDataEvent's try, so an exception here also skips setDetailData and
        // readSafetyModeCtrlData.
        List<SafeTypeBean> safetyType = SafeTypeUtil.getSafeTypeList(mContext, null);
        // If the list is empty or no entry matches, tvTitle keeps its previous text.
        if (!safetyType.isEmpty()) {
            for (int i = 0; i < safetyType.size(); i++) {
                // Both codes must match. The loop does not stop, so the last matching entry sets
                // the title.
                if (String.valueOf(safetyCode).equals(safetyType.get(i).getSafeCode()) && String.valueOf(countryCode).equals(safetyType.get(i).getCountryCode())) {
                    tvTitle.setText(safetyType.get(i).getSafeTypeName());
                }
            }
        }
    }

    public void setDetailData() {
        try {
            if (null == list) {
                list = new ArrayList<>();
            }
            // parseInt throws on a non-numeric safetyCode. The exception is caught below and
            // nothing is shown.
            List<String> wattVarData = SafeTypeUtil.getWattVarData(mContext, Integer.parseInt(safetyCode), list);
            // With no data, the fields keep what they showed before, from an earlier refresh or
            // from the layout.
            if (wattVarData == null || wattVarData.isEmpty()) {
                return;
            }
            // Expects at least 22 entries. Indexes 0-1 are the enable flags, 2-9 the watt curve
            // V/P, and 10-21 the var curve V, Var and PF. A shorter list throws after filling
            // earlier fields.
            tvVWattEnable.setText(wattVarData.get(0));
            tvVVarEnable.setText(wattVarData.get(1));

            tvV1.setText(wattVarData.get(2));
            tvV2.setText(wattVarData.get(3));
            tvV3.setText(wattVarData.get(4));
            tvV4.setText(wattVarData.get(5));
            tvP1.setText(wattVarData.get(6));
            tvP2.setText(wattVarData.get(7));
            tvP3.setText(wattVarData.get(8));
            tvP4.setText(wattVarData.get(9));

            tvV1Var.setText(wattVarData.get(10));
            tvV2Var.setText(wattVarData.get(11));
            tvV3Var.setText(wattVarData.get(12));
            tvV4Var.setText(wattVarData.get(13));
            tvVar1.setText(wattVarData.get(14));
            tvVar2.setText(wattVarData.get(15));
            tvVar3.setText(wattVarData.get(16));
            tvVar4.setText(wattVarData.get(17));
            tvPf1.setText(wattVarData.get(18));
            tvPf2.setText(wattVarData.get(19));
            tvPf3.setText(wattVarData.get(20));
            tvPf4.setText(wattVarData.get(21));
        } catch (Exception e) {
            // Errors are only logged and never reach onNotifyDataEvent's catch, so
            // readSafetyModeCtrlData still runs after a failed fill.
            AppLog.e(e.toString());
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in initView; without it the bus would keep delivering replies to
        // this destroyed fragment.
        EventBus.getDefault().unregister(this);
    }
}
