/*
 * Abstract base for a full-screen PopupWindow. The constructor asks the subclass for a layout ID,
 * inflates it, binds the subclass's ButterKnife fields to it, sets size and focus in initView and
 * then calls the setListeners hook. showPopWindow and close act on this same window: show only
 * while it is hidden, dismiss only while it is showing.
 */
package com.pelvenix.operation.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import butterknife.ButterKnife;

import com.pelvenix.operation.utils.ViewUtils;

public abstract class BasePopupWindow extends PopupWindow {

    View view;

    private PopupWindow popupWindow;

    Context mContext;

    /**
     * Called from the constructor before subclass fields are initialized, so it must return a
     * constant layout ID; it is called twice.
     */
    abstract int setContentView();

    protected void setListeners() {

    }


    /**
     * 输入法的监听
     */
    class PopupDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            // Casts mContext to Activity, so it only works for windows created with an Activity.
            ViewUtils.hiddenKeyBoard((Activity)mContext);
        }
    }

    public BasePopupWindow(Context context) {
        super();
        this.mContext = context;
        popupWindow = this;
        if (setContentView() > 0) {
            view = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(setContentView(), null);
        }
        ButterKnife.bind(this, view);
        initView(view);


        setListeners();
    }


    public void initView(View view) {
        //设置弹出窗体的视图
        this.setContentView(view);
        //设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹出窗体不可获取焦点
        this.setFocusable(false);
        //点击事件不让穿透
        this.setOutsideTouchable(false);
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        // The window starts with no background; setBackgroud installs one from an ARGB color.
        this.setBackgroundDrawable(null);
    }

    public void setBackgroud(int color){
        ColorDrawable dw = new ColorDrawable(color);
        this.setBackgroundDrawable(dw);
    }


    /**
     * 显示popupWindow
     */
    public void showPopWindow(View parent) {
        // popupWindow is set to this window in the constructor, so this and close act on it.
        if (popupWindow != null && !popupWindow.isShowing()) {
            // Anchored to the bottom of the parent's window with no offset; with MATCH_PARENT
            // height, it covers that window.
            popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * 关闭窗口
     */
    public void close() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
}
