/*
 * Runs the coupling-plant step of plant registration, where the user builds a list of inverter
 * serial numbers, picks a device type and asks for the plant to be created. A serial is typed or
 * scanned and passed to the presenter's checkDeviceSn. A checked device bean is handled in
 * getDeviceOrPlantTypeInfo, which appends it to snList only if its serial is new and its plant
 * type is GRID. DeviceAdapter shows snList with one editable rated-power field per row, and those
 * edits are copied back into the beans before the list changes. getSnList and isSAJDevice hand the
 * list and the type choice back through the overridden interface.
 */
package com.pelvenix.operation.ui.register_plant;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.pelvenix.operation.R;
import com.pelvenix.operation.api.bean.CheckInverterDeviceSnBean;
import com.pelvenix.operation.api.response.GetDefaultStorePriceInfoResponse;
import com.pelvenix.operation.api.response.GetPlantInfoResponse;
import com.pelvenix.operation.event.AddPlantEvent;
import com.pelvenix.operation.ui.activity.CaptureActivity;
import com.pelvenix.operation.utils.CommonAlertDialog;
import com.pelvenix.operation.utils.PopuWindowsUtils;
import com.pelvenix.operation.widget.ListViewForScrollView;
import com.norverio.connection.widget.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RegisterCouplingFragment extends BaseRegisterPlantFragment {
    @BindView(R.id.sn_type_tv)
    TextView snTypeTv;
    @BindView(R.id.sn_et)
    EditText snEt;
    @BindView(R.id.scan_iv)
    ImageView scanIv;
    @BindView(R.id.pre_step_tv)
    AppCompatTextView preStepTv;
    @BindView(R.id.creat_plant_tv)
    AppCompatTextView creatPlantTv;
    @BindView(R.id.add_iv)
    ImageView addIv;
    @BindView(R.id.device_lv)
    ListViewForScrollView deviceLv;
    @BindView(R.id.sn_title)
    LinearLayout snTitle;
    @BindView(R.id.add_sn_layout)
    LinearLayout addSnLayout;
    /**
     * Backing list for DeviceAdapter. Entries are added only in getDeviceOrPlantTypeInfo and
     * removed only by a row's remove button, and no two entries share a device serial as compared
     * by getDeviceSn.
     */
    private List<CheckInverterDeviceSnBean> snList = new ArrayList<>();
    private DeviceAdapter adapter;
    private PopuWindowsUtils popupWindow;
    /**
     * Starts as "1", is set to "1" by the saj_tv option and to "0" by the other_tv option, and is
     * returned unchanged by isSAJDevice.
     */
    private String isSajDevice = "1";

    @Override
    public int getLayoutId() {
        return R.layout.fragment_register_coupling;
    }

    /**
     * Each time the fragment becomes visible again, the power field is refilled from the
     * activity's getSnPower and a position lookup is requested. Formatting with "%s" turns any
     * value into text, so a null shows as "null".
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            powerEt.setText(String.format("%s", ((RegisterPlantActivity) mContext).getSnPower()));
            registerPlantPresenter.autoGetPosition();
        }
    }

    @Override
    protected void initView() {
        super.initView();
        registerPlantPresenter.getProvinces();
        // The adapter is attached here so deviceLv already has it before any checked device can be
        // appended.
        adapter = new DeviceAdapter();
        deviceLv.setAdapter(adapter);
        plantTypeTv.setHint(R.string.creatPlant_coupling);
    }

    @Override
    protected void bindListener() {
        super.bindListener();
        scanIv.setOnClickListener((v) -> {
            // Request code 1 ties this scan to the branch in onActivityResult.
            startActivityForResult(new Intent(mContext, CaptureActivity.class), 1);
        });
        addIv.setOnClickListener((v) -> {
            if (snList.contains(snEt.getText().toString())) {
                Toast.makeText(mContext, R.string.creatPlant_add_inverter, Toast.LENGTH_SHORT).show();
            } else {
                // The raw field text goes to the presenter, and getDeviceOrPlantTypeInfo below
                // handles a checked device bean.
                checkDeviceSn();
            }
        });
        snEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Exactly one of the scan and add icons is visible at a time: an empty field shows
            // scan, and any text at all, even spaces, shows add.
            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    scanIv.setVisibility(View.GONE);
                    addIv.setVisibility(View.VISIBLE);
                } else {
                    scanIv.setVisibility(View.VISIBLE);
                    addIv.setVisibility(View.GONE);
                }
            }
        });
        // Goes back to the previous step through the activity's show1, using a new transaction
        // from the hosting activity's fragment manager.
        preStepTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((RegisterPlantActivity) mContext).show1(getActivity().getSupportFragmentManager().beginTransaction());
            }
        });
        creatPlantTv.setOnClickListener((v) -> {
            registerPlantPresenter.registerCouplingPlant();
        });
        snTypeTv.setOnClickListener(v -> {
            View popupView = View.inflate(getActivity(), R.layout.item_great_plant_sn_type, null);
            // A new popup is built on every tap, and the field keeps the latest one so that both
            // option handlers dismiss the one shown. Its width matches snTypeTv's measured width,
            // and it is anchored below that view and aligned to its left edge.
            popupWindow = new PopuWindowsUtils(getActivity(), 0.7f, popupView, true);
            popupWindow.setWidth(snTypeTv.getMeasuredWidth());
            popupWindow.showViewBottom_AlignLeft(snTypeTv);
            popupView.findViewById(R.id.saj_tv).setOnClickListener(option -> {
                popupWindow.dismiss();
                snTypeTv.setText(((TextView) option).getText());
                isSajDevice = "1";
                snTitle.setVisibility(View.VISIBLE);
                addSnLayout.setVisibility(View.VISIBLE);
                deviceLv.setVisibility(View.VISIBLE);
            });
            popupView.findViewById(R.id.other_tv).setOnClickListener(option -> {
                popupWindow.dismiss();
                snTypeTv.setText(((TextView) option).getText());
                // Choosing "other" hides the serial title, the add row and the list, but it leaves
                // snList as it is.
                isSajDevice = "0";
                snTitle.setVisibility(View.GONE);
                addSnLayout.setVisibility(View.GONE);
                deviceLv.setVisibility(View.GONE);
            });
        });
    }

    /**
     * Sends the untrimmed text from snEt.
     */
    private void checkDeviceSn() {
        registerPlantPresenter.checkDeviceSn(snEt.getText().toString());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a scan started with code 1 that returns RESULT_OK is used, with the text read from
        // the "result" extra. An empty scan result is still written into the field but is not sent
        // for checking.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                snEt.setText(data.getStringExtra("result"));
                if (!TextUtils.isEmpty(snEt.getText().toString())) {
                    checkDeviceSn();
                }
            }
        }
    }

    @Override
    public void registerPlantSuccess() {
        darkProgressDialog.dismiss();
        EventBus.getDefault().post(new AddPlantEvent());
        ToastUtils.showShort(R.string.success);
        mContext.finish();
    }

    /**
     * There are three outcomes: a serial already in snList shows creatPlant_add_inverter, a plant
     * type other than GRID shows creatPlant_coupling_bind_sn, and a GRID device is appended.
     * Before appending, each row's power text is saved into its bean, because notifyDataSetChanged
     * rebinds rows from the bean values and unsaved typing would otherwise be lost. For example,
     * with two rows where "5" was typed in row 2, the loop stores "5" into snList.get(1) before
     * the third device is added.
     */
    @Override
    public void getDeviceOrPlantTypeInfo(CheckInverterDeviceSnBean checkInverterDeviceSnBean) {
        try {
            boolean alreadyExist = false;
            for (int i = 0; i < snList.size(); i++) {
                if (snList.get(i).getDeviceSn().equals(checkInverterDeviceSnBean.getDeviceSn())) {
                    alreadyExist = true;
                    break;
                }
            }
            if (!alreadyExist) {
                if (checkInverterDeviceSnBean.getPlantType() == CheckInverterDeviceSnBean.PLANTTYPE.GRID) {
                    for (int i = 0; i < snList.size(); i++) {
                        LinearLayout inflate = (LinearLayout) deviceLv.getChildAt(i);
                        EditText editText = inflate.findViewById(R.id.power_et);
                        snList.get(i).setRatedPower(editText.getText().toString());
                    }
                    snList.add(checkInverterDeviceSnBean);
                    adapter.notifyDataSetChanged();
                    // Clearing the input also flips the icons back to scan through the text
                    // watcher.
                    snEt.setText("");
                } else {
                    ToastUtils.showShort(R.string.creatPlant_coupling_bind_sn);
                }
            } else {
                ToastUtils.showShort(R.string.creatPlant_add_inverter);
            }
        } catch (Exception e) {
            // Any exception during the check or the row copy shows data_error instead of
            // propagating.
            e.printStackTrace();
            ToastUtils.showShort(R.string.data_error);
        }
    }

    @Override
    public List<CheckInverterDeviceSnBean> getSnList() {
        return snList;
    }

    @Override
    public String isSAJDevice() {
        return isSajDevice;
    }

    /**
     * This screen supplies no existing plant, price, unit or load-module data, so these overrides
     * are empty or return null, "" or false.
     */
    @Override
    public GetPlantInfoResponse.DataBean getPlant() {
        return null;
    }

    @Override
    public void updateSuccess() {

    }

    @Override
    public void getDefaultStorePriceInfoSuccess(GetDefaultStorePriceInfoResponse.DataBean body) {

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
    public boolean getLoadModuleFunction() {
        return false;
    }

    @Override
    public String getLoadModuleSn() {
        return null;
    }

    /**
     * Shows one row per snList entry and reuses row views through a ViewHolder kept in each view's
     * tag.
     */
    class DeviceAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return snList.size();
        }

        @Override
        public Object getItem(int position) {
            return snList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View view, ViewGroup parent) {
            ViewHolder holder;
            if (view == null) {
                holder = new ViewHolder();
                view = View.inflate(mContext, R.layout.item_creat_plant_add_device, null);
                holder.deviceTv = (TextView) view.findViewById(R.id.device_tv);
                holder.snTv = (TextView) view.findViewById(R.id.sn_tv);
                holder.powerEt = (EditText) view.findViewById(R.id.power_et);
                holder.exampleBtn = (Button) view.findViewById(R.id.example_btn);
                holder.removeBtn = (TextView) view.findViewById(R.id.remove_btn);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            CheckInverterDeviceSnBean bean = snList.get(position);
            // Rows are numbered from 1, so position 0 is labelled device "1".
            holder.deviceTv.setText(getString(R.string.creatPlant_device, "" + (position + 1)));
            holder.snTv.setText(bean.getDeviceSn());
            // The field is filled from the bean, and typed values reach the beans only through the
            // copy loops before an add or a remove.
            holder.powerEt.setText(bean.getRatedPower());
            holder.exampleBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CommonAlertDialog.newInstance()
                            .showDialog(getActivity(), getString(R.string.register_station_tv_example_tip), getString(R.string.cancel));
                }
            });
            // Saves the power typed into every row and then removes the entry at the position
            // captured when this row was bound. The refresh renumbers the remaining rows.
            holder.removeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    for (int i = 0; i < snList.size(); i++) {
                        LinearLayout inflate = (LinearLayout) deviceLv.getChildAt(i);
                        EditText editText = inflate.findViewById(R.id.power_et);
                        snList.get(i).setRatedPower(editText.getText().toString());
                    }
                    snList.remove(position);
                    notifyDataSetChanged();
                }
            });
            return view;
        }
    }

    class ViewHolder {
        TextView deviceTv;
        TextView snTv;
        EditText powerEt;
        Button exampleBtn;
        TextView removeBtn;
    }
}
