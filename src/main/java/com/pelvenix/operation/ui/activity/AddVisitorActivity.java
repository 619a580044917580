/*
 * Adds a visitor to a plant passed in through the "plant" intent extra: the plant name is shown,
 * and the entered visitor name is checked and sent to AddVisitorPresenter together with the
 * plant's uid. The IAddVisitorView methods drive a dark progress overlay, show errors as toasts
 * and, on success, show a confirmation dialog and post this activity on EventBus.
 */
package com.pelvenix.operation.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvenix.operation.R;
import com.pelvenix.operation.base.BaseActivity;
import com.pelvenix.operation.helper.UIHelper;
import com.pelvenix.operation.model.Plant_java;
import com.pelvenix.operation.ui.presenter.AddVisitorPresenter;
import com.pelvenix.operation.ui.view.IAddVisitorView;
import com.pelvenix.operation.widget.BaseDialog;
import com.norverio.connection.widget.toast.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public class AddVisitorActivity extends BaseActivity implements IAddVisitorView {
    @BindView(R.id.tv_chose_plant)
    TextView tvChosePlant;
    @BindView(R.id.et_visitor_name)
    EditText etVisitorName;
    @BindView(R.id.btn_add)
    Button btnAdd;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.iv_list_action_1)
    ImageView ivListAction1;
    @BindView(R.id.tv_user_list_title)
    TextView tvUserListTitle;
    @BindView(R.id.layout_list_action_bar)
    RelativeLayout layoutListActionBar;

    /**
     * Null when the intent carries no "plant" extra; then the name label keeps its layout text and
     * adding does nothing.
     */
    private Plant_java plant;
    private UIHelper uiHelper;
    private AddVisitorPresenter addVisitorPresenter;
    private BaseDialog dialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_visitor;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // getSerializableExtra returns null for a missing key, and the cast needs the extra to be
        // a Plant_java.
        plant = (Plant_java) getIntent().getSerializableExtra("plant");
        if (plant != null){
            tvChosePlant.setText(plant.getPlantname());
        }

        uiHelper = new UIHelper(this);
        addVisitorPresenter = new AddVisitorPresenter(this);


    }

    @OnClick({R.id.iv_list_action_1, 2131298743, R.id.btn_cancel, R.id.btn_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_list_action_1:
                finish();
                break;
            case R.id.btn_cancel:
                finish();

                break;
            case R.id.btn_add:
                // The name is trimmed before both the emptiness check and the request, so a name
                // of only spaces is rejected and "  guest " is sent as "guest".
                if (TextUtils.isEmpty(etVisitorName.getText().toString().trim())) {
                    ToastUtils.showShort(R.string.add_visitor_username_isnull);
                } else if (plant != null) {
                    // Only made when the plant extra is present, since its uid is needed for the
                    // request.
                    addVisitorPresenter.addVisitor(plant.getPlantuid(), etVisitorName.getText().toString().trim());
                }
                break;
            default:
                break;
        }
    }

    private void showAddSuccessDialog() {
        // The dialog is stored in a field because its OK button listener reads it to dismiss
        // itself.
        dialog = new BaseDialog.Builder(this, R.layout.layout_add_visitor_dialog, true,
                new BaseDialog.Builder.OnShowDialogListener() {
                    @Override
                    public void onShowDialog(View view) {
                        view.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // OK closes the activity first and then dismisses the dialog
                                // attached to it.
                                AddVisitorActivity.this.finish();

                                dialog.dismiss();

                            }
                        });
                    }
                })
                .create();

        dialog.show();
    }

    @Override
    public void requestStart() {
        uiHelper.showDarkProgress();
    }

    @Override
    public void requestError(String msg) {
        // The error text is shown as given, and the progress overlay is hidden so the screen is
        // usable again.
        ToastUtils.showShort(msg);
        uiHelper.hideDarkProgress();
    }

    @Override
    public void requestFinish() {
        uiHelper.hideDarkProgress();
    }

    @Override
    public void addVisitorSuccess() {
        uiHelper.hideDarkProgress();
        showAddSuccessDialog();
        // Subscribers receive the activity instance itself as the event object.
        EventBus.getDefault().post(this);
    }
}
