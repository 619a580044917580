/*
 * Shows a help screen of three tip lines, each ending in a red-highlighted word: the first two end
 * in the turn-off text and the third in the turn-on text. BaseActivity.onCreate sets the layout
 * from getLayoutId, then calls initViews to find the views and build the highlighted text, then
 * setListeners to wire the back icon to finish.
 */
package com.norverio.connection.common.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.norverio.connection.R;
import com.norverio.connection.common.base.BaseActivity;

public class SlaveInverterTipsActivity extends BaseActivity {

    private TextView tv_title, tv_tips1, tv_tips2, tv_tips3;

    private ImageView iv_action_1;

    /**
     * Starts this screen from the given activity with no extras; nothing is read back when it
     * closes.
     */
    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, SlaveInverterTipsActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_slave_inverter_tips;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        tv_title = findViewById(R.id.tv_title);
        iv_action_1 = findViewById(R.id.iv_action_1);
        tv_tips1 = findViewById(R.id.tv_tips1);
        tv_tips2 = findViewById(R.id.tv_tips2);
        tv_tips3 = findViewById(R.id.tv_tips3);
        tv_title.setText(R.string.local_help);
        iv_action_1.setImageResource(R.drawable.ic_back);

        String localTips1 = getString(R.string.local_slave_inverter_tips1);
        String localTips2 = getString(R.string.local_slave_inverter_tips2);
        String localTips3 = getString(R.string.local_slave_inverter_tips3);

        String localTurnOn = getString(R.string.local_turn_on);
        String localTurnOff = getString(R.string.local_turn_off);

        setTextHighlight(tv_tips1, localTips1, localTurnOff);
        setTextHighlight(tv_tips2, localTips2, localTurnOff);
        setTextHighlight(tv_tips3, localTips3, localTurnOn);
    }

    // Shows text followed by highlight, with the highlight part in red
    private void setTextHighlight(TextView textView, String text, String highlight) {
        SpannableString spannableString = new SpannableString(text + highlight);
        // The span covers only the appended part: with a 20-character text and a 3-character
        // highlight it runs from index 20 to 23, and the exclusive flags keep text inserted at
        // either edge from turning red.
        spannableString.setSpan(new ForegroundColorSpan(Color.RED), text.length(), spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
    }

    @Override
    public void setListeners() {
        iv_action_1.setOnClickListener(v -> finish());
    }
}
