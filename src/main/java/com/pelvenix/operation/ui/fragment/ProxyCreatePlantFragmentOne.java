/*
 * Collects the first step of creating a plant for an end user: country, time zone,
 * province/city/area for China, street address, map coordinates, plant type, and the inverters
 * with their rated power. Chosen values are written into static fields of ProxyPlantActivity,
 * which act as shared state that later steps read. The presenter is borrowed from the host
 * activity; it answers province, city and area requests through the getXSuccess callbacks and
 * serial number checks through getDeviceOrPlantTypeInfo. After each edit updateNextButtonState
 * recomputes whether Next is enabled. The Next click then runs the full validation and hands the
 * plant type to the activity's show2.
 */
package com.pelvenix.operation.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pelvenix.operation.R;
import com.pelvenix.operation.api.bean.CheckInverterDeviceSnBean;
import com.pelvenix.operation.api.response.GetProvincesListResponse;
import com.pelvenix.operation.base.ApiConstants;
import com.pelvenix.operation.base.BaseFragment;
import com.pelvenix.operation.helper.UIHelper;
import com.pelvenix.operation.manager.GlobalDataManager;
import com.pelvenix.operation.model.CountryStore;
import com.pelvenix.operation.model.UserLocate;
import com.pelvenix.operation.model.Zone;
import com.pelvenix.operation.ui.activity.BaseSimpleActivity;
import com.pelvenix.operation.ui.activity.CaptureActivity;
import com.pelvenix.operation.ui.activity.GetGoogleMapLocationActivity;
import com.pelvenix.operation.ui.activity.ProxyPlantActivity;
import com.pelvenix.operation.ui.presenter.ProxyCreatePlantPresenter;
import com.pelvenix.operation.ui.view.IProxyCreatePlantView;
import com.pelvenix.operation.utils.NavigationUtils;
import com.pelvenix.operation.utils.Utils;
import com.pelvenix.operation.widget.DarkProgressDialog;
import com.pelvenix.operation.widget.ListDialog;
import com.pelvenix.operation.widget.ListViewForScrollView;
import com.pelvenix.operation.widget.addressselector.AddressSelector;
import com.pelvenix.operation.widget.addressselector.CityInterface;
import com.pelvenix.operation.widget.addressselector.OnItemClickListener;
import com.norverio.connection.widget.toast.ToastUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ProxyCreatePlantFragmentOne extends BaseFragment implements IProxyCreatePlantView.ProxyCreatePlantFragmentOneView{
    Unbinder unbinder;
    @BindView(R.id.et_input_sn)
    EditText etInputSn;
    @BindView(R.id.iv_scan)
    ImageView ivScan;
    @BindView(R.id.rb_grid_connected_plant)
    RadioButton rbGridConnectedPlant;
    @BindView(R.id.rg_select_plant_type)
    RadioGroup rgPlantType;

    //系统根据输入的经纬度自动获取地理化位置
    @BindView(R.id.et_plant_address)
    EditText etPlantAddress;
    //输入国家
    @BindView(R.id.tv_country)
    TextView tvCountry;
    //选择国家
    @BindView(R.id.select_country)
    TextView tvSelectCountry;
    //时区
    @BindView(R.id.tv_time_zone)
    TextView tvTimeZone;
    @BindView(R.id.row_plant_address)
    TableRow row_plant_address;
    @BindView(R.id.row_provinces)
    TableRow rowAreaAddr;
    @BindView(R.id.tv_provinces)
    TextView tvAreaAddr;//地址
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.lv_inverter_sn)
    ListViewForScrollView lvInverterSN;
    //选择时区
    @BindView(R.id.table_row_time_zone)
    TableRow tableRowTimeZone;
    @BindView(R.id.line_time_zone)
    View line_time_zone;

    /**
     * Created lazily on the first showGetStarted and reused afterwards, so later calls show the
     * same dialog again.
     */
    protected DarkProgressDialog darkProgressDialog;
    protected UIHelper uiHelper;
    @BindView(R.id.btn_next)
    Button btnNext;
    //省市县
    @BindView(R.id.address)
    AddressSelector addressSelectorView;
    @BindView(R.id.fragment_register_ll_address)
    LinearLayout fragmentRegisterLlAddress;
    @BindView(R.id.iv_location)
    ImageView iv_location;
    ProxyCreatePlantPresenter mPresenter;
    /**
     * Both list dialogs are built once in initView; their contents and item listeners are replaced
     * each time the matching row is tapped.
     */
    protected ListDialog countryDialog;
    protected ListDialog timeZoneDialog;
    /**
     * UTC text from the latest location result, matched as a substring against zone names in
     * setUserlocate.
     */
    String zoneUTC;
    /**
     * Loaded from GlobalDataManager on the first location result and reused for later ones.
     */
    List<Zone> timeZoneList;
    Unbinder unbinder1;
    /**
     * Being static, these names outlive the fragment instance and keep their values until
     * something overwrites them.
     */
    protected static String mProvinceName = "";
    protected static String mCityName = "";
    protected static String mAreaName = "";
    private static String mCountryName = "";
    private UserLocate userLocate;
    /**
     * The three levels passed to the address selector; the province list is cached so
     * loadAddressSelector can skip a new request.
     */
    private ArrayList<CityInterface> provincesList = new ArrayList<>();
    private ArrayList<CityInterface> citysList = new ArrayList<>();
    private ArrayList<CityInterface> areasList = new ArrayList<>();
    /**
     * Inverters accepted after a server check, shown as rows by InverterAdapter. Next needs at
     * least one, and each must have a rated power.
     */
    private ArrayList<CheckInverterDeviceSnBean> mInverters = new ArrayList<>();
    /**
     * Request code for the map screen; the scanner uses request code 1.
     */
    private final int ACTION_LOCATION = 2;
    private int mPlantType = 0;//电站类型 (0:并网电站 1:储能电站 2混合电站 3交流电站)
    @Override
    public int getLayoutId() {
        return R.layout.fragment_proxy_create_plant_one;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Reads the user name from the activity's static user object and shows an empty string
        // when the name is empty.
        tvUserName.setText(TextUtils.isEmpty(ProxyPlantActivity.mUser.getEndUserName())?"":ProxyPlantActivity.mUser.getEndUserName());
        // The host must be a BaseSimpleActivity whose presenter is a ProxyCreatePlantPresenter, or
        // this cast throws; attachOneView registers this fragment for the presenter's callbacks.
        mPresenter = (ProxyCreatePlantPresenter) ((BaseSimpleActivity)(getActivity())).getPresenter();
        mPresenter.attachOneView(this);
        // Provinces are requested at once so the selector already has data when the area row is
        // first opened.
        mPresenter.getProvinces();//获取省份列表
        timeZoneDialog = new ListDialog(getActivity());
        countryDialog = new ListDialog(getActivity());
        uiHelper = UIHelper.attachToActivity(getActivity());
        tableRowTimeZone.setVisibility(Utils.isChineseEnv() ? View.GONE : View.VISIBLE);
        line_time_zone.setVisibility(Utils.isChineseEnv() ? View.GONE : View.VISIBLE);
        // The area row stays hidden until China is chosen, either in the country dialog or from a
        // location result.
        rowAreaAddr.setVisibility(View.GONE);
        //默认选中并网电站
        rbGridConnectedPlant.setChecked(true);
        mPlantType = 0;
        initAddressSelector();  //国内版
        lvInverterSN.setAdapter(new InverterAdapter());
    }

    @Override
    public void setListener() {
        super.setListener();
        // Re-evaluates the Next button on every change to the address text.
        etPlantAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                updateNextButtonState();
            }
        });
        // In the China build this only warns: with no coordinate yet and the location check
        // failing it shows the map permission toast; otherwise the tap does nothing extra.
        etPlantAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ApiConstants.isChina) {//国内版
                    //坐标未确定时提示开启定位
                    if (ProxyPlantActivity.lat == 0 && ProxyPlantActivity.lon == 0 && !NavigationUtils.isOPen(mContext)) {
                        Toast.makeText(mContext, mContext.getString(R.string.map_permission), Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
            }
        });
        // The icon tells the user what a tap on it will do: with an empty field iv_scan opens the
        // scanner, with text it submits the serial for checking.
        etInputSn.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    ivScan.setImageResource(R.drawable.ic_proxy_create_plant_inverter_add);
                } else {
                    ivScan.setImageResource(R.drawable.ic_proxy_create_plant_inverter_erwm);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateNextButtonState();
            }
        });
        // Changing the type empties the inverter list, because getDeviceOrPlantTypeInfo accepts
        // each inverter against the type that was current when it was added.
        rgPlantType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                mInverters.clear();
                ((InverterAdapter) lvInverterSN.getAdapter()).notifyDataSetChanged();
                // An id not listed here leaves mPlantType unchanged.
                switch (checkedId) {
                    case R.id.rb_grid_connected_plant:
                        mPlantType = 0;
                        break;
                    case R.id.rb_store_plant:
                        mPlantType = 1;
                        break;
                    case R.id.rb_mixed_plant:
                        mPlantType = 2;
                        break;
                    case R.id.rb_ac_plant:
                        mPlantType = 3;
                        break;
                }
                // With the list now empty this always disables Next.
                updateNextButtonState();
            }
        });
    }
    @Override
    public void showGetStarted() {
        if(darkProgressDialog == null){
            darkProgressDialog = new DarkProgressDialog(getActivity());
            darkProgressDialog.show();
        }else {
            darkProgressDialog.show();
        }
    }
    @Override
    public void showGetFinish() {
        if (darkProgressDialog != null)
            darkProgressDialog.dismiss();
    }
    @Override
    public void showGetError(Throwable t) {

        if (darkProgressDialog != null) {
            darkProgressDialog.dismiss();
        }
    }
    /**
     * 加载省市区
     */
    private void initAddressSelector(){
        // Three tabs: province, city and area, matching levels 0, 1 and 2 used by CityImpl and
        // updateSelectorView.
        addressSelectorView.setTabAmount(3);
        addressSelectorView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void itemClick(AddressSelector selector, CityInterface province, CityInterface city, CityInterface area,
                                  int cityId, int proId) {
                // cityId is the depth of the selection. Each level clears the codes below it, so
                // choosing a new province after a full selection empties the city and area codes
                // and Next asks for the city again.
                switch (cityId) {
                    case 0:
                            ProxyPlantActivity.mProvinceCode = province.getCityCode();
                            mProvinceName = province.getCityName();
                            ProxyPlantActivity.mCityCode = "";
                            ProxyPlantActivity.mAreaCode = "";
                            tvAreaAddr.setText(mProvinceName);
                        break;
                    case 1:
                        ProxyPlantActivity.mProvinceCode = province.getCityCode();
                        mProvinceName = province.getCityName();
                        ProxyPlantActivity.mCityCode = city.getCityCode();
                        mCityName = city.getCityName();
                        ProxyPlantActivity.mAreaCode = "";
                        tvAreaAddr.setText(mProvinceName + mCityName);
                        break;
                    case 2:
                        ProxyPlantActivity.mProvinceCode = province.getCityCode();
                        mProvinceName = province.getCityName();
                        ProxyPlantActivity.mCityCode = city.getCityCode();
                        mCityName = city.getCityName();
                        ProxyPlantActivity.mAreaCode = area.getCityCode();
                        mAreaName = area.getCityName();
                        tvAreaAddr.setText(mProvinceName + mCityName + mAreaName);
                        // Only a complete three-level selection hides the selector panel.
                        fragmentRegisterLlAddress.setVisibility(View.GONE);
                        break;
                }
                updateNextButtonState();
            }
        });
        // The selector asks for a level's data by parent code. Answers arrive asynchronously
        // through getProvincesSuccess, getCitysListSuccess and getAreasListSuccess, which push the
        // lists back with setCityList.
        addressSelectorView.setDataQuest(new AddressSelector.OnDataQuest() {
            @Override
            public void onCityDataQuest(int cityId, String CityCode) {
                switch (cityId) {
                    case 0:
                        mPresenter.getProvinces();
                        break;
                    case 1:
                        //查询市级数据源
                        mPresenter.getCitysList(CityCode);
                        break;
                    case 2:
                        //查询区级数据源
                        mPresenter.getAreasList(CityCode);
                        break;
                }
            }
        });
    }
    @Override
    public void onDestroy() {
        // Dismissing here keeps the progress dialog from staying attached after the fragment is
        // gone.
        super.onDestroy();
        if (darkProgressDialog != null) {
            darkProgressDialog.dismiss();
        }
    }
    @OnClick({R.id.btn_next, R.id.fragment_register_ll_address, R.id.table_row_country, R.id.tv_time_zone, R.id.iv_location, R.id.row_provinces,R.id.iv_scan})
    public void onClick(View view) {
        switch (view.getId()) {
            // Checks run in this order, and the first failure shows a toast and returns without
            // navigating: country, time zone (filled in automatically for China), China region
            // codes, address length, coordinates in the China build, at least one inverter, and a
            // rated power for each.
            case R.id.btn_next:
                //先检验是否选择时区和国家
                //获取国家和时区
                mCountryName = tvCountry.getText().toString();
                if(TextUtils.isEmpty(mCountryName)){
                    ToastUtils.showShort(R.string.register_message_enter_country);
                    return;
                }else {
                    if (TextUtils.isEmpty(ProxyPlantActivity.mTimezone)) {
                        // The country is recognised as China by the English name in any letter
                        // case or by the Chinese name.
                        if (!mCountryName.equalsIgnoreCase("china") && !mCountryName.equals("中国") ) {
                            ToastUtils.showShort(R.string.register_message_enter_zone);
                            return;
                        }else {
                            ProxyPlantActivity.mCountryCode = "CN";
                            ProxyPlantActivity.mTimezone = "China Standard Time";
                        }
                    }
                }
                if( mCountryName.equalsIgnoreCase("china") || mCountryName.equals("中国") ){
                    ProxyPlantActivity.mCountryCode = "CN";
                    ProxyPlantActivity.mTimezone = "China Standard Time";
                    //中国，省市县非空
                    if(TextUtils.isEmpty(ProxyPlantActivity.mProvinceCode + ProxyPlantActivity.mCityCode + ProxyPlantActivity.mAreaCode)){
                        ToastUtils.showShort(getString(R.string.register_message_enter_adrr));
                        return;
                    } else {
                        if(TextUtils.isEmpty(ProxyPlantActivity.mProvinceCode)){
                            ToastUtils.showShort(R.string.register_message_enter_province);
                            return;
                        }else if(TextUtils.isEmpty(ProxyPlantActivity.mCityCode)){
                            ToastUtils.showShort(R.string.register_message_enter_city);
                            return;
                        }else if(TextUtils.isEmpty(ProxyPlantActivity.mAreaCode)){
                            ToastUtils.showShort(R.string.register_message_enter_area);
                            return;
                        }else {
                            // For China the selector text becomes the region address sent on.
                            ProxyPlantActivity.mForeignAdress = tvAreaAddr.getText().toString();
                        }
                    }
                }
                ProxyPlantActivity.mAddress = etPlantAddress.getText().toString();
                //验证地址是否为空
                if(TextUtils.isEmpty(ProxyPlantActivity.mAddress)){
                    ToastUtils.showShort(R.string.register_message_enter_adress);
                    return;
                }else if(ProxyPlantActivity.mAddress.length() < 2){
                    ToastUtils.showShort(R.string.register_message_adress_length);
                    return;
                }else if(ProxyPlantActivity.mAddress.length() > 100){
                    ToastUtils.showShort(R.string.register_message_adress_length2);
                    return ;
                }
                if (ApiConstants.isChina) {//国内版
                    //坐标未确定不能进入下一步
                    if (ProxyPlantActivity.lat == 0 && ProxyPlantActivity.lon == 0) {
                        ToastUtils.showShort(R.string.register_toast_enter_lat);
                        return;
                    }
                }
                //至少需要一个逆变器SN码
                if(mInverters.size()==0) {
                    ToastUtils.showShort(getString(R.string.proxy_plant_toast_input_sn_code));
                    return;
                }
                // Rebuilt on every Next, with a comma after each serial, including the last one:
                // two inverters A1 and B2 give "A1,B2,".
                ProxyPlantActivity.deviceSn = new StringBuilder();
                for (CheckInverterDeviceSnBean inverterSN : mInverters) {
                    if(TextUtils.isEmpty(inverterSN.getRatedPower())){
                        ToastUtils.showShort(R.string.register_message_enter_solarpower);
                        return;
                    }
                    ProxyPlantActivity.deviceSn.append(inverterSN.getDeviceSn()).append(",");
                }
                ((ProxyPlantActivity)mContext).show2(((ProxyPlantActivity)mContext).getSupportFragmentManager().beginTransaction(),mPlantType);

                break;
            case R.id.fragment_register_ll_address:
                // Tapping the panel's background closes the address selector.
                fragmentRegisterLlAddress.setVisibility(View.GONE);
                break;
            case R.id.iv_location://获取定位
                // The map screen opens only when the location check passes; its result comes back
                // in onActivityResult under ACTION_LOCATION.
                if (!NavigationUtils.isOPen(mContext)) {
                    Toast.makeText(getActivity(), getResources().getString(R.string.map_permission), Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(getActivity(), GetGoogleMapLocationActivity.class);
                    startActivityForResult(intent, ACTION_LOCATION);
                }
                break;
            case R.id.row_provinces:
                loadAddressSelector();
                break;
            case R.id.table_row_country:
                countryDialog.show();
                // Names are rebuilt from the global list on every opening, in list order, so a
                // dialog position indexes the same entry in countryList.
                final List<CountryStore> countryList = GlobalDataManager.getInstance().getCountryStoreList();
                String[] countryDatas = new String[countryList.size()];
                for (int i = 0; i < countryList.size(); i++) {
                    countryDatas[i] = countryList.get(i).getCountryName();
                }
                countryDialog.setData(countryDatas);
                countryDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        tvSelectCountry.setVisibility(View.GONE);
                        tvCountry.setGravity(Gravity.LEFT);
                        tvCountry.setText(countryDialog.getData()[position]);
                        mCountryName = countryList.get(position).getCountryName();
                        ProxyPlantActivity.mCountryCode = countryList.get(position).getCode();
                        // For any country other than CN the time zone row is shown and the city,
                        // area and time zone are cleared, so the user has to pick a zone again.
                        if(!ProxyPlantActivity.mCountryCode.equalsIgnoreCase("CN")){
                            tableRowTimeZone.setVisibility(View.VISIBLE);
                            line_time_zone.setVisibility(View.VISIBLE);
                            rowAreaAddr.setVisibility(View.GONE);
                            tvAreaAddr.setText("");
                            ProxyPlantActivity.mCityCode = "";
                            ProxyPlantActivity.mAreaCode = "";
                            ProxyPlantActivity.mTimezone = "";
                            tvTimeZone.setText("");
                        }else {
                            // For CN the province list is fetched only if it is not cached yet,
                            // and the time zone is fixed instead of being picked.
                            if(provincesList.isEmpty()){
                                mPresenter.getProvinces();//获取省份列表
                            }
                            tableRowTimeZone.setVisibility(View.GONE);
                            line_time_zone.setVisibility(View.GONE);
                            ProxyPlantActivity.mTimezone = "China Standard Time";
                            rowAreaAddr.setVisibility(View.VISIBLE);
                            tvAreaAddr.setText("");
                            ProxyPlantActivity.mCityCode = "";
                            ProxyPlantActivity.mAreaCode = "";
                        }
                        updateNextButtonState();
                        countryDialog.dismiss();
                    }
                });
                break;
            case R.id.tv_time_zone:
                timeZoneDialog.show();
                // The dialog position indexes the zone list; the stored value is the zone's
                // Windows id, while the label shows its display name.
                final List<Zone> zoneList = GlobalDataManager.getInstance().getZoneList();
                String[] timaZoneDatas = new String[zoneList.size()];
                for (int i = 0; i < zoneList.size(); i++) {
                    timaZoneDatas[i] = zoneList.get(i).getName();
                }
                timeZoneDialog.setData(timaZoneDatas);
                timeZoneDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        tvTimeZone.setText(timeZoneDialog.getData()[position]);
                        ProxyPlantActivity.mTimezone = GlobalDataManager.getInstance().getZoneList().get(position).getWindowsId();
                        updateNextButtonState();
                        timeZoneDialog.dismiss();
                    }
                });
                break;
            case R.id.iv_scan:
                // Empty field: open the scanner with request code 1. Otherwise reject a serial
                // already in the list, then ask the presenter to check it; the answer arrives in
                // getDeviceOrPlantTypeInfo.
                if(mPlantType < 0) {
                    ToastUtils.showShort(getString(R.string.register_select_plant_type));
                    break ;
                }
                String sn = etInputSn.getText().toString();
                if(sn.length() == 0) {
                    Intent newIntent = new Intent(getActivity(), CaptureActivity.class);
                    startActivityForResult(newIntent, 1);

                }else  {
                    for (CheckInverterDeviceSnBean inverterSN : mInverters) {
                        if(sn.equals(inverterSN.getDeviceSn())) {
                            ToastUtils.showShort(getString(R.string.dont_input_same_sn_code));
                            return;
                        }
                    }
                    mPresenter.checkDeviceSn(sn);
                }
                break;
        }
    }
    /**
     * 开启省市县选择器
     */
    private void loadAddressSelector() {
        // Animates the panel in. Cached lists are handed over directly; otherwise provinces are
        // requested and getProvincesSuccess fills the selector when they arrive.
        Animation loadAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.appeal_pop_anim_enter);
        fragmentRegisterLlAddress.setAnimation(loadAnimation);
        fragmentRegisterLlAddress.setVisibility(View.VISIBLE);
        if (provincesList.size() > 0) {
            addressSelectorView.setCityList(provincesList, citysList, areasList);
        } else {
            mPresenter.getProvinces();
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A scan result fills the serial field with the cursor at the end; the text watcher then
        // shows the add icon, so the next tap submits it.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                etInputSn.setText(data.getStringExtra("result"));
                etInputSn.setSelection(etInputSn.getText().toString().length());
            }
        } else if (requestCode == ACTION_LOCATION) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                //访问谷歌地图设置经纬度
                String latStr = data.getStringExtra("lat");
                String lonStr = data.getStringExtra("lon");
                // Coordinates are cut to six decimals with ROUND_DOWN, which rounds toward zero:
                // "31.2345678" becomes 31.234567 and "-0.0000005" becomes 0. Missing extras count
                // as 0.
                ProxyPlantActivity.lat = new BigDecimal(TextUtils.isEmpty(latStr)?"0":latStr)
                        .setScale(6, BigDecimal.ROUND_DOWN).doubleValue();
                ProxyPlantActivity.lon = new BigDecimal(TextUtils.isEmpty(lonStr)?"0":lonStr)
                        .setScale(6, BigDecimal.ROUND_DOWN).doubleValue();
                UserLocate userLocate = (UserLocate) data.getSerializableExtra("UserLocate");
                // The street is applied only when at least one coordinate is non-zero.
                if (ProxyPlantActivity.lat != 0 || ProxyPlantActivity.lon != 0) {
                    if(null != userLocate && !TextUtils.isEmpty(userLocate.getStreet())){
                        etPlantAddress.setText(userLocate.getStreet());
                    }
                }
                if (null != userLocate){
                    // setUserlocate parses the coordinates again from the UserLocate object
                    // itself, overwriting the values just taken from the extras.
                    setUserlocate(userLocate);
                }
            }
        }
        // Runs for every request code and result, cancellations included.
        updateNextButtonState();
    }
    /**
     * Mirrors the Next checks in a shorter form: no length limits, no per-level region check and
     * no rated power check, so Next can be enabled while its click still shows a toast (an address
     * of "A" is one case). It also writes the country code, time zone, region text and address
     * into the shared static fields.
     */
    private void updateNextButtonState() {
        boolean isEnabled = true;
        //获取国家
        mCountryName = tvCountry.getText().toString();
        if(TextUtils.isEmpty(mCountryName)){
            isEnabled = false;
        }
        if( mCountryName.equalsIgnoreCase("china") || mCountryName.equals("中国") ){
            ProxyPlantActivity.mCountryCode = "CN";
            ProxyPlantActivity.mTimezone = "China Standard Time";
            //中国，省市县非空
            if(TextUtils.isEmpty(ProxyPlantActivity.mProvinceCode + ProxyPlantActivity.mCityCode + ProxyPlantActivity.mAreaCode)){
                isEnabled = false;
            }
            ProxyPlantActivity.mForeignAdress = tvAreaAddr.getText().toString();
        }
        ProxyPlantActivity.mAddress = etPlantAddress.getText().toString();
        //验证地址是否为空
        if(TextUtils.isEmpty(ProxyPlantActivity.mAddress)){
            isEnabled = false;
        }else if (ApiConstants.isChina && ProxyPlantActivity.lat== 0 && ProxyPlantActivity.lon == 0) {
            isEnabled = false;
        }else if(mInverters.size() == 0){
            isEnabled = false;
        }
        btnNext.setEnabled(isEnabled);
    }
    @Override
    public void getProvincesSuccess(List<GetProvincesListResponse.Provinces_area> provinces_area) {
        // A null or empty answer is ignored, so the previous province list stays in place.
        if(!(provinces_area==null||provinces_area.isEmpty())){
            provincesList.clear();
            provincesList.addAll(updateSelectorView(0, provinces_area));
            addressSelectorView.setCityList(provincesList, citysList, areasList);
        }
    }
    @Override
    public void getCitysListSuccess(List<GetProvincesListResponse.Provinces_area> provinces_area) {
        // Existing cities are cleared only when the answer has items; a null or empty answer adds
        // nothing and keeps the old list.
        if(!(provinces_area==null||provinces_area.isEmpty())){
            citysList.clear();
        }
        citysList.addAll(updateSelectorView(1, provinces_area));
        addressSelectorView.setCityList(provincesList, citysList, areasList);
    }

    @Override
    public void getAreasListSuccess(List<GetProvincesListResponse.Provinces_area> provinces_area) {
        // Areas are always cleared, so an empty answer leaves the area tab empty.
        areasList.clear();
        areasList.addAll(updateSelectorView(2, provinces_area));
        addressSelectorView.setCityList(provincesList, citysList, areasList);
    }
    @Override
    public void getDeviceOrPlantTypeInfo(CheckInverterDeviceSnBean inverterSN) {
        String[] inverterTypes = {
                getString(R.string.inverter_grid),
                getString(R.string.inverter_store),
                getString(R.string.inverter_ac_coupling)
        };
        try {
            // A device already bound is rejected before its type is looked at.
            if(inverterSN.getIsBinded() == 1) {
                ToastUtils.showShort(R.string.error_has_bound);
                return ;
            }
            // A mismatched device type outside 0 to 2 makes the array lookup throw; the catch
            // below turns that into the generic error toast.
            if(mPlantType == 0 && inverterSN.getDeviceType() != 0) {
                ToastUtils.showShort(getString(R.string.you_create) +
                        getString(R.string.plant_type_grid) +
                        getString(R.string.proxy_plant_inverter_sn_str) +
                        inverterTypes[inverterSN.getDeviceType()] + getString(R.string.type) + "!");
            }else if(mPlantType == 1 && inverterSN.getDeviceType() != 1){
                ToastUtils.showShort(getString(R.string.you_create) +
                        getString(R.string.plant_type_store) +
                        getString(R.string.proxy_plant_inverter_sn_str) +
                        inverterTypes[inverterSN.getDeviceType()] + getString(R.string.type) + "!");
            }else if(mPlantType == 3 && inverterSN.getDeviceType() != 2){
                ToastUtils.showShort(getString(R.string.you_create) +
                        getString(R.string.plant_type_ac) +
                        getString(R.string.proxy_plant_inverter_sn_str) +
                        inverterTypes[inverterSN.getDeviceType()] + getString(R.string.type) + "!");
            }else if(mPlantType == 2 && inverterSN.getDeviceType() == 2){
                ToastUtils.showShort(getString(R.string.you_create) +
                        getString(R.string.plant_type_mixed) +
                        getString(R.string.proxy_plant_inverter_sn_str) +
                        inverterTypes[2] + getString(R.string.type) + "!");
            } else {
                // On acceptance the field is cleared, which brings back the scan icon, and the
                // inverter is added as a new row.
                etInputSn.setText("");
                mInverters.add(inverterSN);
                ((InverterAdapter)lvInverterSN.getAdapter()).notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showShort(R.string.error_error);
        }

        // Runs after every outcome, so an accepted first inverter can enable Next.
        updateNextButtonState();
    }
    /**
     * Wraps each response item as a CityImpl tagged with its level; null or empty input gives a
     * new empty list.
     */
    private ArrayList<CityImpl> updateSelectorView(int type, List<GetProvincesListResponse.Provinces_area> provinces_area) {
        if(provinces_area==null||provinces_area.size()<1){
            return new ArrayList<CityImpl>();
        }else{
            ArrayList<CityImpl> list = new ArrayList<CityImpl>();
            for(int i = 0; i<provinces_area.size(); i++){
                list.add(new CityImpl(type, provinces_area.get(i).getParentCode(), provinces_area.get(i).getName(), provinces_area.get(i).getCode()));
            }
            return list;
        }
    }
    /**
     * 验证中英文混输
     * @param reg 正则判断表达式，例"[\u4e00-\u9fa5]+|[a-zA-Z]+"
     */
    private boolean chineseMatch(String reg, String msg){
        Pattern pattern = Pattern.compile(reg);
        Matcher matcher = pattern.matcher(msg);
        if(matcher.find()){
            return true;
        }else {
            return false;
        }
    }
    /**
     * 根据定位结果更新地址、国家和时区
     */
    private void setUserlocate(UserLocate lc){
        if(lc == null) return;
        final String lat = lc.getLatitude();
        ProxyPlantActivity.lat = new BigDecimal(TextUtils.isEmpty(lat)?"0":lat)
                .setScale(6, BigDecimal.ROUND_DOWN).doubleValue();
        final String lon = lc.getLongitude();
        ProxyPlantActivity.lon = new BigDecimal(TextUtils.isEmpty(lon)?"0":lon)
                .setScale(6, BigDecimal.ROUND_DOWN).doubleValue();
        if(ProxyPlantActivity.lat == 0 && ProxyPlantActivity.lon == 0) {
            etPlantAddress.setText("");
        }else {
            etPlantAddress.setText(TextUtils.isEmpty(lc.getStreet())?"":lc.getStreet());
        }
        zoneUTC = lc.getZoneUTC();
        if(timeZoneList==null){
            //获取时区
            timeZoneList = GlobalDataManager.getInstance().getZoneList();
        }
        final String countryname2 = lc.getCountryName();
        // With an empty zoneUTC no zone matches and the current time zone is kept.
        for(int i = 0; i < timeZoneList.size(); i++) {
            Zone zone = timeZoneList.get(i);
            if(!TextUtils.isEmpty(zoneUTC) && zone.getName().contains(zoneUTC)){//选择了国家的时候只使用一个时区
                if (!TextUtils.isEmpty(countryname2)){
                    if(countryname2.equalsIgnoreCase("china") || countryname2.contains("中国")){
                        if(zone.getName().contains("Beijing") || zone.getName().contains("北京")){
                            ProxyPlantActivity.mTimezone = zone.getWindowsId();
                            tvTimeZone.setText(zone.getName());
                            break;
                        }
                    }else {
                        ProxyPlantActivity.mTimezone = zone.getWindowsId();
                        tvTimeZone.setText(zone.getName());
                        break;
                    }
                }
            }
        }
        // An empty country name brings back the picker hint and right-aligns the empty label.
        tvSelectCountry.setVisibility(TextUtils.isEmpty(countryname2)?View.VISIBLE:View.GONE);
        tvCountry.setGravity(TextUtils.isEmpty(countryname2)?Gravity.RIGHT:Gravity.LEFT);
        tvCountry.setText(!TextUtils.isEmpty(countryname2)?countryname2:"");
        if(!TextUtils.isEmpty(countryname2)){
            // For China the time zone is fixed, the area row is shown, the label is replaced by
            // the localized name, and the region is restored from the location.
            if("china".equalsIgnoreCase(countryname2) || "中国".equals(countryname2) ){
                ProxyPlantActivity.mTimezone = "China Standard Time";
                rowAreaAddr.setVisibility(View.VISIBLE);
                tvSelectCountry.setVisibility(View.GONE);
                tvCountry.setGravity(Gravity.LEFT);
                tvCountry.setText(getString(R.string.china));//中国
                initAdressWithin_CN(lc);
            }else{
                rowAreaAddr.setVisibility(View.GONE);
            }
        }
    }
    /**
     * 国内版从定位回传中恢复省市区选择
     */
    private void initAdressWithin_CN(UserLocate lc) {
        // Runs only in a Chinese environment and only after provinces are loaded; otherwise the
        // region stays unselected.
        if(!Utils.isChineseEnv()) return;
        final String areaCode = lc.getAdCode();
        final String ProvinceName = lc.getProvince();
        final String CityName = lc.getLocalcity();
        final String AreaName = lc.getAreas();
        // A six-digit area code is split by prefix: for "310115" the province code is "31", the
        // city code "3101" and the area code the whole "310115". Cities and areas are requested so
        // the selector tabs get filled.
        if(!TextUtils.isEmpty(areaCode) && areaCode.length()==6 && !TextUtils.isEmpty(ProvinceName)){
            if(provincesList.isEmpty()) return ;
            tvAreaAddr.setText(ProvinceName);
            ProxyPlantActivity.mProvinceCode = areaCode.substring(0, 2);
            mPresenter.getCitysList(ProxyPlantActivity.mProvinceCode);
            if(!TextUtils.isEmpty(CityName)){
                tvAreaAddr.append(CityName);
                ProxyPlantActivity.mCityCode = areaCode.substring(0, 4);
                mPresenter.getAreasList(ProxyPlantActivity.mCityCode);
                if(!TextUtils.isEmpty(AreaName)){
                    tvAreaAddr.append(AreaName);
                    ProxyPlantActivity.mAreaCode = areaCode;
                }
            }
        }
    }
    /**
     * Plain value object given to the address selector; degree holds the level 0, 1 or 2 passed as
     * type.
     */
    public class CityImpl implements CityInterface {
        String name;
        String code;
        int degree = 0;
        String parentCode="";
        CityImpl(int type, String parentCode, String name, String code){
            this.name = name;
            this.code = code;
            this.degree = type;
            this.parentCode =parentCode;
        }
        @Override
        public int getCityDegree() {
            return degree;
        }
        @Override
        public String getCityName() {
            return name;
        }
        @Override
        public String getCityCode() {
            return code;
        }

        @Override
        public String getParentCode() {

            return parentCode;
        }
    }
    /**
     * Rows come straight from mInverters by position; each row shows the serial, an editable rated
     * power and a delete button.
     */
    class InverterAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mInverters.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup viewGroup) {

            TextView sn;
            final EditText power;
            ImageView del;
            CheckInverterDeviceSnBean inverterSN;

            // A new row is inflated on every call and convertView is ignored, so each row carries
            // exactly one power watcher bound to its current position.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.view_item_proxy_create_plant_add_inverter, viewGroup, false);

            inverterSN = mInverters.get(position);
            sn = (TextView) convertView.findViewById(R.id.et_sn);
            power = (EditText) convertView.findViewById(R.id.et_board_power);
            del = (ImageView) convertView.findViewById(R.id.iv_del);

            power.setText(TextUtils.isEmpty(inverterSN.getRatedPower()) ? "" : inverterSN.getRatedPower());
            sn.setText(mInverters.get(position).getDeviceSn());
            del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removing by position and notifying rebuilds every row, so the remaining rows
                    // get new positions.
                    mInverters.remove(position);
                    notifyDataSetChanged();
                }
            });
            power.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // An empty field returns without a change, so clearing it keeps the previously
                    // stored power; a lone "." is wiped out.
                    int length = s.length();
                    if(length == 0 ) return;
                    //只输入小数点时清空
                    if(length == 1 && ".".equals(s.toString())) {
                        power.setText("");
                        return;
                    }
                    // The parsed value is stored as its double text: "5" and "5." both become
                    // "5.0".
                    double ratedPower = Double.valueOf(s.toString());
                    mInverters.get(position).setRatedPower(ratedPower+"");
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
            return convertView;
        }
    }
    @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        // ButterKnife is bound to the view built by the base class; onDestroyView releases it
        // through unbinder1.
        View v = super.onCreateView(inflater,container,savedInstanceState);
        unbinder1 = ButterKnife.bind(this, v);
        return v;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder1.unbind();
    }
}
