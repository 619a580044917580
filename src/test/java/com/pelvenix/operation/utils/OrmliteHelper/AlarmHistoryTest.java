/*
 * Drives AlarmDao with a Robolectric application context. The table is emptied first so rows left
 * by earlier runs can't change the counts, then two names are added and reading, single deletion
 * and full deletion are checked in that order.
 */
package com.pelvenix.operation.utils.OrmliteHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * The alarm search history is a database table: names added are read back newest first and can be
 * removed one by one or all together.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AlarmHistoryTest {

    private static AlarmHistoryBean named(String name) {
        AlarmHistoryBean bean = new AlarmHistoryBean();
        bean.setName(name);
        return bean;
    }

    @Test
    public void historyIsReadBackNewestFirstAndCanBeCleared() {
        AlarmDao dao = new AlarmDao(RuntimeEnvironment.getApplication());
        dao.deleteAll();
        dao.add(named("Grid overvoltage"));
        dao.add(named("Isolation fault"));

        List<AlarmHistoryBean> history = dao.queryAll();
        assertEquals(2, history.size());
        // The name added last comes back first.
        assertEquals("Isolation fault", history.get(0).getName());
        // The newer row carries the larger id, so ids are expected to grow with each add.
        assertTrue(history.get(0).getId() > history.get(1).getId());

        // Deleting by the newest row's id leaves only the older row.
        dao.delete(history.get(0).getId());
        assertEquals(1, dao.queryAll().size());
        dao.deleteAll();
        // After deleteAll the query gives an empty list, not null.
        assertTrue(dao.queryAll().isEmpty());
    }
}
