/*
 * Lets the user read and change a device's export-limit setting over a BluFi connection using text
 * AT commands. On start and on pull-to-refresh it sends a query. The MEXPORT reply arrives as an
 * EventBus NotifyDataEvent and fills in the on/off status, the limit type and the matching number
 * box. Tapping status or type opens a ListItemPopView; the choice, routed by popMode, updates
 * enable or powerMode and the visible inputs. Save validates and scales the number in checkData
 * and sends the set command; isSetting makes the echoed reply trigger a save command instead of
 * reloading the form.
 */
package com.norverio.connection.blufi.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.norverio.connection.R;
import com.norverio.connection.R2;
import com.norverio.connection.blufi.BluFiManager;
import com.norverio.connection.blufi.BluFiUtils;
import com.norverio.connection.common.base.BaseFragment;
import com.norverio.connection.common.bean.DataCommonBean;
import com.norverio.connection.common.event.NotifyDataEvent;
import com.norverio.connection.common.event.OnErrorEvent;
import com.norverio.connection.common.event.OnPostCustomDataResultEvent;
import com.norverio.connection.utils.AppLog;
import com.norverio.connection.widget.ListItemPopView;
import com.norverio.connection.widget.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BluFiExportLimitFragment extends BaseFragment implements ListItemPopView.OnItemClickListener {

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
    @BindView(R2.id.view_title_bar)
    RelativeLayout viewTitleBar;
    @BindView(R2.id.tv_status)
    TextView tvStatus;
    @BindView(R2.id.tv_type)
    TextView tvType;
    @BindView(R2.id.ll_type)
    LinearLayout llType;
    @BindView(R2.id.et_power_number)
    EditText etPowerNumber;
    @BindView(R2.id.tv_data_overage)
    TextView tvDataOverage;
    @BindView(R2.id.ll_power_content)
    LinearLayout llPowerContent;
    @BindView(R2.id.et_current_number)
    EditText etCurrentNumber;
    @BindView(R2.id.tv_power_overage)
    TextView tvPowerOverage;
    @BindView(R2.id.ll_current_content)
    LinearLayout llCurrentContent;
    @BindView(R2.id.bnt_save)
    Button bntSave;
    @BindView(R2.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Mode codes sent as the command's first field. The values 0, 1 and 2 equal the item values
     * and positions of the type popup, and both onItemClick and the reply parser rely on that
     * match.
     */
    private static final String phasePower = "0";  //分项功率
    private static final String currentMode = "1"; //电流模式
    private static final String totalPower = "2";  //总功率
    private String powerMode = phasePower;
    private String value;  //数值（电流乘 100，功率乘 10）
    private String enable; // 开关  1 开， 0 关
    /**
     * Highlighted index in the type popup: 0 is phase power, 1 is current mode, 2 is total power.
     */
    private int modePosition;
    /**
     * Highlighted index in the status popup, where 0 is on and 1 is off. It starts at 1, so the
     * popup highlights off until a reply or a user choice changes it.
     */
    private int statusPosition = 1;
    /**
     * One list is shared by both popups; each click handler clears and refills it before a popup
     * is built from it.
     */
    private List<DataCommonBean> stringList = new ArrayList<>();
    private ListItemPopView listItemPopView;
    /**
     * True after Save sends a set command and false after a query; notifyDataEvent reads it to
     * tell a set echo from a query reply.
     */
    private boolean isSetting;
    /**
     * Which popup was opened last, 1 for status and 2 for type; onItemClick branches on it.
     */
    private int popMode;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_blufi_export_limit_lib;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy. The query sent next is answered only
        // through the subscribed handlers below.
        EventBus.getDefault().register(this);
        ivAction1.setImageResource(R.drawable.ic_back);
        tvTitle.setText(R.string.local_remote_control_electric_meter);
        getExportData();
    }

    @Override
    public void setListener() {
        swipeRefreshLayout.setOnRefreshListener(() -> {
            // The swipe spinner is stopped at once, and the progress dialog shown by getExportData
            // covers the load instead.
            swipeRefreshLayout.setRefreshing(false);
            getExportData();
        });
    }

    private void getExportData() {
        // When not connected, nothing is sent and no progress is shown, so the form keeps its
        // current values.
        if (BluFiManager.getInstance().isConnected()) {
            isSetting = false;
            showProgress(R.string.local_is_loading);
            BluFiManager.getInstance().postATData("0AT+MEXPORT?");
        }
    }

    private void setExportData(String mode, String value, String enable) {
        // For example, mode "1", value "1200" and enable "1" give the command
        // "0AT+MEXPORT=1,1200,1".
        BluFiManager.getInstance().postATData("0AT+MEXPORT=" + mode + "," + value + "," + enable);
    }

    @OnClick(R2.id.iv_action_1)
    public void onBind1Click(View view) {
        mContext.finish();
    }

    @OnClick(R2.id.tv_status)
    public void onBind2Click(View view) {
        if (stringList != null) {
            popMode = 1;
            stringList.clear();
            // Open is listed first, so position 0 means enabled ("1"); onItemClick and the reply
            // parser use the same mapping.
            stringList.add(new DataCommonBean(getString(R.string.local_energy_open), "1"));
            stringList.add(new DataCommonBean(getString(R.string.local_energy_close), "0"));
            showModeListView(statusPosition);
        }
    }

    @OnClick(R2.id.tv_type)
    public void onBind3Click(View view) {
        if (stringList != null) {
            popMode = 2;
            stringList.clear();
            stringList.add(new DataCommonBean(getString(R.string.local_phase_power), "0"));
            stringList.add(new DataCommonBean(getString(R.string.local_current_mode), "1"));
            stringList.add(new DataCommonBean(getString(R.string.local_total_power), "2"));
            showModeListView(modePosition);
        }
    }

    @OnClick(R2.id.bnt_save)
    public void onBind5Click(View view) {
        if (checkData()) {
            // Set before sending so that the echoed MEXPORT reply is taken as confirmation of a
            // set, not as fresh data to display.
            isSetting = true;
            showProgress(R.string.local_is_setting);
            setExportData(powerMode, value, enable);
        }
    }

    /**
     * Checks the input box that matches powerMode and stores the scaled result in value. Current
     * mode reads etCurrentNumber and accepts 0 to 500, so 12 becomes "1200". Phase and total power
     * both read etPowerNumber and accept 0 to 110, so 50 becomes "500". Non-numeric text makes
     * parseInt throw; the exception is caught, logged and shown as a toast, and the method returns
     * false.
     */
    private boolean checkData() {
        try {
            String dataOverage;
            if (powerMode == null | TextUtils.isEmpty(powerMode)) {
                ToastUtils.showShort(R.string.local_select_setting_type);
                return false;
            }
            dataOverage = etCurrentNumber.getText().toString().trim();
            String powerOverage = etPowerNumber.getText().toString().trim();
            if (currentMode.equals(powerMode)) {
                if (TextUtils.isEmpty(dataOverage)) {
                    ToastUtils.showShort(R.string.local_setting_param_isNull);
                    return false;
                }
                int power = Integer.parseInt(dataOverage);
                if (power < 0 || power > 500) {
                    ToastUtils.showShort(R.string.local_setting_param_isover);
                    return false;
                } else {
                    value = String.valueOf(power * 100);
                    return true;
                }
            } else {
                if (TextUtils.isEmpty(powerOverage)) {
                    ToastUtils.showShort(R.string.local_setting_param_isNull);
                    return false;
                }
                int power = Integer.parseInt(powerOverage);
                if (power < 0 || power > 110) {
                    ToastUtils.showShort(R.string.local_setting_param_isover);
                    return false;
                } else {
                    value = String.valueOf(power * 10);
                    return true;
                }
            }

        } catch (Exception e) {
            AppLog.e(e.toString());
            ToastUtils.showShort(e.toString());
            return false;
        }
    }

    /**
     * The parameter hides the modePosition field and is only the index to highlight. A new pop
     * view is built on every call over the shared stringList and anchored at the bottom of the
     * activity's ll_root view.
     */
    private void showModeListView(int modePosition) {
        if (stringList == null || stringList.isEmpty()) return;
        listItemPopView = new ListItemPopView(mContext, stringList);
        listItemPopView.setSelectPosition(modePosition);
        listItemPopView.setOnItemClickListener(this);
        if (!listItemPopView.isShowing()) {
            listItemPopView.showAtLocation(mContext.findViewById(R.id.ll_root), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    @Override
    public void onItemClick(int position, DataCommonBean dataCommonBean) {
        // Status choice: position 0 sets enable to "1" and shows the type row and the input for
        // the current powerMode; position 1 sets "0" and hides them.
        if (popMode == 1) {
            statusPosition = position;
            enable = (position == 0) ? "1" : "0";
            tvStatus.setText(dataCommonBean.getName());
            setModeView(position == 0, powerMode);
        } else if (popMode == 2) {
            // Type choice: the position maps directly to a mode code, and the inputs appear only
            // if status is currently on.
            modePosition = position;
            switch (position) {
                case 0:
                    powerMode = phasePower;
                    break;
                case 1:
                    powerMode = currentMode;
                    break;
                case 2:
                    powerMode = totalPower;
                    break;
            }
            tvType.setText(dataCommonBean.getName());
            setModeView(this.statusPosition == 0, powerMode);
        }
    }

    /**
     * Shows or hides the type row and one of the two inputs. Phase power and total power share the
     * power box, and current mode uses the current box, matching what checkData reads. Any mode
     * other than "0" or "1" is shown as total power. tvType's text is reset from the mode, so it
     * follows powerMode rather than the label picked in the popup.
     */
    private void setModeView(boolean show, String mode) {
        if (show) {
            llType.setVisibility(View.VISIBLE);
            if (phasePower.equals(mode)) {
                tvType.setText(R.string.local_phase_power);
                llPowerContent.setVisibility(View.VISIBLE);
                llCurrentContent.setVisibility(View.GONE);
            } else if (currentMode.equals(mode)) {
                tvType.setText(R.string.local_current_mode);
                llPowerContent.setVisibility(View.GONE);
                llCurrentContent.setVisibility(View.VISIBLE);
            } else {
                tvType.setText(R.string.local_total_power);
                llPowerContent.setVisibility(View.VISIBLE);
                llCurrentContent.setVisibility(View.GONE);
            }
        } else {
            llType.setVisibility(View.GONE);
            llPowerContent.setVisibility(View.GONE);
            llCurrentContent.setVisibility(View.GONE);
        }
    }

    /**
     * Runs on the main thread so it can update views. An MEXPORT reply after a set sends the save
     * command. After a query, the payload returned by parseNormalReceiveCustomData is split on
     * commas into mode, value and enable. For "1,1505,1" the status shows on, statusPosition
     * becomes 0, modePosition becomes 1, and the current box shows 15 because integer division
     * drops the remainder.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void notifyDataEvent(NotifyDataEvent event) {
        if (!event.isException()) {
            try {
                hideProgress();
                if (event.getData().startsWith("0+MEXPORT=")) {
                    if (isSetting) {
                        BluFiManager.getInstance().postATData("0AT+MSAVE");
                    } else {
                        String[] exportData = BluFiUtils.parseNormalReceiveCustomData("0+MEXPORT=", event.getData()).split(",");
                        powerMode = exportData[0];
                        value = exportData[1];
                        enable = exportData[2];
                        tvStatus.setText("1".equals(enable) ? R.string.local_energy_open : R.string.local_energy_close);
                        statusPosition = "1".equals(enable) ? 0 : 1;
                        setModeView("1".equals(enable), powerMode);
                        if (currentMode.equals(powerMode)) {
                            modePosition = 1;
                            etCurrentNumber.setText(String.valueOf(Integer.parseInt(value) / 100));
                        } else {
                            // Any mode other than current mode fills the power box; "0" selects
                            // position 0, and every other code selects position 2.
                            modePosition = phasePower.equals(powerMode) ? 0 : 2;
                            etPowerNumber.setText(String.valueOf(Integer.parseInt(value) / 10));
                        }
                    }
                } else {
                    // Any other reply, such as the answer to the save command, counts as success
                    // when its parsed result is "0". A reply starting with "0+ERROR" shows
                    // failure, and anything else is ignored.
                    String dataEnd = BluFiUtils.parseNormalReceiveCustomData("", event.getData());
                    if (dataEnd.equals("0")) {
                        ToastUtils.showShort(R.string.local_set_success);
                    } else if (event.getData().startsWith("0+ERROR")) {
                        ToastUtils.showShort(R.string.local_failed);
                    }
                }
            } catch (Exception e) {
                // A malformed reply, such as one with fewer than three fields or a non-numeric
                // value, ends up here. The progress is hidden and the error only logged, which can
                // leave the form partly updated.
                hideProgress();
                AppLog.e(e.toString());
            }

        } else {
            hideProgress();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPostCustomDataResultEvent(OnPostCustomDataResultEvent event) {
        // Only a failed send is handled here; on success the progress stays until a
        // NotifyDataEvent or OnErrorEvent arrives.
        if (!event.isResult()) {
            hideProgress();
            ToastUtils.showShort(R.string.local_data_error);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onErrorEvent(OnErrorEvent event) {
        hideProgress();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView so that the bus stops delivering events to this
        // fragment.
        EventBus.getDefault().unregister(this);
    }
}
