package com.pelvenix.operation.ui.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;

import com.pelvenix.operation.AppRun;
import com.pelvenix.operation.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** End users of a distributor/installer, opened as UserFragment's "end users" entry opens it. */
@RunWith(RobolectricTestRunner.class)
public class ProxyUserJobsTest {

    @Test
    public void theEndUsersAreListedAndASearchKeepsTheMatchingOne() throws Exception {
        PlantRun.logIn();
        // the Intent ProxyUserActivity.launch sends
        ProxyUserActivity users = Robolectric.buildActivity(ProxyUserActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProxyUserActivity.class)).setup().get();
        AppRun.waitFor(() -> PlantRun.rowTexts(users, R.id.recyclerView, R.id.tv_user_name).size() == 3);
        assertEquals(Arrays.asList("homeowner_li", "school_admin", "farm_wang"),
                PlantRun.rowTexts(users, R.id.recyclerView, R.id.tv_user_name));
        ((EditText) users.findViewById(R.id.et_search)).setText("school");
        PlantRun.click(users.findViewById(R.id.btn_search));
        AppRun.waitFor(() -> PlantRun.rowTexts(users, R.id.recyclerView, R.id.tv_user_name).size() == 1);
        assertEquals(Arrays.asList("school_admin"), PlantRun.rowTexts(users, R.id.recyclerView, R.id.tv_user_name));
    }
}
