/*
 * Lets the user search cities by a typed key and returns the chosen one to the caller as an
 * activity result. A search needs at least three characters after trimming, runs the service call
 * on an IO thread, and replaces the shown list on the main thread. A null or empty answer clears
 * the list and shows the no-data text. Tapping a row puts that entry under "ausCityInfo", sets
 * result code 1000 and finishes; the last search is unsubscribed in onDestroy.
 */
package com.pelvenix.operation.ui.register_plant;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelvenix.operation.R;
import com.pelvenix.operation.api.exception.ApiExceptionConsumer;
import com.pelvenix.operation.api.response.FindAuCitysResponse;
import com.pelvenix.operation.base.BaseActivity;
import com.pelvenix.operation.service.IOauthService;
import com.pelvenix.operation.service.impl.OauthServiceImpl;
import com.norverio.connection.widget.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SelectAusAreaActivity extends BaseActivity {
    @BindView(R.id.et_search_key)
    EditText mEtSearchKey;
    @BindView(R.id.rv_search_result)
    RecyclerView mRvSearchResult;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;

    private BaseQuickAdapter<FindAuCitysResponse.AusCityDataBean, BaseViewHolder> mAdapter;
    /**
     * The adapter holds this same list, so results are written into it in place and then
     * notifyDataSetChanged is called.
     */
    private List<FindAuCitysResponse.AusCityDataBean> dataList = new ArrayList<>();
    private IOauthService service;
    private Subscription searchSubscription;

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_aus_area;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mAdapter = new BaseQuickAdapter<FindAuCitysResponse.AusCityDataBean, BaseViewHolder>(R.layout.item_address_search_result, dataList) {
            @Override
            protected void convert(BaseViewHolder helper, FindAuCitysResponse.AusCityDataBean item) {
                helper.setText(R.id.tv_address, item.fullCityInfo);
            }
        };
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent();
            // The cast requires the city bean to implement Parcelable. The caller reads it under
            // this key after checking for result code 1000.
            intent.putExtra("ausCityInfo", (Parcelable) mAdapter.getData().get(position));
            setResult(1000, intent);
            finish();
        });

        mRvSearchResult.setLayoutManager(new LinearLayoutManager(this));
        mRvSearchResult.setHasFixedSize(true);
        mRvSearchResult.setAdapter(mAdapter);

        mEtSearchKey.setOnEditorActionListener((v, actionId, event) -> {
            if (EditorInfo.IME_ACTION_SEARCH == actionId) {
                search();
                return true;
            }
            return false;
        });
        // The keyboard is requested 200 ms later through mHandler, so the screen has finished
        // starting before showSoftInput runs.
        mEtSearchKey.requestFocus();
        mHandler.postDelayed(() -> {
            InputMethodManager imm = (InputMethodManager) getApplication().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(mEtSearchKey, 0);
        }, 200);
    }

    private void search() {
        // The key is trimmed first, so " ab " has length 2 and is rejected with a toast, while
        // "abc" proceeds.
        String key = mEtSearchKey.getText().toString().trim();
        if (key.length() < 3) {
            ToastUtils.showShort(R.string.three_words_at_least);
            return;
        }
        // The keyboard is hidden before the request so it does not cover the results.
        hideSoftInput();
        // showProgress runs when the subscription starts, and hideProgress runs after success or
        // error. Errors go to ApiExceptionConsumer and leave the current list as it was.
        searchSubscription = getService().findAuCitys(key)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(this::showProgress)
                .doAfterTerminate(this::hideProgress)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // A null response, null data and an empty list are all treated as no results.
                    if (response == null || response.data == null || response.data.isEmpty()) {
                        clearList();
                        tvNoData.setVisibility(View.VISIBLE);
                        return;
                    }
                    tvNoData.setVisibility(View.GONE);
                    dataList.clear();
                    dataList.addAll(response.data);
                    mAdapter.notifyDataSetChanged();
                }, new ApiExceptionConsumer());
    }

    @OnClick({R.id.iv_back,R.id.tv_search,R.id.iv_clear})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_search:
               search();
                break;
            case R.id.iv_clear:
                // Clearing the text leaves the current results on screen.
                mEtSearchKey.setText("");
                break;
        }
    }

    private void clearList() {
        dataList.clear();
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        hideSoftInput();
        // Unsubscribing stops a late response from updating the views of a destroyed activity.
        if (searchSubscription != null && !searchSubscription.isUnsubscribed()) {
            searchSubscription.unsubscribe();
        }
    }

    /**
     * Created on the first search and reused afterwards.
     */
    private IOauthService getService() {
        if (service == null) {
            service = new OauthServiceImpl();
        }
        return service;
    }

    private void hideSoftInput() {
        final View decorView = getWindow().peekDecorView();
        InputMethodManager imm = (InputMethodManager) getApplication().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(decorView.getWindowToken(), 0);
    }
}
