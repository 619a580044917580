/*
 * Lets the user add a module to a plant by entering its serial number. The Plant_java comes from
 * the launching Intent, or from saved state after recreation, and every later step reads that one
 * field, so initViews must set it before the dialog or presenter run. A non-empty serial goes,
 * with the plant's uid, to AddModulePresenter, which gets this activity as its view. The start,
 * success and failure callbacks show or hide progress, and on success the user moves to
 * LoadMonitoringActivity for the same plant.
 */
package com.pelvenix.operation.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvenix.operation.R;
import com.pelvenix.operation.base.BaseActivity;
import com.pelvenix.operation.model.Plant_java;
import com.pelvenix.operation.ui.presenter.AddModulePresenter;
import com.pelvenix.operation.ui.view.IAddModuleView;
import com.pelvenix.operation.utils.ViewUtils;
import com.pelvenix.operation.widget.AddOrDeletModuleDialog;
import com.norverio.connection.widget.toast.ToastUtils;

public class LoadMonitoringGuideActivity extends BaseActivity implements IAddModuleView {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.bnt_save)
    Button bntSave;
    @BindView(R.id.iv_action_1)
    ImageView ivAction1;


    private AddModulePresenter addModulePresenter;
    private AddOrDeletModuleDialog addOrDeletModuleDialog;
    private Plant_java plant;

    /**
     * The same key is used for the Intent extra and for the saved Bundle, so both read paths in
     * initViews find the plant.
     */
    public static final String PLANT = "PLANT";


    /**
     * The plant travels as a Serializable extra and is read back with getSerializableExtra, so
     * Plant_java must be Serializable.
     */
    public static void launch(Activity context, Plant_java plant) {
        Intent intent = new Intent(context, LoadMonitoringGuideActivity.class);
        intent.putExtra(PLANT, plant);
        context.startActivity(intent);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_load_monitoring_guide;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // On a fresh start the plant comes from the Intent; after recreation it comes from the
        // Bundle written by onSaveInstanceState under the same key.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            plant = (Plant_java) intent.getSerializableExtra(PLANT);
        } else {
            plant = (Plant_java) savedInstanceState.getSerializable(PLANT);
        }
        // Without a plant, addModule would call getPlantuid on null, so the screen closes with an
        // error toast; the return skips the title and icon setup.
        if (plant == null) {
            ToastUtils.showShort(R.string.data_error);
            finish();
            return;
        }
        tvTitle.setText(R.string.add_module);
        ivAction1.setImageResource(R.drawable.ic_back);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(PLANT, plant);
    }

    /**
     * The save button only opens the serial-number dialog, and the back icon closes the screen
     * without adding anything.
     */
    @OnClick({R.id.bnt_save, R.id.iv_action_1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bnt_save:
                showAddModuleDialog();
                break;
            case R.id.iv_action_1:
                finish();
                break;
        }
    }


    public void showAddModuleDialog() {
        // A new dialog is built on each tap and kept in the field so the anonymous listeners below
        // can dismiss it.
        addOrDeletModuleDialog = new AddOrDeletModuleDialog(mContext).builder()
                .setTopImage(R.drawable.popup_add_module_top_bg)
                .setTitle(R.string.module_of_sn_code)
                .setAutoDissmiss(false)
                .showIvScan(true).setCanceledOnTouchOutside(false)
                .setOnGetContentTextListener(new AddOrDeletModuleDialog.OnGetContentTextListener() {
                    @Override
                    public void dataValue(String value) {
                        ViewUtils.hiddenKeyBoard(mContext);
                        // Empty input keeps the dialog open and shows a prompt; only a non-empty
                        // value dismisses it and starts the add.
                        if (TextUtils.isEmpty(value)) {
                            ToastUtils.showShort(R.string.please_input_module_sn);
                            return;
                        }
                        addOrDeletModuleDialog.dismiss();
                        addModule(value);
                    }
                }).setPositiveButton(R.string.confirm, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        ViewUtils.hiddenKeyBoard(mContext);

                    }
                }).setNegativeButton(R.string.cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ViewUtils.hiddenKeyBoard(mContext);
                        addOrDeletModuleDialog.dismiss();
                    }
                });
        addOrDeletModuleDialog.show();
    }


    /**
     * The presenter is created on the first add and reused for later attempts, for example a retry
     * after a failure.
     */
    public void addModule(String sn) {
        if (addModulePresenter == null) {
            addModulePresenter = new AddModulePresenter(this);
        }
        // This relies on plant having been set in initViews, which finishes the screen when it is
        // missing.
        addModulePresenter.addModule(plant.getPlantuid(), sn);
    }

    @Override
    public void addModuleStart() {
        showProgress();
    }

    @Override
    public void addModuleSuccess() {
        hideProgress();
        ToastUtils.showShort(R.string.success);
        // This opens the monitoring screen for the same plant and closes the guide, so going back
        // does not return here.
        LoadMonitoringActivity.launch(mContext, plant);
        finish();
    }

    @Override
    public void addModuleFailed(String errorMsg) {
        hideProgress();
        noticeError(errorMsg);
    }

    /**
     * A null or empty message falls back to the generic data_error text; for example, a failure
     * with "" shows data_error.
     */
    private void noticeError(String errorMsg) {
        if (errorMsg != null && !errorMsg.isEmpty()) {
            ToastUtils.showShort(errorMsg);

        } else {
            ToastUtils.showShort(R.string.data_error);
        }
    }

}
