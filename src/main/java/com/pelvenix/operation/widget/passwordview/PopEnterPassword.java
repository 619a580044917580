package com.pelvenix.operation.widget.passwordview;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelvenix.operation.R;

/**
 * Asks for the six digit wallet password with its own number pad at the bottom of the screen.
 * The sixth digit hands the password to the OnPasswordPopListner; after a wrong password
 * setNotice(true, attemptsLeft) shows the warning and empties the boxes for another try.
 */
public class PopEnterPassword {

    /**
     * The window itself. The class wraps it instead of extending it, so that showAtLocation takes
     * only a View: PopupWindow's second overload (IBinder) makes calls with findViewById(...)
     * ambiguous.
     */
    private final PopupWindow popupWindow;

    public interface OnPasswordPopListner {
        void inputPasswordFinished(String password);
    }

    private static final int LENGTH = 6;

    private final Activity activity;
    private final TextView[] boxes = new TextView[LENGTH];
    private final TextView noticeView;
    private final StringBuilder password = new StringBuilder();
    private OnPasswordPopListner listener;

    public PopEnterPassword(Activity activity) {
        popupWindow = new PopupWindow(activity);
        this.activity = activity;
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        int padding = dp(16);

        LinearLayout titleRow = new LinearLayout(activity);
        titleRow.setOrientation(LinearLayout.HORIZONTAL);
        titleRow.setGravity(Gravity.CENTER_VERTICAL);
        TextView close = text("×", 22, 0xFF838383);
        close.setPadding(padding, dp(8), padding, dp(8));
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        titleRow.addView(close);
        TextView title = text(activity.getString(R.string.enter_pay_password), 17, 0xFF333333);
        titleRow.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        titleRow.addView(new View(activity), new LinearLayout.LayoutParams(dp(48), 1));
        root.addView(titleRow, matchWrap());

        LinearLayout boxRow = new LinearLayout(activity);
        boxRow.setOrientation(LinearLayout.HORIZONTAL);
        boxRow.setGravity(Gravity.CENTER);
        boxRow.setPadding(padding, padding, padding, dp(8));
        for (int i = 0; i < LENGTH; i++) {
            TextView box = text("", 20, 0xFF333333);
            GradientDrawable border = new GradientDrawable();
            border.setColor(Color.WHITE);
            border.setStroke(Math.max(1, dp(1)), 0xFFC8C8C8);
            box.setBackground(border);
            boxes[i] = box;
            boxRow.addView(box, new LinearLayout.LayoutParams(dp(40), dp(40)));
        }
        root.addView(boxRow, matchWrap());

        noticeView = text("", 13, 0xFFFD4A2E);
        noticeView.setVisibility(View.GONE);
        root.addView(noticeView, matchWrap());

        GridLayout pad = new GridLayout(activity);
        pad.setColumnCount(3);
        pad.setBackgroundColor(0xFFEFEFEF);
        String[] keys = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "⌫"};
        int keyWidth = activity.getResources().getDisplayMetrics().widthPixels / 3;
        for (final String key : keys) {
            TextView keyView = text(key, 22, 0xFF333333);
            keyView.setBackgroundColor(key.isEmpty() ? 0xFFEFEFEF : Color.WHITE);
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.width = keyWidth - 2;
            params.height = dp(52);
            params.setMargins(1, 1, 1, 1);
            keyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onKey(key);
                }
            });
            pad.addView(keyView, params);
        }
        LinearLayout.LayoutParams padParams = matchWrap();
        padParams.topMargin = padding;
        root.addView(pad, padParams);

        popupWindow.setContentView(root);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private TextView text(String value, int sp, int color) {
        TextView view = new TextView(activity);
        view.setText(value);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setTextColor(color);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    private LinearLayout.LayoutParams matchWrap() {
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private int dp(float value) {
        return (int) (value * activity.getResources().getDisplayMetrics().density + 0.5f);
    }

    private void onKey(String key) {
        if ("⌫".equals(key)) {
            if (password.length() > 0) {
                password.deleteCharAt(password.length() - 1);
            }
        } else if (!key.isEmpty() && password.length() < LENGTH) {
            password.append(key);
        } else if (!key.isEmpty()) {
            return;
        }
        showBoxes();
        if (password.length() == LENGTH && !"⌫".equals(key) && !key.isEmpty()) {
            if (listener != null) {
                listener.inputPasswordFinished(password.toString());
            }
        }
    }

    private void showBoxes() {
        for (int i = 0; i < LENGTH; i++) {
            boxes[i].setText(i < password.length() ? "●" : "");
        }
    }

    public void setPasswordPopListner(OnPasswordPopListner listener) {
        this.listener = listener;
    }

    /**
     * true shows "wrong password" with the attempts left and empties the boxes; false hides the
     * warning.
     */
    public void setNotice(boolean show, String attemptsLeft) {
        if (show) {
            noticeView.setText(activity.getString(R.string.pay_password_error,
                    attemptsLeft == null ? "" : attemptsLeft));
            noticeView.setVisibility(View.VISIBLE);
            password.setLength(0);
            showBoxes();
        } else {
            noticeView.setVisibility(View.GONE);
        }
    }

    /** Closes the pad. */
    public void dismissPopView() {
        if (isShowing()) {
            dismiss();
        }
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        popupWindow.showAtLocation(parent, gravity, x, y);
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    public void dismiss() {
        popupWindow.dismiss();
    }
}
