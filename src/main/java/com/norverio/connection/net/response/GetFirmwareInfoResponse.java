/*
 * Carries a firmware-information reply: an error code and message plus a DataBean. The DataBean
 * holds a name, an upload date stored as a long and a list of FirmwareListBean entries. Each
 * FirmwareListBean holds version strings for several boards and modules, plus a download URL. Its
 * toVersionInfoList turns the non-empty version strings into VersionInfo objects, each tagged with
 * a fixed hex code string, for the upgrade code to use.
 */
package com.norverio.connection.net.response;

import android.text.TextUtils;

import com.norverio.connection.upgrade.VersionInfo;

import java.util.ArrayList;
import java.util.List;

public class GetFirmwareInfoResponse {

    private String error_msg;

    private DataBean data;
    private String error_code;

    public String getError_msg() {
        return error_msg;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getError_code() {
        return error_code;
    }

    public void setError_code(String error_code) {
        this.error_code = error_code;
    }

    public static class DataBean {

        private String name;
        /**
         * A primitive, so it reads 0 rather than null when never set.
         */
        private long uploadDate;
        /**
         * May be null when unset. The getter returns this list itself, not a copy.
         */
        private List<FirmwareListBean> firmwareList;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public long getUploadDate() {
            return uploadDate;
        }

        public void setUploadDate(long uploadDate) {
            this.uploadDate = uploadDate;
        }

        public List<FirmwareListBean> getFirmwareList() {
            return firmwareList;
        }

        public void setFirmwareList(List<FirmwareListBean> firmwareList) {
            this.firmwareList = firmwareList;
        }

        public static class FirmwareListBean {

            private String bmsPanel;
            private String displayPanelApp;
            /**
             * toVersionInfoList never reads this field, so the VersionInfo list carries no
             * download address.
             */
            private String downloadUrl;
            private String masterControlPanel;
            private String moduleApp;
            private String modulePartionTable;
            private String slaveControlPanel;

            public String getBmsPanel() {
                return bmsPanel;
            }

            public void setBmsPanel(String bmsPanel) {
                this.bmsPanel = bmsPanel;
            }

            public String getDisplayPanelApp() {
                return displayPanelApp;
            }

            public void setDisplayPanelApp(String displayPanelApp) {
                this.displayPanelApp = displayPanelApp;
            }

            public String getDownloadUrl() {
                return downloadUrl;
            }

            public void setDownloadUrl(String downloadUrl) {
                this.downloadUrl = downloadUrl;
            }

            public String getMasterControlPanel() {
                return masterControlPanel;
            }

            public void setMasterControlPanel(String masterControlPanel) {
                this.masterControlPanel = masterControlPanel;
            }

            public String getModuleApp() {
                return moduleApp;
            }

            public void setModuleApp(String moduleApp) {
                this.moduleApp = moduleApp;
            }

            public String getModulePartionTable() {
                return modulePartionTable;
            }

            public void setModulePartionTable(String modulePartionTable) {
                this.modulePartionTable = modulePartionTable;
            }

            public String getSlaveControlPanel() {
                return slaveControlPanel;
            }

            public void setSlaveControlPanel(String slaveControlPanel) {
                this.slaveControlPanel = slaveControlPanel;
            }

            /**
             * Builds a new list on each call and never returns null. A version string that is null
             * or "" (per TextUtils.isEmpty) adds nothing. Entries come in a fixed order: 0x03,
             * then 0x01 or 0x00, then 0xF2, 0xF1 and 0x04. For example, with displayPanelApp "A",
             * masterControlPanel empty, slaveControlPanel "B" and bmsPanel "C", the result is
             * ("0x03","A"), ("0x00","B"), ("0x04","C"). If every string is empty, the list is
             * empty.
             */
            public List<VersionInfo> toVersionInfoList() {
                List<VersionInfo> versionInfoList = new ArrayList<>();
                if (!TextUtils.isEmpty(displayPanelApp)) {
                    versionInfoList.add(new VersionInfo("0x03", displayPanelApp));
                }
                // Master and slave exclude each other: the slave version is added only when the
                // master version is empty. With masterControlPanel "V1" and slaveControlPanel
                // "V2", only ("0x01","V1") is added.
                if (!TextUtils.isEmpty(masterControlPanel)) {
                    versionInfoList.add(new VersionInfo("0x01", masterControlPanel));
                } else if (!TextUtils.isEmpty(slaveControlPanel)) {
                    versionInfoList.add(new VersionInfo("0x00", slaveControlPanel));
                }
                if (!TextUtils.isEmpty(moduleApp)) {
                    versionInfoList.add(new VersionInfo("0xF2", moduleApp));
                }
                // Added after the 0xF2 module entry, so when both are present the module app comes
                // before the partition table.
                if (!TextUtils.isEmpty(modulePartionTable)) {
                    versionInfoList.add(new VersionInfo("0xF1", modulePartionTable));
                }
                if (!TextUtils.isEmpty(bmsPanel)) {
                    versionInfoList.add(new VersionInfo("0x04", bmsPanel));
                }
                return versionInfoList;
            }
        }
    }
}
