/*
 * Settings screen showing the signed-in user's email and a masked phone number. Its rows open
 * editors for nickname, password, phone and email, and also offer an update check, about, alarm
 * push and logout. The user fields are read again from AuthManager in onResume and whenever the
 * phone dialog is dismissed, so changes made on other screens show on return. Editing rows are
 * blocked with a toast for demo accounts. Logout goes through SettingPresenter, whose
 * ILoginOutView callbacks either reset login state and go to LoginActivity or show a failure
 * toast.
 */
package com.pelvenix.operation.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvenix.operation.AppContext;
import com.pelvenix.operation.R;
import com.pelvenix.operation.base.ApiConstants;
import com.pelvenix.operation.base.BaseActivity;
import com.pelvenix.operation.manager.ActivityManager;
import com.pelvenix.operation.manager.AuthManager;
import com.pelvenix.operation.ui.presenter.SettingPresenter;
import com.pelvenix.operation.ui.view.ILoginOutView;
import com.norverio.connection.utils.AppLog;
import com.pelvenix.operation.utils.Utils;
import com.pelvenix.operation.widget.BindPhoneDialogFragment;
import com.pelvenix.operation.widget.GoodAlertDialog;
import com.norverio.connection.common.update.CheckUpdate;
import com.norverio.connection.common.update.UpdateAppPresenter;
import com.norverio.connection.net.api.LocalApiConstants;
import com.norverio.connection.widget.toast.ToastUtils;

public class SettingActivity extends BaseActivity implements ILoginOutView {

