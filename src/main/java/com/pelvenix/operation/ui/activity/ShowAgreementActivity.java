/*
 * Both the OK button and the toolbar's back icon only finish the activity, returning to whatever
 * started it. initViews makes the icon visible, sets its image and sets the title text.
 */
package com.pelvenix.operation.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvenix.operation.R;
import com.pelvenix.operation.base.BaseActivity;

/**
 * 展示用户协议界面
 */
public class ShowAgreementActivity extends BaseActivity {


    @BindView(R.id.btn_ok)
    Button btn_ok;
    @BindView(R.id.iv_action_1)
    ImageView ivAction1;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        ivAction1.setVisibility(View.VISIBLE);
        ivAction1.setImageResource(R.drawable.ic_exit);
        tvTitle.setText(R.string.user_set_pwd);

    }

    /**
     * Both ids lead to the same finish; nothing is saved or passed back.
     */
    @OnClick({R.id.btn_ok,R.id.iv_action_1})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.btn_ok:
                finish();
                break;

            case R.id.iv_action_1:
                finish();
                break;

        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_agreement;
    }
}
