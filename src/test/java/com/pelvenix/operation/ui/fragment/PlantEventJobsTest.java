/*
 * Opens a plant's detail screen from the plant list, adds PlantEventFragment to it by hand, and
 * checks that only that plant's events are listed, in order. The names helper gives the
 * RecyclerView a fixed size and lays it out, so its rows exist as child views before their texts
 * are read.
 */
package com.pelvenix.operation.ui.fragment;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.pelvenix.operation.AppRun;
import com.pelvenix.operation.ui.activity.PlantGridDetailActivity;
import com.pelvenix.operation.ui.activity.PlantList4bActivity;
import com.pelvenix.operation.ui.activity.PlantRun;
import com.pelvenix.operation.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The plant's event list. PlantEventFragment has no host in the program: it is put on the plant's
 * detail screen, whose Intent carries the plant as the fragment reads it ("PLANT").
 */
@RunWith(RobolectricTestRunner.class)
public class PlantEventJobsTest {

    @Test
    public void theEventsOfThePlantAreListed() throws Exception {
        PlantRun.logIn();
        PlantList4bActivity list = PlantRun.plantList("Sunrise Farm");
        PlantRun.openRow(list, "Harbor Office");
        PlantGridDetailActivity d = AppRun.open(PlantGridDetailActivity.class);
        // commitNow attaches the fragment synchronously, so getView in names() is not null.
        PlantEventFragment events = new PlantEventFragment();
        d.getSupportFragmentManager().beginTransaction().add(android.R.id.content, events).commitNow();
        // Harbor Office has two events of its own; the other plants' events are not shown
        AppRun.waitFor(() -> names(events).contains("Fan fault"));
        // Comparing the whole list checks the order and that no events of other plants appear.
        assertEquals(Arrays.asList("Grid over-voltage", "Fan fault"), names(events));
    }

    /** The event names of the fragment's list rows, laid out tall enough to hold them all. */
    private static List<String> names(PlantEventFragment events) {
        RecyclerView rv = events.getView().findViewById(R.id.recyclerView);
        // The width is exactly 720 and the height may grow to 20000. RecyclerView only creates
        // children that fit, so the tall limit makes every row a child.
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 720, rv.getMeasuredHeight());
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView t = rv.getChildAt(i).findViewById(R.id.tv_name);
            // Children without a name view are skipped, not counted as empty names.
            if (t != null) {
                out.add(t.getText().toString());
            }
        }
        return out;
    }
}
