/*
 * Wraps an ORMLite Dao for device serial rows in the database from LocalRecordDBHelper2. add
 * stores a serial only when no row already has the same one. Other methods catch exceptions and
 * return -1 or null.
 */
package com.pelvenix.operation.utils.OrmliteHelper;

import android.content.Context;

import com.j256.ormlite.dao.Dao;

import java.util.Collections;
import java.util.List;

public class DeviceSnDao {

    /**
     * Null when the constructor's lookup fails, which makes every method below fail.
     */
    public Dao<DeviceSnBean, Integer> dao;

    public DeviceSnDao(Context context) {
        try {
            dao = LocalRecordDBHelper2.getInstance(context).getDao(DeviceSnBean.class);
            dao.getTableName();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Not wrapped in try, so a null dao throws to the caller here.
     */
    public String getTableName() {
        return dao.getTableName();
    }

    /**
     * Scans every stored row for the same deviceSn before creating. For stored "A1", adding "A1"
     * returns -1 and writes nothing. -1 also means any error, including a stored row with a null
     * deviceSn, so callers can't tell a duplicate from a failure.
     */
    public int add(DeviceSnBean DeviceSnBean) {
        try {
            List<DeviceSnBean> list = dao.queryForAll();
            for (DeviceSnBean DeviceSnBean1 : list) {
                if (DeviceSnBean1.getDeviceSn().equals(DeviceSnBean.getDeviceSn())) {
                    //当之前存在相同的插入项的时候，直接返回-1
                    return -1;
                }
            }
            // Returns the row count create reports.
            return dao.create(DeviceSnBean);
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }

    }


    public DeviceSnBean query(int id) {
        try {
            return dao.queryForId(id);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public List<DeviceSnBean> queryAll() {
        try {
            List<DeviceSnBean> list = dao.queryForAll();
            //使显示的时候，倒序排列
            Collections.reverse(list);
            return list;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public int updata(DeviceSnBean DeviceSnBean) {
        try {
            return dao.update(DeviceSnBean);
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
     * Deletes rows one at a time; an exception stops the loop with the rest still stored.
     */
    public void deleteAll() {
        try {
            List<DeviceSnBean> list = dao.queryForAll();
            for (DeviceSnBean aellb : list) {
                dao.deleteById(aellb.getId());
            }
        } catch (Exception e) {

            e.printStackTrace();

        }
    }

}
