/*
 * Each launch method packs title, address or content, and type into the intent, and initViews
 * reads them back and loads either the address or the content into the WebView. The title field is
 * shared with the chrome client, so the page's title can only fill a blank title bar. The back key
 * walks the page history before closing, and onDestroy releases the WebView.
 */
package com.pelvenix.operation.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvenix.operation.R;
import com.pelvenix.operation.base.BaseActivity;
import com.pelvenix.operation.widget.ProgressWebView;

/**
 * Shows a web page (agreements, banners) or a help article body under a title bar. The title is
 * the one passed in; without one the page's own title is shown once it is known.
 */
public class WebViewActivity extends BaseActivity {

    /**
     * Extra keys written by the launch methods and read in initViews; renaming one on a single
     * side loses that value.
     */
    public static final String TITLE = "title";
    public static final String URL = "url";
    public static final String CONTENT = "content";
    public static final String TYPE = "type";

    /**
     * Type of a help article: CONTENT holds the article body (HTML) rather than an address.
     */
    public static final int TYPE_ARTICLE = 200;

    @BindView(R.id.iv_action_1)
    ImageView ivAction1;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.webview)
    ProgressWebView webView;

    /**
     * The caller's title is kept after initViews so onReceivedTitle can tell whether the page's
     * own title may replace it.
     */
    private String title;

    /**
     * An empty title lets the page's own title fill the bar once it has loaded.
     */
    public static void launch(Context context, String url) {
        launch(context, "", url);
    }

    public static void launch(Context context, String title, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(TITLE, title);
        intent.putExtra(URL, url);
        context.startActivity(intent);
    }

    /**
     * Opens an article: content is its body, type tells how to show it (TYPE_ARTICLE for HTML
     * text; any other type treats content as an address).
     */
    public static void launch(Context context, String title, String content, int type) {
        // No URL extra is set, so initViews reaches the CONTENT branch.
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(TITLE, title);
        intent.putExtra(CONTENT, content);
        intent.putExtra(TYPE, type);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        ivAction1.setVisibility(View.VISIBLE);
        ivAction1.setImageResource(R.drawable.ic_back);
        Intent intent = getIntent();
        title = intent.getStringExtra(TITLE);
        tvTitle.setText(TextUtils.isEmpty(title) ? "" : title);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebChromeClient(new ProgressWebView.CustomChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                super.onReceivedTitle(view, pageTitle);
                // A title given by the caller wins over the page's own.
                if (TextUtils.isEmpty(title) && !TextUtils.isEmpty(pageTitle)) {
                    tvTitle.setText(pageTitle);
                }
            }
        });
        // A plain WebViewClient makes link taps load inside this WebView instead of handing them
        // to another app.
        webView.setWebViewClient(new WebViewClient());

        String url = intent.getStringExtra(URL);
        String content = intent.getStringExtra(CONTENT);
        // An absent type reads as 0, so only an explicit TYPE_ARTICLE renders content as HTML.
        int type = intent.getIntExtra(TYPE, 0);
        // A URL extra wins over content; with neither, nothing is loaded and the page stays blank.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        } else if (!TextUtils.isEmpty(content)) {
            if (type == TYPE_ARTICLE && !isAddress(content)) {
                // The HTML is rendered without a base URL, and utf-8 tells the WebView how to
                // decode its characters.
                webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
            } else {
                webView.loadUrl(content);
            }
        }
    }

    private static boolean isAddress(String text) {
        String t = text.trim().toLowerCase();
        return t.startsWith("http://") || t.startsWith("https://");
    }

    @OnClick(R.id.iv_action_1)
    public void onClick(View view) {
        if (view.getId() == R.id.iv_action_1) {
            finish();
        }
    }

    /**
     * Back steps through the page history first and closes the screen when there is none.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With no history the key goes to the default handling, which closes the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
