/*
 * Shows a list of VersionInfo items in a RecyclerView, one row per firmware. It relies on the
 * inflater, context and data list inherited from ListBaseAdapter. Each row is inflated from the
 * version layout, and binding turns the firmware id into a display name and the numeric version
 * into formatted text.
 */
package com.norverio.connection.upgrade;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norverio.connection.R;
import com.norverio.connection.common.adapter.ListBaseAdapter;

import java.util.Locale;

/**
 * 固件版本列表适配器
 *
 */
public class VersionInfoAdapter extends ListBaseAdapter<VersionInfo> {

    public VersionInfoAdapter(RecyclerView recyclerView) {
        super(recyclerView);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(mInflater.inflate(R.layout.item_version_info_lib, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            ((ItemViewHolder) holder).bind(mContext, data.get(position));
        }
    }

    private class ItemViewHolder extends RecyclerView.ViewHolder {

        private TextView tvVersionName;
        private TextView tvVersion;

        public ItemViewHolder(View itemView) {
            super(itemView);
            tvVersionName = itemView.findViewById(R.id.tv_version_name);
            tvVersion = itemView.findViewById(R.id.tv_version);
        }

        public void bind(Context context, VersionInfo versionInfo) {
            tvVersionName.setText(UpgradeInfoConstants.getFirmwareName(context, versionInfo.getFirmwareId()));
            // The version string is read as thousandths, so "10053" becomes 10.053 and shows as
            // "V10.053". A non-numeric string throws NumberFormatException, and Locale.US keeps
            // the decimal separator a dot.
            tvVersion.setText(String.format(Locale.US, "V%.3f", (float) Integer.parseInt(versionInfo.getFirmwareVer()) / 1000));
        }
    }
}
