/*
 * Shows a web page in a dialog with no title and a transparent background. The constructor builds
 * a frame that holds a fixed-size web view in the centre and a close mark pinned to the top-end
 * corner. Callers then load a URL, may hide the mark or turn off the fade, and call show. The fade
 * flag is read only in show, so it must be set before each show. dismiss stops loading but keeps
 * the web view, so the same dialog can be loaded and shown again.
 */
package com.pelvenix.operation.widget.webview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A dialog that shows a web page (promotions, the IoT renewal reminder) with an optional close
 * mark in its corner. Links open inside it.
 */
public class WebViewDialog extends Dialog {

    private final WebView webView;
    private final TextView closeView;
    private final FrameLayout root;
    private boolean playAnimate = true;

    @SuppressLint("SetJavaScriptEnabled")
    public WebViewDialog(Activity activity) {
        super(activity);
        // This has to come before setContentView; otherwise a title bar would take space above the
        // frame.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        root = new FrameLayout(activity);
        webView = new WebView(activity);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setBackgroundColor(Color.TRANSPARENT);
        // Setting a WebViewClient makes the web view follow links itself instead of handing them
        // to another app.
        webView.setWebViewClient(new WebViewClient());
        // The page box is a fixed share of the screen, cast down to whole pixels: a 1080 x 1920
        // display gives a box of 918 x 1152.
        int width = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.85f);
        int height = (int) (activity.getResources().getDisplayMetrics().heightPixels * 0.6f);
        root.addView(webView, new FrameLayout.LayoutParams(width, height, Gravity.CENTER));

        closeView = new TextView(activity);
        closeView.setText("×");
        closeView.setTextColor(Color.WHITE);
        closeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
        // The 8 dp of side padding widens the area that can be tapped around the mark; at density
        // 2.0 that is 16 px.
        int padding = (int) (8 * activity.getResources().getDisplayMetrics().density);
        closeView.setPadding(padding, 0, padding, 0);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The mark is added after the web view, so the frame draws it on top of the page.
        root.addView(closeView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            // With a transparent window background, only the page box and the mark can be seen.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    /** Whether the close mark shows. */
    public void showClose(boolean show) {
        closeView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /** Whether the page fades in when the dialog opens. */
    public void setPlayAnimate(boolean playAnimate) {
        this.playAnimate = playAnimate;
    }

    public WebView getWebView() {
        return webView;
    }

    @Override
    public void show() {
        // The fade starts after super.show, once the root belongs to a showing window; it runs on
        // the root, so the mark fades in together with the page.
        super.show();
        if (playAnimate) {
            Animation fadeIn = new AlphaAnimation(0f, 1f);
            fadeIn.setDuration(300);
            root.startAnimation(fadeIn);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Loading is stopped after the window has closed, so a page that is still loading does not
        // go on behind a dialog that is gone.
        webView.stopLoading();
    }
}
