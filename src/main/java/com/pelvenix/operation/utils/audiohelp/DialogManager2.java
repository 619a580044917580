/*
 * Shows a recording dialog and swaps its background to reflect the recording state.
 * showRecordingDialog must be called first: it creates the dialog, finds the imgBg layout and
 * starts a fresh list of tracked animations. recording, tooShort and updateVoiceLevel change
 * imgBg's background only while the dialog is showing. dimissDialog drops the dialog, so later
 * calls do nothing until showRecordingDialog runs again.
 */
package com.pelvenix.operation.utils.audiohelp;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.pelvenix.operation.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 对话框管理类
 */

public class DialogManager2 {
    private Dialog mDialog;
    private Context mContext;

    /**
     * Every visual state is shown by replacing this layout's background drawable.
     */
    private RelativeLayout imgBg;//背景图片


    public DialogManager2(Context context) {
        mContext = context;
    }

    /**
     * 展示对话框
     */
    public void showRecordingDialog() {
        // 自定义dialog
        mDialog = new Dialog(mContext, R.style.Theme_audioDialog);
        // 加载布局
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_manager, null);
        mDialog.setContentView(view);
        imgBg = (RelativeLayout) view.findViewById(R.id.dm_rl_bg);

        // Recreated on each show, so animations from an earlier dialog are no longer rewound by
        // resetAnim.
        mAnimationDrawables = new ArrayList<>();

        mDialog.show();


        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });

    }

    /**
     * 正在录音
     */
    public void recording() {
        if (mDialog != null && mDialog.isShowing()) {

            // The cast requires imgBg's current background, whichever call last set it, to be an
            // AnimationDrawable.
            AnimationDrawable animationDrawable = (AnimationDrawable) imgBg.getBackground();
            resetAnim(animationDrawable);
            animationDrawable.start();

        }
    }

    List<AnimationDrawable> mAnimationDrawables;

    /**
     * Records the animation once, then rewinds every tracked animation to frame 0 and stops it, so
     * recording() always restarts from the first frame.
     */
    private void resetAnim(AnimationDrawable aim) {
        if (!mAnimationDrawables.contains(aim)) {
            mAnimationDrawables.add(aim);
        }
        for (AnimationDrawable animationDrawable : mAnimationDrawables) {
            animationDrawable.selectDrawable(0);
            animationDrawable.stop();
        }
    }

    /**
     * 正在取消
     */
    public void wantToCancel() {
        if (mDialog != null) {
            if (mDialog.isShowing()) {
            }
        }
    }

    /**
     * 时间太短
     */
    public void tooShort() {
        if (mDialog != null) {
            if (mDialog.isShowing()) {
                // Replaces the background with a static drawable for a recording that was too
                // short.
                imgBg.setBackground(ContextCompat.getDrawable(mContext,R.drawable.yuyin_gantanhao));
            }
        }
    }


    /**
     * 关闭对话框
     */
    public void dimissDialog() {
        if (mDialog != null) {
            if (mDialog.isShowing()) {
                mDialog.dismiss();
                // Set to null only after a dismiss; a dialog that is already hidden keeps its
                // reference.
                mDialog = null;
            }
        }
    }

    /**
     * 更新声音等级
     */
    public void updateVoiceLevel(int level) {
        // Levels outside 1 to 5 become 5, so 0 or 7 draw level 5 while 3 stays 3.
        if (level <= 0 || level >= 6) {
            level = 5;
        }
        if (mDialog != null) {
            if (mDialog.isShowing()) {
                // Looks the drawable up by name, for example "yuyin_voice_3"; getIdentifier
                // returns 0 when no drawable has that name.
                int resId = mContext.getResources().getIdentifier("yuyin_voice_" + level, "drawable", mContext.getPackageName());
                imgBg.setBackgroundResource(resId);
            }
        }

    }
}
