/*
 * Provides the shared form machinery; each subclass adds its own rows and supplies the read and
 * save calls. initView creates the rows through initRows and then starts the first read. The
 * subclass answers a read by calling showRow for each value and then onRowsShown once, and answers
 * a save through onSaveSuccess or onSaveFailed. Each row keeps its last range in its ParamRow and
 * its actual and task values in the row view's tag, which onRowsShown reads back to decide the
 * marking.
 */
package com.norverio.connection.net.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norverio.connection.R;
import com.norverio.connection.common.base.BaseFragment;
import com.norverio.connection.utils.Utils;
import com.norverio.connection.widget.MyLimitEditText;
import com.norverio.connection.widget.ParentLinearLayout;
import com.norverio.connection.widget.ViewUtils;
import com.norverio.connection.widget.toast.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base of the remote expert-parameter screens that are plain lists of numeric parameters (grid
 * power parameters, protection parameters, power regulation). Each parameter is one row with its
 * label, an input, and its allowed range. A read fills every row with the device's actual value
 * and range, and marks rows whose pending task value differs. A save checks every row against its
 * range, asks for confirmation and sends one map of key to value. As on the characteristic screen,
 * the form is locked for 10 minutes after the last setting task.
 */
public abstract class NetParamFormFragment extends BaseFragment {

    /**
     * Found by id in initView rather than bound, so they stay null until it runs.
     */
    ImageView ivAction1;
    TextView tvTitle;
    TextView tvAction2;
    SwipeRefreshLayout exportRefresh;
    ParentLinearLayout llParamGroup;
    LinearLayout llParamRows;

    /**
     * Rows in the order they were added, which is also the order they are checked on save.
     */
    private final List<ParamRow> paramRows = new ArrayList<>();
    /**
     * False until one read has succeeded; the ranges checked on save come from that read.
     */
    private boolean dataLoaded = false;

    /**
     * One parameter row: the request key it is saved under and its views. min and max hold the
     * range of the last read.
     */
    static class ParamRow {
        final String key;
        final LinearLayout llRow;
        final TextView tvName;
        final MyLimitEditText etValue;
        final TextView tvRange;
        /**
         * Null until showRow fills this row; they go unchanged to the range check on save.
         */
        String min;
        String max;

        ParamRow(String key, LinearLayout llRow, TextView tvName, MyLimitEditText etValue, TextView tvRange) {
            this.key = key;
            this.llRow = llRow;
            this.tvName = tvName;
            this.etValue = etValue;
            this.tvRange = tvRange;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_net_param_form_lib;
    }

    /**
     * Title of the screen.
     */
    protected abstract int getTitleRes();

    /**
     * Adds the rows through addRow, in the order they are shown.
     */
    protected abstract void initRows();

    /**
     * Starts the read; the subclass fills the rows through showRow when it answers.
     */
    protected abstract void readData();

    /**
     * Sends the checked values.
     */
    protected abstract void saveData(Map<String, String> map);

    @Override
    public void initView(Bundle savedInstanceState) {
        ivAction1 = mRootView.findViewById(R.id.iv_action_1);
        tvTitle = mRootView.findViewById(R.id.tv_title);
        tvAction2 = mRootView.findViewById(R.id.tv_action_2);
        exportRefresh = mRootView.findViewById(R.id.export_refresh);
        llParamGroup = mRootView.findViewById(R.id.ll_param_group);
        llParamRows = mRootView.findViewById(R.id.ll_param_rows);

        ivAction1.setImageResource(R.drawable.ic_back);
        tvTitle.setText(getTitleRes());
        tvAction2.setText(R.string.local_register_btn_save);
        tvAction2.setVisibility(View.VISIBLE);
        // Rows must exist before the read starts, because showRow drops any key it cannot find
        // among them.
        initRows();
        readData();
    }

    @Override
    public void setListener() {
        ivAction1.setOnClickListener(v -> mContext.finish());
        tvAction2.setOnClickListener(v -> checkAndSave());
        exportRefresh.setOnRefreshListener(() -> {
            // The swipe spinner stops at once; the read shows its own progress.
            exportRefresh.setRefreshing(false);
            readData();
        });
    }

    /**
     * Adds one row.
     *
     * @param key      the key the value is saved under
     * @param labelRes the row's label
     * @param pointNum decimal places the input accepts
     */
    protected void addRow(String key, int labelRes, int pointNum) {
        // The row is inflated with the list as parent but not attached, so it gets the list's
        // layout params before it is added at the end.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_net_param_row_lib, llParamRows, false);
        ParamRow row = new ParamRow(key, view.findViewById(R.id.ll_param_row), view.findViewById(R.id.tv_param_name),
                view.findViewById(R.id.et_param_value), view.findViewById(R.id.tv_param_range));
        row.tvName.setText(labelRes);
        row.etValue.setPointNum(mContext, pointNum);
        llParamRows.addView(view);
        // Added right after its view, so paramRows and the order on screen always match.
        paramRows.add(row);
    }

