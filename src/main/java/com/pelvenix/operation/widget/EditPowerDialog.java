/*
 * Builds the edit form in code: a title, labelled rows for serial number, rated power, alias,
 * address and street, and cancel/confirm buttons, all inside a ScrollView. The caller fills it
 * with setData, and optionally setStreet and setAdress, before showing it. The address row starts
 * the map activity from the hosting Activity, so the result arrives at that Activity, which has to
 * pass it back through setAdress. Confirm runs save, which checks the power, hands every field
 * plus the stored plant uid and coordinates to editPower, and dismisses.
 */
package com.pelvenix.operation.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.InputType;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.norverio.connection.widget.toast.ToastUtils;
import com.pelvenix.operation.R;
import com.pelvenix.operation.api.imp.DeviceInfoPresentImp;
import com.pelvenix.operation.api.response.GetInvInfoResponse;
import com.pelvenix.operation.manager.AuthManager;
import com.pelvenix.operation.ui.activity.GetGoogleMapLocationActivity;

/**
 * Edits an inverter of a plant: rated power, alias, map position and street. The address row
 * opens the map picker (request code 4, answered through setAdress); save sends the edit through
 * DeviceInfoPresentImp.editPower and closes the dialog.
 */
public class EditPowerDialog extends Dialog {

    /** The request code the plant detail screens route to the edit callback. */
    public static final int REQUEST_MAP_LOCATION = 4;

    /**
     * Kept so the map activity can be started, which works only when this context is an Activity.
     */
    private final Context mContext;
    private final ProgressBar progressBar;
    private final DeviceInfoPresentImp deviceInfoPresentImp;
    private final TextView tvSn;
    private final EditText etPower;
    private final EditText etAlias;
    private final TextView tvAddress;
    private final EditText etStreet;
    /**
     * Set by setData; save reads the serial number from it and dismisses without sending while it
     * is null.
     */
    private GetInvInfoResponse.InverterInfo inverterInfo;
    private String plantUid;
    /**
     * Empty until setAdress supplies coordinates, so an edit without a map pick sends empty
     * strings for both.
     */
    private String latitude = "";
    private String longitude = "";

    public EditPowerDialog(Context context, ProgressBar progressBar, DeviceInfoPresentImp deviceInfoPresentImp) {
        super(context);
        this.mContext = context;
        this.progressBar = progressBar;
        this.deviceInfoPresentImp = deviceInfoPresentImp;
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        int padding = dp(16);
        root.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(8));
        root.setBackground(background);

        TextView title = new TextView(context);
        title.setText(R.string.edit_inverter);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        title.setTextColor(Color.BLACK);
        title.setGravity(Gravity.CENTER);
        root.addView(title, matchWrap());

