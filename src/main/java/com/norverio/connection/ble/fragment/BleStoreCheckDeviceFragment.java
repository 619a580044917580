/*
 * Shows the meter setup choices for the connected device, reads the current choice from it over
 * Bluetooth and writes a new one. readDeviceData and setDeviceData send a hex frame through
 * BleManager and set nowMode. onNotifyDataEvent, delivered by EventBus, uses nowMode to treat the
 * reply as a read result or a write acknowledgement. A read result selects the matching
 * getStringList entry, and setModeData updates the label, the highlighted hints and the visible
 * image group. The CHECK_DEVICE argument picks a standalone page or a step hosted by
 * BleStoreInitActivity.
 */
package com.norverio.connection.ble.fragment;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cc.shinichi.library.ImagePreview;

import com.norverio.connection.R;
import com.norverio.connection.ble.BleManager;
import com.norverio.connection.ble.activity.BleBasicInfoActivity;
import com.norverio.connection.ble.activity.BleStoreInitActivity;
import com.norverio.connection.common.base.BaseFragment;
import com.norverio.connection.common.bean.DataCommonBean;
import com.norverio.connection.common.event.NotifyDataEvent;
import com.norverio.connection.utils.AppLog;
import com.norverio.connection.utils.DeviceTypeUtil;
import com.norverio.connection.utils.LocalUtils;
import com.norverio.connection.widget.ListItemPopView;
import com.norverio.connection.widget.ViewUtils;
import com.norverio.connection.widget.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Also receives taps in ListItemPopView through onItemClick, which feeds the same setModeData path
 * as a device read.
 */
public class BleStoreCheckDeviceFragment extends BaseFragment implements ListItemPopView.OnItemClickListener {
    private static final String TAG = "BleStoreCheckDeviceFragment";
    /**
     * Null until showData runs; back navigation and complete both check it.
     */
    private BleStoreInitActivity bleStoreInitActivity;
    @BindView(2397)
    Button bntNext;
    private ArrayList<String> imageList;
    /**
     * 1 means a standalone page that reads on open and saves from the title bar; any other value,
     * including 0 when the key is missing, means a step inside the host flow.
     */
    private int initMode;
    @BindView(2701)
    ImageView ivAction1;
    @BindView(2702)
    ImageView ivAction2;
    @BindView(2703)
    ImageView ivAction3;
    private ListItemPopView listItemPopView;
    @BindView(3016)
    LinearLayout llSysImageDes0;
    @BindView(3017)
    LinearLayout llSysImageDes1;
    @BindView(3018)
    LinearLayout llSysImageDes1H2;
    @BindView(3019)
    LinearLayout llSysImageDes2;
    @BindView(3020)
    LinearLayout llSysImageDes3;
    @BindView(3021)
    LinearLayout llSysImageDes4;
    @BindView(3022)
    LinearLayout llSysImageDes5;
    @BindView(3023)
    LinearLayout llSysImageDes6;
    /**
     * Names the request awaiting a reply; the event handler acts only when it matches and then
     * resets it to an empty string, so each request consumes one notification and later ones are
     * ignored.
     */
    private String nowMode;
    /**
     * Index into getStringList of the current choice, set by setModeData; it starts at 0 and is
     * what onBind3Click turns into the value written.
     */
    private int position;
    @BindView(3153)
    TextView rightMenu;
    /**
     * Built once on first use; entry order defines position, and each value matches, as a number,
     * what onBind3Click writes for that position.
     */
    private List<DataCommonBean> stringList;
    @BindView(3291)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(3500)
    TextView tvCheckDevice;
    @BindView(3554)
    TextView tvDes1;
    @BindView(3555)
    TextView tvDes2;
    @BindView(3818)
    TextView tvSubTitle;
    @BindView(3838)
    TextView tvTitle;
    @BindView(3840)
    TextView tvTitleExit;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_store_check_device_lib;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Paired with the unregister in onDestroy; without it onNotifyDataEvent never receives
        // replies.
        EventBus.getDefault().register(this);
        this.ivAction1.setImageResource(R.drawable.ic_back);
        this.tvTitle.setText(R.string.local_check_device);
        try {
            this.initMode = getArguments().getInt("CHECK_DEVICE", 0);
            if (this.initMode == 1) {
                this.rightMenu.setVisibility(View.VISIBLE);
                this.bntNext.setVisibility(View.GONE);
                this.rightMenu.setText(R.string.local_save);
                // Standalone mode reads right away; the hosted mode waits for showData instead.
                readDeviceData();
            } else {
                this.rightMenu.setText("");
                this.rightMenu.setVisibility(View.GONE);
                this.bntNext.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            AppLog.e(e.toString());
        }
    }

