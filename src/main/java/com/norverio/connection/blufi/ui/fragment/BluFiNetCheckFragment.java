/*
 * Runs a network check on the connected module and shows two results, one per row. The check
 * button sends "0AT+MPING" when BluFi is connected and switches the screen into a checking state
 * with two spinning animations and a disabled button. A "0+MPING:" reply is split into two
 * percentages that rate the first and second rows as good, general, bad or disconnected. Any data
 * event ends the checking state. Send failures and error events restore the button only while a
 * check is still running.
 */
package com.norverio.connection.blufi.ui.fragment;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norverio.connection.R;
import com.norverio.connection.R2;
import com.norverio.connection.blufi.BluFiManager;
import com.norverio.connection.blufi.BluFiUtils;
import com.norverio.connection.common.base.BaseFragment;
import com.norverio.connection.common.event.NotifyDataEvent;
import com.norverio.connection.common.event.OnErrorEvent;
import com.norverio.connection.common.event.OnPostCustomDataResultEvent;
import com.norverio.connection.utils.AppLog;
import com.norverio.connection.widget.toast.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BluFiNetCheckFragment extends BaseFragment {
    @BindView(R2.id.view_title_bar)
    RelativeLayout viewTitleBar;
    @BindView(R2.id.iv_action_1)
    ImageView ivAction1;
    @BindView(R2.id.iv_action_2)
    ImageView ivAction2;
    @BindView(R2.id.tv_title_exit)
    TextView tvTitleExit;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.iv_action_3)
    ImageView ivAction3;
    @BindView(R2.id.tv_subTitle)
    TextView tvSubTitle;
    @BindView(R2.id.right_menu)
    TextView rightMenu;
    @BindView(R2.id.tv_connect_status1)
    TextView tvConnectStatus1;
    @BindView(R2.id.tv_unconnect1)
    TextView tvUnconnect1;
    @BindView(R2.id.iv_check_1)
    ImageView ivCheck1;
    @BindView(R2.id.ll_check_result_1)
    LinearLayout llCheckResult1;
    @BindView(R2.id.tv_connect_status2)
    TextView tvConnectStatus2;
    @BindView(R2.id.tv_unconnect2)
    TextView tvUnconnect2;
    @BindView(R2.id.iv_check_2)
    ImageView ivCheck2;
    @BindView(R2.id.ll_check_result_2)
    LinearLayout llCheckResult2;
    @BindView(R2.id.tv_checking)
    TextView tvCheckIng;
    @BindView(R2.id.bnt_check)
    Button bntCheck;
    @BindView(R2.id.tv_connect_result_1)
    TextView tvConnectResult1;
    @BindView(R2.id.tv_connect_result_2)
    TextView tvConnectResult2;
    @BindView(R2.id.line_1)
    View line1;
    @BindView(R2.id.line_2)
    View line2;

    /**
     * Spinner animation taken from ivCheck1's background, started and stopped by setChecking.
     */
    private AnimationDrawable ivCheck1Anim;


    private AnimationDrawable ivCheck2Anim;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_blufi_net_check_lib;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        tvTitle.setText(R.string.local_network_dingosis);
        ivAction1.setImageResource(R.drawable.ic_back);
        // The casts expect the layout to give both check icons an AnimationDrawable background;
        // any other drawable type would throw here.
        ivCheck1Anim = ((AnimationDrawable) ivCheck1.getBackground());
        ivCheck2Anim = ((AnimationDrawable) ivCheck2.getBackground());
    }

    @OnClick(R2.id.iv_action_1)
    public void onBind1Click(View v) {
        mContext.finish();
    }

    @OnClick(R2.id.bnt_check)
    public void onBind2Click(View v) {
        pingNet();
    }


    private void pingNet() {
        // When not connected the click does nothing and the button stays enabled.
        if (BluFiManager.getInstance().isConnected()) {
            BluFiManager.getInstance().postATData("0AT+MPING");
            setChecking(true);
        }
    }


    private void setChecking(boolean isChecking) {
        if (isChecking) {
            tvCheckIng.setText(R.string.local_wifi_checking);
            // The disabled button also serves as the "check running" marker that the failure and
            // error handlers test before resetting.
            bntCheck.setBackgroundResource(R.drawable.shape_bg_bnt_gray_deep_4dp);
            bntCheck.setEnabled(false);
            ivCheck1.setVisibility(View.VISIBLE);
            ivCheck2.setVisibility(View.VISIBLE);
            llCheckResult1.setVisibility(View.GONE);
            llCheckResult2.setVisibility(View.GONE);
            // The isRunning guard avoids restarting an animation that is already playing.
            if (ivCheck1Anim != null && !ivCheck1Anim.isRunning()) {
                ivCheck1Anim.start();
            }
            if (ivCheck2Anim != null && !ivCheck2Anim.isRunning()) {
                ivCheck2Anim.start();
            }
        } else {
            tvCheckIng.setText(R.string.local_wifi_check_complete);
            bntCheck.setEnabled(true);
            bntCheck.setBackgroundResource(R.drawable.bg_bnt_save_red_selector);

            // Animations are stopped before the icons are hidden so they do not keep running out
            // of view.
            if (ivCheck1Anim != null && ivCheck1Anim.isRunning()) {
                ivCheck1Anim.stop();
            }
            if (ivCheck2Anim != null && ivCheck2Anim.isRunning()) {
                ivCheck2Anim.stop();
            }

            ivCheck1.setVisibility(View.GONE);
            ivCheck2.setVisibility(View.GONE);
            llCheckResult1.setVisibility(View.VISIBLE);
            llCheckResult2.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Rates the first row: above 75 is good, 26 to 75 general, 1 to 25 bad, and 0 or less shows
     * disconnected with the unconnect hint. For example 80 gives good, 50 general, 25 bad and 0
     * disconnected.
     */
    private void setConnectStep1(int percent) {
        ivCheck1.setVisibility(View.GONE);
        llCheckResult1.setVisibility(View.VISIBLE);
        if (percent > 75) {
            tvUnconnect1.setVisibility(View.GONE);
            tvConnectStatus1.setText(R.string.local_connected);
            tvConnectResult1.setText(R.string.local_good);
        } else if (percent > 25) {
            tvUnconnect1.setVisibility(View.GONE);
            tvConnectStatus1.setText(R.string.local_connected);
            tvConnectResult1.setText(R.string.local_general);
        } else if (percent > 0) {
            tvUnconnect1.setVisibility(View.GONE);
            tvConnectStatus1.setText(R.string.local_connected);
            tvConnectResult1.setText(R.string.local_bad);
        } else {
            tvUnconnect1.setVisibility(View.VISIBLE);
            tvConnectStatus1.setText(R.string.local_disconnect);
            tvConnectResult1.setText("");
        }
    }

    /**
     * Same thresholds as setConnectStep1, applied to the second row's views.
     */
    private void setConnectStep2(int percent) {
        ivCheck2.setVisibility(View.GONE);
        llCheckResult2.setVisibility(View.VISIBLE);
        if (percent > 75) {
            tvUnconnect2.setVisibility(View.GONE);
            tvConnectStatus2.setText(R.string.local_connected);
            tvConnectResult2.setText(R.string.local_good);
        } else if (percent > 25) {
            tvUnconnect2.setVisibility(View.GONE);
            tvConnectStatus2.setText(R.string.local_connected);
            tvConnectResult2.setText(R.string.local_general);
        } else if (percent > 0) {
            tvUnconnect2.setVisibility(View.GONE);
            tvConnectStatus2.setText(R.string.local_connected);
            tvConnectResult2.setText(R.string.local_bad);
        } else {
            tvUnconnect2.setVisibility(View.VISIBLE);
            tvConnectStatus2.setText(R.string.local_disconnect);
            tvConnectResult2.setText("");
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void notifyDataEvent(NotifyDataEvent event) {
        // Every data event, even one with an unrelated prefix, ends the checking state first, so
        // the result rows become visible before any parsing.
        setChecking(false);
        if (!event.isException()) {
            try {
                hideProgress();
                if (event.getData().startsWith("0+MPING:")) {
                    String result = BluFiUtils.parseNormalReceiveCustomData("0+MPING:", event.getData());
                    String[] arr = result.split(",");
                    // For a payload like "a=80%,b=50%", arr[0] is "a=80%" and this yields "80";
                    // the second entry likewise yields "50". Missing commas or equals signs cause
                    // an index exception, which the catch below handles.
                    String routerValue = arr[0].split("=")[1].replace("%", "");
                    String serverValue = arr[1].split("=")[1].replace("%", "");
                    AppLog.d("诊断结果,router:" + routerValue + ",server:" + serverValue);
                    // parseInt throws on anything but an integer string, which also falls into the
                    // catch.
                    setConnectStep1(Integer.parseInt(routerValue));
                    setConnectStep2(Integer.parseInt(serverValue));
                } else if (event.getData().startsWith("0+ERROR")) {
                    AppLog.e("检测异常");
                }
            } catch (Exception e) {
                hideProgress();
                AppLog.e(e.toString());
            }
        } else {
            hideProgress();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPostCustomDataResultEvent(OnPostCustomDataResultEvent event) {
        if (!event.isResult()) {
            hideProgress();
            // Resetting only when the button is disabled leaves an idle screen as it is.
            if (!bntCheck.isEnabled()) {
                setChecking(false);
            }
            ToastUtils.showShort(R.string.local_data_error);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onErrorEvent(OnErrorEvent event) {
        hideProgress();
        if (!bntCheck.isEnabled()) {
            setChecking(false);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in initView so the destroyed fragment stops receiving events.
        EventBus.getDefault().unregister(this);
    }

}
