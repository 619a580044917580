/*
 * Embeds a thin horizontal ProgressBar inside a WebView that has JavaScript enabled, and drives it
 * from page-loading progress. CustomChromeClient receives each progress update, shows the bar
 * while the value is below 100 and hides it at 100. onScrollChanged moves the bar to the current
 * scroll offset so it stays at the visible top. getTitle returns only the string stored through
 * setTitle, not the loaded page's title.
 */
package com.pelvenix.operation.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

public class ProgressWebView extends WebView{
    private ProgressBar progressbar;
    private String title;

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressbar = new ProgressBar(context, null,
                android.R.attr.progressBarStyleHorizontal);
        // The bar is 4 px tall and starts 6 px above the content origin. WebView lays out children
        // with AbsoluteLayout parameters, which is why onScrollChanged can cast them back and set
        // x and y.
        progressbar.setLayoutParams(new AbsoluteLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 4, 0, -6));
        addView(progressbar);
        getSettings().setJavaScriptEnabled(true);
        setWebChromeClient(new CustomChromeClient());
    }

    public void setProgressVisible(boolean visible) {
        progressbar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setProgress(int newProgress) {
        progressbar.setProgress(newProgress);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Scrolled to (l, t), the bar is moved to x = l, y = t. For example, after scrolling 300
        // px down it sits at y = 300, the top edge of what is on screen.
        LayoutParams lp= (LayoutParams) progressbar.getLayoutParams();
        lp.x=l;
        lp.y=t;
        progressbar.setLayoutParams(lp);
        super.onScrollChanged(l, t, oldl, oldt);
    }

    @Override
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public static class CustomChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {

            if (view instanceof ProgressWebView) {
                ProgressWebView progressWebView = (ProgressWebView) view;
                progressWebView.setProgressVisible((newProgress < 100)? true : false);
                progressWebView.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }
    }
}
