/*
 * Shows a service company's details. It sets up an embedded WebView, then asks a
 * ServiceProviderDesPresenter for the company whose id is held in
 * ServiceProviderActivity.companyId. The presenter answers through the IServiceProviderDesView
 * callbacks: the started callback shows progress, failure hides it and toasts the message, and
 * success fills the foundation date and address labels and loads the introduction HTML into the
 * WebView. The fragment's pause, resume and destroy are passed on to the WebView so the page
 * follows the fragment's lifecycle.
 */
package com.pelvenix.operation.ui.fragment;

import android.os.Build;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.widget.TextView;

import butterknife.BindView;

import com.pelvenix.operation.R;
import com.pelvenix.operation.api.response.GetServiceCompanyDetailResponse;
import com.pelvenix.operation.api.response.GetlaunchUserDetailResponse;
import com.pelvenix.operation.base.BaseFragment;
import com.pelvenix.operation.helper.UIHelper;
import com.pelvenix.operation.ui.activity.ServiceProviderActivity;
import com.pelvenix.operation.ui.presenter.ServiceProviderDesPresenter;
import com.pelvenix.operation.ui.view.IServiceProviderDesView;
import com.pelvenix.operation.widget.ProgressWebView;
import com.norverio.connection.widget.toast.ToastUtils;

public class ServiceProviderDesFragment extends BaseFragment implements IServiceProviderDesView {
    @BindView(R.id.des_webview)
    ProgressWebView des_webview;

    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;
    @BindView(R.id.tv_adress)
    TextView tvAdress;

    private ServiceProviderDesPresenter desPresenter;
    private UIHelper uiHelper;
    /**
     * Put in front of every introduction before loading, so every element gets 18px text with a
     * 22px line height and paragraphs get a fixed color; e.g. an introduction of "<p>Hi</p>" is
     * loaded as this style block followed by "<p>Hi</p>".
     */
    public final String CSS_STYLE = "<style>* {font-size:18px;line-height:22px;}p {color:#363636;}</style>";

    @Override
    public void initView(Bundle savedInstanceState) {
        // Mixed-content mode exists only from API 21, so older devices skip it; the chosen mode
        // lets a page load content from any origin, including insecure ones.
        if (Build.VERSION.SDK_INT >= 21) {
            des_webview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        //设置自适应屏幕，两者合用
        des_webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        des_webview.getSettings().setLoadWithOverviewMode(true);
        des_webview.setVerticalScrollBarEnabled(false);
        des_webview.setHorizontalScrollBarEnabled(false);
        WebSettings webSettings = des_webview.getSettings();
        webSettings.setLoadWithOverviewMode(true);
        // This text size scales the whole rendered page on top of the CSS sizes, so the 18px from
        // CSS_STYLE shows smaller than 18px on screen.
        webSettings.setTextSize(WebSettings.TextSize.SMALLER);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        // The helper and presenter are created before the request is sent so that the callbacks
        // below can use uiHelper.
        uiHelper = UIHelper.attachToActivity(getActivity());
        desPresenter = new ServiceProviderDesPresenter(this);
        desPresenter.getServiceCompanyDetail(ServiceProviderActivity.companyId);
    }

    @Override
    public void onPause() {
        super.onPause();
        des_webview.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        des_webview.onResume();
    }

    @Override
    public void onDestroy() {
        // destroy releases the WebView's internal resources, and the view must not be used again
        // after it.
        des_webview.destroy();
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_service_provider_detail;
    }

    @Override
    public void getServiceCompanyDetailStarted() {
        uiHelper.showProgress();
    }

    @Override
    public void getServiceCompanyDetailFailed(String errorMsg) {
        uiHelper.hideProgress();
        ToastUtils.showShort(errorMsg);
    }

    @Override
    public void getServiceCompanyDetailSuccess(GetServiceCompanyDetailResponse detailRespone) {
        uiHelper.hideProgress();
        tvCreateTime.setText(detailRespone.getData().getFoundationDate());
        tvAdress.setText(detailRespone.getData().getAddress());
        // loadDataWithBaseURL is used instead of loadData so characters such as '#' and '%' in the
        // HTML need no escaping; with a null base URL, relative links in the introduction have no
        // site to resolve against.
        String html = CSS_STYLE + detailRespone.getData().getIntroduction();
        des_webview.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }

    @Override
    public void aunchUserDetailStarted() {

    }

    @Override
    public void aunchUserDetailFailed(String errorMsg) {

    }

    @Override
    public void aunchUserDetailSuccess(GetlaunchUserDetailResponse detailRespone) {

    }
}
