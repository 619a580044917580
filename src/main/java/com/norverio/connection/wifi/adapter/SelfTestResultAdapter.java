/*
 * Shows a self-test report as a heading row followed by result rows. The caller sets the row count
 * with setCount and the data and choice with setTestData, and both trigger a full rebind. Each
 * result row maps to a test item through itemOfRow. It then takes that item's six values from the
 * bean in a fixed order through valuesOf and formats each one with its label and unit.
 */
package com.norverio.connection.wifi.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norverio.connection.R;
import com.norverio.connection.wifi.bean.WifiGridSelfTestBean;

/**
 * The self-test report: row 0 is the report heading, the rows after it show one test item each
 * (trip setting, instant and trip values, trip time setting, measured time, when it tripped).
 * setCount(2) shows the one item chosen, setCount(9) all eight.
 */
public class SelfTestResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_HEAD = 0;
    private static final int TYPE_ITEM = 1;

    private final String[] itemNames;
    /**
     * The row count comes only from setCount and is not taken from the data. It starts at 0, so
     * nothing shows until it is set.
     */
    private int count;
    /**
     * This may be null before the first result, and then every value shows as "N/A".
     */
    private WifiGridSelfTestBean bean;
    /** 0..7 = one item, 8 = all. */
    private int selectItem = -1;

    public SelfTestResultAdapter(RecyclerView recyclerView) {
        // Item names use the same array as SelfTestAdapter, so index n names the same test in
        // both.
        itemNames = recyclerView.getContext().getResources().getStringArray(R.array.self_test_items);
    }

    public void setCount(int count) {
        this.count = count;
        notifyDataSetChanged();
    }

    public void setTestData(WifiGridSelfTestBean bean, int selectItem) {
        this.bean = bean;
        this.selectItem = selectItem;
        notifyDataSetChanged();
    }

    /** The item a row shows: row n of the full report is item n - 1, the single row the item chosen. */
    int itemOfRow(int position) {
        // With selectItem 8, row 3 is item 2. With selectItem 5, row 1 is item 5. A value of -1 is
        // treated like the full report.
        return selectItem == 8 || selectItem < 0 ? position - 1 : selectItem;
    }

    /**
     * Values of one item in row order: trip setting, instant value, trip value, trip time
     * setting, measured time, trip time. Units: V for the voltage items (0 to 3), Hz for the
     * frequency items (4 to 7), ms for the times.
     */
    static String[] valuesOf(WifiGridSelfTestBean b, int item) {
        // With no data yet, every field shows "N/A" and the item name is still shown.
        if (b == null) {
            return new String[]{"N/A", "N/A", "N/A", "N/A", "N/A", "N/A"};
        }
        switch (item) {
            case 0:
                // The getter order must match the order of tvValues: trip setting, instant value,
                // trip value, trip time setting, measured time, trip time.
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
            // Any item outside 0 to 7 gets all "N/A".
            default:
                return new String[]{"N/A", "N/A", "N/A", "N/A", "N/A", "N/A"};
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only row 0 is the heading. Every other row uses the item layout.
        return position == 0 ? TYPE_HEAD : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        android.view.LayoutInflater inflater = android.view.LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_HEAD) {
            return new HeadViewHolder(inflater.inflate(R.layout.item_self_test_result_list_lib, parent, false));
        }
        return new ItemViewHolder(inflater.inflate(R.layout.item_self_test_result_lib, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeadViewHolder) {
            ((HeadViewHolder) holder).tvName.setText(R.string.local_self_test_result_report);
        } else if (holder instanceof ItemViewHolder) {
            ((ItemViewHolder) holder).bind(itemOfRow(position));
        }
    }

    @Override
    public int getItemCount() {
        // Rows past the available items are still created if count is too large. Their item then
        // falls outside the range and they show "N/A".
        return count;
    }

    private static class HeadViewHolder extends RecyclerView.ViewHolder {
        final TextView tvName;

        HeadViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_self_test_name);
        }
    }

    private class ItemViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvName;
        private final TextView[] tvValues = new TextView[6];

        ItemViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_self_test_name);
            tvValues[0] = itemView.findViewById(R.id.tv_trip_setting);
            tvValues[1] = itemView.findViewById(R.id.tv_instant_value);
            tvValues[2] = itemView.findViewById(R.id.tv_trip_value);
            tvValues[3] = itemView.findViewById(R.id.tv_trip_time_setting);
            tvValues[4] = itemView.findViewById(R.id.tv_measured_time);
            tvValues[5] = itemView.findViewById(R.id.tv_trip_occurred);
        }

        void bind(int item) {
            // An item index outside the name array shows "N/A" as its name.
            tvName.setText(item >= 0 && item < itemNames.length ? itemNames[item] : "N/A");
            String[] values = valuesOf(bean, item);
            // Items 4 to 7 are frequencies and use Hz. For example, item 5 gets Hz and item 1 gets
            // V.
            String unit = item >= 4 ? "Hz" : "V";
            int[] labels = {R.string.local_self_test_trip_setting, R.string.local_self_test_instant_value,
                    R.string.local_self_test_trip_value, R.string.local_self_test_trip_time_setting,
                    R.string.local_self_test_measured_time, R.string.local_self_test_trip_occurred};
            // The last value, when the trip happened, takes no unit.
            String[] units = {unit, unit, unit, "ms", "ms", ""};
            for (int i = 0; i < tvValues.length; i++) {
                // A null value is shown as "N/A".
                String value = values[i] == null ? "N/A" : values[i];
                // "N/A" never gets a unit. For example, "230.0" on a voltage item becomes "230.0
                // V" and "200" on the measured time becomes "200 ms".
                String shown = "N/A".equals(value) || units[i].isEmpty() ? value : value + " " + units[i];
                // Each label string takes the formatted value as its single argument.
                tvValues[i].setText(itemView.getContext().getString(labels[i], shown));
            }
        }
    }
}
