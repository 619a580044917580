/*
 * Splash screen that decides where the app starts. onCreate shows the version and initializes
 * global data. It then starts a 15-second timer that falls back to LoginActivity, and it picks a
 * path from the saved account type. With no saved type it goes to LoginActivity after 500 ms, and
 * with the normal type it logs in with the stored username and password. LoginPresenter reports
 * back through loginSuccess, which saves the type and opens MainActivity, or through loginFailed,
 * which opens LoginActivity. Any Exception thrown in onCreate also leads to LoginActivity.
 */
package com.pelvenix.operation.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvenix.operation.AppContext;
import com.pelvenix.operation.R;
import com.pelvenix.operation.manager.ActivityManager;
import com.pelvenix.operation.manager.GlobalDataManager;
import com.pelvenix.operation.sp.GlobalSharedPreference;
import com.pelvenix.operation.ui.presenter.LoginPresenter;
import com.pelvenix.operation.ui.view.ILoginView;
import com.norverio.connection.utils.AppLog;
import com.pelvenix.operation.utils.Utils;
import com.pelvenix.operation.utils.ViewUtils;

public class WelComeActivity extends AppCompatActivity implements ILoginView {
    @BindView(R.id.tv_app_version)
    TextView tv_app_version;

    SharedPreferences sharedPreferences;
    String loginType = "";

    String ACCOUNT_TYPE = "ACCOUNT_TYPE";
    private Handler handler = new Handler();

    private GlobalSharedPreference mGlobalSharedPreference;
    private LoginPresenter loginPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            // Set before super.onCreate runs.
            ActivityManager.getInstance().setAppState(2);

            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_wel_come);
            // Must follow setContentView, because binding looks up the views in the content that
            // was just set.
            ButterKnife.bind(this);

            tv_app_version.setText(String.format("V%s", Utils.getPackageVersionName()));

            GlobalDataManager.getInstance().init();

            // The system sets this flag when the launch brings an existing task to the front, and
            // finishing here returns the user to that task without repeating the start-up flow.
            if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
                finish();
                return;
            }

            getWindow().setBackgroundDrawableResource(R.drawable.bg_splash);

            ViewUtils.setTransparentStatusBar(this);

            mGlobalSharedPreference = new GlobalSharedPreference();

            loginPresenter = new LoginPresenter(this);

            sharedPreferences = AppContext.getInstance().getSharedPreferences("Global", MODE_PRIVATE);

            isLogined = sharedPreferences.getBoolean("isLogined", false);
            loginType = sharedPreferences.getString(ACCOUNT_TYPE, "");

            // The timer is posted before the branch below, so it also fires for saved types that
            // match neither case and for a login that never reports back.
            ThirdLoginField();

            if (TextUtils.isEmpty(loginType)) {
                startNormalLogin();
            } else {
                // Any other non-empty type starts no login, so only the 15-second timer moves on
                // from this screen.
                if (loginType.equals(LOGINBYNORMAL)) {
                    loginType = LOGINBYNORMAL;
                    //自动登录
                    loginPresenter.login(mGlobalSharedPreference.getUsername(),
                            mGlobalSharedPreference.getPassword());
                }
            }


        } catch (Exception e) {
            AppLog.e(e.toString());

            gotoLogin();
        }


    }

    private boolean isLogined;

    public static void launch(Context context) {
        Intent intent = new Intent(context, WelComeActivity.class);
        context.startActivity(intent);
    }

    /**
     * Compared with the saved ACCOUNT_TYPE value; field initializers run before onCreate, so its
     * later position in the class does not matter.
     */
    String LOGINBYNORMAL = "3";

    private void startNormalLogin() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                gotoLogin();
            }
        }, 500);
    }

    private void gotoLogin() {
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    /**
     * Removed in onDestroy, so it does not open LoginActivity after this activity is destroyed.
     */
    private Runnable loginOvertime = new Runnable() {
        @Override
        public void run() {//第三方自登录超过15秒跳转到手动登录
            gotoLogin();
        }
    };

    private void ThirdLoginField() {

        if (handler != null) {
            handler.postDelayed(loginOvertime, 15000);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (handler != null) {
            handler.removeCallbacks(loginOvertime);
        }
    }

    @Override
    public void loginStarted() {

    }

    @Override
    public void loginSuccess() {

        // Writes the type read in onCreate back to the "Global" preferences, so a successful
        // auto-login keeps the same type for the next launch.
        Utils.setLoginType(AppContext.getInstance().getSharedPreferences("Global", MODE_PRIVATE),loginType);

        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public void loginFailed(String msg) {
        gotoLogin();
    }
}
