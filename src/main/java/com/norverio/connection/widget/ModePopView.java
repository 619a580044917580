/*
 * Builds three text rows in code; item binds each row to a Runnable that calls one method of the
 * current listener. The listener is read at tap time, so it can be set after construction. A tap
 * with no listener does nothing, and a tap never closes the pop-up by itself.
 */
package com.norverio.connection.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.norverio.connection.R;

/**
 * Drop-down with the export limitation modes: current mode, per-phase power, total power. A tap
 * goes to the PlantOperationClickListener, which closes the pop-up itself.
 */
public class ModePopView extends PopupWindow {

    public interface PlantOperationClickListener {
        void onCurrentMode();

        void ontPhasePower();

        void onTotalPower();
    }

    /**
     * Null until setPlantOperationClickListener is called, and checked on every tap.
     */
    private PlantOperationClickListener listener;

    public ModePopView(Context context) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.addView(item(context, R.string.local_current_mode, () -> {
            if (listener != null) {
                listener.onCurrentMode();
            }
        }));
        root.addView(item(context, R.string.local_phase_power, () -> {
            if (listener != null) {
                listener.ontPhasePower();
            }
        }));
        root.addView(item(context, R.string.local_total_power, () -> {
            if (listener != null) {
                listener.onTotalPower();
            }
        }));
        setContentView(root);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Being focusable and outside-touchable with a background lets a tap elsewhere close the
        // pop-up.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    /**
     * Each row gets 12 dp of padding above and below and twice that at the sides. At density 2
     * that is 24 px and 48 px.
     */
    private TextView item(Context context, int textRes, Runnable onClick) {
        TextView view = new TextView(context);
        view.setText(textRes);
        view.setTextColor(Color.parseColor("#333333"));
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
        view.setPadding(pad * 2, pad, pad * 2, pad);
        view.setOnClickListener(v -> onClick.run());
        return view;
    }

    public void setPlantOperationClickListener(PlantOperationClickListener listener) {
        this.listener = listener;
    }
}
