package com.pelvenix.operation.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelvenix.operation.R;

/**
 * A popup to filter plants by running state: all, online, alarm, offline, or AC coupled plants.
 * The chosen row gets the check mark; the popup closes and tells the listener the state:
 * "" all, "1" online, "2" alarm, "3" offline, "4" AC coupling.
 */
public class Poup_running_select extends PopupWindow {

    public interface OnRunningSelectListener {
        void onRunningSelect(String state);
    }

    LinearLayout ll_running_all;
    LinearLayout ll_running_online;
    LinearLayout ll_running_alarm;
    LinearLayout ll_running_offline;
    ImageView img_running_check_all;
    ImageView img_running_check_online;
    ImageView img_running_check_alarm;
    ImageView img_running_check_offline;
    TextView tv_running_all;
    TextView tv_running_online;
    TextView tv_running_alarm;
    TextView tv_running_offline;
    TextView tvAcCoupling;
    ImageView imgAcCoupling;
    LinearLayout llAcCoupling;

    private OnRunningSelectListener onRunningSelectListener;
    private String state = "";

    public Poup_running_select(Activity activity) {
        super(activity);
        View view = LayoutInflater.from(activity).inflate(R.layout.view_running_select, null);
        ButterKnife.bind(this, view);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        showCheck();
    }

    public void setOnRunningSelectListener(OnRunningSelectListener listener) {
        this.onRunningSelectListener = listener;
    }

    public String getState() {
        return state;
    }

    private void showCheck() {
        img_running_check_all.setVisibility("".equals(state) ? View.VISIBLE : View.INVISIBLE);
        img_running_check_online.setVisibility("1".equals(state) ? View.VISIBLE : View.INVISIBLE);
        img_running_check_alarm.setVisibility("2".equals(state) ? View.VISIBLE : View.INVISIBLE);
        img_running_check_offline.setVisibility("3".equals(state) ? View.VISIBLE : View.INVISIBLE);
        imgAcCoupling.setVisibility("4".equals(state) ? View.VISIBLE : View.INVISIBLE);
    }

    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ll_running_all) {
            state = "";
        } else if (id == R.id.ll_running_online) {
            state = "1";
        } else if (id == R.id.ll_running_alarm) {
            state = "2";
        } else if (id == R.id.ll_running_offline) {
            state = "3";
        } else if (id == R.id.ll_ac_coupling) {
            state = "4";
        } else {
            return;
        }
        showCheck();
        dismiss();
        if (onRunningSelectListener != null) {
            onRunningSelectListener.onRunningSelect(state);
        }
    }
}
