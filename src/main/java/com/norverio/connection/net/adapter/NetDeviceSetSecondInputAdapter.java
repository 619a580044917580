/*
 * Presents MenuMetaListBean items as editable settings rows with a name, an input box with a hint,
 * a unit and a range text, and writes what the user types back into that row's bean. bind copies
 * the bean fields into the views and enables or disables the input according to setStatus. The
 * TextWatcher, registered once per holder, then stores the trimmed text into the item at the
 * holder's current adapter position. As a result, the item list itself holds the edited values.
 */
package com.norverio.connection.net.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norverio.connection.R;
import com.norverio.connection.common.adapter.ListBaseAdapter;
import com.norverio.connection.net.bean.MenuMetaListBean;
import com.norverio.connection.utils.AppLog;

public class NetDeviceSetSecondInputAdapter extends ListBaseAdapter<MenuMetaListBean> {
    private View itemView;
    private ItemViewHolder1 itemViewHolder1;
    /**
     * Read only inside bind, so a change made through setSetStatus reaches a row only when that
     * row is bound again, for example after notifyDataSetChanged.
     */
    private boolean setStatus = true;

    public void setSetStatus(boolean setStatus) {
        this.setStatus = setStatus;
    }


    public NetDeviceSetSecondInputAdapter(RecyclerView recyclerView, Object type) {
        super(recyclerView);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        itemView = LayoutInflater.from(mContext).inflate(R.layout.view_device_set_item_input_detail_lib, parent, false);
        return new ItemViewHolder1(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder1) {
            itemViewHolder1 = (ItemViewHolder1) holder;
            itemViewHolder1.bind(position);
        }
    }

    private class ItemViewHolder1 extends RecyclerView.ViewHolder implements TextWatcher {
        private final TextView tv_name;
        private final EditText et_input;
        private final TextView tv_unit;
        private final TextView tv_range;

        ItemViewHolder1(View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            et_input = (EditText) itemView.findViewById(R.id.et_input);
            tv_unit = (TextView) itemView.findViewById(R.id.tv_unit);
            tv_range = (TextView) itemView.findViewById(R.id.tv_range);
            // The watcher is attached once per holder rather than on every bind, so recycling
            // never stacks several listeners on the same EditText.
            et_input.addTextChangedListener(this);

        }

        public void bind(int position) {
            MenuMetaListBean menuMetaListBean = getItem(position);
            tv_name.setText(menuMetaListBean.getActualName());
            // setText also fires the watcher, so while binding, afterTextChanged writes the
            // trimmed value back into this same bean unless the position is NO_POSITION. A stored
            // value with surrounding spaces can therefore become trimmed without any user edit.
            et_input.setText(menuMetaListBean.getActualVal());
            et_input.setHint(menuMetaListBean.getDefaultPrompt());
            tv_unit.setText(menuMetaListBean.getUnit());
            tv_range.setText(menuMetaListBean.getRangeDes());
            et_input.setEnabled(setStatus);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            AppLog.e("onTextChanged:" + s.toString().trim());

        }

        @Override
        public void afterTextChanged(Editable s) {
            AppLog.e("afterTextChanged:" + s.toString().trim());
            // getAdapterPosition is NO_POSITION (-1) while the holder is detached or layout is
            // pending. Any edit arriving then is not written back.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            // Trimming means leading or trailing spaces are not stored; for example, typing " 12 "
            // saves "12".
            getItem(position).setActualVal(s.toString().trim());
        }
    }

}
