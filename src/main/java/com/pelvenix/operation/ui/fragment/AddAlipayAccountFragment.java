/*
 * Lets the user enter an Alipay account and bind it to the real name the server holds for them.
 * showData clears the form and asks BindAlipayPresenter for the real-name record, which fills the
 * read-only name field. The tips icon requests the same record but shows it masked in a dialog,
 * and the tipsClick flag tells the shared success callback which of the two to do. After the user
 * confirms, the presenter saves the name and account pair and reports through the saveAlipay
 * callbacks, which drive the host's progress overlay and result dialogs.
 */
package com.pelvenix.operation.ui.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvenix.operation.R;
import com.pelvenix.operation.api.response.GetPersonRealNameInfResponse;
import com.pelvenix.operation.base.BaseFragment;
import com.pelvenix.operation.ui.activity.AddAccountActivity;
import com.pelvenix.operation.ui.presenter.BindAlipayPresenter;
import com.pelvenix.operation.ui.view.BindAlipayView;
import com.pelvenix.operation.utils.Utils;
import com.pelvenix.operation.widget.AddAccountAlertDialog;
import com.pelvenix.operation.widget.GoodAlertDialog;
import com.norverio.connection.widget.toast.ToastUtils;

public class AddAlipayAccountFragment extends BaseFragment implements BindAlipayView {

    @BindView(R.id.tv_name)
    TextView tvName;

    @BindView(R.id.et_alipay_account)
    EditText etAlipayAccount;

    @BindView(R.id.tv_next_step)
    TextView tv_next_step;

    private BindAlipayPresenter bindAlipayPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_add_alipay_account;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Starts disabled and gray because the account field is empty when the view is built. The
        // text watcher below keeps the button and the field in step from then on.
        tv_next_step.setEnabled(false);
        tv_next_step.setBackgroundColor(getResources().getColor(R.color.color_text_gray));
    }

    @Override
    public void setListener() {
        etAlipayAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, including the clear done in showData, so resetting the
                // form disables the button again. Text made only of spaces still enables it, and
                // gotoNext rejects that case after trimming.
                if (TextUtils.isEmpty(s)) {
                    tv_next_step.setEnabled(false);
                    tv_next_step.setBackgroundColor(getResources().getColor(R.color.color_text_gray));
                } else {
                    tv_next_step.setEnabled(true);
                    tv_next_step.setBackground(getResources().getDrawable(R.drawable.bnt_bg_touch_red_selector));
                }
            }
        });
    }

    @OnClick({R.id.iv_tips, R.id.tv_next_step})
    public void onClick(View view) {
        switch (view.getId()) {
            // The flag is set before the request so that the success callback shows the masked
            // dialog instead of overwriting the name field. This branch relies on showData having
            // created bindAlipayPresenter, which is built nowhere else.
            case R.id.iv_tips:
                tipsClick = true;
                bindAlipayPresenter.getPersonRealNameInf();
                break;
            case R.id.tv_next_step:
                gotoNext();
                break;
        }
    }

    /**
     * Shared between onClick and getPersonRealNameInfSuccess, and reset only when a non-null
     * record arrives while it is set.
     */
    private boolean tipsClick = false;

    /**
     * The name and the ID card number pass through Utils.hideName and Utils.hideInfo before
     * display. The button only closes the dialog.
     */
    private void showRealNameTips(GetPersonRealNameInfResponse.DataBean dataBean) {
        new AddAccountAlertDialog(getActivity())
                .builder()
                .setTitle(R.string.account_name)
                .setNameContent(Utils.hideName(dataBean.getRealName()))
                .setCardNum(Utils.hideInfo(dataBean.getIdCard()))
                .setMsg(R.string.real_name_personnel_notice)
                .setPositiveButton(R.string.i_known, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                })
                .show();
    }

    /**
     * tvName is filled only by a successful real-name lookup. An empty name therefore means no
     * lookup has succeeded since the last showData, and the bind is refused before the account is
     * even checked.
     */
    private void gotoNext() {
        String name = tvName.getText().toString().trim();
        String alipayAccount = etAlipayAccount.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showShort(R.string.not_real_name);
            return;
        }
        if (TextUtils.isEmpty(alipayAccount)) {
            ToastUtils.showShort(R.string.please_input_account);
            return;
        }
        // Binding happens only on confirm. The listener captures the trimmed name and account
        // checked above, not whatever the fields hold when the button is pressed.
        new AddAccountAlertDialog(getActivity())
                .builder()
                .setTitle(R.string.confirm_add_account)
                .setCanceledOnTouchOutside(false)
                .setRealNameShow(false)
                .setNameContent(name)
                .setCardName(getString(R.string.alipay))
                .setCardNum(alipayAccount)
                .setPositiveButton(R.string.confirm, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        bindAlipayPresenter.saveAlipay(name, alipayAccount);
                    }
                })
                .setNegativeButton(R.string.cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                })
                .show();
    }

    /**
     * Called when the host shows this page. It resets both fields and creates the presenter on
     * first use, so it must run before either click handler reaches the presenter.
     */
    public void showData() {
        tvName.setText("");
        etAlipayAccount.setText("");
        if (bindAlipayPresenter == null) {
            bindAlipayPresenter = new BindAlipayPresenter(this);
        }
        bindAlipayPresenter.getPersonRealNameInf();

    }

    @Override
    public void getPersonRealNameInfStart() {
    }

    @Override
    public void getPersonRealNameInfFailed(String errMsg) {
        // A null or empty message falls back to a fixed string, so a failed lookup always shows a
        // toast.
        if (errMsg == null || TextUtils.isEmpty(errMsg)) {
            ToastUtils.showShort(R.string.check_real_name_failed);
        } else {
            ToastUtils.showShort(errMsg);
        }
    }

    @Override
    public void getPersonRealNameInfSuccess(GetPersonRealNameInfResponse.DataBean dataBean) {
        // A null record goes through the failure path with an empty message, which shows the fixed
        // fallback text.
        if (dataBean != null) {
            if (tipsClick) {
                tipsClick = false;
                showRealNameTips(dataBean);
            } else {
                tvName.setText(dataBean.getRealName());
            }
        } else {
            getPersonRealNameInfFailed("");
        }
    }

    @Override
    public void saveAlipayStart() {
        if (AddAccountActivity.uiHelper != null) {
            AddAccountActivity.uiHelper.showDarkProgress();
        }
    }

    @Override
    public void saveAlipayFail(String errMsg) {
        if (AddAccountActivity.uiHelper != null) {
            AddAccountActivity.uiHelper.hideDarkProgress();
        }
        // Without a server message, only a short toast appears. With one, the message is shown in
        // a dialog the user must acknowledge.
        if (errMsg == null || TextUtils.isEmpty(errMsg)) {
            ToastUtils.showShort(R.string.bind_account_failed);
        } else {
            new GoodAlertDialog(getActivity())
                    .builder()
                    .setTitle(R.string.failed)
                    .setMsg(errMsg)
                    .setPositiveButton(R.string.i_known, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                        }
                    })
                    .show();
        }
    }

    @Override
    public void saveAlipaySuccess() {
        if (AddAccountActivity.uiHelper != null) {
            AddAccountActivity.uiHelper.hideDarkProgress();
        }
        // Acknowledging the dialog switches the host back to page 0. The cast assumes this
        // fragment lives in an AddAccountActivity.
        new GoodAlertDialog(getActivity())
                .builder()
                .setTitle(R.string.success)
                .setMsg(R.string.save_account_success)
                .setPositiveButton(R.string.i_known, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ((AddAccountActivity) getActivity()).changePage(0);
                    }
                })
                .show();
    }

}
