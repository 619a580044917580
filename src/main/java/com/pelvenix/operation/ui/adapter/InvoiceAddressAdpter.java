/*
 * Shows a list of invoice addresses in which exactly one row is checked, tracked by
 * selectPosition, which starts at 0. Each time the checked row is bound, an InvoiceAddressEvent
 * built from that item is posted on the default EventBus. Tapping the checkbox or the row body
 * moves the check to that row, redraws every row, posts the event and opens DrawInvoiceActivity.
 * Tapping the edit area instead opens InvoiceAddressDetailActivity with the tapped item attached
 * as the "item_address_info" extra.
 */
package com.pelvenix.operation.ui.adapter;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvenix.operation.R;
import com.pelvenix.operation.event.InvoiceAddressEvent;
import com.pelvenix.operation.model.InvoiceAddr;
import com.pelvenix.operation.ui.activity.DrawInvoiceActivity;
import com.pelvenix.operation.ui.activity.InvoiceAddressDetailActivity;
import com.pelvenix.operation.ui.activity.InvoiceAdressListActivity;
import com.pelvenix.operation.widget.SmoothCheckBox;

import org.greenrobot.eventbus.EventBus;

public class InvoiceAddressAdpter extends ListBaseAdapter<InvoiceAddr> {

    private InvoiceAdressListActivity mContext;
    private ItemViewHolder itemViewHolder;
    /**
     * Index of the checked row. Because it starts at 0, the first row shows as checked before any
     * tap.
     */
    private int selectPosition = 0;

    public InvoiceAddressAdpter(InvoiceAdressListActivity context, RecyclerView recyclerView) {
        super(recyclerView);
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = mInflater.inflate(R.layout.view_item_invoice_address, viewGroup, false);
        return new ItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof ItemViewHolder) {
            // This field is overwritten on every bind, so it holds only the most recently bound
            // holder.
            itemViewHolder = (ItemViewHolder) viewHolder;
            itemViewHolder.bind(position);
        }
    }

    class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        SmoothCheckBox cb_adress;
        ImageView iv_edit;
        TextView tv_name, tv_phone, tv_address;
        RelativeLayout rl_item;
        LinearLayout ll_edit;

        public ItemViewHolder(View itemView) {
            super(itemView);
            cb_adress = itemView.findViewById(R.id.cb_adress);
            iv_edit = itemView.findViewById(R.id.iv_edit);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_phone = itemView.findViewById(R.id.tv_phone);
            tv_address = itemView.findViewById(R.id.tv_address);
            rl_item = itemView.findViewById(R.id.rl_item);
            ll_edit = itemView.findViewById(R.id.ll_edit);
            ll_edit.setOnClickListener(this);
            rl_item.setOnClickListener(this);
            cb_adress.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.cb_adress:
                case R.id.rl_item:
                    // Records the tapped row, then redraws all rows so the old checkbox clears and
                    // the new one checks. Rebinding the newly checked row posts the event again
                    // through bind.
                    selectPosition = getAdapterPosition();
                    notifyDataSetChanged();
                    sendMsg();
                    // This intent carries no extras; the chosen address is sent only in the event
                    // posted just before it.
                    mContext.startActivity(new Intent(mContext, DrawInvoiceActivity.class));
                    break;
                case R.id.ll_edit:
                    Intent i = new Intent(mContext, InvoiceAddressDetailActivity.class);
                    // The item is attached whole, read at the row's current adapter position at
                    // tap time.
                    i.putExtra("item_address_info", getItem(getAdapterPosition()));
                    mContext.startActivity(i);
                    break;
            }
        }

        public void bind(int position) {

            // Only the row whose index equals selectPosition is checked; every other row is
            // explicitly unchecked, so recycled views do not keep a stale check.
            if (position == selectPosition) cb_adress.setChecked(true);
            else cb_adress.setChecked(false);

            if (cb_adress.isChecked()) {
                sendMsg();
            }
            tv_name.setText(getItem(position).getUserName());
            tv_phone.setText(getItem(position).getUserPhone());
            tv_address.setText(getItem(position).getDetailedAddr());

        }

        private void sendMsg() {
            InvoiceAddressEvent event = new InvoiceAddressEvent();
            // Every field is read from selectPosition, not from this holder's own row. The event
            // therefore always describes the checked item, whichever holder calls this method.
            event.setUserName(getItem(selectPosition).getUserName());
            event.setDetailedAddr(getItem(selectPosition).getDetailedAddr());
            event.setId(getItem(selectPosition).getId());
            event.setUserPhone(getItem(selectPosition).getUserPhone());
            EventBus.getDefault().post(event);
        }
    }
}