    /**
     * Entry point for the hosted mode: records the activity for back navigation and complete, then
     * starts a read.
     */
    public void showData(BleStoreInitActivity activity) {
        AppLog.d(TAG, "showData:");
        try {
            this.bleStoreInitActivity = activity;
            readDeviceData();
        } catch (Exception e) {
            AppLog.e(e.toString());
        }
    }

    private List<DataCommonBean> getStringList() {
        if (this.stringList == null) {
            this.stringList = new ArrayList<>();
            // isStoreH2(true) is checked only on the first call; when true the list holds one
            // entry with value 1, otherwise seven entries whose values are not in list order
            // (index 2 holds 3, index 3 holds 2).
            if (DeviceTypeUtil.isStoreH2(true)) {
                this.stringList.add(new DataCommonBean(getString(R.string.local_three_phase_a_meter), "1"));
            } else {
                this.stringList.add(new DataCommonBean(getString(R.string.local_two_ct), "0"));
                this.stringList.add(new DataCommonBean(getString(R.string.local_one_three_phase_meter), "1"));
                this.stringList.add(new DataCommonBean(getString(R.string.local_two_single_phase_meters), "3"));
                this.stringList.add(new DataCommonBean(getString(R.string.local_two_three_phase_meter), "2"));
                this.stringList.add(new DataCommonBean(getString(R.string.local_two_three_phase_four_meters), "5"));
                this.stringList.add(new DataCommonBean(getString(R.string.local_one_phase_grid_three_phase_four_meters), "6"));
                this.stringList.add(new DataCommonBean(getString(R.string.local_two_three_phase_three_wire_meters), "4"));
            }
        }
        return this.stringList;
    }

    @Override
    public void setListener() {
        this.swipeRefreshLayout.setOnRefreshListener(() -> {
            // The swipe spinner stops at once; readDeviceData shows its own progress until the
            // reply arrives.
            this.swipeRefreshLayout.setRefreshing(false);
            readDeviceData();
        });
    }

    @OnClick({2701})
    public void onBind1Click() {
        // In standalone mode back closes the activity; otherwise the host returns to page 2, or
        // the activity closes when showData was never called.
        int i = this.initMode;
        if (i == 1) {
            this.mContext.finish();
            return;
        }
        BleStoreInitActivity bleStoreInitActivity = this.bleStoreInitActivity;
        if (bleStoreInitActivity != null) {
            bleStoreInitActivity.changePage(2);
        } else {
            this.mContext.finish();
        }
    }

    @OnClick({3174})
    public void onBind2Click() {
        if (this.listItemPopView == null) {
            // The popup is created once with the cached list, so its entries do not change after
            // first use.
            this.listItemPopView = new ListItemPopView(this.mContext, getStringList());
        }
        this.listItemPopView.setSelectPosition(this.position);
        this.listItemPopView.setOnItemClickListener(this);
        this.listItemPopView.show(this.mContext.findViewById(R.id.rl_device_mode));
    }

    @OnClick({2397, 3153})
    public void onBind3Click() {
        int i = this.position;
        // Each position writes the four-digit, zero-padded form of its list value; for example
        // position 2, whose entry value is 3, writes 0003. Any other position shows a
        // please-choose toast and writes nothing.
        if (i != 0) {
            if (i == 1) {
                setDeviceData("0001");
            } else if (i == 2) {
                setDeviceData("0003");
            } else if (i == 3) {
                setDeviceData("0002");
            } else if (i == 4) {
                setDeviceData("0005");
            } else if (i == 5) {
                setDeviceData("0006");
            } else if (i != 6) {
                ToastUtils.showShort(R.string.local_please_choose);
            } else {
                setDeviceData("0004");
            }
        } else if (DeviceTypeUtil.isStoreH2(true)) {
            setDeviceData("0001");
        } else {
            setDeviceData("0000");
        }
    }

    @Override
    public void onItemClick(int position, DataCommonBean data) {
        AppLog.d("选中：position:" + position + ",内容：" + data);
        setModeData(position, data.getName());
    }

    @OnClick({2759})
    public void onBind4Click(View view) {
        showImageScale(view, R.drawable.ic_ac_sys_run_0);
    }

