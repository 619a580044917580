/*
 * Dialog that collects an inverter's serial number, power, alias and address, then hands control
 * back to the caller through two DialogInterface listeners. ButterKnife binds the views in
 * onCreate, so the getters, setters and reset that touch views only work after the dialog has been
 * created, normally by its first show. Tapping the address row starts GetGoogleMapLocationActivity
 * on the hosting Activity. The dialog only learns the chosen location when setAdress is called,
 * which also stores the coordinates returned by getLat and getLon.
 */
package com.pelvenix.operation.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvenix.operation.R;
import com.pelvenix.operation.ui.activity.GetGoogleMapLocationActivity;

//添加逆变器
public class AddInverterDialog extends Dialog {


    @BindView(R.id.img_close)
    ImageView imgClose;
    @BindView(R.id.et_sn)
    EditText etSn;
    /**
     * Coordinates start as empty strings and change only through setAdress; reset leaves them as
     * they are.
     */
    String lat = "";
    String lon = "";
    @BindView(R.id.iv_scan)
    ImageView ivScan;
    @BindView(R.id.dialog_add_inverter_tr_sn)
    TableRow dialogAddInverterTrSn;
    @BindView(R.id.et_power)
    EditText etPower;
    @BindView(R.id.dialog_add_inverter_tr_power)
    TableRow dialogAddInverterTrPower;
    @BindView(R.id.et_alias)
    EditText etAlias;

    @BindView(R.id.dialog_add_inverter_tr_alias)
    TableRow dialogAddInverterTrAlias;
    @BindView(R.id.tv_inverter_adress)
    TextView tvInverterAdress;
    @BindView(R.id.dialog_add_inverter_tr_address_map)
    TableRow dialogAddInverterTrAddressMap;
    @BindView(R.id.edit_inverter_adress_detail)
    EditText editInverterAdressDetail;
    @BindView(R.id.dialog_add_inverter_tr_address_room)
    TableRow dialogAddInverterTrAddressRoom;
    @BindView(R.id.add_inverter_tl_base)
    TableLayout addInverterTlBase;
    @BindView(R.id.btn_done)
    Button btnDone;
    @BindView(R.id.ll_dialog_group)
    LinearLayout llDialogGroup;
    private Context mContext;
    private DialogInterface.OnClickListener onScanButtonClickListener;
    private DialogInterface.OnClickListener onClickListener;
    /**
     * Starts as an empty array and is null only if a caller passes null to setDeviceSNArray.
     */
    private String[] deviceSNArray = new String[0];

    public AddInverterDialog(Context context) {
        // mContext must be an Activity, because a click on the address row casts it to one to
        // start an activity for a result.
        super(context, R.style.AppTheme_Dialog);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_add_inverter);
        // Binding must follow setContentView; until this line runs, every @BindView field is null.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_scan, R.id.img_close, R.id.tv_inverter_adress, R.id.btn_done})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_scan:
                if (onScanButtonClickListener != null) {
                    // Passes -1, the same value as DialogInterface.BUTTON_POSITIVE, so callers
                    // tell the scan and done actions apart by which listener fires, not by the
                    // which argument.
                    onScanButtonClickListener.onClick(this, -1);
                }
                break;
            case R.id.img_close:
                this.cancel();
                break;
            case R.id.tv_inverter_adress:
                //地址选择页面
                ((Activity) mContext).startActivityForResult(new Intent(mContext, GetGoogleMapLocationActivity.class), 3);
                break;
            case R.id.btn_done:
                if (onClickListener != null) {
                    onClickListener.onClick(this, DialogInterface.BUTTON_POSITIVE);
                }
                break;
        }
    }

    /**
     * 设置扫描按钮监听
     *
     * @param onScanButtonClickListener
     */
    public void setOnScanButtonClickListener(DialogInterface.OnClickListener onScanButtonClickListener) {
        this.onScanButtonClickListener = onScanButtonClickListener;
    }

    /**
     * 设置确认(checked)按钮监听
     *
     * @param onClickListener
     */
    public void setOnClickListener(DialogInterface.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * 恢复原始状态
     */
    public void reset() {
        // Clears the five text fields only; lat, lon and deviceSNArray keep their values.
        etSn.setText("");
        etPower.setText("");
        etAlias.setText("");
        tvInverterAdress.setText("");
        editInverterAdressDetail.setText("");
    }

    public void setAdress(String adress,String street,String lat,String lon){
        tvInverterAdress.setText(adress);
        editInverterAdressDetail.setText(street);
        this.lat =lat;
        this.lon =lon;
    }

    public void setSnText(String sn) {
        etSn.setText(sn);
        // Moves the cursor to the end of the new text; sn must not be null, because its length is
        // read.
        etSn.setSelection(sn.length());
    }

    public String getLat() {
        return lat;
    }

    public String getLon() {
        return lon;
    }

    public String getAdress() {
        // Returns whatever text the address view shows, which is empty after reset until setAdress
        // fills it.
        return tvInverterAdress.getText().toString();
    }

    public String getStreet() {
        return editInverterAdressDetail.getText().toString();
    }

    public String getSn() {
        return etSn.getText().toString();
    }

    public String getPower() {
        return etPower.getText().toString();
    }

    public String getAlias() {
        return etAlias.getText().toString();
    }

    public String[] getDeviceSNArray() {
        // Returns the stored array itself, so changes the caller makes to it are seen by this
        // dialog.
        return deviceSNArray;
    }

    public void setDeviceSNArray(String[] deviceSNArray) {
        this.deviceSNArray = deviceSNArray;
    }
}
