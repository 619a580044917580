/*
 * Lets the user enter an invoice title either as a person (name only) or as a company (name, tax
 * number, address, phone, bank and account), and saves it through InvoiceDetailPresenter. The form
 * is prefilled from an "InvoiceTitle" intent extra when one is present. setCheckBox always sets
 * both check boxes, which makes them a single choice, while setCompanyShow and setPersonShow swap
 * the visible input block. save validates the active form, sends a field map to the presenter and
 * fills an InvoiceInfoEvent. On success that event gets the returned id, is posted on the default
 * EventBus, and the screen opens DrawInvoiceActivity and finishes.
 */
package com.pelvenix.operation.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvenix.operation.R;
import com.pelvenix.operation.base.BaseActivity;
import com.pelvenix.operation.event.InvoiceInfoEvent;
import com.pelvenix.operation.helper.UIHelper;
import com.pelvenix.operation.manager.AuthManager;
import com.pelvenix.operation.model.InvoiceTitle;
import com.pelvenix.operation.ui.presenter.InvoiceDetailPresenter;
import com.pelvenix.operation.ui.view.IInvoiceDetailView;
import com.norverio.connection.widget.toast.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements IInvoiceDetailView so the presenter can report the start, failure and success of a
 * save back to this screen.
 */
public class InvoiceDetailActivity extends BaseActivity implements IInvoiceDetailView {

