/*
 * A dialog for changing or binding the signed-in user's phone number. The user picks a country,
 * enters a phone code, a number and an SMS code, and the form is checked on the client. Then
 * LoginTokenImp is asked to validate the number, and this fragment receives the results through
 * its ImpLoginToken callbacks. checkPhoneValid leads to updatePhone, and a successful update
 * stores the new number on the cached user and dismisses the dialog. loginType, phone_num and
 * countryCode are set by earlier steps and read by later callbacks, so the click flow must run
 * before the callbacks that depend on it.
 */
package com.pelvenix.operation.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvenix.operation.R;
import com.pelvenix.operation.api.Impview.ImpLoginToken;
import com.pelvenix.operation.api.imp.LoginTokenImp;
import com.pelvenix.operation.api.response.LoginResponse;
import com.pelvenix.operation.helper.UIHelper;
import com.pelvenix.operation.manager.AuthManager;
import com.pelvenix.operation.manager.GlobalDataManager;
import com.pelvenix.operation.ui.activity.CountrySelectActivity;
import com.pelvenix.operation.utils.CommonAlertDialog;
import com.pelvenix.operation.utils.GetCodeUtils;
import com.pelvenix.operation.utils.SMSCountDownTimer;
import com.google.gson.JsonObject;
import com.norverio.connection.widget.toast.ToastUtils;

/**
 * Acts as both the UI and the ImpLoginToken listener for the LoginTokenImp it creates, so network
 * results come back through the overridden callbacks below.
 */
public class BindPhoneDialogFragment extends DialogFragment implements ImpLoginToken {


