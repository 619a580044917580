/*
 * Shows help entries as numbered rows and opens WebViewActivity with an entry's title and content
 * when its row is tapped. data and mContext come from ListBaseAdapter. isAdress switches between
 * two modes. When true, every row is numbered from 1 and can be tapped. When false, row 0 acts as
 * a heading with no number and a hidden arrow, and taps on it are ignored; later rows are numbered
 * by their position.
 */
package com.pelvenix.operation.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvenix.operation.R;
import com.pelvenix.operation.api.response.HelpContentListResponse;
import com.pelvenix.operation.ui.activity.WebViewActivity;
import com.pelvenix.operation.utils.Utils;

public class HelpCenterListAdapter extends ListBaseAdapter<HelpContentListResponse.HelpContent> {

    /**
     * Read during bind and click, so it should be set through setAdress before the rows are bound;
     * changing it later needs a rebind to show.
     */
    boolean isAdress;

    public HelpCenterListAdapter(RecyclerView recyclerView) {
        super(recyclerView);
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so RecyclerView only reuses a holder for the same
        // position.
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_help_list_item, parent, false);
        return new HelpListItemHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HelpListItemHolder) {
            ((HelpListItemHolder) holder).bind(position);

        }
    }

    public void setAdress(boolean adress) {
        isAdress = adress;
    }

    class HelpListItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.ll_help_list_item)
        LinearLayout ll_help_list_item;

        @BindView(R.id.tv_help_title)
        TextView tv_help_title;

        @BindView(R.id.img_help_jump)
        ImageView img_help_jump;

        public HelpListItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            ll_help_list_item.setOnClickListener(this);
        }

        public void bind(int position) {
            // With no data there is nothing to show, so the row keeps its inflated state.
            if (data.isEmpty()) {
                return;
            }

            // Example: for position 2 with isAdress true the text is "3、" plus the title; with
            // isAdress false it is "2、" plus the title.
            if (isAdress) {
                img_help_jump.setVisibility(View.VISIBLE);
                tv_help_title.setText((position + 1) + "、" + data.get(position).getTitle());
            } else {
                String index = "";
                if (position == 0) {
                    // The heading row gets no number prefix, and its arrow is hidden but still
                    // takes up space.
                    img_help_jump.setVisibility(View.INVISIBLE);
                } else {
                    index = position + "、";
                }
                tv_help_title.setText(index + data.get(position).getTitle());
            }
        }

        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.ll_help_list_item) {
                int position = getAdapterPosition();
                // In heading mode, row 0 opens nothing.
                if (!isAdress) {
                    if (position == 0) {
                        return;
                    }
                }
                // When Utils.isFastClick returns true, the tap is dropped, so a rapid double tap
                // does not start the page twice.
                if (Utils.isFastClick()) {
                    return;
                }
                WebViewActivity.launch(mContext,
                        data.get(position).getTitle(),
                        data.get(position).getContent(),
                        200);
            }
        }
    }
}
