/*
 * Runs three independent wallet requests and reports each one's progress to the IWalletPaysView:
 * fetching the deposit, and starting a wx or ali bond payment for a given fee. Each public method
 * follows the same path. It tells the view the request started, runs the matching
 * IOperationService call on the io scheduler, and delivers the response on the Android main
 * thread, where an error code of "0" means success. Each request keeps its own Subscription field.
 * That field stops a second overlapping call of the same kind and lets onDestroy cancel whatever
 * is still running.
 */
package com.pelvenix.operation.ui.presenter;

import com.pelvenix.operation.api.response.GetDepositResponse;
import com.pelvenix.operation.api.response.WalletPayResponse;
import com.pelvenix.operation.api.response.WalletWeChatPayResponse;
import com.pelvenix.operation.service.IOperationService;
import com.pelvenix.operation.service.impl.IOperationServiceImpl;
import com.pelvenix.operation.ui.view.IWalletPaysView;
import com.pelvenix.operation.utils.L;

import java.util.concurrent.Callable;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WalletPayPresenter extends IPresenter<IWalletPaysView> {
    /**
     * Created once in the constructor and shared by all three requests; its calls always run on
     * the io scheduler, off the main thread.
     */
    private IOperationService iOperationService;
    /**
     * Each of these three fields holds the latest request of its kind; a non-null value that is
     * not yet unsubscribed means that request is still in flight.
     */
    private Subscription getDepositSubscription;
    private Subscription wxPay4BondSubscription;
    private Subscription aliPay4BondSubscription;

    public WalletPayPresenter(IWalletPaysView view) {
        super(view);
        iOperationService = new IOperationServiceImpl();
    }

    public void getDeposit() {
        // Drops the call while a previous deposit request is still running. RxJava's subscribe
        // wraps the subscriber so that it unsubscribes after onError or onCompleted, so once a
        // request finishes this check lets the next call through.
        if (getDepositSubscription != null && !getDepositSubscription.isUnsubscribed()) {
            return;
        }
        // Called synchronously before the request is built, so the view always hears "started"
        // before any success or failure callback.
        iView.getDepositStarted();
        this.getDepositSubscription = Observable
                .fromCallable(new Callable<GetDepositResponse>() {
                    @Override
                    public GetDepositResponse call() throws Exception {
                        return iOperationService.getDeposit();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GetDepositResponse>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        L.e(e);
                        // A thrown exception reaches the view with an empty message, while a
                        // server-side failure carries the response's error text.
                        iView.getDepositFailed("");
                    }

                    @Override
                    public void onNext(GetDepositResponse getDepositResponse) {
                        // Only the exact string "0" counts as success; any other code, for example
                        // "1", goes to getDepositFailed with the server's message.
                        if (getDepositResponse.getErrorCode().equals("0"))
                            iView.getDepositSuccess(getDepositResponse);
                        else
                            iView.getDepositFailed(getDepositResponse.getErrorMsg());
                    }
                });

    }

    public void wxPay4Bond(final String totalFee) {
        // Same in-flight guard as getDeposit but with its own field, so a wx payment can overlap a
        // deposit or ali request but not another wx payment.
        if (wxPay4BondSubscription != null && !wxPay4BondSubscription.isUnsubscribed()) {
            return;
        }
        iView.wxPay4BondStarted();
        this.wxPay4BondSubscription = Observable
                .fromCallable(new Callable<WalletWeChatPayResponse>() {
                    @Override
                    public WalletWeChatPayResponse call() throws Exception {
                        return iOperationService.wxPay4Bond(totalFee);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<WalletWeChatPayResponse>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        L.e(e);
                        iView.wxPay4BondFailed("");
                    }

                    @Override
                    public void onNext(WalletWeChatPayResponse wxPay4BondResponse) {
                        if (wxPay4BondResponse.getErrorCode().equals("0"))
                            iView.wxPay4BondSuccess(wxPay4BondResponse.getBean());
                        else
                            iView.wxPay4BondFailed(wxPay4BondResponse.getErrorMsg());

                    }
                });

    }

    public void aliPay4Bond(final String totalFee) {
        if (aliPay4BondSubscription != null && !aliPay4BondSubscription.isUnsubscribed()) {
            return;
        }
        iView.aliPay4BondStarted();
        this.aliPay4BondSubscription = Observable
                .fromCallable(new Callable<WalletPayResponse>() {
                    @Override
                    public WalletPayResponse call() throws Exception {
                        return iOperationService.aliPay4Bond(totalFee);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<WalletPayResponse>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        L.e(e);
                        iView.aliPay4BondFailed("");
                    }

                    @Override
                    public void onNext(WalletPayResponse aliPay4BondResponse) {
                        if (aliPay4BondResponse.getErrorCode().equals("0"))
                            iView.aliPay4BondSuccess(aliPay4BondResponse);
                        else
                            iView.aliPay4BondFailed(aliPay4BondResponse.getErrorMsg());

                    }
                });

    }

    @Override
    public void onDestroy() {
        // Each request field may still be null here if that request was never started.
        super.onDestroy();
        // Unsubscribing stops any pending delivery to the view after it is destroyed.
        unSubscribe(this.getDepositSubscription);
        unSubscribe(this.wxPay4BondSubscription);
        unSubscribe(this.aliPay4BondSubscription);
    }
}
