/*
 * Shows the AC active- and reactive-power curve settings of a BLE-connected device for the
 * device's current safety type. initView registers for EventBus and sends a read request through
 * BleManager. The reply comes back as a NotifyDataEvent on the main thread, where characters 6 to
 * 9 are split into countryCode and safetyCode. Those codes choose the title from SafeTypeUtil's
 * list and the 22 values that setDetailData shows. nowMode, set by readSafeType, routes a reply
 * into that parsing, and pull-to-refresh repeats the read.
 */
package com.norverio.connection.ble.fragment;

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
import com.norverio.connection.ble.BleManager;
import com.norverio.connection.ble.activity.BleDataManager;
import com.norverio.connection.common.base.BaseFragment;
import com.norverio.connection.common.bean.SafeTypeBean;
import com.norverio.connection.common.event.NotifyDataEvent;
import com.norverio.connection.utils.AppLog;
import com.norverio.connection.utils.LocalUtils;
import com.norverio.connection.utils.SafeTypeUtil;
import com.norverio.connection.widget.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BleAcWattVarFragment extends BaseFragment {

    @BindView(R.id.iv_action_1)
    ImageView ivAction1;
    @BindView(R.id.iv_action_2)
    ImageView ivAction2;
    @BindView(R.id.iv_action_3)
    ImageView ivAction3;
    @BindView(R.id.right_menu)
    TextView rightMenu;
    @BindView(R.id.tv_v1)
    TextView tvV1;
    @BindView(R.id.tv_v2)
    TextView tvV2;
    @BindView(R.id.tv_v3)
    TextView tvV3;
    @BindView(R.id.tv_v4)
    TextView tvV4;
    @BindView(R.id.tv_p1)
    TextView tvP1;
    @BindView(R.id.tv_p2)
    TextView tvP2;
    @BindView(R.id.tv_p3)
    TextView tvP3;
    @BindView(R.id.tv_p4)
    TextView tvP4;
    @BindView(R.id.tv_v1_var)
    TextView tvV1Var;
    @BindView(R.id.tv_v2_var)
    TextView tvV2Var;
    @BindView(R.id.tv_v3_var)
    TextView tvV3Var;
    @BindView(R.id.tv_v4_var)
    TextView tvV4Var;
    @BindView(R.id.tv_var1)
    TextView tvVar1;
    @BindView(R.id.tv_var2)
    TextView tvVar2;
    @BindView(R.id.tv_var3)
    TextView tvVar3;
    @BindView(R.id.tv_var4)
    TextView tvVar4;
    @BindView(R.id.tv_pf1)
    TextView tvPf1;
    @BindView(R.id.tv_pf2)
    TextView tvPf2;
    @BindView(R.id.tv_pf3)
    TextView tvPf3;
    @BindView(R.id.tv_pf4)
    TextView tvPf4;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.view_title_bar)
    RelativeLayout viewTitleBar;
    @BindView(R.id.tv_title_exit)
    TextView tvTitleExit;
    @BindView(R.id.tv_subTitle)
    TextView tvSubTitle;
    @BindView(R.id.tv_v_watt_enable)
    TextView tvVWattEnable;
    @BindView(R.id.tv_v_var_enable)
    TextView tvVVarEnable;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Passed to SafeTypeUtil.getWattVarData on every refresh; it is created on first use and
     * reused for the rest of the fragment's lifetime.
     */
    private ArrayList<String> list;
    /**
     * safetyCode and countryCode are always set together from the last reply that parsed, and both
     * stay null until such a reply arrives.
     */
    private String safetyCode;
    private String countryCode;
    /**
     * Tells the handler which request the next NotifyDataEvent answers. Only readSafeType sets it
     * and nothing here clears it, so once it is set, every later non-error event is parsed as a
     * safety-type reply.
     */
    private String nowMode = "";

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ac_watt_war_lib;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        ivAction1.setImageResource(R.drawable.ic_back);
        // Registration comes before readSafeType, so the fragment is already subscribed when the
        // reply event is posted; onDestroy undoes it.
        EventBus.getDefault().register(this);
        readSafeType();
    }

    public void readSafeType() {
        // Set before the write so the reply handler knows how to parse the answer.
        nowMode = "UDP_AC_SAFETY_TYPE";
        // The fixed request string goes through LocalUtils.sendData and the result is written to
        // the device; the answer arrives later through onWifiNotifyDataEvent.
        BleManager.getInstance().writeBleData(LocalUtils.sendData("010333080001"));
    }

    @Override
    public void setListener() {
        // 下拉刷新监听
        swipeRefreshLayout.setOnRefreshListener(() -> {
            // The spinner stops at once instead of waiting for the reply; the refreshed values
            // replace the text views when the reply comes in.
            swipeRefreshLayout.setRefreshing(false);
            readSafeType();
        });
    }

    @OnClick({R.id.iv_action_1})
    public void onBind1Click(View view) {
        // Calls finish on mContext, so the back icon closes the host screen and not just this
        // fragment.
        mContext.finish();
    }

    /**
     * Runs on the main thread, so it may touch views directly. Any exception, such as substring
     * failing on a reply shorter than 10 characters, is logged and the progress indicator is
     * hidden.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWifiNotifyDataEvent(NotifyDataEvent notifyDataEvent) {
        try {
            // A missing event, missing data, an event flagged as an exception, or a reply that
            // LocalUtils.isErrorCode rejects ends the wait and leaves every field unchanged.
            if (notifyDataEvent == null || notifyDataEvent.getData() == null || notifyDataEvent.isException()) {
                hideProgress();
                return;
            }

            if (LocalUtils.isErrorCode(notifyDataEvent.getData())) {
                hideProgress();
                return;
            }

            if ("UDP_AC_SAFETY_TYPE".equals(nowMode)) {
                // For a reply "010302ABCD…", valueStr is "ABCD".
                String valueStr = notifyDataEvent.getData().substring(6, 10);
                // Stored in BleDataManager's device info before the codes are split or checked.
                BleDataManager.getInstance().getBleDeviceInfo().setSafeType(valueStr);
                if (!TextUtils.isEmpty(valueStr) && valueStr.length() == 4) {
                    // The first two characters give countryCode and the last two give safetyCode:
                    // "0C05" yields "0C" and "05", and each is passed through unit16TO10_int.
                    countryCode = LocalUtils.unit16TO10_int(valueStr.substring(0, 2));
                    safetyCode = LocalUtils.unit16TO10_int(valueStr.substring(2));
                    // When hasSafeType returns true, only a toast is shown and the title and
                    // values keep their earlier text; otherwise setSafeType fills the title and
                    // then setDetailData fills the values.
                    if (SafeTypeUtil.hasSafeType(valueStr)) {
                        ToastUtils.showShort(R.string.local_wifi_device_set_safety);
                    } else {
                        setSafeType();
                        setDetailData();
                    }
                }
            } else {
                // A reply in any other mode only ends the wait.
                hideProgress();
            }
        } catch (Exception e) {
            AppLog.d(e.toString());
            hideProgress();
        }
    }

    /**
     * Scans every entry, and any entry whose safe code and country code both match sets the title.
     * With several matches the last one wins; with none the title is left unchanged.
     */
    private void setSafeType() {
        List<SafeTypeBean> safeTypeList = SafeTypeUtil.getSafeTypeList(mContext, null);
        if (!safeTypeList.isEmpty()) {
            for (int i = 0; i < safeTypeList.size(); i++) {
                if (String.valueOf(safetyCode).equals(safeTypeList.get(i).getSafeCode()) && String.valueOf(countryCode).equals(safeTypeList.get(i).getCountryCode())) {
                    tvTitle.setText(safeTypeList.get(i).getSafeTypeName());
                }
            }
        }
    }

    /**
     * safetyCode must parse as an int. A null or non-numeric code throws, the error is logged, and
     * every view keeps its text.
     */
    public void setDetailData() {
        try {
            if (list == null) {
                list = new ArrayList<>();
            }
            List<String> voltage = SafeTypeUtil.getWattVarData(mContext, Integer.parseInt(safetyCode), list);
            // A null or empty list leaves the previous values on screen.
            if (voltage == null || voltage.isEmpty()) {
                return;
            }
            // The list must hold at least 22 entries in this fixed order. A shorter list throws
            // partway through, so the views already written show new text while the rest keep old
            // values.
            tvVWattEnable.setText(voltage.get(0)); // 有功是否使能
            tvVVarEnable.setText(voltage.get(1));  // 无功是否使能
            tvV1.setText(voltage.get(2));  //有功率电压值1 V1
            tvV2.setText(voltage.get(3));  //有功率电压值2 V2
            tvV3.setText(voltage.get(4));  //有功率电压值3 V3
            tvV4.setText(voltage.get(5));  //有功率电压值4 V4
            tvP1.setText(voltage.get(6));  //有功率功率值1 P1
            tvP2.setText(voltage.get(7));  //有功率功率值2 P2
            tvP3.setText(voltage.get(8));  //有功功率值3 P3
            tvP4.setText(voltage.get(9));  //有功功率值4 P4
            tvV1Var.setText(voltage.get(10));  //无功变流电压值1 V1
            tvV2Var.setText(voltage.get(11));   //无功变流电压值2 V2
            tvV3Var.setText(voltage.get(12));   //无功变流电压值3 V3
            tvV4Var.setText(voltage.get(13));   //无功变流电压值4 V4
            tvVar1.setText(voltage.get(14));   //无功变流功率值1 Var1
            tvVar2.setText(voltage.get(15));   //无功变流功率值2 Var2
            tvVar3.setText(voltage.get(16));   //无功变流功率值3 Var3
            tvVar4.setText(voltage.get(17));   //无功变流功率值4 Var4
            tvPf1.setText(voltage.get(18));   //功率因素值1 PF1
            tvPf2.setText(voltage.get(19));   //功率因素值2 PF2
            tvPf3.setText(voltage.get(20));   //功率因素值3 PF3
            tvPf4.setText(voltage.get(21));   //功率因素值4 PF4
        } catch (Exception e) {
            AppLog.e(e.toString());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView; no further reply events reach the fragment
        // after this.
        EventBus.getDefault().unregister(this);
    }
}
