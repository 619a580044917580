/*
 * A launch carrying AMOUNT starts a new order and clears the static choices. onCreate closes any
 * older instance and posts InvoiceFinishEvent. initViews renders from the statics and asks
 * InvoicePresenter for saved titles and addresses; their answers only fill choices that are still
 * empty. While the title form or address list is in front, the subscribers below write the picked
 * title or address into the statics, and the instance those screens start again renders them.
 * confirm checks the statics and posts the events the order screen uses.
 */
package com.pelvenix.operation.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvenix.operation.R;
import com.pelvenix.operation.base.BaseActivity;
import com.pelvenix.operation.event.InvoiceAddressEvent;
import com.pelvenix.operation.event.InvoiceEvent;
import com.pelvenix.operation.event.InvoiceFinishEvent;
import com.pelvenix.operation.event.InvoiceInfoEvent;
import com.pelvenix.operation.manager.AuthManager;
import com.pelvenix.operation.model.InvoiceAddr;
import com.pelvenix.operation.model.InvoiceInfoBean;
import com.pelvenix.operation.model.InvoiceTitle;
import com.pelvenix.operation.ui.presenter.InvoicePresenter;
import com.pelvenix.operation.ui.view.IInvoiceView;
import com.pelvenix.operation.utils.Utils;
import com.norverio.connection.widget.toast.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for an invoice with an order (data-card recharge, warranty extension): whether one is
 * wanted, its title (picked from the saved ones or made in InvoiceDetailActivity) and the address
 * it is mailed to (InvoiceAdressListActivity). Confirming posts an InvoiceEvent (wanted or not)
 * and, when wanted, an InvoiceInfoBean with the title id and the address, which the order screen
 * sends with the order.
 *
 * The title and address screens come back here by starting this screen again without extras, so
 * the order's amount and the choices so far are kept in static fields; a new instance closes the
 * one it replaces, and tells the address list to close (InvoiceFinishEvent).
 */
public class DrawInvoiceActivity extends BaseActivity implements IInvoiceView {

    /**
     * This extra marks a launch for a new order. The title and address screens come back without
     * it, so the choices so far are kept.
     */
    public static final String AMOUNT = "amount";
    public static final String CONTENT = "content";
    public static final String IS_INVOICE = "isInvoice";

    /**
     * Static, so the values survive this screen being closed and reopened; only a launch with
     * AMOUNT resets them.
     */
    private static double sAmount;
    private static String sContent = "";
    private static boolean sInvoice;
    /**
     * Id of the chosen title, the only title value that is posted; sTitleName is only shown.
     */
    private static String sTitleId;
    private static String sTitleName;
    /**
     * The three address parts are always set together, and sAddressDetailedAddr alone decides
     * whether an address counts as chosen.
     */
    private static String sAddressUserName;
    private static String sAddressUserPhone;
    private static String sAddressDetailedAddr;
    /** The instance on screen; a new one closes it. */
    private static DrawInvoiceActivity sCurrent;

