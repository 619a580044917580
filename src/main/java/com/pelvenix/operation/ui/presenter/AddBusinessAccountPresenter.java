/*
 * Presenter that fetches the company's real-name record, the bank list, pages of branches and
 * province, city and district lists, and saves a public account. Each public method signals start
 * on the view, runs one blocking service call on the IO scheduler via fromCallable, and reports
 * success or failure on the Android main thread. Each request keeps its subscription in its own
 * field, and onDestroy releases them. The first four methods skip a call while their previous
 * request is still subscribed; the three region lookups have no such check.
 */
package com.pelvenix.operation.ui.presenter;

import com.pelvenix.operation.api.response.GetAreaQueryResponse;
import com.pelvenix.operation.api.response.GetBankListResponse;
import com.pelvenix.operation.api.response.GetBranchResponse;
import com.pelvenix.operation.api.response.GetCompanyRealNameInfResponse;
import com.pelvenix.operation.api.response.GetProvinceListResponse;
import com.pelvenix.operation.api.response.SavePublicAccountResponse;
import com.pelvenix.operation.service.IOperationService;
import com.pelvenix.operation.service.impl.IOperationServiceImpl;
import com.pelvenix.operation.ui.view.AddBusinessAccountView;

import java.util.concurrent.Callable;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AddBusinessAccountPresenter extends IPresenter<AddBusinessAccountView> {

    private Subscription savePublicAccountSubscription;//对公
    private Subscription getCompanyRealNameInfSubscription;
    private Subscription checkBankCradSubscription;//校验银行卡
    private Subscription getBranchSubscription;//显示支行列表
    private Subscription provincesSubscription;//获取省
    private Subscription citysListSubscription;//获取市
    private Subscription AreasListSubscription;//获取区或者县
    private Subscription getBankListSubscription;//获取银行列表

    private IOperationService iOperationService = new IOperationServiceImpl();

    public AddBusinessAccountPresenter(AddBusinessAccountView iView) {
        super(iView);
    }

    public void getCompanyRealNameInf() {
        // Skips the call while a previous lookup is still subscribed, so the view gets no second
        // start callback.
        if (getCompanyRealNameInfSubscription != null && !getCompanyRealNameInfSubscription.isUnsubscribed()) {
            return;
        }

        // Start is signalled before subscribing, so the view is told even when the request then
        // fails at once.
        iView.getCompanyRealNameInfStart();

        getCompanyRealNameInfSubscription = Observable.fromCallable(new Callable<GetCompanyRealNameInfResponse>() {
            @Override
            public GetCompanyRealNameInfResponse call() throws Exception {
                return iOperationService.getCompanyRealNameInf();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GetCompanyRealNameInfResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Thrown exceptions reach the view as a failure with an empty message;
                        // server-side errors carry getErrorMsg instead.
                        iView.getCompanyRealNameInfFailed("");
                    }

                    @Override
                    public void onNext(GetCompanyRealNameInfResponse response) {
                        // "0" is the only success code, and the payload from getData goes to the
                        // view.
                        if (response != null && response.getErrorCode().equals("0")) {
                            iView.getCompanyRealNameInfSuccess(response.getData());
                        } else {
                            iView.getCompanyRealNameInfFailed(response != null ? response.getErrorMsg() : "");
                        }

                    }
                });
    }

    //保存对公账户
    public void savePublicAccount(final String name, final String bankAccount, final String belongsToTheBank,
                                  final String chooseBank, final String bankCode) {
        // A second save is dropped while the first is still in flight, so a double tap sends only
        // one save request.
        if (savePublicAccountSubscription != null && !savePublicAccountSubscription.isUnsubscribed()) {
            return;
        }
        iView.savePublicAccountStart();

        savePublicAccountSubscription = Observable.fromCallable(new Callable<SavePublicAccountResponse>() {
            @Override
            public SavePublicAccountResponse call() throws Exception {
                // The five form values go to the service unchanged and in the same order; nothing
                // is validated here.
                return iOperationService.savePublicAccount(name, bankAccount, belongsToTheBank, chooseBank, bankCode);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SavePublicAccountResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        iView.savePublicAccountFailed("");
                    }

                    @Override
                    public void onNext(SavePublicAccountResponse response) {
                        if (response != null && response.getErrorCode().equals("0")) {
                            // Success carries no data; the view only learns that the save was
                            // accepted.
                            iView.savePublicAccountSuccess();
                        } else {
                            iView.savePublicAccountFailed(response != null ? response.getErrorMsg() : "");
                        }

                    }
                });
    }

    //获取银行列表
    public void getBankList() {
        if (getBankListSubscription != null && !getBankListSubscription.isUnsubscribed()) {
            return;
        }

        iView.getBankListStart();

        getBankListSubscription = Observable.fromCallable(new Callable<GetBankListResponse>() {
            @Override
            public GetBankListResponse call() throws Exception {
                return iOperationService.getBankList();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GetBankListResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        iView.getBankListFailed("");
                    }

                    @Override
                    public void onNext(GetBankListResponse response) {
                        if (response != null && response.getErrorCode().equals("0")) {
                            // Unlike the other lookups, the list comes from getBankList rather
                            // than getData.
                            iView.getBankListSuccess(response.getBankList());
                        } else {
                            iView.getBankListFailed((response != null ? response.getErrorMsg() : ""));
                        }
                    }
                });

    }


    //获取支行
    public void getBranch(final String province, final String city, final String areaName,
                          final String belongsToTheBank, final String bankAccount, final int pageNo) {
        // Only one branch request runs at a time. A request for another page while one is pending
        // is dropped, not queued.
        if (getBranchSubscription != null && !getBranchSubscription.isUnsubscribed()) {
            return;
        }
        iView.getBranchStart();
        getBranchSubscription = Observable.fromCallable(new Callable<GetBranchResponse>() {
            @Override
            public GetBranchResponse call() throws Exception {
                // pageNo is passed through as given, so the caller drives paging and must resend
                // the region, bank and account with each page.
                return iOperationService.getBranch(province, city, areaName, belongsToTheBank, bankAccount, pageNo);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GetBranchResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        iView.getBranchFailed("");
                    }

                    @Override
                    public void onNext(GetBranchResponse response) {
                        if (response != null && response.getErrorCode().equals("0")) {
                            iView.getBranchSuccess(response.getData());
                        } else {
                            iView.getBranchFailed(response != null ? response.getErrorMsg() : "");
                        }

                    }
                });
    }

    //获取所在省
    public void getProvinces() {
        // No in-flight check here: each call starts a fresh query and overwrites
        // provincesSubscription, so onDestroy releases only the most recent one.
        iView.getProvincesStart();
        provincesSubscription = Observable
                .fromCallable(new Callable<GetProvinceListResponse>() {
                    @Override
                    public GetProvinceListResponse call() throws Exception {
                        return iOperationService.getProvinces();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GetProvinceListResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        iView.getProvincesFail("");
                    }

                    @Override
                    public void onNext(GetProvinceListResponse response) {
                        // "0" selects success; any other code shows the server's message.
                        if (response.getErrorCode().equals("0")) {
                            iView.getProvincesSuccess(response.getData());
                        } else {
                            iView.getProvincesFail(response.getErrorMsg());
                        }
                    }
                });
    }

    //所在省的所有市
    public void getCitysList(final String cityCode) {
        iView.getCitysListStart();
        citysListSubscription = Observable
                .fromCallable(new Callable<GetAreaQueryResponse>() {
                    @Override
                    public GetAreaQueryResponse call() throws Exception {
                        // The code argument selects which province's cities are fetched.
                        return iOperationService.getCitysList(cityCode);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GetAreaQueryResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        iView.getCitysListFail("");
                    }

                    @Override
                    public void onNext(GetAreaQueryResponse response) {
                        if (response.getErrorCode().equals("0")) {
                            iView.getCitysListSuccess(response.getData());
                        } else {
                            iView.getCitysListFail(response.getErrorMsg());
                        }
                    }
                });
    }

    //某个所在市的所有县或区
    public void getAreasList(final String cityCode) {
        iView.getAreasListStart();
        // As with provinces and cities, a new call replaces AreasListSubscription without looking
        // at the previous one.
        AreasListSubscription = Observable
                .fromCallable(new Callable<GetAreaQueryResponse>() {
                    @Override
                    public GetAreaQueryResponse call() throws Exception {
                        // Districts come from the same getCitysList service call as cities. Only
                        // the code passed in differs, so the caller supplies the chosen city's
                        // code.
                        return iOperationService.getCitysList(cityCode);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GetAreaQueryResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        iView.getAreasListFail("");
                    }

                    @Override
                    public void onNext(GetAreaQueryResponse response) {
                        if (response.getErrorCode().equals("0")) {
                            iView.getAreasListSuccess(response.getData());
                        } else {
                            iView.getAreasListFail(response.getErrorMsg());
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the seven request subscriptions after the base cleanup.
        unSubscribe(getCompanyRealNameInfSubscription);
        unSubscribe(savePublicAccountSubscription);
        unSubscribe(getBranchSubscription);
        unSubscribe(provincesSubscription);
        unSubscribe(citysListSubscription);
        unSubscribe(AreasListSubscription);
        unSubscribe(getBankListSubscription);
    }
}
