/*
 * Reads an inverter's clock and grid safety type over BLE, shows them for editing, and writes a
 * new safety type followed by the clock back to the device. Requests go out through BleManager and
 * replies come back as NotifyDataEvent on the main thread; nowMode records which request is
 * pending so notifyDataEvent knows how to read each reply and what to send next. Reading runs
 * clock, then safety type; writing runs safety type, then after a one-second delay the clock, then
 * a countdown dialog that relaunches BleMainActivity. countryCode and safeTypeCode hold the
 * current selection shared by the picker, the labels and the write frame.
 */
package com.norverio.connection.ble.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.norverio.connection.R;
import com.norverio.connection.ble.BleManager;
import com.norverio.connection.ble.activity.BleDataManager;
import com.norverio.connection.ble.activity.BleMainActivity;
import com.norverio.connection.ble.bean.GridDataBean.BleGridDataBean;
import com.norverio.connection.common.base.ActivityManager;
import com.norverio.connection.common.base.BaseFragment;
import com.norverio.connection.common.bean.SafeTypeBean;
import com.norverio.connection.common.event.NotifyDataEvent;
import com.norverio.connection.utils.AppLog;
import com.norverio.connection.utils.DeviceTypeUtil;
import com.norverio.connection.utils.HandlerUtil;
import com.norverio.connection.utils.LocalUtils;
import com.norverio.connection.utils.SafeTypeUtil;
import com.norverio.connection.utils.Utils;
import com.norverio.connection.widget.CountdownAlertDialog;
import com.norverio.connection.widget.ViewUtils;
import com.norverio.connection.widget.toast.ToastUtils;
import com.norverio.connection.widget.wheelpiker.picker.SinglePicker;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BleGridInitFragment extends BaseFragment {

    @BindView(R.id.bnt_complete)
    Button bntComplete;
    /**
     * Built from the first clock reply and reused afterwards; the safety-type reply is parsed into
     * this same object, so it must exist before step 1 runs.
     */
    private BleGridDataBean gridDataBean;

    @BindView(R.id.iv_action_1)
    ImageView ivAction1;
    /**
     * Hex form of the country and safety codes sent by writeData, kept so the write's
     * acknowledgement can store it in BleDataManager's device info.
     */
    private String safetyParam;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.tv_action_2)
    TextView tvAction2;

    @BindView(R.id.tv_country)
    TextView tvCountry;

    @BindView(R.id.tv_standard_code)
    TextView tvStandardCode;

    @BindView(R.id.tv_time)
    TextView tvTime;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Zero in both codes means nothing is selected; setSafeTypeData refuses to write in that case.
     */
    private int countryCode = 0;
    private int safeTypeCode = 0;
    /**
     * Replaced on each call to getSafeTypeDataList and passed to the picker as its item list.
     */
    private List<SafeTypeBean> safeTypeData = new ArrayList<>();
    /**
     * Name of the request awaiting a reply; the empty string means none, and notifyDataEvent drops
     * replies it cannot match to a mode.
     */
    private String nowMode = "";

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ble_init_set_lib;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy, so replies reach this fragment only while
        // it exists.
        EventBus.getDefault().register(this);
        this.ivAction1.setImageResource(R.drawable.ic_back);
        this.tvAction2.setVisibility(View.VISIBLE);
        this.tvAction2.setText(R.string.local_save);
        this.tvTitle.setText(R.string.local_remote_control_grid_parameters);
        // The completion button is hidden; saving goes through tvAction2, which calls the same
        // setSafeTypeData.
        this.bntComplete.setVisibility(View.GONE);
        readData();
    }

    /**
     * Starts the read sequence with the clock request; the safety type is requested only after the
     * clock reply arrives in notifyDataEvent.
     */
    private void readData() {
        showProgress();
        this.nowMode = "readInverterTime";
        // Device type 6 reads the clock with a different request frame than other device types.
        if (DeviceTypeUtil.getDeviceType(true) == 6) {
            BleManager.getInstance().writeBleData(LocalUtils.sendData("010360000004"));
        } else {
            BleManager.getInstance().writeBleData(LocalUtils.sendData("010301370004"));
        }
    }

    @Override
    public void setListener() {
        this.swipeRefreshLayout.setOnRefreshListener(() -> {
            // The pull-to-refresh spinner is stopped at once and the progress indicator shown by
            // readData takes over.
            this.swipeRefreshLayout.setRefreshing(false);
            readData();
        });
    }

    @OnClick({R.id.iv_action_1})
    public void onBind1Click(View view) {
        this.mContext.finish();
    }

    @OnClick({R.id.tv_action_2})
    public void onBind2Click(View view) {
        setSafeTypeData();
    }

    @OnClick({R.id.bnt_auto_time})
    public void onBind3Click(View view) {
        // Fills the time label with the phone's current time; it reaches the device only as part
        // of a later save.
        this.tvTime.setText(Utils.getCurrentTimeNoMin());
    }

    @OnClick({R.id.bnt_complete})
    public void onBind4Click(View view) {
        setSafeTypeData();
    }

    @OnClick({R.id.iv_down_icon})
    public void onBind5Click(View view) {
        showPicker();
    }

    @OnClick({R.id.tv_country})
    public void onBind6Click(View view) {
        showPicker();
    }

    @OnClick({R.id.tv_standard_code})
    public void onBind7Click(View view) {
        showPicker();
    }

    @OnClick({R.id.iv_down_icon2})
    public void onBind8Click(View view) {
        showPicker();
    }

    public void showPicker() {
        List<SafeTypeBean> data = getSafeTypeDataList();
        if (data == null || data.isEmpty()) {
            ToastUtils.showShort(R.string.local_safety_parameters_not_currently_supported);
            return;
        }
        // Preselect the last entry matching the current country and safety code
        int checkedIndex = 0;
        // With matches at indexes 2 and 5, checkedIndex becomes 2 and then 5, so the last match
        // wins; with no match it stays 0 and the first entry is preselected.
        int i1 = 0;
        while (i1 < data.size()) {
            int candidateIndex = checkedIndex;
            if (String.valueOf(this.safeTypeCode).equals(data.get(i1).getSafeCode()) && String.valueOf(this.countryCode).equals(data.get(i1).getCountryCode())) {
                candidateIndex = i1;
            }
            i1++;
            checkedIndex = candidateIndex;
        }
        // data and safeTypeData are the same list here, because getSafeTypeDataList assigns the
        // list before returning it.
        ViewUtils.showSafeTypePicker(this.mContext, this.safeTypeData, checkedIndex, new SinglePicker.OnItemPickListener<SafeTypeBean>() {
            @Override
            public void onItemPicked(int position, SafeTypeBean item) {
                BleGridInitFragment.this.tvCountry.setText(item.getCountry());
                BleGridInitFragment.this.tvStandardCode.setText(item.getSafeTypeName());
                // Only the local selection changes here; nothing is written to the device until a
                // save. Codes are parsed as decimal integers.
                BleGridInitFragment.this.safeTypeCode = Integer.parseInt(item.getSafeCode());
                BleGridInitFragment.this.countryCode = Integer.parseInt(item.getCountryCode());
            }
        }).show();
    }

    private void setSafeTypeData() {
        // Writes when either code is non-zero; with both zero, as before any read or pick
        // succeeds, an error toast is shown instead.
        if (this.countryCode != 0 || this.safeTypeCode != 0) {
            writeData();
        } else {
            ToastUtils.showShort(R.string.local_my_home_total_power_error);
        }
    }

    private void writeData() {
        // setTime needs "date time"; an empty label (time read failed) is refused before writing.
        if (this.tvTime.getText().toString().trim().split(" ").length < 2) {
            ToastUtils.showShort(R.string.local_my_home_total_power_error);
            return;
        }
        // The safety type is written first; the clock write follows from notifyDataEvent once this
        // write is acknowledged.
        showProgress();
        this.nowMode = "whiteSafeType";
        // Country code comes first, then the safety code, each converted by tenTo16Two; the same
        // string is later stored as the device's safe type.
        this.safetyParam = LocalUtils.tenTo16Two(String.valueOf(this.countryCode)) + LocalUtils.tenTo16Two(String.valueOf(this.safeTypeCode));
        String str = "01101008000102" + this.safetyParam;
        BleManager.getInstance().writeBleData(LocalUtils.sendData(str));
    }

    private void setTime() {
        this.nowMode = "whiteTime";
        String newTime = this.tvTime.getText().toString().trim();
        String[] time = newTime.split(" ");
        // Expects a '-'-separated date and a ':'-separated time; at least three date parts and two
        // time parts are needed, or the indexing below throws.
        String[] o1 = time[0].split("\\-");
        String[] o2 = time[1].split(":");
        // The year goes through tenTo16Add0AddRatio and the other parts through tenTo16Two; only
        // hours and minutes come from the label, and the two trailing "00" pairs are fixed.
        String msg = (((((LocalUtils.tenTo16Add0AddRatio(o1[0], 0) + LocalUtils.tenTo16Two(o1[1])) + LocalUtils.tenTo16Two(o1[2])) + LocalUtils.tenTo16Two(o2[0])) + LocalUtils.tenTo16Two(o2[1])) + "00") + "00";
        BleManager.getInstance().writeBleData(LocalUtils.sendData("0110802000040" + "8" + msg));
    }

    private List<SafeTypeBean> getSafeTypeDataList() {
        // The old list is cleared before SafeTypeUtil fills or replaces it, and whatever it
        // returns becomes safeTypeData.
        this.safeTypeData.clear();
        this.safeTypeData = SafeTypeUtil.getSafeTypeList(this.mContext, this.safeTypeData);
        return this.safeTypeData;
    }

    private void setSafeType() {
        List<SafeTypeBean> data = getSafeTypeDataList();
        if (data == null || data.isEmpty()) {
            return;
        }
        // Every match overwrites the labels, so the last matching entry is shown; with no match
        // the labels keep their earlier text.
        for (int i = 0; i < data.size(); i++) {
            if (String.valueOf(this.safeTypeCode).equals(data.get(i).getSafeCode()) && String.valueOf(this.countryCode).equals(data.get(i).getCountryCode())) {
                this.tvCountry.setText(data.get(i).getCountry());
                this.tvStandardCode.setText(data.get(i).getSafeTypeName());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void notifyDataEvent(NotifyDataEvent event) {
        if (event != null && event.getData() != null && !event.isException()) {
            AppLog.e("是否错误码：" + LocalUtils.isErrorCode(event.getData()));
            // An error reply stops the sequence and leaves nowMode unchanged, so a later reply for
            // the same mode is still handled by the same step.
            if (LocalUtils.isErrorCode(event.getData())) {
                hideProgress();
                return;
            }
            // Maps the pending mode to a step: 0 clock read, 1 safety read, 2 safety write
            // acknowledged, 3 clock write acknowledged; any other mode gives -1 and the reply is
            // dropped.
            int step = -1;
            switch (this.nowMode) {
                case "whiteTime":
                    step = 3;
                    break;
                case "whiteSafeType":
                    step = 2;
                    break;
                case "readInverterTime":
                    step = 0;
                    break;
                case "readSafetyType":
                    step = 1;
                    break;
                default:
                    break;
            }
            if (step == 0) {
                // The mode advances before the next request is sent, so that request's reply is
                // routed to step 1.
                this.nowMode = "readSafetyType";
                if (this.gridDataBean == null) {
                    this.gridDataBean = new BleGridDataBean(event.getData());
                } else {
                    this.gridDataBean.setTime(event.getData());
                }
                this.tvTime.setText(this.gridDataBean.getTime());
                if (DeviceTypeUtil.getDeviceType(true) == 6) {
                    BleManager.getInstance().writeBleData(LocalUtils.sendData("010310080001"));
                    return;
                } else {
                    BleManager.getInstance().writeBleData(LocalUtils.sendData("010310080001"));
                    return;
                }
            } else if (step == 1) {
                hideProgress();
                this.nowMode = "";
                this.swipeRefreshLayout.setRefreshing(false);
                // Characters 6 to 9 of the reply are stored as the device's safe type before the
                // whole reply is parsed into gridDataBean.
                BleDataManager.getInstance().getBleDeviceInfo().setSafeType(event.getData().substring(6, 10));
                this.gridDataBean.setSafeTypeData(this.mContext, event.getData());
                this.tvTime.setText(this.gridDataBean.getTime());
                // Codes read from the device replace the current selection, so a later save writes
                // them back unless the user picks again.
                this.countryCode = this.gridDataBean.getCountryCode();
                this.safeTypeCode = this.gridDataBean.getSafeTypeCode();
                setSafeType();
                return;
            } else if (step == 2) {
                // The written codes become the stored safe type only once the device acknowledges
                // them.
                BleDataManager.getInstance().getBleDeviceInfo().setSafeType(this.safetyParam);
                this.nowMode = "whiteTime";
                // The clock write is sent 1000 ms after the acknowledgement; progress is not
                // hidden in this step, so the indicator stays up through the gap.
                HandlerUtil.getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        BleGridInitFragment.this.setTime();
                    }
                }, 1000L);
                return;
            } else if (step == 3) {
                hideProgress();
                this.nowMode = "";
                // Back press and outside touch cannot dismiss the dialog; when its confirm
                // listener fires, BleMainActivity is launched and this fragment's activity is
                // finished.
                CountdownAlertDialog countdownAlertDialog = new CountdownAlertDialog(ActivityManager.getInstance().getCurrentActivity()).builder().setCancelable(false).setCanceledOnTouchOutside(false);
                countdownAlertDialog.setFinishedConfirmListener(new CountdownAlertDialog.OnFinishedConfirmListener() {
                    @Override
                    public void finishedConfirm() {
                        BleMainActivity.launch(BleGridInitFragment.this.mContext);
                        BleGridInitFragment.this.mContext.finish();
                    }
                });
                countdownAlertDialog.show();
                return;
            } else {
                return;
            }
        } else if (event != null && event.isTimeout()) {
            hideProgress();
            ToastUtils.showShort(R.string.local_data_error);
        } else {
            hideProgress();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the subscriber added in initView so no later reply reaches a destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
    }
}
