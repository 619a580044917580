/*
 * Runs a wallet identity check that the user must pass before the hosting activity's modifyShow
 * step. The user proves who they are with a phone or mail code, an ID card number, a company
 * registration number or a six-digit wallet password. setUIByMethod is the one switch point: it
 * records the method in identifyType, shows the matching panel, and for phone or mail asks the
 * presenter for a code and starts a 60-second resend countdown. Text watchers turn keystrokes into
 * masked cells and pass a complete code or password to the presenter. The presenter's callbacks on
 * this view then either clear the entry and show an error or call the activity's modifyShow. The
 * presenter is released in onDestroyView.
 */
package com.pelvenix.operation.ui.fragment;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.pelvenix.operation.R;
import com.pelvenix.operation.api.bean.WalletCompanyInfo;
import com.pelvenix.operation.api.bean.WalletPersonInfo;
import com.pelvenix.operation.base.BaseFragment;
import com.pelvenix.operation.helper.UIHelper;
import com.pelvenix.operation.manager.AuthManager;
import com.pelvenix.operation.ui.activity.WalletPasswordModifyActivity;
import com.pelvenix.operation.ui.presenter.WalletIdentifyInspectPresenter;
import com.pelvenix.operation.ui.view.IWalletIdentifyInspectView;
import com.pelvenix.operation.utils.SMSCountDownTimer;
import com.pelvenix.operation.utils.Utils;
import com.pelvenix.operation.widget.GoodAlertDialog;
import com.norverio.connection.widget.toast.ToastUtils;

public class WalletIdentifyInspectFragment extends BaseFragment implements IWalletIdentifyInspectView {

    /**
     * Method codes kept in identifyType and sent to the presenter with the entered value. Codes 0
     * to 3 each have an option in the change-method popup; code 4 is reached only through
     * setUIByMethod.
     */
    public static final int IDENTIFY_TYPE_PHONE = 0;
    public static final int IDENTIFY_TYPE_MAIL = 1;
    public static final int IDENTIFY_TYPE_ID_CARD = 2;
    public static final int IDENTIFY_TYPE_COMPANY = 3;
    public static final int IDENTIFY_TYPE_PASSWORD = 4;

