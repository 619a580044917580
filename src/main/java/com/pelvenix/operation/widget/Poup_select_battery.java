/*
 * Shows a full-screen popup offering two battery options and reports the choice as a boolean
 * through a CustomCallBack. The constructor inflates the layout, finds the two option rows and two
 * labels, and hooks the rows to onClick. It also sets up the window as focusable,
 * outside-touchable and dimmed. Callers set the callback with setCustomCallBack and may fill the
 * labels with setDataList before showing it. Picking a row calls back with true for the lithium
 * row or false for the lead-acid row, then dismisses.
 */
package com.pelvenix.operation.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelvenix.operation.R;
import com.norverio.connection.common.listener.CustomCallBack;

public class Poup_select_battery extends PopupWindow implements View.OnClickListener {

    private View view;
    Activity activity;
    RelativeLayout layout_lithium_battery;
    RelativeLayout layout_lead_acid;

    CustomCallBack customCallBack;

    public void setCustomCallBack(CustomCallBack customCallBack) {
        this.customCallBack = customCallBack;
    }
    private TextView textView4;
    private TextView textView5;
    public Poup_select_battery(Activity context) {
        super(context);
        this.activity = context;
        ButterKnife.bind(context);
        //设置view
        view = LayoutInflater.from(context).inflate(R.layout.view_pop_select_battery, null);
        layout_lithium_battery  = view.findViewById(R.id.layout_lithium_battery);
        layout_lead_acid  = view.findViewById(R.id.layout_lead_acid);
        textView4  = view.findViewById(R.id.textView4);
        textView5  = view.findViewById(R.id.textView5);
        setListener();
        setContentView(view);
        //设置宽度
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置高度
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置点击弹窗外可消失
        setFocusable(true);
        setOutsideTouchable(true);
        //设置弹窗动画
        setAnimationStyle(R.style.take_photo_anim);

        // Alpha 0xb0 over black dims whatever lies behind the full-screen window while keeping it
        // faintly visible.
        setBackgroundDrawable(new ColorDrawable(0xb0000000));

        // Because the popup fills the screen, taps outside the panel land on the root view. An
        // ACTION_UP whose y lies above the top of layout_select_battery dismisses the popup, and
        // returning true consumes every touch on the root.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                int height = view.findViewById(R.id.layout_select_battery).getTop();
                int y=(int) event.getY();
                if(event.getAction()== MotionEvent.ACTION_UP) {
                    if(y<height) {
                        dismiss();
                    }
                }
                return true;
            }
        });
    }

    private void setListener() {
        layout_lithium_battery.setOnClickListener(this);
        layout_lead_acid.setOnClickListener(this);
    }

    public void setDataList(String text1,String text2){
        textView4.setText(text1);
        textView5.setText(text2);
    }

    @Override
    public void onClick(View v) {
        // customCallBack is used without a null check, so setCustomCallBack must run before the
        // user can tap an option.
        switch (v.getId()){
            case R.id.layout_lithium_battery:
                customCallBack.customCallback(true);
                dismiss();
                break;
            case R.id.layout_lead_acid:
                customCallBack.customCallback(false);
                dismiss();
                break;
        }
    }
}
