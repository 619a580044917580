/*
 * Shows MenuMetaListBean items as captioned images: each row's caption is the item's actual name,
 * and its image is loaded by Glide from the item's actual value, used as a URL. Tapping an image
 * opens a full-screen ImagePreview of that single URL, animated from the tapped view.
 */
package com.norverio.connection.net.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cc.shinichi.library.ImagePreview;

import com.bumptech.glide.Glide;
import com.norverio.connection.R;
import com.norverio.connection.common.adapter.ListBaseAdapter;
import com.norverio.connection.net.bean.MenuMetaListBean;

import java.util.ArrayList;
import java.util.List;

public class NetDeviceSetSecondImageAdapter extends ListBaseAdapter<MenuMetaListBean> {
    private View itemView;

    public NetDeviceSetSecondImageAdapter(RecyclerView recyclerView, Object type) {
        super(recyclerView);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        itemView = LayoutInflater.from(mContext).inflate(R.layout.view_device_set_item_image_lib, parent, false);
        return new ItemViewHolder1(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder1) {
            ((ItemViewHolder1) holder).bind(position);
        }
    }

    private class ItemViewHolder1 extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final TextView tv_des;
        private final ImageView iv_run;


        public void bind(int position) {
            MenuMetaListBean menuMetaListBean = getItem(position);
            tv_des.setText(menuMetaListBean.getActualName());
            String url = menuMetaListBean.getActualVal();
            // The load is issued again on every bind, so a recycled ImageView is pointed at the
            // current row's URL rather than keeping the image of the row it last showed.
            Glide.with(mContext).load(url).into(iv_run);
        }

        ItemViewHolder1(View itemView) {
            super(itemView);
            tv_des = (TextView) itemView.findViewById(R.id.tv_des);
            iv_run = itemView.findViewById(R.id.iv_run);

            // Only the image takes clicks, not the whole row, so tapping the caption opens
            // nothing.
            iv_run.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The preview list always holds exactly one entry, the tapped row's URL, which is why
            // the index below is 0. getLayoutPosition picks the row as it is laid out at the
            // moment of the tap.
            List<String> list = new ArrayList<>();
            MenuMetaListBean menuMetaListBean = getItem(getLayoutPosition());
            list.add(menuMetaListBean.getActualVal());
            ImagePreview
                    .getInstance()
                    .setContext(mContext)
                    .setImageList(list)
                    .setIndex(0) // 打开预览的时候对哪一条做预览
                    .setShowCloseButton(false) // 是否显示右上角面板上的关闭按钮
                    .setShowDownButton(false) // 是否显示右上角面板上的下载按钮
                    .setTransitionView(view)
                    // 动画效果
                    .setTransitionShareElementName("shared_element_container")
                    .start();
        }
    }

}
