/*
 * Adds a personal bank account in a fixed sequence: it fills the real name from the presenter,
 * checks the entered card number to get a card type, and sends an SMS code to the phone number the
 * bank has on file. bind() then runs the first server step, a bank card real-name check, and its
 * success starts the second step, savePrivateAccount. The presenter reports back through the
 * paired Start/Success/Failed methods of AddPersonalAccountView. The text of tvBankCardName
 * records whether the card has been checked, and the values bind() captures in fields are reused
 * when saving. The listeners use the presenter that showData() creates, so showData() must run
 * before any tap or focus change.
 */
package com.pelvenix.operation.ui.fragment;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvenix.operation.R;
import com.pelvenix.operation.api.response.GetBankCardRealNameResponse;
import com.pelvenix.operation.api.response.GetPersonRealNameInfResponse;
import com.pelvenix.operation.base.BaseFragment;
import com.pelvenix.operation.ui.activity.AddAccountActivity;
import com.pelvenix.operation.ui.presenter.AddPersonalAccountPresenter;
import com.pelvenix.operation.ui.view.AddPersonalAccountView;
import com.pelvenix.operation.utils.Utils;
import com.pelvenix.operation.widget.AddAccountAlertDialog;
import com.pelvenix.operation.widget.GoodAlertDialog;
import com.norverio.connection.widget.toast.ToastUtils;

/**
 * 添加私人银行账户
 */
