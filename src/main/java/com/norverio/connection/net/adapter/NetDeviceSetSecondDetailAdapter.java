/*
 * Renders MenuMetaListBean items as a read-only list of name/value rows, where the first row is
 * styled as a highlighted header and every later row as a plain row. onCreateViewHolder inflates
 * the detail row layout and wraps it in ItemViewHolder1. onBindViewHolder forwards the position to
 * that holder's bind, which picks the style and fills both texts from getItem.
 */
package com.norverio.connection.net.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norverio.connection.R;
import com.norverio.connection.common.adapter.ListBaseAdapter;
import com.norverio.connection.net.bean.MenuMetaListBean;

public class NetDeviceSetSecondDetailAdapter extends ListBaseAdapter<MenuMetaListBean> {
    private View itemView;

    public NetDeviceSetSecondDetailAdapter(RecyclerView recyclerView, Object type) {
        super(recyclerView);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        itemView = LayoutInflater.from(mContext).inflate(R.layout.view_device_set_item_detail_lib, parent, false);
        return new ItemViewHolder1(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder1) {
            ((ItemViewHolder1) holder).bind(position);
        }
    }

    /**
     * Looks up its four row views once in the constructor, so bind can restyle and refill them for
     * any position without calling findViewById again.
     */
    private class ItemViewHolder1 extends RecyclerView.ViewHolder {

        private final RelativeLayout rl_content;
        private final TextView tv_name;
        private final TextView tv_value;
        private final View view_line;

        public void bind(int position) {
            // Both branches set all four properties (text colours, background and divider
            // visibility) because a recycled holder keeps the style of its previous position. For
            // example, a holder that showed row 0 and is reused for row 3 must have its divider
            // shown again and its red background replaced with the white one.
            if (position == 0) {
                tv_name.setTextColor(mContext.getResources().getColor(R.color.textColorPrimary));
                tv_value.setTextColor(mContext.getResources().getColor(R.color.textColorPrimary));
                rl_content.setBackgroundResource(R.drawable.shape_bg_bnt_red_cir_editext_light);
                view_line.setVisibility(View.GONE);
            } else {
                tv_name.setTextColor(mContext.getResources().getColor(R.color.textColorSecondary));
                tv_value.setTextColor(mContext.getResources().getColor(R.color.textColorSecondary));
                rl_content.setBackgroundResource(R.drawable.shape_bg_corner_white_lib);
                view_line.setVisibility(View.VISIBLE);
            }
            tv_name.setText(getItem(position).getActualName());
            tv_value.setText(getItem(position).getActualVal());
        }

        ItemViewHolder1(View itemView) {
            super(itemView);

            rl_content = (RelativeLayout) itemView.findViewById(R.id.rl_content);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_value = (TextView) itemView.findViewById(R.id.tv_value);
            view_line = itemView.findViewById(R.id.view_line);
        }
    }

}
