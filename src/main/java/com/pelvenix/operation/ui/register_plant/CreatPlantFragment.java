/*
 * Collects the inverter serial numbers for a new plant: the user types or scans a serial, the
 * presenter checks it, and `getDeviceOrPlantTypeInfo` adds the returned device to `deviceList`
 * when it passes the duplicate and plant-type rules. Each listed device gets a row with an
 * editable rated-power field. The next button sums those fields and hands the total and the list
 * to the hosting `RegisterPlantActivity`. Typed powers are copied back into the beans before every
 * add or remove, because the adapter redraws each row's power from its bean. Most other view
 * callbacks are empty or return fixed values, since this step only handles devices.
 */
package com.pelvenix.operation.ui.register_plant;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pelvenix.operation.R;
import com.pelvenix.operation.api.bean.CheckInverterDeviceSnBean;
import com.pelvenix.operation.api.response.GetDefaultStorePriceInfoResponse;
import com.pelvenix.operation.api.response.GetPlantInfoResponse;
import com.pelvenix.operation.base.BaseFragment;
import com.pelvenix.operation.helper.UIHelper;
import com.pelvenix.operation.ui.activity.CaptureActivity;
import com.pelvenix.operation.utils.CommonAlertDialog;
import com.pelvenix.operation.widget.ListViewForScrollView;
import com.pelvenix.operation.widget.addressselector.AddressSelector;
import com.pelvenix.operation.widget.wheelpiker.common.ConvertUtils;
import com.norverio.connection.widget.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class CreatPlantFragment extends BaseFragment implements IRegisterPlantView {
    /**
     * Set in `onCreateView` and released in `onDestroyView`.
     */
    Unbinder unbinder;
    @BindView(R.id.sn_et)
    EditText snEt;
    @BindView(R.id.scan_iv)
    ImageView scanIv;
    @BindView(R.id.add_iv)
    ImageView addIv;
    @BindView(R.id.device_lv)
    ListViewForScrollView deviceLv;
    @BindView(R.id.next_btn)
    Button nextBtn;

    private RegisterPlantPresenter registerPlantPresenter;
    /**
     * The only data behind the adapter; each bean's rated power holds what was last copied from
     * its row's power field.
     */
    private List<CheckInverterDeviceSnBean> deviceList = new ArrayList<>();

    private DeviceAdapter adapter;
    protected UIHelper uiHelper;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_creat_plant;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        registerPlantPresenter = new RegisterPlantPresenter(this);
        bindListener();
        // Kept so the progress callbacks can show and hide the dark progress; those callbacks skip
        // the call while this is still null.
        uiHelper = UIHelper.attachToActivity(mContext);

        adapter = new DeviceAdapter();
        deviceLv.setAdapter(adapter);
    }

    private void bindListener() {
        nextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sums the power typed in each row, reading row i from the list view's child i so
                // it lines up with `deviceList` position i; for example, rows holding "3.5" and
                // "2" give 5.5.
                float power = 0;
                for (int i = 0; i < deviceList.size(); i++) {
                    LinearLayout linearLayout = (LinearLayout) deviceLv.getChildAt(i);
                    EditText powerEt = linearLayout.findViewById(R.id.power_et);
                    String powerStr = powerEt.getText().toString().trim();
                    float newPower = ConvertUtils.toFloat(powerStr);
                    power += newPower;
                }
                ((RegisterPlantActivity) mContext).setSnPower(power);
                ((RegisterPlantActivity) mContext).addSnList(deviceList);
                ((RegisterPlantActivity) mContext).showRegisterPlant();

                Log.e("tag", deviceList.toString());
            }
        });
        scanIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, CaptureActivity.class);
                // Request code 1 is the one `onActivityResult` matches to take the scanned serial.
                startActivityForResult(intent, 1);
            }
        });
        addIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Matches the trimmed input against the string form of the whole list; on a match
                // it only shows the already-added toast and does not call the presenter.
                if (deviceList.toString().contains(snEt.getText().toString().trim())) {
                    Toast.makeText(mContext, R.string.creatPlant_add_inverter, Toast.LENGTH_SHORT).show();
                } else {
                    checkDeviceSn();
                }
            }
        });
        snEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // With no text the scan icon shows, and with any text the add icon shows instead,
                // so only one of them is tappable at a time.
                if (editable.length() > 0) {
                    scanIv.setVisibility(View.GONE);
                    addIv.setVisibility(View.VISIBLE);
                } else {
                    scanIv.setVisibility(View.VISIBLE);
                    addIv.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a scan that finished with `RESULT_OK` is used; a cancelled scan or a missing intent
        // changes nothing.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            if (data == null) {
                return;
            }
            String result = data.getStringExtra("result");
            snEt.setText(result);
            // A scan that gives no text leaves the field empty and sends no check.
            if (!TextUtils.isEmpty(snEt.getText().toString())) {
                checkDeviceSn();
            }
        }
    }

    private void checkDeviceSn() {
        // The presenter gets the trimmed serial; devices reach the list only through
        // `getDeviceOrPlantTypeInfo`.
        registerPlantPresenter.checkDeviceSn(snEt.getText().toString().trim());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the `@BindView` fields from the root returned by the base class; the unbinder is
        // kept so `onDestroyView` can clear them.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields; the binding class throws if it is unbound a second time.
        unbinder.unbind();
    }

    @Override
    public void requestStarted() {

    }

    @Override
    public void requestFinish() {

    }

    @Override
    public void showGetStarted() {
        // Guarded because `uiHelper` is only set in `initView`.
        if (uiHelper != null) {
            uiHelper.showDarkProgress();
        }
    }

    @Override
    public void showGetFinish() {
        if (uiHelper != null) {
            uiHelper.hideDarkProgress();
        }
    }

    @Override
    public void showGetError(Throwable t) {

    }

    @Override
    public void requestFailed(String errorMsg) {

    }

    @Override
    public void updateSuccess() {

    }

    @Override
    public void showCountry(String name) {

    }

    @Override
    public void setTimeZone(String timeZones) {

    }

    @Override
    public void showAreaResult(String result) {

    }

    /**
     * The plant-form getters below are not used in this device step, so they return null, empty
     * strings or false.
     */
    @Override
    public GetPlantInfoResponse.DataBean getPlant() {
        return null;
    }

    @Override
    public String getPlantName() {
        return null;
    }

    @Override
    public List<CheckInverterDeviceSnBean> getSnList() {
        return null;
    }

    @Override
    public String isSAJDevice() {
        return "1";
    }

    @Override
    public String getPlantPower() {
        return "";
    }

    @Override
    public String getPlantAddress() {
        return "";
    }

    @Override
    public String getUnit() {
        return "";
    }

    @Override
    public void showPlantAddress(String address) {
        
    }

    @Override
    public String getPrice() {
        return "";
    }

    @Override
    public void showMoneyUnit(String moneyUnit) {
        
    }

    @Override
    public void requsetLocationPermissions() {
        
    }

    @Override
    public void getDefaultStorePriceInfoSuccess(GetDefaultStorePriceInfoResponse.DataBean dataBean) {

    }

    @Override
    public AddressSelector getAddressSelector() {
        return null;
    }

    @Override
    public LinearLayout getChooseAddressLayout() {
        return null;
    }

    @Override
    public boolean getLoadModuleFunction() {
        return false;
    }

    @Override
    public String getLoadModuleSn() {
        return "";
    }

    @Override
    public void registerPlantSuccess() {

    }

    /**
     * Hides the progress, then applies three rules in order: the serial must not already be
     * listed, its plant type must equal that of every listed device, and the list must not already
     * hold a COUPLING device. For example, if the list holds one COUPLING device and a new serial
     * of the same type arrives, the first two checks pass but the third rejects it.
     */
    @Override
    public void getDeviceOrPlantTypeInfo(CheckInverterDeviceSnBean deviceInfo) {
        try {
            if (uiHelper != null) {
                uiHelper.hideDarkProgress();
            }

            // Cleared when any listed device has the same serial; with an empty list it stays
            // true.
            boolean flag = true;
            for (int i = 0; i < deviceList.size(); i++) {
                if (deviceList.get(i).getDeviceSn().equals(deviceInfo.getDeviceSn())) {
                    flag = false;
                    break;
                }
            }

            // Cleared when any listed device's plant type differs from the new one; with an empty
            // list it stays true, so the first device is always accepted.
            boolean flag1 = true;
            for (int i = 0; i < deviceList.size(); i++) {
                if (deviceList.get(i).getPlantType() != deviceInfo.getPlantType()) {
                    flag1 = false;
                    break;
                }
            }

            if (flag) {
                if (flag1) {
                    // A COUPLING plant keeps a single device, so a second one of that type is
                    // refused.
                    if (deviceList.size() > 0
                            && deviceList.get(0).getPlantType() == CheckInverterDeviceSnBean.PLANTTYPE.COUPLING) {
                        ToastUtils.showShort(R.string.creatPlant_only_bind_coupling);
                        return;
                    }
                    // Saves the powers typed so far into the beans, because `notifyDataSetChanged`
                    // redraws every row from `getRatedPower`.
                    for (int i = 0; i < deviceList.size(); i++) {
                        LinearLayout linearLayout = (LinearLayout) deviceLv.getChildAt(i);
                        EditText powerEt = linearLayout.findViewById(R.id.power_et);
                        String powerStr = powerEt.getText().toString();
                        deviceList.get(i).setRatedPower(powerStr);
                    }
                    deviceList.add(deviceInfo);
                    adapter.notifyDataSetChanged();
                    // Clearing the field fires `afterTextChanged`, which brings the scan icon
                    // back.
                    snEt.setText("");
                } else {
                    ToastUtils.showShort(R.string.creatPlant_add_sametype_inverter);
                }
            } else {
                ToastUtils.showShort(R.string.creatPlant_add_inverter);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showShort(R.string.data_error);
        }
    }

    /**
     * Reads `deviceList` directly, so every change to the list must be followed by
     * `notifyDataSetChanged`.
     */
    class DeviceAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Also switches the next button: it is enabled only while at least one device is
            // listed.
            if (deviceList.size() > 0) {
                nextBtn.setEnabled(true);
            } else {
                nextBtn.setEnabled(false);
            }
            return deviceList.size();
        }

        @Override
        public Object getItem(int i) {
            return deviceList.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The row position doubles as the id.
            return i;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            // Inflates and caches the child views once per new row; reused rows take their holder
            // from the tag.
            if (view == null) {
                holder = new ViewHolder();
                view = View.inflate(mContext, R.layout.item_creat_plant_add_device, null);
                holder.deviceTv = view.findViewById(R.id.device_tv);
                holder.snTv = view.findViewById(R.id.sn_tv);
                holder.powerEt = view.findViewById(R.id.power_et);
                holder.exampleBtn = view.findViewById(R.id.example_btn);
                holder.removeBtn = view.findViewById(R.id.remove_btn);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            CheckInverterDeviceSnBean deviceBean = deviceList.get(position);
            // Labels count from 1, so position 0 reads as device 1.
            holder.deviceTv.setText(getString(R.string.creatPlant_device, position + 1 + ""));
            holder.snTv.setText(deviceBean.getDeviceSn());
            // The row shows the bean's saved power, so text typed into a row but not copied back
            // is lost on redraw.
            holder.powerEt.setText(deviceBean.getRatedPower());

            holder.exampleBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CommonAlertDialog.newInstance().showDialog(getActivity(),
                            getString(R.string.register_station_tv_example_tip), getString(R.string.confirm));
                }
            });
            // A new listener is set on each bind and captures that bind's position.
            holder.removeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Keep the powers typed so far before the list is redrawn
                    for (int i = 0; i < deviceList.size(); i++) {
                        LinearLayout linearLayout = (LinearLayout) deviceLv.getChildAt(i);
                        EditText powerEt = linearLayout.findViewById(R.id.power_et);
                        String powerStr = powerEt.getText().toString();
                        deviceList.get(i).setRatedPower(powerStr);
                    }

                    // Removes by the captured position; the rows after it move up one place and
                    // are renumbered on redraw.
                    deviceList.remove(position);
                    notifyDataSetChanged();
                }
            });

            return view;
        }
    }

    /**
     * Holds one row's child views; it is stored as the row's tag for reuse in `getView`.
     */
    class ViewHolder {
        TextView deviceTv;
        TextView snTv;
        EditText powerEt;
        Button exampleBtn;
        TextView removeBtn;
    }
}
