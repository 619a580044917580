/*
 * Builds a dialog holding two vertical lists of work-day time settings, one for charging and one
 * for discharging, each backed by its own BleChargeSetAdapter. Callers construct it, call
 * builder() to inflate the layout and create the Dialog, then chain the setters and call show().
 * Every setter that touches a view needs builder() to have run first. The add icons append an item
 * to their list and open BleTimeOfUseModeActivity to edit it. The confirm button hands both
 * adapters' current data to the registered OnChargeDataListener.
 */
package com.norverio.connection.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norverio.connection.R;
import com.norverio.connection.ble.activity.BleTimeOfUseModeActivity;
import com.norverio.connection.ble.adapter.BleChargeSetAdapter;
import com.norverio.connection.ble.bean.AcDataBean.BleWorkDays;

import java.util.List;

public class TimeOfUseModeDialog {
    private TextView tv_confirm, tv_cancel, tv_title_des;
    private Context context;
    private Dialog dialog;
    private LinearLayout lLayout_bg;
    /**
     * Captured at construction so that builder() can read the display width when it sizes the
     * dialog panel.
     */
    private Display display;
    private boolean mIsAutoDismiss = true;
    private RecyclerView recyclerView_charge_settings, recyclerView_discharge_settings;
    private BleChargeSetAdapter chargeSetAdapter;
    private BleChargeSetAdapter disChargeSetAdaprer;
    private ImageView add_charge_setting, add_discharge_setting;

    /**
     * Only stores the context and display; no views or Dialog exist until builder() is called.
     */
    public TimeOfUseModeDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    /**
     * Inflates the layout, wires both lists and the add icons, then wraps the view in a Dialog,
     * returning this so setup calls can be chained.
     */
    public TimeOfUseModeDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(R.layout.view_time_of_use_mode_dialog_lib, null);

        // 获取自定义Dialog布局中的控件
        lLayout_bg = view.findViewById(R.id.lLayout_bg);
        add_charge_setting = view.findViewById(R.id.add_charge_setting);
        add_discharge_setting = view.findViewById(R.id.add_discharge_setting);
        recyclerView_charge_settings = view.findViewById(R.id.recyclerView_charge_settings);
        recyclerView_discharge_settings = view.findViewById(R.id.recyclerView_discharge_settings);

        tv_title_des = view.findViewById(R.id.tv_title_des);
        // Title and description are joined into one string, with the title part in black and the
        // rest in the secondary text colour.
        tv_title_des.setText(setSelfRichText(context.getString(R.string.local_des_time_of_use_mode_name), context.getString(R.string.local_des_time_of_use_mode)));
        tv_confirm = view.findViewById(R.id.tv_confirm);
        tv_cancel = view.findViewById(R.id.tv_cancel);

        // Both lists opt out of nested scrolling and of taking focus in touch mode, so touching
        // them neither starts a separate nested scroll nor grabs focus.
        recyclerView_charge_settings.setFocusableInTouchMode(false);
        recyclerView_charge_settings.setNestedScrollingEnabled(false);
        recyclerView_discharge_settings.setFocusableInTouchMode(false);
        recyclerView_discharge_settings.setNestedScrollingEnabled(false);
        recyclerView_charge_settings.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        // The two adapters are separate instances, so items added to or read from one never appear
        // in the other.
        chargeSetAdapter = new BleChargeSetAdapter(recyclerView_charge_settings, 1);
        recyclerView_charge_settings.setAdapter(chargeSetAdapter);
        recyclerView_discharge_settings.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        disChargeSetAdaprer = new BleChargeSetAdapter(recyclerView_discharge_settings, 2);
        recyclerView_discharge_settings.setAdapter(disChargeSetAdaprer);

