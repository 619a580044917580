/*
 * Opens the SQLite database named by DB_NAME through ORMLite and creates the DeviceSnBean table
 * when the database is first created. It rebuilds that table when the version changes. getInstance
 * hands out one shared helper built on the application context, and DeviceSnDao uses it to obtain
 * its DAO.
 */
package com.norverio.connection.common.bean;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

class LocalRecordDBHelper extends OrmLiteSqliteOpenHelper {

    private static final String DB_NAME = "saj_sn_db";

    public static LocalRecordDBHelper instance = null;

    private static final int DB_VERSION = 1;

    public LocalRecordDBHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    /**
     * Double-checked locking: the outer check skips the lock once the helper exists, and the inner
     * check stops two threads that both saw null from building two helpers. Using the application
     * context keeps the singleton from holding an activity.
     */
    public static LocalRecordDBHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (LocalRecordDBHelper.class) {
                if (instance == null) {
                    instance = new LocalRecordDBHelper(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            TableUtils.createTable(connectionSource, DeviceSnBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            // Drops the table, ignoring errors if it is absent, then recreates it, so every stored
            // serial is lost when DB_VERSION rises.
            TableUtils.dropTable(connectionSource,DeviceSnBean.class,true);
            onCreate(database,connectionSource);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
