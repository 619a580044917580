/*
 * ButterKnife binding for SettingActivity. The constructor looks up each annotated view in the
 * given root, stores it in the activity's field, and attaches a debouncing click listener that
 * forwards to SettingActivity.onClick. Each clickable view is also kept in a private field so
 * unbind can detach its listener. unbind nulls the activity's view fields and may run only once,
 * since a second call throws.
 */
package com.pelvenix.operation.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvenix.operation.R;

public class SettingActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the bindings as already released.
     */
    private SettingActivity target;

    /**
     * Clickable views are held here, separate from the activity fields, so unbind can remove their
     * listeners even for rows that have no activity field.
     */
    private View viewIvAction1;
    private View viewLayoutResetPwd;
    private View viewLayoutSetEmail;
    private View viewLayoutChechkUpdate;
    private View viewLayoutAbout;
    private View viewLayoutExit;
    private View viewLayoutResetPhone;
    private View viewLayoutResetNickname;
    private View viewLayoutAlarmPush;

    /**
     * Searches the window's decor view, so the activity's content view must already be set when
     * this runs.
     */
    public SettingActivity_ViewBinding(SettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup is required: an id missing from the layout makes the ButterKnife helper throw,
     * and its message names the field and method from the description string.
     */
    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_action_1, "field 'mIvAction1' and method 'onClick'");
        target.mIvAction1 = Utils.castView(view, R.id.iv_action_1, "field 'mIvAction1'", ImageView.class);
        viewIvAction1 = view;
        // ButterKnife's debouncing listener ignores repeat clicks that arrive in quick succession,
        // so a fast double tap opens only one screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Views without click handling are found and cast in a single call.
        target.mIvAction2 = Utils.findRequiredViewAsType(source, R.id.iv_action_2, "field 'mIvAction2'", ImageView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_subTitle, "field 'mTvSubTitle'", TextView.class);
        target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
        target.tv_email = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tv_email'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layout_reset_pwd, "field 'layout_reset_pwd' and method 'onClick'");
        target.layout_reset_pwd = Utils.castView(view, R.id.layout_reset_pwd, "field 'layout_reset_pwd'", LinearLayout.class);
        viewLayoutResetPwd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_set_email, "field 'layout_set_email' and method 'onClick'");
        target.layout_set_email = Utils.castView(view, R.id.layout_set_email, "field 'layout_set_email'", LinearLayout.class);
        viewLayoutSetEmail = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_chechk_update, "field 'layout_chechk_update' and method 'onClick'");
        target.layout_chechk_update = Utils.castView(view, R.id.layout_chechk_update, "field 'layout_chechk_update'", LinearLayout.class);
        viewLayoutChechkUpdate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_about, "field 'layout_about' and method 'onClick'");
        target.layout_about = Utils.castView(view, R.id.layout_about, "field 'layout_about'", LinearLayout.class);
        viewLayoutAbout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_exit, "field 'layout_exit' and method 'onClick'");
        target.layout_exit = Utils.castView(view, R.id.layout_exit, "field 'layout_exit'", LinearLayout.class);
        viewLayoutExit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_reset_phone, "field 'layout_reset_phone' and method 'onClick'");
        target.layout_reset_phone = Utils.castView(view, R.id.layout_reset_phone, "field 'layout_reset_phone'", LinearLayout.class);
        viewLayoutResetPhone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The nickname and alarm-push rows have no activity field; the view is kept only so its
        // listener can be removed later.
        view = Utils.findRequiredView(source, R.id.layout_reset_nickname, "method 'onClick'");
        viewLayoutResetNickname = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_alarm_push, "method 'onClick'");
        viewLayoutAlarmPush = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        SettingActivity target = this.target;
        // Guards against a second unbind, which would otherwise work on an activity that has
        // already been released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls the activity's view references so they are not held after the views are gone.
        target.mIvAction1 = null;
        target.mIvAction2 = null;
        target.mTvTitle = null;
        target.mTvSubTitle = null;
        target.tv_phone = null;
        target.tv_email = null;
        target.layout_reset_pwd = null;
        target.layout_set_email = null;
        target.layout_chechk_update = null;
        target.layout_about = null;
        target.layout_exit = null;
        target.layout_reset_phone = null;

        // Listeners are removed before the references are dropped, so later clicks cannot reach
        // the released activity.
        viewIvAction1.setOnClickListener(null);
        viewIvAction1 = null;
        viewLayoutResetPwd.setOnClickListener(null);
        viewLayoutResetPwd = null;
        viewLayoutSetEmail.setOnClickListener(null);
        viewLayoutSetEmail = null;
        viewLayoutChechkUpdate.setOnClickListener(null);
        viewLayoutChechkUpdate = null;
        viewLayoutAbout.setOnClickListener(null);
        viewLayoutAbout = null;
        viewLayoutExit.setOnClickListener(null);
        viewLayoutExit = null;
        viewLayoutResetPhone.setOnClickListener(null);
        viewLayoutResetPhone = null;
        viewLayoutResetNickname.setOnClickListener(null);
        viewLayoutResetNickname = null;
        viewLayoutAlarmPush.setOnClickListener(null);
        viewLayoutAlarmPush = null;
    }
}
