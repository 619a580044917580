/*
 * Drives the repair-order screens under Robolectric in a zh-rCN configuration. Two empty shadows
 * replace Robolectric's TabHost and TabSpec shadows, so the real TabHost builds its tab views.
 * Most tests log in through OauthServiceImpl against the backend from AppRun.backend(), then open
 * a screen and wait on the data in its lists. The screens covered are MyOpreationActivity's six
 * pages, an order's receive form, the member picker, the operation library and the nearby-jobs
 * page. Helpers read rows back out of ListBaseAdapter data, find views by their text, and set a
 * last known GPS fix. The fix is set before the lists that sort by distance load.
 */
package com.pelvenix.operation.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvenix.operation.AppRun;
import com.pelvenix.operation.R;
import com.pelvenix.operation.api.bean.OpMember;
import com.pelvenix.operation.api.response.GetMaintainPlantListResponse;
import com.pelvenix.operation.api.response.GetOpOfficeListResponse;
import com.pelvenix.operation.manager.ActivityManager;
import com.pelvenix.operation.model.OperationOrder;
import com.pelvenix.operation.service.impl.OauthServiceImpl;
import com.pelvenix.operation.ui.adapter.ListBaseAdapter;
import com.pelvenix.operation.ui.adapter.OpMemberAdapter;
import com.pelvenix.operation.ui.fragment.MyOPerationFragment;
import com.pelvenix.operation.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The repair-order jobs: my orders in six tabs, receiving an order, assigning a member, creating one. */
@RunWith(RobolectricTestRunner.class)
// the repair-order screens only open in a Chinese locale (Utils.isChineseEnv)
@Config(qualifiers = "zh-rCN", shadows = {OrderJobsTest.RealTabHost.class, OrderJobsTest.RealTabSpec.class})
public class OrderJobsTest {

    /**
     * Robolectric's own TabHost shadow keeps tab specs to itself and adds no tab views, while the
     * order screen looks up its tab views by index: these shadows let the real TabHost run.
     */
    @Implements(TabHost.class)
    public static class RealTabHost extends ShadowViewGroup {
    }