        tvSn = new TextView(context);
        addRow(root, R.string.inverter_sn, tvSn);
        etPower = new EditText(context);
        // Number input with the decimal flag allows values such as 5.5; save still parses the text
        // before sending it.
        etPower.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        etPower.setId(R.id.et_edit_power);
        addRow(root, R.string.rated_power, etPower);
        etAlias = new EditText(context);
        etAlias.setSingleLine(true);
        etAlias.setId(R.id.et_edit_alias);
        addRow(root, R.string.alias, etAlias);
        tvAddress = new TextView(context);
        tvAddress.setHint(R.string.pick_on_map);
        tvAddress.setTextColor(0xFF037BFF);
        tvAddress.setId(R.id.tv_edit_address);
        addRow(root, R.string.address, tvAddress);
        etStreet = new EditText(context);
        etStreet.setSingleLine(true);
        addRow(root, R.string.street, etStreet);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        Button cancel = new Button(context);
        cancel.setText(R.string.cancel);
        Button save = new Button(context);
        save.setText(R.string.confirm);
        save.setId(R.id.btn_edit_save);
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        buttons.addView(save, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        LinearLayout.LayoutParams buttonParams = matchWrap();
        buttonParams.topMargin = padding;
        root.addView(buttons, buttonParams);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        tvAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an Activity can start an activity for a result; with any other context the
                // tap does nothing.
                if (mContext instanceof Activity) {
                    ((Activity) mContext).startActivityForResult(
                            new Intent(mContext, GetGoogleMapLocationActivity.class), REQUEST_MAP_LOCATION);
                }
            }
        });

        // The form sits in a ScrollView so every row stays reachable when the screen is short or
        // the keyboard is up.
        ScrollView scrollView = new ScrollView(context);
        scrollView.addView(root);
        setContentView(scrollView);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /**
     * Adds a grey label above the given view. Plain TextViews (serial number and address) get
     * larger text and vertical padding, while EditTexts keep their own styling. EditText is itself
     * a TextView, hence the second instanceof check.
     */
    private void addRow(LinearLayout root, int label, View value) {
        TextView labelView = new TextView(getContext());
        labelView.setText(label);
        labelView.setTextColor(0xFF838383);
        labelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        LinearLayout.LayoutParams labelParams = matchWrap();
        labelParams.topMargin = dp(10);
        root.addView(labelView, labelParams);
        if (value instanceof TextView && !(value instanceof EditText)) {
            ((TextView) value).setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            value.setPadding(0, dp(6), 0, dp(6));
        }
        root.addView(value, matchWrap());
    }

    private LinearLayout.LayoutParams matchWrap() {
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Same half-up rounding as the other dialogs: at density 2.625, 16 dp gives 42 + 0.5, which
     * truncates to 42.
     */
    private int dp(float value) {
        return (int) (value * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Fills the fields from the inverter read from the server. */
    public void setData(GetInvInfoResponse.InverterInfo inverterInfo, String plantUid) {
        this.inverterInfo = inverterInfo;
        this.plantUid = plantUid;
        // Both fields are stored before the null check, so a null inverter replaces an earlier one
        // and makes save dismiss without sending.
        if (inverterInfo == null) {
            return;
        }
        tvSn.setText(inverterInfo.getSN());
        etPower.setText(inverterInfo.getPower());
        etAlias.setText(inverterInfo.getAliases());
    }

    public void setStreet(String street) {
        etStreet.setText(street);
    }

    /** The position picked on the map (or read from the server). */
    public void setAdress(String address, String street, String latitude, String longitude) {
        tvAddress.setText(address);
        // Null coordinates become empty strings, so editPower never receives null for them.
        this.latitude = latitude == null ? "" : latitude;
        this.longitude = longitude == null ? "" : longitude;
        // A street the user has already typed is kept; the picked street only fills an empty
        // field.
        if (TextUtils.isEmpty(etStreet.getText()) && !TextUtils.isEmpty(street)) {
            etStreet.setText(street);
        }
    }

    private void save() {
        String power = etPower.getText().toString().trim();
        // Empty, unparsable, zero and negative powers all show the same prompt and leave the
        // dialog open: "0" parses to 0.0 and is rejected, while "5.5" passes.
        if (TextUtils.isEmpty(power)) {
            ToastUtils.showShort(R.string.enter_rated_power);
            return;
        }
        try {
            if (Double.parseDouble(power) <= 0) {
                ToastUtils.showShort(R.string.enter_rated_power);
                return;
            }
        } catch (NumberFormatException e) {
            ToastUtils.showShort(R.string.enter_rated_power);
            return;
        }
        // Without a logged-in user or an inverter, the dialog closes without sending anything.
        if (AuthManager.getInstance().getUser() == null || inverterInfo == null) {
            dismiss();
            return;
        }
        // The user's uid is what goes to editPower as the pass key.
        String passKey = AuthManager.getInstance().getUser().getUserUid();
        deviceInfoPresentImp.editPower(passKey, plantUid, inverterInfo.getSN(), power,
                etAlias.getText().toString().trim(), latitude, longitude,
                tvAddress.getText().toString(), etStreet.getText().toString().trim());
        // The dialog closes as soon as the request is handed over; it does not wait for an answer.
        dismiss();
    }
}