    Unbinder unbinder;
    @BindView(R.id.btn_change_method)
    Button btnChangeMethod;
    @BindView(R.id.text_code1)
    TextView textCode1;
    @BindView(R.id.text_code2)
    TextView textCode2;
    @BindView(R.id.text_code3)
    TextView textCode3;
    @BindView(R.id.text_code4)
    TextView textCode4;
    @BindView(R.id.text5)
    TextView text5;
    @BindView(R.id.text1)
    TextView text1;
    @BindView(R.id.text6)
    TextView text6;
    @BindView(R.id.text2)
    TextView text2;
    @BindView(R.id.text3)
    TextView text3;
    @BindView(R.id.text4)
    TextView text4;
    @BindView(R.id.btn_reset_code)
    Button btnResetCode;
    @BindView(R.id.ll_reset_code)
    LinearLayout llResetCode;
    @BindView(R.id.tv_code_error)
    TextView tvCodeError;
    @BindView(R.id.rl_input_code)
    RelativeLayout rlInputCode;
    @BindView(R.id.et_identify_code)
    EditText etIdentifyCode;
    @BindView(R.id.ll_input_code)
    LinearLayout llInputCode;
    @BindView(R.id.tv_reset_code_label)
    TextView tvResetCodeLabel;
    @BindView(R.id.tv_error)
    TextView tvError;
    @BindView(R.id.tv_target)
    TextView tvTarget;
    @BindView(R.id.tv_theme_tip)
    TextView tvThemeTip;
    @BindView(R.id.rl_wallet_identify_sms_mail_id)
    LinearLayout rlWalletIdentifySmsMailId;
    @BindView(R.id.et_identify_pwd)
    EditText etIdentifyPwd;
    @BindView(R.id.ll_input_pwd)
    LinearLayout llInputPwd;
    @BindView(R.id.rl_wallet_identify_pwd)
    LinearLayout rlWalletIdentifyPwd;
    @BindView(R.id.et_company)
    EditText etCompany;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.et_ic_card)
    EditText etIcCard;
    private WalletIdentifyInspectPresenter mPresenter;
    /**
     * Built in initView. setUIByMethod checks it for null, so it can run before that happens.
     */
    private CountDownTimer timer;
    /**
     * Fetched in onViewCreated. It is read only when a code or password is complete, to close the
     * soft keyboard.
     */
    InputMethodManager imm;

    public @interface IdentifyType {
    }

    /**
     * Current method, written only by setUIByMethod. It picks which request the resend button
     * sends, which popup option is hidden, what btnNext submits, and what onHiddenChanged restores
     * when the fragment is shown again.
     */
    int identifyType;
    private UIHelper mUiHelper;
    /**
     * Cached company info. Once it is non-null, choosing the company method again reuses it
     * instead of asking the presenter.
     */
    private WalletCompanyInfo mWalletCompanyInfo;
    private WalletPersonInfo mWalletPersonInfo;

    @Override
    public int getLayoutId() {
        // The presenter is created in the layout hook, and every later method reaches it through
        // mPresenter. onDestroyView releases it through onDestroy.
        mPresenter = new WalletIdentifyInspectPresenter(this);
        return R.layout.fragment_wallet_identify_inspect;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mUiHelper = UIHelper.attachToActivity(mContext);
        // Counts 60 000 ms in 1 000 ms ticks. Each tick shows the whole seconds left, so 59 500 ms
        // left shows 59 by integer division, and it greys out the resend button and makes it
        // unclickable.
        timer = new SMSCountDownTimer(60 * 1000, 1000, btnResetCode, "重发验证码") {
            @Override
            public void onTick(long millisUntilFinished) {
                // Ticks and finish can arrive after the fragment is detached, when getResources
                // would throw an IllegalStateException, so both callbacks check isAdded first.
                if (isAdded()) {
                    btnResetCode.setClickable(false);
                    if (btnResetCode instanceof TextView) {
                        btnResetCode.setText("重发验证码(" + millisUntilFinished / 1000 + ")s");
                    } else if (btnResetCode instanceof Button) {
                        btnResetCode.setText("重发验证码(" + millisUntilFinished / 1000 + ")s");
                    }
                    btnResetCode.setTextColor(getResources().getColor(R.color.color_text_gray2));
                }
            }

            @Override
            public void onFinish() {
                // Keeps the base class's finish handling, then turns the label back to blue.
                super.onFinish();
                if (isAdded()) {
                    btnResetCode.setTextColor(getResources().getColor(R.color.blue));
                }
            }
        };

        // Picks the starting method. In a Chinese environment phone is tried before mail,
        // otherwise mail before phone, and a flag equal to "0" selects that channel. If neither
        // flag is "0", a userIdentify of 1 starts on ID card and any other value on company. For
        // example, a non-Chinese user with ifEmail "1" and ifPhone "0" starts on phone.
        if (Utils.isChineseEnv()) {
            if ("0".equals(AuthManager.getInstance().getUser().getIfPhone())) {
                setUIByMethod(IDENTIFY_TYPE_PHONE);
            } else if ("0".equals(AuthManager.getInstance().getUser().getIfEmail())) {
                setUIByMethod(IDENTIFY_TYPE_MAIL);
            } else if (1 == AuthManager.getInstance().getUser().getUserIdentify()) {
                setUIByMethod(IDENTIFY_TYPE_ID_CARD);
            } else {
                setUIByMethod(IDENTIFY_TYPE_COMPANY);
            }
        } else {
            if ("0".equals(AuthManager.getInstance().getUser().getIfEmail())) {
                setUIByMethod(IDENTIFY_TYPE_MAIL);
            } else if ("0".equals(AuthManager.getInstance().getUser().getIfPhone())) {
                setUIByMethod(IDENTIFY_TYPE_PHONE);
            } else if (1 == AuthManager.getInstance().getUser().getUserIdentify()) {
                setUIByMethod(IDENTIFY_TYPE_ID_CARD);
            } else {
                setUIByMethod(IDENTIFY_TYPE_COMPANY);
            }
        }
    }

    @Override
    public void setListener() {
        super.setListener();
        etIdentifyPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit hides the previous password error at once.
                tvError.setVisibility(View.INVISIBLE);
                // start equals length minus one only when a character is appended at the end. For
                // any other edit, such as an insertion in the middle or a deletion, the cursor is
                // moved to the end so the hidden field acts append-only. Typing a third character
                // into "12" gives length 3 and start 2, so the cursor is not moved.
                if ((s.toString().length() - 1) != start) {
                    etIdentifyPwd.setSelection(etIdentifyPwd.getText().toString().length());
                }
                // All six cells are cleared first. The switch below then deliberately falls
                // through from the current length down to case 1, so exactly the first length
                // cells show a star: length 3 enters at case 3 and marks text3, text2 and text1.
                // Length 0, or more than 6, matches no case and leaves every cell blank.
                int length = s.length();
                text1.setText("");
                text2.setText("");
                text3.setText("");
                text4.setText("");
                text5.setText("");
                text6.setText("");
                switch (length) {
                    case 6:
                        text6.setText("*");
                        text6.setElevation(4);
                    case 5:
                        text5.setText("*");
                        text5.setElevation(4);
                    case 4:
                        text4.setText("*");
                        text4.setElevation(4);
                    case 3:
                        text3.setText("*");
                        text3.setElevation(4);
                    case 2:
                        text2.setText("*");
                        text2.setElevation(4);
                    case 1:
                        text1.setText("*");
                        text1.setElevation(4);
                }
                // Only a length of exactly six submits. The keyboard is closed first, and the
                // answer comes back through getWalletCheckPasswordSuccess or
                // getWalletCheckPasswordFail.
                if (length == 6) {
                    imm.hideSoftInputFromWindow(etIdentifyPwd.getWindowToken(), 0);
                    mPresenter.getWalletCheckPassword(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Tapping the code field puts the cursor at the end, matching the append-only handling in
        // the watcher below.
        etIdentifyCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etIdentifyCode.setSelection(etIdentifyCode.getText().toString().length());
            }
        });
        etIdentifyCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                tvCodeError.setVisibility(View.INVISIBLE);
                if ((s.toString().length() - 1) != start) {
                    etIdentifyCode.setSelection(etIdentifyCode.getText().toString().length());
                }
                // Same masking as the password field, but over four cells. For example, length 2
                // enters at case 2 and marks textCode2 and textCode1.
                int length = s.length();
                textCode1.setText("");
                textCode2.setText("");
                textCode3.setText("");
                textCode4.setText("");
                switch (length) {
                    case 4:
                        textCode4.setText("*");
                        textCode4.setElevation(4);
                    case 3:
                        textCode3.setText("*");
                        textCode3.setElevation(4);
                    case 2:
                        textCode2.setText("*");
                        textCode2.setElevation(4);
                    case 1:
                        textCode1.setText("*");
                        textCode1.setElevation(4);
                }
                // Four characters is a complete code. It is sent with the current identifyType, so
                // one presenter call serves both phone and mail codes, and the result arrives in
                // getWalletCheckIdentitySuccess or getWalletCheckIdentityFail.
                if (length == 4) {
                    imm.hideSoftInputFromWindow(etIdentifyCode.getWindowToken(), 0);
                    mPresenter.getWalletCheckIdentityCode(identifyType, s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        btnResetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resends to the user's stored phone or email according to the current method. The
                // button sits in llResetCode, which setUIByMethod shows only for phone and mail,
                // and the countdown restarts on every click.
                if (identifyType == IDENTIFY_TYPE_PHONE) {
                    mPresenter.getWalletSendSMSCode(AuthManager.getInstance().getUser().getPhone());
                } else if (identifyType == IDENTIFY_TYPE_MAIL) {
                    mPresenter.getWalletSendEmailCode(AuthManager.getInstance().getUser().getEmail());
                }
                timer.start();
            }
        });

        btnChangeMethod.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new popup is inflated on each click, so its option visibility is worked out
                // fresh from the current state.
                View viewPop = LayoutInflater.from(mContext).inflate(R.layout.layout_popupwindow_indentify, null);
                TextView btnPhone = viewPop.findViewById(R.id.btn_phone);
                TextView btnEmail = viewPop.findViewById(R.id.btn_mail);
                TextView btnCard = viewPop.findViewById(R.id.btn_id_card);
                TextView btnCompany = viewPop.findViewById(R.id.btn_company);
                TextView btnCancel = viewPop.findViewById(R.id.btn_cancel);
                // All four options start visible, then two rules hide some of them: the current
                // method, and the user's flags. An ifPhone or ifEmail of "1" hides that channel,
                // and a null flag is compared as "" so it stays shown. A userIdentify of 1 hides
                // company and 2 hides ID card. For example, a userIdentify-1 user on mail with
                // ifPhone "0" sees phone and ID card.
                btnPhone.setVisibility(View.VISIBLE);
                btnEmail.setVisibility(View.VISIBLE);
                btnCard.setVisibility(View.VISIBLE);
                btnCompany.setVisibility(View.VISIBLE);

                switch (identifyType) {
                    case IDENTIFY_TYPE_PHONE:
                        btnPhone.setVisibility(View.GONE);
                        break;
                    case IDENTIFY_TYPE_MAIL:
                        btnEmail.setVisibility(View.GONE);
                        break;
                    case IDENTIFY_TYPE_ID_CARD:
                        btnCard.setVisibility(View.GONE);
                        break;
                    case IDENTIFY_TYPE_COMPANY:
                        btnCompany.setVisibility(View.GONE);
                        break;
                }
                if ("1".equals(AuthManager.getInstance().getUser().getIfPhone() == null ? "" : AuthManager.getInstance().getUser().getIfPhone())) {
                    btnPhone.setVisibility(View.GONE);
                }
                if ("1".equals(AuthManager.getInstance().getUser().getIfEmail() == null ? "" : AuthManager.getInstance().getUser().getIfEmail())) {
                    btnEmail.setVisibility(View.GONE);
                }
                if (1 == AuthManager.getInstance().getUser().getUserIdentify()) {
                    btnCompany.setVisibility(View.GONE);
                }
                if (2 == AuthManager.getInstance().getUser().getUserIdentify()) {
                    btnCard.setVisibility(View.GONE);
                }

                PopupWindow popupWindow = new PopupWindow(viewPop, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                popupWindow.setBackgroundDrawable(getResources().getDrawable(android.R.color.transparent));
                // A transparent background together with outside-touchable lets a tap outside the
                // popup dismiss it.
                popupWindow.setOutsideTouchable(true);

                View view = LayoutInflater.from(mContext).inflate(R.layout.activity_main, null);
                popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);

                // Dim the activity window while the popup is shown
                WindowManager.LayoutParams params = mContext.getWindow().getAttributes();
                // Dims the activity to half opacity. The dismiss listener puts alpha back to 1,
                // and every exit passes through it: an option, cancel or an outside tap.
                params.alpha = 0.5f;
                mContext.getWindow().setAttributes(params);
                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        params.alpha = 1f;
                        mContext.getWindow().setAttributes(params);
                    }
                });

                // Each option switches through setUIByMethod, which for phone or mail immediately
                // sends a code, and then dismisses the popup, which restores brightness.
                btnPhone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setUIByMethod(IDENTIFY_TYPE_PHONE);
                        popupWindow.dismiss();
                    }
                });
                btnEmail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setUIByMethod(IDENTIFY_TYPE_MAIL);
                        popupWindow.dismiss();
                    }
                });
                btnCard.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setUIByMethod(IDENTIFY_TYPE_ID_CARD);
                        popupWindow.dismiss();
                    }
                });
                btnCompany.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setUIByMethod(IDENTIFY_TYPE_COMPANY);
                        popupWindow.dismiss();
                    }
                });
                btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                    }
                });
            }
        });

        etCompany.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Re-evaluated on every edit, so Next follows the 15-or-18 length rule as the user
                // types.
                btnNext.setEnabled(isCompanyCodeLength(s));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submits the company or ID card text unchanged, through the same identity check
                // used for codes, and the result comes back in the identity callbacks. For any
                // other method btnNext is hidden and the switch does nothing.
                switch (identifyType) {
                    case IDENTIFY_TYPE_COMPANY:
                        String companyCode = etCompany.getText().toString();
                        mPresenter.getWalletCheckIdentityCode(IDENTIFY_TYPE_COMPANY, companyCode);
                        break;
                    case IDENTIFY_TYPE_ID_CARD:
                        String idCardCode = etIcCard.getText().toString();
                        mPresenter.getWalletCheckIdentityCode(IDENTIFY_TYPE_ID_CARD, idCardCode);
                        break;
                }
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        imm = ((InputMethodManager) mContext.getSystemService(mContext.INPUT_METHOD_SERVICE));
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // On becoming visible, the current method is applied again. Because isHidden is now false,
        // phone and mail send a fresh code and restart the countdown.
        if (!hidden) {
            setUIByMethod(identifyType);
        }
    }

    @Override
    public void showGetStarted() {
        mUiHelper.showDarkProgress();
    }

    @Override
    public void showGetFinish() {
        mUiHelper.hideDarkProgress();
    }

    @Override
    public void getWalletSendSMSCodeFail(String errorMsg) {
        // CountDownTimer.cancel does not call onFinish, so it is called by hand to restore the
        // resend button's colour at once. The entry is then cleared, focus returns to it, and the
        // error is shown; a null or empty message shows blank.
        timer.cancel();
        timer.onFinish();
        etIdentifyCode.setText("");
        etIdentifyCode.requestFocus();
        tvCodeError.setText(TextUtils.isEmpty(errorMsg) ? "" : errorMsg);
        tvCodeError.setVisibility(View.VISIBLE);
    }

    @Override
    public void getWalletSendSMSCodeSuccess() {
        // Clears any partial entry so the new code is typed from the first cell.
        etIdentifyCode.setText("");
    }

    @Override
    public void getWalletSendEmailCodeFail(String errorMsg) {
        timer.cancel();
        timer.onFinish();
        etIdentifyCode.setText("");
        etIdentifyCode.requestFocus();
        tvCodeError.setText(TextUtils.isEmpty(errorMsg) ? "" : errorMsg);
        tvCodeError.setVisibility(View.VISIBLE);
    }

    @Override
    public void getWalletSendEmailCodeSuccess() {
        etIdentifyCode.setText("");
    }

    /**
     * 身份验证
     */
    @Override
    public void getWalletCheckIdentityFail(String errorMsg) {
        // Serves code, ID card and company failures alike. Only etIdentifyCode is cleared, so the
        // ID card or company text stays for correction.
        etIdentifyCode.setText("");
        etIdentifyCode.requestFocus();
        tvCodeError.setText(TextUtils.isEmpty(errorMsg) ? "" : errorMsg);
        tvCodeError.setVisibility(View.VISIBLE);
    }

    @Override
    public void getWalletCheckIdentitySuccess() {
        // The host must be a WalletPasswordModifyActivity, or this cast throws a
        // ClassCastException. The activity receives a new transaction from the activity's fragment
        // manager to show the next step.
        etIdentifyCode.setText("");
        ((WalletPasswordModifyActivity) mContext).modifyShow(getActivity().getSupportFragmentManager().beginTransaction());
    }

    /**
     * 验证钱包密码
     */
    @Override
    public void getWalletCheckPasswordFail(String errorMsg, int errType) {
        // Clears the password and refocuses the field, which also blanks the six star cells
        // through the watcher.
        etIdentifyPwd.setText("");
        etIdentifyPwd.requestFocus();
        tvError.setText(!TextUtils.isEmpty(errorMsg) ? errorMsg : "");
        tvError.setVisibility(View.VISIBLE);

        // An errType of 0 swaps the inline error for a dialog. Its positive button reruns the same
        // starting-method choice as initView, and its negative listener does nothing. Any other
        // errType keeps the inline error.
        if (errType == 0) {
            tvError.setVisibility(View.INVISIBLE);
            new GoodAlertDialog(mContext)
                    .builder()
                    .setMsg(errorMsg)
                    .setPositiveButton(R.string.retrieve_select_country, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (Utils.isChineseEnv()) {
                                if ("0".equals(AuthManager.getInstance().getUser().getIfPhone())) {
                                    setUIByMethod(IDENTIFY_TYPE_PHONE);
                                } else if ("0".equals(AuthManager.getInstance().getUser().getIfEmail())) {
                                    setUIByMethod(IDENTIFY_TYPE_MAIL);
                                } else if (1 == AuthManager.getInstance().getUser().getUserIdentify()) {
                                    setUIByMethod(IDENTIFY_TYPE_ID_CARD);
                                } else {
                                    setUIByMethod(IDENTIFY_TYPE_COMPANY);
                                }
                            } else {
                                if ("0".equals(AuthManager.getInstance().getUser().getIfEmail())) {
                                    setUIByMethod(IDENTIFY_TYPE_MAIL);
                                } else if ("0".equals(AuthManager.getInstance().getUser().getIfPhone())) {
                                    setUIByMethod(IDENTIFY_TYPE_PHONE);
                                } else if (1 == AuthManager.getInstance().getUser().getUserIdentify()) {
                                    setUIByMethod(IDENTIFY_TYPE_ID_CARD);
                                } else {
                                    setUIByMethod(IDENTIFY_TYPE_COMPANY);
                                }
                            }
                        }
                    })
                    .setNegativeButton(R.string.cancel, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    })
                    .show();
        }
    }

    @Override
    public void getWalletCheckPasswordSuccess() {
        // Clears the error text, then hands over to the activity exactly as a passed identity
        // check does.
        tvError.setText("");
        etIdentifyCode.setText("");
        ((WalletPasswordModifyActivity) mContext).modifyShow(getActivity().getSupportFragmentManager().beginTransaction());
    }


    @Override
    public void getPersonRealNameInfFail(String errorMsg) {

    }

    /**
     * 企业信息
     */
    @Override
    public void getCompanyRealNameInfFail(String errorMsg) {
        // Shown as a toast, because the company panel has no inline error view of its own.
        ToastUtils.showShort(errorMsg);
    }

    @Override
    public void getCompanyRealNameInfSuccess(WalletCompanyInfo mWalletCompanyInfo) {
        // Stored even when null, so a null result makes the next company selection fetch again.
        // The prompt is only written when a company name exists; otherwise tvTarget stays empty,
        // as setUIByMethod left it.
        this.mWalletCompanyInfo = mWalletCompanyInfo;
        String companyName = mWalletCompanyInfo == null ? null : mWalletCompanyInfo.getCompanyName();
        if (this.mWalletCompanyInfo != null && !TextUtils.isEmpty(companyName)) {
            String word = "请填写" + Utils.hideCompanyName(companyName) + "的注册号验证身份";
            tvTarget.setText(word);
        }
    }

    @Override
    public void getPersonRealNameInfSuccess(WalletPersonInfo mWalletPersonInfo) {
        // The prompt names the person in hidden form and is only set for a non-empty real name.
        // The ID card branch of setUIByMethod requests this info on every selection.
        this.mWalletPersonInfo = mWalletPersonInfo;
        String realName = mWalletPersonInfo == null ? null : mWalletPersonInfo.getRealName();
        if (this.mWalletPersonInfo != null && !TextUtils.isEmpty(realName)) {
            String word = "请填写" + Utils.hideName(realName) + "的身份证号码验证身份";
            tvTarget.setText(word);
        }
    }

    public void setUIByMethod(int identifyType) {
        // Stops any running countdown and restores the resend button, so every method starts from
        // a clean state. Phone and mail start it again below.
        if (timer != null) {
            timer.cancel();
            timer.onFinish();
        }
        this.identifyType = identifyType;
        // Company field, Next and both error views are hidden for every method, then each case
        // shows only its own views.
        etCompany.setVisibility(View.GONE);
        btnNext.setVisibility(View.GONE);
        tvError.setVisibility(View.GONE);
        tvCodeError.setVisibility(View.GONE);
        switch (identifyType) {
            case IDENTIFY_TYPE_PHONE:
                tvThemeTip.setVisibility(View.VISIBLE);
                rlWalletIdentifySmsMailId.setVisibility(View.VISIBLE);
                rlWalletIdentifyPwd.setVisibility(View.GONE);
                etIcCard.setVisibility(View.GONE);
                rlInputCode.setVisibility(View.VISIBLE);
                llResetCode.setVisibility(View.VISIBLE);
                tvThemeTip.setText("我们已发送验证码到您的手机");
                // Shows the phone number with four characters hidden in the middle.
                tvTarget.setText(Utils.strHide(AuthManager.getInstance().getUser().getPhone(), 4, Utils.TruncateAt.MIDDLE));
                // While the fragment is hidden no code is sent and no countdown starts;
                // onHiddenChanged repeats this when the fragment is shown.
                if (!isHidden()) {
                    mPresenter.getWalletSendSMSCode(AuthManager.getInstance().getUser().getPhone());
                    timer.start();
                }
                break;
            case IDENTIFY_TYPE_MAIL:
                tvThemeTip.setVisibility(View.VISIBLE);
                rlWalletIdentifySmsMailId.setVisibility(View.VISIBLE);
                rlWalletIdentifyPwd.setVisibility(View.GONE);
                rlInputCode.setVisibility(View.VISIBLE);
                etIcCard.setVisibility(View.GONE);
                llResetCode.setVisibility(View.VISIBLE);
                tvThemeTip.setText("我们已发送验证码到您的邮箱");
                tvTarget.setText(Utils.strHide(AuthManager.getInstance().getUser().getEmail(), 4, Utils.TruncateAt.MIDDLE));
                if (!isHidden()) {
                    mPresenter.getWalletSendEmailCode(AuthManager.getInstance().getUser().getEmail());
                    timer.start();
                }
                break;
            case IDENTIFY_TYPE_ID_CARD:
                rlWalletIdentifySmsMailId.setVisibility(View.VISIBLE);
                rlWalletIdentifyPwd.setVisibility(View.GONE);
                tvThemeTip.setVisibility(View.GONE);
                rlInputCode.setVisibility(View.GONE);
                btnNext.setVisibility(View.VISIBLE);
                // Enabled with no length rule, unlike the company case.
                btnNext.setEnabled(true);
                llResetCode.setVisibility(View.GONE);
                etIcCard.setVisibility(View.VISIBLE);
                mPresenter.getPersonRealNameInf();
                tvThemeTip.setText("");
                tvTarget.setText("");
                break;
            case IDENTIFY_TYPE_COMPANY:
                tvTarget.setText("");
                // Uses the cached info when present, so returning to this method makes no second
                // request.
                if (mWalletCompanyInfo == null) {
                    mPresenter.getCompanyRealNameInf();
                } else {
                    getCompanyRealNameInfSuccess(mWalletCompanyInfo);
                }
                rlWalletIdentifySmsMailId.setVisibility(View.VISIBLE);
                rlWalletIdentifyPwd.setVisibility(View.GONE);
                btnNext.setVisibility(View.VISIBLE);
                // Enabled state comes from text already typed, so a 15- or 18-character number
                // from an earlier visit can be submitted at once.
                btnNext.setEnabled(isCompanyCodeLength(etCompany.getText()));
                tvThemeTip.setVisibility(View.GONE);
                rlInputCode.setVisibility(View.GONE);
                llResetCode.setVisibility(View.GONE);
                etIcCard.setVisibility(View.GONE);
                etCompany.setVisibility(View.VISIBLE);
                break;
            case IDENTIFY_TYPE_PASSWORD:
                tvThemeTip.setVisibility(View.VISIBLE);
                // Sets only the tip and the two panels; the password panel replaces the code and
                // ID panel.
                rlWalletIdentifySmsMailId.setVisibility(View.GONE);
                rlWalletIdentifyPwd.setVisibility(View.VISIBLE);
                tvThemeTip.setText("请输入6位数支付密码验证身份");
                break;
        }

        // The change-method button is made invisible, keeping its space, only when both the phone
        // and mail flags are "1"; otherwise it is visible.
        boolean isBindPhone = "1".equals(AuthManager.getInstance().getUser().getIfPhone());
        boolean isBindMail = "1".equals(AuthManager.getInstance().getUser().getIfEmail());
        if (isBindPhone && isBindMail) {
            btnChangeMethod.setVisibility(View.INVISIBLE);
        } else {
            btnChangeMethod.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is released once the view is gone, since its callbacks touch views bound
        // to it.
        mPresenter.onDestroy();
    }

    @Override
    public void showGetError(Throwable e) {

    }

    /**
     * Next is enabled only for a company entry of exactly 15 or 18 characters. Any other length,
     * including empty, keeps it disabled.
     */
    private static boolean isCompanyCodeLength(CharSequence code) {
        // Counts characters, not digits, so 15 letters also pass, while 16 or 17 characters fail.
        return code.length() == 15 || code.length() == 18;
    }
}