    @BindView(R.id.iv_action_1)
    ImageView mIvAction1;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_action_2)
    TextView mTvAction2;
    @BindView(R.id.cb_person)
    AppCompatCheckBox mCbPerson;
    @BindView(R.id.tv_invoice_name)
    TextView mTvInvoiceName;
    @BindView(R.id.et_invoice_name)
    EditText mEtInvoiceName;
    @BindView(R.id.rl_invoice_name)
    RelativeLayout mRlInvoiceName;
    @BindView(R.id.cb_company)
    AppCompatCheckBox mCbCompany;
    @BindView(R.id.tv_star)
    TextView mTvStar;
    @BindView(R.id.textView3)
    TextView mTextView3;
    @BindView(R.id.ed_invoice_name)
    EditText mEdInvoiceName;
    @BindView(R.id.row_invoice_head)
    TableRow mRowInvoiceHead;
    @BindView(R.id.ed_tax_num)
    EditText mEdTaxNum;
    @BindView(R.id.ed_company_adress)
    EditText mEdCompanyAdress;
    @BindView(R.id.ed_company_phone)
    EditText mEdCompanyPhone;
    @BindView(R.id.ed_company_bank)
    EditText mEdCompanyBank;
    @BindView(R.id.ed_company_back_account)
    EditText mEdCompanyBackAccount;
    @BindView(R.id.tl_company)
    TableLayout mTlCompany;
    @BindView(R.id.tv_explain)
    TextView mTvExplain;
    @BindView(R.id.tv_title_exit)
    TextView mTvTitleExit;


    private UIHelper mUiHelper;
    private InvoiceDetailPresenter mInvoiceDetailPresenter;
    /**
     * A new event is built by each call to save and completed in saveInvoiceTitleSuccess with the
     * returned id. It carries the form values as they were when save ran.
     */
    private InvoiceInfoEvent mInvoiceInfoEvent;
    /**
     * Stays null when the screen is opened through launch(), which passes no extra.
     */
    private InvoiceTitle mInvoiceTitle;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, InvoiceDetailActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {

        // Only callers that put a Serializable under "InvoiceTitle" get a prefilled form.
        mInvoiceTitle = (InvoiceTitle) getIntent().getSerializableExtra("InvoiceTitle");
        if (mInvoiceTitle != null) {
            // Type 0 selects the person form, matching the "0" that save sends for a person. Any
            // other value shows the company form.
            if (mInvoiceTitle.getInvoiceType() == 0) {
                setCheckBox(true, false);
                setPersonShow();
                mEtInvoiceName.setText(mInvoiceTitle.getInvoiceName());

            }else {

                setCheckBox(false, true);
                setCompanyShow();
                // Any exception while filling the company fields is only printed. The fields after
                // the failing one are left unfilled.
                try {
                    mEdInvoiceName.setText(mInvoiceTitle.getInvoiceName());
                    mEdTaxNum.setText(mInvoiceTitle.getInvoiceNum());
                    mEdCompanyAdress.setText(mInvoiceTitle.getUnitAddress());
                    mEdCompanyPhone.setText(mInvoiceTitle.getTelephone());
                    mEdCompanyBank.setText(mInvoiceTitle.getBankName());
                    mEdCompanyBackAccount.setText(mInvoiceTitle.getBankAccount());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            // With no extra, the company form is shown by default.
            setCheckBox(false, true);
            setCompanyShow();
        }


        mTvTitle.setText(R.string.my_network_add_invoice_title);
        mIvAction1.setImageResource(R.drawable.ic_back);
        mTvAction2.setText(R.string.register_btn_save);
        mTvAction2.setVisibility(View.VISIBLE);

        // The helper and presenter are created after the form is filled; the save callbacks depend
        // on both.
        mUiHelper = UIHelper.attachToActivity(this);
        mInvoiceDetailPresenter = new InvoiceDetailPresenter(this);


    }

    @OnClick({R.id.cb_company, R.id.cb_person, R.id.iv_action_1, R.id.tv_action_2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cb_company:
                // A click on either box sets both boxes, so exactly one stays checked even when
                // the user taps the box that is already checked.
                setCheckBox(false, true);
                setCompanyShow();
                break;

            case R.id.cb_person:
                setCheckBox(true, false);
                setPersonShow();
                break;
            case R.id.iv_action_1:
                // Goes to DrawInvoiceActivity without saving and removes this screen from the back
                // stack.
                startActivity(new Intent(InvoiceDetailActivity.this, DrawInvoiceActivity.class));
                finish();
                break;

            case R.id.tv_action_2:
                save();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_invoice_detail;
    }

    /**
     * The company form hides the single name row and shows the explanation text and the company
     * table; setPersonShow does the reverse.
     */
    private void setCompanyShow() {
        mRlInvoiceName.setVisibility(View.GONE);
        mTvExplain.setVisibility(View.VISIBLE);
        mTlCompany.setVisibility(View.VISIBLE);
    }

    private void setPersonShow() {
        mRlInvoiceName.setVisibility(View.VISIBLE);
        mTvExplain.setVisibility(View.GONE);
        mTlCompany.setVisibility(View.GONE);
    }


    private void save() {
        mInvoiceInfoEvent = new InvoiceInfoEvent();
        // The branch depends only on mCbPerson. Whenever it is unchecked, the company fields are
        // read and validated.
        if (mCbPerson.isChecked()) {
            // An empty or whitespace-only name shows a toast and sends nothing.
            if (mEtInvoiceName.getText().toString().trim().isEmpty()) {
                ToastUtils.showShort(getString(R.string.invoice_detail_name_null_toast));
            } else {

                String invoiceName = mEtInvoiceName.getText().toString().trim();
                mInvoiceInfoEvent.setPerson(true);
                mInvoiceInfoEvent.setInvoiceName(invoiceName);

                // The person request carries only the user uid, type "0" and the trimmed name.
                Map<String, String> map = new HashMap<>();
                map.put("userUid", AuthManager.getInstance().getUser().getUserUid());
                map.put("invoiceType", "0");
                map.put("invoiceName", invoiceName);
                mInvoiceDetailPresenter.saveInvoiceTitle(map);
            }

        } else {

            String invoiceName = mEdInvoiceName.getText().toString().trim();
            String taxNum = mEdTaxNum.getText().toString().trim();
            String companyAdress = mEdCompanyAdress.getText().toString().trim();
            String companyPhone = mEdCompanyPhone.getText().toString().trim();
            String companyBank = mEdCompanyBank.getText().toString().trim();
            String companyBackAccount = mEdCompanyBackAccount.getText().toString().trim();

            // Each failed check shows its own toast and returns before any request is made. The
            // checks run in order, so only the first problem found is reported.
            if (invoiceName.isEmpty()) {
                ToastUtils.showShort(getString(R.string.invoice_detail_company_name_null_toast));
                return;
            }

            if (taxNum.isEmpty()) {
                ToastUtils.showShort(getString(R.string.invoice_detail_duty_null_toast));
                return;
            }

            // The trimmed tax number must have 15 to 20 characters: 14 is rejected, 15 and 20
            // pass, and 21 is rejected.
            if (taxNum.length() < 15 || taxNum.length() > 20) {
                ToastUtils.showShort(getString(R.string.invoice_detail_duty_error_toast));
                return;
            }


            // Phone and bank account are optional and only their length is capped, at 15 and 30
            // characters. For example, a 16-digit phone is rejected while an empty one passes.
            // Address and bank name are not checked.
            if (!companyPhone.isEmpty() && companyPhone.length() > 15) {
                ToastUtils.showShort(getString(R.string.invoice_detail_phone_error_toast));
                return;
            }

            if (!companyBackAccount.isEmpty() && companyBackAccount.length() > 30) {
                ToastUtils.showShort(getString(R.string.invoice_detail_bank_error_toast));
                return;
            }


            Map<String, String> map = new HashMap<>();
            map.put("userUid", AuthManager.getInstance().getUser().getUserUid());
            map.put("invoiceType", "1");
            map.put("invoiceName", invoiceName);
            map.put("invoiceNum", taxNum);
            map.put("unitAddress", companyAdress);
            map.put("telephone", companyPhone);
            map.put("bankName", companyBank);
            map.put("bankAccount", companyBackAccount);
            mInvoiceDetailPresenter.saveInvoiceTitle(map);


            // The event is filled after the request is sent; saveInvoiceTitleSuccess adds the id
            // before posting it.
            mInvoiceInfoEvent.setPerson(false);
            mInvoiceInfoEvent.setCompanyName(invoiceName);
            mInvoiceInfoEvent.setTaxNum(taxNum);
            mInvoiceInfoEvent.setCompanyAdress(companyAdress);
            mInvoiceInfoEvent.setCompanyPhone(companyPhone);
            mInvoiceInfoEvent.setCompanyBank(companyBank);
            mInvoiceInfoEvent.setCompanyBackAccount(companyBackAccount);
        }
    }

    private void setCheckBox(boolean isPerson, boolean isCompany) {
        mCbPerson.setChecked(isPerson);
        mCbCompany.setChecked(isCompany);
    }


    @Override
    public void saveInvoiceTitleStarted() {
        mUiHelper.showDarkProgress();
    }

    @Override
    public void saveInvoiceTitleFailed() {
        mUiHelper.hideDarkProgress();
        // On failure the screen stays open with the form unchanged, so the user can try to save
        // again.
        ToastUtils.showShort(getString(R.string.failed));
    }

    @Override
    public void saveInvoiceTitleSuccess(String invoiceTitId) {
        mUiHelper.hideDarkProgress();
        ToastUtils.showShort(getString(R.string.success));
        // The posted event holds the values from the last save together with the id returned for
        // it.
        mInvoiceInfoEvent.setId(invoiceTitId);
        EventBus.getDefault().post(mInvoiceInfoEvent);
        startActivity(new Intent(InvoiceDetailActivity.this, DrawInvoiceActivity.class));
        finish();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // As with the back icon, the first back press opens DrawInvoiceActivity and finishes this
        // screen without saving. Returning true consumes the key event.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            startActivity(new Intent(InvoiceDetailActivity.this, DrawInvoiceActivity.class));
            finish();

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
