/*
 * Shows a list of `BleWorkDays` schedule entries, each with a numbered time label, a time range, a
 * power value and the selected weekdays. Tapping a row sets the entry's index and list type on the
 * entry and opens `BleTimeOfUseModeActivity` to edit it. The delete icon removes the entry from
 * the list. `addEmptyItem` builds a default entry but does not add it to the list, and refuses
 * once seven entries exist. Power values are shown as a percentage of the connected device's
 * `subType` value, which is read from `BleDataManager`.
 */
package com.norverio.connection.ble.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norverio.connection.R;
import com.norverio.connection.ble.activity.BleDataManager;
import com.norverio.connection.ble.activity.BleTimeOfUseModeActivity;
import com.norverio.connection.ble.bean.AcDataBean.BleWorkDays;
import com.norverio.connection.common.adapter.ListBaseAdapter;
import com.norverio.connection.utils.AppLog;
import com.norverio.connection.utils.Utils;
import com.norverio.connection.widget.toast.ToastUtils;

import java.util.Arrays;

/**
 * The list items come from `ListBaseAdapter`, which supplies `data`, `getItem` and `mContext` to
 * the row holder.
 */
public class BleChargeSetAdapter extends ListBaseAdapter<BleWorkDays> {



    /**
     * 列表类型，2 显示放电时间/卖电标签，其他显示充电时间/买电标签
     */
    private int type;

