/*
 * Sets the contract between the register-plant presenter and its screens. The getters give the
 * presenter form values, such as name, power, price, unit, address and serial list. The show and
 * notify methods pass results and request states back to the view. Default methods let a view
 * without the Aus or street fields leave them out: the setters do nothing and the getters return
 * empty strings.
 */
package com.pelvenix.operation.ui.register_plant;

import android.widget.LinearLayout;

import com.pelvenix.operation.api.bean.CheckInverterDeviceSnBean;
import com.pelvenix.operation.api.response.GetDefaultStorePriceInfoResponse;
import com.pelvenix.operation.api.response.GetPlantInfoResponse;
import com.pelvenix.operation.ui.view.AbstractView;
import com.pelvenix.operation.widget.addressselector.AddressSelector;

import java.util.List;

public interface IRegisterPlantView extends AbstractView {
    String isSAJDevice();
    String getPlantName();
    GetPlantInfoResponse.DataBean getPlant();
    void registerPlantSuccess();
    List<CheckInverterDeviceSnBean> getSnList();
    String getPlantAddress();
    void showPlantAddress(String address);
    String getPlantPower();
    String getPrice();
    String getUnit();
    void showMoneyUnit(String moneyUnit);
    void requsetLocationPermissions();
    void getDefaultStorePriceInfoSuccess(GetDefaultStorePriceInfoResponse.DataBean purchaseDetails);
    void getDeviceOrPlantTypeInfo(CheckInverterDeviceSnBean deviceInfo);
    AddressSelector getAddressSelector();
    LinearLayout getChooseAddressLayout();
    boolean getLoadModuleFunction();
    String getLoadModuleSn();
    void setTimeZone(String timeZone);
    void requestFailed(String errorMsg);
    void requestFinish();
    void requestStarted();
    void showAreaResult(String result);
    void showCountry(String name);
    void updateSuccess();

    /**
     * The default bodies do nothing, so only views that show these fields need to override them.
     */
    default void setAusStateView(String iso2) {
    }

    default void setAusSpecialView(String siteNo, String nmi, String streetType, String street, String houseNo) {
    }

    default void showSpecialViewByCountryCode(String code) {
    }

    /**
     * These getters return an empty string unless a view overrides them with its own field values.
     */
    default String getNMI() {
        return "";
    }

    default String getStreetType() {
        return "";
    }

    default String getStreet() {
        return "";
    }

    default String getNo() {
        return "";
    }
}
