/*
 * Builds and shows a network-setup prompt dialog whose layout holds three panels, which showType
 * switches between. builder() inflates the layout, looks up the views, wires the button clicks and
 * creates the Dialog, so it must run before any setter, showType or show(); all of them work on
 * the views and dialog it fills in. Setters return this so calls can be chained. Each of the five
 * buttons closes the dialog and then reports its choice through the single OnItemClickListener, if
 * one is set.
 */
package com.norverio.connection.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norverio.connection.R;

/**
 * define:自定义蓝牙网络配置AlertDialog
 */
public class BluFiConfigNoticeAlertDialog {
    private Context context;
    private Dialog dialog;
    private LinearLayout lLayout_bg;
    private TextView txt_title;
    private TextView txt_msg;
    private Button bnt_wifi_config, bnt_eth, bnt_skip, btn_pos, btn_neg;
    private Display display;
    private boolean mIsAutoDismiss = true;
    private ImageView iv_loading;
    private LinearLayout ll_notice, ll_configing, ll_eth_failed;
    private OnItemClickListener onItemClickListener;

    /**
     * Only the default display is kept here; builder() reads it later to size the dialog.
     */
    public BluFiConfigNoticeAlertDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public BluFiConfigNoticeAlertDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(R.layout.view_blufi_config_notice_alertdialog_lib, null);
        // 获取自定义Dialog布局中的控件
        lLayout_bg = view.findViewById(R.id.lLayout_bg);
        txt_title = view.findViewById(R.id.txt_title);
        txt_msg = view.findViewById(R.id.txt_msg);
        bnt_wifi_config = view.findViewById(R.id.bnt_wifi_config);
        bnt_eth = view.findViewById(R.id.bnt_eth);
        bnt_skip = view.findViewById(R.id.bnt_skip);
        btn_neg = view.findViewById(R.id.btn_neg);
        btn_pos = view.findViewById(R.id.btn_pos);
        iv_loading = view.findViewById(R.id.iv_loading);
        ll_notice = view.findViewById(R.id.ll_notice);
        ll_configing = view.findViewById(R.id.ll_configing);
        ll_eth_failed = view.findViewById(R.id.ll_eth_failed);

        // Listeners are attached before the Dialog exists. They read onItemClickListener only at
        // click time, so a listener set after builder() still takes effect.
        initListener();

        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        // 调整dialog背景大小
        lLayout_bg.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.85), ViewGroup.LayoutParams.WRAP_CONTENT));
        return this;
    }

    private void initListener() {
        bnt_wifi_config.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is closed before the callback runs, and a null listener turns the
                // click into a plain close. The other four buttons follow the same order.
                dismiss();
                if (onItemClickListener != null) {
                    onItemClickListener.wifiConfig();
                }
            }
        });
        bnt_eth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onItemClickListener != null) {
                    onItemClickListener.ethConfig();
                }
            }
        });
        bnt_skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onItemClickListener != null) {
                    onItemClickListener.skip();
                }
            }
        });
        btn_neg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onItemClickListener != null) {
                    onItemClickListener.backToPreview();
                }
            }
        });
        btn_pos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onItemClickListener != null) {
                    onItemClickListener.resetEth();
                }
            }
        });
    }

    public BluFiConfigNoticeAlertDialog setTitle(int resId) {
        txt_title.setText(resId);
        return this;
    }

    public BluFiConfigNoticeAlertDialog setTitle(String title) {
        txt_title.setText(title);
        return this;
    }

    /**
     * Takes a color resource id, resolved through the context's resources, not a packed color
     * value; the same holds for setMsgColor.
     */
    public BluFiConfigNoticeAlertDialog seTitleColor(int stringColorRes) {
        txt_title.setTextColor(context.getResources().getColor(stringColorRes));
        return this;
    }

    public BluFiConfigNoticeAlertDialog setMsgColor(int stringColorRes) {
        txt_msg.setTextColor(context.getResources().getColor(stringColorRes));
        return this;
    }

    public BluFiConfigNoticeAlertDialog setMsg(int resId) {
        txt_msg.setText(resId);
        return this;
    }

    public BluFiConfigNoticeAlertDialog setMsg(String msg) {
        txt_msg.setText(msg);
        return this;
    }

    public BluFiConfigNoticeAlertDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public BluFiConfigNoticeAlertDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /**
     * Shows one panel by code. 0 shows the notice panel without the Ethernet button, 1 shows it
     * with that button, 2 shows the in-progress panel and 3 shows the Ethernet-failure panel. Any
     * other value changes nothing.
     */
    public BluFiConfigNoticeAlertDialog showType(int configPage) {
        // 0-默认wifi config页 1-默认wifi config页 且 开启eth配网
        // 2-配置中页面 3-eth配置失败页面
        switch (configPage) {
            case 0:
                ll_notice.setVisibility(View.VISIBLE);
                bnt_eth.setVisibility(View.GONE);
                ll_configing.setVisibility(View.GONE);
                ll_eth_failed.setVisibility(View.GONE);
                break;
            case 1:
                ll_notice.setVisibility(View.VISIBLE);
                bnt_eth.setVisibility(View.VISIBLE);
                ll_configing.setVisibility(View.GONE);
                ll_eth_failed.setVisibility(View.GONE);
                break;
            // bnt_eth is not touched here, so its visibility stays as the last case 0 or 1 set it.
            case 2:
                ll_notice.setVisibility(View.GONE);
                ll_configing.setVisibility(View.VISIBLE);
                ll_eth_failed.setVisibility(View.GONE);
                break;
            case 3:
                ll_notice.setVisibility(View.GONE);
                ll_configing.setVisibility(View.GONE);
                ll_eth_failed.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        return this;
    }

    /**
     * Does nothing without a context, or when the dialog is already showing. Any exception from
     * Dialog.show() is printed rather than thrown, so a failed show leaves the dialog hidden.
     */
    public void show() {
        if (context == null) {
            return;
        }
        try {
            if (dialog != null && !dialog.isShowing()) {
                dialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void dismiss() {
        // Only a showing dialog is dismissed, so repeated calls, or calls before builder(), do
        // nothing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Null until builder() runs.
     */
    public Dialog getDialog() {
        return dialog;
    }

    public BluFiConfigNoticeAlertDialog setAutoDissmiss(boolean dismiss) {
        mIsAutoDismiss = dismiss;
        return this;
    }

    public BluFiConfigNoticeAlertDialog setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        return this;
    }

    /**
     * One callback per button, each called after the dialog is dismissed: wifiConfig, ethConfig,
     * skip, backToPreview for btn_neg and resetEth for btn_pos.
     */
    public interface OnItemClickListener {
        void wifiConfig();

        void ethConfig();

        void skip();

        void backToPreview();

        void resetEth();
    }
}
