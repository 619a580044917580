/*
 * Drives a plant registration form that a presenter controls through the IRegisterPlantView
 * callbacks. onCreateView binds the views first, then initView creates the presenter and progress
 * dialog, then bindListener routes clicks to the presenter or to picker activities. Results from
 * the map and Australian area pickers come back through onActivityResult and are handed to the
 * presenter, which pushes values back through the show and set methods. The country code decides
 * which address, time zone and Australian sections are visible. The getters read the current field
 * text when the presenter asks for it.
 */
package com.pelvenix.operation.ui.register_plant;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pelvenix.operation.R;
import com.pelvenix.operation.base.BaseFragment;
import com.pelvenix.operation.ui.activity.GetGoogleMapLocationActivity;
import com.pelvenix.operation.utils.CommonAlertDialog;
import com.pelvenix.operation.utils.NavigationUtils;
import com.pelvenix.operation.widget.DarkProgressDialog;
import com.pelvenix.operation.widget.GoodAlertDialog;
import com.pelvenix.operation.widget.addressselector.AddressSelector;
import com.pelvenix.operation.widget.dialog.TipDialog;
import com.norverio.connection.widget.toast.ToastUtils;

import java.util.Objects;

/**
 * Abstract, so only a subclass is shown on screen; the view it inflates must contain every id
 * bound below, since each binding is required.
 */
public abstract class BaseRegisterPlantFragment extends BaseFragment implements IRegisterPlantView{
    @BindView(R.id.plant_name_tv)
    EditText plantNameTv;
    @BindView(R.id.power_et)
    EditText powerEt;
    @BindView(R.id.example_btn)
    Button exampleBtn;
    @BindView(R.id.plant_type_tv)
    TextView plantTypeTv;
    @BindView(R.id.tv_address_detail_tip)
    TextView tvAddressDetailTip;
    @BindView(R.id.tv_address_tip)
    TextView tvAddressTip;
    @BindView(R.id.et_street_type)
    EditText etStreetType;
    @BindView(R.id.et_street_name)
    EditText etStreetName;
    @BindView(R.id.et_no)
    EditText etNo;
    @BindView(R.id.et_nmi)
    EditText etNmi;
    @BindView(R.id.iv_nmi_question)
    ImageView ivNmiQuestion;
    @BindView(R.id.tv_aus_area)
    TextView tvAusArea;
    @BindView(R.id.layout_aus)
    View layoutAus;
    @BindView(R.id.layout_address_detail)
    View layoutAddressDetail;
    @BindView(R.id.plant_time_tv)
    TextView plantTimeTv;
    @BindView(R.id.plant_area_tv)
    TextView tvAreaAddr;
    @BindView(R.id.country_tv)
    TextView countryTv;
    @BindView(R.id.map_iv)
    ImageView mapIv;
    @BindView(R.id.plant_address_et)
    EditText plantAddressEt;
    @BindView(R.id.addressSelectorView)
    AddressSelector addressSelectorView;
    @BindView(R.id.fragment_register_ll_address)
    LinearLayout fragmentRegisterLlAddress;
    /**
     * Holds the binding made in onCreateView and is released in onDestroyView, so the view fields
     * do not outlive the view hierarchy.
     */
    private Unbinder unbinder;
    protected DarkProgressDialog darkProgressDialog;
    /**
     * Register plant presenter
     */
    protected RegisterPlantPresenter registerPlantPresenter;

