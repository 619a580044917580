/*
 * Shows a plant's inverters as a paged list and drives adding a device and opening remote control
 * for one. The plant comes from the host activity's intent or from saved state. Page 1 loads on
 * start, pull-to-refresh and AddInverterEvent reset to page 1, and the scroll listener fetches
 * later pages; the result callbacks set or append rows and post a GetInvertListEvent. Adding goes
 * through AddInverterDialog: its confirm button validates the input and asks the presenter to
 * check the SN, and getDeviceOrPlantTypeInfo then sends the bind. Remote control runs from an
 * adapter choice through the cloud link lookup, an optional disclaimer and, for shared plants, a
 * permission check.
 */
package com.pelvenix.operation.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.pelvenix.operation.R;
import com.pelvenix.operation.api.bean.CheckInverterDeviceSnBean;
import com.pelvenix.operation.base.BaseFragment;
import com.pelvenix.operation.event.AddInverterEvent;
import com.pelvenix.operation.event.GetInvertListEvent;
import com.pelvenix.operation.helper.EndlessRecyclerOnScrollListener;
import com.pelvenix.operation.manager.AuthManager;
import com.pelvenix.operation.model.Inverter;
import com.pelvenix.operation.model.Plant_java;
import com.pelvenix.operation.ui.activity.PlantAcDetailActivity;
import com.pelvenix.operation.ui.activity.PlantGridDetailActivity;
import com.pelvenix.operation.ui.activity.PlantStoreDetailActivity;
import com.pelvenix.operation.ui.adapter.InverterListAdapter;
import com.pelvenix.operation.ui.presenter.InverterListPresenter;
import com.pelvenix.operation.ui.view.IInverterListView;
import com.pelvenix.operation.ui.viewmodel.InverterViewModel;
import com.norverio.connection.utils.AppLog;
import com.pelvenix.operation.utils.CommonAlertDialog;
import com.pelvenix.operation.utils.Utils;
import com.pelvenix.operation.widget.AddInverterDialog;
import com.pelvenix.operation.widget.GoodAlertDialog;
import com.norverio.connection.net.presenter.CheckRemotePermissionPresenter;
import com.norverio.connection.net.presenter.ConnectTypePresenter;
import com.norverio.connection.net.response.CloudLinkDeviceResponse;
import com.norverio.connection.net.view.ICheckRemotePermissionView;
import com.norverio.connection.net.view.ICloudControlView;
import com.norverio.connection.widget.toast.ToastUtils;
import com.norverio.connection.widget.webview.OnDialogListener;
import com.norverio.connection.widget.webview.WebViewDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the view for three presenters: the inverter list presenter, the remote permission
 * presenter and the connect type presenter.
 */
