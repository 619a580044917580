/*
 * A dialog that shows an upgrade percentage both as text and on an UpgradeProgress bar. Its tip
 * line can cycle trailing dots once a second while the dialog is showing. Setters return the
 * dialog for chaining. setTip only stores the text, which show() applies, while setProgress and
 * setProgressDrawable write straight to the @BindView fields, so those must already be bound.
 */
package com.norverio.connection.upgrade;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import butterknife.BindView;

import com.norverio.connection.R;
import com.norverio.connection.R2;
import com.norverio.connection.widget.BaseDialog;

import java.util.Locale;

public class UpgradeProgressDialog extends BaseDialog {
    @BindView(R2.id.tv_tip)
    TextView tvTip;
    @BindView(R2.id.tv_progress)
    TextView tvProgress;
    @BindView(R2.id.upgradeProgress)
    UpgradeProgress upgradeProgress;

    private boolean dynamic = false;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private int num = 0;
    private String tipText;

    public UpgradeProgressDialog(Context context) {
        super(context);
        setMargin(30.0F);
    }


    @Override
    protected int provideLayoutId() {
        return R.layout.dialog_upgrade_progress;
    }

    private long curTime;

    public UpgradeProgressDialog setProgress(float progress) {
        // Locale.US keeps a dot as the decimal separator on any device. Example: 42.5 is shown as
        // "42.50%".
        tvProgress.setText(String.format(Locale.US, "%.2f%%", progress));
        // At most one animated step starts per 100ms, and each step lasts 100ms. Calls that arrive
        // sooner set the bar directly, which cancels a running step. The bar gets the truncated
        // value, so 42.9 becomes 42.
        if (System.currentTimeMillis() - curTime > 100) {
            curTime = System.currentTimeMillis();
            upgradeProgress.setProgressWithAnimation((int) progress, 100);
        } else {
            upgradeProgress.setProgressWithoutAnimation((int) progress);
        }
        return this;
    }

    public UpgradeProgressDialog setTip(String tip) {
        this.tipText = tip;
        return this;
    }

    public UpgradeProgressDialog setProgressDrawable(int startColor, int endColor) {
        upgradeProgress.setProgressColor(startColor, endColor);
        return this;
    }

    public UpgradeProgressDialog setDynamic(boolean dynamic) {
        this.dynamic = dynamic;
        return this;
    }

    @Override
    public void show() {
        super.show();
        tvTip.setText(tipText);
        if (dynamic) {
            // Resetting the counter makes every show start the dot cycle from one dot. The first
            // update comes one second after show.
            num = 0;
            mHandler.postDelayed(dynamicRunnable, 1000);
        }
    }

    private final Runnable dynamicRunnable = new Runnable() {
        @Override
        public void run() {
            num++;
            // num % 4 gives 0 to 3 dots, so the tip reads "tip.", "tip..", "tip...", "tip", and
            // then repeats.
            tvTip.setText(String.format("%s%s", tipText, "...".substring(0, num % 4)));
            mHandler.postDelayed(this, 1000);
        }
    };

    @Override
    public void dismiss() {
        super.dismiss();
        // Removing every pending message stops the self-reposting dot loop once the dialog is
        // gone.
        mHandler.removeCallbacksAndMessages(null);
    }
}
