/*
 * Tests a distributor's or installer's end-user screen and the plant creation it starts. openUsers
 * logs in and waits for the three users; a row's create button opens ProxyPlantActivity, whose
 * steps are fragments in one container found by class through step. stepOneWithAnInverter fills
 * step one with an inverter the scan button checks by its SN, the panel power and an address, then
 * waits for the country and time-zone lists, which choose needs before it picks from the
 * ListDialog a form row opens. tapNext scrolls the form to its end before tapping Next.
 */
package com.pelvenix.operation.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.pelvenix.operation.AppRun;
import com.pelvenix.operation.R;
import com.pelvenix.operation.manager.GlobalDataManager;
import com.pelvenix.operation.ui.fragment.ProxyCreatePlantFragmentOne;
import com.pelvenix.operation.ui.fragment.ProxyCreatePlantFragmentTwo;
import com.pelvenix.operation.widget.ListDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** End users of a distributor/installer, opened as UserFragment's "end users" entry opens it. */
@RunWith(RobolectricTestRunner.class)
public class ProxyUserJobsTest {

    private static ProxyUserActivity openUsers() throws Exception {
        PlantRun.logIn();
        // the Intent ProxyUserActivity.launch sends
        ProxyUserActivity users = Robolectric.buildActivity(ProxyUserActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProxyUserActivity.class)).setup().get();
        // Waits until all three users are bound as rows.
        AppRun.waitFor(() -> PlantRun.rowTexts(users, R.id.recyclerView, R.id.tv_user_name).size() == 3);
        return users;
    }

    /** The view of the plant step of the given class (the three steps share one container). */
    private static View step(ProxyPlantActivity a, Class<? extends Fragment> type) {
        // Returns the first fragment of the given class in the activity's fragment manager.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no step " + type);
    }

    /** Taps a row of the form and picks a text from the list it opens. */
    private static void choose(View row, String text) {
        PlantRun.click(row);
        // Waits for a ListDialog whose data holds the text, then clicks that index in its
        // ListView; performItemClick with a null view hands the listener the index as both
        // position and id.
        ListDialog list = AppRun.dialog(ListDialog.class, d -> Arrays.asList(d.getData()).contains(text));
        int at = Arrays.asList(list.getData()).indexOf(text);
        list.getListView().performItemClick(null, at, at);
    }

    @Test
    public void theEndUsersAreListedAndASearchKeepsTheMatchingOne() throws Exception {
        ProxyUserActivity users = openUsers();
        // The users are listed in the order the list loaded them.
        assertEquals(Arrays.asList("homeowner_li", "school_admin", "farm_wang"),
                PlantRun.rowTexts(users, R.id.recyclerView, R.id.tv_user_name));
        ((EditText) users.findViewById(R.id.et_search)).setText("school");
        PlantRun.click(users.findViewById(R.id.btn_search));
        AppRun.waitFor(() -> PlantRun.rowTexts(users, R.id.recyclerView, R.id.tv_user_name).size() == 1);
        assertEquals(Arrays.asList("school_admin"), PlantRun.rowTexts(users, R.id.recyclerView, R.id.tv_user_name));
    }

    @Test
    public void aPlantCreatedForAnEndUserGoesOnFromItsFirstStep() throws Exception {
        ProxyUserActivity users = openUsers();
        // The create button inside the user's row, not the row itself, opens the plant steps.
        PlantRun.click(PlantRun.row(users, R.id.recyclerView, R.id.tv_user_name, "school_admin").findViewById(R.id.btn_create_plant));
        ProxyPlantActivity plant = AppRun.open(ProxyPlantActivity.class);
        View one = stepOneWithAnInverter(plant, "8 School Lane");
        // Step one shows the name of the user the plant is created for.
        assertEquals("school_admin", ((TextView) one.findViewById(R.id.tv_user_name)).getText().toString());
        choose(one.findViewById(R.id.table_row_country), "Germany");
        choose(one.findViewById(R.id.tv_time_zone), "(UTC+01:00) Berlin");
        tapNext(one);
        View two = step(plant, ProxyCreatePlantFragmentTwo.class);
        // Waiting on both visibilities confirms step two replaced step one in the shared
        // container.
        AppRun.waitFor(() -> two.isShown() && !one.isShown());
        assertTrue(two.findViewById(R.id.et_plant_name).isShown());
    }

    @Test
    public void aCountryPickedAfterChinaAsksForItsOwnTimeZone() throws Exception {
        ProxyUserActivity users = openUsers();
        PlantRun.click(PlantRun.row(users, R.id.recyclerView, R.id.tv_user_name, "farm_wang").findViewById(R.id.btn_create_plant));
        ProxyPlantActivity plant = AppRun.open(ProxyPlantActivity.class);
        View one = stepOneWithAnInverter(plant, "3 Farm Road");
        // the user first picks China, then changes the country to Germany and picks no time zone
        choose(one.findViewById(R.id.table_row_country), "China");
        choose(one.findViewById(R.id.table_row_country), "Germany");
        // No time zone is set once the country is changed, so Next has none for Germany.
        assertEquals("", ((TextView) one.findViewById(R.id.tv_time_zone)).getText().toString());
        tapNext(one);
        // the form stays and asks for Germany's time zone instead of going on with China's
        assertEquals(plant.getString(R.string.register_message_enter_zone), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // Step one stays on screen after the refusal.
        assertTrue(one.isShown());
    }

    /**
     * Step one of a plant for an end user, with an inverter added by its SN (the scan button adds
     * it once the backend knows it), its panels' power and the address typed, and the country and
     * time-zone lists loaded.
     */
    private static View stepOneWithAnInverter(ProxyPlantActivity plant, String address) {
        View one = step(plant, ProxyCreatePlantFragmentOne.class);
        ((EditText) one.findViewById(R.id.et_input_sn)).setText("HYS2K0009002");
        AppRun.tap(one.findViewById(R.id.iv_scan));
        ListView inverters = one.findViewById(R.id.lv_inverter_sn);
        AppRun.waitFor(() -> inverters.getChildCount() == 1);
        ((EditText) inverters.getChildAt(0).findViewById(R.id.et_board_power)).setText("20");
        ((EditText) one.findViewById(R.id.et_plant_address)).setText(address);
        // choose() picks from these lists, so they must be loaded before any country or zone is
        // chosen.
        AppRun.waitFor(() -> GlobalDataManager.getInstance().getCountryStoreList().size() > 0
                && GlobalDataManager.getInstance().getZoneList().size() > 0);
        return one;
    }

    /** The form is taller than the window: the user scrolls it to its end, where Next is, and taps it. */
    private static void tapNext(View one) {
        // Scrolls by the height of the form's content, its first child, which brings the end of
        // the form into view.
        one.scrollTo(0, ((android.view.ViewGroup) one).getChildAt(0).getHeight());
        AppRun.tap(one.findViewById(R.id.btn_next));
    }
}
