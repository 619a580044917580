/*
 * Wraps an ORMLite Dao for alarm history rows in the database from LocalRecordDBHelper. Each
 * method catches any exception, prints it, and signals failure with -1, null or a silent return
 * instead of throwing.
 */
package com.pelvenix.operation.utils.OrmliteHelper;

import android.content.Context;

import com.j256.ormlite.dao.Dao;

import java.util.Collections;
import java.util.List;

public class AlarmDao {

    /**
     * Stays null if the lookup fails. Each later call then hits a NullPointerException inside its
     * try, which becomes -1 or null.
     */
    private Dao<AlarmHistoryBean, Integer> dao;

    public AlarmDao(Context context) {
        try {
            dao = LocalRecordDBHelper.getInstance(context).getDao(AlarmHistoryBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns the row count create reports, or -1 on failure.
     */
    public int add(AlarmHistoryBean alarmHistoryBean) {
        try {
            return dao.create(alarmHistoryBean);
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }

    }


    public AlarmHistoryBean query(int id) {
        try {
            return dao.queryForId(id);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public List<AlarmHistoryBean> queryAll() {
        try {
            List<AlarmHistoryBean> list= dao.queryForAll();
            //使显示的时候，倒序排列
            Collections.reverse(list);
            return list;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public int updata(AlarmHistoryBean alarmHistoryBean) {
        try {
            return dao.update(alarmHistoryBean);
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    public int delete(int id) {
        try {
            return dao.deleteById(id);
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }

    }

    /**
     * Deletes row by row. An exception part way stops the loop and leaves the remaining rows in
     * place.
     */
    public void deleteAll() {
        try {
            List<AlarmHistoryBean> list = dao.queryForAll();
            for (AlarmHistoryBean aellb : list) {
                dao.deleteById(aellb.getId());
            }
        } catch (Exception e) {

            e.printStackTrace();

        }
    }

}
