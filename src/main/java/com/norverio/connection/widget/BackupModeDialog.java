/*
 * Builds a modal form for backup mode with three integer fields: a state-of-charge (SOC) value, a
 * charge power and a discharge power. builder() inflates the layout and reads the model power
 * subType from the BLE or Wi-Fi data holder, and subType caps both power fields. Chained setters
 * then fill the fields and set the SOC lower bound. When the positive button is pressed, checkData
 * validates all values and hands them to the finished listener, then the caller's click listener
 * runs and the dialog may close.
 */
package com.norverio.connection.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norverio.connection.R;
import com.norverio.connection.ble.activity.BleDataManager;
import com.norverio.connection.utils.DeviceTypeUtil;
import com.norverio.connection.widget.toast.ToastUtils;
import com.norverio.connection.wifi.WifiDataController;

public class BackupModeDialog {
    private Context context;
    private Dialog dialog;
    private LinearLayout lLayout_bg;
    private Display display;
    /**
     * These fields and the views below are assigned only in builder(), so builder() must run
     * before any setter or getter that touches them.
     */
    private EditText et_value, et_charge_power_value, et_discharge_power_value;
    private Button btn_neg;
    private Button btn_pos;
    private TextView tv_title_des;
    private TextView tv_range, tv_charge_power_range, tv_discharge_power_range;
    private OnFinishedConfirmListener onFinishedConfirmListener;

    private boolean showPosBtn = false;
    private boolean showNegBtn = false;
    private boolean mIsAutoDismiss = true;//是否自动消失
    private boolean isBle;

    /**
     * Upper bound for both power fields and the scale factor for H2 storage conversion; stays 0
     * when no device info is found.
     */
    private int subType; //机型功率
    /**
     * Lower bound of the accepted SOC range, with 100 as the upper bound; kept as a numeric string
     * between 0 and 100 by setBatOnGridDisDepth.
     */
    private String batOnGridDisDepth = "40";

    /**
     * Only keeps the display here so builder() can size the dialog to 85% of the screen width.
     */
    public BackupModeDialog(Context context,boolean isBle) {
        this.context = context;
        this.isBle = isBle;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display d = windowManager.getDefaultDisplay(); //获取屏幕宽、高
        display = d;

    }

