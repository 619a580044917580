/*
 * Binds Plant_java records into rows showing a type icon, name, current power, today and total
 * energy, efficiency, capacity and a running-state icon, and routes taps. A row tap opens a detail
 * screen chosen by plant type. When PlantList4bActivity.searchMode is not 0, it instead closes
 * that activity and hands the plant to the callback from setCallback. A tap on the operation icon
 * opens a PlantOperation2Dialog whose actions go to the presenter, the favourite API object or the
 * monitoring listener. Whether the icon and click handling exist is fixed when each holder is
 * built.
 */
package com.pelvenix.operation.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvenix.operation.AppContext;
import com.pelvenix.operation.R;
import com.pelvenix.operation.api.imp.GetFavoritaPlantImp;
import com.pelvenix.operation.manager.AuthManager;
import com.pelvenix.operation.model.Plant_java;
import com.pelvenix.operation.sp.GlobalSharedPreference;
import com.pelvenix.operation.ui.activity.PlantAcDetailActivity;
import com.pelvenix.operation.ui.activity.PlantGridDetailActivity;
import com.pelvenix.operation.ui.activity.PlantList4bActivity;
import com.pelvenix.operation.ui.activity.PlantStoreDetailActivity;
import com.pelvenix.operation.ui.presenter.PlantOperationPresenter;
import com.pelvenix.operation.utils.Utils;
import com.pelvenix.operation.utils.ViewUtils;
import com.pelvenix.operation.widget.DeleteAlertDialog;
import com.pelvenix.operation.widget.PlantOperation2Dialog;
import com.norverio.connection.widget.toast.ToastUtils;

import java.math.BigDecimal;
import java.util.HashMap;

public class PlantList4bAdapter extends ListBaseAdapter<Plant_java> {
    /**
     * need pass Presenter in Constructor
     * 在构造函数中需要传入Presenter
     */
    private PlantOperationPresenter plantOperationPresenter;
    /**
     * 是否在共享电站的里面 true: 共享电站    false: 自己的电站
     */
    private boolean isShare;
    /**
     * Receives the favourite toggle from onCollect; only the constructor assigns it.
     */
    private GetFavoritaPlantImp favoritaPlantImp;
    /**
     * Set through setCallback and invoked only in search mode, when a row is picked instead of
     * opened.
     */
    ToBeCreatedAdapter_toC.PlantNameCallback plantNameCallback1;
    public HashMap<String ,ImageView> hashMap =new HashMap<>();

