/*
 * Opens the "saj_db" SQLite database through ORMLite as one shared instance, and creates or
 * rebuilds its alarm history table. AlarmDao obtains its Dao from this helper.
 */
package com.pelvenix.operation.utils.OrmliteHelper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

public class LocalRecordDBHelper extends OrmLiteSqliteOpenHelper {

    public static LocalRecordDBHelper instance;


    private static final String DB_NAME = "saj_db";
    /**
     * Raising this above the version stored on the device makes Android call onUpgrade when the
     * database is opened.
     */
    private static final int DB_VERSION = 1;


    public LocalRecordDBHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    /**
     * Double-checked locking builds one instance. The application context keeps the singleton from
     * holding the caller's Activity, and only the first caller's context is used.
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
    public void onCreate(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource) {
        try {
            TableUtils.createTable(connectionSource, AlarmHistoryBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource, int i, int i1) {
        try {
            TableUtils.dropTable(connectionSource, AlarmHistoryBean.class, true);
            onCreate(sqLiteDatabase, connectionSource);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
