/*
 * Lets the user pick a maintenance member for a repair order. OpSendOrderImp pages the member list
 * and reports back through the ImpOpSendOrder callbacks; tapping a member hands it to the static
 * selectOpMemberListener set by launch and closes the screen. Each request carries keyWord,
 * provanceCode, cityCode and the latitude and longitude of RepairOrderActivity.opOrderData, so
 * that order must be set before this screen opens. pageIndex is shared by search, refresh,
 * location choice and endless scroll: a filter change resets it to 1 so the answer replaces the
 * list, and scrolling raises it so the answer is appended. Meanwhile getProvinces and getCitysList
 * load the data of a province/city picker, and the first city answer builds it.
 */
package com.pelvenix.operation.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvenix.operation.R;
import com.pelvenix.operation.api.Impview.ImpOpSendOrder;
import com.pelvenix.operation.api.JsonHttpClient;
import com.pelvenix.operation.api.bean.OpMember;
import com.pelvenix.operation.api.imp.OpSendOrderImp;
import com.pelvenix.operation.api.response.GetProvincesListResponse;
import com.pelvenix.operation.base.BaseActivity;
import com.pelvenix.operation.helper.EndlessRecyclerOnScrollListener;
import com.pelvenix.operation.helper.timepicker.OnOptionsSelectChangeListener;
import com.pelvenix.operation.helper.timepicker.OnOptionsSelectListener;
import com.pelvenix.operation.helper.timepicker.OptionsPickerBuilder;
import com.pelvenix.operation.helper.timepicker.OptionsPickerView;
import com.pelvenix.operation.helper.timepicker.ProvinceBean;
import com.pelvenix.operation.manager.AuthManager;
import com.pelvenix.operation.model.User;
import com.pelvenix.operation.model.UserLocate;
import com.pelvenix.operation.ui.adapter.OpMemberAdapter;
import com.pelvenix.operation.ui.adapter.ToBeReceivedAdapter;
import com.pelvenix.operation.utils.Utils;
import com.pelvenix.operation.utils.ViewUtils;
import com.norverio.connection.widget.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import retrofit2.Response;
import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OpAddRepairMemberActivity extends BaseActivity implements ImpOpSendOrder{
    @BindView(R.id.iv_action_1)
    ImageView ivAction1;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_action_2)
    ImageView ivAction2;

    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.iv_search)
    ImageView iv_search;
    @BindView(R.id.tv_member_location)
    TextView tv_member_location;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_nodata)
    TextView tv_nodata;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    OpSendOrderImp opSendOrderImp;
    OpMemberAdapter opMemberAdapter;
    private User user;
    private String token;
    /**
     * passKey holds the user's uid and is sent with the token on every member request; both stay
     * null when no user is signed in.
     */
    private String passKey;

    /**
     * Saved location whose 6-character ad code gives the default province and city filters.
     */
    UserLocate userLocate;

    /**
     * 1-based page index; each request asks for 10 members per page.
     */
    int pageIndex = 1;
    /**
     * Region and keyword filters, empty until a location, a picker choice or a search sets them;
     * rest() puts them back to the location's defaults.
     */
    String provanceCode = "";
    String cityCode = "";
    String keyWord = "";

    /**
     * Static so that launch can hand the caller's listener to the new instance; a member tap
     * passes the choice back through it.
     */
    static ToBeReceivedAdapter.SelectOpMemberListener selectOpMemberListener;

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        ivAction1.setImageResource(R.drawable.ic_back);
        tvTitle.setText(R.string.op_select_member);
        ivAction2.setVisibility(View.INVISIBLE);
        tv_nodata.setText(R.string.chart_tv_no_data);
        if (AuthManager.getInstance().getUser() != null) {
            user = AuthManager.getInstance().getUser();
            token = user.getToken();
            passKey = user.getUserUid();
        }

        // The saved location seeds the filters: the province code is the first two characters of
        // its ad code and the city code the first four.
        userLocate = AuthManager.getInstance().getUserLocate();
        if (null != userLocate) {
            provanceCode = getAdressCode(userLocate, 0);
            cityCode = getAdressCode(userLocate, 1);
            tv_member_location.setText(userLocate.getLocalcity());
        }
        pageIndex = 1;
        opSendOrderImp = new OpSendOrderImp(this);
        opMemberAdapter = new OpMemberAdapter(this, recyclerView);
        // Attached here and again before every request, so reaching the end of the list can ask
        // for the next page.
        recyclerView.addOnScrollListener(onScrollListener);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(opMemberAdapter);
        // Picker data starts loading alongside the first member page.
        getProvinces();
        getOpmemberList();
    }

    @Override
    public void setListeners() {
        super.setListeners();
        // Pull to refresh puts the keyword and location filters back to their defaults and reloads
        // page 1.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                rest();
                getOpmemberList();
            }
        });

        // Returns the tapped member to the caller's listener, then closes this screen.
        opMemberAdapter.setOpMemberItemSelect(new OpMemberAdapter.OpMemberItemSelect() {
            @Override
            public void getMemberCallback(OpMember opMember) {
                selectOpMemberListener.selectOpMember(opMember);
                OpAddRepairMemberActivity.this.finish();
            }
        });
    }

    //加载运维人员列表
    private void getOpmemberList() {
        // Removing then adding leaves one copy of the scroll listener, which turns paging back on
        // after an empty page or an error removed it.
        recyclerView.removeOnScrollListener(onScrollListener);
        recyclerView.addOnScrollListener(onScrollListener);
        // The page index is sent as text, and the page size is fixed at 10.
        opSendOrderImp.getOpMemberList(token, passKey, RepairOrderActivity.opOrderData.getLatitude(), RepairOrderActivity.opOrderData.getLongitude(),
                keyWord, provanceCode, cityCode, pageIndex + "", "10");
    }

    /**
     * The listener travels to the new screen through the static field, not through the Intent.
     */
    public static void launch(Context context, ToBeReceivedAdapter.SelectOpMemberListener selectOpMemberListener) {
        Intent intent = new Intent(context, OpAddRepairMemberActivity.class);
        OpAddRepairMemberActivity.selectOpMemberListener = selectOpMemberListener;
        context.startActivity(intent);
    }

    /**
     * Resets keyword, page and location filters to their starting values; with no saved location
     * the label falls back to the generic text and both codes become empty.
     */
    private void rest() {
        keyWord = "";
        pageIndex = 1;
        et_search.setText("");
        if (null != userLocate) {
            tv_member_location.setText(userLocate.getLocalcity());
            provanceCode = getAdressCode(userLocate, 0);
            cityCode = getAdressCode(userLocate, 1);
        } else {
            tv_member_location.setText(R.string.op_member_location);
            provanceCode = "";
            cityCode = "";
        }

    }

    /**
     * Shows either the list or the no-data text, never both.
     */
    private void toggleRecycleViewVisibility(boolean haveData) {
        tv_nodata.setVisibility(haveData ? View.GONE : View.VISIBLE);
        recyclerView.setVisibility(haveData ? View.VISIBLE : View.GONE);
    }
    /**
     * Endless paging: while the refresh spinner shows nothing happens; otherwise pageIndex goes up
     * by one and the next page is requested 100 ms later on mHandler. Paging stops when a page
     * comes back empty or fails, because getOpMemberList and getOpMemberListFaild remove this
     * listener.
     */
    private EndlessRecyclerOnScrollListener onScrollListener = new EndlessRecyclerOnScrollListener() {
        @Override
        public void onLoadMore() {
            if (swipeRefreshLayout.isRefreshing()) {
                return;
            }
            pageIndex++;
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Goes through getOpmemberList, so the current keyword and region filters
                    // apply to every page.
                    getOpmemberList();
                }
            }, 100);
        }
    };

    /**
     * Cuts an ad code into a region prefix: type 0 keeps the first 2 characters and any other type
     * keeps the first 4. Only 6-character codes are cut; a null, empty or other-length code gives
     * an empty string. Example: "310115" gives "31" for type 0 and "3101" for type 1.
     */
    public String getAdressCode(UserLocate userLocate, int type) {
        String isoCode = userLocate.getAdCode();
        String codeStr = "";
        if (!TextUtils.isEmpty(isoCode)) {
            if (isoCode.length() == 6) {
                if (type == 0) {
                    codeStr = isoCode.substring(0, 2);//省份
                } else {
                    codeStr = isoCode.substring(0, 4);//城市
                }
            }
        }
        return codeStr;
    }

    /**
     * Builds the province/city picker over provinceBeanArrayList and cityBeanList, which
     * getProvinces and getCitysList fill; getCitysList calls it only while provinceOptions is
     * still null.
     */
    private void initOptionPicker() {//条件选择器初始化

        provinceOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(String provanceCode, String provancegName, String cRegion, View v) {
                // The selected province and city codes replace the filters, and the list loads
                // again from page 1.
                pageIndex = 1;
                OpAddRepairMemberActivity.this.provanceCode = provanceCode;
                OpAddRepairMemberActivity.this.cityCode = cRegion;
                tv_member_location.setText(provancegName);
                getOpmemberList();
            }
        })

                .setTitleText("")
                .setContentTextSize(20)
                .setDividerColor(0xffcccccc)
                .setSelectOptions(0, 1)
                .setBgColor(0xfff4f3f3)
                .setTitleBgColor(0xfff4f3f3)
                .setTitleColor(0xfff4f3f3)
                .setCancelColor(0xff838383)

                .setSubmitColor(0xffff5e62)
                .setTextColorCenter(0xff838383)
                .isRestoreItem(true)
                .isCenterLabel(false)
                .setLabels("", "", "")
                .setBackgroundId(0)

                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int options2, int options3) {

                    }
                })
                .build();

        // Province i of the first column shows city list i, filled by that province's own areas
        // request.
        provinceOptions.setPicker(provinceBeanArrayList, cityBeanList);  //添加数据

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_repair_member;
    }

    @OnClick({R.id.iv_action_1, R.id.iv_search, R.id.tv_member_location})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_action_1:
                OpAddRepairMemberActivity.this.finish();
                break;
            case R.id.tv_member_location:
                // Until the picker exists, a location tap starts the province load again, and the
                // first city answer builds the picker; once it exists, a tap opens it.
                if (provinceOptions == null) {
                    getProvinces();
                } else {
                    provinceOptions.show();
                }
                break;
            case R.id.iv_search:
                // A search starts again from page 1, which replaces the list.
                keyWord = et_search.getText().toString();
                if (!TextUtils.isEmpty(keyWord)) {
                    // A keyword containing emoji is refused with a toast and no request is sent;
                    // an empty keyword is sent as it is.
                    if (Utils.hasEmoji(keyWord)) {
                        ToastUtils.showShort(R.string.user_edit_nickname_deny_emoji_toast);
                        return;
                    }
                }
                // Hides the keyboard before the list reloads.
                ViewUtils.hiddenKeyBoard(this);
                pageIndex = 1;
                getOpmemberList();
                break;

        }
    }


    @Override
    public void getDistance(String distance) {

    }

    @Override
    public void getDistanceFaild(Throwable throwable) {

    }

    @Override
    public void getOpMemberListStart() {
        swipeRefreshLayout.setRefreshing(true);
    }

    /**
     * A null or empty page ends paging by removing the scroll listener; on page 1 it swaps in the
     * no-data text, and on a later page it shows a no-more toast and keeps the list.
     */
    @Override
    public void getOpMemberList(List<OpMember> memeberList) {
        swipeRefreshLayout.setRefreshing(false);
        if (null == memeberList || memeberList.isEmpty()) {
            recyclerView.removeOnScrollListener(onScrollListener);
            if (pageIndex == 1) {
                toggleRecycleViewVisibility(false);
            } else {
                ToastUtils.showShort(R.string.no_more);
            }
            return;
        }
        toggleRecycleViewVisibility(true);
        // Page 1 replaces the adapter data; later pages are appended.
        if (pageIndex == 1) {
            opMemberAdapter.setData(memeberList);
        } else {
            opMemberAdapter.addAll(memeberList);
        }
        // Re-attaching lets the next scroll to the end ask for the following page.
        recyclerView.removeOnScrollListener(onScrollListener);
        recyclerView.addOnScrollListener(onScrollListener);
    }

    @Override
    public void getOpMemberListFaild(Throwable throwable) {
        // A failed page clears the spinner and stops paging until the next request re-attaches the
        // listener; the list shown stays as it was.
        swipeRefreshLayout.setRefreshing(false);
        recyclerView.removeOnScrollListener(onScrollListener);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Picker data: provinceBeanArrayList and cityBeanList are parallel, so city list i belongs to
     * province i. provincesList and citysList hold a copy of the latest answer.
     */
    private OptionsPickerView provinceOptions;
    private List<GetProvincesListResponse.Provinces_area> provincesList = new ArrayList<>();
    private List<GetProvincesListResponse.Provinces_area> citysList = new ArrayList<>();
    private ArrayList<ProvinceBean> provinceBeanArrayList = new ArrayList<>();
    private ArrayList<ArrayList<String>> cityBeanList = new ArrayList<>();

    /**
     * Loads the provinces for country code "CN" with a blocking Retrofit call on an io thread,
     * then handles the answer on the main thread.
     */
    private void getProvinces() {
        swipeRefreshLayout.setRefreshing(true);
        Observable
                .fromCallable(new Callable<List<GetProvincesListResponse.Provinces_area>>() {
                    @Override
                    public List<GetProvincesListResponse.Provinces_area> call() throws Exception {
                        Response<GetProvincesListResponse> response = JsonHttpClient.getInstence()
                                .getJsonApiService()
                                .loadProvinces("CN")
                                .execute();
                        // A null body throws here, and the error goes to onError, which only
                        // clears the spinner.
                        return response.body().getProvincesList();
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<GetProvincesListResponse.Provinces_area>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        swipeRefreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onNext(List<GetProvincesListResponse.Provinces_area> provinces_areaList) {
                        // A null or empty answer returns before the spinner is cleared, and no
                        // picker data is added.
                        if (null == provinces_areaList || provinces_areaList.isEmpty()) {
                            return;
                        }
                        swipeRefreshLayout.setRefreshing(false);
                        provincesList.clear();
                        provincesList.addAll(provinces_areaList);

                        if (!provincesList.isEmpty()) {
                            for (GetProvincesListResponse.Provinces_area provinces_area : provincesList) {
                                ProvinceBean provinceBean = new ProvinceBean(provinces_area.getCode(), provinces_area.getName());
                                provinceBeanArrayList.add(provinceBean);
                                // Each province gets its own city list for the second picker
                                // column, filled by its own areas request.
                                cityBeanList.add(new ArrayList<String>());
                                // The list is passed by reference, so each answer lands in the
                                // slot of the province it was asked for, even when answers arrive
                                // out of order.
                                getCitysList(provinceBean.getId(), cityBeanList.get(cityBeanList.size() - 1));
                            }
                        }
                    }
                });
    }

    /**
     * Loads the areas under one province code on an io thread and appends their names to the given
     * list on the main thread.
     */
    private void getCitysList(final String code, final ArrayList<String> cities) {
        // Each province request turns the spinner on again, and each answer with data turns it
        // off.
        swipeRefreshLayout.setRefreshing(true);
        Observable
                .fromCallable(new Callable<List<GetProvincesListResponse.Provinces_area>>() {
                    @Override
                    public List<GetProvincesListResponse.Provinces_area> call() throws Exception {
                        Response<GetProvincesListResponse> response = JsonHttpClient.getInstence()
                                .getJsonApiService()
                                .loadAreas(code)
                                .execute();
                        return response.body().getProvincesList();
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<GetProvincesListResponse.Provinces_area>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed areas request only clears the spinner, and that province's city
                        // list stays empty.
                        swipeRefreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onNext(List<GetProvincesListResponse.Provinces_area> provinces_areaList) {
                        if (null == provinces_areaList || provinces_areaList.isEmpty()) {
                            return;
                        }
                        swipeRefreshLayout.setRefreshing(false);
                        // The names go into the city list of the province asked for; the first
                        // answer builds the picker, which reads these lists as they fill.
                        citysList.clear();
                        citysList.addAll(provinces_areaList);
                        if (!citysList.isEmpty()) {
                            for (GetProvincesListResponse.Provinces_area cityArea : citysList) {
                                cities.add(cityArea.getName());
                            }
                            if (provinceOptions == null) {
                                initOptionPicker();
                            }
                        }
                    }
                });
    }
}
