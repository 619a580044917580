/*
 * Lays out a self-test report as rows inflated from one layout: the first row is a heading and
 * each further row shows one test item's six values with units. The caller sets the row count with
 * setCount and the data with setTestData, and each call redraws the whole list. itemOfRow maps a
 * row to a test item, valuesOf picks that item's six values from the bean, and ItemViewHolder adds
 * the units and formats them into one string.
 */
package com.norverio.connection.ble.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norverio.connection.R;
import com.norverio.connection.ble.bean.StoreDataBean.BleStoreSelfTestBean;

/**
 * The self-test report of a storage inverter: row 0 is the heading, every further row one test
 * item (0 OVP 1, 1 OVP 2, 2 UVP 1, 3 UVP 2, 4 OFP 1, 5 OFP 2, 6 UFP 1, 7 UFP 2) with its trip
 * setting, instant value, trip value, trip time setting, measured trip time and when it tripped.
 * setCount(2) shows the chosen item only, setCount(9) all eight (select item 8).
 */
public class BleSelfTestResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_HEAD = 0;
    private static final int TYPE_ITEM = 1;

    /**
     * Display names indexed by item number; an item outside this range shows N/A.
     */
    private final String[] itemNames;
    /**
     * Starts at 0, so nothing is drawn until setCount is called; it is not derived from bean or
     * selectItem.
     */
    private int count;
    private BleStoreSelfTestBean bean;
    /**
     * 0..7 one item, 8 all items, -1 nothing chosen yet.
     */
    private int selectItem = -1;

    public BleSelfTestResultAdapter(RecyclerView recyclerView) {
        itemNames = recyclerView.getContext().getResources().getStringArray(R.array.ble_self_test_items);
    }

    public void setCount(int count) {
        this.count = count;
        notifyDataSetChanged();
    }

    /**
     * The bean may be null; the rows then show N/A for every value.
     */
    public void setTestData(BleStoreSelfTestBean bean, int selectItem) {
        this.bean = bean;
        this.selectItem = selectItem;
        notifyDataSetChanged();
    }

    /**
     * The test item a row shows: in the full report row n shows item n - 1.
     */
    private int itemOfRow(int position) {
        // With selectItem 3, every item row shows item 3, so a count of 2 gives one heading and
        // one item; with 8 or -1, row 5 shows item 4.
        return selectItem == 8 || selectItem < 0 ? position - 1 : selectItem;
    }

    /**
     * Trip setting, instant value, trip value, trip time setting, measured time, trip time.
     */
    private static String[] valuesOf(BleStoreSelfTestBean b, int item) {
        // Items 0 to 3 read voltage fields and 4 to 7 frequency fields; every array keeps the same
        // six positions in the same order.
        if (b != null) {
            switch (item) {
                case 0:
                    return new String[]{b.getOvp_Vt(), b.getOvp_Vs(), b.getOvp_Vo(), b.getOvp_Tt(), b.getOvp_To(), b.getOvp_Time()};
                case 1:
                    return new String[]{b.getOvp10_Vt(), b.getOvp10_Vs(), b.getOvp10_Vo(), b.getOvp10_Tt(), b.getOvp10_To(), b.getOvp10_Time()};
                case 2:
                    return new String[]{b.getUvp_Vt(), b.getUvp_Vs(), b.getUvp_Vo(), b.getUvp_Tt(), b.getUvp_To(), b.getUvp_Time()};
                case 3:
                    return new String[]{b.getUvp2_Vt(), b.getUvp2_Vs(), b.getUvp2_Vo(), b.getUvp2_Tt(), b.getUvp2_To(), b.getUvp2_Time()};
                case 4:
                    return new String[]{b.getOfp_Ft(), b.getOfp_Fs(), b.getOfp_Fo(), b.getOfp_Tt(), b.getOfp_To(), b.getOfp_Time()};
                case 5:
                    return new String[]{b.getOfp2_Ft(), b.getOfp2_Fs(), b.getOfp2_Fo(), b.getOfp2_Tt(), b.getOfp2_To(), b.getOfp2_Time()};
                case 6:
                    return new String[]{b.getUfp_Ft(), b.getUfp_Fs(), b.getUfp_Fo(), b.getUfp_Tt(), b.getUfp_To(), b.getUfp_Time()};
                case 7:
                    return new String[]{b.getUfp2_Ft(), b.getUfp2_Fs(), b.getUfp2_Fo(), b.getUfp2_Tt(), b.getUfp2_To(), b.getUfp2_Time()};
                default:
                    break;
            }
        }
        // A null bean or an item outside 0 to 7, such as 8 reached when count is above 9, gives
        // six N/A values, so the array always has length 6.
        return new String[]{"N/A", "N/A", "N/A", "N/A", "N/A", "N/A"};
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the heading, whatever is selected.
        return position == 0 ? TYPE_HEAD : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both row types share one layout; the heading just hides the values view.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_item_ble_self_test_result_lib, parent, false);
        return viewType == TYPE_HEAD ? new HeadViewHolder(view) : new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeadViewHolder) {
            ((HeadViewHolder) holder).bind();
        } else if (holder instanceof ItemViewHolder) {
            ((ItemViewHolder) holder).bind(itemOfRow(position));
        }
    }

    @Override
    public int getItemCount() {
        return count;
    }

    private static class HeadViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvName;
        private final TextView tvValues;

        HeadViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_self_test_name);
            tvValues = itemView.findViewById(R.id.tv_self_test_values);
        }

        void bind() {
            tvName.setText(R.string.local_self_test_result_report);
            tvValues.setVisibility(View.GONE);
        }
    }

    /**
     * Not static, because bind reads the adapter's itemNames and bean.
     */
    private class ItemViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvName;
        private final TextView tvValues;

        ItemViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_self_test_name);
            tvValues = itemView.findViewById(R.id.tv_self_test_values);
        }

        void bind(int item) {
            tvName.setText(item >= 0 && item < itemNames.length ? itemNames[item] : "N/A");
            String[] values = valuesOf(bean, item);
            // Items 0 to 3 get V and 4 to 7 get Hz; the two time values get ms, and the last value
            // gets no unit.
            String unit = item >= 4 ? "Hz" : "V";
            String[] units = {unit, unit, unit, "ms", "ms", ""};
            String[] shown = new String[values.length];
            for (int i = 0; i < values.length; i++) {
                String value = values[i] == null ? "N/A" : values[i];
                // For example, "253.0" in the first slot of item 0 becomes "253.0 V", while an N/A
                // value or the unitless last value stays as it is.
                shown[i] = "N/A".equals(value) || units[i].isEmpty() ? value : value + " " + units[i];
            }
            tvValues.setVisibility(View.VISIBLE);
            // All six values go into one format string, which must take six arguments in this
            // order.
            tvValues.setText(itemView.getContext().getString(R.string.ble_self_test_result_values,
                    shown[0], shown[1], shown[2], shown[3], shown[4], shown[5]));
        }
    }
}
