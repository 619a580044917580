package com.norverio.connection.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.norverio.connection.R;
import com.norverio.connection.ble.bean.AcDataBean.BleAcReactPowerComModeBean;
import com.norverio.connection.common.bean.PVInputModeBean;
import com.norverio.connection.common.bean.SafeTypeBean;
import com.norverio.connection.net.bean.DataList;
import com.norverio.connection.widget.timepicker.TimePickerView;
import com.norverio.connection.widget.wheelpiker.picker.OptionPicker;
import com.norverio.connection.widget.wheelpiker.picker.SinglePicker;

import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * View helpers of the connection screens: keyboard, sizes, pickers, dialogs and the locking of
 * parameter forms.
 */
public class ViewUtils {

    public interface TimerPickerCallBack {
        void onTimeSelect(String time);
    }

    /**
     * dp to px with the screen's density.
     */
    public static int getPxFromDp(float dp) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics()) + 0.5f);
    }

    /**
     * The size a view takes for its wanted size under the parent's measure spec.
     */
    public static int resolveView(int size, int measureSpec) {
        return View.resolveSize(size, measureSpec);
    }

    public static void hiddenKeyBoard(Activity activity) {
        if (activity == null) {
            return;
        }
        View focus = activity.getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(focus != null ? focus.getWindowToken() : activity.getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    public static void showKeyBoard(View view) {
        if (view == null) {
            return;
        }
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * The child view with the id, looked up once per row and kept in the row's tag.
     */
    @SuppressWarnings("unchecked")
    public static <T extends View> T get(View parent, int viewId) {
        SparseArray<View> holder;
        Object tag = parent.getTag();
        if (tag instanceof SparseArray) {
            holder = (SparseArray<View>) tag;
        } else {
            holder = new SparseArray<>();
            parent.setTag(holder);
        }
        View child = holder.get(viewId);
        if (child == null) {
            child = parent.findViewById(viewId);
            holder.put(viewId, child);
        }
        return (T) child;
    }

    public static Uri getUriFromDrawableRes(Context context, int id) {
        Resources resources = context.getResources();
        return Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://"
                + resources.getResourcePackageName(id) + "/"
                + resources.getResourceTypeName(id) + "/"
                + resources.getResourceEntryName(id));
    }

    /**
     * Confirm dialog with the text and two buttons; confirm runs the listener.
     */
    public static Dialog buildDialogConfirm(Context context, String text, String confirmBtText, String cancelBtText,
                                            DialogInterface.OnClickListener listener) {
        return new AlertDialog.Builder(context)
                .setMessage(text)
                .setPositiveButton(confirmBtText, listener)
                .setNegativeButton(cancelBtText, null)
                .create();
    }

    /**
     * Tells the user the device has not reported its parameters yet.
     */
    public static void alertDataInitializingDialog(Context context) {
        new GoodAlertDialog(context).builder()
                .setMsg(R.string.local_data_initializing)
                .setPositiveButton(R.string.local_alert_ok, null)
                .show();
    }

    /**
     * Locks (false) or unlocks a parameter form: a locked form is greyed and takes no touches.
     */
    public static void setLayoutAble(ParentLinearLayout layout, boolean enable) {
        if (layout != null) {
            layout.setParentLayoutAble(layout, enable);
        }
    }

    /**
     * Locks or unlocks one protected parameter row, as setLayoutAble does for a form.
     */
    public static void setProtectParamClickable(ParentLinearLayout layout, boolean enable) {
        setLayoutAble(layout, enable);
    }

    /**
     * Marks a parameter row whose pending setting (task) differs from the device's actual value,
     * so the user sees a setting not yet applied; other rows are left unmarked.
     */
    public static void getValuewithCompare(Context context, String actual, View row, String task) {
        if (row == null) {
            return;
        }
        boolean pending = !TextUtils.isEmpty(task) && !task.equals(actual);
        row.setBackgroundColor(pending ? ContextCompat.getColor(context, R.color.local_param_pending) : Color.TRANSPARENT);
    }

    /**
     * Shows the time picker at the bottom of the screen, starting at startTime ("HH:mm") or now;
     * the picked time goes to callBack.
     */
    public static void alertTimerPicker(Context context, final TimePickerView timerPicker, String title,
                                        String startTime, View v, final TimerPickerCallBack callBack) {
        Date date = new Date();
        if (!TextUtils.isEmpty(startTime) && startTime.contains(":")) {
            try {
                String[] parts = startTime.split(":");
                java.util.Calendar calendar = java.util.Calendar.getInstance();
                calendar.set(java.util.Calendar.HOUR_OF_DAY, Integer.parseInt(parts[0].trim()));
                calendar.set(java.util.Calendar.MINUTE, Integer.parseInt(parts[1].trim()));
                date = calendar.getTime();
            } catch (Exception ignored) {
                // An unreadable start time starts the wheels at now.
            }
        }
        timerPicker.setTime(date);
        timerPicker.setCyclic(false);
        timerPicker.setOnTimeSelectListener(callBack::onTimeSelect);
        View anchor = v;
        if (anchor == null && context instanceof Activity) {
            anchor = ((ViewGroup) ((Activity) context).findViewById(android.R.id.content)).getChildAt(0);
        }
        if (anchor != null) {
            timerPicker.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * Shows a picked time as "HH:mm" ("9:5" becomes "09:05").
     */
    public static void setTime(TextView textView, String time) {
        if (textView == null || time == null) {
            return;
        }
        String[] parts = time.trim().split(":");
        try {
            textView.setText(String.format(Locale.US, "%02d:%02d", Integer.parseInt(parts[0]), Integer.parseInt(parts[1])));
        } catch (Exception e) {
            textView.setText(time);
        }
    }

    public static OptionPicker showOptionPicker(Context context, String[] dataList, OptionPicker.OnOptionPickListener onOptionPickListener) {
        OptionPicker picker = new OptionPicker(context, dataList);
        picker.setCanceledOnTouchOutside(true);
        picker.setSelectedIndex(0);
        picker.setCycleDisable(true);
        picker.setOnOptionPickListener(onOptionPickListener);
        return picker;
    }

    private static <T> SinglePicker<T> singlePicker(Context context, List<T> dataList, int select, SinglePicker.OnItemPickListener<T> listener) {
        SinglePicker<T> picker = new SinglePicker<>(context, dataList);
        picker.setCanceledOnTouchOutside(true);
        picker.setSelectedIndex(select);
        picker.setCycleDisable(true);
        picker.setOnItemPickListener(listener);
        return picker;
    }

    public static SinglePicker<PVInputModeBean> showPvInputModePicker(Context context, List<PVInputModeBean> dataList, int select,
                                                                      SinglePicker.OnItemPickListener<PVInputModeBean> listener) {
        return singlePicker(context, dataList, select, listener);
    }

    public static SinglePicker<SafeTypeBean> showSafeTypePicker(Context context, List<SafeTypeBean> dataList, int select,
                                                                SinglePicker.OnItemPickListener<SafeTypeBean> listener) {
        return singlePicker(context, dataList, select, listener);
    }

    public static SinglePicker<BleAcReactPowerComModeBean> showCompensationModePicker(Context context, List<BleAcReactPowerComModeBean> dataList, int select,
                                                                                      SinglePicker.OnItemPickListener<BleAcReactPowerComModeBean> listener) {
        SinglePicker<BleAcReactPowerComModeBean> picker = singlePicker(context, dataList, select, listener);
        picker.setItemFormatter(BleAcReactPowerComModeBean::getName);
        return picker;
    }

    /**
     * Picker over the options of a remote parameter, shown by name.
     */
    public static SinglePicker<DataList> showSingerPicker(Context context, List<DataList> dataList, int select,
                                                         SinglePicker.OnItemPickListener<DataList> listener) {
        SinglePicker<DataList> picker = singlePicker(context, dataList, select, listener);
        picker.setItemFormatter(DataList::getName);
        return picker;
    }
}
