/*
 * Lets the user pick a storage inverter's battery brand from a fixed list and writes that brand's
 * code to the device over Wi-Fi. The host calls showData, which records which of the two
 * activities holds the fragment and sends the read. Replies arrive in onWifiNotifyDataEvent, which
 * matches them against the tag built from TAG_PREFIX and nowMode and passes them on to
 * onNotifyDataEvent. A read reply selects the matching list entry. A write reply either advances
 * the setup flow or shows a toast. The list, the selected position and nowMode are shared by all
 * of these steps.
 */
package com.norverio.connection.wifi.fragment.store;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.norverio.connection.R;
import com.norverio.connection.R2;
import com.norverio.connection.wifi.activity.WifiStoreBatterySetActivity;
import com.norverio.connection.wifi.activity.WifiStoreInitActivity;
import com.norverio.connection.common.base.BaseFragment;
import com.norverio.connection.common.bean.DataCommonBean;
import com.norverio.connection.common.event.NotifyDataEvent;
import com.norverio.connection.utils.AppLog;
import com.norverio.connection.utils.DeviceTypeUtil;
import com.norverio.connection.utils.LocalUtils;
import com.norverio.connection.widget.ListItemPopView;
import com.norverio.connection.widget.toast.ToastUtils;

import com.norverio.connection.wifi.WifiDataController;
import com.norverio.connection.wifi.event.WifiNotifyDataEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 设置-电池品牌 (Wi-Fi): reads and writes the battery brand register 0x363B of a storage inverter.
 * Hosted by WifiStoreBatterySetActivity (page 1) and by the first setup WifiStoreInitActivity
 * (page 2, where saving moves on to the meter check).
 */
public class WifiStoreBatteryBrandFragment extends BaseFragment implements ListItemPopView.OnItemClickListener {

    /**
     * Prefixed to every mode that is sent. The other screens here use different prefixes, so their
     * replies never match this fragment.
     */
    private static final String TAG_PREFIX = "UDP_STORE_BATTERY_BRAND_";


