/*
 * Shows the help categories as scrollable tabs and the chosen category's articles under a heading
 * row. The titles are requested once in initViews. getHelpTitle fills headers and the tabs in the
 * same order, so a tab's position indexes its header. Selecting a tab records it as currentHeader,
 * clears the list and requests that category's articles. getarticleList builds the rows from
 * currentHeader's name plus the returned articles.
 */
package com.pelvenix.operation.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.pelvenix.operation.R;
import com.pelvenix.operation.api.Impview.ImpGetHelpInfo;
import com.pelvenix.operation.api.imp.GetHelpInfoImp;
import com.pelvenix.operation.api.response.HelpContentListResponse;
import com.pelvenix.operation.api.response.HelpTitleResponse;
import com.pelvenix.operation.base.BaseActivity;
import com.pelvenix.operation.ui.adapter.HelpCenterListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Help centre: the help categories as tabs, and under the chosen one its articles, headed by the
 * category name; an article opens in WebViewActivity.
 */
public class HelpCenterActivity extends BaseActivity implements ImpGetHelpInfo {

    /** Page of articles asked for; the backend sends a category's articles on one page. */
    private static final String FIRST_PAGE = "1";

    @BindView(R.id.iv_action_1)
    ImageView ivAction1;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_nodata_message)
    TextView tvNoData;

    private GetHelpInfoImp getHelpInfoImp;
    private HelpCenterListAdapter adapter;
    /**
     * Same order as the tabs, so onTabSelected reads the selected tab's category by its position.
     */
    private final List<HelpTitleResponse.HelpHeader> headers = new ArrayList<>();
    /**
     * Category of the latest article request; its name titles the heading row of the next article
     * result.
     */
    private HelpTitleResponse.HelpHeader currentHeader;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, HelpCenterActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_help_center;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        ivAction1.setVisibility(View.VISIBLE);
        ivAction1.setImageResource(R.drawable.ic_back);
        tvTitle.setText(R.string.help_center_title);
        tvNoData.setText(R.string.chart_tv_no_data);
        tvNoData.setVisibility(View.GONE);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        adapter = new HelpCenterListAdapter(recyclerView);
        adapter.setAdress(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        getHelpInfoImp = new GetHelpInfoImp(this);
        // The only title request; there is no refresh afterwards.
        getHelpInfoImp.getHelpTitle();
    }

    @Override
    public void setListeners() {
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                // Skips a position that has no header entry, so headers.get never goes out of
                // range.
                if (position >= 0 && position < headers.size()) {
                    loadArticles(headers.get(position));
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    private void loadArticles(HelpTitleResponse.HelpHeader header) {
        currentHeader = header;
        // Old articles are cleared at once so the previous category's rows don't show while the
        // new ones load.
        adapter.setData(new ArrayList<HelpContentListResponse.HelpContent>());
        // Always the first page, with the category id of the selected header.
        getHelpInfoImp.getarticleList(FIRST_PAGE, header.getCategoryId());
    }

    @OnClick(R.id.iv_action_1)
    public void onClick(View view) {
        if (view.getId() == R.id.iv_action_1) {
            finish();
        }
    }

    @Override
    public void getHelpinfoStart() {
        showProgress();
    }

    @Override
    public void getHelpTitle(List<HelpTitleResponse.HelpHeader> helpInfo) {
        hideProgress();
        headers.clear();
        // Clearing both before refilling keeps tabs and headers in step if titles arrive more than
        // once.
        tabLayout.removeAllTabs();
        if (helpInfo != null) {
            headers.addAll(helpInfo);
        }
        // With no category, no tab is added and no article request is ever made.
        if (headers.isEmpty()) {
            tvNoData.setVisibility(View.VISIBLE);
            return;
        }
        // Adding the first tab selects it, which loads its articles.
        for (HelpTitleResponse.HelpHeader header : headers) {
            tabLayout.addTab(tabLayout.newTab().setText(header.getCategoryName()));
        }
    }

    @Override
    public void getHelpTitleField(Throwable t) {
        hideProgress();
        tvNoData.setVisibility(View.VISIBLE);
    }

    /**
     * The list's first row is the category heading; the articles follow it.
     */
    @Override
    public void getarticleList(List<HelpContentListResponse.HelpContent> articleList) {
        hideProgress();
        List<HelpContentListResponse.HelpContent> rows = new ArrayList<>();
        HelpContentListResponse.HelpContent heading = new HelpContentListResponse.HelpContent();
        // The heading is titled empty when no category has been selected yet.
        heading.setTitle(currentHeader == null ? "" : currentHeader.getCategoryName());
        rows.add(heading);
        if (articleList != null) {
            rows.addAll(articleList);
        }
        adapter.setData(rows);
        // A size of 1 means only the heading row: with 0 articles the list shows just the heading
        // and the no-data message appears beneath it.
        tvNoData.setVisibility(rows.size() <= 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void getarticleListField(Throwable t) {
        hideProgress();
        // loadArticles already emptied the list, so a failure leaves it empty with the message
        // shown.
        tvNoData.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        if (getHelpInfoImp != null) {
            // Unsubscribes the help requests before the activity is torn down.
            getHelpInfoImp.unsubcrible();
        }
        super.onDestroy();
    }
}
