/*
 * Full-screen, bottom-anchored popup base whose subclasses give a layout id through
 * setContentView(). The constructor inflates that layout and binds ButterKnife views to the
 * subclass. It then runs initView and setListeners in that order, so overrides of both see bound
 * views.
 */
package com.norverio.connection.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import butterknife.ButterKnife;

public abstract class BasePopupWindow extends PopupWindow {

    /**
     * Inflated content view, also passed to initView.
     */
    View view;
    private PopupWindow popupWindow;
    Context mContext;

    /**
     * setContentView() is called from this constructor before subclass field initializers run, so
     * the layout id must not depend on subclass fields.
     */
    public BasePopupWindow(Context mContext) {
        this.mContext = mContext;
        popupWindow = this;
        if (setContentView() > 0)
            view = ((LayoutInflater) this.mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(setContentView(), null);
        ButterKnife.bind(this, view);
        initView(view);
        setListeners();
    }

    /**
     * Fills the parent, stays non-focusable and ignores outside touches. Its background is cleared
     * to null, and setBackgroud can set one later.
     */
    public void initView(View contentView) {
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(false);
        setOutsideTouchable(false);
        ColorDrawable dw = new ColorDrawable(0xB0000000);
        setBackgroundDrawable(null);
    }

    public void setBackgroud(int color) {
        ColorDrawable dw = new ColorDrawable(color);
        setBackgroundDrawable(dw);
    }

    /**
     * popupWindow is set to this window in the constructor, so this and close act on it.
     */
    public void showPopWindow(View parent) {

        if (popupWindow != null && !popupWindow.isShowing()) {
            popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);// 显示位置
        }
    }

    protected void setListeners() {

    }

    abstract int setContentView();

    /**
     * Hides the keyboard on dismiss; it casts mContext to Activity, so this listener needs an
     * Activity context.
     */
    class PopupDismissListener implements OnDismissListener {

        @Override
        public void onDismiss() {
            ViewUtils.hiddenKeyBoard((Activity) mContext);
        }
    }

    /**
     * Dismisses only while showing, so repeated calls are harmless.
     */
    public void close() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }


}