    /**
     * Tags the single location permission request so onRequestPermissionsResult can tell its
     * answer apart.
     */
    private static final int REQUEST_CODE_ASK_PERMISSIONS = 123;
    /**
     * Method call when create view
     *
     * @param inflater           inflater
     * @param container          container
     * @param savedInstanceState savedInstanceState
     * @return View
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view comes from the superclass; binding must happen before initView and
        // bindListener, because bindListener sets listeners on the bound fields.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        initView();
        // Runs after initView, so the presenter field is already set when any click lambda reads
        // it.
        bindListener();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Guards against a view that was destroyed without having been bound.
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (darkProgressDialog != null) {
            darkProgressDialog.dismiss();
        }
    }

    protected void initView() {
        // A new presenter is made each time the view is created, so presenter state does not carry
        // over a view rebuild.
        registerPlantPresenter = new RegisterPlantPresenter(this);

        darkProgressDialog = new DarkProgressDialog(getActivity());
    }

    protected void bindListener() {
        countryTv.setOnClickListener(v -> registerPlantPresenter.showCountryDialog());
        tvAreaAddr.setOnClickListener(v -> registerPlantPresenter.showArea());
        plantTimeTv.setOnClickListener(v -> registerPlantPresenter.chooseTimeZone());
        mapIv.setOnClickListener(v -> {
            // Location service is off: offer to open the system location settings
            if (!NavigationUtils.isOPen(mContext)) {
                GoodAlertDialog closeWifiAlertDialog = new GoodAlertDialog(mContext)
                        .builder()
                        .setTitle(R.string.hint)
                        .setMsg(R.string.wifi_permission_notice_content)
                        .setCanceledOnTouchOutside(false);
                closeWifiAlertDialog.setPositiveButton(R.string.setting, v1 -> {
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    // Request code 0 has no case in onActivityResult, so returning from the
                    // settings screen falls to the default branch and does nothing.
                    startActivityForResult(intent, 0);
                });
                closeWifiAlertDialog.setNegativeButton(R.string.cancel, v13 -> {
                });
                closeWifiAlertDialog.show();
            } else {
                Intent intent = new Intent(mContext, GetGoogleMapLocationActivity.class);
                // Request code 2 matches the first case in onActivityResult, which forwards the
                // picked position.
                startActivityForResult(intent, 2);
            }
        });

        exampleBtn.setOnClickListener(v -> CommonAlertDialog.newInstance().showDialog(getActivity(),
                getString(R.string.register_station_tv_power_example_tip), getString(R.string.cancel)));
        // The picked area returns under REQUEST_AUS_ADDRESS_INFO and is parsed in
        // onActivityResult.
        tvAusArea.setOnClickListener(v -> startActivityForResult(new Intent(mContext, SelectAusAreaActivity.class),
                REQUEST_AUS_ADDRESS_INFO));

        ivNmiQuestion.setOnClickListener(v ->
                new TipDialog(mContext).setContent(getString(R.string.nmi_tip))
                        .setCancelString(getString(R.string.i_know))
                        .show());
    }

    /**
     * Hides every country-specific view so that showSpecialViewByCountryCode starts from one known
     * state and each branch only turns on what it needs.
     */
    private void resetSpecialView() {
        plantTimeTv.setVisibility(View.GONE);
        tvAddressDetailTip.setVisibility(View.GONE);
        tvAreaAddr.setVisibility(View.GONE);
        layoutAus.setVisibility(View.GONE);
        layoutAddressDetail.setVisibility(View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 2:
                // Both a RESULT_OK and non-null data are required before the presenter reads the
                // map result; a cancel is ignored.
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        registerPlantPresenter.getPositionFromMap(data);
                    }
                }
                break;
            case REQUEST_AUS_ADDRESS_INFO:
                // Here the result code must equal the request code constant rather than RESULT_OK,
                // and the "ausCityInfo" extra must be present, otherwise requireNonNull throws a
                // NullPointerException.
                if (resultCode == REQUEST_AUS_ADDRESS_INFO && data != null) {
                    registerPlantPresenter.parseAusCityInfo(Objects.requireNonNull(data.getParcelableExtra("ausCityInfo")));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void requestFailed(final String message) {
        // Dismisses the progress dialog first, then shows a toast only for a non-empty message, so
        // a null or empty message closes the dialog silently.
        if (darkProgressDialog != null) {
            darkProgressDialog.dismiss();
        }
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showShort(message);
        }
    }

    @Override
    public void requestFinish() {
        if (darkProgressDialog != null) {
            darkProgressDialog.dismiss();
        }
    }

    @Override
    public void requestStarted() {
        if (darkProgressDialog != null) {
            // Pairs with requestFinish and requestFailed, which both dismiss the same dialog.
            darkProgressDialog.show();
        }
    }