    @BindView(R2.id.iv_action_1)
    ImageView ivAction1;
    @BindView(R2.id.iv_action_2)
    ImageView ivAction2;
    @BindView(R2.id.tv_title_exit)
    TextView tvTitleExit;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_subTitle)
    TextView tvSubTitle;
    @BindView(R2.id.iv_action_3)
    ImageView ivAction3;
    @BindView(R2.id.right_menu)
    TextView rightMenu;
    @BindView(R2.id.tv_battery_brand)
    TextView tvBatteryBrand;
    @BindView(R2.id.rl_battery_brand)
    RelativeLayout rlBatteryBrand;
    @BindView(R2.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R2.id.bnt_next)
    Button bntNext;

    private ListItemPopView listItemPopView;

    /**
     * At most one host is set, chosen by showData. With neither, back closes the activity and a
     * save only hides progress.
     */
    private WifiStoreInitActivity wifiStoreInitActivity;
    private WifiStoreBatterySetActivity wifiStoreBatterySetActivity;

    /**
     * Index into getStringList(); -1 means nothing chosen, and saving is refused while it stays
     * -1.
     */
    private int position = -1;
    /**
     * Cached by getStringList. Each value is a decimal brand code that is compared with the code
     * decoded from a read.
     */
    private ArrayList<DataCommonBean> stringList;
    /**
     * Holds the mode of the one outstanding request. It is null until the first send and empty
     * after that request's reply.
     */
    private String nowMode;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_store_battery_brand_lib;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        ivAction1.setImageResource(R.drawable.ic_back);
        tvTitle.setText(R.string.local_battery_brand);
    }

    /**
     * The setup host labels the button "next step", the battery settings host labels it "save".
     * Then reads the current brand.
     */
    public void showData(Activity activity) {
        try {
            // The host fields are set nowhere else, so until showData runs the fragment acts as if
            // it had no host.
            if (activity instanceof WifiStoreInitActivity) {
                bntNext.setText(R.string.local_next_step);
                wifiStoreInitActivity = (WifiStoreInitActivity) activity;
            } else if (activity instanceof WifiStoreBatterySetActivity) {
                bntNext.setText(R.string.local_save);
                wifiStoreBatterySetActivity = (WifiStoreBatterySetActivity) activity;
            }
            // The read is sent even when the activity matches neither type. If a view is not bound
            // yet, the catch only logs.
            readDeviceData();
        } catch (Exception e) {
            AppLog.e(e.toString());
        }
    }

    @Override
    public void setListener() {
        // The spinner is cleared at once because readDeviceData shows its own progress.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            swipeRefreshLayout.setRefreshing(false);
            readDeviceData();
        });
    }

    @OnClick(R2.id.iv_action_1)
    public void onBind1Click() {
        // Back goes to page 1 in the setup flow, page 0 in battery settings.
        if (wifiStoreInitActivity != null) {
            wifiStoreInitActivity.changePage(1);
        } else if (wifiStoreBatterySetActivity != null) {
            wifiStoreBatterySetActivity.changePage(0);
        } else {
            mContext.finish();
        }

    }

    @OnClick(R2.id.rl_battery_brand)
    public void onBind2Click() {
        // Built once with the list as it is then; later list changes do not reach it.
        if (listItemPopView == null) {
            listItemPopView = new ListItemPopView(mContext, getStringList());
        }
        // Passing -1 leaves no row marked as selected.
        listItemPopView.setSelectPosition(position);
        listItemPopView.setOnItemClickListener(this);
        // The popup is anchored to a view found in the host activity, so that activity's layout
        // must contain rl_battery_brand_root.
        listItemPopView.show(mContext.findViewById(R.id.rl_battery_brand_root));
    }

    @OnClick(R2.id.bnt_next)
    public void onBind3Click() {
        // Bounds check also covers a list that changed length since the choice.
        if (position != -1 && position < getStringList().size()) {
            // The stored value is the decimal code. For example, "20" (0x14) is converted by
            // LocalUtils.tenTo16AddFourSize and then appended to the write frame.
            setDeviceData(LocalUtils.tenTo16AddFourSize(getStringList().get(position).getValue()));
        } else {
            ToastUtils.showShort(R.string.local_please_choose);
        }
    }


    /**
     * The list is built only when null or empty, so the device type seen on the first call decides
     * the entries for this fragment's life.
     */
    private List<DataCommonBean> getStringList() {
        // Both lists contain the lead-acid entry with value "2", so a read of 2 selects it
        // whatever the device type.
        if (DeviceTypeUtil.isStoreH2(false)) {
            if (stringList == null || stringList.isEmpty()) {
                stringList = new ArrayList<>();
                stringList.add(new DataCommonBean(getString(R.string.local_dyness_h), "20"));//0x14
                stringList.add(new DataCommonBean(getString(R.string.local_pylon_sc), "21"));//0x15
                stringList.add(new DataCommonBean(getString(R.string.local_lead_acid), "2"));
            }
        } else {
            if (stringList == null || stringList.isEmpty()) {
                stringList = new ArrayList<>();
                stringList.add(new DataCommonBean((getString(R.string.local_saj_can)), "3"));
                stringList.add(new DataCommonBean(getString(R.string.local_pylon_rs485), "0"));
                stringList.add(new DataCommonBean((getString(R.string.local_pylon_can)), "8"));
                stringList.add(new DataCommonBean(getString(R.string.local_dyness_can), "4"));
                stringList.add(new DataCommonBean((getString(R.string.local_lead_acid)), "2"));
            }
        }
        return stringList;
    }

    @Override
    public void onItemClick(int pos, DataCommonBean bean) {
        position = pos;
        AppLog.d("选中：position:" + pos + "," + "内容：" + bean.getName());
        tvBatteryBrand.setText(bean.getName());
    }


    private void readDeviceData() {
        showProgress();
        // nowMode is set before the write so the reply is routed to the read branch.
        send("STORE_GET_BatteryBrand_KEY", "0103363B0001");
    }

    private void setDeviceData(String status) {
        showProgress();
        // The chosen value is appended after the fixed frame head.
        send("STORE_SET_BatteryBrand_KEY", "0110363B000102" + status);
    }

    /**
     * Sends one request under this screen's tag for mode; the reply comes back with the same tag.
     */
    private void send(String mode, String cmd) {
        // Overwrites any pending mode. A reply to an earlier request that is still outstanding no
        // longer matches the tag and is dropped.
        nowMode = mode;
        WifiDataController.getInstance().sendWifiInstructions(TAG_PREFIX + mode, cmd);
    }

    /**
     * Wi-Fi replies to this screen's current request, and a timeout, go to onNotifyDataEvent in
     * the form the BLE screens receive them; replies to other screens' requests are left alone.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWifiNotifyDataEvent(WifiNotifyDataEvent event) {
        // onNotifyDataEvent never looks at the timeout flag. It runs the branch for the pending
        // mode, and any exception raised there is caught, which clears nowMode and hides progress.
        if (WifiDataController.TIME_OUT.equals(event.getDataType())) {
            onNotifyDataEvent(new NotifyDataEvent(true, true, "", null));
        } else if (event.getDataType() != null && nowMode != null && event.getDataType().equals(TAG_PREFIX + nowMode)) {
            onNotifyDataEvent(new NotifyDataEvent(false, false, null, event.getData()));
        }
    }

    private void onNotifyDataEvent(NotifyDataEvent event) {
        try {
            // nowMode is cleared on the first reply, so later events are ignored until a new
            // request. Before any request nowMode is null; the catch below then resets it to
            // empty.
            if (nowMode.equals("STORE_GET_BatteryBrand_KEY")) {
                nowMode = "";
                // The four hex characters at positions 6 to 9 are decoded next.
                // setBatteryBrandData compares the result with the decimal codes, for example 0x14
                // against "20".
                hideProgress();
                // register value follows address, function code and byte count
                setBatteryBrandData(LocalUtils.unit16TO10_int(event.getData().substring(6, 10)));

            } else if (nowMode.equals("STORE_SET_BatteryBrand_KEY")) {
                nowMode = "";
                hideProgress();
                // Success when the reply starts with the same "0110" head as the request.
                if (event.getData().startsWith("0110"))
                    complete();
                else
                    ToastUtils.showShort(R.string.local_set_failed);
            }
        } catch (Exception e) {
            nowMode = "";
            hideProgress();
            AppLog.d(e.toString());
        }
    }


    /**
     * position is not cleared first: with no match the earlier choice and its text stay, and "N/A"
     * shows only while nothing was ever chosen.
     */
    private void setBatteryBrandData(String status) {
        for (int i = 0; i < getStringList().size(); i++) {
            if (getStringList().get(i).getValue().equals(status)) {
                // There is no break, so with duplicate values the last entry would win. The values
                // within each list shown are distinct.
                position = i;
                tvBatteryBrand.setText(getStringList().get(i).getName());
            }
        }
        if (position == -1) {
            tvBatteryBrand.setText("N/A");
        }
    }

    /**
     * In the setup flow a save moves on to page 3; in battery settings it only shows a toast.
     */
    private void complete() {
        if (wifiStoreInitActivity != null) {
            // Page 3 follows this fragment's page 2 in the setup host. In battery settings the
            // fragment stays on its page.
            wifiStoreInitActivity.changePage(3);
        } else if (wifiStoreBatterySetActivity != null) {
            ToastUtils.showShort(R.string.local_set_success);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register in initView.
        EventBus.getDefault().unregister(this);
    }
}
