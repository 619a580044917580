/*
 * Shows a device-overview list built from a single MainInfo: a module status row, a module
 * information row, then an optional inverter section and an optional meter section, each led by a
 * count row. getItemCount and getItemViewType derive the row layout from the list sizes, and the
 * holders turn adapter positions back into list indexes with the same offsets, so all of them must
 * change together. setMainInfoData replaces the data and redraws every row. Tapping the module row
 * or a meter row opens a detail screen, while tapping an inverter row passes the inverter's
 * address to the registered listener.
 */
package com.norverio.connection.blufi.ui.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norverio.connection.R;
import com.norverio.connection.blufi.listener.OnInverterClickListener;
import com.norverio.connection.blufi.model.MainInfo;
import com.norverio.connection.blufi.ui.activity.BluFiMeterDetailActivity;
import com.norverio.connection.blufi.ui.activity.BluFiModuleDetailActivity;
import com.norverio.connection.common.adapter.ListBaseAdapter;
import com.norverio.connection.utils.AppLog;

public class BluFiDeviceAdapter extends ListBaseAdapter {
    /**
     * Source for every row; while it is null the list has no rows and every bind call leaves its
     * views untouched.
     */
    private MainInfo mainInfo;
    /**
     * Optional; when it is null, taps on inverter rows do nothing.
     */
    private OnInverterClickListener onInverterClickListener;

    public BluFiDeviceAdapter(RecyclerView rv_equipment_list) {
        super(rv_equipment_list);
    }

    /**
     * View type ids for the six row kinds: module status, module information, inverter count,
     * inverter, meter count and meter.
     */
    private static final int TYPE1 = 0;
    private static final int TYPE2 = 1;
    private static final int TYPE3 = 2;
    private static final int TYPE4 = 3;
    private static final int TYPE5 = 4;
    private static final int TYPE6 = 5;

