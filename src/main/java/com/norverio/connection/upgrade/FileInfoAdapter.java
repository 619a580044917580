/*
 * Shows a list of file paths, displaying only the part after the last slash, and reports taps
 * through a callback that receives the full path.
 */
package com.norverio.connection.upgrade;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norverio.connection.R;
import com.norverio.connection.common.adapter.ListBaseAdapter;

/**
 * 文件信息适配器
 */
public class FileInfoAdapter extends ListBaseAdapter<String> {

    /**
     * May be null; taps are then ignored.
     */
    private FileInfoAdapter.IClickCallback iClickCallback;

    public FileInfoAdapter(RecyclerView recyclerView, FileInfoAdapter.IClickCallback iClickCallback) {
        super(recyclerView);
        this.iClickCallback = iClickCallback;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only one row layout is used, so viewType is not consulted.
        return new ItemViewHolder(mInflater.inflate(R.layout.item_file_info_lib, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            ((ItemViewHolder) holder).bind(data.get(position));
        }
    }

    private class ItemViewHolder extends RecyclerView.ViewHolder {

        private TextView tvFileName;

        public ItemViewHolder(View itemView) {
            super(itemView);

            tvFileName = itemView.findViewById(R.id.tv_file_name);
        }

        public void bind(String data) {
            // lastIndexOf returns -1 when there is no slash, so the whole string is shown. For
            // example, "a/b/fw.bin" shows "fw.bin".
            tvFileName.setText(data.substring(data.lastIndexOf("/") + 1));
            // The listener is reset on every bind, so a recycled row reports the path it currently
            // shows.
            itemView.setOnClickListener(view -> {
                if (iClickCallback != null) {
                    iClickCallback.onClick(data);
                }
            });
        }
    }

    public interface IClickCallback {
        void onClick(String data);
    }
}
