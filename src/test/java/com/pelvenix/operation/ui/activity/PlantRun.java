/*
 * Gathers the steps the plant tests share on top of AppRun: an operator log-in made straight
 * through the OAuth service, opening the plant list, finding rows of recycler lists, feeding a
 * photo through the image-selector screen, checking an image's colour and finding views in popup
 * windows. logIn must run before any screen is built, since it brings up AppRun's backend and sets
 * the started app state that every screen checks. Row lookups force a measure and layout pass on
 * the RecyclerView before reading its children, so the rows exist as views. Clicks idle the main
 * looper before and after, so posted work settles around each tap.
 */
package com.pelvenix.operation.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvenix.operation.AppRun;
import com.pelvenix.operation.R;
import com.pelvenix.operation.manager.ActivityManager;
import com.pelvenix.operation.service.impl.OauthServiceImpl;
import com.pelvenix.operation.sp.GlobalSharedPreference;
import com.pelvenix.operation.utils.Utils;
import com.yuyh.library.imgsel.ISActivity;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/** Shared steps of the plant tests: the log-in LoginActivity makes, the plant list, a row of it, a photo chosen. */
public final class PlantRun {

    /**
     * Holds only static helpers, so it is never instantiated.
     */
    private PlantRun() {
    }

    /** Logs in as operator through the service LoginActivity's presenter uses, remembering the password as it does. */
    public static void logIn() throws Exception {
        // Runs first so the login call below has AppRun's backend to answer it.
        AppRun.backend();
        // the state WelComeActivity sets at launch; without it every screen restarts the launcher
        ActivityManager.getInstance().setAppState(ActivityManager.STATE_STARTED);
        // The test stops here unless login answers "0", rather than failing later on a screen with
        // no user.
        assertEquals("0", new OauthServiceImpl().login("operator123", "operator"));
        // Stores the remember flag, account and password in the shared preferences, so screens
        // that read them later find the operator account.
        GlobalSharedPreference preference = new GlobalSharedPreference();
        preference.setRememberPwd(true);
        preference.setUsername("operator");
        preference.setPassword("operator123");
    }

    /** The plant list as HomeFragment's pie chart opens it, once its first page shows the plant. */
    public static PlantList4bActivity plantList(String shown) {
        // setup() drives the activity through create, start and resume, so its first page load has
        // begun when this returns.
        PlantList4bActivity list = Robolectric.buildActivity(PlantList4bActivity.class).setup().get();
        // Blocks until the expected plant name is among the activity's texts, which means the
        // first page has been loaded and bound.
        AppRun.waitFor(() -> AppRun.texts(list).contains(shown));
        return list;
    }

