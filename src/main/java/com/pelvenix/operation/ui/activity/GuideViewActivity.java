/*
 * Shows four guide images one at a time and advances on each tap of the "know" button. After the
 * fourth image it opens MainActivity and closes. Opening the screen stores isGuide=true in the
 * "Global" preferences. The back key needs two presses within two seconds and then ends the whole
 * process.
 */
package com.pelvenix.operation.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvenix.operation.AppContext;
import com.pelvenix.operation.R;
import com.pelvenix.operation.base.BaseActivity;
import com.norverio.connection.widget.toast.ToastUtils;

/**
 * 引导页
 */

public class GuideViewActivity extends BaseActivity {

    @BindView(R.id.iv_guide_view_1)
    ImageView ivGuideView1;

    @BindView(R.id.iv_guide_view_2)
    ImageView ivGuideView2;

    @BindView(R.id.iv_guide_view_3)
    ImageView ivGuideView3;

    @BindView(R.id.iv_guide_view_4)
    ImageView ivGuideView4;

    /**
     * The current page, from 1 to 4. Each tap increments it, and reaching 5 ends the guide.
     */
    private int num = 1;
    /**
     * Time of the last back press that showed the toast. Starting at 0 makes the first press
     * always show it.
     */
    private long mExitTime;

    @Override
    public int getLayoutId() {
        return R.layout.activity_guide_view;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // The flag is written as soon as the guide opens, not when it is finished, so leaving
        // early still marks it seen; commit writes it synchronously.
        SharedPreferences sp = AppContext.getInstance().getSharedPreferences("Global", Context.MODE_PRIVATE);
        SharedPreferences.Editor mEditor = sp.edit();
        mEditor.putBoolean("isGuide", true);
        mEditor.commit();
    }

    @OnClick(R.id.iv_know)
    public void onClick(View v) {
        if (v.getId() == R.id.iv_know) {
            // For example, on page 4 a tap makes num 5, which starts MainActivity and finishes,
            // instead of calling gotoGuideView.
            num = num + 1;
            if (num == 5) {
                startActivity(new Intent(GuideViewActivity.this, MainActivity.class));
                finish();
            } else {
                gotoGuideView(num);
            }
        }
    }

    /**
     * Maps pages 1 to 4 onto setView; any other value leaves the images as they are.
     */
    private void gotoGuideView(int num) {
        switch (num) {
            case 1:
                setView(1);
                break;
            case 2:
                setView(2);
                break;
            case 3:
                setView(3);
                break;
            case 4:
                setView(4);
                break;
        }
    }

    /**
     * Makes exactly the image matching num visible and removes the other three from layout.
     */
    private void setView(int num) {
        ivGuideView1.setVisibility(num == 1 ? View.VISIBLE : View.GONE);
        ivGuideView2.setVisibility(num == 2 ? View.VISIBLE : View.GONE);
        ivGuideView3.setVisibility(num == 3 ? View.VISIBLE : View.GONE);
        ivGuideView4.setVisibility(num == 4 ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first event of a press is handled, so holding the back key does not count as a
        // second press.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            exit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void exit() {
        // A press more than 2000 ms after the last recorded one shows the toast and records the
        // time. A second press within 2000 ms finishes the activity and calls System.exit(0),
        // which ends the process.
        if ((System.currentTimeMillis() - mExitTime) > 2000) {
            ToastUtils.showShort(R.string.exit_app);
            mExitTime = System.currentTimeMillis();
        } else {
            finish();
            System.exit(0);
        }
    }
}
