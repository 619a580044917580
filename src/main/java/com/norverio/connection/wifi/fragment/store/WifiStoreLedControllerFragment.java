/*
 * Shows and changes one LED switch setting on a storage device reached over Wi-Fi. initView
 * registers for EventBus events, builds the four choices and sends a read request. Replies come
 * back as WifiNotifyDataEvent and are matched by the tag string sent with the request. The read
 * reply sets statusPosition and the label. Picking from the popup changes only local state, and
 * the save button writes statusPosition back to the device. The field statusPosition serves as
 * both the list index and the value sent, so list order must match the device codes.
 */
package com.norverio.connection.wifi.fragment.store;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norverio.connection.R;
import com.norverio.connection.R2;
import com.norverio.connection.common.base.BaseFragment;
import com.norverio.connection.common.bean.DataCommonBean;
import com.norverio.connection.utils.AppLog;
import com.norverio.connection.utils.LocalUtils;
import com.norverio.connection.widget.ListItemPopView;
import com.norverio.connection.widget.toast.ToastUtils;
import com.norverio.connection.wifi.WifiDataController;
import com.norverio.connection.wifi.event.WifiNotifyDataEvent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WifiStoreLedControllerFragment extends BaseFragment implements ListItemPopView.OnItemClickListener {

    @BindView(R2.id.iv_action_1)
    ImageView ivAction1;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.right_menu)
    TextView rightMenu;
    @BindView(R2.id.tv_status)
    TextView tvStatus;
    /**
     * Choices shown in the popup; each entry's value string ("0" to "3") equals its index, which
     * is what lets statusPosition double as the device value.
     */
    private ArrayList<DataCommonBean> stringList = new ArrayList<>();

    /**
     * Current choice, and the number written on save; stays 0 until a read reply or a popup pick
     * changes it.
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
        // Registering before initData sends the read ensures this fragment is subscribed when the
        // reply event is posted.
        EventBus.getDefault().register(this);
        initData();
    }

    private void initData() {
        // Clearing before adding keeps repeated calls from duplicating the four entries.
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


    @OnClick(R2.id.iv_action_1)
    public void onBind1Click(View view) {
        mContext.finish();
    }

    @OnClick(R2.id.tv_status)
    public void onBind2Click(View view) {
        showModeListView(statusPosition);
    }

    @OnClick(R2.id.right_menu)
    public void onBind3Click(View view) {
        writeData();
    }

    private void readData() {
        showProgress();
        // The tag is echoed back in the reply event and selects the matching case in
        // onWifiNotifyDataEvent; the frame targets register 8017, the same one writeData writes.
        WifiDataController.getInstance().sendWifiInstructions("STORE_H2_GET_Led_switch", "010380170001");
    }

    /**
     * Sends statusPosition as the single register value; the reply with this tag only triggers a
     * success toast.
     */
    private void writeData() {
        showProgress();
        // 写寄存器 8017，1 个寄存器，2 字节数据
        WifiDataController.getInstance().sendWifiInstructions("STORE_H2_SET_Led_switch_KEY", "01108017000102" + LocalUtils.tenTo16Add0AddRatio(String.valueOf(statusPosition), 0));
    }

    private void showModeListView(int position) {
        if (stringList == null || stringList.isEmpty()) {
            return;
        }
        // The popup opens only when the current position is a valid index, so an out-of-range
        // value shows nothing.
        if (stringList.size() > position) {
            ListItemPopView listItemPopView = new ListItemPopView(mContext, stringList);
            listItemPopView.setSelectPosition(position);
            listItemPopView.setOnItemClickListener(this);
            listItemPopView.show(mContext.findViewById(R.id.tv_status));
        }
    }

    @Override
    public void onItemClick(int position, DataCommonBean item) {
        // Updates local state only; nothing reaches the device until the save menu calls
        // writeData.
        statusPosition = position;
        tvStatus.setText(item.getName());
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWifiNotifyDataEvent(WifiNotifyDataEvent event) {
        try {
            switch (event.getDataType()) {
                case "STORE_H2_GET_Led_switch":
                    hideLoadingProgress();
                    // Takes the four characters at offsets 6 to 9 of the reply and turns them into
                    // an int with the LocalUtils helper; a short reply throws here and is handled
                    // by the catch below.
                    statusPosition = Integer.parseInt(LocalUtils.unit16TO10_int(event.getData().substring(6, 10)));
                    AppLog.d("读LED控制灯:" + statusPosition);
                    // A value of 4 or more is not a known choice, so the label shows N/A and
                    // statusPosition resets to 0.
                    if (stringList.size() > statusPosition) {
                        tvStatus.setText(stringList.get(statusPosition).getName());
                    } else {
                        statusPosition = 0;
                        tvStatus.setText("N/A");
                    }
                    break;
                case "STORE_H2_SET_Led_switch_KEY":
                    hideProgress();
                    ToastUtils.show(R.string.local_set_success);
                    break;
            }

            // This is checked separately from the switch, so a timeout event also clears the
            // progress spinner.
            if (event.getDataType().equals(WifiDataController.TIME_OUT)) {
                hideProgress();
            }
        } catch (Exception e) {
            // Any parse or format failure is logged and the spinner is hidden, so the screen is
            // never left blocked.
            AppLog.d(e.toString());
            hideProgress();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView, so no events are delivered after destruction.
        EventBus.getDefault().unregister(this);
    }

}
