/*
 * Maps the module's info JSON onto plain objects with Gson: the module, its inverter and meter
 * lists, and the upgrade result, each in a nested static class. Gson fills the private fields by
 * their @SerializedName keys, so the getters and setters serve only the app. Keys absent from the
 * JSON leave fields at their Java defaults (null for objects, lists and strings, 0 for ints). The
 * exception is updaterResult, whose initializer runs because the class has a no-argument
 * constructor.
 */
package com.norverio.connection.blufi.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the module's "0JSON=" answer to "0AT+SINFO?": the module itself, the inverters
 * and meters behind it, and the result of the last firmware upgrade. Like MeterInfo, the JSON keys
 * are words separated by spaces ("module information", "inverter list", "serial number", ...), so
 * each field names its key.
 */
public class MainInfo {

    /**
     * Null when the reply carries no module object.
     */
    @SerializedName("module information")
    private ModuleinformationBean moduleinformation;
    /**
     * A missing key gives null, not an empty list.
     */
    @SerializedName("inverter list")
    private List<InverterlistBean> inverterlist;
    /**
     * Null, not empty, when the reply lists no meters.
     */
    @SerializedName("meter list")
    private List<MeterlistBean> meterlist;
    /**
     * Null when the key is absent; only an object that is present carries the 0xFFFF default
     * inside it.
     */
    @SerializedName("updater information")
    private UpdaterInformationBean updaterInformation;

    public ModuleinformationBean getModuleinformation() {
        return moduleinformation;
    }

    public void setModuleinformation(ModuleinformationBean moduleinformation) {
        this.moduleinformation = moduleinformation;
    }

    public List<InverterlistBean> getInverterlist() {
        return inverterlist;
    }

    public void setInverterlist(List<InverterlistBean> inverterlist) {
        this.inverterlist = inverterlist;
    }

    public List<MeterlistBean> getMeterlist() {
        return meterlist;
    }

    public void setMeterlist(List<MeterlistBean> meterlist) {
        this.meterlist = meterlist;
    }

    public UpdaterInformationBean getUpdaterInformation() {
        return updaterInformation;
    }

    public void setUpdaterInformation(UpdaterInformationBean updaterInformation) {
        this.updaterInformation = updaterInformation;
    }

    /**
     * The communication module. linkstatus 1 = online (connected to the server). supportmode lists
     * the uplinks it has, e.g. "wifi,eth,modem"; workmode is the one in use.
     */
    public static class ModuleinformationBean {
        /**
         * Identity values are kept as the text the module sends, with no parsing.
         */
        @SerializedName("serial number")
        private String serialnumber;
        @SerializedName("model")
        private String model;
        @SerializedName("product code")
        private String productcode;
        @SerializedName("firmware version")
        private String firmwareversion;
        @SerializedName("hardware version")
        private String hardwareversion;
        @SerializedName("work mode")
        private String workmode;
        /**
         * A single string, so testing for one uplink means splitting it on commas.
         */
        @SerializedName("support mode")
        private String supportmode;
        /**
         * An int, so a missing key reads as 0, which is not online.
         */
        @SerializedName("link status")
        private int linkstatus;
        /**
         * Each uplink object is null when its key is absent; nothing here ties it to supportmode.
         */
        @SerializedName("wifi")
        private WifiBean wifi;
        @SerializedName("eth")
        private EthBean eth;
        @SerializedName("modem")
        private ModemBean modem;

        public String getSerialnumber() {
            return serialnumber;
        }

        public void setSerialnumber(String serialnumber) {
            this.serialnumber = serialnumber;
        }

