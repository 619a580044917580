/*
 * Saves a new invoice title and a new mailing address, each through its form, and checks both are
 * read back. The title flow opens the draw-invoice screen, picks the picker's last entry to reach
 * the title form and saves there. It then waits, on the draw screen that opens again, for the
 * title list read to offer the new title. The address flow saves from the address form and reads
 * the new row back from the list screen that opens again. Both tests log in with logIn first, and
 * validation refusals are checked through the latest Robolectric toast.
 */
package com.pelvenix.operation.ui.activity;

import static com.pelvenix.operation.ui.activity.WalletJobsTest.click;
import static com.pelvenix.operation.ui.activity.WalletJobsTest.waitShows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.pelvenix.operation.AppRun;
import com.pelvenix.operation.R;
import com.pelvenix.operation.manager.ActivityManager;
import com.pelvenix.operation.service.impl.OauthServiceImpl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Invoices of an order: a new title saved in the title form and a new mailing address, each read back. */
@RunWith(RobolectricTestRunner.class)
public class InvoiceJobsTest {

    @Before
    public void logIn() throws Exception {
        AppRun.backend();
        ActivityManager.getInstance().setAppState(ActivityManager.STATE_STARTED);
        // The login call takes the password first and the account second.
        assertEquals("0", new OauthServiceImpl().login("operator123", "operator"));
    }

    private static void waitToast(String text) {
        // Polls until the latest toast equals the text, so a toast that arrives after an
        // asynchronous save still counts.
        AppRun.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The names the title picker offers. */
    private static ListView titlePicker(DrawInvoiceActivity draw) {
        // The title-name field opens the picker once the title list has been read.
        click(draw.findViewById(R.id.tv_invoice_title_name));
        // the newest list dialog shown (a read's progress dialog may show after it)
        return AppRun.dialog(AlertDialog.class, d -> true).getListView();
    }

    private static List<String> items(ListView list) {
        List<String> out = new ArrayList<>();
        // Each adapter item is turned into text with String.valueOf, so a null item shows up as
        // "null" rather than failing.
        for (int i = 0; i < list.getAdapter().getCount(); i++) out.add(String.valueOf(list.getAdapter().getItem(i)));
        return out;
    }

    @Test
    public void aNewCompanyTitleIsSavedAndOfferedBack() {
        // The amount, content and invoice flag are set as extras, as the draw screen reads them
        // when it is created.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DrawInvoiceActivity.class)
                .putExtra(DrawInvoiceActivity.AMOUNT, 60.0).putExtra(DrawInvoiceActivity.CONTENT, "Data recharge")
                .putExtra(DrawInvoiceActivity.IS_INVOICE, true);
        DrawInvoiceActivity draw = Robolectric.buildActivity(DrawInvoiceActivity.class, intent).setup().get();
        waitShows(draw, "Bright Solar Services Ltd.");
        ListView picker = titlePicker(draw);
        // Picks the last picker entry, which the test expects to open the title form.
        picker.performItemClick(null, picker.getAdapter().getCount() - 1, 0);
        InvoiceDetailActivity form = AppRun.open(InvoiceDetailActivity.class);

        ((EditText) form.findViewById(R.id.ed_invoice_name)).setText("Green Roof Energy Co.");
        ((EditText) form.findViewById(R.id.ed_tax_num)).setText("9144030");
        // A seven-digit tax number must be refused with the duty error toast, and the form must
        // stay open.
        click(form.findViewById(R.id.tv_action_2));
        assertEquals(form.getString(R.string.invoice_detail_duty_error_toast), ShadowToast.getTextOfLatestToast());
        assertTrue(!form.isFinishing());

        ((EditText) form.findViewById(R.id.ed_tax_num)).setText("91440300MA5F111111");
        click(form.findViewById(R.id.tv_action_2));
        waitToast(form.getString(R.string.success));
        DrawInvoiceActivity back = AppRun.open(DrawInvoiceActivity.class);
        // the saved title is the chosen one, and the title list read again offers it
        waitShows(back, "Green Roof Energy Co.");
        // (a tap before the list read answers opens the title form instead of the list)
        AppRun.waitFor(() -> {
            // Each poll taps the field again. A tap made before the list read answers opens the
            // form, so only a later tap shows the list dialog holding the new title.
            click(back.findViewById(R.id.tv_invoice_title_name));
            return ShadowDialog.getShownDialogs().stream().anyMatch(g -> g instanceof AlertDialog && g.isShowing()
                    && items(((AlertDialog) g).getListView()).contains("Green Roof Energy Co."));
        });
    }

    @Test
    public void aNewAddressIsSavedAndListedAndAShortPhoneIsRefused() {
        // The list must have loaded its existing addresses before the new-address action is
        // tapped.
        InvoiceAdressListActivity list = Robolectric.buildActivity(InvoiceAdressListActivity.class).setup().get();
        waitShows(list, "1 Solar Road, Futian, Shenzhen");
        click(list.findViewById(R.id.tv_new_address));
        InvoiceAddressDetailActivity form = AppRun.open(InvoiceAddressDetailActivity.class);
        ((EditText) form.findViewById(R.id.et_name)).setText("Wang Fang");
        ((EditText) form.findViewById(R.id.et_phone)).setText("1380000100");
        ((EditText) form.findViewById(R.id.et_address)).setText("3 River Lane, Dongguan");
        // A ten-digit phone must be refused with the app's phone-format toast.
        click(form.findViewById(R.id.tv_sure));
        assertEquals("\u8bf7\u8f93\u5165\u6b63\u786e\u683c\u5f0f\u7684\u624b\u673a\u53f7\u7801", ShadowToast.getTextOfLatestToast());

        ((EditText) form.findViewById(R.id.et_phone)).setText("13800001009");
        click(form.findViewById(R.id.tv_sure));
        InvoiceAdressListActivity again = AppRun.open(InvoiceAdressListActivity.class);
        // read back: the list asked again holds the new address (as its last row, maybe below the screen)
        androidx.recyclerview.widget.RecyclerView rows = again.findViewById(R.id.recyclerView);
        // Two addresses were listed before, so a count of three shows the new one was read back.
        // Index 2 is then the added row.
        AppRun.waitFor(() -> rows.getAdapter().getItemCount() == 3);
        com.pelvenix.operation.model.InvoiceAddr added =
                ((com.pelvenix.operation.ui.adapter.InvoiceAddressAdpter) rows.getAdapter()).getItem(2);
        assertEquals("Wang Fang 13800001009 3 River Lane, Dongguan",
                added.getUserName() + " " + added.getUserPhone() + " " + added.getDetailedAddr());
    }
}
