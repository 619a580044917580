/*
 * Reads and changes one LED mode value over BLE, chosen from four fixed options. On start it
 * registers for NotifyDataEvent, builds the option list and sends a read command. The reply
 * arrives on the main thread and becomes an index that selects the option shown in tvStatus.
 * Picking from the popup only changes statusPosition locally; the save menu sends a write command
 * carrying that index. nowMode records which request is outstanding, because both replies come
 * through the same event handler.
 */
package com.norverio.connection.ble.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norverio.connection.R;
import com.norverio.connection.R2;
import com.norverio.connection.ble.BleManager;
import com.norverio.connection.common.base.BaseFragment;
import com.norverio.connection.common.bean.DataCommonBean;
import com.norverio.connection.common.event.NotifyDataEvent;
import com.norverio.connection.utils.AppLog;
import com.norverio.connection.utils.LocalUtils;
import com.norverio.connection.widget.ListItemPopView;
import com.norverio.connection.widget.toast.ToastUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BleStoreLedControllerFragment extends BaseFragment implements ListItemPopView.OnItemClickListener {

    @BindView(R2.id.iv_action_1)
    ImageView ivAction1;
    @BindView(R2.id.right_menu)
    TextView rightMenu;
    @BindView(R2.id.tv_status)
    TextView tvStatus;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    /**
     * Each entry's position equals its value string, "0" to "3", so a read index or a chosen
     * position selects an entry directly.
     */
    private ArrayList<DataCommonBean> stringList = new ArrayList<>();
    /**
     * Empty when nothing is pending. Otherwise it holds the mode key that decides how the next
     * NotifyDataEvent is handled.
     */
    private String nowMode = "";

    /**
     * Index into stringList of the selected option. It holds both the value read from the device
     * and the one written back.
     */
    private int statusPosition;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_store_led_lib;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tvTitle.setText(R.string.local_led_controller);
        ivAction1.setImageResource(R.drawable.ic_back);
        rightMenu.setVisibility(View.VISIBLE);
        rightMenu.setText(R.string.local_save);
        // 注册EventBus
        EventBus.getDefault().register(this);
        initData();
    }

    private void initData() {
        // The list is cleared before refilling, so calling this again does not duplicate the four
        // options.
        if (stringList == null) {
            stringList = new ArrayList<>();
        } else {
            stringList.clear();
        }
        stringList.add(new DataCommonBean(getString(R.string.local_all_off), "0"));
        stringList.add(new DataCommonBean(getString(R.string.local_light_out_off_in), "1"));
        stringList.add(new DataCommonBean(getString(R.string.local_light_int_off_out), "2"));
        stringList.add(new DataCommonBean(getString(R.string.local_all_light), "3"));
        readData();
    }


    @OnClick({R2.id.iv_action_1})
    public void onBind1Click(View view) {
        mContext.finish();
    }


    @OnClick({R2.id.tv_status})
    public void onBind2Click(View view) {
        showModeListView(statusPosition);
    }

    @OnClick({R2.id.right_menu})
    public void onBind3Click(View view) {
        writeData();
    }


    private void readData() {
        showProgress();
        nowMode = "STORE_H2_GET_Led_switch";
        BleManager.getInstance().writeBleData(LocalUtils.sendData("010380170001"));
    }

    private void writeData() {
        showProgress();
        nowMode = "STORE_H2_SET_Led_switch_KEY";
        // The index is turned into text and appended to a fixed command prefix. The exact encoding
        // is left to LocalUtils.
        String data = "01108017000102" + LocalUtils.tenTo16Add0AddRatio(String.valueOf(statusPosition), 0);
        BleManager.getInstance().writeBleData(LocalUtils.sendData(data));
    }

    private void showModeListView(int statusPosition) {
        // Returns without a popup when the index has no entry. For example, with four options, a
        // statusPosition of 4 fails because size() <= 4.
        if (stringList == null || stringList.isEmpty() || stringList.size() <= statusPosition) {
            return;
        }
        ListItemPopView view = new ListItemPopView(mContext, stringList);
        view.setSelectPosition(statusPosition);
        view.setOnItemClickListener(this);
        view.show(mContext.findViewById(R.id.tv_status));
    }


    @Override
    public void onItemClick(int position, DataCommonBean beanSyetem) {
        // Only stores the choice. Nothing is sent until the save menu calls writeData.
        this.statusPosition = position;
        tvStatus.setText(beanSyetem.getName());
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotifyDataEvent(NotifyDataEvent event) {
        try {
            //是否是异常事件
            if (event.isException()) {
                hideProgress();
                return;
            }
            // A read reply leaves nowMode set, while a write reply clears it.
            switch (nowMode) {
                //读取LED灯控模式
                case "STORE_H2_GET_Led_switch":
                    hideProgress();
                    String data = event.getData();
                    // Characters 6 to 9 of the reply are converted and parsed into an int index.
                    String unitString = data.substring(6, 10);
                    statusPosition = Integer.parseInt(LocalUtils.unit16TO10_int(unitString));
                    AppLog.d("读LED控制灯:" + statusPosition);
                    // A value outside the options, such as 5 when size is 4, resets the index to 0
                    // and shows N/A instead of throwing.
                    if (stringList.size() > statusPosition) {
                        tvStatus.setText(stringList.get(statusPosition).getName());
                    } else {
                        statusPosition = 0;
                        tvStatus.setText("N/A");
                    }
                    break;
                //设置LED灯控模式
                case "STORE_H2_SET_Led_switch_KEY":
                    nowMode = "";
                    hideProgress();
                    ToastUtils.show(R.string.local_set_success);
                    break;
            }
            //是否是超时事件
            if (event.isTimeout()) {
                hideProgress();
            }
        } catch (Exception e) {
            AppLog.d(e.toString());
            hideProgress();
        }
    }

    /**
     * Unregisters to pair with the register call in initView. EventBus throws if the same
     * subscriber registers twice.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // 关闭EventBus
        EventBus.getDefault().unregister(this);
    }



}