    /**
     * A null presenter makes every holder hide the operation icon and register no click listeners,
     * so rows then ignore taps.
     */
    public PlantList4bAdapter(RecyclerView recyclerView, PlantOperationPresenter plantOperationPresenter,
                              GetFavoritaPlantImp favoritaPlantImp) {
        super(recyclerView);
        this.plantOperationPresenter = plantOperationPresenter;
        this.favoritaPlantImp = favoritaPlantImp;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.view_plant_new_item4b, parent, false);
        return new ItemViewHolder(view);
    }

    public void setCallback(ToBeCreatedAdapter_toC.PlantNameCallback plantNameCallback){
        this.plantNameCallback1 = plantNameCallback;
    }
    /**
     * Fills a recycled holder from the plant at position. Every view is set on each bind except
     * the type icon and the status icon, which keep their previous image when the type is empty or
     * the running state is not 1, 2 or 3.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        Plant_java model = getItem(position);
        String powerNow = "";
        String todayEnergy = "";
        String totalEnergy = "";
        String plantEfficiency = "0%";
        double plantEfficiencyD = 0.00;
        String city = model.getCity();
        String province=model.getProvince();
        String country=model.getCountry();
        String foreignRemark = model.getForeignRemark();

        String efficiency = model.getEfficiency();
        String systemPower=model.getSystemPower();
        // Efficiency arrives as a fraction string and is shown as a percentage cut, not rounded,
        // to two decimals; for "0.5", 100 * 0.5 = 50.0, setScale keeps 50.0, and the row later
        // prints "50.0%".
        try {
            plantEfficiencyD = 100 * Double.valueOf(efficiency);
            BigDecimal bd = new BigDecimal(plantEfficiencyD);
            plantEfficiencyD = bd.setScale(2, BigDecimal.ROUND_DOWN).doubleValue();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The numeric getters are shown as plain String.valueOf output with no unit or formatting.
        powerNow = String.valueOf(model.getNowPower());
        todayEnergy = String.valueOf(model.getTodayElectricity());
        totalEnergy = String.valueOf(model.getTotalElectricity());

        if(!TextUtils.isEmpty(model.getCreateDateStr())&&!TextUtils.isEmpty(model.getCreateDateStr())){
            String[] split = model.getCreateDateStr().split(" ");
            String thisDate=split[0];}
        // Types 1, 2 and 3 get their own icons; any other non-empty type, including "0", gets the
        // grid icon.
        if(!TextUtils.isEmpty(model.getType())){
            if(model.getType().equals("2")){
                itemViewHolder.img_plant_icon.setImageResource(R.drawable.power_mixing_icon_green);
            }else if (model.getType().equals("1")){
                itemViewHolder.img_plant_icon.setImageResource(R.drawable.power_energy_storage_icon_blue);
            }else if("3".equals(model.getType())){
                itemViewHolder.img_plant_icon.setImageResource(R.drawable.power_coupling_inverter_icon2);
            }else {
                itemViewHolder.img_plant_icon.setImageResource(R.drawable.power_grid_icon_red);
            }
        }

        itemViewHolder.tv_name.setText(model.getPlantname());
        itemViewHolder.tv_running_power.setText(powerNow);
        itemViewHolder.tv_etoday.setText(todayEnergy);
        itemViewHolder.tv_etotal.setText(totalEnergy);
        // Zero prints without a percent sign, while any other value gets one, e.g. 12.34 becomes
        // "12.34%".
        if (plantEfficiencyD == 0) {
            itemViewHolder.tv_plant_efficiency.setText("0");
        } else {
            plantEfficiency = String.format("%s%%", plantEfficiencyD);
            itemViewHolder.tv_plant_efficiency.setText(plantEfficiency);
        }
        itemViewHolder.tv_capacity.setText(systemPower);

        // Only states 1, 2 and 3 change the status icon; other values leave the image the holder
        // had before.
        String runningState = model.getRunningState();

        switch (runningState) {
            case "1":
                //在线!
                itemViewHolder.iv_status.setImageResource(R.drawable.power_online);
                break;
            case "2":
                itemViewHolder.iv_status.setImageResource(R.drawable.news_alarm_icon);
                //告警
                break;
            case "3":
                //离线
                itemViewHolder.iv_status.setImageResource(R.drawable.power_offline);
                break;
        }


    }


    /**
     * Affects holders created after the call, because icon visibility is decided in the holder
     * constructor. It also affects every later tap, because onClick copies the flag into the
     * plant.
     */
    public void isShare(boolean isShare) {
        this.isShare = isShare;
    }
    /**
     * Scratch value for onCollect holding the new favourite state; it is shared by all rows and
     * overwritten on each toggle.
     */
    private String collect = "";

    /**
     * Holds one row's views and handles taps on the row and on the operation icon, reading the
     * adapter's presenter, share flag and listeners.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView img_plant_icon;

        TextView tv_name;
        TextView tv_running_power;
        TextView tv_etoday;
        TextView tv_etotal;

        ImageView iv_status;
        ImageView iv_operation;
        TextView tv_plant_efficiency;
        TextView tv_capacity;


        public ItemViewHolder(View itemView) {
            super(itemView);
            img_plant_icon=(ImageView)itemView.findViewById(R.id.img_plant_icon);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_running_power = (TextView) itemView.findViewById(R.id.tv_running_power);
            tv_etoday = (TextView) itemView.findViewById(R.id.tv_etoday);
            tv_etotal = (TextView) itemView.findViewById(R.id.tv_etotal);
            iv_status = (ImageView) itemView.findViewById(R.id.iv_status);
            iv_operation = (ImageView) itemView.findViewById(R.id.iv_operation);
            tv_plant_efficiency = (TextView) itemView.findViewById(R.id.tv_plant_efficiency);
            tv_capacity = (TextView) itemView.findViewById(R.id.tv_capacity);
            // These hide rules run once, in the constructor. Search mode 1, no presenter, demo
            // mode or a shared list each hides the icon, and nothing here shows it again.
            if (PlantList4bActivity.searchMode == 1) {
                iv_operation.setVisibility(View.INVISIBLE);

            }

            if (plantOperationPresenter == null) {
                iv_operation.setVisibility(View.INVISIBLE);
            } else {
                if (Utils.isDemo()) {
                    iv_operation.setVisibility(View.INVISIBLE);
                }
            }
            if (isShare) {
                iv_operation.setVisibility(View.INVISIBLE);

            }

            // Listeners are attached only with a presenter, so without one neither the row nor the
            // icon responds.
            if (plantOperationPresenter != null) {
                iv_operation.setOnClickListener(this);
                itemView.setOnClickListener(this);
            }
        }

        @Override
        public void onClick(View v) {
            // Drops taps that Utils.isFastClick reports as too soon after the previous one, so a
            // double tap cannot open two screens or dialogs.
            if (Utils.isFastClick()) return;

            // The plant is read at tap time by adapter position and marked with the list's share
            // flag before it goes to any screen, callback or dialog.
            Plant_java plant = getItem(getAdapterPosition());
            plant.setIsShare(isShare);
            switch (v.getId()) {
                // Row tap: search mode 0 means browse, and any other value means the list was
                // opened to pick a plant.
                case R.id.ll_item:
                    if (PlantList4bActivity.searchMode == 0) {
                        String type = plant.getType();
                        int types = 0;
                        // Maps the type string to an int; unknown types become -1, and a tap on
                        // such a row does nothing. A null type counts as unknown.
                        switch (type == null ? "" : type) {
                            case "0":
                                types = 0;
                                break;
                            case "1":
                                types = 1;
                                break;
                            case "2":
                                types = 2;
                                break;
                            case "3":
                                types = 3;
                                break;
                            default:
                                types = -1;
                                break;
                        }

                        // Types 1 and 2 both open the storage detail screen; type 0 opens the grid
                        // screen and type 3 the AC screen.
                        switch (types) {
                            case 0:
                                /*此为市电*/
                                PlantGridDetailActivity.launch(mContext, plant);
                                break;
                            case 1:
                                /*此为储能*/
                                PlantStoreDetailActivity.launch(mContext, plant);
                                break;
                            case 2:
                                /*此为混合*/
                                PlantStoreDetailActivity.launch(mContext, plant);
                                break;
                            case 3:
                                /*此为Ac*/
                                PlantAcDetailActivity.launch(mContext, plant);
                                break;
                        }
                    } else {
                        // In pick mode the list activity is closed and the static mode reset to 0
                        // before the plant is handed back, so the next list opened browses again.
                        // If the context is another activity, only the callback runs.
                        if (mContext instanceof PlantList4bActivity) {
                            ((PlantList4bActivity) mContext).finish();
                            PlantList4bActivity.searchMode = 0;
                        }
                        if (plantNameCallback1 != null) {
                            plantNameCallback1.getPlantnameCall(plant);
                        }
                    }
                    break;
                case R.id.iv_operation:
                    // A missing favourite flag counts as "0"; only "1" marks the plant as
                    // collected in the dialog.
                    String favorite = getItem(getAdapterPosition()).getFavorite();
                    if (favorite == null) {
                        favorite = "0";
                    }
                    boolean isCollect = favorite.equals("1");
                    PlantOperation2Dialog plantOperationDialog = new PlantOperation2Dialog(mContext, isCollect,plant.getType());
                    plantOperationDialog.setPlant(plant);

                    // The icon takes its pressed image when the dialog opens and returns to the
                    // normal image on any dismissal, whichever action caused it.
                    plantOperationDialog.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            iv_operation.setImageResource(R.drawable.power_edit);
                        }
                    });
                    // Each action except delete reads the plant again by adapter position when it
                    // runs, so it acts on whatever row is at that position at that moment.
                    plantOperationDialog.setPlantCollectClickListener(new PlantOperation2Dialog.PlantCollectClickListener() {
                        @Override
                        public void onLoadMonitoring() {
                            plantOperationDialog.dismiss();
                            if (onLoadMonitoringListener != null) {
                                onLoadMonitoringListener.gotoLoadMonitoring(getItem(getAdapterPosition()));
                            }
                        }

                        @Override
                        public void onCreateOpOrder() {
                            // Outside the Chinese environment this action only shows a toast and
                            // returns, leaving the dialog open.
                            if (!Utils.isChineseEnv()) {
                                ToastUtils.showShort(R.string.to_be_later_open);
                                return;
                            }
                            Plant_java plant = getItem(getAdapterPosition());

                            plantOperationDialog.dismiss();
                        }

                        @Override
                        public void onDelete() {
                            // Delete uses the plant captured when the icon was tapped. The confirm
                            // dialog does not close itself, so a wrong or empty password keeps it
                            // open for another try.
                            plantOperationDialog.dismiss();
                            DeleteAlertDialog deleteAlertDialog = new DeleteAlertDialog(mContext).builder();
                            deleteAlertDialog.setTitle(R.string.delete_confirm)
                                    .setAutoDissmiss(false)
                                    .setCanceledOnTouchOutside(false)
                                    .setNegativeButton(R.string.cancel, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            deleteAlertDialog.dismiss();
                                        }
                                    })
                                    .setPositiveButton(R.string.confirm, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                            // Hides the soft keyboard 100 ms later through the
                                            // application handler, whatever the password check
                                            // below decides.
                                            AppContext.getInstance().getHandler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    ViewUtils.hiddenKeyBoard(mContext);
                                                }
                                            }, 100);

                                            String msg = deleteAlertDialog.getMsg();

                                            if (TextUtils.isEmpty(msg)) {
                                                ToastUtils.showShort(R.string.register_message_enter_password);
                                                return;
                                            }
                                            // The typed text must equal the password kept in
                                            // GlobalSharedPreference before deletePlant is called
                                            // and the dialog closes.
                                            if (!msg.equals(new GlobalSharedPreference().getPassword())) {
                                                ToastUtils.showShort(R.string.password_error);
                                                return;
                                            }

                                            plantOperationPresenter.deletePlant(plant);
                                            deleteAlertDialog.dismiss();
                                        }
                                    }).show();
                        }

                        @Override
                        public void onCollect() {
                            // Toggles the favourite: null or "0" becomes "1", and any other value,
                            // such as "1", becomes "0". The new value and the user's id, passed
                            // twice, go to setFavoritePlant2.
                            Plant_java plant = getItem(getAdapterPosition());

                            String isfavorit = plant.getFavorite();
                            if (isfavorit == null) {
                                collect = "0";
                            } else {
                                collect = plant.getFavorite();
                            }
                            collect = collect.equals("0") ? "1" : "0";
                            String userId = AuthManager.getInstance().getUser().getUserUid();
                            favoritaPlantImp.setFavoritePlant2(userId, plant, userId, collect);

                            plantOperationDialog.dismiss();
                        }

                        @Override
                        public void onUpdate() {
                            // Asks the presenter to update the plant now at this position, then
                            // closes the dialog.
                            plantOperationPresenter.update(getItem(getAdapterPosition()));
                            plantOperationDialog.dismiss();
                        }


                    });
                    // Shows the dialog under the icon, shifted 90 dp to the left.
                    plantOperationDialog.showAsDropDown(v, ViewUtils.getPxFromDp(-90), 0);
                    iv_operation.setImageResource(R.drawable.power_edit_click);
                    break;
            }
        }
    }//ItemViewHolder

    /**
     * Set through setOnLoadMonitoringListener; while it is null, the monitoring action only closes
     * the dialog.
     */
    private OnLoadMonitoringListener onLoadMonitoringListener;

    public void setOnLoadMonitoringListener(OnLoadMonitoringListener onLoadMonitoringListener) {
        this.onLoadMonitoringListener = onLoadMonitoringListener;
    }

    /**
     * Receives the plant chosen through the operation dialog's monitoring action.
     */
    public interface OnLoadMonitoringListener {
        void gotoLoadMonitoring(Plant_java plant);

    }
}
