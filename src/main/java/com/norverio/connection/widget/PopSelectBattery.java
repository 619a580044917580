/*
 * Shows a full-screen popup with two choices and reports the tapped one through CustomCallBack.
 * The row layout_lithium_battery sends true and layout_lead_acid sends false. Either tap dismisses
 * the popup after the callback. A touch released above layout_select_battery dismisses without a
 * callback. setDataList supplies the labels of the two rows.
 */
package com.norverio.connection.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norverio.connection.R;
import com.norverio.connection.common.listener.CustomCallBack;

/**
 * 选择电池类型
 */
public class PopSelectBattery extends PopupWindow {
    Activity activity;
    RelativeLayout layout_lithium_battery, layout_lead_acid;
    private TextView textView4;
    private TextView textView5;
    private View view;

    /**
     * Called on every row tap without a null check, so it must be set before the popup is shown.
     */
    CustomCallBack customCallBack;
    public void setCustomCallBack(CustomCallBack customCallBack) {
        this.customCallBack = customCallBack;
    }

    public PopSelectBattery(Activity activity) {
        super(activity);
        this.activity = activity;
        ButterKnife.bind(activity);
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.view_pop_select_battery_lib, null);
        layout_lithium_battery = (RelativeLayout) view.findViewById(R.id.layout_lithium_battery);
        layout_lead_acid = (RelativeLayout) view.findViewById(R.id.layout_lead_acid);
        textView4 = (TextView) view.findViewById(R.id.textView4);
        textView5 = (TextView) view.findViewById(R.id.textView5);
        setListener();
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.take_photo_anim);
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        setBackgroundDrawable(dw);
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The top of the choice panel is the boundary: releases above it close the popup,
                // and those on the panel are left to the rows.
                int height = view.findViewById(R.id.layout_select_battery).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                return true;
            }
        });
    }

    private void setListener() {
        layout_lithium_battery.setOnClickListener(view -> {
            // The callback runs before dismiss, so the listener gets the choice while the popup is
            // still showing.
            customCallBack.customCallback(true);
            dismiss();
        });
        layout_lead_acid.setOnClickListener(view -> {
            customCallBack.customCallback(false);
            dismiss();
        });
    }

    public void setDataList(String lithium_battery, String lead_acid) {
        // The first argument labels the choice that sends true and the second labels the one that
        // sends false. It can be called any time after construction, since both views already
        // exist.
        textView4.setText(lithium_battery);
        textView5.setText(lead_acid);
    }
}