    @OnClick({2760})
    public void onBind5Click(View view) {
        showImageScale(view, R.drawable.ic_ac_sys_run_1_1);
    }

    @OnClick({2761})
    public void onBind6Click(View view) {
        showImageScale(view, R.drawable.ic_ac_sys_run_1_2);
    }

    @OnClick({2762})
    public void onBind7Click(View view) {
        showImageScale(view, R.drawable.ic_ac_sys_run_1_3);
    }

    @OnClick({2763})
    public void onBind8Click(View view) {
        showImageScale(view, R.drawable.ic_ac_sys_run_2_1);
    }

    @OnClick({2764})
    public void onBind9Click(View view) {
        showImageScale(view, R.drawable.ic_ac_sys_run_2_2);
    }

    @OnClick({2765})
    public void onBind10Click(View view) {
        showImageScale(view, R.drawable.ic_ac_sys_run_3_1);
    }

    @OnClick({2766})
    public void onBind11Click(View view) {
        showImageScale(view, R.drawable.ic_ac_sys_run_3_2);
    }

    @OnClick({2767})
    public void onBind12Click(View view) {
        showImageScale(view, R.drawable.ic_ac_sys_run_3_3);
    }

    @OnClick({2768})
    public void onBind13Click(View view) {
        showImageScale(view, R.drawable.ic_ac_sys_run_4_1);
    }

    @OnClick({2769})
    public void onBind14Click(View view) {
        showImageScale(view, R.drawable.ic_ac_sys_run_4_2);
    }

    @OnClick({2770})
    public void onBind15Click(View view) {
        showImageScale(view, R.drawable.ic_ac_sys_run_4_3);
    }

    @OnClick({2771})
    public void onBind16Click(View view) {
        showImageScale(view, R.drawable.ic_ac_sys_run_5_1);
    }

    @OnClick({2772})
    public void onBind17Click(View view) {
        showImageScale(view, R.drawable.ic_ac_sys_run_5_2);
    }

    @OnClick({2773})
    public void onBind18Click(View view) {
        showImageScale(view, R.drawable.ic_ac_sys_run_5_3);
    }

    @OnClick({2774})
    public void onBind19Click(View view) {
        showImageScale(view, R.drawable.ic_ac_sys_run_6_1);
    }

    @OnClick({2725})
    public void onBind20Click(View view) {
        showImageScale(view, R.drawable.ic_h2_sys_run_1_1);
    }

    @OnClick({2726})
    public void onBind21Click(View view) {
        showImageScale(view, R.drawable.ic_h2_sys_run_1_2);
    }

    private void showImageScale(View view, int resource) {
        // The list is reused and cleared, so the preview holds exactly one image and index 0
        // points to it.
        ArrayList<String> arrayList = this.imageList;
        if (arrayList == null) {
            this.imageList = new ArrayList<>();
        } else {
            arrayList.clear();
        }
        this.imageList.add(String.valueOf(ViewUtils.getUriFromDrawableRes(this.mContext, resource)));
        ImagePreview.getInstance().setContext(this.mContext).setImageList(this.imageList).setIndex(0).setTransitionView(view).setShowCloseButton(false).setShowDownButton(false).setTransitionShareElementName("shared_element_container").start();
    }

    private void readDeviceData() {
        showProgress();
        // nowMode must be set before the write, since the reply event is routed by it.
        this.nowMode = "STORE_Meter_enable_KEY";
        BleManager.getInstance().writeBleData(LocalUtils.sendData("010336300001"));
    }

