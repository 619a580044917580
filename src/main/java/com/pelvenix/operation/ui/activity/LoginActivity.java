/*
 * Runs the login screen. It restores remembered credentials, asks for fine-location permission so
 * the device position can be stored in AppContext, and hands username/password or demo login to
 * LoginPresenter, whose results come back through the ILoginView callbacks. On success it saves
 * the account, writes the login type into the "Global" preferences and replaces itself with
 * MainActivity. A drop-down PopupWindow built from the JSON account list in GlobalSharedPreference
 * lets the user pick, delete or clear saved accounts, and each change writes the list back. Other
 * controls flip the static region flag, toggle password visibility, open the SMS or recovery
 * screens, and guard local connection behind a password dialog.
 */
package com.pelvenix.operation.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvenix.operation.AppContext;
import com.pelvenix.operation.R;
import com.pelvenix.operation.api.JsonHttpClient;
import com.pelvenix.operation.base.ApiConstants;
import com.pelvenix.operation.base.BaseActivity;
import com.pelvenix.operation.helper.OnItemClickedListener;
import com.pelvenix.operation.manager.ActivityManager;
import com.pelvenix.operation.model.LoginAccount;
import com.pelvenix.operation.sp.GlobalSharedPreference;
import com.pelvenix.operation.ui.presenter.LoginPresenter;
import com.pelvenix.operation.ui.view.IImageUrlsView;
import com.pelvenix.operation.ui.view.ILoginView;
import com.norverio.connection.utils.AppLog;
import com.pelvenix.operation.utils.Utils;
import com.pelvenix.operation.utils.ViewUtils;
import com.pelvenix.operation.utils.map.GoogleLocationTask;
import com.pelvenix.operation.widget.DarkProgressDialog;
import com.pelvenix.operation.widget.InputEditDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norverio.connection.net.activity.ConnectTypeActivity;
import com.norverio.connection.widget.toast.ToastUtils;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LoginActivity extends BaseActivity implements ILoginView, IImageUrlsView {
    @BindView(R.id.et_username)
    EditText etUsername;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.tv_register_station)
    TextView btnRegisterStation;
    @BindView(R.id.tv_stations)
    TextView btnStations;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.iv_accounts)
    ImageView iv_accounts;
    @BindView(R.id.iv_pass)
    ImageView iv_pass;
    @BindView(R.id.iv_node_select)
    ImageView ivNodeSelect;
    @BindView(R.id.btn_local_connect)
    Button btnLocalConnect;
    @BindView(R.id.tv_authorization)
    TextView tvAuthorizaion;
    @BindView(R.id.tv_forget_password)
    TextView tv_forget_password;
    @BindView(R.id.tv_sms)
    TextView tv_sms;
    /**
     * Rebuilt on every showPopWindow call; the click handlers check it for null and isShowing
     * before dismissing, so they work whether or not a window exists yet.
     */
    private PopupWindow selectPopupWindow;

    private GlobalSharedPreference mGlobalSharedPreference;
    private LoginPresenter loginPresenter;
    private DarkProgressDialog darkProgressDialog;
    /**
     * Time of the last back press that showed the exit toast; exit() measures the next press
     * against it.
     */
    private long mExitTime;
    /**
     * Written into loginType for a username/password login, while demo login writes an empty
     * string instead.
     */
    String LOGINBYNORMAL = "3";
    String userUid;
    /**
     * Set in onClick just before a login request and read in loginSuccess, so the stored type
     * always matches the button that started the login that succeeded.
     */
    String loginType = "";

    public static void launch(Context context) {
        Intent i = new Intent(context, LoginActivity.class);
        context.startActivity(i);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loginPresenter = new LoginPresenter(this);
        ViewUtils.setTransparentStatusBar(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_new;
    }

    @Override
    public void setListeners() {
        super.setListeners();
        // Enter or D-pad centre in the username field moves focus to the password field with the
        // cursor at its end. Returning true consumes the key, while key-up events and other keys
        // return false and keep their default handling.
        etUsername.setOnKeyListener((view, i, keyEvent) -> {
            if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                if (i == KeyEvent.KEYCODE_DPAD_CENTER || i == KeyEvent.KEYCODE_ENTER) {
                    etPassword.requestFocus();
                    etPassword.performClick();
                    etPassword.setSelection(etPassword.getText().length());
                    return true;
                }
            }
            return false;
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Checking the repeat count makes a held back key count as one press, so holding it cannot
        // trigger the second, exiting branch by itself.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            exit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void exit() {
        // Two-press exit. A press more than 2000 ms after the last stamp shows a toast and
        // restamps. A press within 2000 ms finishes every activity through ActivityManager and
        // ends the process. Example: presses at 0 ms and 1500 ms exit, while presses at 0 ms and
        // 2500 ms only show the toast again and restart the window.
        if ((System.currentTimeMillis() - mExitTime) > 2000) {
            ToastUtils.showShort(R.string.exit_app);
            mExitTime = System.currentTimeMillis();
        } else {
            ActivityManager.getInstance().finishAllActivity();
            System.exit(0);
        }
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        try {
            darkProgressDialog = new DarkProgressDialog(this);
            mGlobalSharedPreference = new GlobalSharedPreference();
            // The remembered fields are filled before the username TextWatcher is added below, so
            // restoring the username does not clear the restored password.
            if (mGlobalSharedPreference.isRememberPwd()) {
                etUsername.setText(mGlobalSharedPreference.getUsername());
                etPassword.setText(mGlobalSharedPreference.getPassword());
                etUsername.setSelection(etUsername.length());
            }
            // The flag is set to true on every start, so the next launch restores whatever
            // username and password the preference then holds.
            mGlobalSharedPreference.setRememberPwd(true);

            GlobalSharedPreference mGlobalSharedPreference = new GlobalSharedPreference();
            // With no stored account JSON the drop-down icon is removed, and showPopWindow is
            // reachable only through that icon.
            if (TextUtils.isEmpty(mGlobalSharedPreference.getAccounts())) {
                iv_accounts.setVisibility(View.GONE);
            }
            getLocationPermission();
            // Any change to the username clears the password, so a typed or picked username is
            // never left paired with another account's password.
            etUsername.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    etPassword.setText("");
                }
            });
            // cleanService runs in both branches, so only the region icon depends on the flag.
            if (ApiConstants.isChina) {
                JsonHttpClient.getInstence().cleanService();
                ivNodeSelect.setImageResource(R.drawable.china);
            } else {
                JsonHttpClient.getInstence().cleanService();
                ivNodeSelect.setImageResource(R.drawable.abroad);
            }
            Date date = new Date();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
            String s = sdf.format(date);
            String copyRight = "©" + s + " BrightCell® Home Battery";
            tvAuthorizaion.setText(copyRight);
        } catch (Exception e) {
            AppLog.e(e.toString());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set on every resume, including returns from screens launched from here such as password
        // recovery.
        AppContext.isLoginOut = true;
    }

    /**
     * On API 23 and later, a missing permission triggers a request and returns, and the location
     * is then read in onRequestPermissionsResult. On older versions permissions are granted at
     * install, so the location is read at once.
     */
    private void getLocationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int hasWriteContactsPermission = mContext.checkSelfPermission(android.Manifest.permission.ACCESS_FINE_LOCATION);
            Log.d("", "==>>hasWriteContactsPermission:" + hasWriteContactsPermission);
            if (hasWriteContactsPermission != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_CODE_ASK_PERMISSIONS);
                return;
            }
        }
        getLocationWithSystemApi(true);
    }

    private void getLocationWithSystemApi(boolean isGooglePlayServices) {
        try {
            Location location = GoogleLocationTask.getLocationWithSystemApi(this);
            // A zero latitude or longitude is treated like no fix, which leaves the AppContext
            // coordinates at their previous values. Exceptions are printed and ignored.
            if (location == null || location.getLatitude() == 0 || location.getLongitude() == 0) {
                return;
            }
            double latitude = location.getLatitude();
            double longitude = location.getLongitude();
            AppContext.currLatitude = latitude;
            AppContext.currLongitude = longitude;
            AppLog.d("==>>location:" + location);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 123 comes from getLocationPermission. An empty grantResults array, as on a
        // cancelled request, takes the denial branch and shows a toast.
        switch (requestCode) {
            case REQUEST_CODE_ASK_PERMISSIONS:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    getLocationWithSystemApi(true);
                } else {
                    ToastUtils.showShort(R.string.map_permission);
                }
                // This return skips the super call at the end of the method, which the 10004 case
                // and unknown codes still reach.
                return;
            case 10004:
                // Shows the toast unless there are more than one results and the first is granted.
                if (!(grantResults.length > 1) || !(grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    ToastUtils.showShort(R.string.permission_white_read);
                }
                break;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void loginStarted() {
        // The null and isShowing checks keep repeated start callbacks from showing the dialog
        // twice.
        if (darkProgressDialog != null) {
            if (!darkProgressDialog.isShowing()) {
                darkProgressDialog.show();
            }
        }
    }

    @Override
    public void loginSuccess() {
        // The fields are read when login succeeds, and the account is saved only if both are
        // non-empty, which a demo login started with empty fields does not meet.
        String account = etUsername.getText().toString();
        String password = etPassword.getText().toString();
        if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(password)) {
            if (loginPresenter != null) {
                loginPresenter.saveAccount(account, password);
            }
        }
        darkProgressDialog.dismiss();
        ToastUtils.showShort(R.string.login_toast_login_success);
        // Stores "3" for a username/password login and an empty string for a demo login, as set in
        // onClick.
        SharedPreferences sharedPreferences = AppContext.getInstance().getSharedPreferences("Global", Context.MODE_PRIVATE);
        Utils.setLoginType(sharedPreferences, loginType);

        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        // Finishing removes the login screen, so back from MainActivity does not return here.
        finish();
    }

    @Override
    public void loginFailed(String loginResultError) {
        // Only the progress dialog is closed here, and the error text is not used.
        darkProgressDialog.dismiss();
    }

    /**
     * The remaining ILoginView callbacks are implemented as no-ops on this screen.
     */
    @Override
    public void bindingDeviceToken(String result) {

    }

    @Override
    public void bindingDeviceTokenField(Throwable e) {

    }

    @Override
    public void getNotReadAlarm(String result) {

    }

    @Override
    public void getNotReadAlarmField(Throwable e) {

    }

    @Override
    public void getNotReadNoticeCountStart() {

    }

    @Override
    public void getNotReadNoticeCountSuccess(Boolean result) {

    }

    @Override
    public void getNotReadNoticeCountField(Throwable e) {

    }

    @OnClick({R.id.btn_login, R.id.iv_accounts, R.id.tv_stations, R.id.tv_forget_password,
            R.id.tv_sms, R.id.tv_register_station, R.id.iv_pass, R.id.iv_node_select, R.id.btn_local_connect})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                String username = etUsername.getText().toString();
                String password = etPassword.getText().toString();
                // The username is checked first, so when both fields are empty only the username
                // prompt appears.
                if (TextUtils.isEmpty(username)) {
                    ToastUtils.showShort(R.string.register_message_enter_username);
                } else if (TextUtils.isEmpty(password)) {
                    ToastUtils.showShort(R.string.register_message_enter_login_password);
                } else {
                    loginType = LOGINBYNORMAL;
                    // The account is saved before the request is sent, so it is added to the
                    // stored list even if login then fails. loginSuccess saves it again.
                    loginPresenter.saveAccount(username, password);
                    loginPresenter.login(username, password);
                }
                break;
            case R.id.tv_stations:
                // Demo login needs no credentials and clears loginType, so success stores an empty
                // type.
                loginType = "";
                loginPresenter.loginByDemo();
                break;
            case R.id.tv_sms:
                Intent intentSMSLogin = new Intent(this, SMSLoginActivity.class);
                startActivity(intentSMSLogin);
                // The SMS screen replaces this one, while the recovery screen below is stacked on
                // top of it.
                finish();
                break;
            case R.id.tv_forget_password:
                Intent intent = new Intent(this, RetrievePasswordActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_accounts:
                // The icon acts as a toggle: a showing popup is dismissed, otherwise a new one is
                // built from the stored accounts.
                if (selectPopupWindow != null && selectPopupWindow.isShowing()) {
                    selectPopupWindow.dismiss();
                    iv_accounts.setImageResource(R.drawable.login_dropdown);
                } else {
                    iv_accounts.setImageResource(R.drawable.login_dropdown);
                    showPopWindow();
                }
                break;
            case R.id.iv_pass:
                // The hidden state uses PASSWORD plus CLASS_TEXT, which never equals the bare
                // VISIBLE_PASSWORD constant, so the comparison tells the two states apart. The
                // cursor is moved back to the end after each switch.
                if (etPassword.getInputType() != InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
                    iv_pass.setImageResource(R.drawable.see);
                    etPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    etPassword.setSelection(etPassword.getText().length());
                } else {
                    iv_pass.setImageResource(R.drawable.nosee);
                    etPassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD + InputType.TYPE_CLASS_TEXT);
                    etPassword.setSelection(etPassword.getText().length());
                }
                break;
            case R.id.iv_node_select:
                // Flips the static region flag shared across the app. SMS login is shown only when
                // the flag is true.
                if (ApiConstants.isChina) {
                    ApiConstants.isChina = false;
                    JsonHttpClient.getInstence().cleanService();
                    ivNodeSelect.setImageResource(R.drawable.abroad);
                    tv_sms.setVisibility(View.GONE);
                } else {
                    ApiConstants.isChina = true;
                    JsonHttpClient.getInstence().cleanService();
                    ivNodeSelect.setImageResource(R.drawable.china);
                    tv_sms.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.btn_local_connect:
                showPasswordDialog();
                break;
            case R.id.tv_register_station:
                ToastUtils.showShort(R.string.please_register_at_the_web);
                break;
            default:
                break;
        }
    }

    /**
     * Keeps its own copy of the list, replaced by setData. The positions it reports through its
     * listeners index into showPopWindow's list, and they stay aligned because setData is called
     * with that list after every change.
     */
    class AccountAdapter extends BaseAdapter {
        private List<LoginAccount> loginAccounts = new ArrayList<>();
        private OnItemClickedListener onAccountSelectedListener;
        private OnItemClickedListener onAccountDeletedListener;

        public AccountAdapter(List<LoginAccount> loginAccounts) {
            this.loginAccounts.clear();
            this.loginAccounts.addAll(loginAccounts);
        }

        public void setData(List<LoginAccount> loginAccounts) {
            this.loginAccounts.clear();
            this.loginAccounts.addAll(loginAccounts);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return loginAccounts.size();
        }

        @Override
        public Object getItem(int i) {
            return loginAccounts.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        public void setOnAccountSelectedListener(OnItemClickedListener onAccountSelectedListener) {
            this.onAccountSelectedListener = onAccountSelectedListener;
        }

        public void setOnAccountDeletedListener(OnItemClickedListener onAccountDeletedListener) {
            this.onAccountDeletedListener = onAccountDeletedListener;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            // A fresh row is inflated when there is no recycled view or the recycled view has no
            // tag.
            if (view == null || view.getTag() == null) {
                view = LayoutInflater.from(LoginActivity.this).inflate(R.layout.view_pop_list_item, viewGroup, false);
            }
            TextView textView = (TextView) ViewUtils.get(view, R.id.tv_account);
            ImageView imageView = (ImageView) ViewUtils.get(view, R.id.iv_del);
            textView.setText(loginAccounts.get(i).getAccount());
            // Both listeners are attached again on each bind with the current position, so they
            // must be set before the list is first drawn, as showPopWindow does.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onAccountDeletedListener.onClicked(i);
                }
            });
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onAccountSelectedListener.onClicked(i);
                }
            });
            return view;
        }
    }

    /**
     * Rebuilds the popup from the stored JSON on every call, so it always reflects the latest
     * saved list.
     */
    private void showPopWindow() {
        GlobalSharedPreference mGlobalSharedPreference = new GlobalSharedPreference();
        String accounts = mGlobalSharedPreference.getAccounts();
        // A TypeToken keeps the generic element type, so Gson builds LoginAccount objects and not
        // raw maps.
        Type type = new TypeToken<ArrayList<LoginAccount>>() {
        }.getType();
        List<LoginAccount> loginAccounts = new Gson().fromJson(accounts, type);

        View viewList = getLayoutInflater().inflate(R.layout.view_pop_list, null);
        ListView list = viewList.findViewById(R.id.list);

        final AccountAdapter optionsAdapter = new AccountAdapter(loginAccounts);
        list.setAdapter(optionsAdapter);

        // A "clear all" footer is added only when at least one account is stored.
        if (loginAccounts.size() > 0) {
            View footerView = LayoutInflater.from(this).inflate(R.layout.item_view_clear_all, null);
            list.addFooterView(footerView);
            footerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    etUsername.setText("");
                    etPassword.setText("");
                    loginAccounts.clear();
                    optionsAdapter.setData(loginAccounts);
                    // This mGlobalSharedPreference is the local created at the top of this method.
                    // The LoginActivity.this calls below target the field.
                    mGlobalSharedPreference.setAccounts(new Gson().toJson(loginAccounts));
                    if (loginAccounts.isEmpty()) {
                        iv_accounts.setVisibility(View.INVISIBLE);
                    }
                    // Clearing all also erases the remembered username and password that initViews
                    // would restore.
                    LoginActivity.this.mGlobalSharedPreference.setUsername("");
                    LoginActivity.this.mGlobalSharedPreference.setPassword("");
                    if (selectPopupWindow != null && selectPopupWindow.isShowing())
                        selectPopupWindow.dismiss();
                }
            });
        }
        optionsAdapter.setOnAccountDeletedListener(new OnItemClickedListener() {
            @Override
            public void onClicked(int i) {
                ToastUtils.showShort(R.string.account_deleted);
                // If the deleted account is the one shown in the username field, both fields are
                // cleared.
                if (loginAccounts.get(i).getAccount().equals(etUsername.getText().toString().trim())) {
                    etUsername.setText("");
                    etPassword.setText("");
                }
                // Removing by index shifts later entries down, and setData redraws the rows so
                // their positions match the shrunken list.
                loginAccounts.remove(i);
                optionsAdapter.setData(loginAccounts);
                mGlobalSharedPreference.setAccounts(new Gson().toJson(loginAccounts));
                if (loginAccounts.isEmpty()) {
                    iv_accounts.setVisibility(View.INVISIBLE);
                }
                // The remembered credentials become the first remaining account. Example: deleting
                // index 0 from [a, b, c] leaves [b, c] and remembers b. An empty list clears them.
                if (loginAccounts != null && loginAccounts.size() > 0) {
                    LoginActivity.this.mGlobalSharedPreference.setUsername(loginAccounts.get(0).getAccount());
                    LoginActivity.this.mGlobalSharedPreference.setPassword(loginAccounts.get(0).getPassword());
                } else {
                    LoginActivity.this.mGlobalSharedPreference.setUsername("");
                    LoginActivity.this.mGlobalSharedPreference.setPassword("");
                }
            }
        });
        optionsAdapter.setOnAccountSelectedListener(new OnItemClickedListener() {
            @Override
            public void onClicked(int i) {
                // Setting the username fires the watcher that clears the password, so the password
                // is set after it.
                etUsername.setText(loginAccounts.get(i).getAccount());
                etPassword.setText(loginAccounts.get(i).getPassword());
                etUsername.setSelection(etUsername.length());
                if (selectPopupWindow != null && selectPopupWindow.isShowing())
                    selectPopupWindow.dismiss();
            }
        });

        // The window is as wide as the screen minus 84 dp and is focusable. The empty
        // BitmapDrawable background lets outside touches dismiss it.
        selectPopupWindow = new PopupWindow(viewList, ViewUtils.getDeviceScreenWidth() - ViewUtils.getPxFromDp(84), WindowManager.LayoutParams.WRAP_CONTENT, true);
        selectPopupWindow.setOutsideTouchable(true);
        selectPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Restores the icon however the window is dismissed: outside touch, selection, clear-all
        // or icon toggle.
        selectPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                iv_accounts.setImageResource(R.drawable.login_dropdown);
            }
        });
        // Anchored under the username field, shifted 3 dp left and 4 dp up.
        selectPopupWindow.showAsDropDown(etUsername, ViewUtils.getPxFromDp(-3), -ViewUtils.getPxFromDp(4));
    }

    /**
     * Only the start of the IImageUrlsView flow is handled here, and it is just logged.
     */
    @Override
    public void getUrlsListStart() {
        Log.d("", "==>>Login getUrlsListStart");
    }

    /**
     * The dialog object is created once and reused, and builder() is called on every showing.
     */
    private void showPasswordDialog() {
        if (inputEditDialog == null) {
            inputEditDialog = new InputEditDialog(this);
        }
        inputEditDialog.builder().setTitle(R.string.register_message_enter_password)
                .setEdit(true).setHint(getString(R.string.register_message_enter_password))
                .setCanceledOnTouchOutside(false)
                .setPositiveButton(R.string.confirm, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String editMsg = inputEditDialog.getEditMsg();
                        // The entered text is compared with two fixed values, the first ignoring
                        // case. They open ConnectTypeActivity with mode 2 or 3, and anything else
                        // shows an error toast.
                        if (editMsg.equalsIgnoreCase("ADMIN_PASSWORD_PLACEHOLDER")) {
                            ConnectTypeActivity.launch(LoginActivity.this, 2);
                        } else if (editMsg.equals("123456")) {
                            ConnectTypeActivity.launch(LoginActivity.this, 3);
                        } else {
                            ToastUtils.showShort(R.string.password_error);
                        }
                    }
                }).setNegativeButton(R.string.cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        }).show();
    }

    @Override
    public void onDestroy() {
        // The progress dialog is dismissed before the activity is destroyed so it does not outlive
        // its window.
        if (darkProgressDialog != null) {
            darkProgressDialog.dismiss();
        }
        super.onDestroy();
    }

    private InputEditDialog inputEditDialog;
    /**
     * Request code sent by getLocationPermission and matched in onRequestPermissionsResult.
     */
    private final int REQUEST_CODE_ASK_PERMISSIONS = 123;
}
