/*
 * Shows an edit form for an existing plant and submits the changes. UpdatePlantActivity picks this
 * form for any plant type other than 0 or 1. It fills the shared base-form views from the static
 * UpdatePlantActivity.updatePlant, which must already be set when initView runs. It gives that
 * same bean to the presenter, lists the plant's related serial numbers read-only, and on a tap of
 * creatPlantTv asks the presenter to update the plant by its uid. The presenter reports success
 * through updateSuccess, which closes the activity.
 */
package com.pelvenix.operation.ui.register_plant;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.pelvenix.operation.R;
import com.pelvenix.operation.api.bean.CheckInverterDeviceSnBean;
import com.pelvenix.operation.api.response.GetDefaultStorePriceInfoResponse;
import com.pelvenix.operation.api.response.GetPlantInfoResponse;
import com.pelvenix.operation.event.AddPlantEvent;
import com.pelvenix.operation.model.Zone;
import com.pelvenix.operation.widget.ListViewForScrollView;
import com.norverio.connection.widget.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class UpdateCouplingFragment extends BaseRegisterPlantFragment {

    @BindView(R.id.sn_type_tv)
    TextView snTypeTv;

    @BindView(R.id.device_lv)
    ListViewForScrollView deviceLv;

    @BindView(R.id.creat_plant_tv)
    AppCompatTextView creatPlantTv;

    List<Zone> timeZoneList;

    /**
     * Starts as an empty list so that the adapter's getCount returns 0 when the plant has no
     * related serials. It may later point at the plant's own list object.
     */
    private List<String> deviceList = new ArrayList<>();

    private DeviceAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_update_coupling;
    }

    @Override
    protected void initView() {
        super.initView();
        adapter = new DeviceAdapter();
        deviceLv.setAdapter(adapter);
        plantTypeTv.setHint(R.string.creatPlant_coupling);
        // Formatting with %s hands setText a CharSequence whatever the getter's type, so a numeric
        // power is shown as text and never taken as a string resource id.
        powerEt.setText(String.format("%s", UpdatePlantActivity.updatePlant.getSystempower()));
        plantNameTv.setText(UpdatePlantActivity.updatePlant.getPlantname());
        // The bean holds only a time zone id, so the presenter turns it into the display name.
        plantTimeTv.setText(registerPlantPresenter.getTimeZoneName(UpdatePlantActivity.updatePlant.getTzoneid()));
        countryTv.setText(UpdatePlantActivity.updatePlant.getCountry());
        plantAddressEt.setText(UpdatePlantActivity.updatePlant.getAddress());

        // Only a non-null, non-empty list replaces the default. A null or empty list leaves the
        // empty list in place, so the adapter never reads null.
        if (UpdatePlantActivity.updatePlant.getRelateSnList() != null && UpdatePlantActivity.updatePlant.getRelateSnList().size() > 0) {
            deviceList = UpdatePlantActivity.updatePlant.getRelateSnList();
        }

        // The adapter reads the deviceList field on every call, so it shows whichever list is
        // assigned at this point.
        deviceLv.setAdapter(new DeviceAdapter());

        // A flag of exactly 1 shows the brand label. Any other value, 0 for example, shows
        // "others".
        if (UpdatePlantActivity.updatePlant.getIsSajDevice() == 1) {
            snTypeTv.setText(getString(R.string.brand_saj));
        } else {
            snTypeTv.setText(getString(R.string.others));
        }
        // The presenter gets the plant before bindListener attaches the submit click, so an update
        // request always has a plant to work on.
        registerPlantPresenter.setUpdatePlant(UpdatePlantActivity.updatePlant);
    }

    @Override
    protected void bindListener() {
        super.bindListener();
        fragmentRegisterLlAddress.setOnClickListener(view -> fragmentRegisterLlAddress.setVisibility(View.GONE));

        creatPlantTv.setOnClickListener(view -> {
            // The request is keyed by the plant's uid. Its outcome comes back through
            // updateSuccess.
            registerPlantPresenter.updateCouplingPlant(UpdatePlantActivity.updatePlant.getPlantuid());
        });
    }

    @Override
    public void registerPlantSuccess() {

    }

    @Override
    public void updateSuccess() {
        // The dialog is dismissed before finishing. The posted AddPlantEvent lets EventBus
        // subscribers refresh their plant data before this screen closes.
        darkProgressDialog.dismiss();
        EventBus.getDefault().post(new AddPlantEvent());
        ToastUtils.showShort(R.string.success);
        getActivity().finish();
    }

    @Override
    public void requsetLocationPermissions() {

    }

    @Override
    public GetPlantInfoResponse.DataBean getPlant() {
        return UpdatePlantActivity.updatePlant;
    }

    @Override
    public void getDefaultStorePriceInfoSuccess(GetDefaultStorePriceInfoResponse.DataBean data) {

    }

    @Override
    public void showMoneyUnit(String unit) {

    }

    @Override
    public String getUnit() {
        return "";
    }

    @Override
    public String getPrice() {
        return "";
    }

    @Override
    public List<CheckInverterDeviceSnBean> getSnList() {
        return null;
    }

    @Override
    public void getDeviceOrPlantTypeInfo(CheckInverterDeviceSnBean info) {
    }

    @Override
    public String isSAJDevice() {
            // Appending "" gives the flag as text, for example 1 becomes "1", which is the value
            // the other update forms return.
            return UpdatePlantActivity.updatePlant.getIsSajDevice() + "";
    }

    @Override
    public String getLoadModuleSn() {
        return null;
    }

    @Override
    public boolean getLoadModuleFunction() {
        return false;
    }

    /**
     * Builds one row per related serial number, with the row position used as the item id.
     */
    class DeviceAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return deviceList.size();
        }

        @Override
        public Object getItem(int i) {
            return deviceList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder viewHolder;
            // A new row is inflated and its holder stored as the tag only when no recycled view is
            // given. Otherwise the tagged holder is reused, so findViewById runs once per row
            // view.
            if (view == null) {
                viewHolder = new ViewHolder();
                view = View.inflate(mContext, R.layout.item_update_plant_sn_device, null);
                viewHolder.snTv = view.findViewById(R.id.sn_tv);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            String sn = deviceList.get(i);
            viewHolder.snTv.setText(sn);
            return view;
        }
    }

    /**
     * Caches the serial text view of a row so a recycled row can be refilled without a lookup.
     */
    class ViewHolder {
        TextView snTv;
    }
}
