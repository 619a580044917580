/*
 * Edits alarm push settings: a master switch plus three level toggles (button1 urgent, button2
 * important, button3 ordinary), each held as "Y" or "". initViews asks AlarmPushSetPresenter for
 * the current settings, and getAlarmSettingSuccess seeds the switch, the button colours and the
 * four strings through setFirtData. Switch and button clicks update the booleans, the colours and
 * the strings through setAppPushGrade and make the save button usable. Save sends the four strings
 * to the presenter, and a successful result closes the screen.
 */
package com.pelvenix.operation.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvenix.operation.R;
import com.pelvenix.operation.api.response.GetAlarmSettingResponse;
import com.pelvenix.operation.base.BaseActivity;
import com.pelvenix.operation.helper.UIHelper;
import com.pelvenix.operation.ui.presenter.AlarmPushSetPresenter;
import com.pelvenix.operation.ui.view.IAlarmPushSetView;
import com.pelvenix.operation.widget.GoodAlertDialog;
import com.norverio.connection.widget.toast.ToastUtils;

public class AlarmPushActivity extends BaseActivity implements IAlarmPushSetView {
    @BindView(R.id.shoutdown_swich)
    Switch swich;

    @BindView(R.id.iv_action_1)
    ImageView ivAction1;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.ll_alarm_content)
    LinearLayout ll_alarm_content;

    @BindView(R.id.button1)
    Button button1;
    @BindView(R.id.button2)
    Button button2;
    @BindView(R.id.button3)
    Button button3;

    @BindView(R.id.bnt_save)
    Button bntSave;

    private GoodAlertDialog goodAlertDialog;
    private AlarmPushSetPresenter alarmPushSetPresenter;
    /**
     * Each level is "Y" when selected and "" when not; appIsOpen is "Y" while push is on and ""
     * when it is off or no level is selected.
     */
    private String appOrdinary = "", appImpoart = "", appUrgent = "", appIsOpen = "";
    /**
     * These booleans track whether button1 to button3 are green and must stay in step with
     * appUrgent, appImpoart and appOrdinary.
     */
    private boolean bnt1Color, bnt2Color, bnt3Color;

    private UIHelper uiHelper;

    @Override
    public int getLayoutId() {
        return R.layout.activity_alarm_push;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        tvTitle.setText(R.string.alarm_push);
        ivAction1.setImageResource(R.drawable.ic_back);

        uiHelper = UIHelper.attachToActivity(this);
        alarmPushSetPresenter = new AlarmPushSetPresenter(this);

        alarmPushSetPresenter.getAlarmSetting();
    }

    @Override
    public void setListeners() {
        // An OnClickListener runs only on user taps, after the switch has already toggled, so the
        // setChecked calls in setFirtData do not reach this code. Turning push off asks for
        // confirmation, while turning it on applies at once.
        swich.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (swich.isChecked() == false) {
                    showNoticeDialog();
                } else {
                    setSwichData();
                }
            }
        });
    }


    /**
     * The dialog object is reused, and builder() is called again each time before the buttons are
     * set.
     */
    private void showNoticeDialog() {
        if (goodAlertDialog == null) {
            goodAlertDialog = new GoodAlertDialog(AlarmPushActivity.this);
        }
        goodAlertDialog.builder().setMsg(R.string.alarm_push_open_or_off)
                .setAutoDissmiss(false)
                .setCancelable(false);
        goodAlertDialog.setPositiveButton(R.string.confirm, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goodAlertDialog.dismiss();
                bntSave.setVisibility(View.VISIBLE);
                setSwichData();
            }
        });
        // Cancel flips the switch back on, and setSwichData then keeps the level strings that were
        // never cleared. For example, if urgent was "Y" before the tap, it stays "Y" and appIsOpen
        // becomes "Y" again.
        goodAlertDialog.setNegativeButton(R.string.cancel, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goodAlertDialog.dismiss();
                swich.setChecked(!swich.isChecked());
                setSwichData();
            }
        });
        goodAlertDialog.show();
    }

    /**
     * Any switch change enables saving. Turning on keeps the current levels and marks push open;
     * turning off clears all four strings and greys all three buttons.
     */
    private void setSwichData() {
        boolean open = swich.isChecked();
        setBntEnable(true);
        if (open) {
            ll_alarm_content.setVisibility(View.VISIBLE);
            setAppPushGrade(appUrgent, appImpoart, appOrdinary, "Y");
        } else {
            ll_alarm_content.setVisibility(View.GONE);
            setAppPushGrade("", "", "", "");
            bnt1Color = false;
            bnt2Color = false;
            bnt3Color = false;
            setBnt1Color(false);
            setBnt2Color(false);
            setBnt3Color(false);
        }


    }

    @OnClick({R.id.iv_action_1, R.id.button1, R.id.button2, R.id.button3, R.id.bnt_save})
    public void onClick(View view) {
        int id = view.getId();
        // The outer checks pick save, then back; every other id is one of the three level buttons.
        if (id != R.id.bnt_save) {
            if (id != R.id.iv_action_1) {
                switch (id) {
                    case R.id.button1:
                        // Each tap flips the level. For example, if bnt1Color is false, the tap
                        // turns button1 green and sets appUrgent to "Y", keeps the other two
                        // levels, and forces appIsOpen to "Y".
                        bnt1Color = !bnt1Color;
                        setBnt1Color(bnt1Color);
                        setBntEnable(true);
                        if (bnt1Color) {
                            setAppPushGrade("Y", appImpoart, appOrdinary, "Y");
                        } else {
                            setAppPushGrade("", appImpoart, appOrdinary, "Y");
                        }
                        bntSave.setVisibility(View.VISIBLE);
                        break;
                    case R.id.button2:
                        bnt2Color = !bnt2Color;
                        setBnt2Color(bnt2Color);
                        setBntEnable(true);
                        if (bnt2Color) {
                            setAppPushGrade(appUrgent, "Y", appOrdinary, "Y");
                        } else {
                            setAppPushGrade(appUrgent, "", appOrdinary, "Y");
                        }

                        bntSave.setVisibility(View.VISIBLE);
                        break;
                    case R.id.button3:
                        bnt3Color = !bnt3Color;
                        setBnt3Color(bnt3Color);
                        setBntEnable(true);
                        if (bnt3Color) {
                            setAppPushGrade(appUrgent, appImpoart, "Y", "Y");
                        } else {
                            setAppPushGrade(appUrgent, appImpoart, "", "Y");
                        }

                        bntSave.setVisibility(View.VISIBLE);
                        break;
                }
            } else {
                finish();
            }
        } else {
            // With no level selected, saving sends appIsOpen as "". For example, a switch left on
            // with all buttons grey is saved as ("", "", "", ""), the same as push off.
            if (appUrgent.isEmpty() && appImpoart.isEmpty() && appOrdinary.isEmpty()) {
                appIsOpen = "";
            }
            // The presenter takes ordinary, important, urgent, open, which is the reverse of
            // setAppPushGrade's order for the three levels.
            alarmPushSetPresenter.alarmSetting(appOrdinary, appImpoart, appUrgent, appIsOpen);
        }
    }

    private void setBnt1Color(boolean isGreen) {
        if (isGreen) {
            setBntGreen(button1);
        } else {
            setBntGray(button1);
        }
    }

    private void setBnt2Color(boolean isGreen) {
        if (isGreen) {
            setBntGreen(button2);
        } else {
            setBntGray(button2);
        }
    }

    private void setBnt3Color(boolean isGreen) {
        if (isGreen) {
            setBntGreen(button3);
        } else {
            setBntGray(button3);
        }
    }

    /**
     * Parameter order is urgent, important, ordinary, open; callers pass the current fields for
     * any level they keep.
     */
    private void setAppPushGrade(String appUrgent, String appImpoart, String appOrdinary, String appIsOpen) {
        this.appUrgent = appUrgent;
        this.appImpoart = appImpoart;
        this.appOrdinary = appOrdinary;
        this.appIsOpen = appIsOpen;

    }

    /**
     * The disabled style replaces the drawable selector with a flat background colour, and the
     * enabled branch sets the selector back.
     */
    private void setBntEnable(boolean isEnable) {
        bntSave.setEnabled(isEnable);
        if (isEnable) {
            bntSave.setTextColor(getResources().getColor(R.color.white));
            bntSave.setBackground(getResources().getDrawable(R.drawable.bg_bnt_save_red_selector));
        } else {
            bntSave.setTextColor(getResources().getColor(R.color.color_text_gray));
            bntSave.setBackgroundColor(getResources().getColor(R.color.alertdialog_bg));
        }
    }


    private void setBntGray(Button button) {
        button.setBackgroundResource(R.drawable.shape_bg_bnt_gray);
        button.setTextColor(getResources().getColor(R.color.color_bnt_round_text));
    }

    private void setBntGreen(Button button) {
        button.setBackgroundResource(R.drawable.shape_bg_bnt_green);
        button.setTextColor(getResources().getColor(R.color.white));
    }

    @Override
    public void getAlarmSettingStarted() {
        uiHelper.showDarkProgress();
    }

    @Override
    public void getAlarmSettingFailed(String e) {
        // On a load failure only the progress indicator is hidden, and the layout defaults stay in
        // place.
        uiHelper.hideDarkProgress();

    }

    @Override
    public void getAlarmSettingSuccess(GetAlarmSettingResponse.BeanBean bean) {
        uiHelper.hideDarkProgress();
        // A null bean is handled the same way as a failed load.
        if (bean == null) {
            getAlarmSettingFailed("data error");
        } else {
            setFirtData(bean);
        }
    }

    private void setFirtData(GetAlarmSettingResponse.BeanBean bean) {
        // A null or empty appIsOpen means push is off; any other value turns the switch on.
        if (bean.getAppIsOpen() == null || bean.getAppIsOpen().isEmpty()) {
            swich.setChecked(false);
            setBntEnable(false);
            ll_alarm_content.setVisibility(View.GONE);
            bntSave.setVisibility(View.GONE);
            setAppPushGrade("", "", "", "");

            bnt1Color = false;
            bnt2Color = false;
            bnt3Color = false;
        } else {
            swich.setChecked(true);
            // Save is shown but left disabled, because only a later switch or button change calls
            // setBntEnable(true).
            setBntEnable(false);
            ll_alarm_content.setVisibility(View.VISIBLE);
            bntSave.setVisibility(View.VISIBLE);

            // 紧急
            if ("Y".equals(bean.getAppUrgent())) {
                bnt1Color = true;
                setBnt1Color(true);
                setAppPushGrade("Y", appImpoart, appOrdinary, "Y");
            } else {
                bnt1Color = false;
                setBnt1Color(false);
                setAppPushGrade("", appImpoart, appOrdinary, "Y");
            }
            // 重要
            if ("Y".equals(bean.getAppImpoart())) {
                bnt2Color = true;
                setBnt2Color(true);
                setAppPushGrade(appUrgent, "Y", appOrdinary, "Y");
            } else {
                bnt2Color = false;
                setBnt2Color(false);
                setAppPushGrade(appUrgent, "", appOrdinary, "Y");
            }
            // 一般
            if ("Y".equals(bean.getAppOrdinary())) {
                bnt3Color = true;
                setBnt3Color(true);
                setAppPushGrade(appUrgent, appImpoart, "Y", "Y");
            } else {
                bnt3Color = false;
                setBnt3Color(false);
                setAppPushGrade(appUrgent, appImpoart, "", "Y");
            }

        }

    }

    @Override
    public void alarmSettingStarted() {
        uiHelper.showDarkProgress();
    }

    @Override
    public void alarmSettingFailed() {
        uiHelper.hideDarkProgress();
        ToastUtils.showShort(R.string.alarm_set_failed);
    }

    @Override
    public void alarmSettingSuccess(Boolean success) {
        uiHelper.hideDarkProgress();
        // After a successful save, the save button is disabled and the screen closes; a false
        // result is handled the same way as a failure, with a toast.
        if (success) {
            ToastUtils.showShort(R.string.alarm_set_success);
            setBntEnable(false);
            finish();
        } else {
            alarmSettingFailed();
        }
    }
}
