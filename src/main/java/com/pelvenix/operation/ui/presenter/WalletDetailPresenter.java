/*
 * Loads one page of wallet records for IWalletDetailView. It runs IOperationService.getWalletList
 * on an IO thread and posts the outcome on the main thread. A single Subscription both blocks
 * overlapping page loads and is released in onDestroy.
 */
package com.pelvenix.operation.ui.presenter;

import com.pelvenix.operation.api.response.GetWalletListResponse;
import com.pelvenix.operation.service.IOperationService;
import com.pelvenix.operation.service.impl.IOperationServiceImpl;
import com.pelvenix.operation.ui.view.IWalletDetailView;
import com.pelvenix.operation.utils.L;

import java.util.concurrent.Callable;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WalletDetailPresenter extends IPresenter<IWalletDetailView> {

    private IOperationService iOperationService = new IOperationServiceImpl();
    private Subscription getWalletListSubscription;

    public WalletDetailPresenter(IWalletDetailView view) {
        super(view);
    }

    /**
     * pageNo goes to the service unchanged. If page 1 is still loading, a call for page 2 is
     * dropped without a getWalletListStarted callback, so it has no effect and must be made again
     * after the current load ends.
     */
    public void getWalletList(final int pageNo) {
        if (getWalletListSubscription != null && !getWalletListSubscription.isUnsubscribed()) {
            return;
        }

        iView.getWalletListStarted();
        getWalletListSubscription = Observable.fromCallable(new Callable<GetWalletListResponse>() {
            @Override
            public GetWalletListResponse call() throws Exception {
                return iOperationService.getWalletList(pageNo);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GetWalletListResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The exception is handed to L.e before the view gets an empty failure
                        // message.
                        L.e(e);
                        iView.getWalletListFailed("");
                    }

                    @Override
                    public void onNext(GetWalletListResponse getWalletListResponse) {
                        // Success passes the full response object to the view. Any code other than
                        // "0" passes the server's error message instead.
                        if (getWalletListResponse != null && getWalletListResponse.getErrorCode().equals("0")) {
                            iView.getWalletListSuccess(getWalletListResponse);
                        } else {
                            iView.getWalletListFailed(getWalletListResponse.getErrorMsg());
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unSubscribe(getWalletListSubscription);
    }
}
