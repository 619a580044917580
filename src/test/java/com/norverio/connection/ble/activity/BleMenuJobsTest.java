/*
 * Opens an inverter's menu through BleRun for each kind and entry mode, then checks what the menu
 * lists, what a wrong password does, and what the device information page shows from the
 * registers. Each test builds its own BleRun and tearDown closes it, so no screens or BLE link
 * carry over into the next test. Where readings arrive after the page has opened, the test waits
 * for their text before asserting.
 */
package com.norverio.connection.ble.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.google.android.material.tabs.TabLayout;
import com.norverio.connection.R;
import com.norverio.connection.ble.BleRun;
import com.norverio.connection.utils.LocalConstants;
import com.pelvenix.operation.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/**
 * The device menu of an inverter reached over BLE: its entries by entry mode and kind, the
 * password some entries ask for, and the device information page (entry 0).
 */
@RunWith(RobolectricTestRunner.class)
public class BleMenuJobsTest {

    private BleRun run;

    @After
    public void tearDown() {
        if (run != null) {
            run.close();
        }
    }

    @Test
    public void gridMenuByEntryMode() throws Exception {
        run = BleRun.of("grid");
        BleMainActivity menu = run.menu(LocalConstants.TYPE_ADMIN_LOCAL);
        assertEquals("SN:GRS5K2406140012", BleRun.text(menu, R.id.tv_sn_code));
        // These are the admin-mode entries of the grid kind, in menu order; entry 88 is not among
        // them until the title has been tapped.
        assertEquals(Arrays.asList(0, 1, 2, 3, 5, 6, 7, 9, 12), BleRun.entries(menu));
        // Five taps on the title add the register test.
        for (int i = 0; i < 5; i++) {
            // Each tap is followed by idle so that its work runs before the next tap.
            menu.findViewById(R.id.tv_title).performClick();
            BleRun.idle();
        }
        assertTrue(BleRun.entries(menu).contains(88));
    }

    @Test
    public void dealerModeHidesCharacteristicsAndAWrongPasswordOpensNothing() throws Exception {
        run = BleRun.of("grid");
        BleMainActivity menu = run.menu(LocalConstants.TYPE_DEALERS_LOCAL);
        List<Integer> ids = BleRun.entries(menu);
        // The dealer mode leaves out entry 6; on failure the message shows the whole list.
        assertFalse(ids.toString(), ids.contains(6));
        // A password that does not match is typed into the dialog the entry opens.
        BleRun.tap(menu, 1, "111111");
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.local_password_error), ShadowToast.getTextOfLatestToast());
        // null proves that the wrong password started no page.
        assertNull(shadowOf(menu).getNextStartedActivity());
    }

    @Test
    public void deviceInformationShowsTheInvertersReadings() throws Exception {
        run = BleRun.of("grid");
        BleMainActivity menu = run.menu(LocalConstants.TYPE_ADMIN_LOCAL);
        BleBasicInfoActivity info = run.page(menu, 0, null, BleBasicInfoActivity.class);
        // The texts of all the page's views, checked by content rather than by view id.
        List<String> texts = AppRun.texts(info);
        // real-time tab: PV1 voltage (0x0107 = 3625), grid frequency (0x0118 = 5001)
        assertTrue(texts.toString(), texts.contains("SN:GRS5K2406140012") && texts.contains("362.5V") && texts.contains("50.01Hz"));
    }

    @Test
    public void storageDeviceInformationShowsItsReadings() throws Exception {
        run = BleRun.of("storage");
        BleBasicInfoActivity info = run.page(run.menu(LocalConstants.TYPE_ADMIN_LOCAL), 0, null, BleBasicInfoActivity.class);
        // real-time tab: PV1 voltage (0x4071 = 2865) beside its label
        AppRun.waitFor(() -> AppRun.texts(info).contains("286.5V"));
        List<String> texts = AppRun.texts(info);
        assertTrue(texts.toString(), texts.contains("SN:HYS5K2406150021") && texts.contains("PV1"));
    }

    @Test
    public void acDeviceInformationShowsItsReadings() throws Exception {
        run = BleRun.of("ac");
        BleBasicInfoActivity info = run.page(run.menu(LocalConstants.TYPE_ADMIN_LOCAL), 0, null, BleBasicInfoActivity.class);
        // real-time tab: PV meter L1 voltage (0xA054 = 2391), grid meter L1 frequency (0xA042 = 5002)
        AppRun.waitFor(() -> AppRun.texts(info).contains("50.02Hz"));
        List<String> texts = AppRun.texts(info);
        assertTrue(texts.toString(), texts.contains("L1") && texts.contains("239.1V") && texts.contains("AC1"));
    }

    @Test
    public void gridDeviceInformationShowsTheModuleSn() throws Exception {
        run = BleRun.of("grid");
        BleBasicInfoActivity info = run.page(run.menu(LocalConstants.TYPE_ADMIN_LOCAL), 0, null, BleBasicInfoActivity.class);
        TabLayout tabs = info.findViewById(R.id.tabLayout);
        // The basic information tab is index 1; selecting it is what brings up the module SN.
        tabs.getTabAt(1).select();
        // basic information tab: the module SN read at 0x8F28, after the real-time tab's reads
        AppRun.waitFor(() -> AppRun.texts(info).contains("W2406010123"));
    }
}
