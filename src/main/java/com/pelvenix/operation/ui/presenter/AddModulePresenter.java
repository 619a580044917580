/*
 * Presenter that adds a module to a chosen station. It calls the JSON API with the logged-in
 * user's uid and token and reports the result to its view on the main thread; onDestroy releases
 * the request.
 */
package com.pelvenix.operation.ui.presenter;

import com.pelvenix.operation.api.JsonHttpClient;
import com.pelvenix.operation.api.response.GetAddModuleResponse;
import com.pelvenix.operation.manager.AuthManager;
import com.pelvenix.operation.ui.view.IAddModuleView;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AddModulePresenter extends IPresenter<IAddModuleView> {

    private Subscription addModuleSubscribe;

    public AddModulePresenter(IAddModuleView iView) {
        super(iView);
    }

    public void addModule(String chooseStationName, String storageSn) {

        // Returns while an earlier add is still subscribed, so a repeated tap neither sends a
        // duplicate request nor sends a second start callback.
        if (addModuleSubscribe != null && !addModuleSubscribe.isUnsubscribed()) {
            return;
        }
        iView.addModuleStart();
        // The uid and token are read from AuthManager on the calling thread while the request is
        // built, so getUser must return a user at this point. Only the network call itself runs on
        // the IO scheduler.
        addModuleSubscribe = JsonHttpClient.getInstence().getJsonApiService().
                addModule(
                        AuthManager.getInstance().getUser().getUserUid(),
                        AuthManager.getInstance().getUser().getToken(),
                        chooseStationName,
                        storageSn)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GetAddModuleResponse>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parsing exceptions end up here and reach the view with an
                        // empty message.
                        iView.addModuleFailed("");
                    }

                    @Override
                    public void onNext(GetAddModuleResponse getAddModuleResponse) {
                        // "0" means the module was added; any other code passes the server's
                        // message to the view.
                        if (getAddModuleResponse.getErrorCode().equals("0")) {
                            iView.addModuleSuccess();
                        } else {
                            iView.addModuleFailed(getAddModuleResponse.getErrorMsg());
                        }
                    }
                });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        unSubscribe(addModuleSubscribe);
    }


}