public class AddPersonalAccountFragment extends BaseFragment implements AddPersonalAccountView {
    /**
     * These views are assigned by AddPersonalAccountFragment_ViewBinding, which also sends taps on
     * the two tips icons, the send-code button, the bind button and the bank-name row to onClick.
     */
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_tips)
    ImageView ivTips;
    @BindView(R.id.et_bank_account)
    EditText etBankAccount;
    @BindView(R.id.et_bank_num)
    EditText etBankNum;
    @BindView(R.id.iv_bank_num_tips)
    ImageView ivBankNumTips;
    @BindView(R.id.et_ver_code)
    EditText etVerCode;
    @BindView(R.id.tv_send_code)
    TextView tvSendCode;
    /**
     * Its text is the record of a successful card check: empty means the card is unverified, and
     * both bind() and a tap on the phone field start checkBankCrad in that case.
     */
    @BindView(R.id.tv_bank_card_name)
    TextView tvBankCardName;
    @BindView(R.id.tv_bind)
    TextView tvBind;

    /**
     * bind() fills these from the form, and bankCardRealNameSuccess passes them to
     * savePrivateAccount, so the save uses the values as they were when bind was tapped, not later
     * edits.
     */
    private String name;
    private String bankAccount;
    private String bankCardName;
    private String bankPhone;
    private String smsCode;

    /**
     * Created once in showData() and kept on later calls; every listener and callback in this
     * class calls it.
     */
    private AddPersonalAccountPresenter addPersonalAccountPresenter;

    /**
     * True only after the tips icon is tapped; getPersonRealNameInfSuccess then shows the dialog
     * instead of filling the name. It is cleared once the dialog is shown and when showData() reloads.
     */
    private boolean tipsClick = false;//显示账户认证信息标题

    @Override
    public int getLayoutId() {
        return R.layout.fragment_add_personal_account;
    }

    public void hide() {

    }

    /**
     * Clears every input and the verified card type, so a new card must be checked again. It also
     * resets tipsClick so that the name request's success fills tvName instead of opening the tips
     * dialog. Exceptions are only printed.
     */
    public void showData() {
        try {
            tvName.setText("");
            etBankNum.setText("");
            etBankAccount.setText("");
            etVerCode.setText("");
            tvBankCardName.setText("");
            tipsClick = false;
            if (addPersonalAccountPresenter == null) {
                addPersonalAccountPresenter = new AddPersonalAccountPresenter(this);
            }
            addPersonalAccountPresenter.getPersonRealNameInf();//获取个人实名信息
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setListener() {
        // Tapping the phone field checks the card only while no card type is shown, so after one
        // successful check further taps send no request.
        etBankNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(etBankAccount.getText().toString().trim())) {
                    ToastUtils.showShort(R.string.please_enter_bank_account);
                    return;
                }
                if (TextUtils.isEmpty(tvBankCardName.getText().toString().trim())) {//未验证过银行卡
                    addPersonalAccountPresenter.checkBankCrad(etBankAccount.getText().toString().trim());//验证银行卡
                }
            }
        });

        // Each time the account field loses focus while the fragment is visible, the card is
        // checked again, even if it was already checked; a hidden fragment sends no request.
        etBankAccount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                Log.d("onFocusChange", "hasFocus=" + hasFocus);
                if (!hasFocus && !isHidden()) {//失去焦点
                    addPersonalAccountPresenter.checkBankCrad(etBankAccount.getText().toString().trim());//验证银行卡
                }
            }
        });
    }

    @OnClick({R.id.iv_tips, R.id.ll_bank_name, R.id.tv_bind, R.id.iv_bank_num_tips, R.id.tv_send_code})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_tips://个人实名信息提示
                // The flag must be set before the request so that getPersonRealNameInfSuccess
                // shows the dialog instead of overwriting tvName.
                tipsClick = true;
                addPersonalAccountPresenter.getPersonRealNameInf();
                break;
            case R.id.ll_bank_name:
                addPersonalAccountPresenter.checkBankCrad(etBankAccount.getText().toString().trim());//验证银行卡
                break;
            case R.id.tv_bind:
                //绑定银行账户
                bind();
                break;
            case R.id.iv_bank_num_tips:
                ToastUtils.showShort(R.string.the_bank_reserved_the_mobile_phone_number);
                break;
            case R.id.tv_send_code:
                //发送短信验证码
                send();
                break;
        }
    }

    /**
     * 发送短信验证码
     */
    private void send() {
        // Only emptiness is checked here; the number and the code type "op4b" go to the presenter
        // unchanged.
        bankPhone = etBankNum.getText().toString().trim();
        if (TextUtils.isEmpty(bankPhone)) {
            ToastUtils.showShort(R.string.regist_phone);
            return;
        }
        addPersonalAccountPresenter.sendSMSCode(bankPhone, "op4b");
        // The countdown starts as soon as the request is issued, whatever the SMS callbacks report
        // later, and it locks the button for 60 seconds in 1-second ticks.
        new SMSCountDownTimer(60000, 1000, tvSendCode).start();
    }

    /**
     * 检查银行账户卡号
     */
    private void checkBank() {
        name = tvName.getText().toString().trim();
        bankAccount = etBankAccount.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showShort(R.string.not_real_name);
            return;
        }
        if (TextUtils.isEmpty(bankAccount)) {
            ToastUtils.showShort(R.string.please_enter_bank_account);
            return;
        }
        addPersonalAccountPresenter.checkBankCrad(bankAccount);//验证银行卡
    }

    /**
     * 绑定银行账户
     */
    private void bind() {
        // The checks run in this order: name, account, card type, phone, SMS code. A missing card
        // type starts a card check instead of showing a toast, and the user must then tap bind
        // again.
        name = tvName.getText().toString().trim();
        bankAccount = etBankAccount.getText().toString().trim();
        bankPhone = etBankNum.getText().toString().trim();
        smsCode = etVerCode.getText().toString().trim();
        bankCardName = tvBankCardName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showShort(R.string.not_real_name);
            return;
        }
        if (TextUtils.isEmpty(bankAccount)) {
            ToastUtils.showShort(R.string.please_enter_bank_account);
            return;
        }
        if (TextUtils.isEmpty(bankCardName)) {
            addPersonalAccountPresenter.checkBankCrad(bankAccount);//验证银行卡
            return;
        }
        if (TextUtils.isEmpty(bankPhone)) {
            ToastUtils.showShort(R.string.regist_phone);
            return;
        }
        if (TextUtils.isEmpty(smsCode)) {
            ToastUtils.showShort(R.string.user_edit_tv_input_code);
            return;
        }
        // smsCode is not part of this first request; it is sent only in the later
        // savePrivateAccount call.
        addPersonalAccountPresenter.bankCardRealName(bankAccount, name, bankPhone);
    }

    /**
     * Counts down on the button it is given, which must be a TextView because both callbacks cast
     * it. It disables clicks while counting and restores the button in onFinish.
     */
    private class SMSCountDownTimer extends CountDownTimer {
        View view;

        public SMSCountDownTimer(long millisInFuture, long countDownInterval, View view) {
            super(millisInFuture, countDownInterval);
            this.view = view;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            view.setClickable(false);
            view.setBackgroundResource(R.color.color_red_shallow);
            ((TextView) view).setText((millisUntilFinished / 1000) + "s");
        }

        @Override
        public void onFinish() {
            ((TextView) view).setText(mContext.getResources().getString(R.string.regist_send_code));
            view.setClickable(true);
            // This puts back the selector background that onTick replaced with a solid color.
            view.setBackgroundResource(R.drawable.bg_red_button_selector);
        }
    }

    @Override
    public void sendSMSCodeStart() {

    }

    @Override
    public void sendSMSCodeSuccess() {

    }

    @Override
    public void sendSMSCodeFail(String msg) {
        // A message from the server is shown when present; a null or empty message falls back to
        // the generic string. The other failure callbacks follow the same rule.
        if (msg != null && !TextUtils.isEmpty(msg)) {
            ToastUtils.showShort(msg);
        } else {
            ToastUtils.showShort(R.string.get_sms_code_failed);
        }
    }

    @Override
    public void checkBankCradStart() {

    }

    @Override
    public void checkBankCradFailed(String msg) {
        if (msg != null && !TextUtils.isEmpty(msg)) {
            ToastUtils.showShort(msg);
        } else {
            ToastUtils.showShort(R.string.bank_num_check_failed);
        }
        // Clearing the card type marks the card as unverified, so bind() will request a new check
        // instead of proceeding.
        tvBankCardName.setText("");
    }

    @Override
    public void checkBankCradSuccess(String bankCardTypeEc) {
        if (bankCardTypeEc != null && !TextUtils.isEmpty(bankCardTypeEc)) {
            tvBankCardName.setText(bankCardTypeEc);
        } else {
            // An empty card type is treated as a failure, which also clears tvBankCardName.
            checkBankCradFailed("");
        }
    }

    @Override
    public void getPersonRealNameInfStart() {

    }

    @Override
    public void getPersonRealNameInfFailed(String msg) {
        if (msg != null && !TextUtils.isEmpty(msg)) {
            ToastUtils.showShort(msg);
        } else {
            ToastUtils.showShort(R.string.check_real_name_failed);
        }
    }

    @Override
    public void getPersonRealNameInfSuccess(GetPersonRealNameInfResponse.DataBean dataBean) {
        if (dataBean != null) {
            if (tipsClick) {
                // The flag is reset here so that the next plain name request fills tvName again.
                tipsClick = false;
                showTips(dataBean);
            } else {
                tvName.setText(dataBean.getRealName());
            }
        } else {
            // A null payload is reported as a failure with the default message.
            getPersonRealNameInfFailed("");
        }
    }

    @Override
    public void bankCardRealNameStart() {
        // The progress helper is a static field on AddAccountActivity and may be null, so each use
        // is guarded.
        if (AddAccountActivity.uiHelper != null) {
            AddAccountActivity.uiHelper.showDarkProgress();
        }
    }

    @Override
    public void bankCardRealNameFailed(String msg) {
        if (AddAccountActivity.uiHelper != null) {
            AddAccountActivity.uiHelper.hideDarkProgress();
        }
        if (msg != null && !TextUtils.isEmpty(msg)) {
            ToastUtils.showShort(msg);
        } else {
            ToastUtils.showShort(R.string.bind_account_failed);
        }
    }

    @Override
    public void bankCardRealNameSuccess(GetBankCardRealNameResponse.DataBean dataBean) {
        if (AddAccountActivity.uiHelper != null) {
            AddAccountActivity.uiHelper.hideDarkProgress();
        }
        // The save only starts when both the bank name and the bank type came back; otherwise it
        // is reported as a bind failure with the default message.
        if (dataBean != null && dataBean.getBankName() != null && dataBean.getBankType() != null) {
            addPersonalAccountPresenter.savePrivateAccount(name, bankAccount, bankCardName, bankPhone, smsCode);
        } else {
            bankCardRealNameFailed("");
        }
    }

    /**
     * 出现提示的弹窗
     */
    private void showTips(GetPersonRealNameInfResponse.DataBean dataBean) {
        // The real name and the ID number are masked through Utils.hideName and Utils.hideInfo
        // before they are shown.
        new AddAccountAlertDialog(getActivity()).builder()
                .setTitle(R.string.account_name)
                .setNameContent(Utils.hideName(dataBean.getRealName()))
                .setCardNum(Utils.hideInfo(dataBean.getIdCard()))
                .setMsg(R.string.real_name_personnel_notice)
                .setPositiveButton(R.string.i_known, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                }).show();

    }

    @Override
    public void savePrivateAccountStart() {
        if (AddAccountActivity.uiHelper != null) {
            AddAccountActivity.uiHelper.showDarkProgress();
        }
    }

    @Override
    public void savePrivateAccountFailed(String msg) {
        if (AddAccountActivity.uiHelper != null) {
            AddAccountActivity.uiHelper.hideDarkProgress();
        }
        // A server message appears in a dialog that needs confirming, not in a short toast; an
        // empty message gets the generic toast.
        if (msg != null && !TextUtils.isEmpty(msg)) {
            GoodAlertDialog dialog2 = new GoodAlertDialog(getActivity());
            dialog2.builder().setTitle(R.string.failed)
                    .setMsg(msg)
                    .setPositiveButton(R.string.i_known, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    }).show();
        } else {
            ToastUtils.showShort(R.string.bind_account_failed);
        }
    }

    @Override
    public void savePrivateAccountSuccess() {
        if (AddAccountActivity.uiHelper != null) {
            AddAccountActivity.uiHelper.hideDarkProgress();
        }
        // When the dialog is confirmed, AddAccountActivity switches to page 0. The cast assumes
        // this fragment is hosted by AddAccountActivity.
        GoodAlertDialog dialog2 = new GoodAlertDialog(getActivity());
        dialog2.builder().setTitle(R.string.success)
                .setMsg(R.string.save_account_success)
                .setPositiveButton(R.string.i_known, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((AddAccountActivity) getActivity()).changePage(0);
                    }
                }).show();
    }
}
