/*
 * Lists the devices chosen for a warranty purchase in a ListView and prices them for one chosen
 * number of years. setData and setPriceData only store the device list and the price groups.
 * setYearPrice must run afterwards to fill prices and totalMoney, which getView, getTotalMoney and
 * moneyResult then read. Each device takes the fee from the first price group holding an entry for
 * its type and the chosen year.
 */
package com.pelvenix.operation.ui.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelvenix.operation.R;
import com.pelvenix.operation.model.WarrantyListData;
import com.pelvenix.operation.model.WarrantyYearPrice;

import java.util.ArrayList;
import java.util.List;

public class WarrantyDeviceAdapter extends BaseAdapter {
    private List<WarrantyListData.ListBean> mList = new ArrayList<>();
    private Context mContext;
    private int year = 0;
    private List<List<WarrantyYearPrice>> priceData = new ArrayList<>();
    /**
     * Holds the fees of matched devices in list order. It lines up index for index with mList only
     * when every device found a price, which is what moneyResult checks.
     */
    private List<Double> prices = new ArrayList<>();
    private double totalMoney;

    public WarrantyDeviceAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Replacing the devices does not recompute prices, so setYearPrice must be called again to
     * refresh them.
     */
    public void setData(List<WarrantyListData.ListBean> list){
        mList.clear();
        if (list != null && list.size()>0){
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setPriceData(List<List<WarrantyYearPrice>> list ){
        priceData.clear();
        if (list != null && list.size()>0){
            priceData.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * 设置年限后，重新获取总值
     */
    public void setYearPrice(int year){
        // Logs the total from the previous call, before it is reset.
        Log.e("tag","totalMoney="+totalMoney);
        totalMoney=0.0;
        this.year = year;
        prices.clear();
        for (int i= 0 ; i<mList.size() ; i++){
            // 每组价格只在设备类型连续一致时查找，遇到不一致的类型就换下一组
            groups:
            for (int j= 0 ; j<priceData.size() ; j++){
                // Example with a device of type X, year 2 and group [X for 1 year at 100, X for 2
                // years at 180]: k=0 matches the type but not the year, and k=1 matches both. So
                // 180 is added and break groups moves on to the next device. A device of type Y
                // stops at k=0 in this group, and the next group is tried.
                for (int k= 0 ; k < priceData.get(j).size()
                        && mList.get(i).getDeviceType().equals(priceData.get(j).get(k).getDeviceType()) ; k++){
                    if(year == priceData.get(j).get(k).getYear()){
                        prices.add(priceData.get(j).get(k).getFeeAmount());
                        totalMoney = totalMoney + priceData.get(j).get(k).getFeeAmount();
                        break groups;
                    }
                }
            }

        }
        notifyDataSetChanged();
    }

    /**
     * 每台设备都找到对应年限的价格时返回true
     */
    public boolean moneyResult(){
        // Also true when both lists are empty.
        return  mList.size() == prices.size();
    }

    public double getTotalMoney(){
        return totalMoney;
    }

    @Override
    public int getCount() {
        if (mList!=null && mList.size()>0){
            return mList.size() ;
        }else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        if (mList!=null && mList.size()>0){
            return mList.get(position) ;
        }else {
            return 0;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(convertView == null){
            convertView = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.item_nerwork_card_recharge, null);
        }
        try {
            WarrantyListData.ListBean bean = mList.get(position);
            TextView tv_card = convertView.findViewById(R.id.tv_card);
            TextView tv_plant_name = convertView.findViewById(R.id.tv_plant_name);
            TextView tv_card_date = convertView.findViewById(R.id.tv_card_date);

            tv_card.setText(bean.getDeviceSn());
            tv_plant_name.setText("("+bean.getDeviceType()+")");
            // Joins two resource strings, one formatted with this position's fee from prices and
            // one with the selected year count.
            tv_card_date.setText(""+
                    convertView.getContext().getString(
                            R.string.my_network_card_yuan_two_year,""+String.valueOf(prices.get(position)))+convertView.getContext().getString(R.string.my_network_card_year,""+year));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

}
