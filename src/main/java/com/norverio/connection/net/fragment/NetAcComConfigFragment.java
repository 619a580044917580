/*
 * Fragment that shows the communication-config menu. It supplies fragment_com_config_lib as its
 * layout, sets the title text and back icon in initView, and reacts to two taps: one opens
 * NetComConfigActivity, the other calls finish on mContext.
 */
package com.norverio.connection.net.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norverio.connection.R;
import com.norverio.connection.common.base.BaseFragment;
import com.norverio.connection.net.activity.NetComConfigActivity;

public class NetAcComConfigFragment extends BaseFragment {
    @BindView(2701)
    ImageView ivAction1;
    @BindView(2702)
    ImageView ivAction2;
    @BindView(3840)
    TextView tvTitleExit;
    @BindView(3838)
    TextView tvTitle;
    @BindView(3818)
    TextView tvSubTitle;
    @BindView(2703)
    ImageView ivAction3;
    @BindView(3153)
    TextView rightMenu;
    @BindView(3954)
    RelativeLayout viewTitleBar;
    @BindView(2808)
    LinearLayout layoutRs485Set;
    @BindView(2813)
    LinearLayout layoutSysConfig;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_com_config_lib;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tvTitle.setText(R.string.local_remote_control_communication_config);
        ivAction1.setImageResource(R.drawable.ic_back);
    }

    /**
     * Only the system-config row and the back icon have handlers. The RS485 row and the other
     * title-bar views are bound but do nothing when tapped.
     */
    @OnClick(2813)
    public void onBind4Click(View view) {
        NetComConfigActivity.launch(mContext);
    }


    @OnClick(2701)
    public void onBind1Click(View view) {
        mContext.finish();
    }

}
