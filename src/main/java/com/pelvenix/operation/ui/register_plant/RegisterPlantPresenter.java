/*
 * Drives a plant registration and edit screen: it checks form input read from the view, builds a
 * RegisterPlant request from it, and sends that request on an IO thread, with results handled on
 * the main thread. It also runs the currency, country and time-zone pickers, a three-level address
 * selector that loads provinces, cities and areas on demand, and location input from a map result,
 * a locate object, the system location or an existing plant. The pickers, location handlers and
 * edit prefill write the shared country, region-code, timezone, coordinate and AU address fields,
 * and createPlantInfo reads them when it builds a request. The device check, default-price,
 * register and edit calls each keep a Subscription and ignore a repeat call while the previous one
 * is still subscribed.
 */
package com.pelvenix.operation.ui.register_plant;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.pelvenix.operation.AppContext;
import com.pelvenix.operation.R;
import com.pelvenix.operation.api.JsonHttpClient;
import com.pelvenix.operation.api.bean.CheckInverterDeviceSnBean;
import com.pelvenix.operation.api.bean.RegisterPlant;
import com.pelvenix.operation.api.exception.ApiExceptionConsumer;
import com.pelvenix.operation.api.response.BaseResponse;
import com.pelvenix.operation.api.response.FindAuCitysResponse;
import com.pelvenix.operation.api.response.GetDefaultStorePriceInfoResponse;
import com.pelvenix.operation.api.response.GetPlantInfoResponse;
import com.pelvenix.operation.api.response.GetProvincesListResponse;
import com.pelvenix.operation.manager.AuthManager;
import com.pelvenix.operation.manager.GlobalDataManager;
import com.pelvenix.operation.model.CityImpl;
import com.pelvenix.operation.model.CountryStore;
import com.pelvenix.operation.model.Currency;
import com.pelvenix.operation.model.UserLocate;
import com.pelvenix.operation.model.Zone;
import com.pelvenix.operation.service.IInverterService;
import com.pelvenix.operation.service.IOauthService;
import com.pelvenix.operation.service.impl.InverterServiceImpl;
import com.pelvenix.operation.service.impl.OauthServiceImpl;
import com.pelvenix.operation.ui.presenter.IPresenter;
import com.norverio.connection.utils.AppLog;
import com.pelvenix.operation.utils.L;
import com.pelvenix.operation.utils.Utils;
import com.pelvenix.operation.utils.map.GoogleLocationTask;
import com.pelvenix.operation.widget.ListDialog;
import com.pelvenix.operation.widget.addressselector.CityInterface;
import com.norverio.connection.widget.toast.ToastUtils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.regex.Pattern;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RegisterPlantPresenter extends IPresenter<IRegisterPlantView> {
    /**
     * The service implementations are created directly here rather than passed in, so every
     * presenter instance has its own pair.
     */
    private IInverterService inverterService = new InverterServiceImpl();
    private IOauthService oauthService = new OauthServiceImpl();
    private Subscription checkDeviceSnSubscription;
    private Subscription getDefaultStorePriceInfo;
    /**
     * Shared by registerPlant and editPlant, so while either request is pending, a call to the
     * other one is ignored as well.
     */
    private Subscription fastRegisterSubscription;
    private Subscription provincesSubscription;
    private Subscription citysListSubscription;
    private Subscription AreasListSubscription;

    /**
     * Defaults to "NL" until the country dialog, a locate result or edit prefill replaces it;
     * createPlantInfo sends it and branches on "AU" and "CN".
     */
    private String mCountryCode = "NL";
    private String mCityCode = "";
    private String mAreaCode = "";
    /**
     * Holds a Zone windows id (or one of the literal ids set below), not a display name; empty
     * until a zone is chosen or derived.
     */
    private String mTimezone = "";
    private String mProvinceCode= "";

    public RegisterPlantPresenter(IRegisterPlantView view) {
        super(view);
        initView();
    }

    private ListDialog currencyDialog;
    private ListDialog countryDialog;
    private ListDialog timeZoneDialog;
    /**
     * Lazily filled cache owned by getTimeZoneList; the dialog click handler depends on it keeping
     * the same order as the names shown.
     */
    private List<Zone> timeZoneList;

    private void initView() {
        currencyDialog = new ListDialog(mContext);
        countryDialog = new ListDialog(mContext);
        timeZoneDialog = new ListDialog(mContext);
        // Wires the view's address selector; this needs iView to be available here, and it returns
        // early when the view provides no selector.
        initAddressSelector();
    }

    /**
     * User uid and token are read before the busy check, so a logged-out user would fail here even
     * when a check is already running. On error code 0 the bean goes to the view; any other code
     * shows the server's message as a short toast.
     */
    public void checkDeviceSn(final String deviceSn) {
        String userUid = AuthManager.getInstance().getUser().getUserUid();
        String token = AuthManager.getInstance().getUser().getToken();
        // A check still in flight wins: the new serial number is dropped silently rather than
        // queued.
        if (checkDeviceSnSubscription != null && !checkDeviceSnSubscription.isUnsubscribed()) {
            return;
        }
        iView.showGetStarted();
        checkDeviceSnSubscription = inverterService.checkDeviceSn(token, userUid, deviceSn)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<CheckInverterDeviceSnBean>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors only end the progress state; no message is shown to the user on
                        // this path.
                        iView.showGetFinish();
                    }

                    @Override
                    public void onNext(BaseResponse<CheckInverterDeviceSnBean> response) {
                        iView.showGetFinish();
                        if (response.getError_code() == 0) {
                            iView.getDeviceOrPlantTypeInfo(response.getData());
                        } else {
                            ToastUtils.showShort(response.getError_msg());
                        }
                    }
                });
    }

    /**
     * 获取默认货币
     */
    public void getDefaultStorePriceInfo() {
        // Same single-flight guard as the device check: a second call while the first is
        // subscribed does nothing.
        if (getDefaultStorePriceInfo != null && !getDefaultStorePriceInfo.isUnsubscribed()) {
            return;
        }

        iView.requestStarted();
        getDefaultStorePriceInfo = Observable.fromCallable(new Callable<GetDefaultStorePriceInfoResponse>() {
            @Override
            public GetDefaultStorePriceInfoResponse call() throws Exception {
                return oauthService.getDefaultStorePriceInfo();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GetDefaultStorePriceInfoResponse>() {
                    @Override
                    public void onCompleted() {
                        // requestFinish runs only on normal completion; on error the view gets
                        // requestFailed instead and must end its own progress there.
                        iView.requestFinish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        L.e(e);
                        iView.requestFailed(e.toString());
                    }

                    @Override
                    public void onNext(GetDefaultStorePriceInfoResponse getPlantInfoResponse) {
                        // The error code is a string here, unlike the int code in checkDeviceSn,
                        // so success means it equals "0".
                        if (getPlantInfoResponse.getErrorCode().equals("0")) {
                            iView.getDefaultStorePriceInfoSuccess(getPlantInfoResponse.getData());
                        } else {
                            iView.requestFailed(getPlantInfoResponse.getErrorMsg());
                        }
                    }
                });
    }


    public void registerPlant(RegisterPlant plant) {
        if (fastRegisterSubscription != null && !fastRegisterSubscription.isUnsubscribed()) return;

        // doOnSubscribe sits below subscribeOn, so requestStarted runs on the calling thread at
        // subscribe time; doAfterTerminate sits after observeOn, so requestFinish runs on the main
        // thread after either success or an error routed to ApiExceptionConsumer.
        fastRegisterSubscription = oauthService.registerPlant(plant)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> iView.requestStarted())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> iView.requestFinish())
                .subscribe(result -> iView.registerPlantSuccess(), new ApiExceptionConsumer());
    }

    public void editPlant(RegisterPlant plant) {
        if (fastRegisterSubscription != null && !fastRegisterSubscription.isUnsubscribed()) return;

        // Same pipeline as registerPlant but posting through updatePlant and reporting
        // updateSuccess; it shares the same busy flag.
        fastRegisterSubscription = oauthService.updatePlant(plant)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> iView.requestStarted())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> iView.requestFinish())
                .subscribe(result -> iView.updateSuccess(), new ApiExceptionConsumer());
    }

    public void getProvinces(){
        iView.requestStarted();
        // The province list is always loaded for "CN". There is no busy guard, so each call starts
        // a new request and replaces the stored subscription; a null body throws inside the
        // callable and arrives in onError.
        provincesSubscription = Observable.fromCallable(()->
            JsonHttpClient.getInstence().getJsonApiService().loadProvinces("CN").execute().body().getProvincesList()
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<GetProvincesListResponse.Provinces_area>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        iView.requestFailed(e.toString());
                    }

                    @Override
                    public void onNext(List<GetProvincesListResponse.Provinces_area> list) {
                        getProvincesSuccess(list);
                    }
                });
    }

    public void getCitysList(String parentCode) {
        iView.requestStarted();
        // Unlike getProvinces and getAreasList, this keeps the whole response and drops a null
        // response or null list in onNext instead of failing.
        citysListSubscription = Observable.fromCallable(() ->
                JsonHttpClient.getInstence().getJsonApiService().loadAreas(parentCode).execute().body()
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GetProvincesListResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        iView.requestFailed(e.toString());
                    }

                    @Override
                    public void onNext(GetProvincesListResponse getProvincesListResponse) {
                        if (getProvincesListResponse == null||getProvincesListResponse.getProvincesList()==null){
                            return;
                        }
                        getCitysListSuccess(getProvincesListResponse.getProvincesList());
                    }
                });
    }

    public void getAreasList(String parentCode) {
        iView.requestStarted();
        // Uses the same loadAreas endpoint as getCitysList; only the parent code passed in selects
        // whether cities or areas come back.
        AreasListSubscription = Observable.fromCallable(() ->
                JsonHttpClient.getInstence().getJsonApiService().loadAreas(parentCode).execute().body().getProvincesList()
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<GetProvincesListResponse.Provinces_area>>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        iView.requestFailed(e.toString());
                    }

                    @Override
                    public void onNext(List<GetProvincesListResponse.Provinces_area> list) {
                        getAreasListSuccess(list);
                    }
                });
    }

    public void showUnitDialog() {
        // The dialog is shown before its data is set; the click handler passes the currency's
        // display text to the view, not a code.
        currencyDialog.show();
        List<Currency> currencyList = GlobalDataManager.getInstance().getCurrencyList();
        String[] items = new String[currencyList.size()];
        for (int i = 0; i < currencyList.size(); i++) {
            items[i] = currencyList.get(i).getText();
        }
        currencyDialog.setData(items);
        currencyDialog.setOnItemClickListener((parent, view, position, id) -> {
            String unit = currencyDialog.getData()[position];
            iView.showMoneyUnit(unit);
            currencyDialog.dismiss();
        });
    }

    public void showCountryDialog() {
        countryDialog.show();
        String[] items;
        List<CountryStore> countryStoreList = GlobalDataManager.getInstance().getCountryStoreList();
        items = new String[countryStoreList.size()];
        for (int i = 0; i < countryStoreList.size(); i++) {
            // Item positions match countryStoreList indexes, which the click handler relies on to
            // look up the code.
            items[i] = countryStoreList.get(i).getCountryName();
        }
        countryDialog.setData(items);
        countryDialog.setOnItemClickListener((parent, view, position, id) -> {
            countryDialog.dismiss();
            mCountryCode = countryStoreList.get(position).getCode();
            // Clearing also empties mTimezone, so for any country but "CN" a time zone must be
            // picked again after changing country.
            resetAddressData();
            // For "CN" the timezone is set to the literal "China Standard Time", with no zone
            // picked from the list.
            if ("CN".equalsIgnoreCase(mCountryCode)) {
                mTimezone = "China Standard Time";
            }
            // Clears the area text and the AU state text so that no address from the previous
            // country stays on screen.
            iView.showAreaResult("");
            iView.showCountry(countryDialog.getData()[position]);
            iView.showSpecialViewByCountryCode(mCountryCode);
            iView.setAusStateView("");
        });
    }

    public void showArea() {
        Animation exitAnim = AnimationUtils.loadAnimation(mContext, R.anim.appeal_pop_anim_enter);
        iView.getChooseAddressLayout().setAnimation(exitAnim);
        iView.getChooseAddressLayout().setVisibility(View.VISIBLE);
        // Cached levels are reused once provinces have loaded; otherwise a province fetch fills
        // the selector when it returns.
        if (provincesList.size()>0){
            iView.getAddressSelector().setCityList(provincesList,citysList,areasList);
        }else {
            getProvinces();
        }
    }

    public void chooseTimeZone() {
        timeZoneDialog.show();

        // The cached list is used both for the names and for the id lookup on click, so position N
        // maps to the same Zone in both.
        List<Zone> timeZoneList = getTimeZoneList();
        String[] items = new String[timeZoneList.size()];
        for (int i = 0; i < timeZoneList.size(); i++) {
            items[i] = timeZoneList.get(i).getName();
        }

        timeZoneDialog.setData(items);

        timeZoneDialog.setOnItemClickListener((parent, view, position, id) -> {
            iView.setTimeZone(timeZoneDialog.getData()[position]);
            // Stores the windows id, not the displayed name; createPlantInfo sends this id as
            // tzoneid.
            mTimezone = getTimeZoneList().get(position).getWindowsId();
            timeZoneDialog.dismiss();

        });
    }

    /**
     * Linear search by windows id; returns "" when nothing matches, including a null id, since
     * equals(null) is false.
     */
    public String getTimeZoneName(String windowsId) {
        List<Zone> timeZoneList = getTimeZoneList();
        for (int i = 0, n = timeZoneList.size(); i < n; i++) {
            Zone zone = timeZoneList.get(i);
            if (zone.getWindowsId().equals(windowsId)) {
                return zone.getName();
            }
        }
        return "";
    }

    private List<Zone> getTimeZoneList() {
        // Caches whatever GlobalDataManager returns the first time; a null result is fetched again
        // on the next call.
        if (timeZoneList == null) {
            timeZoneList = GlobalDataManager.getInstance().getZoneList();
        }
        return timeZoneList;
    }

    public void registerGridPlant() {
        // Checks run in a fixed order and stop at the first failure, so the user sees one toast at
        // a time.
        if (TextUtils.isEmpty(iView.getPlantName())) {
            ToastUtils.showShort(R.string.register_message_enter_name);
            return;
        }
        if (TextUtils.isEmpty(iView.getPrice())) {
            ToastUtils.showShort(R.string.register_set_price_grid);
            return;
        }
        if (TextUtils.isEmpty(iView.getUnit())) {
            ToastUtils.showShort(R.string.register_set_price_unit);
            return;
        }
        // Power counts as missing when Utils.getDecimalStr with two decimals gives an empty string
        // for the entered value.
        if (TextUtils.isEmpty(Utils.getDecimalStr(iView.getPlantPower(), 2))) {
            ToastUtils.showShort(R.string.register_message_enter_solarpower);
            return;
        }
        // The module serial number is required only when the load-module function is switched on.
        if (iView.getLoadModuleFunction() && TextUtils.isEmpty(iView.getLoadModuleSn())) {
            ToastUtils.showShort(R.string.please_input_module_sn);
            return;
        }

        // Type "0" with a null uid makes createPlantInfo add device, relate and meter fields, and
        // registerPlant posts a new plant.
        registerPlant(createPlantInfo("0", null));
    }

    /**
     * The storage form needs only a name and a power; price and currency are not checked or sent
     * for type "1".
     */
    public void registerStoragePlant() {
        if (TextUtils.isEmpty(iView.getPlantName())) {
            ToastUtils.showShort(R.string.register_message_enter_name);
            return;
        }

        if (TextUtils.isEmpty(Utils.getDecimalStr(iView.getPlantPower(), 2))) {
            ToastUtils.showShort(R.string.register_message_enter_solarpower);
            return;
        }

        registerPlant(createPlantInfo("1", null));
    }

    /**
     * Same checks as storage; type "3" makes createPlantInfo also send the related coupling
     * serials and powers.
     */
    public void registerCouplingPlant() {
        if (TextUtils.isEmpty(iView.getPlantName())) {
            ToastUtils.showShort(R.string.register_message_enter_name);
            return;
        }

        if (TextUtils.isEmpty(Utils.getDecimalStr(iView.getPlantPower(), 2))) {
            ToastUtils.showShort(R.string.register_message_enter_solarpower);
            return;
        }

        registerPlant(createPlantInfo("3", null));
    }

    /**
     * Same checks as registerGridPlant except the module serial number; the non-null uid makes
     * createPlantInfo leave out device data and routes the request to editPlant.
     */
    public void updateGridPlant(String plantUid) {
        if (TextUtils.isEmpty(iView.getPlantName())) {
            ToastUtils.showShort(R.string.register_message_enter_name);
            return;
        }
        if (TextUtils.isEmpty(iView.getPrice())) {
            ToastUtils.showShort(R.string.register_set_price_grid);
            return;
        }
        if (TextUtils.isEmpty(iView.getUnit())) {
            ToastUtils.showShort(R.string.register_set_price_unit);
            return;
        }

        if (TextUtils.isEmpty(Utils.getDecimalStr(iView.getPlantPower(), 2))) {
            ToastUtils.showShort(R.string.register_message_enter_solarpower);
            return;
        }

        editPlant(createPlantInfo("0", plantUid));
    }

    public void updateStoragePlant(String plantUid) {
        if (TextUtils.isEmpty(iView.getPlantName())) {
            ToastUtils.showShort(R.string.register_message_enter_name);
            return;
        }

        if (TextUtils.isEmpty(Utils.getDecimalStr(iView.getPlantPower(), 2))) {
            ToastUtils.showShort(R.string.register_message_enter_solarpower);
            return;
        }

        editPlant(createPlantInfo("1", plantUid));
    }

    public void updateCouplingPlant(String plantUid) {
        if (TextUtils.isEmpty(iView.getPlantName())) {
            ToastUtils.showShort(R.string.register_message_enter_name);
            return;
        }

        if (TextUtils.isEmpty(Utils.getDecimalStr(iView.getPlantPower(), 2))) {
            ToastUtils.showShort(R.string.register_message_enter_solarpower);
            return;
        }

        editPlant(createPlantInfo("3", plantUid));
    }

    /**
     * A null or empty plantUid means a new plant: only then are the device, relate and meter
     * fields filled. Price and currency are sent for type "0" in both cases. The address fields
     * depend on mCountryCode.
     */
    private RegisterPlant createPlantInfo(String type, String plantUid) {
        RegisterPlant plant = new RegisterPlant();
        plant.setPlantuid(plantUid);
        plant.setType(type);
        plant.setPlantname(iView.getPlantName());
        // String concatenation uses Double.toString, so 0 becomes "0.0" and very small values can
        // come out in exponent form, such as "1.0E-5".
        plant.setLatitude("" + lat);
        plant.setLongitude("" + lon);
        plant.setTzoneid(mTimezone);

        plant.setSystempower(iView.getPlantPower());
        plant.setCountryCode(mCountryCode);
        // For AU the province, city and zipcode come from parseAusCityInfo or setUpdatePlant, and
        // the street fields come straight from the view.
        if ("AU".equalsIgnoreCase(mCountryCode)) {
            plant.setProvinceCode(mProvinceCode);
            plant.setProvince(province);
            plant.setCity(city);
            plant.setZipcode(zipcode);
            plant.setStreetType(iView.getStreetType());
            plant.setStreet(iView.getStreet());
            plant.setAddress(iView.getNo());
            plant.setMeterId(iView.getNMI());
        } else if ("CN".equalsIgnoreCase(mCountryCode)) {
            plant.setProvinceCode(mProvinceCode);
            plant.setCityCode(mCityCode);
            plant.setCountyCode(mAreaCode);
            plant.setAddress(iView.getPlantAddress());
        } else {
            plant.setAddress(iView.getPlantAddress());
        }

        // 类型："0" 并网，"1" 储能，"3" 耦合
        if ("0".equals(type)) {
            plant.setExchangerateformoney(iView.getPrice());
            plant.setCurrencyName(iView.getUnit());
            if (TextUtils.isEmpty(plantUid)) {
                setCheckInverterDeviceInfo(plant);
                setRelateInfo(plant, false);// 设置对象和功率
                plant.setIsInstallMeter(iView.getLoadModuleFunction() ? "1" : "0");// 是否替换安装负载功能组合
                plant.setModuleSn(iView.getLoadModuleSn());
            }
        } else if ("1".equals(type)) {
            if (TextUtils.isEmpty(plantUid)) {
                setCheckInverterDeviceInfo(plant);
                setRelateInfo(plant, false);// 设置对象和功率
            }
        } else if ("3".equals(type)) {
            if (TextUtils.isEmpty(plantUid)) {
                setCheckInverterDeviceInfo(plant);
                setRelateInfo(plant, true);// 设置对象和功率
            }
        }
        return plant;
    }

    private void setCheckInverterDeviceInfo(RegisterPlant plant) {
        // Casts the context to RegisterPlantActivity, so this presenter must be created with that
        // activity or building a new plant throws ClassCastException.
        List<CheckInverterDeviceSnBean> deviceList = ((RegisterPlantActivity) mContext).deviceList;
        StringBuilder deviceSnArr = new StringBuilder();
        StringBuilder powerArr = new StringBuilder();
        for (int i = 0; i < deviceList.size(); i++) {
            deviceSnArr.append(deviceList.get(i).getDeviceSn());
            deviceSnArr.append(",");
            powerArr.append(deviceList.get(i).getRatedPower());
            powerArr.append(",");
        }
        // Joins with commas and cuts the trailing one: devices A1 at 5000 and B2 at 3000 give
        // "A1,B2" and "5000,3000"; an empty list gives "" for both.
        String deviceSnArray = deviceSnArr.length() > 0 ? deviceSnArr.substring(0 , deviceSnArr.length()-1) : "";
        String powerArray = powerArr.length() > 0 ? powerArr.substring(0 , powerArr.length()-1) : "";
        plant.setDeviceSnArr(deviceSnArray);
        plant.setPowerArr(powerArray);
    }

    /**
     * 是否添加相关产品
     */
    private void setRelateInfo(RegisterPlant plant, boolean isCoupling) {
        // Non-coupling plants send empty strings for the relate fields rather than leaving them
        // unset.
        if (!isCoupling) {
            plant.setRelateSnArr("");
            plant.setRelatePowerArr("");
            plant.setIsSajDevice("");
        } else {
            StringBuilder relateSnArr = new StringBuilder();
            StringBuilder ratedPower = new StringBuilder();
            // Joined the same way as the inverter list; the view's serial list is read again on
            // each iteration, so it should not change while this loop runs.
            for (int i = 0; i < iView.getSnList().size(); i++) {
                relateSnArr.append(iView.getSnList().get(i).getDeviceSn());
                relateSnArr.append(",");
                ratedPower.append(iView.getSnList().get(i).getRatedPower());
                ratedPower.append(",");
            }
            String relateSnArray = relateSnArr.length() > 0 ? relateSnArr.substring(0 , relateSnArr.length()-1) : "";
            String powerArray = ratedPower.length() > 0 ? ratedPower.substring(0 , ratedPower.length()-1) : "";
            plant.setRelateSnArr(relateSnArray);
            plant.setRelatePowerArr(powerArray);
            plant.setIsSajDevice(iView.isSAJDevice());
        }
    }

    // 位置相关
    private UserLocate userLocate;
    /**
     * UTC label from the last locate result, matched as a substring against zone names in
     * setUserlocate.
     */
    private String zoneUTC;
    /**
     * Public and written by the map result, the locate object, the system location and edit
     * prefill; the last writer wins when createPlantInfo reads them.
     */
    public double lat = 0;
    public double lon = 0;



    public void getPositionFromMap(Intent data) {
        String latitude = data.getStringExtra("lat");
        String longitude = data.getStringExtra("lon");
        // A missing extra becomes "0", but any non-numeric text makes the BigDecimal constructor
        // throw NumberFormatException.
        if (TextUtils.isEmpty(latitude)) {
            latitude = "0";
        }
        if (TextUtils.isEmpty(longitude)) {
            longitude = "0";

        }
        // ROUND_DOWN truncates toward zero: latitude keeps 15 decimals and longitude 14, so
        // "-33.12345678901234567" becomes -33.123456789012345 before conversion to double.
        lat = new BigDecimal(latitude).setScale(15, BigDecimal.ROUND_DOWN).doubleValue();
        lon = new BigDecimal(longitude).setScale(14, BigDecimal.ROUND_DOWN).doubleValue();
        iView.showPlantAddress(mContext.getString(R.string.register_tv_longitude) + lon + " °，" + mContext.getString(R.string.register_tv_latitude) + lat + " °");
        Serializable userLocateSerializable = data.getSerializableExtra("UserLocate");
        // When a locate object comes with the result, setUserlocate runs afterwards and overwrites
        // the coordinates, the time zone and the address text just shown.
        if (userLocateSerializable != null) {
            UserLocate userLocate = (UserLocate) userLocateSerializable;
            setUserlocate(userLocate);
        }
    }

    /**
     * Coordinates are truncated as in getPositionFromMap. The time zone is the first zone whose
     * name contains zoneUTC; for a China country name it must also contain Beijing or 北京, and with
     * no country name no zone is chosen.
     */
    private void setUserlocate(UserLocate userLocate) {
        if (userLocate == null) return;

        String latitude = userLocate.getLatitude();
        if (TextUtils.isEmpty(latitude)) {
            latitude = "0";
        }
        lat = new BigDecimal(latitude).setScale(15, BigDecimal.ROUND_DOWN).doubleValue();
        String longitude = userLocate.getLongitude();
        if (TextUtils.isEmpty(longitude)) {
            longitude = "0";
        }
        lon = new BigDecimal(longitude).setScale(14, BigDecimal.ROUND_DOWN).doubleValue();

        String contry = userLocate.getCountryName();
        zoneUTC = userLocate.getZoneUTC();

        List<Zone> timeZoneList = getTimeZoneList();
        for (int i = 0, n = timeZoneList.size(); i < n; i++) {
            Zone zone = timeZoneList.get(i);
            if (!TextUtils.isEmpty(zoneUTC) && zone.getName().contains(zoneUTC)) {
                if (!TextUtils.isEmpty(contry) && (contry.equalsIgnoreCase("china") || contry.contains("中国"))) {
                    if (zone.getName().contains("Beijing") || zone.getName().contains("北京")) {
                        mTimezone = zone.getWindowsId();
                        iView.setTimeZone(zone.getName());
                        break;
                    }
                } else if (!TextUtils.isEmpty(contry)) {
                    mTimezone = zone.getWindowsId();
                    iView.setTimeZone(zone.getName());
                    break;
                }
            }
        }


        // A China country name then forces code "CN" and the fixed timezone id, overriding any
        // zone matched above, and tries to fill the CN region from the adCode.
        iView.showCountry(TextUtils.isEmpty(contry) ? "" : contry);
        if (!TextUtils.isEmpty(contry)) {
            if (("china".equalsIgnoreCase(contry)) || ("中国".equals(contry))) {
                mTimezone = "China Standard Time";
                mCountryCode = "CN";
                iView.showSpecialViewByCountryCode(mCountryCode);
                initAdressWithin_CN(userLocate);
            } else {
                iView.showSpecialViewByCountryCode("");
            }
        }
        // The address field shows the locate street, or "" if there is none, replacing the
        // coordinate text.
        iView.showPlantAddress(!TextUtils.isEmpty(userLocate.getStreet()) ? userLocate.getStreet() : "");
    }

    /**
     * Runs only in a Chinese environment and only for a six-character adCode with a province name.
     */
    private void initAdressWithin_CN(UserLocate userLocate) {
        if (!Utils.isChineseEnv()) return;

        String adCode = userLocate.getAdCode();
        String province = userLocate.getProvince();
        String city = userLocate.getLocalcity();
        String area = userLocate.getAreas();
        if (!TextUtils.isEmpty(adCode) && adCode.length() == 6 && !TextUtils.isEmpty(province)) {
            StringBuilder sb = new StringBuilder();
            sb.append(province);
            try {
                // When the first two digits parse to 71 or more, the codes are cleared and only
                // the province name is shown; a parse failure is ignored and the code continues
                // below.
                int code = Integer.parseInt(adCode.substring(0, 2));
                if (code >= 71) {
                    mProvinceCode = "";
                    mCityCode = "";
                    mAreaCode = "";
                    iView.showAreaResult(sb.toString());
                    return;
                }
            } catch (Exception e) {
            }

            // The codes grow with the names found: adCode "123456" with province, city and area
            // gives "12", "1234" and "123456"; without a city name only the province code is set
            // here.
            mProvinceCode = adCode.substring(0, 2);
            if (!TextUtils.isEmpty(city)) {
                sb.append(city);
                mCityCode = adCode.substring(0, 4);
                if (!TextUtils.isEmpty(area)) {
                    sb.append(area);
                    mAreaCode = adCode;
                }
            }
            iView.showAreaResult(sb.toString());
        }
    }

    public void autoGetPosition() {
        getLocationPermission();
    }

    /**
     * From Android M on, a missing fine-location permission hands the request to the view and
     * stops; otherwise the system location is read at once.
     */
    private void getLocationPermission() {
        boolean bookLocationPermission = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int record = mContext.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION);
            if (record != PackageManager.PERMISSION_GRANTED) {
                iView.requsetLocationPermissions();
                bookLocationPermission = false;
            }
        }
        if (bookLocationPermission) {
            getLocationWithSystemApi(true);
        }
    }

    public void getLocationWithSystemApi(boolean showMsg) {
        try {
            Location systemLocation = GoogleLocationTask.getLocationWithSystemApi(mContext);
            if (systemLocation != null) {
                // A fix where either coordinate is exactly 0 is ignored; accepted values also go
                // to the global AppContext coordinates.
                if (systemLocation.getLatitude() != 0 && systemLocation.getLongitude() != 0) {
                    lat = systemLocation.getLatitude();
                    lon = systemLocation.getLongitude();
                    AppContext.currLatitude = lat;
                    AppContext.currLongitude = lon;
                    AppLog.e("==>>lat:" + lat + ";" + "lon =" + lon);
                }
            }
        } catch (Exception ex) {
            // Location failures are printed and swallowed, so lat and lon keep their earlier
            // values.
            ex.printStackTrace();
        }
    }

    public void getProvincesSuccess(List<GetProvincesListResponse.Provinces_area> list){
        // Progress ends before the empty check, so an empty result still finishes the request; a
        // non-empty one replaces the province level and pushes all three levels again.
        iView.requestFinish();
        if (list==null||list.isEmpty()){
            return;
        }
        provincesList.clear();
        provincesList.addAll(updateSelectorView(0,list));
        iView.getAddressSelector().setCityList(provincesList,citysList,areasList);
    }

    /**
     * Replaces only the city level; the province and area caches are passed on unchanged.
     */
    private void getCitysListSuccess(List<GetProvincesListResponse.Provinces_area> list){
        iView.requestFinish();
        if (list==null||list.isEmpty()){
            return;
        }
        citysList.clear();
        citysList.addAll(updateSelectorView(1,list));
        iView.getAddressSelector().setCityList(provincesList,citysList,areasList);
    }

    private void getAreasListSuccess(List<GetProvincesListResponse.Provinces_area> list){
        iView.requestFinish();
        if (list==null||list.isEmpty()){
            return;
        }
        areasList.clear();
        areasList.addAll(updateSelectorView(2,list));
        iView.getAddressSelector().setCityList(provincesList,citysList,areasList);
    }

    /**
     * Cached selector levels shared by the loaders and showArea, filled only with non-empty
     * results.
     */
    private ArrayList<CityInterface> provincesList = new ArrayList<>();
    private ArrayList<CityInterface> citysList = new ArrayList<>();
    private ArrayList<CityInterface> areasList = new ArrayList<>();

    /**
     * find matches anywhere in the string, not the whole string, so any substring match returns
     * true.
     */
    private boolean chineseMatch(String pattern, String str) {

        Pattern pt = Pattern.compile(pattern);

        java.util.regex.Matcher mc = pt.matcher(str);

        if (mc.find()) {

            return true;
        } else {
            return false;
        }
    }

    /**
     * Wraps each server area into a CityImpl tagged with its level (0 province, 1 city, 2 area)
     * and parent code; returns null for empty input, which the callers rule out first.
     */
    private ArrayList<CityImpl> updateSelectorView(int cityType, List<GetProvincesListResponse.Provinces_area> citylist){
        if (citylist != null && citylist.size() >= 1) {
            ArrayList<CityImpl> cityImpls = new ArrayList<>();
            for (int i = 0; i < citylist.size(); i++) {
                cityImpls.add(new CityImpl(cityType, citylist.get(i).getParentCode(), citylist.get(i).getName(), citylist.get(i).getCode()));
            }
            return cityImpls;
        }
        else {
            return null;
        }
    }
    private void initAddressSelector(){
        if (iView.getAddressSelector()==null||iView.getAddressSelector()==null){
            return;
        }
        // Three tabs match the three levels the data-request callback below can load.
        iView.getAddressSelector().setTabAmount(3);

        iView.getAddressSelector().setOnItemClickListener((selector, province, city, area, currType, id) -> {
            // Only picking at level 2 commits a selection: all three codes and the joined names
            // are stored, and the selector is hidden.
            if (currType == 2) {
                mProvinceCode = province.getCityCode();
                mCityCode = city.getCityCode();
                mAreaCode = area.getCityCode();

                iView.showAreaResult(province.getCityName() + city.getCityName()+ area.getCityName());
                iView.getChooseAddressLayout().setVisibility(View.GONE);
            }
        });

        // Level 0 reloads provinces; levels 1 and 2 pass the selected item's id as the parent code
        // for the next level.
        iView.getAddressSelector().setDataQuest((cityType, id) -> {
            switch (cityType) {
                case 0:
                    getProvinces();
                    break;
                case 1:
                    getCitysList(id);
                    break;
                case 2:
                    getAreasList(id);
                    break;
            }
        });


    }

    /**
     * Prefills the shared state from an existing plant before editing; address fields are reset
     * first so that nothing from a previous country remains.
     */
    public void setUpdatePlant(GetPlantInfoResponse.DataBean dataBean) {
        resetAddressData();
        mCountryCode = dataBean.getCountryCode();
        mTimezone = dataBean.getTzoneid();
        lat = dataBean.getLatitude();
        lon = dataBean.getLongitude();
        if ("CN".equalsIgnoreCase(mCountryCode)) {
            mProvinceCode = dataBean.getProvinceCode();
            mCityCode = dataBean.getCityCode();
            mAreaCode = dataBean.getCountyCode();
            String promince = dataBean.getProvince() != null ? dataBean.getProvince() : "";
            String city = dataBean.getCity() != null ? dataBean.getCity() : "";
            String county = dataBean.getCounty() != null ? dataBean.getCounty() : "";
            iView.showAreaResult(promince + city + county);
            // Registers the selector listeners again on the view's current address selector.
            initAddressSelector();

        } else if ("AU".equalsIgnoreCase(mCountryCode)) {
            mProvinceCode = dataBean.getProvinceCode();
            province = dataBean.getProvince();
            city = dataBean.getCity();
            zipcode = dataBean.getZipcode();

            // The AU state text has the form "city,stateCode,zipcode", for example "Town,ST,1234",
            // the same format parseAusCityInfo shows.
            iView.setAusSpecialView(city + "," + mProvinceCode + "," + zipcode,  dataBean.getStreetType(), dataBean.getStreet(), dataBean.getAddress(), dataBean.getMeterId());
        }
        iView.showSpecialViewByCountryCode(mCountryCode);
    }

    /**
     * AU-only address parts, sent by createPlantInfo only when the country code is "AU".
     */
    private String province = "";
    private String city = "";
    private String zipcode = "";

    /**
     * Resets first, then takes the state code, names, postcode and timezone id from the chosen AU
     * city; the time-zone label becomes "" when the id is not in the zone list.
     */
    public void parseAusCityInfo(FindAuCitysResponse.AusCityDataBean ausCityDataBean) {
        resetAddressData();
        zipcode = ausCityDataBean.postcode;
        mProvinceCode = ausCityDataBean.stateCode;
        province = ausCityDataBean.state;
        city = ausCityDataBean.cityName;
        mTimezone = ausCityDataBean.timeZone;
        iView.setAusStateView(city + "," + mProvinceCode + "," + zipcode);
        iView.setTimeZone(getTimeZoneName(mTimezone));
    }

    /**
     * Leaves mCountryCode, lat and lon untouched; callers set the country themselves after
     * clearing.
     */
    private void resetAddressData() {
        mCityCode = "";
        mAreaCode = "";
        mProvinceCode = "";
        zipcode = "";
        city = "";
        province = "";
        mTimezone = "";
    }


}