        public String getModel() {
            return model;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public String getProductcode() {
            return productcode;
        }

        public void setProductcode(String productcode) {
            this.productcode = productcode;
        }

        public String getFirmwareversion() {
            return firmwareversion;
        }

        public void setFirmwareversion(String firmwareversion) {
            this.firmwareversion = firmwareversion;
        }

        public String getHardwareversion() {
            return hardwareversion;
        }

        public void setHardwareversion(String hardwareversion) {
            this.hardwareversion = hardwareversion;
        }

        public String getWorkmode() {
            return workmode;
        }

        public void setWorkmode(String workmode) {
            this.workmode = workmode;
        }

        public String getSupportmode() {
            return supportmode;
        }

        public void setSupportmode(String supportmode) {
            this.supportmode = supportmode;
        }

        public int getLinkstatus() {
            return linkstatus;
        }

        public void setLinkstatus(int linkstatus) {
            this.linkstatus = linkstatus;
        }

        public WifiBean getWifi() {
            return wifi;
        }

        public void setWifi(WifiBean wifi) {
            this.wifi = wifi;
        }

        public EthBean getEth() {
            return eth;
        }

        public void setEth(EthBean eth) {
            this.eth = eth;
        }

        public ModemBean getModem() {
            return modem;
        }

        public void setModem(ModemBean modem) {
            this.modem = modem;
        }

        /** Wi-Fi uplink; link is "up" or "down". */
        public static class WifiBean {
            /**
             * The uplink beans have only getters, and Gson sets their fields by reflection.
             */
            @SerializedName("link")
            private String link;
            @SerializedName("mac addr")
            private String macaddr;
            @SerializedName("ip")
            private String ip;
            @SerializedName("mask")
            private String mask;
            @SerializedName("gateway")
            private String gateway;
            @SerializedName("router ssid")
            private String routerssid;
            @SerializedName("router bssid")
            private String routerbssid;
            /**
             * Kept as text like every other field here, so numeric use needs parsing.
             */
            @SerializedName("router signal")
            private String routersignal;

            public String getLink() {
                return link;
            }

            public String getMacaddr() {
                return macaddr;
            }

            public String getIp() {
                return ip;
            }

            public String getMask() {
                return mask;
            }

            public String getGateway() {
                return gateway;
            }

            public String getRouterssid() {
                return routerssid;
            }

            public String getRouterbssid() {
                return routerbssid;
            }

            public String getRoutersignal() {
                return routersignal;
            }
        }

        /** Ethernet uplink; link is "up" or "down". */
        public static class EthBean {
            /**
             * Uses the same addressing keys as the Wi-Fi uplink, without the router ones.
             */
            @SerializedName("link")
            private String link;
            @SerializedName("mac addr")
            private String macaddr;
            @SerializedName("ip")
            private String ip;
            @SerializedName("mask")
            private String mask;
            @SerializedName("gateway")
            private String gateway;

            public String getLink() {
                return link;
            }

            public String getMacaddr() {
                return macaddr;
            }

            public String getIp() {
                return ip;
            }

            public String getMask() {
                return mask;
            }

            public String getGateway() {
                return gateway;
            }
        }

        /** 4G modem uplink; link is "up" or "down", err code explains a "down" link. */
        public static class ModemBean {
            /**
             * Uses the same addressing keys as the other uplinks, plus the cellular details below.
             */
            @SerializedName("link")
            private String link;
            @SerializedName("mac addr")
            private String macaddr;
            @SerializedName("ip")
            private String ip;
            @SerializedName("mask")
            private String mask;
            @SerializedName("gateway")
            private String gateway;
            @SerializedName("network")
            private String network;
            @SerializedName("signal")
            private String signal;
            @SerializedName("operator")
            private String operator;
            @SerializedName("imei")
            private String imei;
            @SerializedName("ccid")
            private String ccid;
            /**
             * Kept as raw text; its values are not interpreted here.
             */
            @SerializedName("err code")
            private String errCode;

            public String getLink() {
                return link;
            }

            public String getMacaddr() {
                return macaddr;
            }

            public String getIp() {
                return ip;
            }

            public String getMask() {
                return mask;
            }

            public String getGateway() {
                return gateway;
            }

            public String getNetwork() {
                return network;
            }

            public String getSignal() {
                return signal;
            }

            public String getOperator() {
                return operator;
            }

            public String getImei() {
                return imei;
            }

            public String getCcid() {
                return ccid;
            }

            public String getErrCode() {
                return errCode;
            }
        }
    }

    /** An inverter on the module's RS485 bus; addr is its Modbus slave address. */
    public static class InverterlistBean {
        @SerializedName("sn")
        private String sn;
        @SerializedName("model")
        private String model;
        /**
         * Parsed as an int, so it can go straight to BluFiUtils.exchangeNoCrcModBusData as the
         * slave address; 0 when the key is missing.
         */
        @SerializedName("addr")
        private int addr;

        public String getSn() {
            return sn;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }

        public String getModel() {
            return model;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public int getAddr() {
            return addr;
        }

        public void setAddr(int addr) {
            this.addr = addr;
        }
    }

    /** A meter on the module's bus (its readings come from "0AT+MMETER?", see MeterInfo). */
    public static class MeterlistBean {
        /**
         * Only text identity is kept; the list gives no bus address for a meter.
         */
        @SerializedName("name")
        private String name;
        @SerializedName("model")
        private String model;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getModel() {
            return model;
        }

        public void setModel(String model) {
            this.model = model;
        }
    }

    /** Result of the module's last firmware upgrade; 0xFFFF = nothing to report. */
    public static class UpdaterInformationBean {
        /**
         * The initializer makes an object without this key read as 0xFFFF (65535), "nothing to
         * report", instead of 0.
         */
        @SerializedName("updater result")
        private int updaterResult = 0xFFFF;

        public int getUpdaterResult() {
            return updaterResult;
        }

        /**
         * Setting 0 replaces the 0xFFFF default.
         */
        public void setUpdaterResult(int updaterResult) {
            this.updaterResult = updaterResult;
        }
    }
}
