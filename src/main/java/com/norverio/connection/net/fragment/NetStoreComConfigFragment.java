/*
 * Shows a communication configuration menu in a fragment: BaseFragment is given the layout id
 * through getLayoutId, the annotated fields are filled by the generated binding class, and
 * initView then sets the title and back icon and hides the RS485 row. Two click handlers close the
 * screen or open the system configuration activity.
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

public class NetStoreComConfigFragment extends BaseFragment {

    @BindView(R.id.iv_action_1)
    ImageView ivAction1;
    @BindView(R.id.iv_action_2)
    ImageView ivAction2;
    @BindView(R.id.tv_title_exit)
    TextView tvTitleExit;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_subTitle)
    TextView tvSubTitle;
    @BindView(R.id.iv_action_3)
    ImageView ivAction3;
    @BindView(R.id.right_menu)
    TextView rightMenu;
    @BindView(R.id.view_title_bar)
    RelativeLayout viewTitleBar;
    @BindView(R.id.layout_rs485_set)
    LinearLayout layoutRs485Set;
    @BindView(R.id.layout_sys_config)
    LinearLayout layoutSysConfig;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_com_config_lib;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tvTitle.setText(R.string.local_remote_control_communication_config);
        ivAction1.setImageResource(R.drawable.ic_back);
        // The RS485 row stays bound but hidden and has no click handler, so only the system
        // configuration row responds.
        layoutRs485Set.setVisibility(View.GONE);
    }

    @OnClick(R.id.iv_action_1)
    public void onBind1Click(View view) {
        mContext.finish();
    }

    @OnClick(R.id.layout_sys_config)
    public void onBind4Click(View view) {
        // Opens the system configuration screen on top of this one.
        NetComConfigActivity.launch(mContext);
    }
}
