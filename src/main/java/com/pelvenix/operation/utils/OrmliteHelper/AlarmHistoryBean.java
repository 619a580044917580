/*
 * Maps one row of the ORMLite table alarmHistoryTable: a generated integer id and the searched
 * name in the "name" column, read and written through plain getters and setters.
 */
package com.pelvenix.operation.utils.OrmliteHelper;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * One alarm name the user searched for, kept as search history; id is assigned by the database,
 * so later rows have larger ids.
 */
@DatabaseTable(tableName = AlarmHistoryBean.TABLE_NAME)
public class AlarmHistoryBean {

    public static final String TABLE_NAME = "alarmHistoryTable";

    /**
     * Stays 0 until the row is created, when ORMLite fills in the generated value.
     */
    @DatabaseField(generatedId = true)
    int id;

    @DatabaseField(columnName = "name")
    String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