    /**
     * Linear search by key; if two rows share a key, only the first is ever found, so showRow
     * never fills the second.
     */
    private ParamRow findRow(String key) {
        for (ParamRow row : paramRows) {
            if (row.key.equals(key)) {
                return row;
            }
        }
        return null;
    }

    /**
     * Fills one row from a read: actual value, range, and the pending task value it is compared
     * with. Unknown keys are ignored.
     */
    protected void showRow(String key, String actual, String min, String max, String task) {
        ParamRow row = findRow(key);
        if (row == null) {
            return;
        }
        row.min = min;
        row.max = max;
        Utils.getValue(row.etValue, actual);
        Utils.getValueRange(row.tvRange, min, max);
        // The tag carries the actual and task values to onRowsShown. A row that no read has shown
        // keeps a null tag, and a row skipped by a later read keeps the pair from an earlier one.
        row.llRow.setTag(new String[]{actual, task});
    }

    /**
     * Called by the subclass after every showRow of a successful read. Empty actual values in all
     * rows mean the device has not reported yet. Within 10 minutes of createTime the form stays
     * locked, as a setting task is still running; otherwise rows whose task value differs from the
     * actual value are marked.
     */
    protected void onRowsShown(String createTime) {
        // Set before the early return below, so it holds even when the form ends up locked.
        dataLoaded = true;
        boolean allEmpty = true;
        for (ParamRow row : paramRows) {
            String[] values = (String[]) row.llRow.getTag();
            // A null tag or a null or empty actual value counts as empty. Example: with tags {"",
            // "1"}, null and {"50", "50"}, the third row clears allEmpty, so no dialog appears.
            if (values != null && values[0] != null && !values[0].isEmpty()) {
                allEmpty = false;
            }
        }
        if (allEmpty) {
            ViewUtils.alertDataInitializingDialog(mContext);
        }
        long[] time = Utils.getDistanceTime(createTime, Utils.getCurrentTime());
        // A null result from getDistanceTime skips the lock, and the form is enabled and marked as
        // usual.
        if (time != null && time[0] <= 0 && time[1] <= 0 && time[2] < 10) {
            ViewUtils.setLayoutAble(llParamGroup, false);
            ToastUtils.showShort(R.string.local_expert_param_setting);
            // Returning here also skips the marking of changed rows while the form is locked.
            return;
        }
        ViewUtils.setLayoutAble(llParamGroup, true);
        for (ParamRow row : paramRows) {
            String[] values = (String[]) row.llRow.getTag();
            if (values != null) {
                // Each row view is compared with its own actual and task pair, taken from its tag.
                ViewUtils.getValuewithCompare(mContext, values[0], row.llRow, values[1]);
            }
        }
    }

    /**
     * Checks every row against its range, in row order; the first bad value stops the save with
     * its message. A good form is sent after the user confirms.
     */
    private void checkAndSave() {
        if (!dataLoaded) {
            ToastUtils.showShort(R.string.local_error_code12);
            return;
        }
        // Values are taken when the save button is pressed; the confirm dialog only sends the map
        // already built.
        Map<String, String> map = new HashMap<>();
        for (ParamRow row : paramRows) {
            String value = row.etValue.getText().toString().trim();
            // The row's label text names the field in the message the check shows; min and max are
            // the ones from the last showRow for this row.
            if (Utils.isIllegalParamWithRange(mContext, value, row.tvName.getText().toString(), row.min, row.max)) {
                return;
            }
            // With duplicate keys, the later row's value replaces the earlier one in the map.
            map.put(row.key, value);
        }
        // Sent from the cloud screens, never over Wi-Fi or Bluetooth.
        map.put("isWifiOrBluetooth", "N");
        String sure = mContext.getResources().getString(R.string.local_commit_sure);
        String confirm = mContext.getResources().getString(R.string.local_confirm);
        String cancel = mContext.getResources().getString(R.string.local_cancel);
        ViewUtils.buildDialogConfirm(mContext, sure, confirm, cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                saveData(map);
            }
        }).show();
    }

    /**
     * Shared handling of a failed read: the server message, or a generic data error.
     */
    protected void onReadFailed(String errorMsg) {
        hideProgress();
        if (errorMsg != null && !errorMsg.isEmpty()) {
            ToastUtils.showShort(errorMsg);
        } else {
            ToastUtils.showShort(R.string.local_data_error);
        }
    }

    /**
     * A saved form is locked like a fresh setting task.
     */
    protected void onSaveSuccess() {
        hideProgress();
        ToastUtils.showShort(R.string.local_success);
        // No read follows, so the lock lasts until the next refresh runs the 10-minute check
        // again.
        ViewUtils.setLayoutAble(llParamGroup, false);
    }

    protected void onSaveFailed(String errorMsg) {
        hideProgress();
        if (errorMsg != null && !errorMsg.isEmpty()) {
            ToastUtils.showShort(errorMsg);
        } else {
            // A failed save leaves the form as it was, so the values can be corrected and sent
            // again.
            ToastUtils.showShort(R.string.local_failed);
        }
    }
}
