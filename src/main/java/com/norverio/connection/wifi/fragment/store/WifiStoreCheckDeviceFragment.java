/*
 * Lets the user pick how meters are wired to a storage device, shows the address to set on each
 * meter with a wiring diagram, and writes the chosen mode to the device over Wi-Fi. readDeviceData
 * sends a read instruction. The reply comes back as a WifiNotifyDataEvent on the main thread, and
 * its value is matched against the option list to set position and refresh the texts and panels
 * through setModeData and showModeView. The Next button or Save menu maps position to a four-digit
 * code and sends a write. A reply beginning "0110" leads to complete. The argument CHECK_DEVICE
 * picks standalone editing (1) or the guided setup flow (0). The instance registers on the event
 * bus in initView and unregisters in onDestroy.
 */
package com.norverio.connection.wifi.fragment.store;

import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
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
import com.norverio.connection.R2;
import com.norverio.connection.common.base.BaseFragment;
import com.norverio.connection.common.bean.DataCommonBean;
import com.norverio.connection.utils.AppLog;
import com.norverio.connection.utils.DeviceTypeUtil;
import com.norverio.connection.utils.LocalUtils;
import com.norverio.connection.widget.ListItemPopView;
import com.norverio.connection.widget.ViewUtils;
import com.norverio.connection.widget.toast.ToastUtils;
import com.norverio.connection.wifi.WifiDataController;
import com.norverio.connection.wifi.activity.WifiBasicInfoActivity;
import com.norverio.connection.wifi.activity.WifiStoreInitActivity;
import com.norverio.connection.wifi.event.WifiNotifyDataEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 用户引导判断设备
 */