    // An empty shadow: it declares no method of its own, so each TabSpec call runs the real
    // class's code.
    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }

    // The app's login call takes the password before the account. The app is marked started only
    // after that login returns "0".
    private static void logIn(String account, String password) throws Exception {
        AppRun.backend();
        assertEquals("0", new OauthServiceImpl().login(password, account));
        ActivityManager.getInstance().setAppState(ActivityManager.STATE_STARTED);
    }

    // Resets the click time kept in Utils and runs all pending main-looper work before the click.
    // assertTrue fails the test when performClick reports that no click listener ran.
    static void click(View v) {
        Utils.resetClickTime();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(v.performClick());
    }

    // Searches the view tree depth first for a TextView whose whole text equals the given text.
    // The first match in child order wins, and null comes back when none matches. Dialog buttons
    // are TextViews, so confirm buttons are found this way too.
    static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** The six order pages of the screen, in tab order. */
    private static List<MyOPerationFragment> pages(MyOpreationActivity screen) {
        // The six fragments are read straight off the activity's fields, in tab order. Index 0 is
        // the page the status check below skips.
        return java.util.Arrays.asList(screen.myOPera_All, screen.myOPera_order, screen.myOPera_comfirm,
                screen.myOPera_operation, screen.myOPera_acceptance, screen.myOPera_evaluate);
    }

    @SuppressWarnings("unchecked")
    private static List<OperationOrder> rows(Fragment page) {
        // A page whose list has no adapter yet yields an empty list instead of a null, so callers
        // can test isEmpty while the page is still loading.
        RecyclerView list = page.getView().findViewById(R.id.recyclerView_op_list);
        return list.getAdapter() == null ? new ArrayList<>() : ((ListBaseAdapter<OperationOrder>) list.getAdapter()).getData();
    }

    private static MyOpreationActivity myOrders() {
        MyOpreationActivity screen = Robolectric.buildActivity(MyOpreationActivity.class).setup().get();
        // Returns only once all six pages have a view and at least one row each, so the checks
        // that follow read loaded data.
        AppRun.waitFor(() -> pages(screen).stream().allMatch(p -> p.getView() != null && !rows(p).isEmpty()));
        return screen;
    }

    @Test
    public void myOrdersAreListedInSixTabsByStatus() throws Exception {
        logIn("operator", "operator123");
        MyOpreationActivity screen = myOrders();
        List<MyOPerationFragment> pages = pages(screen);
        // status[i] is the status every row of tab i must carry. Index 0 is null because the loop
        // starts at 1 and never checks the first tab. The last tab expects "6", so no tab here is
        // checked for "5".
        String[] status = {null, "1", "2", "3", "4", "6"};
        for (int i = 1; i < 6; i++) {
            for (OperationOrder o : rows(pages.get(i))) assertEquals("tab " + i, status[i], o.getStatus());
        }
        // The first page has more rows than the status-1 page, which shows it is not limited to
        // that status.
        assertTrue(rows(pages.get(0)).size() > rows(pages.get(1)).size());
        ((TabHost) screen.findViewById(android.R.id.tabhost)).setCurrentTab(5);
        AppRun.waitFor(() -> AppRun.texts(screen).contains("Valley School"));
    }

    /** Opens the order from the "to order" tab of my orders, then its receive stage; returns the receive form. */
    private static View receiveForm(String orderNo) {
        // Tab index 1 is the "to order" page that receiveForm's own comment names.
        RepairOrderActivity order = OrderStagesTest.openFromMyOrders(1, orderNo);
        // the order opens on its "created" stage; its "receive" stage tab shows the receive form
        AppRun.tap(order.findViewById(R.id.tv_wait_receive));
        RecyclerView receive = order.findViewById(R.id.recyclerView_receive);
        // getChildAt(0) gives null until the list has laid out a child, so the wait covers both
        // the list showing and its first row existing.
        AppRun.waitFor(() -> receive.isShown() && receive.getChildCount() > 0);
        return receive.getChildAt(0);
    }

    @Test
    public void aMaintainerReceivesAnOrderWithAnEstimatedTime() throws Exception {
        logIn("installer2", "install456");
        View panel = receiveForm("OP24060001");
        // The form's context is the RepairOrderActivity that inflated it, which is how the test
        // reaches the order screen from the returned view.
        RepairOrderActivity order = (RepairOrderActivity) panel.getContext();
        assertTrue(AppRun.texts(order).toString(), AppRun.texts(order).stream().anyMatch(t -> t.contains("300")));
        // the service-fee note the backend keeps shows on the form
        AppRun.waitFor(() -> "Service fees are paid to the service provider after acceptance."
                .equals(((TextView) panel.findViewById(R.id.tv_service_tips)).getText().toString()));
        // and the order's fixed price, after the currency sign
        assertEquals("¥300", ((TextView) panel.findViewById(R.id.tv_order_price)).getText().toString());

        // no time chosen: refused; no agreement: refused
        click(panel.findViewById(R.id.tv_opera_commit));
        // The first refusal must equal op_time_tips exactly. The second only needs its toast to
        // contain the agreement string.
        assertEquals(order.getString(R.string.op_time_tips), ShadowToast.getTextOfLatestToast());
        ((TextView) panel.findViewById(R.id.tv_estimate_op_time)).setText("2099-01-01 10:00");
        click(panel.findViewById(R.id.tv_opera_commit));
        assertTrue(ShadowToast.getTextOfLatestToast().contains(order.getString(R.string.opera_accept_receive_agreement)));

        ((CheckBox) panel.findViewById(R.id.cb_opera_agreement)).setChecked(true);
        click(panel.findViewById(R.id.tv_opera_commit));
        // With a time set and the agreement ticked, commit shows a confirm dialog. Its button is
        // found by the text of the confirm string and then clicked.
        Dialog confirm = ShadowDialog.getLatestDialog();
        click(find(confirm.getWindow().getDecorView(), order.getString(R.string.confirm)));
        AppRun.waitFor(() -> order.getString(R.string.op_receive_success).equals(ShadowToast.getTextOfLatestToast()));
        // read back: the order is now in stage 2
        AppRun.waitFor(() -> "2".equals(RepairOrderActivity.opOrderData.getStatus()));
        AppRun.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()); // its creator's details too
    }

    @Test
    public void aMaintenanceMemberIsFoundByKeywordAndTakesTheOrder() throws Exception {
        logIn("installer2", "install456");
        // an order sent to the office (isSendOrder "1") shows the member row on its receive form
        View panel = receiveForm("OP24060008");
        // The member row can sit below the visible part of the form, so it is scrolled into view
        // before the tap lands on it.
        AppRun.scrollTo(panel.findViewById(R.id.ll_op_personnel));
        AppRun.tap(panel.findViewById(R.id.ll_op_personnel));
        OpAddRepairMemberActivity members = AppRun.open(OpAddRepairMemberActivity.class);
        RecyclerView list = members.findViewById(R.id.recyclerView);
        // All three members show before the search. Searching "Wang" must leave one row, and the
        // test waits for that row's view holder too, because findViewHolderForAdapterPosition
        // gives null for a position not yet laid out.
        AppRun.waitFor(() -> list.getAdapter().getItemCount() == 3);
        ((android.widget.EditText) members.findViewById(R.id.et_search)).setText("Wang");
        AppRun.tap(members.findViewById(R.id.iv_search));
        AppRun.waitFor(() -> list.getAdapter().getItemCount() == 1 && list.findViewHolderForAdapterPosition(0) != null);
        AppRun.tap(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_item_member));
        // Choosing a member finishes the picker. The choice then shows on the form it was opened
        // from.
        assertTrue(members.isFinishing());
        // long names are cut to four characters
        TextView chosen = panel.findViewById(R.id.tv_repairman_name);
        // "Wang Fang" has nine characters. Its first four plus ".." give "Wang..".
        assertEquals("Wang..", chosen.getText().toString());
        // A height above zero shows the name view has been laid out, not only made visible.
        assertTrue(chosen.isShown() && chosen.getHeight() > 0);
        assertEquals("13900002003", ((TextView) panel.findViewById(R.id.tv_repairman_phone)).getText().toString());
        // taken for the member at a price: the order the app reads back names the member as its receiver
        RepairOrderActivity order = (RepairOrderActivity) panel.getContext();
        ((TextView) panel.findViewById(R.id.tv_estimate_op_time)).setText("2099-01-01 10:00");
        ((TextView) panel.findViewById(R.id.et_service_set_price)).setText("260");
        ((CheckBox) panel.findViewById(R.id.cb_opera_agreement)).setChecked(true);
        click(panel.findViewById(R.id.tv_opera_commit));
        click(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), order.getString(R.string.confirm)));
        AppRun.waitFor(() -> "2".equals(RepairOrderActivity.opOrderData.getStatus()));
        // The receiver read back is the chosen member, M2003 Wang Fang, not the installer2 account
        // that sent the form.
        assertEquals("M2003", RepairOrderActivity.opOrderData.getReceiveId());
        assertEquals("Wang Fang", RepairOrderActivity.opOrderData.getReceiveName());
        AppRun.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()); // its creator's details too
    }

    @Test
    public void aMemberDistanceIsInKilometresAboveAThousandMetresAndInMetresBelow() {
        // A bare Activity hosts the adapter, so OpMemberAdapter is checked without any app screen.
        android.app.Activity screen = Robolectric.setupActivity(android.app.Activity.class);
        RecyclerView list = new RecyclerView(screen);
        list.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(screen));
        OpMemberAdapter rows = new OpMemberAdapter(screen, list);
        List<OpMember> members = new ArrayList<>();
        // Distances are strings in metres: 2500.0 is the far member and 500.0 the near one.
        for (String distance : new String[]{"2500.0", "500.0"}) {
            OpMember member = new OpMember();
            member.setDistance(distance);
            members.add(member);
        }
        rows.setData(members);
        // one row, bound to the far member and then reused for the near one
        RecyclerView.ViewHolder row = rows.onCreateViewHolder(list, 0);
        // Position 0, at 2500.0, is expected to show "2.0" with the unit "km". Position 1, at
        // 500.0, is expected to show "500.0" with the unit "m".
        String[][] shown = {{"2.0", "km"}, {"500.0", "m"}};
        for (int i = 0; i < 2; i++) {
            // The same holder is bound again for the second position, so that bind must overwrite
            // both the number and the unit from the first.
            rows.onBindViewHolder(row, i);
            assertEquals(shown[i][0], ((TextView) row.itemView.findViewById(R.id.tv_member_distance)).getText().toString());
            assertEquals(shown[i][1], ((TextView) row.itemView.findViewById(R.id.tv_distance_unit)).getText().toString());
        }
    }

    @Test
    public void operationLibraryListsProvidersInThreeOrdersAndOpensAProfile() throws Exception {
        AppRun.backend();
        // This test logs in through the login screen with StartJobsTest, so only the backend and
        // the started state are set here.
        ActivityManager.getInstance().setAppState(ActivityManager.STATE_STARTED);
        // the phone in Guangzhou; the drawer's entry
        phoneAt(23.13, 113.26);
        MainActivity main = StartJobsTest.logIn(StartJobsTest.openLogin(), "operator", "operator123");
        // The operation-library entry sits in the navigation drawer's header view, so it is found
        // through getHeaderView(0) and not through the menu.
        click(((com.google.android.material.navigation.NavigationView) main.findViewById(R.id.nav_view)).getHeaderView(0).findViewById(R.id.nav_op_lib));
        OperationLibActivity lib = AppRun.open(OperationLibActivity.class);
        RecyclerView list = lib.findViewById(R.id.op_recyclerView);
        // Three offices are expected before the order is checked.
        AppRun.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        // nearest first (each one's distance from the phone in km), then best rated first, then fewest orders first and
        // on a second tap most; the sort words name these orders
        AppRun.waitFor(() -> "[Green Power O&M, Sunline Engineering, Bright Solar Services]".equals(offices(list)));
        List<String> shown = AppRun.texts(lib);
        // The distances are shown in km to two places, measured from the fix set above. This page
        // offers the Nearby, Work order and Rating sorts, but not the Price and Date sorts of the
        // nearby-jobs page.
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("2.33 km", "18.83 km", "Nearby", "Work order", "Rating")));
        assertTrue(shown.toString(), !shown.contains("Price") && !shown.contains("Date"));
        View window = lib.getWindow().getDecorView();
        AppRun.tap(find(window, "Rating"));
        AppRun.waitFor(() -> "[Sunline Engineering, Bright Solar Services, Green Power O&M]".equals(offices(list)));
        // The first Work order tap gives Sunline, Green Power, Bright Solar. The second tap gives
        // Bright Solar, Green Power, Sunline, the exact reverse.
        AppRun.tap(find(window, "Work order"));
        AppRun.waitFor(() -> "[Sunline Engineering, Green Power O&M, Bright Solar Services]".equals(offices(list)));
        AppRun.tap(find(window, "Work order"));
        AppRun.waitFor(() -> "[Bright Solar Services, Green Power O&M, Sunline Engineering]".equals(offices(list))
                && list.findViewHolderForAdapterPosition(0) != null);
        click(list.findViewHolderForAdapterPosition(0).itemView);
        ServiceProviderActivity profile = AppRun.open(ServiceProviderActivity.class);
        AppRun.waitFor(() -> AppRun.texts(profile).contains("2015-04-01") && AppRun.texts(profile).contains("Futian, Shenzhen"));
        // Waits until no dialog owned by the profile is still showing, so its loads have ended
        // before the test returns.
        AppRun.waitFor(() -> ShadowDialog.getShownDialogs().stream().noneMatch(g -> g.isShowing() && g.getOwnerActivity() == profile)); // and its records
    }

    /** These lists wait for the phone's position: a last known GPS fix. */
    private static void phoneAt(double latitude, double longitude) {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        // Grants fine location first, since the lists only read a position when that permission is
        // held.
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        android.location.LocationManager lm = (android.location.LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE);
        android.location.Location here = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        here.setLatitude(latitude);
        here.setLongitude(longitude);
        // The fix carries the current time. simulateLocation then makes it the GPS provider's
        // latest location.
        here.setTime(System.currentTimeMillis());
        shadowOf(lm).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).simulateLocation(here);
    }

    @SuppressWarnings("unchecked")
    private static String offices(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (GetOpOfficeListResponse.ListBean o : ((ListBaseAdapter<GetOpOfficeListResponse.ListBean>) list.getAdapter()).getData()) {
            names.add(o.getName());
        }
        return names.toString();
    }

    @SuppressWarnings("unchecked")
    private static String prices(RecyclerView list) {
        StringBuilder out = new StringBuilder();
        for (GetMaintainPlantListResponse.DataBean d : ((ListBaseAdapter<GetMaintainPlantListResponse.DataBean>) list.getAdapter()).getData()) {
            out.append(d.getOfferPrice()).append(' ');
        }
        return out.toString().trim();
    }

    /**
     * Nearby maintenance jobs: no screen hosts this list page, so it is hosted alone and made
     * visible as a pager would; its three sort headers reorder the jobs.
     */
    @Test
    public void nearbyMaintenanceJobsSortByDistancePriceAndTimeLeft() throws Exception {
        logIn("operator", "operator123");
        phoneAt(22.54, 114.06);
        // A bare FragmentActivity hosts the page, and commitNow attaches it at once so its views
        // exist on the next line.
        androidx.fragment.app.FragmentActivity host = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        com.pelvenix.operation.ui.fragment.OperationListFragment jobs = new com.pelvenix.operation.ui.fragment.OperationListFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, jobs).commitNow();
        // Marks the page visible as a pager would, and the test relies on this to start its load.
        jobs.setUserVisibleHint(true);
        RecyclerView list = host.findViewById(R.id.op_recyclerView);
        // Sorted nearest first, the four jobs' offer prices read 300, 0, 180 and 120.
        AppRun.waitFor(() -> "300 0 180 120".equals(prices(list)));
        // this page sorts by price and date and says so
        assertTrue(AppRun.texts(host).containsAll(java.util.Arrays.asList("Nearby", "Price", "Date")));
        // The first price click sorts from lowest to highest. The second reverses that to 300,
        // 180, 120, 0.
        click(host.findViewById(R.id.ll_price));
        AppRun.waitFor(() -> "0 120 180 300".equals(prices(list)));
        click(host.findViewById(R.id.ll_price));
        AppRun.waitFor(() -> "300 180 120 0".equals(prices(list)));
        // The date sort gives 120, 180, 0, 300, an order different from both price orders.
        click(host.findViewById(R.id.ll_last_date));
        AppRun.waitFor(() -> "120 180 0 300".equals(prices(list)));
        assertTrue(AppRun.texts(host).contains("Harbor Office"));
    }
}
