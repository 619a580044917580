/*
 * Deletes a module from a plant by calling the JSON API with the logged-in user's uid and token
 * plus the module, plant and user ids supplied by the caller. deleteModule ignores calls while a
 * previous delete is still subscribed, announces the start to the view, and delivers the server's
 * answer on the Android main thread. onDestroy releases the stored subscription.
 */
package com.pelvenix.operation.ui.presenter;

import com.pelvenix.operation.api.JsonHttpClient;
import com.pelvenix.operation.api.response.GetDeleteModuleResponse;
import com.pelvenix.operation.manager.AuthManager;
import com.pelvenix.operation.ui.view.IDeleteModuleView;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DeleteModulePresenter extends IPresenter<IDeleteModuleView> {


    private Subscription deleteModuleSubscribe;

    public DeleteModulePresenter(IDeleteModuleView iView) {
        super(iView);
    }

    public void deleteModule(String moduleId,
                             String plantUid,
                             String userUid
                            ) {
        if (deleteModuleSubscribe != null) {
            if (!deleteModuleSubscribe.isUnsubscribed()) {
                return;
            }
        }
        iView.deleteModuleStart();

        // Uses the API's observable directly rather than fromCallable; subscribeOn runs the
        // subscription, and with it the request, on the IO scheduler, and observeOn brings the
        // callbacks back to the UI thread.
        deleteModuleSubscribe = JsonHttpClient.getInstence()
                .getJsonApiService()
                .deleteModule(AuthManager.getInstance().getUser().getUserUid(),
                        AuthManager.getInstance().getUser().getToken(),
                        moduleId, plantUid, userUid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GetDeleteModuleResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport or parsing errors reach the view with no message text, unlike
                        // server-side failures below, which carry the server's own message.
                        iView.deleteModuleFailed("");
                    }

                    @Override
                    public void onNext(GetDeleteModuleResponse response) {
                        if (response.getErrorCode().equals("0")) {
                            iView.deleteModuleSuccess();
                        } else {
                            iView.deleteModuleFailed(response.getErrorMsg());
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unSubscribe(deleteModuleSubscribe);
    }
}
