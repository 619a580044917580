/*
 * Dialog that shows a scrolling list of labelled checkboxes and reports their states to a listener
 * when confirm is pressed. The caller's boolean array is stored by reference and updated on each
 * click, so it always holds the current selection. Each check is limited to a maximum count, and
 * an optional select-all mode treats index 0 as the entry that ticks or clears every item. The
 * views are only created in onCreate, so the setters that touch them (titles, cancel visibility,
 * data) only work once the dialog has been created, for instance after show().
 */
package com.pelvenix.operation.ui.chart;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.pelvenix.operation.AppContext;
import com.pelvenix.operation.R;
import com.norverio.connection.common.listener.OnCheckedChangedListener;
import com.norverio.connection.utils.AppLog;
import com.pelvenix.operation.utils.ViewUtils;
import com.norverio.connection.widget.toast.ToastUtils;

import java.util.Arrays;

public class CheckboxListChartDialog extends Dialog {

    private Button tv_cancel, tv_confirm;
    private TextView tv_title;
    private ListView listview;
    private PopListAdapter adapter;
    /**
     * The same array the caller passed to setData. Every click changes it in place, and confirm
     * passes it back as is.
     */
    private boolean[] checkList;
    private OnCheckedChangedListener onCheckedChangedListener;
    /**
     * Checks beyond this count are reverted; setMaxCheckedToast changes it.
     */
    private int maxCheckedCount = 6;
    /**
     * Used as a format string with the limit as its single argument.
     */
    private String maxCheckedToast = AppContext.getInstance().getString(R.string.year_can_check_more_than);
    /**
     * When true, index 0 of the list is the select-all entry.
     */
    private boolean needSelectAll;

    public CheckboxListChartDialog(Context context) {
        super(context, R.style.AppTheme_Dialog);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_checkbox_list);
        Window window = getWindow();
        window.setWindowAnimations(android.R.style.Animation_InputMethod);
        tv_confirm = (Button) findViewById(R.id.tv_confirm);
        tv_cancel = (Button) findViewById(R.id.tv_cancel);
        tv_title = (TextView) findViewById(R.id.tv_title);
        listview = (ListView) findViewById(R.id.listview);
        listview.setVerticalScrollBarEnabled(false);
        adapter = new PopListAdapter();
        listview.setAdapter(adapter);

        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Confirm only reports the array and leaves the dialog open; dismissing it is up
                // to the listener.
                onCheckedChangedListener.onChanged(checkList);
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckboxListChartDialog.this.dismiss();

            }
        });

    }


    /**
     * 取消按钮是否显示
     */
    public void setCancelShow(boolean flag) {
        // tv_cancel is only assigned in onCreate, so this must be called after the dialog has been
        // created.
        if (flag) {
            tv_cancel.setVisibility(View.VISIBLE);
        } else {
            tv_cancel.setVisibility(View.GONE);
        }
    }

    /**
     * 是否可以全选
     */
    public void setNeedSelectAll(boolean b) {
        // Must be set before setData, which reads it to sync the select-all entry.
        needSelectAll = b;
    }

    public void setOnCheckedChangedListener(OnCheckedChangedListener onCheckedChangedListener) {
        this.onCheckedChangedListener = onCheckedChangedListener;
    }

    public void setTitle(String title) {
        // Writes to the view found in onCreate, so it is only usable after the dialog has been
        // created.
        tv_title.setText(title);
    }

    @Override
    public void setTitle(int title) {
        tv_title.setText(title);
    }

    /**
     * 设置最多多少项之后的提示
     */
    public void setMaxCheckedToast(String toast, int maxCheckedCount) {
        this.maxCheckedCount = maxCheckedCount;
        this.maxCheckedToast = toast;
    }

    public String[] getData() {
        return adapter.getData();
    }

    /**
     * A null label array is ignored. checkList must be non-null and at least as long as the
     * labels, since each row reads its state by position.
     */
    public void setData(String[] array, boolean[] checkList) {
        if (array == null) {
            return;
        }
        if (needSelectAll) {
            //设置总需是否全选
            boolean isAll = true;
            // isAll stays true only if every entry is true, index 0 included. For example {false,
            // true, true} yields false, so index 0 stays unchecked.
            for (int i = 0; i < checkList.length; i++) {
                isAll = isAll && checkList[i] ? true : false;
            }
            checkList[0] = isAll;
        }
        this.adapter.setData(array);
        // Stored by reference, so later clicks write straight into the caller's array.
        this.checkList = checkList;

    }

    private class PopListAdapter extends BaseAdapter {

        private LayoutInflater mInflater;

        public PopListAdapter() {
            this.mInflater = LayoutInflater.from(getContext());
        }

        /**
         * Starts empty, so the list shows no rows before setData.
         */
        private String[] data = new String[0];

        public String[] getData() {
            return data;
        }

        public void setData(String[] data) {
            this.data = data;
            AppLog.d(Arrays.toString(data));
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return data.length;
        }

        @Override
        public Object getItem(int position) {
            return data[position];
        }

        @Override
        public long getItemId(int position) {
            // The id is the label's hash, so two identical labels share an id.
            return getItem(position).hashCode();
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            String name = data[position];
            // A recycled row is reused only when it carries a tag; otherwise a new row is
            // inflated.
            if (convertView == null || convertView.getTag() == null) {
                convertView = mInflater.inflate(R.layout.view_string_item2, parent, false);

            }
            final CheckBox cb_name = ViewUtils.get(convertView, R.id.cb_name);
            TextView tv_name = ViewUtils.get(convertView, R.id.tv_name);

            tv_name.setText(name);
            // The checkbox shows the shared array's state, so rows redrawn by notifyDataSetChanged
            // reflect changes made by other clicks.
            cb_name.setChecked(checkList[position]);
            // The listener is bound again on each draw so that it captures this row's position.
            cb_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // By the time the click listener runs, CheckBox has already toggled its state,
                    // so this is the new value.
                    boolean isChecked = cb_name.isChecked();
                    checkList[position] = isChecked;

                    if (isChecked) {
                        // Ticking the select-all entry checks every item without the count limit
                        // and returns.
                        if (needSelectAll && position == 0) {
                            for (int j = 0; j < checkList.length; j++) {
                                checkList[j] = true;
                            }
                            notifyDataSetChanged();
                            return;
                        }
                        //选中即判断数量
                        int checkCount = 0;
                        for (int i = 0; i < checkList.length; i++) {
                            if (checkList[i]) {
                                checkCount++;
                            }
                        }
                        // With a limit of 6 and six items already checked, checking a seventh
                        // gives 7 > 6, so the box and the array entry are both reset.
                        if (checkCount > maxCheckedCount) {
                            ToastUtils.showShort(String.format(maxCheckedToast, maxCheckedCount));
                            cb_name.setChecked(false);
                            checkList[position] = false;
                        } else {
                            // Example with five entries and index 0 as select-all: once the four
                            // other items are checked, the count of 4 equals length - 1, so index
                            // 0 is ticked as well.
                            if (needSelectAll && checkCount == checkList.length - 1) {
                                checkList[0] = true;
                                notifyDataSetChanged();
                            }

                        }
                    } else {
                        if (needSelectAll) {
                            // Unticking select-all clears every item, while unticking any other
                            // item clears only the select-all entry.
                            if (position == 0) {

                                for (int j = 0; j < checkList.length; j++) {
                                    checkList[j] = false;
                                }
                                notifyDataSetChanged();
                            } else {
                                checkList[0] = false;
                                //刷新界面
                                notifyDataSetChanged();
                            }

                        }
                    }

                }
            });
            return convertView;
        }
    }
}
