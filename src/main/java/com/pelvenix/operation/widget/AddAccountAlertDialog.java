/*
 * Adds two rows to the body of AlertDialogBase: a name row with a label, the name and a green
 * mark, and a number row whose label starts as the ID number string until setCardName replaces it.
 * builder() calls onBuild, which creates the four views kept in the fields. Each setter calls
 * ensureBuilt() first, so the setters may come before or after builder(). Each setter returns this
 * for chaining.
 */
package com.pelvenix.operation.widget;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvenix.operation.R;

/**
 * Confirms an account to be added: the holder's name (with a "verified" mark unless turned off)
 * and the account or ID number, above the message and the buttons.
 */
public class AddAccountAlertDialog extends AlertDialogBase<AddAccountAlertDialog> {

    /**
     * These four stay null until onBuild runs, which is why every setter below calls ensureBuilt()
     * before touching them.
     */
    private TextView nameView;
    private TextView realNameView;
    private TextView cardNameView;
    private TextView cardNumView;

    public AddAccountAlertDialog(Context context) {
        super(context);
    }

    @Override
    protected AddAccountAlertDialog self() {
        return this;
    }

    @Override
    protected void onBuild(LinearLayout body) {
        LinearLayout nameRow = row(body);
        nameRow.addView(label(context.getString(R.string.account_holder)));
        nameView = value();
        // Width 0 with weight 1 makes the name take all the room left between the label and the
        // mark, so the mark stays at the right end and a long name wraps instead of pushing it
        // out.
        nameRow.addView(nameView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        realNameView = label(context.getString(R.string.real_name_verified));
        // The mark is built with label(), so it also gets the 8 dp right padding; only its colour
        // differs.
        realNameView.setTextColor(0xFF2DB36B);
        nameRow.addView(realNameView);

        LinearLayout cardRow = row(body);
        cardNameView = label(context.getString(R.string.id_number));
        cardRow.addView(cardNameView);
        cardNumView = value();
        cardRow.addView(cardNumView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
    }

    private LinearLayout row(LinearLayout body) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams params = matchWrap();
        // The 10 dp top margin separates each row from the one above it, and the first row from
        // the message.
        params.topMargin = dp(10);
        body.addView(row, params);
        return row;
    }

    private TextView label(String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        view.setTextColor(0xFF838383);
        // Right padding only, so the label keeps an 8 dp gap to whatever follows it in the row.
        view.setPadding(0, 0, dp(8), 0);
        return view;
    }

    private TextView value() {
        TextView view = new TextView(context);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        view.setTextColor(0xFF333333);
        return view;
    }

    public AddAccountAlertDialog setNameContent(String name) {
        ensureBuilt();
        nameView.setText(name);
        return this;
    }

    /** The label of the number row, e.g. "Registration number" or "Alipay". */
    public AddAccountAlertDialog setCardName(String cardName) {
        ensureBuilt();
        cardNameView.setText(cardName);
        return this;
    }

    public AddAccountAlertDialog setCardNum(String cardNum) {
        ensureBuilt();
        cardNumView.setText(cardNum);
        return this;
    }

    /** False hides the "verified" mark beside the name. */
    public AddAccountAlertDialog setRealNameShow(boolean show) {
        ensureBuilt();
        realNameView.setVisibility(show ? View.VISIBLE : View.GONE);
        return this;
    }
}
