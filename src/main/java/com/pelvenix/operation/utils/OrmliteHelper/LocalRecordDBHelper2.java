/*
 * Opens a separate "saj_sn_db" SQLite database through ORMLite as one shared instance, holding
 * only the device serial table. DeviceSnDao obtains its Dao from here, so serials stay apart from
 * the alarm history in "saj_db".
 */
package com.pelvenix.operation.utils.OrmliteHelper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

public class LocalRecordDBHelper2 extends OrmLiteSqliteOpenHelper {

    public static LocalRecordDBHelper2 instance;

    private static final String DB_NAME = "saj_sn_db";
    /**
     * Raising this above the version stored on the device makes Android run onUpgrade when the
     * database is opened.
     */
    private static final int DB_VERSION = 1;


    public LocalRecordDBHelper2(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    /**
     * Double-checked locking builds one instance from the application context. Later calls ignore
     * their context and return the first instance.
     */
    public static LocalRecordDBHelper2 getInstance(Context context) {
        if (instance == null) {
            synchronized (LocalRecordDBHelper2.class) {
                if (instance == null) {
                    instance = new LocalRecordDBHelper2(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource) {
        try {
            TableUtils.createTable(connectionSource, DeviceSnBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource, int i, int i1) {
        try {
            TableUtils.dropTable(connectionSource, DeviceSnBean.class, true);
            onCreate(sqLiteDatabase, connectionSource);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
