/*
 * Wraps an ORMLite DAO for DeviceSnBean rows in the shared LocalRecordDBHelper database, with add,
 * lookup, update and delete. Apart from getTableName, each method catches any exception and prints
 * it. Counting methods then return -1, and queries return null.
 */
package com.norverio.connection.common.bean;

import android.content.Context;

import com.j256.ormlite.dao.Dao;

import java.util.Collections;
import java.util.List;

public class DeviceSnDao {
    public Dao<DeviceSnBean, Integer> dao = null;

    public DeviceSnDao(Context context) {
        try {
            LocalRecordDBHelper helper = LocalRecordDBHelper.getInstance(context);
            dao = helper.getDao(DeviceSnBean.class);
            dao.getTableName();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getTableName() {
        return dao.getTableName();
    }

    /**
     * Rejects a duplicate serial by scanning every stored row, returning -1 without inserting;
     * otherwise returns the row count from create, 1 on success. A stored row whose deviceSn is
     * null makes equals throw, which the catch also turns into -1.
     */
    public int add(DeviceSnBean savedUserBean) {
        int result = -1;
        try {
            List<DeviceSnBean> list = dao.queryForAll();
            for (DeviceSnBean snBean : list) {
                if (snBean.getDeviceSn().equals(savedUserBean.getDeviceSn())) {
                    return -1;
                }
            }
            result = dao.create(savedUserBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 查询
     */
    public DeviceSnBean query(int id) {
        DeviceSnBean savedUserBean = null;
        try {
            // queryForId yields null when no row has that id, the same value returned on an
            // exception.
            savedUserBean = dao.queryForId(id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return savedUserBean;
    }

    public List<DeviceSnBean> queryAll() {
        List<DeviceSnBean> savedUserBeanList = null;
        try {
            savedUserBeanList = dao.queryForAll();
            // Reverses the list in place, so the order is the opposite of what queryForAll yields;
            // an empty table gives an empty list.
            Collections.reverse(savedUserBeanList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return savedUserBeanList;
    }

    /**
     * 更新
     */
    public int updata(DeviceSnBean deviceSnBean) {
        int result = -1;
        try {
            result = dao.update(deviceSnBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 删除
     */
    public int delete(int id) {
        int result = -1;
        try {
            // Returns the number of rows deleted, so an unknown id gives 0 rather than -1.
            result = dao.deleteById(id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 删除全部
     */
    public void deleteAll() {
        try {
            // Deletes row by row by id; an exception stops the loop and leaves the remaining rows
            // in place.
            List<DeviceSnBean> list = dao.queryForAll();
            for (DeviceSnBean messageBoxBean : list) {
                dao.deleteById(messageBoxBean.getId());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
