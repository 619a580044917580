/*
 * Provides a RecyclerView adapter base that keeps its items in one list and mirrors each change
 * with the matching notify call, with most mutators synchronized on the adapter. It also carries
 * helpers for form-style rows. Some fill text views with values or placeholders. One compares an
 * entered value with a set one by toggling a third child TextView in a LinearLayout. Others check
 * entered parameters, showing a toast when one is empty, "N/A" or out of range, and keep the
 * latest verdict in isIllegalParam.
 */
package com.pelvenix.operation.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvenix.operation.R;
import com.norverio.connection.widget.toast.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class ListBaseAdapter<T> extends RecyclerView.Adapter {

    protected LayoutInflater mInflater;
    /**
     * Never reassigned in this class; setData and addAll copy elements in, so later changes to the
     * caller's list do not reach the adapter.
     */
    protected List<T> data = new ArrayList<>();
    public Activity mContext;
    protected RecyclerView mRecyclerView;
    public boolean isIllegalParam;

    public ListBaseAdapter(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        // The cast needs the RecyclerView to have been built with an Activity context, otherwise
        // construction fails with a ClassCastException.
        mContext = (Activity) recyclerView.getContext();
        mInflater = LayoutInflater.from(mContext);
    }

    public synchronized List<T> getData() {
        return data;
    }

    public synchronized void setData(List<T> data) {
        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    public synchronized void setItem(int position, T item) {
        this.data.set(position, item);
        notifyItemChanged(position);
    }

    public synchronized void addItem(T item) {
        this.data.add(item);
        // The new item sits at the end, so its position is size minus one: with 3 items, the add
        // makes size 4 and position 3 is notified.
        notifyItemInserted(this.data.size() - 1);
    }

    public synchronized void addItem(int position, T item) {
        this.data.add(position, item);
        notifyItemInserted(position);
    }

    public synchronized void addAll(List<T> data) {
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    public synchronized void addAll(int position, List<T> data) {
        this.data.addAll(position, data);
        notifyDataSetChanged();
    }

    public synchronized void removeItem(T item) {
        // The index must be read before removal, since the item can no longer be found afterwards;
        // remove(item) drops the first equal element, the same one indexOf finds.
        int index = this.data.indexOf(item);
        this.data.remove(item);
        notifyItemRemoved(index);
    }

    public synchronized void removeItem(int index) {
        this.data.remove(index);
        notifyItemRemoved(index);
    }

    public synchronized void removeAll(List<T> data) {
        this.data.removeAll(data);
        notifyDataSetChanged();
    }

    public void removeAll() {
        this.data.clear();
        notifyDataSetChanged();
    }

    public synchronized void swap(int indexA, int indexB) {
        Collections.swap(data, indexA, indexB);
        // The whole list is refreshed rather than the two swapped positions.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public T getItem(int position) {
        return this.data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes whenever items are inserted or removed
        // before it.
        return position;
    }


    public void getValue(EditText et, String content) {
        if (TextUtils.isEmpty(content)) et.setText("");
        else et.setText(content);
    }

    public String getValue(String content) {
        if (TextUtils.isEmpty(content)) return "";
        else return content;
    }

    /**
     * 比对值，true-相等，false-不等
     */
    public boolean getValuewithCompare(String xmlValue, LinearLayout valueLayout, String getValue) {
        LinearLayout.LayoutParams tvParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // An empty set value counts as a match and leaves the layout untouched.
        if (TextUtils.isEmpty(getValue)) return true;

        if (getValue.equals(xmlValue)) {
            // Child index 2 is the set-value hint: it is hidden on a match, and the layout takes
            // weight 1.5.
            if (valueLayout.getChildCount() == 3) valueLayout.getChildAt(2).setVisibility(View.GONE);
            valueLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.5f));
            return true;
        } else {

            // An existing hint view is reused so repeated calls do not stack extra TextViews.
            if (valueLayout.getChildCount() >= 3) {
                ((TextView) valueLayout.getChildAt(2)).setText(mContext.getString(R.string.expert_set_field, getValue));
                valueLayout.getChildAt(2).setVisibility(View.VISIBLE);
            } else {
                // With no hint yet, one is built with 11sp text, and the layout weight drops to
                // 1.3 to make room; the reuse branch above leaves the weight as it was.
                TextView textView = new TextView(mContext);
                tvParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
                tvParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                textView.setTextSize(11f);
                textView.setTextColor(ContextCompat.getColor(mContext, R.color.color_share_text));
                textView.setText(mContext.getString(R.string.expert_set_field, getValue));
                textView.setLayoutParams(tvParams);
                valueLayout.addView(textView);
                //设置layout的大小以及权重
                valueLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.3f));
            }
            return false;
        }

    }


    public String getValueRange(String min, String max) {
        // Either bound missing gives "N/A"; min "1" and max "5" give "[1~5]".
        if (TextUtils.isEmpty(min) || TextUtils.isEmpty(max)) return "N/A";
        else return "[" + min + "~" + max + "]";
    }

    public void getValueRange(TextView textView, String min, String max) {
        // Unlike the String version, "N/A" appears only when both bounds are empty, so min "" with
        // max "5" shows "[~5]".
        if (TextUtils.isEmpty(min) && TextUtils.isEmpty(max)) textView.setText("N/A");
        else textView.setText("[" + min + "~" + max + "]");
    }

    public boolean isIllegalParam(String content, String toast) {
        // "N/A" is rejected like an empty value because it is the placeholder the range helpers
        // write; the toast is the tips text followed by the field name.
        if (TextUtils.isEmpty(content) || content.equals("N/A")) {
            ToastUtils.showShort(mContext.getString(R.string.expert_param_tips) + toast);
            isIllegalParam = true;
        } else isIllegalParam = false;
        return isIllegalParam;
    }

    public boolean isIllegalParamWithRange(String content, String toast, String min, String max) {
        String title = mContext.getString(R.string.expert_param_tips) + toast;
        // Both messages are built up front: one for a missing value, one for an out-of-range
        // value.
        String rangeTitle = toast + mContext.getString(R.string.out_range);

        if (TextUtils.isEmpty(content) || content.equals("N/A")) {
            ToastUtils.showShort(title);
            return isIllegalParam = true;
        }
        // Without both bounds no range check is possible, so any non-empty value is accepted.
        if (TextUtils.isEmpty(min) || TextUtils.isEmpty(max)) {
            return isIllegalParam = false;
        }

        try {
            float value = Float.valueOf(content);
            float minValue = Float.valueOf(min);
            float maxValue = Float.valueOf(max);
            // Bounds are inclusive: content "12" with min "0" and max "10" fails because 12 > 10,
            // while "10" passes.
            if (value < minValue || value > maxValue) {
                ToastUtils.showShort(rangeTitle);
                return isIllegalParam = true;
            } else return isIllegalParam = false;
        } catch (Exception e) {
            // a value or limit that is not a number makes the value illegal, as an empty one is
            ToastUtils.showShort(title);
            return isIllegalParam = true;
        }
    }

    public boolean isIllegalParam(String content, TextView textView) {
        // A null view returns false at once and leaves the isIllegalParam field unchanged from its
        // last value.
        if (textView == null) return false;

        if (TextUtils.isEmpty(content) || content.equals("N/A")) {
            // The field name in the toast is the view's current text rather than a passed-in
            // label.
            ToastUtils.showShort(mContext.getString(R.string.expert_param_tips) + textView.getText().toString());
            isIllegalParam = true;
        } else isIllegalParam = false;
        return isIllegalParam;
    }


}