    /** The row of a list whose text view (by id) shows the text. */
    public static View row(Activity activity, int listId, int textId, String text) {
        // Laying out first makes every row a bound child; getChildAt walks only laid-out child
        // views, not the adapter's items.
        RecyclerView list = layOut(activity.findViewById(listId));
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            TextView t = child.findViewById(textId);
            // contentEquals compares the CharSequence the TextView holds without toString; rows
            // lacking this text view are skipped.
            if (t != null && text.contentEquals(t.getText())) {
                return child;
            }
        }
        // The failure lists the same view's text from every row, so the message shows what the
        // list held instead.
        throw new AssertionError("no row " + text + " in " + rowTexts(activity, listId, textId));
    }

    /** The texts of one view (by id) of all rows of a list, laid out tall enough to hold them all. */
    public static List<String> rowTexts(Activity activity, int listId, int textId) {
        RecyclerView list = layOut(activity.findViewById(listId));
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Rows without the view are left out, so the result can be shorter than the child
            // count.
            TextView t = list.getChildAt(i).findViewById(textId);
            if (t != null) {
                out.add(t.getText().toString());
            }
        }
        return out;
    }

    /** The row of the first list under the view whose text view (by id) shows the text. */
    public static View rowIn(View parent, int textId, String text) {
        // The list searched is the first shown, non-empty RecyclerView found depth-first under
        // parent; when there is none, the loop is skipped and the AssertionError follows.
        RecyclerView list = firstList(parent);
        if (list != null) {
            layOut(list);
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView t = list.getChildAt(i).findViewById(textId);
                if (t != null && text.contentEquals(t.getText())) {
                    return list.getChildAt(i);
                }
            }
        }
        throw new AssertionError("no row " + text);
    }

    /**
     * Depth-first, pre-order search: a view counts only if it is shown and its adapter has at
     * least one item, so hidden or empty lists met earlier are passed over.
     */
    private static RecyclerView firstList(View v) {
        if (v instanceof RecyclerView && v.isShown() && ((RecyclerView) v).getAdapter() != null
                && ((RecyclerView) v).getAdapter().getItemCount() > 0) {
            return (RecyclerView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = firstList(((ViewGroup) v).getChildAt(i));
                if (r != null) {
                    return r;
                }
            }
        }
        return null;
    }

    /**
     * Measures at exactly 720 px wide and at most 20000 px tall, then lays out at the measured
     * height; given room for every row, the RecyclerView binds them all as children, so scans see
     * the whole list rather than one screenful. A list taller than 20000 px would still be cut
     * short.
     */
    private static RecyclerView layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 720, list.getMeasuredHeight());
        return list;
    }

    /** The plant names of the plant list's rows. */
    public static List<String> plantNames(Activity list) {
        return rowTexts(list, R.id.recyclerView, R.id.tv_name);
    }

    /**
     * Chooses a photo of one colour from the photo sheet the screen shows: the picker library's screen asks the
     * system's picker, and its answer goes back to the screen.
     */
    public static void choosePhoto(Activity screen, int color) throws IOException {
        // Writes a 16x16 PNG filled with the one colour to a temp file, so every pixel, the centre
        // included, is that colour when shows() checks the screen later.
        File photo = File.createTempFile("photo", ".png");
        Bitmap bitmap = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // the photo sheet (another screen's dialog may show after it, when its read answers)
        String choose = screen.getString(R.string.choose_photo);
        // Waits for a dialog whose window holds the choose-photo text, then clicks that text.
        Dialog sheet = AppRun.dialog(Dialog.class, g -> WalletJobsTest.findText(g.getWindow().getDecorView(), choose) != null);
        click(WalletJobsTest.findText(sheet.getWindow().getDecorView(), choose));
        // Robolectric does not launch started activities, so the screen's for-result intent is
        // read from its shadow and the library's ISActivity is built from it by hand.
        Intent asked = shadowOf(screen).getNextStartedActivityForResult().intent;
        ISActivity picker = Robolectric.buildActivity(ISActivity.class, asked).setup().get();
        // The picker in turn asked the system picker; that result is faked with the photo's file
        // URI, then the picker's own result code and data go back to the screen under its original
        // request, closing the round trip.
        Intent system = shadowOf(picker).getNextStartedActivityForResult().intent;
        shadowOf(picker).receiveResult(system, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        shadowOf(screen).receiveResult(asked, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** Whether the image view shows a picture whose centre is (nearly) the colour. */
    public static boolean shows(ImageView view, int color) {
        Drawable d = view.getDrawable();
        // Anything other than a BitmapDrawable, a null drawable included, counts as not showing
        // the colour.
        if (!(d instanceof BitmapDrawable)) return false;
        Bitmap b = ((BitmapDrawable) d).getBitmap();
        // Only the centre pixel is compared, summing the red, green and blue differences and
        // ignoring alpha: for pure red, a centre of (240, 5, 3) gives 15 + 5 + 3 = 23 < 30 and
        // matches, while (220, 0, 0) gives 35 and does not.
        int p = b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
        return Math.abs(Color.red(p) - Color.red(color)) + Math.abs(Color.green(p) - Color.green(color))
                + Math.abs(Color.blue(p) - Color.blue(color)) < 30;
    }

    /** A click as a user makes it: past the app's fast-click guard and ButterKnife's debounce. */
    public static void click(View view) {
        // Idles before so earlier posted work is done, resets the app's last-click time so the
        // fast-click guard does not drop this click, and idles after so the click's posted work
        // has run when the caller checks.
        shadowOf(Looper.getMainLooper()).idle();
        Utils.resetClickTime();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a plant of the list: the row itself opens its detail screen. */
    public static void openRow(PlantList4bActivity list, String name) {
        // The row view itself is clicked, found by its tv_name, not a child of it.
        click(row(list, R.id.recyclerView, R.id.tv_name, name));
    }

    public static boolean shows(Activity activity, String text) {
        // An exact match against the texts AppRun gathers from the activity.
        return AppRun.texts(activity).contains(text);
    }

    static ViewGroup root(Activity a) {
        return (ViewGroup) a.getWindow().getDecorView();
    }

    /** A shown view of a popup window (a window of its own), found through the window manager's root views. */
    public static View popupItem(int id) throws Exception {
        // WindowManagerGlobal is a hidden platform class, so it is reached by reflection; its
        // getViewRootNames and getRootView give the root of every attached window, popups
        // included, which the activity's own view tree does not contain.
        Class<?> wmg = Class.forName("android.view.WindowManagerGlobal");
        Object global = wmg.getMethod("getInstance").invoke(null);
        Method names = wmg.getMethod("getViewRootNames");
        Method root = wmg.getMethod("getRootView", String.class);
        for (String name : (String[]) names.invoke(global)) {
            View v = ((View) root.invoke(global, name)).findViewById(id);
            // The first shown match wins, in the order the root names come back; a matching view
            // that is not shown is skipped.
            if (v != null && v.isShown()) {
                return v;
            }
        }
        throw new AssertionError("no popup item");
    }
}