    @Override
    public void showGetError(Throwable throwable) {

    }

    @Override
    public void showGetStarted() {

    }

    @Override
    public void showGetFinish() {

    }

    @Override
    public String getPlantName() {
        // Returns the raw text without trimming, unlike the street, number and NMI getters.
        return plantNameTv.getText().toString();
    }

    @Override
    public String getPlantPower() {
        return powerEt.getText().toString();
    }

    @Override
    public void showCountry(String countryName) {
        countryTv.setText(countryName);
    }

    @Override
    public LinearLayout getChooseAddressLayout() {
        return fragmentRegisterLlAddress;
    }

    @Override
    public AddressSelector getAddressSelector() {
        return addressSelectorView;
    }

    @Override
    public void setTimeZone(String timeZone) {
        plantTimeTv.setText(timeZone);
    }

    @Override
    public String getPlantAddress() {
        return plantAddressEt.getText().toString();
    }

    @Override
    public void showPlantAddress(String plantAddress) {
        plantAddressEt.setText(plantAddress);
    }

    @Override
    public void showAreaResult(String area) {
        tvAreaAddr.setText(area);
    }

    @Override
    public void showSpecialViewByCountryCode(String code) {
        // Example: "AU" shows the time zone and the Australian layout while the area and address
        // detail stay hidden; "CN" shows the area and address detail with no time zone. Any other
        // code, including null, takes the last branch, because equals is called on the literal.
        resetSpecialView();
        if ("CN".equals(code)) {
            layoutAddressDetail.setVisibility(View.VISIBLE);
            tvAreaAddr.setVisibility(View.VISIBLE);
            tvAddressTip.setText(R.string.creatPlant_address);
        } else if ("AU".equals(code)) {
            plantTimeTv.setVisibility(View.VISIBLE);
            tvAddressTip.setText(R.string.register_tv_time_zone);
            layoutAus.setVisibility(View.VISIBLE);
        } else {// 其他国家不显示省市区
            layoutAddressDetail.setVisibility(View.VISIBLE);
            plantTimeTv.setVisibility(View.VISIBLE);
            tvAddressTip.setText(R.string.register_tv_time_zone);
            tvAddressDetailTip.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void requsetLocationPermissions() {
        // Only one permission is requested, so the result arrives at onRequestPermissionsResult
        // under REQUEST_CODE_ASK_PERMISSIONS.
        requestPermissions(
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                REQUEST_CODE_ASK_PERMISSIONS);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_CODE_ASK_PERMISSIONS:
                // This reads grantResults[0] after checking the array is not empty, so it assumes
                // one permission was requested, as requsetLocationPermissions does.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Once the permission is granted, the presenter is asked to fetch the location
                    // through the system API.
                    registerPlantPresenter.getLocationWithSystemApi(true);
                } else {
                    ToastUtils.showShort(R.string.map_permission);
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void setAusStateView(final String state) {
        tvAusArea.setText(state);
    }

    @Override
    public void setAusSpecialView(final String state, final String streetType, final String streetName, final String streetNo, final String NMI) {
        // Reuses setAusStateView for the state and then fills the four Australian address fields.
        setAusStateView(state);
        etStreetType.setText(streetType);
        etStreetName.setText(streetName);
        etNo.setText(streetNo);
        etNmi.setText(NMI);
    }

    @Override
    public String getStreet() {
        // Trimmed, so input made only of spaces comes back as an empty string.
        return etStreetName.getText().toString().trim();
    }

    @Override
    public String getStreetType() {
        return etStreetType.getText().toString().trim();
    }

    @Override
    public String getNMI() {
        return etNmi.getText().toString().trim();
    }

    @Override
    public String getNo() {
        return etNo.getText().toString().trim();
    }

    /**
     * Used both as the request code when starting SelectAusAreaActivity and as the result code
     * onActivityResult expects back from it.
     */
    private static final int REQUEST_AUS_ADDRESS_INFO = 0x3E8;
}
