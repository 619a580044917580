/*
 * Drives the alarm tab of the main screen and the screens it opens, as the operator account. It
 * covers the waiting and closed lists, the level and name filters, taking over or closing an alarm
 * with a reason, the alarm's histories, a pull to refresh, one plant's alarm page and the push
 * settings. The helpers switch to the tab, read a list's adapter data, click after settling the
 * main looper, and find views by their text. Two tests turn on real draw traversals and view
 * animations under native graphics so a pull can complete; the After method turns them off again,
 * because those ShadowView settings are static.
 */
package com.pelvenix.operation.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.Switch;
import android.widget.TabHost;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.pelvenix.operation.ui.adapter.ListBaseAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvenix.operation.AppRun;
import com.pelvenix.operation.R;
import com.pelvenix.operation.api.JsonHttpClient;
import com.pelvenix.operation.model.AlarmEvent;
import com.pelvenix.operation.manager.ActivityManager;
import com.pelvenix.operation.manager.AuthManager;
import com.pelvenix.operation.model.Plant_java;
import com.pelvenix.operation.model.User;
import com.pelvenix.operation.service.impl.OauthServiceImpl;
import com.pelvenix.operation.ui.activity.AlarmDetailActivity;
import com.pelvenix.operation.ui.activity.AlarmHisRecordDataActivity;
import com.pelvenix.operation.ui.activity.AlarmPushActivity;
import com.pelvenix.operation.ui.activity.MainActivity;
import com.pelvenix.operation.ui.activity.PlantGridDetailActivity;
import com.pelvenix.operation.ui.activity.PlantRun;
import com.pelvenix.operation.ui.activity.SettingActivity;
import com.pelvenix.operation.utils.Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowView;

import java.util.List;

/** The alarm jobs: the alarm tab's lists and filters, reading and handling an alarm, one plant's alarms, push settings. */
@RunWith(RobolectricTestRunner.class)
public class AlarmJobsTest {

    @Before
    public void logIn() throws Exception {
        AppRun.backend();
        assertEquals("0", new OauthServiceImpl().login("operator123", "operator"));
        ActivityManager.getInstance().setAppState(ActivityManager.STATE_STARTED);
    }

