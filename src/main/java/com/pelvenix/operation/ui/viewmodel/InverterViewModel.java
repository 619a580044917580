/*
 * Built from an inverter and its plant uid. The text getters turn null into "", while the number
 * getters pass the inverter's values through unchanged. getPicture and getInverterPic give the two
 * picture choices for a row.
 */
package com.pelvenix.operation.ui.viewmodel;

import com.pelvenix.operation.R;
import com.pelvenix.operation.model.Inverter;

/**
 * One row of a plant's inverter list. It keeps the inverter and the plant it belongs to and
 * reads the values the row shows from the inverter: power in kW, energies in kWh, the status
 * codes ("1" alarm, "2" online, "3" fault, "4" removed, anything else offline) and the picture.
 */
public class InverterViewModel {

    private final String plantUid;
    private final Inverter inverter;

    public InverterViewModel(String plantUid, Inverter inverter) {
        this.plantUid = plantUid;
        this.inverter = inverter;
    }

    public String getPlantUid() {
        return plantUid;
    }

    public Inverter getInverter() {
        return inverter;
    }

    /**
     * The serial number, which names the inverter in the list; the alias is shown apart.
     */
    public String getName() {
        // text() maps null to "", so the row never receives null.
        return text(inverter.getDeviceSN());
    }

    /**
     * The status codes, "" when the backend sent none (the row then shows offline).
     */
    public String getDeviceStatus() {
        return text(inverter.getDeviceStatus());
    }

    /**
     * The current state text of a storage inverter.
     */
    public String getDeviceStatusHot() {
        return text(inverter.getDeviceStatusHot());
    }

    /**
     * The battery state text (charging, discharging, idle) of a storage inverter.
     */
    public String getBatteryDirection() {
        return text(inverter.getBatteryDirection());
    }

    /**
     * Passed through as the inverter holds it; no unit conversion happens here.
     */
    public double getRunningPower() {
        return inverter.getPowerNow();
    }

    public double geteToday() {
        return inverter.geteToday();
    }

    public double geteTotal() {
        return inverter.geteTotal();
    }

    /**
     * The picture address the backend has for this model, "" when there is none.
     */
    public String getPicture() {
        return text(inverter.getInv_pic());
    }

    /**
     * The built-in picture used when there is no picture address: lit while the inverter reports
     * (online, alarm or fault), grey otherwise.
     */
    public int getInverterPic() {
        // Goes through getDeviceStatus, so a null status becomes "" and matches no code.
        String status = getDeviceStatus();
        // Uses contains rather than equals, so a status string holding several codes is lit when
        // any of 1, 2 or 3 appears in it: "2" is lit, "4" is grey.
        if (status.contains("1") || status.contains("2") || status.contains("3")) {
            return R.drawable.inveter_light;
        }
        return R.drawable.inveter_gray;
    }

    /**
     * Keeps the value exactly as sent, whitespace included; only null is replaced.
     */
    private static String text(String value) {
        return value == null ? "" : value;
    }
}
