/*
 * Binds InverterViewModel items into RecyclerView rows that show name, power or battery readings
 * and a status icon. A row tap opens a detail screen, and the operation button opens a drop-down
 * menu. The menu leads to three flows: a device-info request through DeviceInfoPresentImp whose
 * result opens EditPowerDialog, a cloud-link lookup handed to OnChooseListener, and a
 * password-checked delete handed to InverterListPresenter. The adapter is the view passed to
 * DeviceInfoPresentImp, so its callback methods toggle the host's shared ProgressBar and show
 * toasts. The inverter and powerDialog fields are shared between clicks and later async callbacks,
 * so they hold whichever row or dialog was used last.
 */
package com.pelvenix.operation.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.pelvenix.operation.AppContext;
import com.pelvenix.operation.R;
import com.pelvenix.operation.api.Impview.ImpInverterEdit;
import com.pelvenix.operation.api.Impview.ImpInverterInfo;
import com.pelvenix.operation.api.imp.DeviceInfoPresentImp;
import com.pelvenix.operation.api.response.CloudLinkDeviceResponse;
import com.pelvenix.operation.api.response.GetInvInfoResponse;
import com.pelvenix.operation.base.ApiConstants;
import com.pelvenix.operation.event.GetCloudMenuEvent;
import com.pelvenix.operation.manager.AuthManager;
import com.pelvenix.operation.model.Inverter;
import com.pelvenix.operation.model.Plant_java;
import com.pelvenix.operation.model.User;
import com.pelvenix.operation.sp.GlobalSharedPreference;
import com.pelvenix.operation.ui.activity.InverterDetailActivity;
import com.pelvenix.operation.ui.activity.PlantAcDetailActivity;
import com.pelvenix.operation.ui.activity.PlantGridDetailActivity;
import com.pelvenix.operation.ui.activity.PlantStoreDetailActivity;
import com.pelvenix.operation.ui.presenter.InverterListPresenter;
import com.pelvenix.operation.ui.viewmodel.InverterViewModel;
import com.pelvenix.operation.utils.Utils;
import com.pelvenix.operation.utils.ViewUtils;
import com.pelvenix.operation.widget.DeleteAlertDialog;
import com.pelvenix.operation.widget.EditPowerDialog;
import com.pelvenix.operation.widget.PlantOperationDialog;
import com.nanchen.compresshelper.StringUtil;
import com.norverio.connection.net.activity.NetMainActivity;
import com.norverio.connection.net.activity.NetMainMenuActivity;
import com.norverio.connection.widget.toast.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public class InverterListAdapter extends ListBaseAdapter<InverterViewModel> implements ImpInverterEdit, ImpInverterInfo {

    /**
     * Kept as a field so the address callbacks registered in getDeviceInfoSucess can reach the
     * most recently opened dialog; it stays null until the first non-null device info arrives.
     */
    EditPowerDialog powerDialog;
    /**
     * Receives lookup requests from the menu's remote entry; while unset, that entry only
     * dismisses the menu.
     */
    private OnChooseListener onChooseListener;
    /**
     * Owned by the host screen; shown and hidden by the callbacks below and also handed to each
     * EditPowerDialog.
     */
    private ProgressBar progressBar;
    /**
     * Overwritten on every row tap and every menu opening, then read later by onUpdatePower, so
     * the info request uses the inverter whose menu was opened last.
     */
    private Inverter inverter;
    /**
     * One plant for all rows; it supplies the plant uid, owner, type and share flag used by
     * clicks, binding and the remote launch.
     */
    private Plant_java plant;
    private InverterListPresenter inverterListPresenter;
    private DeviceInfoPresentImp deviceInfoPresentImp;
    public static final String GRIDCONNECTED = "0";
    public static final String ENERYSTORYAGE = "1";

    /**
     * Creates DeviceInfoPresentImp with this adapter as its view, so device-info and power-edit
     * results come back to the callback methods at the end of the class.
     */
    public InverterListAdapter(RecyclerView recyclerView, Plant_java mPlantJava, InverterListPresenter inverterListPresenter, Activity activity, ProgressBar progressBar) {
        super(recyclerView);
        this.inverterListPresenter = inverterListPresenter;
        this.plant = mPlantJava;
        this.progressBar = progressBar;
        deviceInfoPresentImp = new DeviceInfoPresentImp(activity, this);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_inverter_item, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders of any other type are left unbound.
        if (holder instanceof ItemViewHolder) {
            ((ItemViewHolder) holder).bind(position);
        }
    }

    /**
     * Inner class, so it reads the adapter's plant, presenter, progress bar and listener directly;
     * both clickable views share the onClick below, which switches on view id.
     */
    private class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tv_name, tv_running_power, tv_etoday, tv_etotal, tv_device_alias;
        ImageView iv_picture, iv_status, iv_invest_operation;
        FrameLayout ll_item;
        RelativeLayout rl_operation;
        TextView tv_warranty_date;
        LinearLayout ll_item_info;
        RelativeLayout rl_picture;

        View view_deivde;

        ItemViewHolder(View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_running_power = (TextView) itemView.findViewById(R.id.tv_running_power);
            tv_device_alias = (TextView) itemView.findViewById(R.id.tv_device_alias);
            tv_etoday = (TextView) itemView.findViewById(R.id.tv_etoday);
            tv_etotal = (TextView) itemView.findViewById(R.id.tv_etotal);
            iv_status = (ImageView) itemView.findViewById(R.id.iv_status);
            iv_picture = (ImageView) itemView.findViewById(R.id.iv_picture);
            iv_invest_operation = (ImageView) itemView.findViewById(R.id.iv_invest_operation);
            ll_item = (FrameLayout) itemView.findViewById(R.id.ll_item);
            rl_operation = (RelativeLayout) itemView.findViewById(R.id.rl_operation);
            tv_warranty_date = (TextView) itemView.findViewById(R.id.tv_warranty_date);
            ll_item_info = (LinearLayout) itemView.findViewById(R.id.ll_item_info);
            rl_picture = (RelativeLayout) itemView.findViewById(R.id.rl_picture);
            view_deivde = itemView.findViewById(R.id.view_deivde);
            // For a user named demo (case ignored) the button is hidden once, at creation; bind()
            // can make it visible again for rows whose status lacks "4" on a plant that is not
            // shared.
            if (AuthManager.getInstance().getUser() != null && AuthManager.getInstance().getUser().getName().equalsIgnoreCase("demo")) {
                rl_operation.setVisibility(View.GONE);
            }
            ll_item.setOnClickListener(this);
            rl_operation.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ll_item:
                    // Row taps do nothing while the plant has no type.
                    if (TextUtils.isEmpty(plant.getType())) {
                        return;
                    }
                    // getAdapterPosition gives the row's position at click time. Plant uid and
                    // owner are copied onto the inverter before the detail screen receives it.
                    inverter = getItem(getAdapterPosition()).getInverter();
                    inverter.setPlantID(plant.getPlantuid());
                    inverter.setOwner(plant.getOwner());
                    // This is an exact match, while the operation check below uses contains:
                    // status "4" stops both, but "14" stops only the operation menu.
                    if ("4".equals(inverter.getDeviceStatus())) {
                        return;
                    }
                    // Only types "0", "1" and "2" open the detail screen, and any other value does
                    // nothing. A null type makes the String switch throw NullPointerException.
                    switch (inverter.getType()) {

                        case "2":
                        case "1":
                        case "0":
                            InverterDetailActivity.launch(mContext, inverter);
                            break;
                    }
                    break;

                case R.id.rl_operation:
                    // In demo mode every operation is blocked with a toast before any dialog is
                    // built.
                    if (Utils.isDemo()) {
                        ToastUtils.showShort(R.string.do_not_edit);
                        return;
                    }
                    // Any status containing "4" skips the menu and goes straight to delete
                    // confirmation.
                    if (getItem(getAdapterPosition()).getDeviceStatus().contains("4")) {
                        deleteItem();
                    } else {
                        inverter = getItem(getAdapterPosition()).getInverter();
                        // Only type "1" maps to 1; types "0" and "2" both map to 0.
                        int inverterType = inverter.getType().equals("1") ? 1 : 0;


                        final PlantOperationDialog plantOperationDialog = new PlantOperationDialog(mContext, true, 1, inverterType);
                        // Restores the plain icon when the menu closes, undoing the highlighted
                        // icon set just before showing it.
                        plantOperationDialog.setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                iv_invest_operation.setImageResource(R.drawable.power_edit);
                            }
                        });
                        plantOperationDialog.setPlantOperationClickListener(new PlantOperationDialog.PlantOperationClickListener() {

                            @Override
                            public void onUpdate() {

                            }

                            @Override
                            public void onUpdatePower() {
                                // The result arrives asynchronously in getDeviceInfoSucess or
                                // getDeviceInfoFailed, which hide the progress bar again.
                                progressBar.setVisibility(View.VISIBLE);
                                deviceInfoPresentImp.getDeviceInfo(AuthManager.getInstance().getUser().getUserUid(), plant.getPlantuid(), inverter.getDeviceSN());
                                plantOperationDialog.dismiss();
                            }

                            @Override
                            public void onShare() {

                            }

                            @Override
                            public void remote() {
                                // The menu is dismissed first, so a missing user, uid, token or
                                // serial number ends the flow without any message.
                                plantOperationDialog.dismiss();
                                if (AuthManager.getInstance().getUser() == null) {
                                    return;
                                }
                                String userUid = AuthManager.getInstance().getUser().getUserUid();
                                String token = AuthManager.getInstance().getUser().getToken();
                                if (TextUtils.isEmpty(userUid)) {
                                    return;
                                }
                                if (TextUtils.isEmpty(token)) {
                                    return;
                                }
                                // The serial is read again from the row at the current position
                                // instead of from the shared inverter field.
                                String deviceSN = getItem(getAdapterPosition()).getInverter().getDeviceSN();
                                if (!TextUtils.isEmpty(deviceSN)) {
                                    if (onChooseListener != null) {
                                        // The listener owns the actual lookup and what happens
                                        // with its result.
                                        onChooseListener.getCloudLinkDevice(userUid, token, deviceSN, plant.getPlantuid());
                                    }
                                }
                            }

                            @Override
                            public void onDelete() {
                                plantOperationDialog.dismiss();
                                deleteItem();
                            }


                        });

                        // The drop-down is shifted left of the icon by 60 dp in a Chinese
                        // environment and by 90 dp otherwise. In the second case getPxFromDp(-90)
                        // gives the x offset in pixels.
                        float offset = Utils.isChineseEnv() ? 60f : 90f;
                        iv_invest_operation.setImageResource(R.drawable.power_edit_click);
                        plantOperationDialog.showAsDropDown(iv_invest_operation, ViewUtils.getPxFromDp(-offset), 0);
                    }
                    break;
            }
        }

        /**
         * Builds a password-confirm dialog. Auto-dismiss is off, so an empty or wrong password
         * leaves it open for another try, and each button dismisses it explicitly.
         */
        private void deleteItem() {
            DeleteAlertDialog deleteAlertDialog = new DeleteAlertDialog(mContext).builder();
            deleteAlertDialog.setTitle(R.string.inverter_message_delete)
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
                            // Posted 100 ms later and run on every confirm tap, whether or not the
                            // password check that follows passes.
                            AppContext.getInstance().getHandler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    ViewUtils.hiddenKeyBoard(mContext);
                                }
                            }, 100);
                            String password = deleteAlertDialog.getMsg();
                            if (TextUtils.isEmpty(password)) {
                                ToastUtils.showShort(R.string.register_message_enter_password);
                                return;
                            }
                            // The typed text must equal the stored password exactly. Only then is
                            // the row at the current position sent to the presenter for deletion
                            // and the dialog closed.
                            GlobalSharedPreference globalSharedPreference = new GlobalSharedPreference();

                            if (!password.equals(globalSharedPreference.getPassword())) {
                                ToastUtils.showShort(R.string.password_error);
                                return;
                            }

                            inverterListPresenter.deleteInverter(getItem(getAdapterPosition()));
                            deleteAlertDialog.dismiss();
                        }
                    })
                    .show();
        }

        /**
         * Fills texts by type, then the status icon, then chooses between delete-only and normal
         * styling. Holders are recycled, so the normal branch restores every visibility and
         * background the "4" branch changes.
         */
        public void bind(int position) {
            InverterViewModel inverterViewModel = getItem(position);
            tv_name.setText(inverterViewModel.getName());
            // Type "2" rows show current state and battery direction with an N/A fallback, and
            // only labels for working mode and grid code. tv_warranty_date is not cleared here, so
            // it keeps whatever a previously bound row set.
            if ("2".equals(inverterViewModel.getInverter().getType())) {
                tv_device_alias.setText(!StringUtil.isEmpty(inverterViewModel.getDeviceStatusHot()) ? mContext.getString(R.string.current_state) + ": " + inverterViewModel.getDeviceStatusHot() : mContext.getString(R.string.current_state) + ": N/A");
                tv_running_power.setText(!StringUtil.isEmpty(inverterViewModel.getBatteryDirection()) ? mContext.getString(R.string.battery_state) + ": " + inverterViewModel.getBatteryDirection() : mContext.getString(R.string.battery_state) + ": N/A");
                tv_etoday.setText(String.format("%s:", mContext.getString(R.string.working_mode)));
                tv_etotal.setText(String.format("%s:", mContext.getString(R.string.grid_code)));
            } else {
                tv_device_alias.setText(String.format("%s:%s", mContext.getString(R.string.inverter_tv_alias), inverterViewModel.getInverter().getDeviceName()));
                // Values of zero or below show the label followed by N/A. For example, running
                // power 0 gives the power_now text plus "N/A", while 3.5 is formatted through
                // plant_tv_power_now.
                tv_running_power.setText(inverterViewModel.getRunningPower() > 0 ? mContext.getString(R.string.plant_tv_power_now, String.valueOf(inverterViewModel.getRunningPower())) : mContext.getString(R.string.power_now) + "N/A");
                tv_etoday.setText(inverterViewModel.geteToday() > 0 ? mContext.getString(R.string.plant_tv_today_energy, String.valueOf(inverterViewModel.geteToday())) : mContext.getString(R.string.today_energy) + "N/A");
                tv_etotal.setText(inverterViewModel.geteTotal() > 0 ? mContext.getString(R.string.plant_tv_total_energy, String.valueOf(inverterViewModel.geteTotal())) : mContext.getString(R.string.total_energy) + "N/A");
                tv_warranty_date.setText("");
            }

            // Status is matched by substring in the order 1, 2, 3, 4, and the first hit wins. For
            // example, "24" has no "1" but contains "2", so it gets the online icon, yet it still
            // gets the delete-only styling below because it contains "4".
            if (inverterViewModel.getDeviceStatus().contains("1")) {
                iv_status.setImageResource(R.drawable.inveter_alarm);
            } else if (inverterViewModel.getDeviceStatus().contains("2")) {
                iv_status.setImageResource(R.drawable.inveter_online);
            } else if (inverterViewModel.getDeviceStatus().contains("3")) {
                iv_status.setImageResource(R.drawable.inveter_alarm);
            } else if (inverterViewModel.getDeviceStatus().contains("4")) {
                iv_status.setImageResource(R.drawable.inverter_his_icon_sn_list);
            } else {
                iv_status.setImageResource(R.drawable.inveter_offline);
            }

            // 状态4：只可删除
            if (inverterViewModel.getDeviceStatus().contains("4")) {
                // For a plant that is not shared, rl_operation's visibility is left as the
                // recycled holder had it. The operation icon becomes a delete icon, and the power
                // line is overwritten with total generation in kWh.
                iv_picture.setImageResource(R.drawable.inveter_gray);
                if (plant.getIsShare()) {//分享用户
                    rl_operation.setVisibility(View.INVISIBLE);
                }
                iv_invest_operation.setImageResource(R.drawable.ic_item_delete);
                ll_item_info.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_edittext_accent_round_gray_soild));
                tv_running_power.setText(String.format("%s:%s%s", mContext.getString(R.string.plant_grid_gengration_total), inverterViewModel.geteTotal(), mContext.getString(R.string.kwh)));
                tv_etoday.setVisibility(View.INVISIBLE);
                tv_etotal.setVisibility(View.INVISIBLE);
                tv_warranty_date.setVisibility(View.INVISIBLE);
                tv_device_alias.setVisibility(View.INVISIBLE);
                rl_picture.setBackground(null);
                view_deivde.setBackgroundColor(ContextCompat.getColor(mContext, R.color.plant_operate_line));
            } else {
                // Share users never see the operation button. Everyone else gets it back here
                // after a recycled "4" row hid it.
                if (plant.getIsShare())//分享用户
                    rl_operation.setVisibility(View.INVISIBLE);
                else
                    rl_operation.setVisibility(View.VISIBLE);

                tv_etoday.setVisibility(View.VISIBLE);
                tv_etotal.setVisibility(View.VISIBLE);
                tv_warranty_date.setVisibility(View.VISIBLE);
                tv_device_alias.setVisibility(View.VISIBLE);
                ll_item_info.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_edit_text_accent_round));
                rl_picture.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_inverter_item));
                view_deivde.setBackgroundColor(ContextCompat.getColor(mContext, R.color.gray_inverter_item_line));
                // An empty picture uses the local drawable from getInverterPic. Otherwise Glide
                // loads the picture with inveter_light as the placeholder while it loads.
                if (TextUtils.isEmpty(inverterViewModel.getPicture()))
                    iv_picture.setImageResource(inverterViewModel.getInverterPic());
                else {
                    Glide.with(mContext).load(TextUtils.isEmpty(inverterViewModel.getPicture()) ? R.drawable.inveter_light : inverterViewModel.getPicture()).placeholder(R.drawable.inveter_light).into(iv_picture);
                }
            }
        }
    }

    @Override
    public void showGetFinish() {
        // Ends the loading state started by showGetStarted.
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showGetStarted() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void showGetError(Throwable e) {

    }

    @Override
    public void getCloudLinkDevice(CloudLinkDeviceResponse response) {
        // Error code "0" means success. The linked devices are then posted on the default EventBus
        // as GetCloudMenuEvent for any subscriber, and any other code shows the server's error
        // message.
        if (response.getError_code().equals("0")) {
            EventBus.getDefault().post(new GetCloudMenuEvent(response.getLinkDevices()));
        } else {
            ToastUtils.showShort(response.getError_msg());
        }
    }

    @Override
    public void getCloudLinkDeviceField(Throwable e) {

    }

    /**
     * Does nothing when no user is logged in. When isNewAPI is 0, NetMainActivity opens with the
     * device type and deviceSize; any other value opens NetMainMenuActivity without them. Both get
     * the base URL, the fixed string, the user uid and token, and the plant uid.
     */
    public void gotoRemote(com.norverio.connection.net.response.CloudLinkDeviceResponse.CloudLinkDevice cloudLinkDevice, int deviceSize) {
        User user = AuthManager.getInstance().getUser();
        if (user != null) {
            if (cloudLinkDevice.getIsNewAPI() == 0) {
                NetMainActivity.launch(mContext, ApiConstants.getBaseUrl(), "oem4SSG_B", cloudLinkDevice.getDeviceSn(), cloudLinkDevice.getType(), user.getUserUid(), user.getToken(), plant.getPlantuid(), deviceSize);
            } else {
                NetMainMenuActivity.launch(mContext, ApiConstants.getBaseUrl(), "oem4SSG_B", cloudLinkDevice.getDeviceSn(), user.getUserUid(), user.getToken(), plant.getPlantuid());
            }
        }
    }

    /**
     * Implemented by the host so the remote menu entry can start a cloud-link lookup with the
     * user's credentials, the device serial and the plant uid.
     */
    public interface OnChooseListener {
        void getCloudLinkDevice(String userUid, String token, String deviceSn, String plantuid);
    }

    public void setOnChooseListener(OnChooseListener onChooseListener) {
        this.onChooseListener = onChooseListener;
    }

    @Override
    public void getDeviceInfoStart() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void getDeviceInfoSucess(GetInvInfoResponse.InverterInfo inverterInfo) {
        // The progress bar is hidden first, so a null inverterInfo ends with no dialog and no
        // message.
        progressBar.setVisibility(View.GONE);
        final String plantid = plant.getPlantuid();
        if (inverterInfo != null) {
            // The dialog shares the progress bar and this presenter, whose view is this adapter,
            // so power edits it submits through the presenter report back to getEditPowerSucess
            // and EditPowerFailed.
            powerDialog = new EditPowerDialog(mContext, progressBar, deviceInfoPresentImp);
            powerDialog.setCanceledOnTouchOutside(false);
            powerDialog.show();
            powerDialog.setData(inverterInfo, plantid);

            powerDialog.setStreet(inverterInfo.getStreet());

            powerDialog.setAdress(inverterInfo.getAddress(), inverterInfo.getStreet(), inverterInfo.getLatitude(), inverterInfo.getLongitude());

            // Registers an address callback on the host activity, chosen by its concrete type, so
            // the host can send an address picked elsewhere into the open dialog. Each callback
            // ignores input unless address, latitude and longitude are all non-empty, and a host
            // of any other type gets no callback.
            if (mContext instanceof PlantStoreDetailActivity) {
                ((PlantStoreDetailActivity) mContext).setEditInverterAdress(new PlantStoreDetailActivity.SetEditInverterAdress() {
                    @Override
                    public void setEditInverterAdressCallback(String formaddress, String street, String latitude, String longitude) {
                        if (powerDialog != null && !TextUtils.isEmpty(formaddress) && !TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude))
                            powerDialog.setAdress(formaddress, formaddress, latitude, longitude);
                    }
                });
            } else if (mContext instanceof PlantGridDetailActivity) {
                ((PlantGridDetailActivity) mContext).setEditInverterAdress(new PlantGridDetailActivity.SetEditInverterAdress() {
                    @Override
                    public void setEditInverterAdressCallback(String formaddress, String street, String latitude, String longitude) {
                        if (powerDialog != null && !TextUtils.isEmpty(formaddress) && !TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude))
                            powerDialog.setAdress(formaddress, street, latitude, longitude);
                    }
                });
            } else if (mContext instanceof PlantAcDetailActivity) {
                ((PlantAcDetailActivity) mContext).setEditInverterAdress(new PlantAcDetailActivity.SetEditInverterAdress() {
                    @Override
                    public void setEditInverterAdressCallback(String formaddress, String street, String latitude, String longitude) {
                        if (powerDialog != null && !TextUtils.isEmpty(formaddress) && !TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude))
                            powerDialog.setAdress(formaddress, street, latitude, longitude);
                    }
                });
            }
        }
    }

    @Override
    public void getDeviceInfoFailed(Throwable throwable) {
        // Hides the progress bar and shows a toast; the throwable is not read.
        progressBar.setVisibility(View.GONE);
        ToastUtils.showShort(R.string.inverter_message_get_inverterinfo);
    }

    @Override
    public void getEditPowerSucess(boolean isSuccess) {
        progressBar.setVisibility(View.GONE);
        // Shows the success toast whatever isSuccess holds.
        ToastUtils.showShort(R.string.inverter_message_edit_success);
    }

    @Override
    public void EditPowerFailed(Throwable throwable) {
        // Like getDeviceInfoFailed, it hides the progress bar, shows a fixed toast and does not
        // read the throwable.
        progressBar.setVisibility(View.GONE);
        ToastUtils.showShort(R.string.inverter_message_edit_failed);
    }


}