public class WifiStoreCheckDeviceFragment extends BaseFragment implements ListItemPopView.OnItemClickListener {
    private static final String TAG = "BleStoreCheckDeviceFragment";
    @BindView(R2.id.rightMenu)
    TextView rightMenu;
    @BindView(R2.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R2.id.iv_action_1)
    ImageView ivAction1;
    @BindView(R2.id.iv_action_2)
    ImageView ivAction2;
    @BindView(R2.id.iv_action_3)
    ImageView ivAction3;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_sub_title)
    TextView tvSubTitle;
    @BindView(R2.id.ll_sys_image_des_1_h2)
    LinearLayout llSysImageDes1H2;
    @BindView(R2.id.ll_sys_image_des_0)
    LinearLayout llSysImageDes0;
    @BindView(R2.id.ll_sys_image_des_1)
    LinearLayout llSysImageDes1;
    @BindView(R2.id.ll_sys_image_des_2)
    LinearLayout llSysImageDes2;
    @BindView(R2.id.ll_sys_image_des_3)
    LinearLayout llSysImageDes3;
    @BindView(R2.id.ll_sys_image_des_4)
    LinearLayout llSysImageDes4;
    @BindView(R2.id.ll_sys_image_des_5)
    LinearLayout llSysImageDes5;
    @BindView(R2.id.ll_sys_image_des_6)
    LinearLayout llSysImageDes6;
    @BindView(R2.id.tv_des1)
    TextView tvDes1;
    @BindView(R2.id.tv_des2)
    TextView tvDes2;
    @BindView(R2.id.tv_check_device)
    TextView tvCheckDevice;
    @BindView(R2.id.bnt_next)
    Button bntNext;
    @BindView(R2.id.tv_title_exit)
    TextView tvTitleExit;
    /**
     * Set only through showData. While it stays null, back finishes the screen and complete does
     * nothing.
     */
    private WifiStoreInitActivity wifiStoreInitActivity;
    private List<DataCommonBean> stringList;
    /**
     * Index into getStringList and the key of both switches. It starts at 0, so Next before any
     * reply or choice writes the first option's code.
     */
    private int position;
    private ListItemPopView listItemPopView;
    private ArrayList<String> imageList;
    /**
     * A value of 1 means standalone editing with a Save menu; any other value means the setup flow
     * with a Next button.
     */
    private int initMode;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_store_check_device_lib;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        ivAction1.setImageResource(R.drawable.ic_back);
        tvTitle.setText(R.string.local_check_device);
        try {
            Bundle bundle = getArguments();
            initMode = bundle.getInt("CHECK_DEVICE", 0);
            if (initMode == 1) {
                rightMenu.setVisibility(View.VISIBLE);
                bntNext.setVisibility(View.GONE);
                rightMenu.setText(R.string.local_save);
                readDeviceData();
            } else {
                rightMenu.setText("");
                rightMenu.setVisibility(View.GONE);
                bntNext.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
            AppLog.e(e.toString());
        }
    }

    /**
     * Called by the host setup activity. Storing it here enables the page-2 back step and the exit
     * in complete, then a fresh read is started.
     */
    public void showData(WifiStoreInitActivity wifiStoreInitActivity) {
        AppLog.d(TAG, "showData:");
        try {
            this.wifiStoreInitActivity = wifiStoreInitActivity;
            readDeviceData();
        } catch (Exception e) {
            AppLog.e(e.toString());
        }
    }

    /**
     * The list is built lazily on first use and cached. The H2 check is made once, so later calls
     * keep whichever list was built first. Each entry's value is the device's mode number as a
     * decimal string. For example, index 2 of the non-H2 list holds "3", so the list order differs
     * from the numeric order.
     */
    private List<DataCommonBean> getStringList() {
        if (stringList == null) {
            stringList = new ArrayList<>();
            if (DeviceTypeUtil.isStoreH2(false)) {
                stringList.add(new DataCommonBean(getString(R.string.local_three_phase_a_meter), "1"));
            } else {
                stringList.add(new DataCommonBean(getString(R.string.local_two_ct), "0"));

                stringList.add(new DataCommonBean(getString(R.string.local_one_three_phase_meter), "1"));
                stringList.add(new DataCommonBean(getString(R.string.local_two_single_phase_meters), "3"));
                stringList.add(new DataCommonBean(getString(R.string.local_two_three_phase_meter), "2"));
                stringList.add(new DataCommonBean(getString(R.string.local_two_three_phase_four_meters), "5"));
                stringList.add(new DataCommonBean(getString(R.string.local_one_phase_grid_three_phase_four_meters), "6"));
                stringList.add(new DataCommonBean(getString(R.string.local_two_three_phase_three_wire_meters), "4"));

            }

        }
        return stringList;
    }

    @Override
    public void setListener() {
        // The pull spinner is stopped at once, because the read shows its own progress dialog
        // until a reply or timeout arrives.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            swipeRefreshLayout.setRefreshing(false);
            readDeviceData();
        });
    }


    @OnClick(R2.id.iv_action_1)
    public void onBind1Click() {
        // Standalone mode always closes. The setup flow steps back to page 2 of the host, or
        // closes if no host was set.
        if (initMode == 1) {
            mContext.finish();
        } else {
            if (wifiStoreInitActivity != null) {
                wifiStoreInitActivity.changePage(2);
            } else {
                mContext.finish();
            }
        }
    }


    @OnClick(R2.id.rl_device_mode)
    public void onBind2Click() {
        // The popup is created once with the cached list; the current position is passed to it on
        // every show so it highlights the active mode.
        if (listItemPopView == null) {
            listItemPopView = new ListItemPopView(mContext, getStringList());
        }
        listItemPopView.setSelectPosition(position);
        listItemPopView.setOnItemClickListener(this);
        listItemPopView.show(mContext.findViewById(R.id.rl_device_mode));
    }

    @OnClick({R2.id.bnt_next, R2.id.rightMenu})
    public void onBind3Click() {
        // The codes here mirror the list values padded to four digits: position 2 → value "3" →
        // "0003", and position 6 → "4" → "0004". Reorder the list and this switch together. With
        // an H2 list, position 0 sends "0001", matching its single entry. Any other position only
        // shows the please-choose toast.
        switch (position) {
            case 0:
                if (DeviceTypeUtil.isStoreH2(false)) {
                    setDeviceData("0001");
                } else {
                    setDeviceData("0000");
                }

                break;
            case 1:
                setDeviceData("0001");
                break;
            case 2:
                setDeviceData("0003");
                break;
            case 3:
                setDeviceData("0002");
                break;
            case 4:
                setDeviceData("0005");
                break;
            case 5:
                setDeviceData("0006");
                break;
            case 6:
                setDeviceData("0004");
                break;
            default:
                ToastUtils.showShort(R.string.local_please_choose);
                break;
        }
    }


    @Override
    public void onItemClick(int position, DataCommonBean bean) {
        // Choosing an item changes only the local selection and texts; nothing is written to the
        // device until Next or Save.
        AppLog.d("选中：position:" + position + ",内容：" + bean);
        setModeData(position, bean.getName());
    }


    /**
     * Each thumbnail handler opens a full-size preview of its own drawable and animates from the
     * tapped view.
     */
    @OnClick({R2.id.iv_sys_image_0})
    public void onBind4Click(View v) {
        showImageScale(v, R.drawable.ic_ac_sys_run_0);
    }

    @OnClick({R2.id.iv_sys_image_1_1})
    public void onBind5Click(View v) {
        showImageScale(v, R.drawable.ic_ac_sys_run_1_1);
    }

    @OnClick({R2.id.iv_sys_image_1_2})
    public void onBind6Click(View v) {
        showImageScale(v, R.drawable.ic_ac_sys_run_1_2);
    }

    @OnClick({R2.id.iv_sys_image_1_3})
    public void onBind7Click(View v) {
        showImageScale(v, R.drawable.ic_ac_sys_run_1_3);
    }

    @OnClick({R2.id.iv_sys_image_2_1})
    public void onBind8Click(View v) {
        showImageScale(v, R.drawable.ic_ac_sys_run_2_1);
    }

    @OnClick({R2.id.iv_sys_image_2_2})
    public void onBind9Click(View v) {
        showImageScale(v, R.drawable.ic_ac_sys_run_2_2);
    }

    @OnClick({R2.id.iv_sys_image_3_1})
    public void onBind10Click(View v) {
        showImageScale(v, R.drawable.ic_ac_sys_run_3_1);
    }

    @OnClick({R2.id.iv_sys_image_3_2})
    public void onBind11Click(View v) {
        showImageScale(v, R.drawable.ic_ac_sys_run_3_2);
    }

    @OnClick({R2.id.iv_sys_image_3_3})
    public void onBind12Click(View v) {
        showImageScale(v, R.drawable.ic_ac_sys_run_3_3);
    }

    @OnClick({R2.id.iv_sys_image_4_1})
    public void onBind13Click(View v) {
        showImageScale(v, R.drawable.ic_ac_sys_run_4_1);
    }

    @OnClick({R2.id.iv_sys_image_4_2})
    public void onBind14Click(View v) {
        showImageScale(v, R.drawable.ic_ac_sys_run_4_2);
    }

    @OnClick({R2.id.iv_sys_image_4_3})
    public void onBind15Click(View v) {
        showImageScale(v, R.drawable.ic_ac_sys_run_4_3);
    }

    @OnClick({R2.id.iv_sys_image_5_1})
    public void onBind16Click(View v) {
        showImageScale(v, R.drawable.ic_ac_sys_run_5_1);

    }

    @OnClick({R2.id.iv_sys_image_5_2})
    public void onBind17Click(View v) {
        showImageScale(v, R.drawable.ic_ac_sys_run_5_2);
    }

    @OnClick({R2.id.iv_sys_image_5_3})
    public void onBind18Click(View v) {
        showImageScale(v, R.drawable.ic_ac_sys_run_5_3);
    }

    @OnClick({R2.id.iv_sys_image_6_1})
    public void onBind19Click(View v) {
        showImageScale(v, R.drawable.ic_ac_sys_run_6_1);
    }

    @OnClick({R2.id.iv_h2_sys_image_1_1})
    public void onBind20Click(View v) {
        showImageScale(v, R.drawable.ic_h2_sys_run_1_1);
    }

    @OnClick({R2.id.iv_h2_sys_image_1_2})
    public void onBind21Click(View v) {
        showImageScale(v, R.drawable.ic_h2_sys_run_1_2);
    }

    private void showImageScale(View v, int drawableId) {
        // The list is reused and cleared, so each preview holds exactly one image, at index 0.
        if (imageList == null) {
            imageList = new ArrayList<>();
        } else {
            imageList.clear();
        }
        Uri uri = ViewUtils.getUriFromDrawableRes(mContext, drawableId);
        imageList.add(String.valueOf(uri));
        ImagePreview.getInstance()
                .setContext(mContext)
                .setImageList(imageList)
                .setIndex(0)
                .setTransitionView(v)
                .setShowCloseButton(false)
                .setShowDownButton(false)
                .setTransitionShareElementName("shared_element_container")
                .start();
    }

    private void readDeviceData() {
        // Progress is hidden by the matching reply, by a timeout event or by an exception in the
        // event handler.
        showProgress();
        WifiDataController.getInstance().sendWifiInstructions("STORE_Meter_enable_KEY", "010336300001");
    }

    private void setDeviceData(String value) {
        showProgress();
        // The selected four-digit code is appended to a fixed command prefix. The reply carries
        // the write key so the event handler can tell it apart from the read.
        WifiDataController.getInstance().sendWifiInstructions("STORE_WHITE_Meter_enable_KEY", "01103630000102" + value);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWifiNotifyDataEvent(WifiNotifyDataEvent event) {
        try {

            // Events with other data types are ignored, apart from the timeout check below, which
            // is a separate if and not part of this chain.
            if (event.getDataType().equals("STORE_Meter_enable_KEY")) {
                hideProgress();
                // Characters 6 to 9 of the reply are taken as the mode field. The result is
                // compared as a string with values like "3", so the conversion must yield unpadded
                // decimal digits. If no entry matches, the selection and texts stay unchanged.
                String valueFromRespond = LocalUtils.unit16TO10_int(event.getData().substring(6, 10));
                for (int i = 0; i < getStringList().size(); i++) {
                    if (getStringList().get(i).getValue().equals(valueFromRespond)) {
                        setModeData(i, getStringList().get(i).getName());
                    }
                }
            } else if (event.getDataType().equals("STORE_WHITE_Meter_enable_KEY")) {
                hideProgress();
                // A write reply that does not start with "0110" only hides progress; no error is
                // shown and the screen stays.
                if (event.getData().startsWith("0110")) {
                    if (initMode == 1) {
                        ToastUtils.showShort(R.string.local_set_success);
                    }
                    complete();
                }
            }
            // The timeout clears progress for either request, since the event does not say which
            // one timed out.
            if (event.getDataType().equals(WifiDataController.TIME_OUT)) {
                hideProgress();
            }
        } catch (Exception e) {
            hideProgress();
            AppLog.d(e.toString());
        }

    }

    /**
     * position is updated before the texts, so a later Next sends the code for the mode now shown.
     * The quoted digits are the meter addresses shown in orange after each instruction. For
     * example, position 2 shows the grid-meter text with "1" and the second-meter text with "2".
     */
    private void setModeData(int position, String modeName) {
        this.position = position;
        tvCheckDevice.setText(modeName);
        String textDes1 = mContext.getString(R.string.local_make_sure_the_address_on_the_meter_is);
        String textDes2 = mContext.getString(R.string.local_please_set_the_address_to_meter_is);
        String textDes3 = mContext.getString(R.string.local_please_set_the_grid_address_on_the_meter_is);
        switch (position) {
            case 0:
                if (DeviceTypeUtil.isStoreH2(false)) {
                    showModeView(true, position, textDes1, "\"1\"", "", "");

                } else {
                    // Position 0 without H2 needs no address, so both empty strings hide both
                    // description lines.
                    showModeView(false, position, "", "", "", "");
                }

                break;
            case 1:
                showModeView(false, position, textDes1, "\"1\"", "", "");

                break;
            case 2:
                //二相带两个单相表
                showModeView(false, position, textDes3, "\"1\"", textDes2, "\"2\"");

                break;
            case 3:
                //二相带两个三相表
                showModeView(false, position, textDes3, "\"1\"", textDes2, "\"2\"");
                break;
            case 4:
                //二相带两个三相四线表
                showModeView(false, position, textDes1, "\"1\"", textDes2, "\"2\"");
                break;
            case 5:
                //单相带三相四线表
                showModeView(false, position, textDes1, "\"1\"", textDes2, "\"2\"");
                break;
            case 6:
                //二相带两个三相三线表
                showModeView(false, position, textDes3, "\"1\"", textDes2, "\"2\"");
                break;
        }
    }

    private void showModeView(boolean isH2, int position, String textDes1, String des1Bold, String textDes2, String des2Bold) {
        tvDes1.setText(setRichText(textDes1, des1Bold));
        tvDes2.setText(setRichText(textDes2, des2Bold));
        // A line is hidden only when both its plain and orange parts are empty.
        tvDes1.setVisibility(TextUtils.isEmpty(textDes1) && TextUtils.isEmpty(des1Bold) ? View.GONE : View.VISIBLE);
        tvDes2.setVisibility(TextUtils.isEmpty(textDes2) && TextUtils.isEmpty(des2Bold) ? View.GONE : View.VISIBLE);
        // The H2 branch touches only the H2 panel and leaves the seven other panels as they are.
        // Otherwise exactly one of the seven panels is visible, the one for the current position.
        if (isH2) {
            llSysImageDes1H2.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        } else {
            llSysImageDes0.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
            llSysImageDes1.setVisibility(position == 1 ? View.VISIBLE : View.GONE);
            llSysImageDes2.setVisibility(position == 2 ? View.VISIBLE : View.GONE);
            llSysImageDes3.setVisibility(position == 3 ? View.VISIBLE : View.GONE);
            llSysImageDes4.setVisibility(position == 4 ? View.VISIBLE : View.GONE);
            llSysImageDes5.setVisibility(position == 5 ? View.VISIBLE : View.GONE);
            llSysImageDes6.setVisibility(position == 6 ? View.VISIBLE : View.GONE);

        }

    }

    private SpannableString setRichText(String text_1, String textBold) {
        SpannableString spanString = new SpannableString(text_1 + textBold);
        ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(R.color.color_banner_orange));
        // The colour covers only the characters after text_1. For example, a 40-character
        // instruction followed by "\"1\"" colours indexes 40 to 43. An empty textBold gives a
        // zero-length span.
        spanString.setSpan(span, text_1.length(), (text_1 + textBold).length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spanString;
    }

    private void complete() {
        // Reached after a successful write. It opens the basic-info screen and closes this one
        // only when a host was set through showData.
        if (wifiStoreInitActivity != null) {
            WifiBasicInfoActivity.launch(mContext);
            mContext.finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here matches the registration in initView, so events stop reaching a
        // destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

}
