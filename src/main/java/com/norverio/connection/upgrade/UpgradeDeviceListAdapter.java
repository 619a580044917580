/*
 * Feeds a RecyclerView with a flat list of DeviceItem rows, where each row's itemType picks both
 * the layout and the ViewHolder class used to draw it. getItemViewType hands that type to
 * RecyclerView, onCreateViewHolder inflates the matching holder, and onBindViewHolder dispatches
 * on the holder's class to fill it from the item at that position. Content rows and the firmware
 * row attach click listeners that forward to the IDeviceItemClickCallback stored in the adapter.
 * The list and the context come from ListBaseAdapter through data and mContext.
 */
package com.norverio.connection.upgrade;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norverio.connection.R;
import com.norverio.connection.blufi.model.MainInfo;
import com.norverio.connection.common.adapter.ListBaseAdapter;

import java.util.Locale;

/**
 * 升级设备列表的适配器
 */
public class UpgradeDeviceListAdapter extends ListBaseAdapter<UpgradeDeviceListAdapter.DeviceItem> {

    /**
     * Read when a row is clicked, not when it is bound, so it can be set before or after binding,
     * and a null value makes clicks do nothing.
     */
    private IDeviceItemClickCallback clickCallback;

    public UpgradeDeviceListAdapter(RecyclerView recyclerView) {
        super(recyclerView);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Types are compared to DeviceItem's constants; INVERTER_CONTENT (4) has no branch of its
        // own and, like any unknown type, lands in the final else as an InverterContentVH.
        if (DeviceItem.MODULE_HEAD == viewType) {
            return new ModuleHeadVH(LayoutInflater.from(mContext).inflate(R.layout.view_item_blufi_module_title_lib, parent, false));
        } else if (DeviceItem.MODULE_CONTENT == viewType) {
            return new ModuleContentVH(LayoutInflater.from(mContext).inflate(R.layout.view_item_blufi_module_content_lib, parent, false));
        } else if (DeviceItem.INVERTER_HEAD == viewType) {
            // Inverter and meter headers share one layout; only the text set in their bind methods
            // differs.
            return new InverterHeadVH(LayoutInflater.from(mContext).inflate(R.layout.view_item_blufi_device_meter_title_lib, parent, false));
        } else if (DeviceItem.METER_HEAD == viewType) {
            return new MeterHeadVH(LayoutInflater.from(mContext).inflate(R.layout.view_item_blufi_device_meter_title_lib, parent, false));
        } else if (DeviceItem.METER_CONTENT == viewType) {
            return new MeterContentVH(LayoutInflater.from(mContext).inflate(R.layout.view_item_blufi_meter_content_lib, parent, false));
        } else if (DeviceItem.FIRMWARE_UPGRADE == viewType) {
            return new FirmwareUpgradeVH(LayoutInflater.from(mContext).inflate(R.layout.view_item_blufi_firmware_upgrade, parent, false));
        } else {
            return new InverterContentVH(LayoutInflater.from(mContext).inflate(R.layout.view_item_blufi_inveter_content_lib, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatch goes by holder class rather than by view type, which lines up because
        // onCreateViewHolder built each holder from the same item type.
        if (holder instanceof ModuleHeadVH) {
            ((ModuleHeadVH) holder).bind(mContext, data.get(position));
        } else if (holder instanceof ModuleContentVH) {
            ((ModuleContentVH) holder).bind(mContext, data.get(position));
        } else if (holder instanceof InverterHeadVH) {
            ((InverterHeadVH) holder).bind(data.get(position));
        } else if (holder instanceof InverterContentVH) {
            ((InverterContentVH) holder).bind(mContext, data.get(position));
        } else if (holder instanceof MeterHeadVH) {
            ((MeterHeadVH) holder).bind(data.get(position));
        } else if (holder instanceof MeterContentVH) {
            ((MeterContentVH) holder).bind(mContext, data.get(position));
        } else if (holder instanceof FirmwareUpgradeVH) {
            ((FirmwareUpgradeVH) holder).bind();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Returns one of DeviceItem's constants 1 to 7, which RecyclerView later passes to
        // onCreateViewHolder as viewType.
        return data.get(position).getItemType();
    }

    public void setClickCallback(IDeviceItemClickCallback clickCallback) {
        this.clickCallback = clickCallback;
    }

    /**
     * Static because it touches no adapter state; it only reflects the module's link status.
     */
    private static class ModuleHeadVH extends RecyclerView.ViewHolder {

        TextView tvStatus;
        ImageView ivIcNetStatus;

        public ModuleHeadVH(View itemView) {
            super(itemView);
            tvStatus = itemView.findViewById(R.id.tv_status);
            ivIcNetStatus = itemView.findViewById(R.id.iv_ic_net_status);
        }

        public void bind(Context context, DeviceItem item) {
            // A header built with null module info hides both the status text and the icon.
            if (item.getModuleInfo() == null) {
                tvStatus.setVisibility(View.GONE);
                ivIcNetStatus.setVisibility(View.GONE);
            } else {
                int linkstatus = item.getModuleInfo().getLinkstatus();
                // Only linkstatus 1 shows the signal-on icon; every other value, including 0,
                // shows signal-off.
                if (linkstatus == 1) {
                    ivIcNetStatus.setImageResource(R.drawable.ic_net_signal_on);
                } else {
                    ivIcNetStatus.setImageResource(R.drawable.ic_net_signal_off);
                }
            }
        }
    }

    /**
     * Non-static so its click listener can reach the adapter's clickCallback.
     */
    private class ModuleContentVH extends RecyclerView.ViewHolder {
        TextView tvModel;
        TextView tvName;
        ImageView ivIcon;

        public ModuleContentVH(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            tvModel = itemView.findViewById(R.id.tv_model);
            ivIcon = itemView.findViewById(R.id.iv_icon);
        }

        /**
         * Dereferences getModuleInfo() without a check, so a MODULE_CONTENT item must be built
         * with non-null module info.
         */
        public void bind(Context context, DeviceItem item) {
            ivIcon.setImageResource(R.drawable.ic_blufi_module_title);
            tvName.setText(item.getModuleInfo().getSerialnumber());
            // The localized label and the model are joined with two spaces, e.g. label "Model" and
            // model "X1" give "Model  X1".
            tvModel.setText(String.format("%s  %s", context.getString(R.string.local_model), item.getModuleInfo().getModel()));
            // The listener is replaced on every bind, so a recycled holder always reports the item
            // it currently shows.
            itemView.setOnClickListener(v -> {
                if (clickCallback != null) {
                    clickCallback.onModuleClick(item.getModuleInfo());
                }
            });
        }
    }

    private static final class InverterHeadVH extends RecyclerView.ViewHolder {

        private TextView tvName;
        private TextView tvNum;

        public InverterHeadVH(View itemView) {
            super(itemView);
            tvNum = itemView.findViewById(R.id.tv_num);
            tvName = itemView.findViewById(R.id.tv_name);
        }

        public void bind(DeviceItem item) {
            tvName.setText(R.string.local_device);
            // Locale.US keeps ASCII digits in the count, e.g. 3 becomes "(3)".
            tvNum.setText(String.format(Locale.US, "(%d)", item.getInverterCount()));
        }
    }

    private final class InverterContentVH extends RecyclerView.ViewHolder {

        TextView tvName, tvType, tv485Address;

        public InverterContentVH(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            tvType = itemView.findViewById(R.id.tv_type);
            tv485Address = itemView.findViewById(R.id.tv_485_address);
        }

        public void bind(Context mContext, DeviceItem item) {
            // A null or empty serial number shows "N/A"; like the other fields here,
            // getInverterInfo() must be non-null for these rows.
            tvName.setText(TextUtils.isEmpty(item.getInverterInfo().getSn()) ? "N/A" : item.getInverterInfo().getSn());
            tvType.setText(String.format("%s  %s", mContext.getString(R.string.local_equipment_model), TextUtils.isEmpty(item.getInverterInfo().getModel()) ? "N/A" : item.getInverterInfo().getModel()));
            // The RS-485 address is printed as a plain decimal number after its localized label.
            tv485Address.setText(String.format("%s  %s", mContext.getString(R.string.local_rs_485_addr), item.getInverterInfo().getAddr() == 0 ? "0" : String.valueOf(item.getInverterInfo().getAddr())));
            itemView.setOnClickListener(v -> {
                if (clickCallback != null) {
                    clickCallback.onInverterClick(item.getInverterInfo());
                }
            });
        }
    }

    private static final class MeterHeadVH extends RecyclerView.ViewHolder {

        TextView tv_name, tv_num;

        public MeterHeadVH(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_num = itemView.findViewById(R.id.tv_num);
        }

        public void bind(DeviceItem item) {
            tv_name.setText(R.string.local_meter);
            tv_num.setText(String.format(Locale.US, "(%d)", item.getMeterCount()));
        }
    }

    private final class MeterContentVH extends RecyclerView.ViewHolder {
        ImageView iv_icon;
        TextView tv_name;
        TextView tv_model;

        public MeterContentVH(View itemView) {
            super(itemView);
            iv_icon = itemView.findViewById(R.id.iv_icon);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_model = itemView.findViewById(R.id.tv_model);
        }

        public void bind(Context context, DeviceItem item) {
            iv_icon.setImageResource(R.drawable.ic_blufi_meter);
            // A meter with no name falls back to the localized generic meter label, while a
            // missing model shows "N/A".
            tv_name.setText(TextUtils.isEmpty(item.getMeterInfo().getName()) ? context.getString(R.string.local_meter) : item.getMeterInfo().getName());
            tv_model.setText(String.format("%s  %s", context.getString(R.string.local_model), TextUtils.isEmpty(item.getMeterInfo().getModel()) ? "N/A" : item.getMeterInfo().getModel()));
            itemView.setOnClickListener(v -> {
                if (clickCallback != null) {
                    // Passes the position stored by meterContent alongside the meter info.
                    clickCallback.onMeterClick(item.getMeterInfo(), item.getMeterPos());
                }
            });
        }
    }

    private final class FirmwareUpgradeVH extends RecyclerView.ViewHolder {

        public FirmwareUpgradeVH(View itemView) {
            super(itemView);
        }

        /**
         * The row shows no item data; binding only wires the click to onFirmwareUpgradeClick.
         */
        public void bind() {
            itemView.setOnClickListener(v -> {
                if (clickCallback != null) {
                    clickCallback.onFirmwareUpgradeClick();
                }
            });
        }
    }

    /**
     * Every method has an empty default body, so a listener overrides only the clicks it cares
     * about.
     */
    public interface IDeviceItemClickCallback {
        default void onInverterClick(MainInfo.InverterlistBean inverterInfo) {

        }

        default void onMeterClick(MainInfo.MeterlistBean meterInfo, int meterPos) {

        }

        default void onModuleClick(MainInfo.ModuleinformationBean moduleInfo) {

        }

        default void onFirmwareUpgradeClick() {

        }
    }

    /**
     * One row of the list; each factory sets only the fields its type uses and leaves the rest
     * null or 0, so getters for other types return those defaults.
     */
    public static final class DeviceItem {
        /**
         * Final and fixed by the factory method; it is the value getItemViewType returns.
         */
        private final int itemType;
        private MainInfo.ModuleinformationBean moduleInfo;
        private int inverterCount;
        private MainInfo.InverterlistBean inverterInfo;
        private int meterCount;
        private MainInfo.MeterlistBean meterInfo;
        /**
         * Set only by meterContent and handed back through onMeterClick.
         */
        private int meterPos;

        private static final int MODULE_HEAD = 1;//设备列表的模块标题
        private static final int MODULE_CONTENT = 2;//设备列表的模块内容
        private static final int INVERTER_HEAD = 3;//设备列表的设备标题
        private static final int INVERTER_CONTENT = 4;//设备列表的设备内容
        private static final int METER_HEAD = 5;//电表的标题
        private static final int METER_CONTENT = 6;//电表的内容
        private static final int FIRMWARE_UPGRADE = 7;//固件升级

        public static DeviceItem moduleHead(MainInfo.ModuleinformationBean moduleInfo) {
            DeviceItem result = new DeviceItem(MODULE_HEAD);
            result.moduleInfo = moduleInfo;
            return result;
        }

        public static DeviceItem moduleContent(MainInfo.ModuleinformationBean moduleInfo) {
            DeviceItem result = new DeviceItem(MODULE_CONTENT);
            result.moduleInfo = moduleInfo;
            return result;
        }

        public static DeviceItem inverterHead(int inverterCount) {
            DeviceItem result = new DeviceItem(INVERTER_HEAD);
            result.inverterCount = inverterCount;
            return result;
        }

        public static DeviceItem inverterContent(MainInfo.InverterlistBean inverterInfo) {
            DeviceItem result = new DeviceItem(INVERTER_CONTENT);
            result.inverterInfo = inverterInfo;
            return result;
        }

        public static DeviceItem meterHead(int meterCount) {
            DeviceItem result = new DeviceItem(METER_HEAD);
            result.meterCount = meterCount;
            return result;
        }

        public static DeviceItem meterContent(MainInfo.MeterlistBean meterInfo, int meterPos) {
            DeviceItem result = new DeviceItem(METER_CONTENT);
            result.meterInfo = meterInfo;
            result.meterPos = meterPos;
            return result;
        }

        public static DeviceItem firmwareUpgrade() {
            // Carries no payload; the row exists only to offer the firmware-upgrade click.
            return new DeviceItem(FIRMWARE_UPGRADE);
        }

        /**
         * Private so items can only be made through the factory methods, which keep type and
         * payload consistent.
         */
        private DeviceItem(int itemType) {
            this.itemType = itemType;
        }

        //获取Item的类型
        public int getItemType() {
            return itemType;
        }

        //获取模块Item的模块信息
        public MainInfo.ModuleinformationBean getModuleInfo() {
            return moduleInfo;
        }

        //获取设备Item的设备数量
        public int getInverterCount() {
            return inverterCount;
        }

        //获取设备Item的设备信息
        public MainInfo.InverterlistBean getInverterInfo() {
            return inverterInfo;
        }

        //获取电表Item的电表数量
        public int getMeterCount() {
            return meterCount;
        }

        //获取电表Item的电表信息
        public MainInfo.MeterlistBean getMeterInfo() {
            return meterInfo;
        }

        //获取电表Item的电表位置
        public int getMeterPos() {
            return meterPos;
        }
    }
}