    @BindView(R.id.iv_action_1)
    ImageView iv_action_1;

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_rule)
    TextView tvRule;
    @BindView(R.id.tv_county_name)
    TextView tv_county_name;
    @BindView(R.id.et_phone_code)
    TextView et_phone_code;
    @BindView(R.id.et_phone_num)
    TextView et_phone_num;
    @BindView(R.id.et_sms_code)
    TextView et_sms_code;

    @BindView(R.id.btn_send_code)
    Button btn_send_code;

    @BindView(R.id.btn_next)
    Button btn_next;

    private View view;
    private CustomerCommitDialog alarmDialog;
    /**
     * phone_num is captured when btn_next is tapped and is read again later by checkPhoneValid and
     * updatePhone, so it must not be overwritten between those steps.
     */
    private String phone_code,phone_num,sms_code;

    /**
     * Set only from the country picker result; if no country was picked it stays null and is
     * passed to updatePhone as null.
     */
    String countryCode;
    String phone;
    LoginTokenImp getLoginTokenImp;
    UIHelper uiHelper;
    private Activity mContext = null;
    /**
     * An empty value selects the change-number flow: the title reads rectify_phone_num, and only
     * this mode sends the validation request on btn_next.
     */
    String loginType = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Holo_Light_DialogWhenLarge_NoActionBar);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // The inflated view is cached and reused until onDismiss clears it, so binding, title
        // selection and creation of LoginTokenImp happen once per showing.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_edit_phone, null);
            mContext = getActivity();
            ButterKnife.bind(this, view);
            // The title is chosen once, when the view is inflated, so setLoginType must be called
            // before the dialog is shown to take effect.
            if(TextUtils.isEmpty(loginType)){
                tv_title.setText(R.string.rectify_phone_num);
            }else{
                tv_title.setText(R.string.bind_phone_num);
            }
            iv_action_1.setImageResource(R.drawable.ic_back);
            // Replaces any LoginTokenImp passed in earlier through setGetLoginTokenImp.
            getLoginTokenImp = new LoginTokenImp(this);
            uiHelper = UIHelper.attachToActivity(mContext);
        }

        return view;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public void setGetLoginTokenImp(LoginTokenImp getLoginTokenImp) {
        this.getLoginTokenImp = getLoginTokenImp;
    }

    @OnClick({R.id.btn_next, R.id.btn_send_code, R.id.iv_action_1,R.id.ll_select_country})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.iv_action_1:
                dismiss();
                break;
            case R.id.btn_next:

                // The three fields are checked in order and the first empty one stops the flow
                // with its own toast, so at most one message is shown per tap.
                phone_code = et_phone_code.getText().toString();
                phone_num = et_phone_num.getText().toString();
                sms_code = et_sms_code.getText().toString();

                if (TextUtils.isEmpty(phone_code)) {
                    ToastUtils.showShort(R.string.op_regist_input_phonecode);
                    return;
                }

                if (TextUtils.isEmpty(phone_num)) {
                    ToastUtils.showShort(R.string.register_message_enter_phone);
                    return;
                }

                if (TextUtils.isEmpty(sms_code)) {
                    ToastUtils.showShort(R.string.register_message_enter_phoneCode);
                    return;
                }

                // With a non-empty loginType nothing is sent after validation; the request goes
                // out only in the change-number mode.
                if(TextUtils.isEmpty(loginType)){
                    String userId = AuthManager.getInstance().getUser().getUserUid();
                    String accessToken = AuthManager.getInstance().getUser().getToken();
                    if (getLoginTokenImp == null) {
                        getLoginTokenImp = new LoginTokenImp(BindPhoneDialogFragment.this);
                    }
                    // The outcome arrives asynchronously through checkPhoneValid or
                    // checkPhoneValidFail, which rely on the phone_num stored above.
                    getLoginTokenImp.checkPhoneValid(userId, accessToken, phone_num, sms_code);
                }


                break;
            case R.id.btn_send_code:
                phoneCode_ = et_phone_code.getText().toString();
                String phoneNum = et_phone_num.getText().toString();

                if (TextUtils.isEmpty(phoneCode_)) {
                    ToastUtils.showShort(R.string.op_regist_input_phonecode);
                    return;
                }
                // Removes the "+" that onActivityResult puts in front of the code, e.g. "+86"
                // becomes "86" before the SMS request.
                phoneCode_ = phoneCode_.replaceAll("\\+", "");
                if (TextUtils.isEmpty(phoneNum)) {
                    ToastUtils.showShort(R.string.register_message_enter_phone);
                    return;
                }



                // In either mode the SMS request is sent with the purpose "authentication".
                if(!TextUtils.isEmpty(loginType)){
                    GetCodeUtils.getSmsCode(phoneCode_, phoneNum, "authentication");
                }else{
                    GetCodeUtils.getSmsCode(phoneCode_, phoneNum, "authentication");
                }

                // Starts right after the request, whatever its result, counting 60 000 ms in 1 000
                // ms steps on btn_send_code.
                SMSCountDownTimer timer = new SMSCountDownTimer(60 * 1000, 1000, btn_send_code,
                        mContext.getResources().getString(R.string.send_phone_ver_code));
                timer.start();
                break;
            case R.id.ll_select_country:
                // If the country list has not been loaded, the tap is ignored and no picker opens.
                if(GlobalDataManager.getInstance().getCountryStoreList().isEmpty()){
                    return;
                }
                Intent intent = new Intent(mContext, CountrySelectActivity.class);
                // Request code 12 must match the check in onActivityResult for the choice to be
                // applied.
                startActivityForResult(intent, 12);
                break;
        }

    }

    public void clearData(){
        et_phone_num.setText("");
        et_sms_code.setText("");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker returns countryName, phoneCode and countryCode in its extras; a cancelled
        // result leaves the current selection unchanged.
        if (requestCode == 12) {
            if (resultCode == mContext.RESULT_OK) {
                Bundle bundle = data.getExtras();
                String countryName = bundle.getString("countryName");
                String phoneCode = bundle.getString("phoneCode");
                countryCode = bundle.getString("countryCode");

                tv_county_name.setText(countryName);
                // Shown with a leading "+", which the send-code path strips again.
                et_phone_code.setText("+" + phoneCode);
            }
        }

    }

    @Override
    public void bindSocialAccount(LoginResponse.BeanBean beanBean) {

    }

    @Override
    public void bindSocialAccountField(Throwable e) {

    }


    String phoneCode_;
    @Override
    public void getLoginTokenStart() {
        // Shows the progress overlay; each result callback that hides it ends the loading state.
        uiHelper.showDarkProgress();
    }

    @Override
    public void weichatToken(JsonObject body) {
        uiHelper.hideDarkProgress();
    }

    @Override
    public void weichatReqAgain() {
        uiHelper.hideDarkProgress();
    }

    @Override
    public void thirdLogin(JsonObject body) {
        uiHelper.hideDarkProgress();
    }

    @Override
    public void firstLoginCallback() {
        uiHelper.hideDarkProgress();
    }

    @Override
    public void weichatTokenField(Throwable e) {
        uiHelper.hideDarkProgress();
    }

    @Override
    public void thirdLoginField(Throwable e) {
        uiHelper.hideDarkProgress();
    }

    @Override
    public void thirdBindphone() {

    }

    @Override
    public void thirdBindphoneField(Throwable e) {
        uiHelper.hideDarkProgress();
    }

    /**
     * On success, the number is written only to the cached user in AuthManager, then the form is
     * cleared and the dialog closes.
     */
    @Override
    public void updatePhone() {
        uiHelper.hideDarkProgress();
        AuthManager.getInstance().getUser().setPhone(phone_num);
        ToastUtils.showShort(R.string.inverter_message_edit_success);
        clearData();
        dismiss();
    }

    @Override
    public void updatePhoneField(Throwable e) {
        uiHelper.hideDarkProgress();
        ToastUtils.showShort(R.string.inverter_message_edit_failed);
    }

    @Override
    public void unbindSocialAccount(LoginResponse.BeanBean beanBean) {

    }

    @Override
    public void unbindSocialAccountField(Throwable e) {

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Clearing the cached view makes the next onCreateView inflate and bind again, so a
        // reopened dialog starts from a fresh layout.
        view = null;
        if(OnDismissListener!=null){
            OnDismissListener.onDismiss();
        }
    }

    /**
     * Called after the number and SMS code are accepted. A user with no phone on record is updated
     * at once; otherwise a confirm dialog must be accepted first.
     */
    @Override
    public void checkPhoneValid() {
        uiHelper.hideDarkProgress();
        String userId=AuthManager.getInstance().getUser().getUserUid();
        String accessToken = AuthManager.getInstance().getUser().getToken();
        if(TextUtils.isEmpty(AuthManager.getInstance().getUser().getPhone())){
            getLoginTokenImp.updatePhone(userId, accessToken, phone_num, countryCode);
        }else{
            CommonAlertDialog.newInstance().showDialog(getActivity(),
                    getString(R.string.rectify_phone_num_dialog_bind) ,
                    getString(R.string.continues),getString(R.string.cancel), new CommonAlertDialog.OkClickListener() {
                        @Override
                        public void onClick(Dialog dialog, View view) {
                            // userId and accessToken were captured when the dialog was built, not
                            // when the user confirms.
                            getLoginTokenImp.updatePhone(userId, accessToken, phone_num, countryCode);
                            dialog.dismiss();
                        }
                    }, new CommonAlertDialog.NoClickListener() {
                        @Override
                        public void onClick(Dialog dialog, View view) {
                            dialog.dismiss();
                        }
                    });
        }
    }

    @Override
    public void checkPhoneValidFail(String msg) {
        uiHelper.hideDarkProgress();
        Toast.makeText(getActivity(),msg, Toast.LENGTH_LONG).show();
    }

    /**
     * The field has the same name as its interface type; the reference is used only in onDismiss.
     */
    private OnDismissListener OnDismissListener;
    /**
     * 弹窗关闭回调
     */
    public interface  OnDismissListener {
        void onDismiss();
    }
    /**
     * 设置弹窗关闭回调
     *
     */
    public void setOnDismissListener(OnDismissListener listener) {
        this.OnDismissListener = listener;
    }
}