    /**
     * Switches the tab host to index 1, then returns the first attached PlantAlarmFragment, or
     * fails the test.
     */
    private static PlantAlarmFragment alarmTab(MainActivity main) {
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(1);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof PlantAlarmFragment) return (PlantAlarmFragment) f;
        }
        throw new AssertionError("no alarm tab");
    }

    @SuppressWarnings("unchecked")
    private static List<AlarmEvent> rows(Fragment list) {
        return ((ListBaseAdapter<AlarmEvent>) ((RecyclerView) list.getView().findViewById(R.id.recyclerView)).getAdapter()).getData();
    }

    /**
     * Unlike the wallet helper, this asserts that performClick returned true, so a view with no
     * click listener fails the test; it also runs no looper step after the click.
     */
    private static void click(View v) {
        Utils.resetClickTime();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(v.performClick());
    }

    private static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Clicks the text view showing text under root. */
    private static void clickText(View root, String text) {
        View found = find(root, text);
        assertTrue("no view shows " + text, found != null);
        click(found);
    }

    /**
     * The same depth-first search as the wallet tests' findText: the first TextView in child order
     * whose text equals the given text, or null.
     */
    private static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = find(g.getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    @Test
    public void alarmTabListsAlarmsByStateAndFiltersByLevelAndName() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        PlantAlarmFragment tab = alarmTab(main);
        // Waits until both pages have rows before reading the badge and the states, since each
        // page loads separately.
        AppRun.waitFor(() -> !rows(tab.alarmWaitListFragment).isEmpty() && !rows(tab.alarmCloseListFragment).isEmpty());
        // the waiting badge shows the server's count of waiting alarms, the pages their alarms
        assertEquals(String.valueOf(rows(tab.alarmWaitListFragment).size()), tab.tv_tab_alarm_wait_count.getText().toString());
        // Every waiting row must carry alarm state "1", and every closed row state "4".
        for (AlarmEvent e : rows(tab.alarmWaitListFragment)) assertEquals("1", e.getAlarmState());
        for (AlarmEvent e : rows(tab.alarmCloseListFragment)) assertEquals("4", e.getAlarmState());

        // the level popup under the title: "important" is level 2
        click(tab.tv_title);
        // Picks the label at index 2 of the level array; afterwards the waiting list must hold
        // only level "2" alarms and the title must show that label.
        String important = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.item_alarm_level)[2];
        clickText(latestPopup().getContentView(), important);
        AppRun.waitFor(() -> rows(tab.alarmWaitListFragment).stream().allMatch(e -> "2".equals(e.getAlarmLevel())));
        assertEquals(important, tab.tv_title.getText().toString());

        // the search dialog, opened by its button where it is drawn: an empty name is refused, a name filters all pages
        AppRun.tap(tab.iv_action_search);
        // The search fragment's view exists only once the fragment is shown, so the field is
        // looked up after this wait.
        AppRun.waitFor(() -> tab.plantSeleceAralmDFragment.getView() != null);
        EditText search = tab.plantSeleceAralmDFragment.getView().findViewById(R.id.et_search_alarm);
        // Sending the done action on the empty field gives the empty-name toast, without
        // searching.
        search.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.alarm_search_error), ShadowToast.getTextOfLatestToast());
        search.setText("Communication lost");
        search.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // A name search filters both pages: the closed page keeps only that name (one row) and the
        // waiting list is hidden.
        AppRun.waitFor(() -> rows(tab.alarmCloseListFragment).stream().allMatch(e -> e.getAlarmName().equals("Communication lost"))
                && tab.alarmWaitListFragment.recyclerView.getVisibility() == View.GONE);
        assertEquals(1, rows(tab.alarmCloseListFragment).size());
    }

    @Test
    public void anAlarmIsReadTakenOverWithAReasonAndItsHistoriesShown() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        PlantAlarmFragment tab = alarmTab(main);
        AppRun.waitFor(() -> !rows(tab.alarmWaitListFragment).isEmpty());
        AlarmEvent alarm = rows(tab.alarmWaitListFragment).get(0);
        RecyclerView list = tab.alarmWaitListFragment.getView().findViewById(R.id.recyclerView);
        // Clicking the first waiting row's item opens the detail for the alarm taken above.
        click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_item));
        AlarmDetailActivity detail = AppRun.open(AlarmDetailActivity.class);
        AppRun.waitFor(() -> AppRun.texts(detail).stream().anyMatch(t -> t.contains("Restart the inverter")));
        assertTrue(AppRun.texts(detail).contains(alarm.getAlarmName()));

        // no handling mode chosen, then no reason chosen: refused
        click(detail.findViewById(R.id.tv_alarm_commit));
        assertEquals(detail.getString(R.string.alarm_no_select_deal_item), ShadowToast.getTextOfLatestToast());
        // tv_taking_alarm chooses the take-over mode, so the next commit is refused for the
        // missing reason instead.
        click(detail.findViewById(R.id.tv_taking_alarm));
        click(detail.findViewById(R.id.tv_alarm_commit));
        assertEquals(detail.getString(R.string.alarm_no_select_description_item), ShadowToast.getTextOfLatestToast());

        // take over with the first reason and a remark
        AppRun.waitFor(() -> {
            click(detail.findViewById(R.id.ll_alarm_select_result));
            return latestPopup() != null && latestPopup().isShowing();
        });
        RecyclerView reasons = latestPopup().getContentView().findViewById(R.id.recyclerView);
        // The reasons list fills after the popup shows, so its first holder must exist before it
        // can be clicked.
        AppRun.waitFor(() -> reasons.findViewHolderForAdapterPosition(0) != null);
        click(reasons.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_alarm_take_group));
        assertEquals("Taken over, checking on site", ((TextView) detail.findViewById(R.id.tv_alarm_description)).getText().toString());
        ((EditText) detail.findViewById(R.id.et_alarm_other_info)).setText("On my way");
        click(detail.findViewById(R.id.tv_alarm_commit));
        AppRun.waitFor(detail::isFinishing);
        assertEquals(detail.getString(R.string.submit_successfully), ShadowToast.getTextOfLatestToast());
        // the waiting page reloads without it
        AppRun.waitFor(() -> rows(tab.alarmWaitListFragment).stream().noneMatch(e -> e.getAlarmId().equals(alarm.getAlarmId())));

        // the handling history of the alarm, opened from its detail, shows the new step
        AlarmDetailActivity again = Robolectric.buildActivity(AlarmDetailActivity.class,
                new Intent().putExtra("ALARMEVENT", alarm)).setup().get();
        click(again.findViewById(R.id.tv_alarm_take_his));
        AlarmHisRecordDataActivity handled = AppRun.open(AlarmHisRecordDataActivity.class);
        AppRun.waitFor(() -> AppRun.texts(handled).contains("On my way"));
        // and its event history the device's events
        click(again.findViewById(R.id.tv_alarm_event_his));
        AlarmHisRecordDataActivity events = AppRun.open(AlarmHisRecordDataActivity.class);
        AppRun.waitFor(() -> AppRun.texts(events).stream().anyMatch(t -> t.contains(alarm.getAlarmName() + " raised")));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the pull below needs drawn frames
    public void anAlarmClosedWithAReasonMovesToTheClosedList() {
        drawFrames();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        PlantAlarmFragment tab = alarmTab(main);
        AppRun.waitFor(() -> !rows(tab.alarmWaitListFragment).isEmpty() && !rows(tab.alarmCloseListFragment).isEmpty());
        // the fan fault (level 1: the other tests take the first row and filter on level 2)
        RecyclerView list = tab.alarmWaitListFragment.getView().findViewById(R.id.recyclerView);
        // Steps from the first waiting row to the index of alarm A5003.
        int last = 0;
        while (!"A5003".equals(rows(tab.alarmWaitListFragment).get(last).getAlarmId())) last++;
        AlarmEvent alarm = rows(tab.alarmWaitListFragment).get(last);
        // Scrolls so the row gets bound; a holder exists only for rows that have been laid out.
        list.scrollToPosition(last);
        // A final copy of last for the lambda below, since last itself changed in the loop.
        int at = last;
        AppRun.waitFor(() -> list.findViewHolderForAdapterPosition(at) != null);
        click(list.findViewHolderForAdapterPosition(last).itemView.findViewById(R.id.ll_item));
        AlarmDetailActivity detail = AppRun.open(AlarmDetailActivity.class);
        AppRun.waitFor(() -> AppRun.texts(detail).contains(alarm.getAlarmName()));

        // close, with the second of the closing reasons
        click(detail.findViewById(R.id.tv_close_alarm));
        AppRun.waitFor(() -> {
            click(detail.findViewById(R.id.ll_alarm_select_result));
            return latestPopup() != null && latestPopup().isShowing();
        });
        RecyclerView reasons = latestPopup().getContentView().findViewById(R.id.recyclerView);
        AppRun.waitFor(() -> reasons.findViewHolderForAdapterPosition(1) != null);
        click(reasons.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ll_alarm_take_group));
        assertEquals("False alarm", ((TextView) detail.findViewById(R.id.tv_alarm_description)).getText().toString());
        click(detail.findViewById(R.id.tv_alarm_commit));
        AppRun.waitFor(detail::isFinishing);
        assertEquals(detail.getString(R.string.submit_successfully), ShadowToast.getTextOfLatestToast());

        // read back: the waiting page (the one shown) reloads without it; the closed page, once
        // shown and pulled to refresh (only the visible page reloads on its own), lists it as closed
        AppRun.waitFor(() -> rows(tab.alarmWaitListFragment).stream().noneMatch(e -> e.getAlarmId().equals(alarm.getAlarmId())));
        // Shows pager page 2 and runs the looper, so the closed page is laid out before it is
        // pulled.
        tab.view_pager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        pullDown(tab.alarmCloseListFragment.getView().findViewById(R.id.recyclerView));
        AppRun.waitFor(() -> rows(tab.alarmCloseListFragment).stream().anyMatch(e -> e.getAlarmId().equals(alarm.getAlarmId()) && "4".equals(e.getAlarmState())));
    }

    /**
     * Set by drawFrames so the After method knows it must restore the ShadowView settings; it is
     * static, like those settings.
     */
    private static boolean drawingFrames;

    /**
     * Has the windows opened from here on draw their frames and run their views' animations as a device does (under
     * NATIVE graphics): the refresh layout calls its listener when its spinner's slide ends, in a drawn frame.
     */
    private static void drawFrames() {
        drawingFrames = true;
        ShadowView.setUseRealDrawTraversals(true);
        ShadowView.setUseRealViewAnimations(true);
    }

    @After
    public void drawNoFrames() {
        // Restores both settings only for tests that turned them on.
        if (drawingFrames) {
            drawingFrames = false;
            ShadowView.setUseRealDrawTraversals(false);
            ShadowView.setUseRealViewAnimations(false);
        }
    }

    /** A pull down over a view, as a finger makes it: touch events given to its window, then the looper runs. */
    private static void pullDown(View over) {
        View window = over.getRootView();
        int[] at = new int[2];
        over.getLocationInWindow(at);
        // x is the view's horizontal middle and y one pixel below its top; each move goes 20 dp
        // further, so at density 2.0 the step is 40 px and eight moves pull 320 px down.
        float x = at[0] + over.getWidth() / 2f, y = at[1] + 1, step = 20 * over.getResources().getDisplayMetrics().density;
        // All events share the down time t; the moves are 20 ms apart, ending at t + 160, and the
        // up comes at t + 200.
        long t = android.os.SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 8; i++) {
            window.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, x, y + step * i, 0));
        }
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, y + step * 8, 0));
        // Running the looper lets the refresh layout finish its slide and call its listener in a
        // drawn frame.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the pull needs drawn frames
    public void aPullOnTheAlarmListShowsWhatChangedMeanwhile() {
        drawFrames();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        PlantAlarmFragment tab = alarmTab(main);
        // Waits until A5008 is among the waiting rows, so it is present before it is handled
        // elsewhere.
        AppRun.waitFor(() -> rows(tab.alarmWaitListFragment).stream().anyMatch(e -> "A5008".equals(e.getAlarmId())));
        int waiting = rows(tab.alarmWaitListFragment).size();
        // meanwhile another phone takes the DC bus alarm over
        User user = AuthManager.getInstance().getUser();
        // Handles the alarm through the API, outside the screen, so the list keeps showing it
        // until it reloads; toBlocking().first() waits for the answer.
        JsonHttpClient.getInstence().getJsonApiOperationService()
                .saveAlarmProcess(user.getUserUid(), user.getToken(), "A5008", "2", "D20", "").toBlocking().first();
        pullDown(tab.alarmWaitListFragment.getView().findViewById(R.id.recyclerView));
        AppRun.waitFor(() -> rows(tab.alarmWaitListFragment).stream().noneMatch(e -> "A5008".equals(e.getAlarmId())));
        // The badge follows the reload: one fewer waiting alarm than before the pull.
        assertEquals(String.valueOf(waiting - 1), tab.tv_tab_alarm_wait_count.getText().toString());
    }

    /**
     * The plant detail screens host this page as their last tab, but their map tab needs Google Play
     * services, so the page is hosted here alone with the plant extra those screens are started with.
     */
    @Test
    public void plantDetailAlarmTabListsThatPlantsAlarms() {
        Plant_java plant = new Plant_java();
        plant.setPlantuid("P1002");
        plant.setPlantname("Harbor Office");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class,
                new Intent().putExtra(PlantGridDetailActivity.PLANT, plant)).setup().get();
        PlantEventAlarmFragment alarms = new PlantEventAlarmFragment();
        // commitNow adds the fragment synchronously, so its view exists on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, alarms).commitNow();
        RecyclerView list = alarms.getView().findViewById(R.id.recyclerView);
        // The alarms load after the view is made, so the test waits on the adapter's count; every
        // row must then belong to Harbor Office.
        AppRun.waitFor(() -> list.getAdapter().getItemCount() > 0);
        for (AlarmEvent e : rows(alarms)) assertEquals("Harbor Office", e.getPlantName());
    }

    @Test
    public void alarmPushSettingsShowTheSavedLevelsAndSaveAChange() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(settings.findViewById(R.id.layout_alarm_push));
        AlarmPushActivity push = AppRun.open(AlarmPushActivity.class);
        // The test treats a level button as on when its text is white.
        int white = push.getResources().getColor(R.color.white);
        Button urgent = push.findViewById(R.id.button1), ordinary = push.findViewById(R.id.button3);
        // The switch turning checked shows the saved settings have loaded; the button colours are
        // read only after that.
        AppRun.waitFor(() -> ((Switch) push.findViewById(R.id.shoutdown_swich)).isChecked());
        // urgent and important are on, ordinary off (the stand-in's settings)
        assertEquals(white, urgent.getCurrentTextColor());
        assertTrue(white != ordinary.getCurrentTextColor());
        // urgent off, ordinary on
        click(urgent);
        click(ordinary);
        click(push.findViewById(R.id.bnt_save));
        AppRun.waitFor(push::isFinishing);
        assertEquals(push.getString(R.string.alarm_set_success), ShadowToast.getTextOfLatestToast());

        // A new push screen loads the saved settings again: ordinary must now be white and urgent
        // no longer.
        AlarmPushActivity reopened = Robolectric.buildActivity(AlarmPushActivity.class).setup().get();
        Button ordinaryAgain = reopened.findViewById(R.id.button3);
        AppRun.waitFor(() -> ordinaryAgain.getCurrentTextColor() == white);
        assertTrue(white != ((Button) reopened.findViewById(R.id.button1)).getCurrentTextColor());
    }
}