    /**
     * Wires the views, creates the dialog with the app's alert style and resolves subType; later
     * chained calls depend on the views assigned here.
     */
    public BackupModeDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(R.layout.view_backup_mode_dialog_lib, null);
        // 获取自定义Dialog布局中的控件
        lLayout_bg = (LinearLayout) view.findViewById(R.id.lLayout_bg);
        et_value = (EditText) view.findViewById(R.id.et_value);
        et_charge_power_value = (EditText) view.findViewById(R.id.et_charge_power_value);
        et_discharge_power_value = (EditText) view.findViewById(R.id.et_discharge_power_value);
        tv_title_des = (TextView) view.findViewById(R.id.tv_title_des);
        tv_title_des.setText(setSelfRichText(context.getString(R.string.local_des_back_up_mode_name), context.getString(R.string.local_des_back_up_mode)));
        tv_range = view.findViewById(R.id.tv_range);
        tv_charge_power_range = view.findViewById(R.id.tv_charge_power_range);
        tv_discharge_power_range = view.findViewById(R.id.tv_discharge_power_range);
        btn_neg = (Button) view.findViewById(R.id.btn_neg);
        btn_pos = (Button) view.findViewById(R.id.btn_pos);
        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        // 调整dialog背景大小
        lLayout_bg.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.85), LinearLayout.LayoutParams.WRAP_CONTENT));

        // BLE mode reads subType from the BLE device info. Wi-Fi mode takes the first non-null
        // bean among device, AC device and store device info.
        if (isBle){
            subType = Integer.parseInt(BleDataManager.getInstance().getBleDeviceInfo().getSubType());
        }else {
            WifiDataController wifiDataController = WifiDataController.getInstance();
            if (wifiDataController.getDeviceInfoBean() != null) {
                subType = Integer.parseInt(wifiDataController.getDeviceInfoBean().getSubType());
            } else if (wifiDataController.getAcDeviceInfoBean() != null) {
                subType = Integer.parseInt(wifiDataController.getAcDeviceInfoBean().getSubType());
            }else{
                if (wifiDataController.getStoreDeviceInfoBean() != null) {
                    subType = Integer.parseInt(wifiDataController.getStoreDeviceInfoBean().getSubType());
                }
            }
        }
        // Both range labels show the same bound checkData enforces, e.g. subType 5000 gives "[0 -
        // 5000]".
        tv_charge_power_range.setText(String.format("[%s - %s]", "0", String.valueOf(subType)));
        tv_discharge_power_range.setText(String.format("[%s - %s]", "0", String.valueOf(subType)));
        return this;
    }

    /**
     * Joins the two strings and colours the first part black and the rest with the secondary text
     * colour. The first span covers [0, firstStr.length()) and the second covers the remainder.
     */
    private SpannableString setSelfRichText(String firstStr, String propStr) {
        SpannableString spannableString = new SpannableString(firstStr + propStr);
        ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(context.getResources().getColor(R.color.color_black));
        ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(context.getResources().getColor(R.color.textColorSecondary));
        spannableString.setSpan(colorSpan1, 0, firstStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(colorSpan2, firstStr.length(), (firstStr + propStr).length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    public BackupModeDialog setSocValue(String value) {
        et_value.setText(value);
        return this;
    }

    /**
     * Shows a toast and returns "" when the field is empty, so callers treat "" as a failed read.
     */
    public String getSocValue() {
        String socValue = et_value.getText().toString();
        if (TextUtils.isEmpty(socValue)) {
            ToastUtils.showShort(R.string.local_setting_param_isNull);
            return "";
        }
        return socValue;
    }

    /**
     * For H2 storage devices the stored value is scaled by subType/1000 for display, e.g. 600 with
     * subType 5000 shows 3000. checkData applies the inverse when confirming. A non-numeric value
     * throws here.
     */
    public BackupModeDialog setChargePowerValue(String value) {
        if (DeviceTypeUtil.isStoreH2(true)) {
            et_charge_power_value.setText(String.valueOf(Integer.parseInt(value) * subType / 1000));
        } else {
            et_charge_power_value.setText(value);
        }
        return this;
    }

    public String getChargePowerValue() {
        String chargePowerValue = et_charge_power_value.getText().toString();
        if (TextUtils.isEmpty(chargePowerValue)) {
            ToastUtils.showShort(R.string.local_setting_param_isNull);
            return "";
        }
        return chargePowerValue;
    }

    /**
     * Same display scaling as setChargePowerValue, and checkData undoes it in the same way.
     */
    public BackupModeDialog setDisChargePowerValue(String value) {
        if (DeviceTypeUtil.isStoreH2(true)) {
            et_discharge_power_value.setText(String.valueOf(Integer.parseInt(value) * subType / 1000));
        } else {
            et_discharge_power_value.setText(value);
        }
        return this;
    }

    /**
     * 设置SOC输入下限（放电深度）
     * @param batOnGridDisDepth 放电深度
     * @return this
     */
    public BackupModeDialog setBatOnGridDisDepth(String batOnGridDisDepth) {
        // Any parse failure, including null, falls into the catch and resets the bound to 40 with
        // the label "[40-100]".
        try {
            this.batOnGridDisDepth = batOnGridDisDepth;

            // A numeric value in 0..100 becomes the SOC floor, e.g. "30" gives "[30-100]". An
            // empty value or one outside that range, such as "150", falls back to 40.
            if (!TextUtils.isEmpty(batOnGridDisDepth) && (Integer.parseInt(this.batOnGridDisDepth) >= 0 && Integer.parseInt(this.batOnGridDisDepth)  <=  100)) {
                tv_range.setText("[" + batOnGridDisDepth + "-" + 100 + "]");
            }else{
                this.batOnGridDisDepth = "40";
                tv_range.setText("[" + 40 + "-" + 100 + "]");
            }

        } catch (Exception e) {
            this.batOnGridDisDepth = "40";
            tv_range.setText("[" + 40 + "-" + 100 + "]");
        }

        return this;
    }

    public String getDisChargePowerValue() {
        String dischargePowerValue = et_discharge_power_value.getText().toString();
        if (TextUtils.isEmpty(dischargePowerValue)) {
            ToastUtils.showShort(R.string.local_setting_param_isNull);
            return "";
        }
        return dischargePowerValue;
    }


    /**
     * Guarded because dialog exists only after builder().
     */
    public BackupModeDialog setCancelable(boolean cancelable) {
        if (dialog != null) {
            dialog.setCancelable(cancelable);
        }
        return this;
    }

    public BackupModeDialog setCanceledOnTouchOutside(boolean canCelTocuhOutSide) {
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(canCelTocuhOutSide);
        }
        return this;
    }

    /**
     * The wrapped listener runs only when checkData passes. Because checkData has already called
     * the finished listener by then, that callback fires before the caller's click listener.
     */
    public BackupModeDialog setPositiveButton(int posTxt, final View.OnClickListener listener) {
        showPosBtn = true;
        btn_pos.setText(posTxt);
        btn_pos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On failure checkData has already shown a toast, and the dialog stays open for
                // correction.
                if (checkData()) {
                    listener.onClick(v);
                    if (mIsAutoDismiss) {
                        dialog.dismiss();
                    }
                }
            }
        });
        return this;
    }

    /**
     * The checks stop at the first failing rule: empty fields first, then SOC range, then charge
     * power and then discharge power. Each failure shows a toast. Non-numeric text would throw
     * from parseInt rather than return false.
     */
    private boolean checkData() {

        // Each getter call shows its own toast when empty, and the early return keeps a single
        // toast per failure.
        if (TextUtils.isEmpty(getSocValue())) {
            return false;
        }

        if (TextUtils.isEmpty(getChargePowerValue())) {
            return false;
        }

        if (TextUtils.isEmpty(getDisChargePowerValue())) {
            return false;
        }

        // The SOC must lie between the floor and 100 inclusive, e.g. with a floor of 30, "25" is
        // rejected and "30" passes.
        if (TextUtils.isEmpty(batOnGridDisDepth)){
            if ((Integer.parseInt(getSocValue()) < 40) || (Integer.parseInt(getSocValue()) > 100)) {
                ToastUtils.showShort(R.string.local_setting_param_isover);
                return false;
            }
        }else{
            if ((Integer.parseInt(getSocValue()) < Integer.parseInt(batOnGridDisDepth)) || (Integer.parseInt(getSocValue()) > 100)) {
                ToastUtils.showShort(R.string.local_setting_param_isover);
                return false;
            }
        }

        // Power values must be between 0 and subType inclusive. With subType 0 only "0" passes.
        if ((Integer.parseInt(getChargePowerValue()) < 0) || (Integer.parseInt(getChargePowerValue()) > subType)) {
            ToastUtils.showShort(R.string.local_setting_param_isover);
            return false;
        }

        if ((Integer.parseInt(getDisChargePowerValue()) < 0) || (Integer.parseInt(getDisChargePowerValue()) > subType)) {
            ToastUtils.showShort(R.string.local_setting_param_isover);
            return false;
        }

        // For H2 storage devices the entered power is scaled back by 1000/subType with integer
        // division, e.g. 3000 with subType 5000 sends "600". Otherwise the text is sent as
        // entered.
        if (DeviceTypeUtil.isStoreH2(true)) {
            if (onFinishedConfirmListener != null) {
                String chargePower = String.valueOf(Integer.parseInt(getChargePowerValue()) * 1000 / subType);
                String dischargePower = String.valueOf(Integer.parseInt(getDisChargePowerValue()) * 1000 / subType);
                onFinishedConfirmListener.finishedData(getSocValue(), chargePower, dischargePower);
            }
        } else {
            if (onFinishedConfirmListener != null) {
                onFinishedConfirmListener.finishedData(getSocValue(), getChargePowerValue(), getDisChargePowerValue());
            }
        }
        return true;
    }

    /**
     * Unlike the positive button, there is no validation here. The listener runs, then the dialog
     * closes if auto-dismiss is on.
     */
    public BackupModeDialog setNegativeButton(int negTxt, final View.OnClickListener listener) {
        showNegBtn = true;
        btn_neg.setText(negTxt);
        btn_neg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                if (mIsAutoDismiss)
                    dialog.dismiss();
            }
        });
        return this;
    }

    /**
     * Does nothing without a context or before builder(), and will not show the dialog twice.
     * Exceptions from show() are printed instead of thrown.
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


    /**
     * Safe to call repeatedly; only a showing dialog is dismissed.
     */
    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public Dialog getDialog() {
        return this.dialog;
    }

    /**
     * 设置是否自动消失
     */
    public BackupModeDialog setAutoDissmiss(boolean mIsAutoDismiss) {
        // When false, neither button closes the dialog, and the caller must call dismiss().
        this.mIsAutoDismiss = mIsAutoDismiss;
        return this;
    }

    /**
     * Receives the SOC and the two power values as strings, already range-checked and, for H2
     * storage devices, converted back to stored units.
     */
    public interface OnFinishedConfirmListener {
        /**
         * 备用模式数据填写完毕回调
         *
         * @param socValue
         * @param chargePowerValue
         * @param dischargePowerValue
         */
        void finishedData(String socValue, String chargePowerValue, String dischargePowerValue);
    }

    public BackupModeDialog setOnFinishedConfirmListener(OnFinishedConfirmListener onFinishedConfirmListener) {
        this.onFinishedConfirmListener = onFinishedConfirmListener;
        return this;
    }


}
