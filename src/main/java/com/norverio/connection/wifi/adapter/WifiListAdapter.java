/*
 * Lists Wi-Fi scan results with a name, an open-or-secured label and a signal icon, and returns
 * the tapped one to the calling activity. Rows bind through WifiViewHolder.bind. A tap looks up
 * the row's current position, converts its ScanResult with toWifiBean, and select then sets the
 * activity result and finishes mContext. The result reaches a caller only if this screen was
 * started for a result.
 */
package com.norverio.connection.wifi.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norverio.connection.R;
import com.norverio.connection.common.adapter.ListBaseAdapter;
import com.norverio.connection.common.bean.WifiBean;

/**
 * Routers found by the phone's Wi-Fi scan (WifiListActivity). Tapping one ends the list screen
 * with RESULT_OK and the router as a WifiBean in the "result" extra.
 */
public class WifiListAdapter extends ListBaseAdapter<ScanResult> {

    public WifiListAdapter(RecyclerView recyclerView) {
        super(recyclerView);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new WifiViewHolder(mInflater.inflate(R.layout.item_wifi_list_lib, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof WifiViewHolder) {
            ((WifiViewHolder) holder).bind(getItem(position));
        }
    }

    /** The router of a scan result as the configuration screens read it. */
    public static WifiBean toWifiBean(ScanResult scanResult) {
        WifiBean wifiBean = new WifiBean();
        wifiBean.setSsid(scanResult.SSID);
        wifiBean.setBssid(scanResult.BSSID);
        // A null capabilities string is stored as empty, so readers of the bean can call string
        // methods on it without a null check.
        wifiBean.setCapabilities(scanResult.capabilities == null ? "" : scanResult.capabilities);
        wifiBean.setLevel(scanResult.level);
        return wifiBean;
    }

    private void select(ScanResult scanResult) {
        Intent intent = new Intent();
        intent.putExtra("result", toWifiBean(scanResult));
        mContext.setResult(Activity.RESULT_OK, intent);
        mContext.finish();
    }

    private class WifiViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final TextView tvName;
        private final TextView tvSecurity;
        private final ImageView ivSignal;

        WifiViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_wifi_name);
            tvSecurity = itemView.findViewById(R.id.tv_wifi_security);
            ivSignal = itemView.findViewById(R.id.iv_wifi_signal);
            itemView.setOnClickListener(this);
        }

        void bind(ScanResult scanResult) {
            tvName.setText(scanResult.SSID);
            String capabilities = scanResult.capabilities == null ? "" : scanResult.capabilities;
            // A network counts as open only when its capabilities name none of WPA, WEP or RSN.
            // For example "[WPA2-PSK-CCMP][ESS]" contains WPA and is secured, while "[ESS]" alone
            // is open.
            boolean open = !(capabilities.contains("WPA") || capabilities.contains("WEP") || capabilities.contains("RSN"));
            tvSecurity.setText(open ? R.string.local_wifi_open_network : R.string.local_wifi_secured_network);
            // 0..4 bars; the drawable's levels tell them apart.
            ivSignal.setImageLevel(WifiManager.calculateSignalLevel(scanResult.level, 5));
        }

        @Override
        public void onClick(View v) {
            // The position is looked up at tap time, so a row rebound after scrolling reports its
            // current item; taps at NO_POSITION are ignored.
            int position = getBindingAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
                select(getItem(position));
            }
        }
    }
}
