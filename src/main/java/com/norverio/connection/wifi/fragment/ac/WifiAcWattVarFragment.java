/*
 * Reads the inverter's safety type over WiFi and shows either a notice or a table of values for
 * that type. initView registers the fragment on EventBus and then calls readSafeType. The reply
 * comes back as a WifiNotifyDataEvent on the main thread. The handler stores the raw code in
 * WifiDataController and splits it into the countryCode and safetyCode fields. setSafeType and
 * setDetailData then read those fields, so both must run only after a reply has set them. A
 * swipe-to-refresh repeats the request, and the same handler processes each new reply.
 */
package com.norverio.connection.wifi.fragment.ac;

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

public class WifiAcWattVarFragment extends BaseFragment {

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

    /**
     * Together with the two enable views, these twenty text views receive entries 0 to 21 of the
     * list returned by getWattVarData, in the order set out in setDetailData.
     */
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

    @BindView(R2.id.tv_v_watt_enable)
    TextView tvVWattEnable;
    @BindView(R2.id.tv_v_var_enable)
    TextView tvVVarEnable;

    /**
     * Created on the first setDetailData call and passed to getWattVarData on every later call, so
     * the same list object is kept across refreshes.
     */
    private ArrayList<String> list;

    /**
     * Both codes are null until the first valid safety-type reply arrives, and only the reply
     * handler writes them.
     */
    private String countryCode;
    private String safetyCode;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ac_watt_war_lib;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        ivAction1.setImageResource(R.drawable.ic_back);
        // Registering before the request is sent lets the fragment receive the reply event for it.
        EventBus.getDefault().register(this);

        readSafeType();
    }

    /**
     * Sends the request and returns without waiting. The answer arrives later in
     * onWifiNotifyDataEvent, matched by the same "UDP_AC_SAFETY_TYPE" tag.
     */
    public void readSafeType() {
        //安规
        WifiDataController.getInstance().sendWifiInstructions("UDP_AC_SAFETY_TYPE", "010333080001");
    }

    @Override
    public void setListener() {
        swipeRefreshLayout.setOnRefreshListener(() -> {
            // The refresh spinner is turned off at once rather than when the reply arrives, so it
            // never waits on the device.
            swipeRefreshLayout.setRefreshing(false);
            readSafeType();
        });
    }

    @OnClick(R2.id.iv_action_1)
    public void onBind1Click(View view) {
        mContext.finish();
    }

    /**
     * Delivered on the main thread, which allows this method and the two setters it calls to
     * change views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWifiNotifyDataEvent(WifiNotifyDataEvent dataEvent) {
        try {
            if ("UDP_AC_SAFETY_TYPE".equals(dataEvent.getDataType())) {
                // Takes exactly the characters at index 6 to 9. For example, data "xxxxxx0102..."
                // gives temp "0102". Data shorter than 10 characters throws, and the catch below
                // handles it.
                String temp = dataEvent.getData().substring(6, 10);
                WifiDataController.getInstance().setSafeType(temp);
                if (!TextUtils.isEmpty(temp) && temp.length() == 4) {
                    // The first two characters become countryCode and the last two become
                    // safetyCode, each passed through unit16TO10_int. For example, "0102" is split
                    // into "01" and "02".
                    countryCode = LocalUtils.unit16TO10_int(temp.substring(0, 2));
                    safetyCode = LocalUtils.unit16TO10_int(temp.substring(2));
                    if (SafeTypeUtil.hasSafeType(temp)) {
                        //当前机型不需要设置安规
                        ToastUtils.showShort(R.string.local_wifi_device_set_safety);
                    } else {
                        //当前机型需要设置安规
                        setSafeType();
                        // Runs after setSafeType, and both depend on the two codes set just above.
                        setDetailData();
                    }
                }
            }
            // A timeout event only hides the progress indicator. It leaves the shown values and
            // title unchanged.
            if (dataEvent.getDataType().equals(WifiDataController.TIME_OUT)) {
                hideProgress();
            }
        } catch (Exception e) {
            // Any failure while parsing or filling views is logged, and the progress indicator is
            // hidden so it does not stay up.
            AppLog.d(e.toString());
            hideProgress();
        }
    }

    /**
     * Compares every bean's getSafeCode and getCountryCode, as strings, with the current codes and
     * writes the matching name into the title. If several beans match, the last one wins. An empty
     * list or no match leaves the title unchanged.
     */
    private void setSafeType() {
        List<SafeTypeBean> safeTypeBeans = SafeTypeUtil.getSafeTypeList(mContext, null);
        if (!safeTypeBeans.isEmpty()) {
            for (int i = 0; i < safeTypeBeans.size(); i++) {
                if (String.valueOf(safetyCode).equals(safeTypeBeans.get(i).getSafeCode()) && String.valueOf(countryCode).equals(safeTypeBeans.get(i).getCountryCode())) {
                    tvTitle.setText(safeTypeBeans.get(i).getSafeTypeName());
                }
            }
        }
    }

    /**
     * Parses safetyCode as an int, so a non-numeric code throws and is only logged. The result of
     * getWattVarData is then written in fixed positions: 0 and 1 go to the enable views, 2 to 5 to
     * the V views, 6 to 9 to the P views, 10 to 13 to the V var views, 14 to 17 to the var views,
     * and 18 to 21 to the pf views.
     */
    public void setDetailData() {
        try {
            if (list == null) {
                list = new ArrayList<>();
            }
            List<String> strList = SafeTypeUtil.getWattVarData(mContext, Integer.parseInt(safetyCode), list);
            // A null or empty result leaves every view as it was. A list shorter than 22 entries
            // throws part way through, so the views before the failing index keep their new text.
            if (strList != null && !strList.isEmpty()) {
                tvVWattEnable.setText(strList.get(0));
                tvVVarEnable.setText(strList.get(1));

                tvV1.setText(strList.get(2));
                tvV2.setText(strList.get(3));
                tvV3.setText(strList.get(4));
                tvV4.setText(strList.get(5));

                tvP1.setText(strList.get(6));
                tvP2.setText(strList.get(7));
                tvP3.setText(strList.get(8));
                tvP4.setText(strList.get(9));

                tvV1Var.setText(strList.get(10));
                tvV2Var.setText(strList.get(11));
                tvV3Var.setText(strList.get(12));
                tvV4Var.setText(strList.get(13));
                tvVar1.setText(strList.get(14));
                tvVar2.setText(strList.get(15));
                tvVar3.setText(strList.get(16));
                tvVar4.setText(strList.get(17));

                tvPf1.setText(strList.get(18));
                tvPf2.setText(strList.get(19));
                tvPf3.setText(strList.get(20));
                tvPf4.setText(strList.get(21));
            }
        } catch (Exception e) {
            AppLog.e(e.toString());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView, so events stop reaching the fragment once it
        // is destroyed.
        EventBus.getDefault().unregister(this);
    }

}