    /**
     * The `type` passed here is copied onto each entry that is opened or created, so the editor
     * knows which kind of list the entry came from.
     */
    public BleChargeSetAdapter(RecyclerView recyclerView, int type) {
        super(recyclerView);
        this.mRecyclerView = recyclerView;
        this.type = type;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with the parent's layout parameters but is not attached, because
        // `RecyclerView` attaches it itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_item_charge_set_new_lib, parent, false);
        return new ChargeSetHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ChargeSetHolder) {
            ((ChargeSetHolder) holder).bind(position);
        }
    }

    private class ChargeSetHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tvChargeTime, tvChargeTimeValue, tvChargePower, tvChargePowerValue;
        TextView tvWorkDay, tvWorkDayValue;
        ImageView ivDelete;

        public ChargeSetHolder(View itemView) {
            super(itemView);
            tvChargeTime = itemView.findViewById(R.id.tv_charge_time);
            tvChargeTimeValue = itemView.findViewById(R.id.tv_charge_time_value);
            tvChargePower = itemView.findViewById(R.id.tv_charge_power);
            tvChargePowerValue = itemView.findViewById(R.id.tv_charge_power_value);
            tvWorkDay = itemView.findViewById(R.id.tv_work_day);
            tvWorkDayValue = itemView.findViewById(R.id.tv_work_day_value);
            ivDelete = itemView.findViewById(R.id.iv_delete);
            itemView.setOnClickListener(this);
            ivDelete.setOnClickListener(this);
        }

        public void bind(int position) {
            try {
                // Labels are numbered from 1, so row position 0 is shown as, for example, "…time1"
                // and "…sell1" when `type` is 2.
                if (type == 2) {
                    tvChargeTime.setText(String.format("%s%s", mContext.getString(R.string.local_discharge_time), String.valueOf(position + 1)));
                    tvChargePower.setText(String.format("%s%s", mContext.getString(R.string.local_mode_set_sell), String.valueOf(position + 1)));
                } else {
                    tvChargeTime.setText(String.format("%s%s", mContext.getString(R.string.local_charge_time), String.valueOf(position + 1)));
                    tvChargePower.setText(String.format("%s%s", mContext.getString(R.string.local_mode_set_buy), String.valueOf(position + 1)));
                }
                tvWorkDay.setText(String.format("%s%s", mContext.getString(R.string.local_energy_work_day), String.valueOf(position + 1)));
                //时间：
                tvChargeTimeValue.setText(String.format("%s~%s",
                        getItem(position).getStartTime(), getItem(position).getEndTime()));
                //功率：功率百分比 × 设备 subType 数值
                AppLog.d("显示功率百分比=" + getItem(position).getPower());
                // The stored power is a percentage string. For example, "50" gives 0.5, and with a
                // `subType` of "3000" the value 1500.0 goes to `set0Rounded` before "W" is
                // appended.
                double power = Double.parseDouble(getItem(position).getPower()) / 100;
                tvChargePowerValue.setText(String.format("%sW",
                        Utils.set0Rounded(Double.parseDouble(BleDataManager.getInstance().getBleDeviceInfo().getSubType()) * power)));

                //工作日：
                char[] weeks = getItem(position).getWeeks();
                // The `weeks` array must have at least eight characters, because index 7 is read.
                // A shorter array throws and is caught below.
                AppLog.d(position + "条工作日weeks：" + Arrays.toString(weeks));
                StringBuilder builderWeek = new StringBuilder();
                // Days are read backwards: index 7 is Monday and index 1 is Sunday, and index 0 is
                // not read. For example, "00000011" gives "Monday,Tuesday," before the trailing
                // comma is removed.
                builderWeek.append("1".equals(String.valueOf(weeks[7])) ? mContext.getString(R.string.local_monday) + "," : "");
                builderWeek.append("1".equals(String.valueOf(weeks[6])) ? mContext.getString(R.string.local_tuesday) + "," : "");
                builderWeek.append("1".equals(String.valueOf(weeks[5])) ? mContext.getString(R.string.local_wednesday) + "," : "");
                builderWeek.append("1".equals(String.valueOf(weeks[4])) ? mContext.getString(R.string.local_thursday) + "," : "");
                builderWeek.append("1".equals(String.valueOf(weeks[3])) ? mContext.getString(R.string.local_friday) + "," : "");
                builderWeek.append("1".equals(String.valueOf(weeks[2])) ? mContext.getString(R.string.local_saturday) + "," : "");
                builderWeek.append("1".equals(String.valueOf(weeks[1])) ? mContext.getString(R.string.local_sunday) + "," : "");
                AppLog.d(position + "条工作日：" + builderWeek.toString());
                String strWeek = builderWeek.toString();
                // With no day selected the text is cleared, so a recycled row does not keep the
                // previous item's days.
                if (!TextUtils.isEmpty(strWeek)) {
                    // Removes the final comma that each selected day appends.
                    tvWorkDayValue.setText(strWeek.substring(0, strWeek.length() - 1));
                } else {
                    tvWorkDayValue.setText("");
                }
            } catch (Exception e) {
                // Any failure here, such as a non-numeric power or `subType`, is only logged.
                // Views set before the failure keep their new text, and later ones keep whatever
                // the recycled row showed.
                AppLog.e("BleChargeSetAdapter:" + e.toString());
            }
        }


        @Override
        public void onClick(View view) {
            // Removes the entry by its current adapter position and refreshes the whole list, so
            // the numbered labels of the following rows move up by one.
            if (view.getId() == R.id.iv_delete) {
                data.remove(getAdapterPosition());
                notifyDataSetChanged();
            } else {
                // This changes the list's own entry object, writing its current position and the
                // list type into it before it is handed to the editor.
                BleWorkDays bean = getItem(getAdapterPosition());
                bean.setIndex(getAdapterPosition());
                bean.setType(type);
                BleTimeOfUseModeActivity.launch(mContext, bean);
            }
        }
    }

    /**
     * Returns null after showing a toast when seven or more entries exist. Otherwise it returns a
     * new entry that the caller must add to the list itself.
     */
    public BleWorkDays addEmptyItem() {
        if (getItemCount() >= 7) {
            ToastUtils.showShort(R.string.local_add_7_work_mode_most);
        } else {
            // Eight zero flags match the eight-slot `weeks` layout read in `bind`, with no day
            // selected.
            char[] chars = "00000000".toCharArray();
            AppLog.d("addEmptyItem,chars = " + Arrays.toString(chars));
            // A new entry starts at 00:00~00:00 with power "0", which `bind` shows as 0 W.
            BleWorkDays bean = new BleWorkDays("00:00", "00:00", chars, "0");
            bean.setType(type);
            // The index is the current count, which is the position the entry takes if it is
            // appended to the end of the list.
            bean.setIndex(getItemCount());
            return bean;
        }
        return null;
    }

}