    private void setDeviceData(String meter_enable) {
        showProgress();
        this.nowMode = "STORE_WHITE_Meter_enable_KEY";
        // The frame is a fixed prefix followed by the four characters from onBind3Click; for
        // example 0003 gives 011036300001020003.
        BleManager.getInstance().writeBleData(LocalUtils.sendData("01103630000102" + meter_enable));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotifyDataEvent(NotifyDataEvent event) {
        try {
            if (this.nowMode.equals("STORE_Meter_enable_KEY")) {
                this.nowMode = "";
                hideProgress();
                // Characters 6 to 9 of the reply hold the value; after conversion it is compared
                // as a string with the list values, so a converted 3 selects index 2 in the
                // seven-entry list.
                String meter_enable = LocalUtils.unit16TO10_int(event.getData().substring(6, 10));
                // If no entry matches, nothing changes and the previous selection stays.
                for (int i = 0; i < getStringList().size(); i++) {
                    if (getStringList().get(i).getValue().equals(meter_enable)) {
                        setModeData(i, getStringList().get(i).getName());
                    }
                }
            } else if (this.nowMode.equals("STORE_WHITE_Meter_enable_KEY")) {
                this.nowMode = "";
                hideProgress();
                // Only a reply starting with 0110, the same leading characters as the write frame,
                // counts as success; any other reply just clears the progress.
                if (event.getData().startsWith("0110")) {
                    // The toast appears only in standalone mode; complete then proceeds only when
                    // a host activity was recorded.
                    if (this.initMode == 1) {
                        ToastUtils.showShort(R.string.local_set_success);
                    }
                    complete();
                }
            }
        } catch (Exception e) {
            // A parse failure, such as a reply too short for substring, also ends the wait, so the
            // progress does not stay on screen.
            this.nowMode = "";
            hideProgress();
            AppLog.d(e.toString());
        }
    }

    private void setModeData(int position, String name) {
        this.position = position;
        this.tvCheckDevice.setText(name);
        String text1 = this.mContext.getString(R.string.local_make_sure_the_address_on_the_meter_is);
        String text2 = this.mContext.getString(R.string.local_please_set_the_address_to_meter_is);
        String text3 = this.mContext.getString(R.string.local_please_set_the_grid_address_on_the_meter_is);
        // Position 1 shows text1 with 1; 2, 3 and 6 show text3 with 1 and text2 with 2; 4 and 5
        // show text1 with 1 and text2 with 2; 0 shows nothing, or text1 with 1 when
        // isStoreH2(true). Other positions leave the views unchanged.
        switch (position) {
            case 0:
                if (DeviceTypeUtil.isStoreH2(true)) {
                    showModeView(true, position, text1, "\"1\"", "", "");
                    return;
                } else {
                    showModeView(false, position, "", "", "", "");
                    return;
                }
            case 1:
                showModeView(false, position, text1, "\"1\"", "", "");
                return;
            case 2:
            case 3:
            case 6:
                showModeView(false, position, text3, "\"1\"", text2, "\"2\"");
                return;
            case 4:
            case 5:
                showModeView(false, position, text1, "\"1\"", text2, "\"2\"");
                return;
            default:
                return;
        }
    }

    private void showModeView(boolean isH2, int position, String text1, String suffix1, String text2, String suffix2) {
        this.tvDes1.setText(setRichText(text1, suffix1));
        this.tvDes2.setText(setRichText(text2, suffix2));
        // A line is hidden (8) only when both its text and suffix are empty; otherwise it is shown
        // (0).
        this.tvDes1.setVisibility((TextUtils.isEmpty(text1) && TextUtils.isEmpty(suffix1)) ? 8 : 0);
        this.tvDes2.setVisibility((TextUtils.isEmpty(text2) && TextUtils.isEmpty(suffix2)) ? 8 : 0);
        // In H2 mode only the H2 image group is toggled; the seven other groups keep their
        // previous visibility.
        if (isH2) {
            this.llSysImageDes1H2.setVisibility(position == 0 ? 0 : 8);
            return;
        }
        this.llSysImageDes0.setVisibility(position == 0 ? 0 : 8);
        this.llSysImageDes1.setVisibility(position == 1 ? 0 : 8);
        this.llSysImageDes2.setVisibility(position == 2 ? 0 : 8);
        this.llSysImageDes3.setVisibility(position == 3 ? 0 : 8);
        this.llSysImageDes4.setVisibility(position == 4 ? 0 : 8);
        this.llSysImageDes5.setVisibility(position == 5 ? 0 : 8);
        this.llSysImageDes6.setVisibility(position == 6 ? 0 : 8);
    }

    private SpannableString setRichText(String text1, String suffix1) {
        // The span runs from the end of text1 to the end of the combined string; for a
        // 10-character text1 and a three-character suffix, characters 10 to 12 are coloured.
        CharSequence text = text1 + suffix1;
        SpannableString spannableString = new SpannableString(text);
        // highlight the suffix part
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_banner_orange)), text1.length(), (text1 + suffix1).length(), 17);
        return spannableString;
    }

    /**
     * Moves on to BleBasicInfoActivity only when showData recorded a host activity; otherwise the
     * page stays open.
     */
    private void complete() {
        if (this.bleStoreInitActivity != null) {
            BleBasicInfoActivity.launch(this.mContext);
            this.mContext.finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the register in initView, so the destroyed fragment receives no further
        // replies.
        EventBus.getDefault().unregister(this);
    }
}
