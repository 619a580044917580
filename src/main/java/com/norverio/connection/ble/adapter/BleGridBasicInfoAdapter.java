/*
 * Shows one grid device's information as six fixed label and value rows in a list. Each row reads
 * one field of the current BleGridDeviceInfoBean and shows "N/A" when that field is missing. Views
 * are recycled through a ViewHolder kept in the view's tag. setData swaps the bean and asks the
 * list to redraw.
 */
package com.norverio.connection.ble.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norverio.connection.R;
import com.norverio.connection.ble.bean.GridDataBean.BleGridDeviceInfoBean;

/**
 * 蓝牙 本地 并网设备 适配器
 */

public class BleGridBasicInfoAdapter extends BaseAdapter {

    /**
     * This may be null, either from the constructor or from setData. In that case getView still
     * inflates and returns rows but sets no text on them.
     */
    private BleGridDeviceInfoBean deviceInfoBean;
    private Context mContext;


    public BleGridBasicInfoAdapter(Activity activity, BleGridDeviceInfoBean deviceInfoBean) {
        this.deviceInfoBean = deviceInfoBean;
        this.mContext = activity;
    }


    @Override
    public int getCount() {
        // The count is fixed at six to match switch cases 0 to 5 in getView, so a new row needs a
        // change in both places.
        return 6;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position boxed as a Long, not the bean, because every row reads from the
        // same bean.
        return getItemId(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A recycled row already holds its ViewHolder in its tag, so only fresh rows are inflated
        // and looked up.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.device_information_basic_lib, null);
            holder.tv_name = convertView.findViewById(R.id.tv_name);
            holder.tv_content = convertView.findViewById(R.id.tv_content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        try {
            if (deviceInfoBean != null) {
                switch (position) {
                    case 0:
                        holder.tv_name.setText(R.string.local_equipment_model);
                        try {
                            // Shows only the text before the first colon, so "ABC:123" becomes
                            // "ABC". If the split throws, for example on a null value, the catch
                            // below shows the raw value instead.
                            holder.tv_content.setText(deviceInfoBean.getConnectType().split(":")[0]);
                        } catch (Exception e) {
                            e.printStackTrace();
                            holder.tv_content.setText(deviceInfoBean.getConnectType());
                        }

                        break;
                    case 1:
                        holder.tv_name.setText(R.string.local_module_of_sn_code);
                        String strSn = "N/A";
                        if (deviceInfoBean.getSN_MOD() != null) {
                            strSn = deviceInfoBean.getSN_MOD();
                        }
                        holder.tv_content.setText(strSn);

                        break;
                    case 2:
                        holder.tv_name.setText(R.string.local_module_software_version);
                        String strMOD_Version = "N/A";
                        // A bare "V", in any case, counts as no version and shows "N/A". For
                        // example "v" gives "N/A" while "V1.2" is shown as is.
                        if (deviceInfoBean.getMOD_Version() != null && !"V".equalsIgnoreCase(deviceInfoBean.getMOD_Version())) {
                            strMOD_Version = deviceInfoBean.getMOD_Version();
                        }
                        holder.tv_content.setText(strMOD_Version);
                        break;
                    case 3:
                        holder.tv_name.setText(R.string.local_bulletin_board_software_version);
                        String strDV = "N/A";
                        if (deviceInfoBean.getDV() != null)
                            strDV = deviceInfoBean.getDV();

                        holder.tv_content.setText(strDV);

                        break;
                    case 4:
                        holder.tv_name.setText(R.string.local_master_control_board_software_version);
                        String strMCV = "N/A";
                        if (deviceInfoBean.getMCV() != null) {
                            strMCV = deviceInfoBean.getMCV();
                        }
                        holder.tv_content.setText(strMCV);

                        break;
                    case 5:
                        holder.tv_name.setText(R.string.local_from_control_software_version);
                        String strSCV = "N/A";
                        if (deviceInfoBean.getSCV() != null) {
                            strSCV = deviceInfoBean.getSCV();
                        }
                        holder.tv_content.setText(strSCV);
                        break;
                }


            }
        } catch (Exception e) {
            // Any other failure is only printed. The row is still returned, and it may keep text
            // from a position it showed before.
            e.printStackTrace();
        }

        return convertView;
    }

    /**
     * Replacing the bean and calling notifyDataSetChanged rebinds all six rows. With a null bean,
     * recycled rows keep their old text because getView skips every case.
     */
    public void setData(BleGridDeviceInfoBean deviceInfoBean) {
        this.deviceInfoBean = deviceInfoBean;
        notifyDataSetChanged();
    }


    /**
     * Caches the two TextViews so that rebinding a recycled row avoids calling findViewById again.
     */
    class ViewHolder {
        TextView tv_name, tv_content;
    }
}
