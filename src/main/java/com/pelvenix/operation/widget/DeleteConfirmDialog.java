/*
 * Dialog subclass with three text fields, a done button, a cancel button and a scan icon, whose
 * views ButterKnife injects in onCreate. Dialog runs onCreate on the first show() or create(), so
 * getSn, getPower, getAlias, reset and setSnText need one of those first. Done and scan clicks go
 * to caller-supplied DialogInterface listeners without dismissing, while cancel dismisses
 * directly. Callers read entries through the getters and can fill the serial field with setSnText.
 */
package com.pelvenix.operation.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvenix.operation.R;

public class DeleteConfirmDialog extends Dialog {

    @BindView(R.id.et_sn)
    EditText etSn;
    @BindView(R.id.et_power)
    EditText etPower;
    @BindView(R.id.et_alias)
    EditText etAlias;

    private DialogInterface.OnClickListener onClickListener;

    private DialogInterface.OnClickListener onScanButtonClickListener;

    public DeleteConfirmDialog(Context context) {
        super(context, R.style.AppTheme_Dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_add_inverter);
        // Binding a Dialog searches its window's decor view, so setContentView must run first.
        ButterKnife.bind(this);
    }

    public void setOnClickListener(DialogInterface.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void setOnScanButtonClickListener(DialogInterface.OnClickListener onScanButtonClickListener) {
        this.onScanButtonClickListener = onScanButtonClickListener;
    }

    /**
     * Getters return the raw text without trimming.
     */
    public String getSn(){
        return etSn.getText().toString();
    }

    public String getPower(){
        return etPower.getText().toString();
    }

    public String getAlias(){
        return etAlias.getText().toString();
    }

    /**
     * Both listeners receive BUTTON_POSITIVE as the which argument, so one listener registered for
     * both cannot tell done from scan by that value. Done leaves the dialog open for the listener
     * to handle, and a null listener makes its view do nothing.
     */
    @OnClick({R.id.btn_done, R.id.btn_cancel, R.id.iv_scan})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_done:
                if (onClickListener !=null){
                    onClickListener.onClick(DeleteConfirmDialog.this, DialogInterface.BUTTON_POSITIVE);
                }
                break;
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.iv_scan:
                if (onScanButtonClickListener !=null) {
                    onScanButtonClickListener.onClick(DeleteConfirmDialog.this, DialogInterface.BUTTON_POSITIVE);
                }
                break;
        }
    }

    public void reset() {
        etSn.setText("");
        etPower.setText("");
        etAlias.setText("");
    }

    public void setSnText(String result) {
        etSn.setText(result);
    }
}
