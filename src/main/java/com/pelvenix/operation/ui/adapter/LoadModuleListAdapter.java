/*
 * Lists modules by serial number with their last update time. The delete icon on a row opens a
 * password dialog for that row's serial. Text entered in the dialog is MD5-hashed through
 * StringUtils and handed, with the serial, to the registered OnDeleteModuleListener. The adapter
 * never removes the row itself; the listener decides what happens next.
 */
package com.pelvenix.operation.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvenix.operation.R;
import com.pelvenix.operation.api.response.GetModuleListResponse;
import com.pelvenix.operation.utils.StringUtils;
import com.pelvenix.operation.utils.ViewUtils;
import com.pelvenix.operation.widget.AddOrDeletModuleDialog;

public class LoadModuleListAdapter extends ListBaseAdapter<GetModuleListResponse.DataBean> {

    /**
     * Optional. While it is null, the dialog still opens but the entered password is dropped.
     */
    private OnDeleteModuleListener onDeleteModuleListener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_load_module_list_item, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            ((ItemViewHolder) holder).bind(position);
        }
    }

    private class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView tv_sn;
        private TextView tv_update_time;
        private ImageView iv_delete;

        ItemViewHolder(View itemView) {
            super(itemView);
            tv_sn = itemView.findViewById(R.id.tv_sn);
            tv_update_time = itemView.findViewById(R.id.tv_update_time);
            iv_delete = itemView.findViewById(R.id.iv_delete);
            iv_delete.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position is read at tap time, so the serial matches the row the user currently
            // sees.
            showDeleteModuleDialog(getItem(getAdapterPosition()).getModuleSn());
        }

        public void bind(int position) {
            tv_sn.setText(getItem(position).getModuleSn());
            // The label and the update date are joined with two spaces.
            tv_update_time.setText(String.format("%s  %s", mContext.getString(R.string.inverter_detail_tv_last_time), getItem(position).getUpdateDate()));
        }
    }

    public LoadModuleListAdapter(RecyclerView recyclerView) {
        super(recyclerView);
    }

    private void showDeleteModuleDialog(String moduleSn) {

        // moduleSn is captured by the content listener, so each dialog reports the serial of the
        // row that opened it.
        new AddOrDeletModuleDialog(mContext).builder()
                .setTopImage(R.drawable.popup_psd_module_top_bg)
                .setTitle(R.string.register_message_enter_login_password)
                .showIvScan(false)
                .setCanceledOnTouchOutside(false)
                .setOnGetContentTextListener(new AddOrDeletModuleDialog.OnGetContentTextListener() {
                    @Override
                    public void dataValue(String content) {
                        if (onDeleteModuleListener != null) {
                            // Only the MD5 of the typed text reaches the listener; the raw
                            // password is never passed out.
                            onDeleteModuleListener.delete(moduleSn, StringUtils.stringToMD5(content));
                        }
                    }
                })
                .setPositiveButton(R.string.confirm, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Both buttons here only hide the soft keyboard. The delete request is
                        // passed on only through dataValue.
                        ViewUtils.hiddenKeyBoard(mContext);
                    }
                })
                .setNegativeButton(R.string.cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ViewUtils.hiddenKeyBoard(mContext);
                    }
                })
                .show();
    }

    public void setOnDeleteModuleListener(OnDeleteModuleListener onDeleteModuleListener) {
        this.onDeleteModuleListener = onDeleteModuleListener;
    }

    /**
     * Receives the module serial and the MD5 hex of the entered password.
     */
    public interface OnDeleteModuleListener {
        void delete(String sn, String passWord);
    }

}
