/*
 * Shows a list of strings, each with a check box, and keeps their states in a boolean array shared
 * with the caller, which it hands back on confirm. The layout, views and list adapter are created
 * in onCreate, which Android runs when the dialog is first shown or created, so setData, setTitle
 * and setCancelShow depend on that having happened. Clicks in the adapter keep the array in step
 * with the boxes and cap the number of checked rows at maxCheckedCount. When needSelectAll is set,
 * the first row acts as select-all. Confirm passes the array to the listener without dismissing;
 * cancel dismisses.
 */
package com.norverio.connection.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.norverio.connection.R;
import com.norverio.connection.common.base.LocalAppContext;
import com.norverio.connection.common.listener.OnCheckedChangedListener;
import com.norverio.connection.widget.toast.ToastUtils;

import java.util.Objects;

/**
 * define:复选框列表弹窗
 */
public class CheckboxListDialog extends Dialog {

    private Button tv_confirm, tv_cancel;
    private TextView tv_title;
    private ListView listview;

    private PopListAdapter adapter;
    private boolean needSelectAll;
    private boolean[] checkList;
    /**
     * Default cap on checked rows; setMaxCheckedToast replaces it.
     */
    private int maxCheckedCount = 3;
    /**
     * Read from the application context when the dialog is constructed. It is passed to
     * String.format together with the cap, so replacement text should hold one format specifier
     * for that int.
     */
    private String maxCheckedToast = LocalAppContext.getAppContext().getString(R.string.local_year_can_check_more_than);

    private OnCheckedChangedListener onCheckedChangedListener;
    private Context mContext;

    public CheckboxListDialog(Context context) {
        super(context, R.style.AppTheme_Dialog);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_checkbox_list_lib);

        // requireNonNull turns a missing window into an immediate NullPointerException instead of
        // a later one.
        Objects.requireNonNull(getWindow()).setWindowAnimations(android.R.style.Animation_InputMethod);
        tv_confirm = findViewById(R.id.tv_confirm);
        tv_cancel = findViewById(R.id.tv_cancel);
        tv_title = findViewById(R.id.tv_title);
        listview = findViewById(R.id.listview);
        listview.setVerticalScrollBarEnabled(false);
        adapter = new PopListAdapter();
        listview.setAdapter(adapter);

        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog stays open. The listener gets the same array that was given to
                // setData, already updated by the clicks, and decides whether to dismiss.
                onCheckedChangedListener.onChanged(checkList);
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setCancelShow(boolean show) {
        if (show) {
            tv_cancel.setVisibility(View.VISIBLE);
        } else {
            tv_cancel.setVisibility(View.GONE);
        }
    }

    public void setNeedSelectAll(boolean needSelectAll) {
        this.needSelectAll = needSelectAll;
    }

    public void setOnCheckedChangedListener(OnCheckedChangedListener onCheckedChangedListener) {
        this.onCheckedChangedListener = onCheckedChangedListener;
    }

    public void setTitle(String s) {
        tv_title.setText(s);
    }

    @Override
    public void setTitle(int titleId) {
        tv_title.setText(titleId);
    }


    public void setMaxCheckedToast(String toast, int maxCheckedCount) {
        this.maxCheckedCount = maxCheckedCount;
        maxCheckedToast = toast;
    }

    public String[] getData() {
        return adapter.getData();
    }

    /**
     * A null data array is ignored and leaves the old check states in place. The states array is
     * stored as given, not copied, so clicks change the caller's array. It must be at least as
     * long as datas, because getView indexes it by position.
     */
    public void setData(String[] datas, boolean[] checkList) {
        if (datas == null) {
            return;
        }
        adapter.setData(datas);
        this.checkList = checkList;
    }

    private class PopListAdapter extends BaseAdapter {
        private LayoutInflater mInflater;
        /**
         * Starts empty, so getCount returns 0 before setData is called.
         */
        private String[] data = new String[0];

        public PopListAdapter() {
            mInflater = LayoutInflater.from(getContext());
        }

        public String[] getData() {
            return data;
        }

        public void setData(String[] data) {
            this.data = data;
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
            // Ids come from string hash codes, so equal labels share an id.
            return data[position].hashCode();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            String string = data[position];

            // A recycled row with no tag is not reused; a fresh row is inflated instead.
            if (convertView == null || convertView.getTag() == null) {
                convertView = mInflater.inflate(R.layout.view_string_check_box_item_lib, parent, false);
            }
            final CheckBox cb_name = ViewUtils.get(convertView, R.id.cb_name);
            final TextView tv_name = ViewUtils.get(convertView, R.id.tv_name);

            tv_name.setText(string);
            // The box state is taken from checkList on every bind, so recycled rows show the right
            // state after scrolling or notifyDataSetChanged.
            cb_name.setChecked(checkList[position]);
            cb_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // By the time onClick runs, the box has already toggled. isCheck is therefore
                    // the new state, while checkList[position] still holds the old one.
                    boolean isCheck = cb_name.isChecked();
                    if (isCheck) {
                        // With select-all enabled, checking row 0 sets every entry, bypassing the
                        // cap, and redraws all rows.
                        if (needSelectAll && position == 0) {
                            for (int i = 0; i < checkList.length; i++) {
                                checkList[i] = true;
                            }
                            notifyDataSetChanged();
                            return;
                        }
                        // The count leaves out the row being checked, since its entry is still
                        // false. E.g. with the cap at 3 and three rows already checked,
                        // checkedCount is 3, so the box is reset and its entry stays false.
                        int checkedCount = 0;
                        for (int i = 0; i < checkList.length; i++) {
                            if (checkList[i]) {
                                checkedCount++;
                            }
                        }
                        if (checkedCount >= maxCheckedCount) {
                            ToastUtils.showShort(String.format(maxCheckedToast, maxCheckedCount));
                            cb_name.setChecked(false);
                            return;
                        }
                    } else {
                        // Unchecking row 0 clears every entry. Unchecking any other row also
                        // clears row 0, then falls through to store the new state.
                        if (needSelectAll) {
                            if (position == 0) {
                                for (int i = 0; i < checkList.length; i++) {
                                    checkList[i] = false;
                                }
                                notifyDataSetChanged();
                                return;
                            } else {
                                checkList[0] = false;
                                notifyDataSetChanged();
                            }
                        }
                    }
                    checkList[position] = isCheck;
                }
            });
            return convertView;
        }
    }
}