    @BindView(R.id.iv_action_1)
    ImageView ivAction1;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_invoice_amount)
    TextView tvInvoiceAmount;
    @BindView(R.id.tv_invoice_content)
    TextView tvInvoiceContent;
    @BindView(R.id.rg_need_invoice)
    RadioGroup rgNeedInvoice;
    @BindView(R.id.rb_invoice_yes)
    RadioButton rbInvoiceYes;
    @BindView(R.id.rb_invoice_no)
    RadioButton rbInvoiceNo;
    @BindView(R.id.ll_invoice_info)
    LinearLayout llInvoiceInfo;
    @BindView(R.id.tv_invoice_title_name)
    TextView tvInvoiceTitleName;
    @BindView(R.id.tv_invoice_address)
    TextView tvInvoiceAddress;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;

    private InvoicePresenter invoicePresenter;
    /**
     * Saved titles from the last answer, in the order the choice dialog lists them.
     */
    private final List<InvoiceTitle> titles = new ArrayList<>();

    /**
     * @param amount    the invoice amount (what the order costs with delivery)
     * @param content   what the invoice is for
     * @param isInvoice whether an invoice is asked for so far
     */
    public static void launch(Context context, double amount, String content, boolean isInvoice) {
        Intent intent = new Intent(context, DrawInvoiceActivity.class);
        // launch always sets AMOUNT, so it always starts a fresh order.
        intent.putExtra(AMOUNT, amount);
        intent.putExtra(CONTENT, content);
        intent.putExtra(IS_INVOICE, isInvoice);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_draw_invoice;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the title form starts this screen again, the instance below the form is closed
        // here. The isFinishing check skips one that is already closing.
        if (sCurrent != null && sCurrent != this && !sCurrent.isFinishing()) {
            sCurrent.finish();
        }
        sCurrent = this;
        // Registered in onCreate and removed in onDestroy, so the title and address events reach
        // whichever instance is alive.
        EventBus.getDefault().register(this);
        // Back from the address list: it closes itself on this event.
        EventBus.getDefault().post(new InvoiceFinishEvent());
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent.hasExtra(AMOUNT)) {
            // A new order: the choices of an earlier one are dropped.
            sAmount = intent.getDoubleExtra(AMOUNT, 0);
            String content = intent.getStringExtra(CONTENT);
            // A null content is stored as "", so the text view is never given null.
            sContent = content == null ? "" : content;
            sInvoice = intent.getBooleanExtra(IS_INVOICE, false);
            sTitleId = null;
            sTitleName = null;
            sAddressUserName = null;
            sAddressUserPhone = null;
            sAddressDetailedAddr = null;
        }
        ivAction1.setVisibility(View.VISIBLE);
        ivAction1.setImageResource(R.drawable.ic_back);
        tvTitle.setText(R.string.my_network_add_invoice_title);
        // Rendered from the statics, so a launch without extras shows the amount and the choices
        // of the order in progress.
        tvInvoiceAmount.setText(getString(R.string.my_order_pay_count, Utils.setRounded(sAmount)));
        tvInvoiceContent.setText(sContent);
        rgNeedInvoice.check(sInvoice ? R.id.rb_invoice_yes : R.id.rb_invoice_no);
        showChoices();

        invoicePresenter = new InvoicePresenter(this);
        // Titles and addresses are fetched on every start; the answers fill only choices that are
        // still empty.
        String userUid = AuthManager.getInstance().getUser().getUserUid();
        invoicePresenter.getTitleList(userUid);
        invoicePresenter.getaddrList(userUid);
    }

    @Override
    public void setListeners() {
        rgNeedInvoice.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Choosing "no" hides the title and address but keeps them, so choosing "yes"
                // again shows them again.
                sInvoice = checkedId == R.id.rb_invoice_yes;
                showChoices();
            }
        });
    }

    private void showChoices() {
        llInvoiceInfo.setVisibility(sInvoice ? View.VISIBLE : View.GONE);
        // Placeholder texts stand in while nothing has been chosen.
        tvInvoiceTitleName.setText(TextUtils.isEmpty(sTitleName) ? getString(R.string.invoice_choose_title) : sTitleName);
        if (TextUtils.isEmpty(sAddressDetailedAddr)) {
            tvInvoiceAddress.setText(R.string.invoice_choose_address);
        } else {
            // A missing name or phone prints as an empty part of the line; only the detailed
            // address decides whether the line is shown at all.
            tvInvoiceAddress.setText(getString(R.string.invoice_address_line,
                    sAddressUserName == null ? "" : sAddressUserName,
                    sAddressUserPhone == null ? "" : sAddressUserPhone,
                    sAddressDetailedAddr));
        }
    }

    @OnClick({R.id.iv_action_1, R.id.tv_invoice_title_name, R.id.tv_invoice_address, R.id.btn_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_action_1:
                finish();
                break;
            case R.id.tv_invoice_title_name:
                chooseTitle();
                break;
            case R.id.tv_invoice_address:
                // The address picked in the list comes back as an InvoiceAddressEvent, handled
                // below.
                InvoiceAdressListActivity.launch(this);
                break;
            case R.id.btn_confirm:
                confirm();
                break;
        }
    }

    /**
     * Picks one of the saved titles, or opens the title form for a new one (or to edit the one
     * chosen).
     */
    private void chooseTitle() {
        // With no saved titles, the form opens straight away.
        if (titles.isEmpty()) {
            openTitleForm(null);
            return;
        }
        // One entry per saved title plus a last entry for a new one. With 2 titles there are 3
        // entries, and choosing the entry at index 2 opens the form.
        String[] names = new String[titles.size() + 1];
        for (int i = 0; i < titles.size(); i++) {
            names[i] = titles.get(i).getInvoiceName();
        }
        names[titles.size()] = getString(R.string.invoice_new_title);
        new AlertDialog.Builder(this)
                .setTitle(R.string.invoice_choose_title)
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which < titles.size()) {
                            InvoiceTitle title = titles.get(which);
                            sTitleId = title.getId();
                            sTitleName = title.getInvoiceName();
                            showChoices();
                        } else {
                            openTitleForm(null);
                        }
                    }
                })
                .show();
    }

    private void openTitleForm(InvoiceTitle title) {
        Intent intent = new Intent(this, InvoiceDetailActivity.class);
        // Both calls in this screen pass null, so the form always starts empty here.
        if (title != null) {
            intent.putExtra("InvoiceTitle", title);
        }
        startActivity(intent);
    }

    private void confirm() {
        // When no invoice is wanted, only InvoiceEvent(false) is posted, with no checks.
        if (!sInvoice) {
            InvoiceEvent event = new InvoiceEvent();
            event.setInvoice(false);
            EventBus.getDefault().post(event);
            finish();
            return;
        }
        // A wanted invoice needs both a title id and an address detail. A toast names whichever is
        // missing, and the screen stays open.
        if (TextUtils.isEmpty(sTitleId)) {
            ToastUtils.showShort(R.string.invoice_choose_title);
            return;
        }
        if (TextUtils.isEmpty(sAddressDetailedAddr)) {
            ToastUtils.showShort(R.string.invoice_choose_address);
            return;
        }
        InvoiceInfoBean bean = new InvoiceInfoBean();
        bean.setInvoiceId(sTitleId);
        bean.setAddressUserName(sAddressUserName);
        bean.setAddressUserPhone(sAddressUserPhone);
        bean.setAddressDetailedAddr(sAddressDetailedAddr);
        // The details are posted before InvoiceEvent(true).
        EventBus.getDefault().post(bean);
        InvoiceEvent event = new InvoiceEvent();
        event.setInvoice(true);
        EventBus.getDefault().post(event);
        finish();
    }

    /** A title saved in the title form becomes the chosen one. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInvoiceInfoEvent(InvoiceInfoEvent event) {
        sTitleId = event.getId();
        // A personal title shows the invoice name and any other shows the company name, falling
        // back to the invoice name when the company name is empty.
        sTitleName = event.isPerson() ? event.getInvoiceName() : event.getCompanyName();
        if (TextUtils.isEmpty(sTitleName)) {
            sTitleName = event.getInvoiceName();
        }
        // Saving a title implies an invoice is wanted. The view is not updated here; the instance
        // the form starts again renders the statics.
        sInvoice = true;
    }

    /** An address picked in the address list becomes the chosen one. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInvoiceAddressEvent(InvoiceAddressEvent event) {
        sAddressUserName = event.getUserName();
        sAddressUserPhone = event.getUserPhone();
        sAddressDetailedAddr = event.getDetailedAddr();
        // Picking an address likewise implies an invoice is wanted, and the view is left for the
        // next instance to render.
        sInvoice = true;
    }

    @Override
    public void getaddrListStarted() {
    }

    /**
     * A failed address fetch keeps the choices as they are and shows no message.
     */
    @Override
    public void getaddrListFailed() {
    }

    /**
     * Without an address chosen yet, the first saved one is taken.
     */
    @Override
    public void getaddrListSuccess(List<InvoiceAddr> invoiceAddr) {
        // Fills only an empty choice, so a later answer never replaces an address picked in the
        // list.
        if (TextUtils.isEmpty(sAddressDetailedAddr) && invoiceAddr != null && !invoiceAddr.isEmpty()) {
            InvoiceAddr first = invoiceAddr.get(0);
            sAddressUserName = first.getUserName();
            sAddressUserPhone = first.getUserPhone();
            sAddressDetailedAddr = first.getDetailedAddr();
            showChoices();
        }
    }

    @Override
    public void getTitleListStarted() {
    }

    /**
     * A failed title fetch keeps the title choice and the dialog's list as they are.
     */
    @Override
    public void getTitleListFailed() {
    }

    /**
     * Without a title chosen yet, the first saved one is taken.
     */
    @Override
    public void getTitleListSuccess(List<InvoiceTitle> invoiceTitle) {
        // The list is replaced with each answer so the dialog matches it; a null answer leaves the
        // list empty.
        titles.clear();
        if (invoiceTitle != null) {
            titles.addAll(invoiceTitle);
        }
        if (TextUtils.isEmpty(sTitleId) && !titles.isEmpty()) {
            sTitleId = titles.get(0).getId();
            sTitleName = titles.get(0).getInvoiceName();
            showChoices();
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Clears sCurrent only while it still points here. A newer instance's onCreate may already
        // have taken over, and it is kept.
        if (sCurrent == this) {
            sCurrent = null;
        }
        if (invoicePresenter != null) {
            invoicePresenter.onDestroy();
        }
        // super.onDestroy runs last, after the unregister and the presenter cleanup.
        super.onDestroy();
    }
}
