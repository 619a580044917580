/*
 * Lists plants with power, energy and address text and moves a map to a plant when its row is
 * tapped. A tap parses the plant's latitude and longitude strings. When they are usable, the
 * IPlantMapView is moved and the SendObjectCallBack is told. In the Chinese environment a missing
 * coordinate is instead looked up from the city through GeocodingHelper on a background thread,
 * and the result is written back into the plant.
 */
package com.pelvenix.operation.ui.adapter;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvenix.operation.AppContext;
import com.pelvenix.operation.R;
import com.pelvenix.operation.helper.GeocodingHelper;
import com.pelvenix.operation.model.Plant_java;
import com.pelvenix.operation.ui.callback.SendObjectCallBack;
import com.pelvenix.operation.ui.view.IPlantMapView;
import com.pelvenix.operation.utils.Utils;
import com.google.android.gms.maps.model.LatLng;
import com.norverio.connection.widget.toast.ToastUtils;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PlantLocationListAdapter extends ListBaseAdapter<Plant_java> {
    /**
     * Holds the most recent geocoding subscription; each lookup replaces it.
     */
    private Subscription reverseLocationSubscription;
    /**
     * Set with setGetObjectCallBack; it must be set before a row with usable coordinates is
     * tapped, since onClick calls it without a null check.
     */
    SendObjectCallBack sendObjectCallBack;
    private IPlantMapView plantMapView;

    public void setGetObjectCallBack(SendObjectCallBack sendObjectCallBack) {
        this.sendObjectCallBack = sendObjectCallBack;

    }

    public PlantLocationListAdapter(RecyclerView recyclerView, IPlantMapView plantMapView) {
        super(recyclerView);
        this.plantMapView = plantMapView;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.view_map_location_item, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        Plant_java model = getItem(position);

        String powerNow = "";
        String todayEnergy = "";
        String totalEnergy = "";
        // Each value shows through its formatted string when above 0. Zero or a negative value
        // shows the plain label followed by "N/A", e.g. a current power of 0 becomes the power
        // label plus "N/A".
        if (model.getNowPower() > 0) {
            powerNow = AppContext.getInstance().getString(R.string.plant_tv_power_now, String.valueOf(model.getNowPower()));
        } else {
            powerNow = AppContext.getInstance().getString(R.string.power_now) + "N/A";
        }
        if (model.getTodayElectricity() > 0) {
            todayEnergy = AppContext.getInstance().getString(R.string.plant_tv_today_energy, String.valueOf(model.getTodayElectricity()));
        } else {
            todayEnergy = AppContext.getInstance().getString(R.string.today_energy) + "N/A";
        }

        if (model.getTotalElectricity() > 0) {
            totalEnergy = AppContext.getInstance().getString(R.string.plant_tv_total_energy, String.valueOf(model.getTotalElectricity()));
        } else {
            totalEnergy = AppContext.getInstance().getString(R.string.total_energy) + "N/A";
        }


        itemViewHolder.tv_name.setText(model.getPlantname());
        itemViewHolder.tv_running_power.setText(powerNow);
        itemViewHolder.tv_etoday.setText(todayEnergy);
        itemViewHolder.tv_etotal.setText(totalEnergy);
        itemViewHolder.tv_address.setText(mContext.getString(R.string.plant_tv_address, model.getAddress()));

    }

    class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        LinearLayout ll_item;

        TextView tv_name;
        TextView tv_running_power;
        TextView tv_etoday;
        TextView tv_etotal;
        TextView tv_address;

        public ItemViewHolder(View itemView) {
            super(itemView);

            ll_item = (LinearLayout) itemView.findViewById(R.id.ll_item);

            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_running_power = (TextView) itemView.findViewById(R.id.tv_running_power);
            tv_etoday = (TextView) itemView.findViewById(R.id.tv_today);
            tv_etotal = (TextView) itemView.findViewById(R.id.tv_total);
            tv_address = (TextView) itemView.findViewById(R.id.tv_address);


            ll_item.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ll_item:
                    Plant_java plant = getItem(getAdapterPosition());

                    // In the Chinese environment one zero coordinate is enough to trigger a city
                    // lookup. Elsewhere only both being zero counts as unknown, so a plant with a
                    // single zero coordinate still moves the map to that point.
                    if(Utils.isChineseEnv() && (Double.valueOf(plant.getLatitude()) == 0 || Double.valueOf(plant.getLongitude()) == 0)){
                        getLocationFromNetwork(plant);
                    }else if (Double.valueOf(plant.getLatitude()) == 0 && Double.valueOf(plant.getLongitude()) == 0) {
                        ToastUtils.showShort(R.string.unknow_address);
                    } else {
                        // Both receivers get the same parsed coordinates; the geocoding path moves
                        // only the map view and does not call the callback.
                        plantMapView.moveToPosition(Double.valueOf(plant.getLatitude()), Double.valueOf(plant.getLongitude()));
                        sendObjectCallBack.sendPropertyCallback(plant, Double.valueOf(plant.getLatitude()), Double.valueOf(plant.getLongitude()));
                    }

                    break;

            }
        }

        private void getLocationFromNetwork(Plant_java plant) {
            // The request runs on the io scheduler and its result is delivered on the main thread,
            // where the map view can be moved.
            reverseLocationSubscription = GeocodingHelper.getGooglePositionFromCity(plant.getCity())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<LatLng>() {
                        @Override
                        public void onCompleted() {
                            Log.d("", "==>>google :onCompleted");
                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.d("", "==>>google :onError :" + e);
                        }

                        @Override
                        public void onNext(LatLng latLng) {

                            // Storing the coordinates in the plant means a later tap on this row
                            // finds them and goes straight to the map, provided both are nonzero.
                            plant.setLatitude(latLng.latitude + "");
                            plant.setLongitude(latLng.longitude + "");
                            plantMapView.moveToPosition(latLng.latitude, latLng.longitude);
                        }
                    });
        }
    }
}
