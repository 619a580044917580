/*
 * Shows a plant's detail header followed by its event rows in one RecyclerView. getItemViewType
 * marks position 0 as the header and every other position as an event, and onCreateViewHolder
 * inflates the matching layout. The header reads from the Plant_java passed to the constructor,
 * whose picture setIcData can replace. Event rows read PlantEventViewModel items through getItem
 * and open a dialog with the event's solution text when tapped.
 */
package com.pelvenix.operation.ui.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.pelvenix.operation.AppContext;
import com.pelvenix.operation.R;
import com.pelvenix.operation.model.Plant_java;
import com.pelvenix.operation.ui.activity.PlantImageActivity;
import com.pelvenix.operation.ui.viewmodel.PlantEventViewModel;
import com.pelvenix.operation.utils.Utils;
import com.pelvenix.operation.widget.EventAlertDialog;

public class PlantEventListAdapter extends ListBaseAdapter<PlantEventViewModel> {

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;

    private PlantEventViewModel mPlantEventViewModel;
    /**
     * The header's bind skips all work when this is null.
     */
    private Plant_java plant;

    public PlantEventListAdapter(RecyclerView recyclerView, Plant_java plant) {
        super(recyclerView);
        this.plant = plant;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType != TYPE_HEADER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_plant_event_item, parent, false);
            return new ItemViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_plant_detail_header, parent, false);
            return new HeaderViewHolder(view);
        }
    }

    /**
     * Only changes the plant's picture field and redraws nothing, so the header shows the new
     * picture the next time it is bound, for example after a notify call by the caller.
     */
    public void setIcData(String ic) {
        plant.setProjectpic(ic);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Any holder that is not an event row is treated as the header; this holds because
        // onCreateViewHolder creates only these two kinds.
        if (holder instanceof ItemViewHolder) {
            ((ItemViewHolder) holder).bind(position);
        } else {
            ((HeaderViewHolder) holder).bind();
        }
    }

    @Override
    public int getItemViewType(int position) {
            return position == 0 ? TYPE_HEADER : TYPE_ITEM;
    }

    private class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView tv_name;
        TextView tv_datetime;
        TextView tv_number;
        TextView tv_content;
        TextView tv_num;
        LinearLayout ll_item;
        /**
         * Position recorded at bind time; onClick uses it to look up the event and to number the
         * dialog title.
         */
        private int mP;
        ItemViewHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_datetime = itemView.findViewById(R.id.tv_datetime);
            tv_number = itemView.findViewById(R.id.tv_number);
            tv_content = itemView.findViewById(R.id.tv_content);
            tv_num = itemView.findViewById(R.id.tv_num);

            ll_item = itemView.findViewById(R.id.ll_item);
        }

        void bind(int position) {
            this.mP = position;
            // Shared adapter field overwritten by each bind, so it refers to whichever row was
            // bound last.
            mPlantEventViewModel = getItem(position);
            tv_name.setText(mPlantEventViewModel.getName());
            tv_datetime.setText(mPlantEventViewModel.getDatetime());
            tv_number.setText(mPlantEventViewModel.getNumber());
            tv_content.setText(mPlantEventViewModel.getContent());
            // The row number is the adapter position itself, so with the header at 0 the first
            // event row shows 1.
            tv_num.setText(String.valueOf(position));
            ll_item.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ll_item:
                    final EventAlertDialog dialog = new EventAlertDialog(mContext);
                    dialog.builder();
                    // The title joins the event label, the row number from mP, ":" and the event
                    // content; for example, the third event row gets the label, 3, ":" and its
                    // content.
                    dialog.setTitle(mContext.getString(R.string.plant_detail_tv_event) + mP + ":" + getItem(mP).getContent());
                    dialog.setCancelable(false);
                    dialog.setCancelGrayButton();
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.setMsg(getItem(mP).getSolutionText());
                    dialog.setMsgNumberColor(-65536);
                    // The confirm button only closes the dialog.
                    dialog.setPositiveButton(R.string.confirm, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                    break;
            }

        }
    }

    private class HeaderViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_plant_picture;
        private TextView tvCapacity;
        private TextView tvDate;
        private TextView tvAddress;
        private ImageView ivStatus;
        HeaderViewHolder(View itemView) {
            super(itemView);
            iv_plant_picture = itemView.findViewById(R.id.iv_plant_picture);
            tvCapacity = itemView.findViewById(R.id.tv_capacity);
            tvDate = itemView.findViewById(R.id.tv_date);
            tvAddress = itemView.findViewById(R.id.tv_address);
            ivStatus = itemView.findViewById(R.id.iv_status);
        }

        void bind() {
            if (plant == null) {
                return;
            }
            String dir = AppContext.filePath;
            // With no picture set, the load falls back to AppContext.filePath, while the image
            // screen below gets an empty string instead.
            String url = TextUtils.isEmpty(plant.getProjectpic()) ? dir : plant.getProjectpic();
            Glide.with(mContext)
                    .load(url)
                    .placeholder(R.drawable.ic_placeholder)
                    .error(R.drawable.ic_placeholder)
                    .into(iv_plant_picture);

            // A new listener is set on each bind and reads plant only when tapped, so a picture
            // changed by setIcData is passed on even before a rebind.
            iv_plant_picture.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PlantImageActivity.launch(mContext, plant.getPlantuid(), TextUtils.isEmpty(plant.getProjectpic()) ? "" : plant.getProjectpic());
                }
            });

            // Capacity is shown only if it parses as a number above 0; zero, negative, empty or
            // text that is not a number shows N/A.
            if (!TextUtils.isEmpty(plant.getSystemPower()) && Utils.isPositiveNumber(String.valueOf(plant.getSystemPower()))) {
                tvCapacity.setText(mContext.getString(R.string.plant_detail_tv_capacity_value, String.valueOf(plant.getSystemPower())));
            } else {
                tvCapacity.setText("N/A");
            }
            // Only the exact string "Y" counts as online; null or any other value shows the unable
            // icon.
            ivStatus.setImageResource("Y".equals(plant.getIsOnline()) ? R.drawable.ic_plant_enable : R.drawable.ic_plant_unable);
            // Keeps the text before the first space, so "A B" shows "A"; an empty or null value
            // shows nothing.
            tvDate.setText(TextUtils.isEmpty(plant.getCreateDateStr()) ? "" : plant.getCreateDateStr().split(" ")[0]);
            String country = plant.getCountry();
            String city = plant.getCity();
            // Country, city and street address are combined by Utils.getFormatAddress.
            tvAddress.setText(Utils.getFormatAddress(country, city, plant.getAddress()));
        }
    }
}
