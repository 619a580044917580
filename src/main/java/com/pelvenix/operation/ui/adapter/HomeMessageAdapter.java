/*
 * Lists notices, each row showing a title, a time and content. The text colour and icon depend on
 * the read flag, where "1" means read, and on the notice kind. Kinds "0", "1", "2", "3" and "5"
 * have their own icons, and any other kind, including null, uses the notice icon. Rows come from
 * the inherited mInflater and getItem. Tapping a row whose root has the id ll_message_item grays
 * that row at once and starts HomeMessageDetailActivity with the notice id and kind. The item's
 * hasRead value is not changed here, so a later bind draws the row from the data again.
 */
package com.pelvenix.operation.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvenix.operation.R;
import com.pelvenix.operation.api.response.GetNoticeListResponse;
import com.pelvenix.operation.ui.activity.HomeMessageDetailActivity;

public class HomeMessageAdapter extends ListBaseAdapter<GetNoticeListResponse.DataBean> {
    private Context mContext;
    private ItemViewHolder itemViewHolder;

    public HomeMessageAdapter(Context context, RecyclerView recyclerView) {
        super(recyclerView);
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = mInflater.inflate(
                R.layout.view_home_message, parent, false);
        return new ItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        if (holder instanceof ItemViewHolder) {
            itemViewHolder = (ItemViewHolder) holder;
            itemViewHolder.bind(i);
        }
    }

    class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tv_alarm_title;
        TextView tv_message_time;
        TextView tv_alarm_content;
        TextView tv_view_details;
        ImageView iv_alarm;

        public ItemViewHolder(View view) {
            super(view);
            iv_alarm = view.findViewById(R.id.iv_alarm);
            tv_alarm_title = view.findViewById(R.id.tv_alarm_title);
            tv_message_time = view.findViewById(R.id.tv_message_time);
            tv_alarm_content = view.findViewById(R.id.tv_alarm_content);
            tv_view_details = view.findViewById(R.id.tv_view_details);
            // The listener sits on the row's root view, so onClick only acts when that root has
            // the id ll_message_item.
            view.setOnClickListener(this);
        }

        public void bind(int i) {
            GetNoticeListResponse.DataBean messageInfo = getItem(i);
            tv_alarm_title.setText(messageInfo.getTitle());
            tv_message_time.setText(messageInfo.getCreateDate());
            tv_alarm_content.setText(messageInfo.getContent());
            String noticeKind = messageInfo.getNoticeKind();//类型
            // Only the exact string "1" counts as read; null or any other value draws the unread
            // colours and icon.
            if ("1".equals(messageInfo.getHasRead())) {
                setHasReadGraytext();
            } else {
                setNoReadLighttext();
            }
            setIcon(messageInfo, noticeKind);
        }

        private void setIcon(GetNoticeListResponse.DataBean messageInfo,
                             String noticeKind) {
            // Each kind picks a read or unread icon by the same "1" test. For example, kind "3"
            // with hasRead "0" shows news_work_order_icon, and kind "4" falls to the default
            // notice icon. The literal-first equals keeps a null kind from throwing.
            if ("0".equals(noticeKind)) {
                if ("1".equals(messageInfo.getHasRead())) {//已读
                    iv_alarm.setImageResource(R.drawable.news_alarm_read_icon);
                } else {
                    iv_alarm.setImageResource(R.drawable.news_alarm_icon);
                }

            } else if ("1".equals(noticeKind)) {
                if ("1".equals(messageInfo.getHasRead())) {//已读
                    iv_alarm.setImageResource(R.drawable.news_notice_read_icon);
                } else {
                    iv_alarm.setImageResource(R.drawable.news_notice_icon);
                }

            } else if ("2".equals(noticeKind)) {
                if ("1".equals(messageInfo.getHasRead())) {//已读
                    iv_alarm.setImageResource(R.drawable.news_push_read_icon);
                } else {
                    iv_alarm.setImageResource(R.drawable.news_push_icon);
                }

            } else if ("3".equals(noticeKind)) {
                if ("1".equals(messageInfo.getHasRead())) {//已读
                    iv_alarm.setImageResource(R.drawable.news_work_order_read_icon);
                } else {
                    iv_alarm.setImageResource(R.drawable.news_work_order_icon);
                }

            } else if ("5".equals(noticeKind)) {//审核通知
                if ("1".equals(messageInfo.getHasRead())) {//已读
                    iv_alarm.setImageResource(R.drawable.news_audit_read_icon);
                } else {
                    iv_alarm.setImageResource(R.drawable.news_audit_icon);
                }
            } else {
                if ("1".equals(messageInfo.getHasRead())) {//已读
                    iv_alarm.setImageResource(R.drawable.news_notice_read_icon);
                } else {
                    iv_alarm.setImageResource(R.drawable.news_notice_icon);
                }
            }
        }

        /**
         * Unread rows use the normal text colour for title, content and the details label; the
         * time keeps its layout colour.
         */
        private void setNoReadLighttext() {
            tv_alarm_title.setTextColor(mContext.getResources().getColor(R.color.color_bnt_round_text));
            tv_alarm_content.setTextColor(mContext.getResources().getColor(R.color.color_bnt_round_text));
            tv_view_details.setTextColor(mContext.getResources().getColor(R.color.color_bnt_round_text));
        }

        /**
         * Read rows gray the same three views.
         */
        private void setHasReadGraytext() {
            tv_alarm_title.setTextColor(mContext.getResources().getColor(R.color.color_text_gray));
            tv_alarm_content.setTextColor(mContext.getResources().getColor(R.color.color_text_gray));
            tv_view_details.setTextColor(mContext.getResources().getColor(R.color.color_text_gray));
        }

        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.ll_message_item) {
                // The row is grayed before the detail page starts, so it already looks read when
                // the user comes back. The same change happens again on rebind only if the data
                // then says "1".
                setHasReadGraytext();
                setGrayIcon(getItem(getAdapterPosition()));
                Intent messageIntent = new Intent(mContext, HomeMessageDetailActivity.class);
                // The extras carry the id and the kind under the keys Notice_Id and NoticeKind.
                // Renaming a key changes what the started activity receives.
                messageIntent.putExtra("Notice_Id", getItem(getAdapterPosition()).getId());
                messageIntent.putExtra("NoticeKind", getItem(getAdapterPosition()).getNoticeKind());
                mContext.startActivity(messageIntent);
            }
        }

        /**
         * Same kind-to-icon mapping as setIcon, but only the read icons. A null kind uses the
         * default notice icon, as in setIcon.
         */
        private void setGrayIcon(GetNoticeListResponse.DataBean messageInfo) {
            String noticeKind = messageInfo.getNoticeKind();//类型
            // A switch on a null String throws NullPointerException, so null is mapped to an empty
            // string, which reaches the default case.
            switch (noticeKind == null ? "" : noticeKind) {
                case "0":
                    iv_alarm.setImageResource(R.drawable.news_alarm_read_icon);
                    break;
                case "1":
                    iv_alarm.setImageResource(R.drawable.news_notice_read_icon);
                    break;
                case "2":
                    iv_alarm.setImageResource(R.drawable.news_push_read_icon);
                    break;
                case "3":
                    iv_alarm.setImageResource(R.drawable.news_work_order_read_icon);
                    break;
                case "5": //审核通知
                    iv_alarm.setImageResource(R.drawable.news_audit_read_icon);
                    break;
                default:
                    iv_alarm.setImageResource(R.drawable.news_notice_read_icon);
                    break;
            }
        }
    }
}