    @Override
    public int getItemCount() {
        try {
            if (mainInfo != null) {
                // The module status and module information rows are always present once data is
                // set.
                int dataCount = 2;
                if (mainInfo.getInverterlist() != null && !mainInfo.getInverterlist().isEmpty()) {
                    //设备列表大小+设备数量行
                    dataCount += mainInfo.getInverterlist().size() + 1;
                }
                // A section is added only when its list is non-empty, so an empty list adds no
                // count row. For example, 3 inverters and 2 meters give 2 + 4 + 3 = 9 rows.
                if (mainInfo.getMeterlist() != null && !mainInfo.getMeterlist().isEmpty()) {
                    dataCount = dataCount + mainInfo.getMeterlist().size() + 1;
                }
                return dataCount;
            } else {
                return 0;
            }
        } catch (Exception e) {
            // Any exception while reading the lists is logged, and the list is shown as empty.
            AppLog.e(e.toString());
            return 0;
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (mainInfo != null) {
            // With 3 inverters and 2 meters: position 2 is the inverter count, 3 to 5 are
            // inverters, 6 is the meter count, and 7 to 8 are meters.
            if (position == 0) {
                //模块状态
                return TYPE1;
            } else if (position == 1) {
                //模块信息
                return TYPE2;
            } else if (mainInfo.getInverterlist() != null
                    && !mainInfo.getInverterlist().isEmpty()) {
                // Both sections are present, so the meter count row sits right after the last
                // inverter, at 2 + 1 + inverter count.
                if (mainInfo.getMeterlist() != null && !mainInfo.getMeterlist().isEmpty()) {
                    if (position == 2) {
                        //设备数量
                        return TYPE3;
                    } else if (position > 2 && position < 2 + 1 + mainInfo.getInverterlist().size()) {
                        //设备
                        return TYPE4;
                    } else if (position == 2 + 1 + mainInfo.getInverterlist().size()) {
                        //电表数量
                        return TYPE5;
                    } else {
                        //电表
                        return TYPE6;
                    }
                } else {
                    // Only inverters are present, so position 2 is their count row and every later
                    // position up to the row count is an inverter.
                    if (position == 2 || position == 2 + 1 + mainInfo.getInverterlist().size()) {
                        //设备数量
                        return TYPE3;
                    } else if (position > 2 && position < 2 + 1 + mainInfo.getInverterlist().size()) {
                        //设备
                        return TYPE4;
                    }
                }
            } else {
                // Only meters are present, so their count row takes position 2 and every later
                // position is a meter.
                if (mainInfo.getMeterlist() != null && !mainInfo.getMeterlist().isEmpty()) {
                    if (position == 2) {
                        //电表数量
                        return TYPE5;
                    } else {
                        //电表
                        return TYPE6;
                    }
                }
            }
        }

        // Used when there is no data, or when no branch above matched the position.
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inverter count and meter count rows use the same layout but different holders, so
        // each can fill its own label and number.
        if (viewType == TYPE1) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.view_item_blufi_module_title_lib, parent, false);
            return new ItemViewHolder1(view);
        } else if (viewType == TYPE2) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.view_item_blufi_module_content_lib, parent, false);
            return new ItemViewHolder2(view);
        } else if (viewType == TYPE3) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.view_item_blufi_device_meter_title_lib, parent, false);
            return new ItemViewHolder3(view);
        } else if (viewType == TYPE4) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.view_item_blufi_inveter_content_lib, parent, false);
            return new ItemViewHolder4(view);
        } else if (viewType == TYPE5) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.view_item_blufi_device_meter_title_lib, parent, false);
            return new ItemViewHolder5(view);
        } else {
            // Meter rows, and any view type not matched above, get the meter layout.
            View view = LayoutInflater.from(mContext).inflate(R.layout.view_item_blufi_meter_content_lib, parent, false);
            return new ItemViewHolder6(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Each holder reads mainInfo itself, so only the position is passed on.
        if (holder instanceof ItemViewHolder1) {
            ((ItemViewHolder1) holder).bind(position);
        } else if (holder instanceof ItemViewHolder2) {
            ((ItemViewHolder2) holder).bind(position);
        } else if (holder instanceof ItemViewHolder3) {
            ((ItemViewHolder3) holder).bind(position);
        } else if (holder instanceof ItemViewHolder4) {
            ((ItemViewHolder4) holder).bind(position);
        } else if (holder instanceof ItemViewHolder5) {
            ((ItemViewHolder5) holder).bind(position);
        } else if (holder instanceof ItemViewHolder6) {
            ((ItemViewHolder6) holder).bind(position);
        }
    }


    /**
     * Replacing the data triggers a full refresh, which recomputes the row count and every view
     * type from the new lists.
     */
    public void setMainInfoData(MainInfo mainInfo) {
        this.mainInfo = mainInfo;
        notifyDataSetChanged();
    }

    private class ItemViewHolder1 extends RecyclerView.ViewHolder {
        private final ImageView iv_ic_net_status;

        ItemViewHolder1(View itemView) {
            super(itemView);
            iv_ic_net_status = itemView.findViewById(R.id.iv_ic_net_status);
        }

        public void bind(int position) {
            try {
                if (mainInfo != null) {
                    // A link status of 1 shows the signal-on icon, and any other value shows the
                    // signal-off icon. An exception such as a missing module information object is
                    // caught and logged.
                    if (mainInfo.getModuleinformation().getLinkstatus() == 1) {
                        iv_ic_net_status.setImageResource(R.drawable.ic_net_signal_on);
                    } else {
                        iv_ic_net_status.setImageResource(R.drawable.ic_net_signal_off);
                    }
                }
            } catch (Exception e) {
                AppLog.e(e.toString());
            }
        }
    }


    private class ItemViewHolder2 extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView iv_icon;
        private TextView tv_name;
        private TextView tv_model;

        ItemViewHolder2(View itemView) {
            super(itemView);
            iv_icon = itemView.findViewById(R.id.iv_icon);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_model = itemView.findViewById(R.id.tv_model);
            itemView.setOnClickListener(this);
        }

        public void bind(int position) {
            try {
                AppLog.d("模块信息position：" + position);
                // The module information row is only ever at position 1, so views are filled only
                // there.
                if (position == 1 && mainInfo != null) {
                    iv_icon.setImageResource(R.drawable.ic_blufi_module_title);
                    tv_name.setText(mainInfo.getModuleinformation().getSerialnumber());
                    tv_model.setText(String.format("%s  %s", mContext.getString(R.string.local_model), mainInfo.getModuleinformation().getModel()));
                }
            } catch (Exception e) {
                AppLog.e(e.toString());
            }
        }

        @Override
        public void onClick(View view) {
            // Opens the module detail screen without passing any data.
            BluFiModuleDetailActivity.launch(mContext);
        }
    }

    private class ItemViewHolder3 extends RecyclerView.ViewHolder {
        private TextView tv_name;
        private TextView tv_num;

        ItemViewHolder3(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_num = itemView.findViewById(R.id.tv_num);
        }

        public void bind(int position) {
            try {
                AppLog.d("设备position：" + position);
                if (mainInfo != null) {
                    tv_name.setText(R.string.local_device);
                    // Shows the inverter count in parentheses, or "(0)" when the inverter list is
                    // null.
                    tv_num.setText(mainInfo.getInverterlist() == null ? "(0)" : "(" + mainInfo.getInverterlist().size() + ")");
                }
            } catch (Exception e) {
                AppLog.e(e.toString());
            }
        }
    }

    private class ItemViewHolder4 extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView tv_name;
        private TextView tv_type;

        ItemViewHolder4(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_type = itemView.findViewById(R.id.tv_type);
        }

        public void bind(int position) {
            try {
                AppLog.d("逆变器position：" + position);
                if (mainInfo != null) {
                    // Inverter rows start at position 3, after the two module rows and the count
                    // row, so position 3 maps to index 0.
                    tv_name.setText(mainInfo.getInverterlist() == null ? "N/A" : mainInfo.getInverterlist().get(position - 3).getSn());
                    tv_type.setText(mainInfo.getInverterlist() == null ? mContext.getString(R.string.local_equipment_model) + "  N/A" :
                            mContext.getString(R.string.local_equipment_model) + "  " + mainInfo.getInverterlist().get(position - 3).getModel());
                }
            } catch (Exception e) {
                AppLog.e(e.toString());
            }
        }

        @Override
        public void onClick(View view) {
            try {
                if (onInverterClickListener != null) {
                    // Uses the holder's current adapter position with the same offset of 3. Any
                    // lookup error, such as a missing list or an out-of-range index, is caught and
                    // logged.
                    onInverterClickListener.clickInverterInfo(mainInfo.getInverterlist().get(getAdapterPosition() - 3).getAddr());
                }
            } catch (Exception e) {
                AppLog.e(e.toString());
            }
        }
    }

    private class ItemViewHolder5 extends RecyclerView.ViewHolder {
        private TextView tv_name;
        private TextView tv_num;


        ItemViewHolder5(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_num = itemView.findViewById(R.id.tv_num);
        }

        public void bind(int position) {
            try {
                AppLog.d("电表数量position：" + position);
                if (mainInfo != null) {
                    tv_name.setText(R.string.local_meter);
                    // Shows the meter count in parentheses, or "(0)" when the meter list is null.
                    tv_num.setText(mainInfo.getMeterlist() == null ? "(0)" : "(" + mainInfo.getMeterlist().size() + ")");
                }
            } catch (Exception e) {
                AppLog.e(e.toString());
            }
        }
    }

    private class ItemViewHolder6 extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ImageView iv_icon;
        private TextView tv_name;
        private TextView tv_model;

        ItemViewHolder6(View itemView) {
            super(itemView);
            iv_icon = itemView.findViewById(R.id.iv_icon);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_model = itemView.findViewById(R.id.tv_model);
            itemView.setOnClickListener(this);
        }

        public void bind(int position) {
            try {
                AppLog.d("电表信息position：" + position);
                if (mainInfo != null) {
                    iv_icon.setImageResource(R.drawable.ic_blufi_meter);

                    // Rebuilds the index of the first meter row, using the same arithmetic as
                    // getItemCount. With 3 inverters it is 2 + 4 + 1 = 7, and with no inverters it
                    // is 2 + 1 = 3.
                    int position2 = 2;
                    if (mainInfo.getInverterlist() != null
                            && !mainInfo.getInverterlist().isEmpty()) {
                        //设备列表大小+设备数量行
                        position2 = position2 + mainInfo.getInverterlist().size() + 1;
                    }

                    //电表数量行
                    position2 = position2 + 1;

                    // Subtracting the first meter row's position gives the meter index. For
                    // example, position 8 with 3 inverters gives index 1.
                    tv_name.setText(mainInfo.getMeterlist() == null ? mContext.getString(R.string.local_meter) : mainInfo.getMeterlist().get(position - position2).getName());
                    String model = mainInfo.getMeterlist().get(position - position2).getModel();
                    tv_model.setText(mainInfo.getMeterlist() == null ? mContext.getString(R.string.local_model) + "  N/A"
                            : mContext.getString(R.string.local_model) + "  "
                            + (TextUtils.isEmpty(model) ? "N/A" : model));

                }
            } catch (Exception e) {
                // Any failure while reading the meter data is logged, and the row keeps whatever
                // it showed before.
                AppLog.e(e.toString());
            }
        }

        @Override
        public void onClick(View view) {
            try {
                // Same offset as in bind, computed from the current lists at the time of the tap.
                int position2 = 2;
                if (mainInfo.getInverterlist() != null
                        && !mainInfo.getInverterlist().isEmpty()) {
                    //设备列表大小+设备数量行
                    position2 = position2 + mainInfo.getInverterlist().size() + 1;
                }
                //电表数量行
                position2 = position2 + 1;

                // Passes the zero-based meter index, not the adapter position, to the meter detail
                // screen.
                BluFiMeterDetailActivity.launch(mContext, (getAdapterPosition() - position2));
            } catch (Exception e) {
                AppLog.e(e.toString());
            }
        }
    }

    /**
     * Replaces any listener set earlier; passing null turns inverter taps off.
     */
    public void setOnInverterClickListener(OnInverterClickListener onInverterClickListener) {
        this.onInverterClickListener = onInverterClickListener;
    }
}
