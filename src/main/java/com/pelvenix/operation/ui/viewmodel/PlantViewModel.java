/*
 * Turns one Plant into display-ready values for a plant list or detail screen, computing every
 * text and flag once in the constructor and keeping the plant itself for later. The getters only
 * return those stored values, except getPlant_java, which builds a fresh Plant_java copy from the
 * kept plant on each call. When constructed with null, every field stays at its Java default: null
 * texts, false flags and zero energies.
 */
package com.pelvenix.operation.ui.viewmodel;

import com.pelvenix.operation.model.Plant;
import com.pelvenix.operation.model.Plant_java;
import com.pelvenix.operation.utils.Utils;

import java.math.BigDecimal;

public class PlantViewModel {
    private boolean enable;
    private String systemPower;
    private String address;
    private String name;
    private String picture;
    private String runningPower;
    private String type;
    private boolean online;
    private Plant plant;
    private double eTotal;
    private double eToday;
    private Plant_java plant_java;

    public PlantViewModel(Plant plant) {
        if (plant == null) return;
        this.plant = plant;
        // A non-positive system power shows as "N/A"; any other value is concatenated with the
        // "kWp" suffix.
        systemPower = plant.getSystemPower() <= 0 ? "N/A" : plant.getSystemPower() + "kWp";
        address = Utils.getFormatAddress(plant.getCountry(), plant.getCity(), plant.getAddress());
        name = plant.getName();
        picture = plant.getPicture();
        // The plant counts as enabled only while its running power is strictly above zero.
        enable = plant.getRunningPower() > 0;
        runningPower = getRunningPower(plant);
        eToday = plant.geteToday();
        eTotal = plant.geteTotal();
        // Comparing from the literal keeps a null status from throwing; any status other than the
        // exact lowercase "online" yields false.
        this.online = "online".equals(plant.getPlantStatus());
        type = plant.getType();
    }

    /**
     * Returns null when no plant was given, or when any step throws, after printing the stack
     * trace; otherwise each call returns a new object.
     */
    public Plant_java getPlant_java() {
        try {
            if(plant==null){
                return null;
            }
            Plant_java plant_java = new Plant_java();
            plant_java.setPlantuid(plant.getPlantUid());
            plant_java.setProjectpic(plant.getPicture());
            plant_java.setPlantname(plant.getName());
            plant_java.setAddress(plant.getAddress());
            plant_java.setCity(plant.getCity());
            // System power is passed on as its plain string form, not the "kWp" or "N/A" text
            // shown in the view.
            plant_java.setSystempower("" + plant.getSystemPower());
            plant_java.setNowPower(plant.getRunningPower());

            plant_java.setType(plant.getType());
            plant_java.setRunningState(plant.getPlantStatus());
            plant_java.setCreateDateStr(plant.getCommissionDate());
            plant_java.setCountry(plant.getCountry());
            plant_java.setCurrency(plant.getCurrency());
            plant_java.setCurrencyName(plant.getCurrencyName());
            plant_java.setLatitude(plant.getLatitude());
            plant_java.setLongitude(plant.getLongitude());
            plant_java.setOwner(plant.getOwner());
            return plant_java;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;

    }

    /**
     * Scales running power by 1000 and keeps one decimal. If the first decimal digit is 5 or more,
     * the integer part goes up by one and the decimal becomes 0; otherwise later digits are
     * dropped. For 0.01267 the scaled text "12.67" becomes "13.0", and for 0.01246 it becomes
     * "12.4". A single decimal digit, as in "12.5", is returned as is.
     */
    private String getRunningPower(Plant plant) {
        BigDecimal scaled = BigDecimal.valueOf(plant.getRunningPower() * 1000);
        String runningPower = scaled.setScale(Math.max(scaled.scale(), 1)).toPlainString();
        String[] powerArray = runningPower.split("\\.");
        String power = powerArray[0];
        // The plain form always holds a '.' with at least one decimal digit, so large values
        // such as 1.0E7 become "10000000.0" rather than keeping an exponent.
        String power_num = powerArray[1];
        if (power_num.length() > 1) {
            String num1 = String.valueOf(power_num.charAt(0));//取第一个小数
            if (Integer.parseInt(num1) > 4) {
                power = String.valueOf(Integer.parseInt(power) + 1);
                num1 = "0";
            }
            runningPower = power + "." + num1;
        }
        return runningPower;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSystemPower() {
        return systemPower;
    }

    public String getRunningPower() {
        return runningPower;
    }

    public double geteToday() {
        return eToday;
    }

    public double geteTotal() {
        return eTotal;
    }

    public String getAddress() {
        return address;
    }

    public String getName() {
        return name;
    }

    public String getPicture() {
        return picture;
    }

    public boolean isEnable() {
        return enable;
    }

    public Plant getPlant() {
        return plant;
    }



    public boolean isOnline() {
        return online;
    }
}
