/*
 * Opens a URL full screen in a ProgressWebView and lets the page close the activity. launch puts
 * the URL in the "url" extra, and initViews reads it back. When the URL is non-empty, initViews
 * turns on JavaScript, exposes a JsCloseCurrWeb object to the page as "appfunction" and loads the
 * URL. getResources is overridden so that text sizes ignore the system font scale.
 */
package com.pelvenix.operation.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.pelvenix.operation.R;
import com.pelvenix.operation.base.BaseActivity;
import com.pelvenix.operation.widget.ProgressWebView;

public class WebViewFullSreenActivity extends BaseActivity {

    public static final String CONTENT = "CONTENT";
    public static final String TITLE = "title";
    public static final String URL = "url";

    @BindView(R.id.webview)
    ProgressWebView webView;

    public String  url;

    @Override

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Also logs the URL under an empty tag.
     */
    public static void launch(Context context, String url) {
        Intent intent = new Intent(context, WebViewFullSreenActivity.class);
        intent.putExtra(URL, url);
        context.startActivity(intent);
        Log.d("", "==>>B:" + url);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_web_full;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        url = getIntent().getStringExtra(URL);
        // A null or empty URL leaves the web view blank, with no clients or bridge set.
        if (!TextUtils.isEmpty(url)) {
            webView.setWebChromeClient(new WebChromeClient());
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                }
            });
            // JavaScript and the bridge are set before loadUrl: an object added later only
            // appears in the page once it is next loaded.
            webView.getSettings().setJavaScriptEnabled(true);
            webView.addJavascriptInterface(new JsCloseCurrWeb(), "appfunction");
            webView.loadUrl(url);
        }
    }

    @Override
    public Resources getResources() {//还原字体大小，不受系统字体大小影响
        Resources resources = super.getResources();
        // setToDefaults sets fontScale to 1, and applying this configuration on every call keeps
        // the scale at 1 even after the system setting changes.
        Configuration configuration = new Configuration();
        configuration.setToDefaults();//设置默认
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return resources;
    }

    public class JsCloseCurrWeb {

        @JavascriptInterface
        public void closeWebJs(String resultState) {
            if (!resultState.equals("")) {
                resultState.equals("");
            }

            WebViewFullSreenActivity.this.finish();
        }
    }
}
