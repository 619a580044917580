/*
 * Lists bank accounts from an account-list response so the user can pick one, and hands the choice
 * back to the screen that opened the host activity. Each row shows the bank name, the account text
 * and a logo loaded through Glide. Tapping a row stores its position in selectedPosition, puts
 * that row's item into a result Intent under "GET_WALLET_ACCOUNT", calls setResult with RESULT_OK
 * on mContext and finishes it. mContext therefore has to be the picker activity.
 */
package com.pelvenix.operation.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.pelvenix.operation.R;
import com.pelvenix.operation.api.response.GetAccountListResponse;

public class AccountListAdapter extends ListBaseAdapter<GetAccountListResponse.DataBean> {

    /**
     * Adapter position of the tapped row; -1 means nothing is chosen yet. bind compares every row
     * against it to decide whether to show the check mark.
     */
    private int selectedPosition = -1;
    private OnItemClickLister onItemClickLister;


    public AccountListAdapter(RecyclerView recyclerView) {
        super(recyclerView);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_account_list, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemHolder) {
            ((ItemHolder) holder).bind(position);
        }
    }

    /**
     * Looks its views up by id and registers itself as the click listener of the whole row.
     */
    private class ItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView iv_account_logo;
        ImageView iv_choose;
        TextView tv_account_name;
        TextView tv_account_tips;

        ItemHolder(View itemView) {
            super(itemView);
            iv_account_logo = itemView.findViewById(R.id.iv_account_logo);
            iv_choose = itemView.findViewById(R.id.iv_choose);
            tv_account_name = itemView.findViewById(R.id.tv_account_name);
            tv_account_tips = itemView.findViewById(R.id.tv_account_tips);
            itemView.setOnClickListener(this);
        }

        /**
         * Both branches of the check-mark test are needed because holders are recycled: a row that
         * once showed the mark must be hidden again. INVISIBLE keeps the icon's space, so row
         * widths do not shift.
         */
        public void bind(int position) {
            if (selectedPosition == position) {
                iv_choose.setVisibility(View.VISIBLE);
            } else {
                iv_choose.setVisibility(View.INVISIBLE);
            }

            tv_account_name.setText(getItem(position).getBankName());
            tv_account_tips.setText(getItem(position).getAccount());

            // A null or empty logo URL loads the local default drawable, which is also the
            // placeholder and the error image. Any exception is only printed, so the name and
            // account text set above still show.
            try {
                //加载银行logo，无地址时使用默认图
                Glide.with(mContext).load(
                        TextUtils.isEmpty(getItem(position).getLogoUrl()) ? R.drawable.bank_logo_temp : getItem(position).getLogoUrl())
                        .placeholder(R.drawable.bank_logo_temp)
                        .error(R.drawable.bank_logo_temp)
                        .into(iv_account_logo);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onClick(View v) {
            try {
                // Saved before the rebind below so that only this row draws the check mark.
                selectedPosition = getAdapterPosition();
                iv_choose.setVisibility(View.VISIBLE);
                Intent resultIntent = new Intent();
                resultIntent.putExtra("GET_WALLET_ACCOUNT", getItem(getAdapterPosition()));
                mContext.setResult(Activity.RESULT_OK, resultIntent);
                Log.d("", "selectedPosition=" + selectedPosition);
                Log.d("", "selectedPosition=" + getAdapterPosition());

                // Rebinds every visible row so that a row checked earlier hides its mark.
                notifyDataSetChanged();
                mContext.finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Callback type that takes a row position and that row's account item.
     */
    interface OnItemClickLister {
        void itemClick(int position, GetAccountListResponse.DataBean dataBean);
    }

    public void setOnItemClickLister(OnItemClickLister onItemClickLister) {
        this.onItemClickLister = onItemClickLister;
    }
}
