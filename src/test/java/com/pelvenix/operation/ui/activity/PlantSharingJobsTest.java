/*
 * Drives sharing through the real screens. visitorsOf logs in, opens the plant list, taps the
 * share entry of a plant's menu found by PlantMenuJobsTest.menuItem and opens the visitor list;
 * addVisitor then types a name on the add-visitor screen and submits it. The last test opens the
 * list in shared mode through the isShare extra, swipes a row's right menu open and taps its
 * delete item, found through a depth-first search for the swipe menu view.
 */
package com.pelvenix.operation.ui.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.pelvenix.operation.AppRun;
import com.pelvenix.operation.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** Sharing: adding a visitor to a plant, and removing a plant shared with me. */
@RunWith(RobolectricTestRunner.class)
public class PlantSharingJobsTest {

    private static AuthorizationListActivity visitorsOf(String plant) throws Exception {
        PlantRun.logIn();
        PlantList4bActivity list = PlantRun.plantList("Sunrise Farm");
        // Clicking the plant menu's share item starts AuthorizationListActivity, which AppRun.open
        // then builds.
        PlantRun.click(PlantMenuJobsTest.menuItem(list, plant, R.id.ll_share_user_list));
        return AppRun.open(AuthorizationListActivity.class);
    }

    private static AddVisitorActivity addVisitor(AuthorizationListActivity visitors, String name) {
        // The add button starts AddVisitorActivity; the name is typed there before btn_add is
        // tapped.
        PlantRun.click(visitors.findViewById(R.id.add_user));
        AddVisitorActivity add = AppRun.open(AddVisitorActivity.class);
        ((EditText) add.findViewById(R.id.et_visitor_name)).setText(name);
        PlantRun.click(add.findViewById(R.id.btn_add));
        return add;
    }

    @Test
    public void aVisitorAddedToAPlantShowsInItsVisitorList() throws Exception {
        AuthorizationListActivity visitors = visitorsOf("Harbor Office");
        // Waits for the adapter so the count check below cannot fail on a null adapter.
        AppRun.waitFor(() -> visitors.swipeRefreshRecycler.getAdapter() != null);
        addVisitor(visitors, "installer2");
        // Both the single item and the name are required; the count alone could be met by another
        // row.
        AppRun.waitFor(() -> visitors.swipeRefreshRecycler.getAdapter().getItemCount() == 1
                && PlantRun.shows(visitors, "installer2"));
    }

    @Test
    public void anUnknownVisitorIsRefusedWithTheServersMessage() throws Exception {
        AuthorizationListActivity visitors = visitorsOf("Harbor Office");
        AddVisitorActivity add = addVisitor(visitors, "nobody-here");
        // The refusal arrives as a toast with the server's message, and the add screen not
        // finishing shows the user is left on the form.
        AppRun.waitFor(() -> "No such user".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals(false, add.isFinishing());
    }

    @Test
    public void deletingASharedPlantRemovesItFromMySharedPlants() throws Exception {
        PlantRun.logIn();
        // The isShare extra switches the list to plants shared with me, which starts with two.
        PlantList4bActivity shared = Robolectric.buildActivity(PlantList4bActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PlantList4bActivity.class).putExtra("isShare", true)).setup().get();
        AppRun.waitFor(() -> PlantRun.plantNames(shared).size() == 2);
        View row = PlantRun.row(shared, R.id.recyclerView, R.id.tv_name, "Neighbour Roof");
        // swipe the row open: its right menu holds one item, delete
        SwipeMenuLayout swipe = (SwipeMenuLayout) row;
        // smoothOpenRightMenu(0) only starts the opening scroll; each check steps it with
        // computeScroll until isRightMenuOpen reports true.
        swipe.smoothOpenRightMenu(0);
        AppRun.waitFor(() -> {
            swipe.computeScroll();
            return swipe.isRightMenuOpen();
        });
        PlantRun.click(((ViewGroup) menuView(row)).getChildAt(0));
        AppRun.waitFor(() -> PlantRun.plantNames(shared).size() == 1);
        // Only the other shared plant remains.
        assertEquals(Arrays.asList("Clinic Storage"), PlantRun.plantNames(shared));
    }

    /**
     * Depth-first search for the first SwipeMenuView that has children; an empty one is passed
     * over, and null comes back when none is found.
     */
    private static View menuView(View v) {
        if (v instanceof SwipeMenuView && ((ViewGroup) v).getChildCount() > 0) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View m = menuView(((ViewGroup) v).getChildAt(i));
                if (m != null) {
                    return m;
                }
            }
        }
        return null;
    }
}
