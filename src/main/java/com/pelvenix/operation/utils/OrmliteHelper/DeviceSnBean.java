/*
 * Maps one stored device serial to the "deviceSntable" table, with an id the database generates.
 */
package com.pelvenix.operation.utils.OrmliteHelper;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = DeviceSnBean.TABLE_NAME)
public class DeviceSnBean {

    public static final String TABLE_NAME = "deviceSntable";
    
    /**
     * generatedId makes the database assign the key on create, so a new bean needs no id set.
     */
    @DatabaseField(generatedId = true)
    int id;

    @DatabaseField(columnName = "deviceSn")
    String deviceSn;

    public String getDeviceSn() {
        return deviceSn;
    }

    public void setDeviceSn(String deviceSn) {
        this.deviceSn = deviceSn;
    }
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

}
