/*
 * Form for creating or editing an invoice delivery address. The address id is kept in a static
 * field set by launch() or taken from the "item_address_info" intent extra. An empty id gives a
 * new-address form, and a non-empty one fills the fields from that extra. Confirm checks the
 * inputs and hands them, with the current user's uid and the id, to the presenter. The presenter
 * then calls the started, failed or success methods, which show or hide progress. The back icon,
 * the hardware back key and a successful save all open the address list and finish this screen.
 */
package com.pelvenix.operation.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvenix.operation.R;
import com.pelvenix.operation.base.BaseActivity;
import com.pelvenix.operation.helper.UIHelper;
import com.pelvenix.operation.manager.AuthManager;
import com.pelvenix.operation.model.InvoiceAddr;
import com.pelvenix.operation.ui.presenter.InvoiceSaveAddressPresenter;
import com.pelvenix.operation.ui.view.IInvoiceSaveAddressView;
import com.norverio.connection.widget.toast.ToastUtils;

/**
 * @description 新建收货地址
 */

public class InvoiceAddressDetailActivity extends BaseActivity implements IInvoiceSaveAddressView {
    @BindView(R.id.iv_action_1)
    ImageView mIvAction1;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.row_invoice_head)
    TableRow mRowInvoiceHead;
    @BindView(R.id.et_address)
    EditText mEtAddress;
    @BindView(R.id.tl_add_address)
    TableLayout mTlAddAddress;
    @BindView(R.id.tv_sure)
    TextView mTvSure;
    private UIHelper mUiHelper;
    private InvoiceSaveAddressPresenter mInvoiceSaveAddressPresenter;
    /**
     * Static, so the value set in launch() before startActivity is seen by the new instance. It
     * keeps that value across instances until it is assigned again.
     */
    private static String addressId ;
    private InvoiceAddr mInvoiceAddr;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        try {
            // An address passed as an extra overrides any id given through launch().
            mInvoiceAddr = (InvoiceAddr) getIntent().getSerializableExtra("item_address_info");
            if (mInvoiceAddr!=null){
                addressId = mInvoiceAddr.getId();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        super.initViews(savedInstanceState);
        mIvAction1.setVisibility(View.VISIBLE);
        mIvAction1.setImageResource(R.drawable.ic_back);

        // When neither launch() nor an intent extra supplied an id, the screen opens as a new address.
        if (addressId == null) {
            addressId = "";
        }
        // An empty id selects the new-address title. Any other id selects edit mode and copies the
        // name, phone and address from mInvoiceAddr.
        if (addressId.isEmpty()) {
            mTvTitle.setText(R.string.invoice_new_address);
        }else {
            mTvTitle.setText(R.string.invoice_edit_address);
            mEtName.setText(mInvoiceAddr.getUserName());
            mEtPhone.setText(mInvoiceAddr.getUserPhone());
            mEtAddress.setText(mInvoiceAddr.getDetailedAddr());
        }

        mUiHelper = UIHelper.attachToActivity(this);
        mInvoiceSaveAddressPresenter = new InvoiceSaveAddressPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_adress_detail;
    }

    @OnClick({R.id.iv_action_1, R.id.tv_sure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_action_1://返回按钮
                startActivity(new Intent(this, InvoiceAdressListActivity.class));
                this.finish();
                break;
            case R.id.tv_sure://确认按钮
                // The inputs are trimmed, so input made only of spaces counts as empty.
                String name = mEtName.getText().toString().trim();
                String phone = mEtPhone.getText().toString().trim();
                String adress = mEtAddress.getText().toString().trim();
                // Checks run in order: name, phone present, phone length, then address. The first
                // failure shows a toast and returns without calling the presenter.
                if (name.isEmpty()) {
                    ToastUtils.showShort("\u6536\u4ef6\u4eba\u4e0d\u80fd\u4e3a\u7a7a");
                    return;
                }
                if (phone.isEmpty()) {
                    ToastUtils.showShort("\u624b\u673a\u53f7\u7801\u4e0d\u80fd\u4e3a\u7a7a");
                    return;
                }
                // The phone must be exactly 11 characters after trimming; for example, a 10-digit
                // entry is rejected.
                if (phone.length() != 11) {
                    ToastUtils.showShort("\u8bf7\u8f93\u5165\u6b63\u786e\u683c\u5f0f\u7684\u624b\u673a\u53f7\u7801");
                    return;
                }
                if (adress.isEmpty()) {
                    ToastUtils.showShort("\u6536\u4ef6\u5730\u5740\u4e0d\u80fd\u4e3a\u7a7a");
                    return;
                }
                // The id is passed through unchanged, so an empty id asks for a new address and a
                // non-empty one names the address being edited.
                mInvoiceSaveAddressPresenter.saveInvoiceAddress(AuthManager.getInstance().getUser().getUserUid(), name, phone, adress,addressId);
                break;
            default:
                break;
        }
    }

    public static void launch(Context context,String aid){
        addressId = aid;
        context.startActivity(new Intent(context, InvoiceAddressDetailActivity.class));
    }

    @Override
    public void saveInvoiceAddressStarted() {
        mUiHelper.showDarkProgress();
    }

    @Override
    public void saveInvoiceAddressFailed() {
        mUiHelper.hideDarkProgress();
        ToastUtils.showShort("\u4fdd\u5b58\u5931\u8d25");
    }

    /**
     * A result of false is handled like a failed call: progress is hidden and the failure toast is
     * shown.
     */
    @Override
    public void saveInvoiceAddressSuccess(Boolean bool) {
        mUiHelper.hideDarkProgress();
        if (bool) {
            ToastUtils.showShort("\u4fdd\u5b58\u6210\u529f");
            startActivity(new Intent(this, InvoiceAdressListActivity.class));
            this.finish();
        } else {
            saveInvoiceAddressFailed();
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first key-down event of a press is handled, and returning true consumes it so
        // the default back handling does not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            startActivity(new Intent(this, InvoiceAdressListActivity.class));
            this.finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
