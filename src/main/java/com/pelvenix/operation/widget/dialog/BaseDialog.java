/*
 * Base for the app's dialogs. The constructor inflates the subclass layout, binds its views and
 * calls the initView hook. Every onStart then writes the stored dim, gravity, animation, size and
 * offset into the window attributes. The setters only store values, so they take effect at the
 * next start and must be called before show(). Subclasses control back-key dismissal by overriding
 * isCancelable and onBackPressAction.
 */
package com.pelvenix.operation.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;

import butterknife.ButterKnife;

import com.pelvenix.operation.AppContext;
import com.pelvenix.operation.R;
import com.pelvenix.operation.utils.Utils;

/**
 * 所有弹窗的基类
 */

public abstract class BaseDialog extends AppCompatDialog {
    /**
     * Width 0 means screen width minus both margins, -1 means wrap content, and any other value
     * goes through dp2px. Height 0 means wrap content.
     */
    private int width, height;
    private float x, y;
    private float margin;
    private float dimAmount = 0.5f;//昏暗度
    private int gravity = Gravity.CENTER;
    /**
     * Stays 0 until the first onStart picks a style from the gravity. Once chosen, it is kept on
     * later starts.
     */
    private int animStyle;

    /**
     * Called from the superclass constructor before subclass field initialisers run, so it must
     * not depend on subclass state.
     */
    protected abstract int provideLayoutId();

    public BaseDialog(@NonNull Context context) {
        super(context, R.style.Dialog);
        init(context);
    }

    private void init(Context context) {
        // The content must be set before binding, because the binding looks the views up in the
        // window's decor view.
        setContentView(View.inflate(context, provideLayoutId(), null));
        ButterKnife.bind(this);
        initView();
    }

    protected void initView() {

    }

    @Override
    public void onStart() {
        super.onStart();
        initParams();
    }

    private void initParams() {
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.dimAmount = dimAmount;
            // A gravity of 0 leaves the window's own gravity in place.
            if (gravity != 0) {
                lp.gravity = gravity;
            }
            // Gravity values not listed here, such as CENTER_HORIZONTAL, leave animStyle at 0 when
            // it is applied.
            switch (gravity) {
                case Gravity.CENTER:
                    if (animStyle == 0) {
                        animStyle = R.style.CenterAnimation;
                    }
                    break;
                case Gravity.BOTTOM:
                    if (animStyle == 0) {
                        animStyle = R.style.BottomAnimation;
                    }
                    break;
                case Gravity.TOP:
                    if (animStyle == 0) {
                        animStyle = R.style.TopAnimation;
                    }
                    break;
                case Gravity.START:
                case Gravity.START | Gravity.TOP:
                case Gravity.START | Gravity.BOTTOM:
                    if (animStyle == 0) {
                        animStyle = R.style.LeftAnimation;
                    }
                    break;
                case Gravity.END:
                case Gravity.END | Gravity.TOP:
                case Gravity.END | Gravity.BOTTOM:
                    if (animStyle == 0) {
                        animStyle = R.style.RightAnimation;
                    }
                    break;
            }
            window.setWindowAnimations(animStyle);
            if (width == 0) {
                // For example, with AppContext.W = 1080 and dp2px(margin) = 90, the width becomes
                // 1080 - 180 = 900.
                lp.width = AppContext.W - Utils.dp2px(getContext(), margin) * 2;
            } else if (width == -1) {
                lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
            } else {
                lp.width = Utils.dp2px(getContext(), width);
            }
            if (height == 0) {
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            } else {
                lp.height = Utils.dp2px(getContext(), height);
            }
            lp.x = Utils.dp2px(getContext(), x);
            lp.y = Utils.dp2px(getContext(), y);
            window.setAttributes(lp);
        }
        // Applied on each start, so the isCancelable override also sets the framework's own cancel
        // behaviour.
        setCancelable(isCancelable());
    }

    /**
     * Defaults to non-cancelable. Overriding it to return true lets the back key trigger
     * onBackPressAction.
     */
    protected boolean isCancelable() {
        return false;
    }

    protected void onBackPressAction() {
        dismiss();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The event still goes to super afterwards, so the framework's own back handling also
        // runs.
        if (isCancelable() && keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressAction();
        }
        return super.onKeyDown(keyCode, event);
    }

    public void setDimAmount(float dimAmount) {
        this.dimAmount = dimAmount;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setX(float x) {
        this.x = x;
    }

    public void setY(float y) {
        this.y = y;
    }

    public void setMargin(float margin) {
        this.margin = margin;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

}