    @BindView(R.id.iv_action_1)
    ImageView mIvAction1;
    @BindView(R.id.iv_action_2)
    ImageView mIvAction2;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_subTitle)
    TextView mTvSubTitle;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_email)
    TextView tv_email;
    @BindView(R.id.layout_reset_pwd)
    LinearLayout layout_reset_pwd;

    @BindView(R.id.layout_set_email)
    LinearLayout layout_set_email;
    @BindView(R.id.layout_chechk_update)
    LinearLayout layout_chechk_update;
    @BindView(R.id.layout_about)
    LinearLayout layout_about;
    @BindView(R.id.layout_exit)
    LinearLayout layout_exit;

    @BindView(R.id.layout_reset_phone)
    LinearLayout layout_reset_phone;

    /**
     * Created lazily on the first confirmed logout and kept for later attempts; it reports back
     * through the ILoginOutView callbacks below.
     */
    private SettingPresenter settingPresenter;
    /**
     * Built on the first phone-row click and reused after that, so its dismiss listener, which
     * refreshes the shown user fields, is attached only once.
     */
    private BindPhoneDialogFragment RectifyPhoneDialogFragment;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_user_edit_new;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        getWindow().setBackgroundDrawableResource(R.drawable.bg_color);
        mIvAction1.setImageResource(R.drawable.ic_exit);
        mTvTitle.setText(R.string.setting);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to this screen, so values saved in the editor activities launched
        // from onClick appear without extra wiring.
        updateUIStatus();
    }

    private void updateUIStatus() {

        // Any exception, for example from a null user returned by AuthManager, is only logged, and
        // a field already set before it keeps its new text.
        try {
            String UserEmail = AuthManager.getInstance().getUser().getEmail();
            // A null or empty email shows the same not-bound string resource used for the phone.
            if (UserEmail == null || TextUtils.isEmpty(UserEmail)) {
                String result = getString(R.string.user_phone_number_not_bind);
                tv_email.setText(result);
            } else {
                tv_email.setText(UserEmail);
            }

            String phone = AuthManager.getInstance().getUser().getPhone();
            if (phone == null || phone.length() <= 0) {
                String result = getResources().getString(R.string.user_phone_number_not_bind);
                tv_phone.setText(result);
            } else {
                String s;
                int len = phone.length();
                // Numbers of 8 or more characters keep all but the last 8, then four stars, then
                // the last 4: "12345678901" (11 characters) gives prefix "123" and end "8901",
                // shown as "123****8901". An 8-character number shows "****" plus its last 4, and
                // a shorter one shows "****" alone.
                if (len >= 8) {
                    String prefix = phone.substring(0, phone.length() - 8);
                    String endfix = phone.substring(phone.length() - 4, phone.length());
                    s = prefix + "****" + endfix;
                } else {
                    s = "****";
                }
                tv_phone.setText(s);
            }

        } catch (Exception e) {
            AppLog.e(e.toString());
        }

    }

    /**
     * Nickname and alarm-push rows have no bound fields here, but every id in this list gets a
     * click listener from the generated binding.
     */
    @OnClick({R.id.iv_action_1, R.id.layout_reset_pwd, R.id.layout_reset_nickname, R.id.layout_set_email, R.id.layout_chechk_update, R.id.layout_about, R.id.layout_exit, R.id.layout_reset_phone, R.id.layout_alarm_push})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_action_1:
                this.finish();
                break;
            case R.id.layout_reset_nickname:
                // Demo accounts may not edit profile data, so each editing branch shows a toast
                // and returns early; the alarm-push branch does the same through demoCheck.
                if (Utils.isDemo()) {
                    ToastUtils.showShort(R.string.do_not_edit);
                    return;
                }
                UserEditNickNameActivity.launch(this);
                break;
            case R.id.layout_reset_pwd:
                if (Utils.isDemo()) {
                    ToastUtils.showShort(R.string.do_not_edit);
                    return;
                }
                startActivity(new Intent(this, UserEditPassWordActivity.class));
                break;

            case R.id.layout_reset_phone:
                if (Utils.isDemo()) {
                    ToastUtils.showShort(R.string.do_not_edit);
                    return;
                }
                FragmentManager fmRectify = getSupportFragmentManager();
                // The begun transaction is handed to show, which adds the dialog under the given
                // tag and commits it.
                FragmentTransaction transactionRectify = fmRectify.beginTransaction();
                if (RectifyPhoneDialogFragment == null) {
                    RectifyPhoneDialogFragment = new BindPhoneDialogFragment();
                    RectifyPhoneDialogFragment.setOnDismissListener(new BindPhoneDialogFragment.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            updateUIStatus();
                        }
                    });
                }

                RectifyPhoneDialogFragment.show(transactionRectify, "RectifyPhoneDialogFragment");
                break;

            case R.id.layout_set_email:
                if (Utils.isDemo()) {
                    ToastUtils.showShort(R.string.do_not_edit);
                    return;
                }
                UserEditEmailActivity.launch(this);
                break;
            case R.id.layout_chechk_update:
                performGetVertion();
                break;
            case R.id.layout_about:
                AboutActivity.launch(this);
                break;
            case R.id.layout_alarm_push:
                if (demoCheck()) return;
                Intent indent = new Intent(this, AlarmPushActivity.class);
                startActivity(indent);
                break;
            case R.id.layout_exit:
                // Logout needs confirmation: tapping outside is disabled and cancel does nothing,
                // so only confirm starts the presenter call.
                new GoodAlertDialog(mContext).builder()
                        .setTitle(R.string.warm_prompt)
                        .setMsg(R.string.exit_current_account)
                        .setCanceledOnTouchOutside(false)
                        .setPositiveButton(R.string.confirm, v -> {
                            if (settingPresenter == null) {
                                settingPresenter = new SettingPresenter(this);
                            }
                            settingPresenter.loginOut();
                        })
                        .setNegativeButton(R.string.cancel, v -> {
                        })
                        .show();
                break;
        }
    }

    /**
     * Time of the last update request. Because it is static, every instance shares it and
     * reopening the screen does not reset the throttle; it starts at 0, so the first click always
     * passes.
     */
    private static long time;

    /**
     * Sends at most one update check per 2000 ms: a click 1500 ms after the last request is
     * ignored, while one at 2500 ms goes through. The base URL is registered with
     * LocalApiConstants before the version request, and the result goes to CheckUpdate with
     * request code 10004, which onRequestPermissionsResult matches.
     */
    private void performGetVertion() {
        long curTime = System.currentTimeMillis();
        if (curTime - time > 2000) {
            LocalApiConstants.getInstance().setUrl(ApiConstants.getBaseUrl(), "oem4SSG_B");
            UpdateAppPresenter.getInstance().getAppVersion(ApiConstants.getBaseUrl(), Utils.getPackageVersionName(), "op").setOnAppVersionListener(content -> {
                AppLog.d("检查更新....");
                CheckUpdate.getInstance().checkVersion(this, content, 1, ApiConstants.isChina, 10004);
            });
            // The timestamp is taken when the request is issued, whatever its outcome.
            time = System.currentTimeMillis();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 10004:
                // The download starts only when more than one result came back and the first is
                // granted; otherwise a toast asks for the permission. Other request codes go to
                // the superclass.
                if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    CheckUpdate.getInstance().download();
                } else {
                    ToastUtils.showShort(R.string.permission_white_read);
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    public static void launch(Context context) {
        context.startActivity(new Intent(context, SettingActivity.class));
    }

    /**
     * No progress is shown while logout runs.
     */
    @Override
    public void loginOutStarted() {
    }

    @Override
    public void loginOutSuccess(Boolean loadInfos) {
        // On true the app-wide logout flag is set, MainActivity is set to reopen on position 0,
        // and the stored login type in the "Global" preferences is cleared before leaving. A false
        // result is handled as a failure.
        if (loadInfos) {
            AppContext.isLoginOut = true;
            MainActivity.currPosition = 0;
            SharedPreferences sp = AppContext.getInstance().getSharedPreferences("Global", MODE_PRIVATE);
            Utils.setLoginType(sp, "");
            loginOut();
        } else {
            loginOutFailed();
        }
    }

    @Override
    public void loginOutFailed() {
        ToastUtils.showShort(R.string.logout_failed);
    }

    /**
     * LoginActivity is started before the activity manager finishes the tracked activities and
     * this one, so the login screen is what remains; AuthManager clears its session in between.
     */
    private void loginOut() {
        startActivity(new Intent(this, LoginActivity.class));
        AuthManager.getInstance().logout();
        ActivityManager.getInstance().finishAllActivity();
        finish();
    }

    /**
     * Shared demo guard that returns true after showing the do-not-edit toast, so the caller only
     * has to return.
     */
    private boolean demoCheck() {
        if (Utils.isDemo()) {
            ToastUtils.showShort(R.string.do_not_edit);
            return true;
        }
        return false;
    }
}