        // Listeners can be attached before the Dialog exists because they only use the adapters
        // and the context, which are already set here.
        initLister();
        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);

        // 调整dialog背景大小
        lLayout_bg.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.85), ViewGroup.LayoutParams.WRAP_CONTENT));

        return this;
    }


    /**
     * Colours the range [0, title.length()) with color_black and [title.length(), end) with
     * textColorSecondary, so a 6-char title and a 20-char description give 0–6 and 6–26. Because
     * the span start is inclusive, text inserted at a span's start takes that span's colour.
     */
    private SpannableString setSelfRichText(String title, String des_text) {
        String textAll = title + des_text;
        SpannableString spannableString = new SpannableString(textAll);
        spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_black)), 0, title.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);//设置前景色
        spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.textColorSecondary)), title.length(), textAll.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);//设置前景色
        return spannableString;
    }

    private void initLister() {
        add_charge_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When addEmptyItem returns null nothing is launched; otherwise the new item is
                // handed to the editing screen.
                BleWorkDays workDays = chargeSetAdapter.addEmptyItem();
                if (workDays != null) BleTimeOfUseModeActivity.launch(context, workDays);
            }
        });
        add_discharge_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BleWorkDays workDays = disChargeSetAdaprer.addEmptyItem();
                if (workDays != null) BleTimeOfUseModeActivity.launch(context, workDays);
            }
        });
    }

    /**
     * 设置确定按钮,点击后向外监听并回调充放电数据
     */
    public TimeOfUseModeDialog setPositiveButton(int text, final View.OnClickListener listener) {
        tv_confirm.setText(text);
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The order is the caller's listener, then optional dismissal, then the data
                // callback, so with auto-dismiss on the callback runs after the dialog has closed
                // and receives whatever each adapter's getData() returns.
                listener.onClick(v);
                if (mIsAutoDismiss) dialog.dismiss();
                if (onChargeDataListener != null)
                    onChargeDataListener.chargeDataCallback(chargeSetAdapter.getData(), disChargeSetAdaprer.getData());
            }
        });
        return this;
    }

    /**
     * Runs the caller's listener and, when auto-dismiss is on, closes the dialog; no data is
     * reported on cancel.
     */
    public TimeOfUseModeDialog setNegativeButton(int text, final View.OnClickListener listener) {
        tv_cancel.setText(text);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                if (mIsAutoDismiss) dialog.dismiss();
            }
        });
        return this;
    }

    /**
     * Null or empty lists are ignored and that adapter keeps its existing contents, so
     * setData(list, emptyList) replaces only the charge list.
     */
    public TimeOfUseModeDialog setData(List<BleWorkDays> charge, List<BleWorkDays> discharge) {
        if (charge != null && !charge.isEmpty()) chargeSetAdapter.setData(charge);
        if (discharge != null && !discharge.isEmpty()) disChargeSetAdaprer.setData(discharge);
        return this;
    }

    /**
     * Before builder() the dialog is null and this call has no effect.
     */
    public TimeOfUseModeDialog setCancelable(boolean cancel) {
        if (dialog != null) dialog.setCancelable(cancel);
        return this;
    }

    public TimeOfUseModeDialog setCanceledOnTouchOutside(boolean cancel) {
        if (dialog != null) dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /**
     * Does nothing without a context or when the dialog is already showing; an exception thrown by
     * Dialog.show() is printed instead of propagated.
     */
    public void show() {
        if (context == null) return;
        try {
            if (dialog != null && !dialog.isShowing()) dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }

    public Dialog getDialog() {
        return dialog;
    }

    /**
     * Controls whether confirm and cancel close the dialog after calling their listeners; it
     * defaults to true.
     */
    public TimeOfUseModeDialog setAutoDissmiss(boolean isAutoDismiss) {
        mIsAutoDismiss = isAutoDismiss;
        return this;
    }

    /**
     * 回调数据监听
     */
    public interface OnChargeDataListener {
        void chargeDataCallback(List<BleWorkDays> chargeSettings, List<BleWorkDays> dischargeSettings);
    }

    /**
     * Optional; while it is null, confirming skips the data callback.
     */
    private OnChargeDataListener onChargeDataListener;

    public void setChargeDataListener(OnChargeDataListener chargeDataListener) {
        onChargeDataListener = chargeDataListener;
    }
}
