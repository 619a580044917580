/*
 * Fills a plain ListView-style list of network cards from strings, each holding a card, plant name
 * and remaining days separated by ';'. setData replaces the whole list and notifies observers;
 * getView splits an entry and fills the card, plant and remaining-day texts of a reused or newly
 * inflated row.
 */
package com.pelvenix.operation.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelvenix.operation.R;

import java.util.ArrayList;
import java.util.List;

public class NetworkCardAdapter extends BaseAdapter {

    private Context mContext;

    private List<String> mList = new ArrayList<>();

    public NetworkCardAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setData(List<String> list) {
        // The caller's list is copied, not kept, so later changes to it do not reach the adapter
        // until setData is called again.
        this.mList.clear();
        this.mList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (mList != null && mList.size() > 0) {
            return mList.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        if (mList != null && mList.size() > 0) {
            return mList.get(position);
        }
        return 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewGroup viewGroup;
        if (convertView != null) {
            viewGroup = (ViewGroup) convertView;
        } else {
            viewGroup = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.item_nerwork_card_recharge, null);
        }

        try {
            String string = mList.get(position);
            // For example, "C01;Roof;25" shows C01, Roof and 25 days, while "C01;Roof;-3" starts
            // with '-' and is shown as 0 days.
            String[] strArray = string.split(";");
            TextView tv_card = viewGroup.findViewById(R.id.tv_card);
            TextView tv_plant_name = viewGroup.findViewById(R.id.tv_plant_name);
            TextView tv_card_date = viewGroup.findViewById(R.id.tv_card_date);

            tv_card.setText(strArray[0]);
            tv_plant_name.setText(strArray[1]);
            if (strArray[2].substring(0, 1).equals("-")) {
                tv_card_date.setText(mContext.getString(R.string.my_network_card_remaining_day, "0"));
            } else {
                tv_card_date.setText(mContext.getString(R.string.my_network_card_remaining_day, strArray[2]));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return viewGroup;
    }

}