public class PlantInverterFragment extends BaseFragment implements
        IInverterListView, ICheckRemotePermissionView, ICloudControlView {

    private InverterListPresenter inverterListPresenter;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    private InverterListAdapter inverterListAdapter;

    @BindView(R.id.layout)
    LinearLayout layout;

    /**
     * Add button found in the host activity's layout, not in this fragment's view, so the activity
     * must contain that id.
     */
    private ImageView iv_action_2;

    private Plant_java plant;

    private CheckRemotePermissionPresenter checkRemotePermissionPresenter;//检查是否被授权远程

    /**
     * Created on first use in getCloudLinkDeviceData.
     */
    private ConnectTypePresenter cloudControlPresenter;
    /**
     * Device from the latest getCloudControlSuccess, kept so checkRemotePermissionSuccess can open
     * it after the asynchronous permission check.
     */
    private CloudLinkDeviceResponse.CloudLinkDevice linkDevices;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_plant_inverter;
    }

    @BindView(R.id.progressBar)
    ProgressBar progressbar;

    private static final int DEVICE_SN_SCAN = 1;

    @Override
    public void initView(Bundle savedInstanceState) {
        // Needed for onRefreshList to receive AddInverterEvent; the matching unregister is in
        // onDestroy.
        EventBus.getDefault().register(this);
        getAddInverterDialog();
        // mContext is used as the host activity here and for getIntent below.
        iv_action_2 = (ImageView) mContext.findViewById(R.id.iv_action_2);
        progressbar.bringToFront();//使内容在正常情况下置于中间位置显示
        inverterListPresenter = new InverterListPresenter(this);
        // On first creation the plant comes from the activity intent under "PLANT"; after
        // recreation it comes from the copy written in onSaveInstanceState.
        if (savedInstanceState == null) {
            plant = (Plant_java) mContext.getIntent().getSerializableExtra("PLANT");
        } else {
            plant = (Plant_java) savedInstanceState.getSerializable("PLANT");
        }

        // The adapter gets the same presenter and progress bar, so actions started from its rows
        // can report back through this fragment's callbacks.
        inverterListAdapter = new InverterListAdapter(recyclerView, plant, inverterListPresenter, getActivity(), progressbar);
        recyclerView.setAdapter(inverterListAdapter);
        recyclerView.addOnScrollListener(onScrollListener);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        // pageIndex is still 1 here, so the first request is page 1.
        inverterListPresenter.getInverterList(pageIndex, plant.getPlantuid());

        // Whichever of the three detail activities hosts the fragment is given a callback that
        // fills the add dialog's address. An update is ignored unless the address, latitude and
        // longitude are all non-empty; the street may be empty.
        if (mContext instanceof PlantStoreDetailActivity){
            ((PlantStoreDetailActivity) mContext).setAddInverterAdress((pAdress, pStreet, pLat, pLon) -> {
                if (addInverterDialog != null){
                    if(!TextUtils.isEmpty(pAdress)&&!TextUtils.isEmpty(pLat)&&!TextUtils.isEmpty(pLon)){
                        addInverterDialog.setAdress(pAdress, pStreet, pLat, pLon);
                    }
                }
            });
        }else if (mContext instanceof PlantGridDetailActivity){
            ((PlantGridDetailActivity) mContext).setAddInverterAdress((pAdress, pStreet, pLat, pLon) -> {
                if (addInverterDialog != null){
                    if(!TextUtils.isEmpty(pAdress)&&!TextUtils.isEmpty(pLat)&&!TextUtils.isEmpty(pLon)){
                        addInverterDialog.setAdress(pAdress, pStreet, pLat, pLon);
                    }
                }
            });
        }else if (mContext instanceof PlantAcDetailActivity){
            ((PlantAcDetailActivity) mContext).setAddInverterAdress((pAdress, pStreet, pLat, pLon) -> {
                if (addInverterDialog != null){
                    if(!TextUtils.isEmpty(pAdress)&&!TextUtils.isEmpty(pLat)&&!TextUtils.isEmpty(pLon)){
                        addInverterDialog.setAdress(pAdress, pStreet, pLat, pLon);
                    }
                }
            });
        }

    }

    /**
     * Creates the dialog lazily and keeps one instance, so every caller reads and resets the same
     * input fields.
     */
    private AddInverterDialog getAddInverterDialog() {
        if (addInverterDialog == null) {
            addInverterDialog = new AddInverterDialog(mContext);
            addInverterDialog.setCanceledOnTouchOutside(false);
        }
        return addInverterDialog;
    }

    @Override
    public void setListener() {
        // Confirm handler: the checks run in order and the first failure shows a toast and stops,
        // leaving the dialog open.
        getAddInverterDialog().setOnClickListener((dialog, which) -> {
            String sn = getAddInverterDialog().getSn();
            String alias = getAddInverterDialog().getAlias();
            String power = getAddInverterDialog().getPower();
            if (TextUtils.isEmpty(sn)) {
                ToastUtils.showShort(R.string.inverter_message_enter_sn);
                return;
            }
            if (TextUtils.isEmpty(power)) {
                ToastUtils.showShort(R.string.inverter_message_enter_power);
                return;
            }
            // The alias is optional, but when given it may have at most 20 characters; a
            // 21-character alias is rejected.
            if (!TextUtils.isEmpty(alias)) {
                if (alias.length() > 20) {
                    ToastUtils.showShort(R.string.add_inverter_alias_tips);
                    return;
                }
            }
            //小于100  否则提示设备过大
            try {
                // The power is trimmed and parsed, so " 120 " becomes 120.0 and is rejected.
                // Non-numeric text throws, is printed, and validation continues.
                double power_Double = Double.parseDouble(power.trim());
                if (power_Double > 100) {
                    ToastUtils.showShort(R.string.value_too_large);
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Without a logged-in user nothing is sent; with one, the SN check runs only if both
            // uid and token are non-empty.
            if (AuthManager.getInstance().getUser() == null) {
                return;
            }
            String userUid = AuthManager.getInstance().getUser().getUserUid();
            String token = AuthManager.getInstance().getUser().getToken();
            if (!TextUtils.isEmpty(userUid) && !TextUtils.isEmpty(token)) {
                inverterListPresenter.checkDeviceSn(sn);//核对SN信息
            }

        });
        // Cancelling hides the add dialog and asks for confirmation. Confirming resets the
        // dialog's fields, while declining shows it again with the entries kept.
        getAddInverterDialog().setOnCancelListener(dialog -> {
            getAddInverterDialog().dismiss();
            CommonAlertDialog.newInstance().showDialog(mContext,
                    getString(R.string.inverter_bind_dialog_content_give_up),
                    getString(R.string.confirm), getString(R.string.cancel),
                    (dialog1, which1) -> getAddInverterDialog().reset(),
                    (dialog12, which12) -> getAddInverterDialog().show());
        });
        // Re-attaching the scroll listener restores paging that an empty or failed page may have
        // switched off. Removing it first keeps it from being added twice.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            recyclerView.removeOnScrollListener(onScrollListener);
            recyclerView.addOnScrollListener(onScrollListener);
            pageIndex = 1;
            inverterListPresenter.getInverterList(1, plant.getPlantuid());
        });
        // Demo mode blocks adding. Otherwise the plant's existing device SNs are fetched while the
        // dialog is open and stored by getPlantDeviceSnSuccess for the check in
        // getDeviceOrPlantTypeInfo.
        iv_action_2.setOnClickListener(view -> {
            if (Utils.isDemo()) {
                ToastUtils.showShort(R.string.do_not_edit);
                return;
            }
            getAddInverterDialog().show();
            inverterListPresenter.getPlantDeviceSns(plant.getPlantuid());//获取电站下面所有设备的SN  用于判断当前添加的设备是否可以添加到电站中
        });

        // Starts the remote-control path: getCloudLinkDeviceData, then getCloudControlSuccess,
        // then gotoNextMain.
        inverterListAdapter.setOnChooseListener((userUid, token, deviceSn, plantUid) -> {
            getCloudLinkDeviceData(userUid, token, deviceSn, plantUid);
        });

    }

    public void getCloudLinkDeviceData(String userUid, String token, String deviceSn, String plantUid) {
        if (cloudControlPresenter == null) {
            cloudControlPresenter = new ConnectTypePresenter(this);
        }
        AppLog.e("plantid:" + plantUid);
        // An empty SN stops the path with a toast and no request.
        if (!TextUtils.isEmpty(deviceSn)) {
            //获取远程连接方式
            cloudControlPresenter.getCloudControl(userUid, token, deviceSn, plantUid);
        } else {
            ToastUtils.showShort(R.string.local_romote_control_input_sn_code);
        }
    }

    @Override
    public void getCloudControlStart() {
        showProgress();
    }

    @Override
    public void getCloudControlField(String message) {
        hideProgress();

        // A null or empty failure message is replaced by a generic data-error toast.
        if (message == null || message.isEmpty()) {
            ToastUtils.showShort(R.string.data_error);
        } else {
            com.norverio.connection.utils.AppLog.e(message);
            ToastUtils.showShort(message);
        }
    }

    @Override
    public void getCloudControlSuccess(CloudLinkDeviceResponse.CloudLinkDevice linkDevices) {
        hideProgress();
        // Stored before anything else, because the shared-plant path needs it again in
        // checkRemotePermissionSuccess.
        this.linkDevices = linkDevices;
        try {
            String disclaimerUrl = linkDevices.getDisclaimerUrl();
            int showDisclaimer = linkDevices.getShowDisclaimer();
            // The disclaimer is shown only when showDisclaimer is 1 and a URL is present. Only
            // confirm continues; closing runs the empty onClose, so the flow stops there.
            if (showDisclaimer == 1 && !TextUtils.isEmpty(disclaimerUrl)) {
                WebViewDialog webViewDialog = new WebViewDialog(mContext);
                webViewDialog.loadUrl(disclaimerUrl);
                webViewDialog.setCanceledOnTouchOutside(false);
                webViewDialog.setCancelable(true);
                webViewDialog.setOnDialogListener(new OnDialogListener() {
                    @Override
                    public void onClose() {
                    }

                    @Override
                    public void confirm() {
                        gotoNextMain(linkDevices);
                    }
                });
                webViewDialog.show();
            } else {
                gotoNextMain(linkDevices);
            }
        } catch (Exception e) {
            AppLog.e(e.toString());
        }


    }

    private void gotoNextMain(CloudLinkDeviceResponse.CloudLinkDevice linkDevices) {//设备操作入口
        // Shared plants need a server permission check first, whose authority is passed on in
        // checkRemotePermissionSuccess. A plant the user owns opens directly with authority 0.
        if (plant.getIsShare()) {
            //被授权的电站
            checkRemotePermission(plant.getPlantuid(), linkDevices.getDeviceSn());
        } else {
            inverterListAdapter.gotoRemote(linkDevices, 0);
        }
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the plant across recreation, read back in initView.
        outState.putSerializable("PLANT", plant);
    }

    private AddInverterDialog addInverterDialog;

    /**
     * 1-based page number shared by the scroll listener, refresh, the event reload and both result
     * callbacks.
     */
    private int pageIndex = 1;
    private EndlessRecyclerOnScrollListener onScrollListener = new EndlessRecyclerOnScrollListener() {
        @Override
        public void onLoadMore() {
            // No next page is requested while pull-to-refresh is reloading page 1.
            if (swipeRefreshLayout.isRefreshing()) {
                return;
            }
            // Advanced before the request so the result callbacks know which page arrived. For
            // example, from 1 it becomes 2 and page 2 is fetched 100 ms later via mHandler.
            pageIndex += 1;
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    inverterListPresenter.getInverterList(pageIndex, plant.getPlantuid());
                }
            }, 100);
        }
    };

    @Override
    public void getInvertersSuccess(List<InverterViewModel> list) {
        swipeRefreshLayout.setRefreshing(false);
        // An empty or null page ends paging by removing the scroll listener until a refresh
        // re-adds it. On page 1 this also clears the list.
        if (list == null || list.isEmpty()) {
            recyclerView.removeOnScrollListener(onScrollListener);
            if (pageIndex == 1) {
                inverterListAdapter.setData(new ArrayList<InverterViewModel>());
                // The toast is shown only when the static vpIndex of one of those detail
                // activities equals 3.
                if (PlantStoreDetailActivity.vpIndex == 3||PlantGridDetailActivity.vpIndex == 3) {//根据index 判断当前界面更新哪些数据
                    ToastUtils.showShort(R.string.chart_tv_no_data);
                }
            } else {
                if (PlantStoreDetailActivity.vpIndex == 3||PlantGridDetailActivity.vpIndex == 3) {
                    ToastUtils.showShort(R.string.no_more);
                }
            }
        } else {
            // Page 1 replaces the rows; later pages are appended.
            if (pageIndex == 1) {
                inverterListAdapter.setData(list);
            } else {
                inverterListAdapter.addAll(list);
            }
            //当前页面获获取的设备列表  逆变器 类型为1  箱逆一体类型为2
            GetInvertListEvent getInvertListEvent = new GetInvertListEvent();
            List<Inverter> dataList = new ArrayList<>();
            List<Inverter> modelList = new ArrayList<>();
            // The event carries every inverter of this page, plus the SN of the first one whose
            // type is "1" or "2", or "" if none matches. For types "3", "1", "2" it carries the SN
            // of the second item.
            for (int i = 0; i < list.size(); i++) {
                dataList.add(list.get(i).getInverter());
                if (list.get(i).getInverter().getType().equals("1") || list.get(i).getInverter().getType().equals("2")) {
                    modelList.add(list.get(i).getInverter());
                }
            }
            if (modelList.isEmpty()) {
                getInvertListEvent.setDeviceSn("");
            } else {
                getInvertListEvent.setDeviceSn(modelList.get(0).getDeviceSN());
            }
            getInvertListEvent.setList(dataList);
            EventBus.getDefault().post(getInvertListEvent);
        }
    }

    @Override
    public void getInvertersFailed(Throwable throwable) {
        swipeRefreshLayout.setRefreshing(false);
        // An IOException keeps the scroll listener so the next scroll retries; other errors end
        // paging.
        if (!(throwable instanceof IOException)) {
            recyclerView.removeOnScrollListener(onScrollListener);
        }
        if (pageIndex == 1) {
            inverterListAdapter.setData(new ArrayList<InverterViewModel>());
            if (PlantStoreDetailActivity.vpIndex == 3||PlantGridDetailActivity.vpIndex == 3||PlantAcDetailActivity.vpIndex == 3) {//根据index 判断当前界面更新哪些数据
                ToastUtils.showShort(R.string.chart_tv_no_data);
            }
        } else {
            // Steps back to the page that failed. For example, if page 2 fails, pageIndex returns
            // to 1 and the next load requests page 2 again.
            pageIndex -= 1;
            if (PlantStoreDetailActivity.vpIndex == 3||PlantGridDetailActivity.vpIndex == 3||PlantAcDetailActivity.vpIndex == 3) {
                ToastUtils.showShort(R.string.no_more);
            }
        }
        // On failure the event carries an empty SN and no list.
        GetInvertListEvent getInvertListEvent = new GetInvertListEvent();
        getInvertListEvent.setDeviceSn("");
        EventBus.getDefault().post(getInvertListEvent);
    }

    @Override
    public void getInvertersStarted() {
        swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void deleteInverterStarted() {
        progressbar.setVisibility(View.VISIBLE);
    }

    @Override
    public void deleteInverterSuccess(InverterViewModel viewModel) {
        progressbar.setVisibility(View.GONE);
        // Removes the deleted row from the adapter's data, then redraws the list.
        inverterListAdapter.removeItem(viewModel);
        ToastUtils.showShort(R.string.inverter_toast_delete_success);
        inverterListAdapter.notifyDataSetChanged();
    }

    @Override
    public void deleteInverterFailed(Throwable throwable) {
        progressbar.setVisibility(View.GONE);
        // Redraws all rows so they match the adapter's data again after a failed delete.
        inverterListAdapter.notifyDataSetChanged();
    }

    @Override
    public void addInverterStarted() {
        showProgress();
    }

    @Override
    public void addInverterSuccess() {
        hideProgress();
        // The null check comes first so a success never creates a new dialog just to test it. The
        // dialog is closed and cleared only if still showing.
        if (addInverterDialog != null && getAddInverterDialog().isShowing()) {
            getAddInverterDialog().dismiss();
            getAddInverterDialog().reset();
        }
        ToastUtils.showShort(R.string.inverter_message_add_inverter_success);
        // Also received by this fragment's onRefreshList, which reloads the list from page 1.
        EventBus.getDefault().post(new AddInverterEvent());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshList(AddInverterEvent event) {
        recyclerView.removeOnScrollListener(onScrollListener);
        recyclerView.addOnScrollListener(onScrollListener);
        pageIndex = 1;
        inverterListPresenter.getInverterList(1, plant.getPlantuid());

    }

    @Override
    public void addInverterFailed(Throwable throwable) {
        hideProgress();
    }

    @Override
    public String getPlantName() {
        return plant.getPlantname();
    }

    @Override
    public void getDeviceOrPlantTypeInfo(CheckInverterDeviceSnBean pCheckSnBean) {
        // Without a check result nothing is bound.
        if (pCheckSnBean == null) {
            return;
        }
        // The dialog's fields are read now, when the check result arrives, so they are the values
        // present at that moment.
        int deviceType = pCheckSnBean.getDeviceType();
        String sn = getAddInverterDialog().getSn();
        String alias = getAddInverterDialog().getAlias();
        String power = getAddInverterDialog().getPower();
        String adress = getAddInverterDialog().getAdress();
        String street = getAddInverterDialog().getStreet();
        String lat = getAddInverterDialog().getLat();
        String lon = getAddInverterDialog().getLon();
        //电站类型为0且设备类型为2时，若电站下已有设备，先让用户确认后再绑定
        if ("0".equals(plant.getType()) && 2 == deviceType) {
            // The SNs come from getPlantDeviceSnSuccess. If none are stored, the plant has no
            // devices and the device binds without asking.
            String[] urls = getAddInverterDialog().getDeviceSNArray();
            if (urls == null || urls.length == 0) {
                inverterListPresenter.addInverterToPlant(sn, plant.getPlantuid(), power, alias, adress, street, lon, lat);
                return;
            }
            // Cancel does nothing and leaves the device unbound; only the bind button sends the
            // request.
            new GoodAlertDialog(mContext)
                    .builder()
                    .setMsg(R.string.inverter_bind_dialog_content_ac_sn_update_station_type)
                    .setNegativeButton(R.string.cancel,
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            })
                    .setPositiveButton(R.string.bind,
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    inverterListPresenter.addInverterToPlant(sn, plant.getPlantuid(), power, alias, adress, street, lon, lat);
                                }
                            })
                    .show();
        } else {
            // addInverterToPlant takes the longitude before the latitude.
            inverterListPresenter.addInverterToPlant(sn, plant.getPlantuid(), power, alias, adress, street, lon, lat);
        }
    }

    @Override
    public void getPlantDeviceSnSuccess(ArrayList<String> pUrls) {
        if (getAddInverterDialog() != null) {
            // Copies the list into the array form that the dialog stores.
            String[] urls = new String[pUrls.size()];
            for (int i = 0; i < urls.length; i++) {
                urls[i] = pUrls.get(i);
            }
            getAddInverterDialog().setDeviceSNArray(urls);
        }
    }

    @Override
    public void showGetStarted() {
        showProgress();
    }

    @Override
    public void showGetFinish() {
        hideProgress();
    }

    /**
     * Created lazily. The user's uid and token are read when the call is made.
     */
    public void checkRemotePermission(String plantUid, String deviceSn) {
        if (checkRemotePermissionPresenter == null) {
            checkRemotePermissionPresenter = new CheckRemotePermissionPresenter(this);
        }
        String userUid = AuthManager.getInstance().getUser().getUserUid();
        String token = AuthManager.getInstance().getUser().getToken();
        checkRemotePermissionPresenter.checkRemotePermission(userUid, token, plantUid, deviceSn);
    }

    @Override
    public void checkRemotePermissionStarted() {
        showProgress();
    }

    @Override
    public void checkRemotePermissionSuccess(int authority) {
        hideProgress();
        // Uses the device saved in getCloudControlSuccess together with the authority returned by
        // the server.
        inverterListAdapter.gotoRemote(linkDevices, authority);
    }

    @Override
    public void checkRemotePermissionFailed(String message) {
        hideProgress();
        // A missing message falls back to a generic error string.
        if (message == null || message.isEmpty()) {
            ToastUtils.showShort(R.string.my_home_total_power_error);
        } else {
            ToastUtils.showShort(message);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in initView, so no AddInverterEvent reaches this fragment after
        // it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showGetError(Throwable throwable) {
    }

}
