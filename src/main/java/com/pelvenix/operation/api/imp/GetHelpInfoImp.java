/*
 * Fetches help category titles and the article list for one category, reporting each result to the
 * ImpGetHelpInfo view. Both requests call the same start callback first, then run on the io
 * scheduler and deliver results on the Android main thread. Transport failures pass the Throwable
 * to the matching failure callback. A response whose error code is not "0" passes null instead and
 * shows the server's message as a short toast.
 */
package com.pelvenix.operation.api.imp;

import android.util.Log;

import com.pelvenix.operation.AppContext;
import com.pelvenix.operation.api.Impview.ImpGetHelpInfo;
import com.pelvenix.operation.api.JsonHttpClient;
import com.pelvenix.operation.api.presenter.GetHelpInfoPresenter;
import com.pelvenix.operation.api.response.HelpContentListResponse;
import com.pelvenix.operation.api.response.HelpTitleResponse;
import com.norverio.connection.wifi.udpApi.Imp.BasePresenterImpl;
import com.norverio.connection.widget.toast.ToastUtils;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GetHelpInfoImp extends BasePresenterImpl implements GetHelpInfoPresenter {
    /**
     * View that receives start, success and failure callbacks for both help requests.
     */
    private ImpGetHelpInfo impGetHelpInfo;

    public GetHelpInfoImp(ImpGetHelpInfo impGetHelpInfo) {
        this.impGetHelpInfo = impGetHelpInfo;
    }

    @Override
    public void getHelpTitle() {
        // getHelpinfoStart is shared with getarticleList, so this callback alone does not tell the
        // view which request began.
        impGetHelpInfo.getHelpinfoStart();
        // The Subscription goes to the inherited addSubscription, and the observeOn step makes
        // every callback below run on the main thread.
        addSubscription(JsonHttpClient.getInstence()
                .getJsonApiOperationService()
                .getHelpTitle()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HelpTitleResponse>() {
                    @Override
                    public void onCompleted() {
                        Log.d("", "==>>getHelpTitle: onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d("", "==>>getHelpTitle   onError:" + e);
                        // A non-null Throwable here means the request itself failed, not that the
                        // server rejected it.
                        impGetHelpInfo.getHelpTitleField(e);
                    }

                    @Override
                    public void onNext(HelpTitleResponse response) {
                        // Only error code "0" is success; any other code goes to the failure path
                        // with the server's error_msg.
                        if (response != null && response.getError_code().equals("0")) {
                            impGetHelpInfo.getHelpTitle(response.getList());
                        } else {
                            // The message is captured in a final local so the Runnable posted to
                            // the application handler can show it later.
                            final String msg = response.getError_msg();
                            impGetHelpInfo.getHelpTitleField(null);
                            AppContext.getInstance().getHandler().post(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtils.showShort(msg);
                                }
                            });
                        }

                    }
                }));

    }
    @Override
    public void getarticleList(String categoryId,String depict) {
        impGetHelpInfo.getHelpinfoStart();
        addSubscription(JsonHttpClient.getInstence()
                .getJsonApiOperationService()
                .getarticleList(categoryId,depict)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HelpContentListResponse>() {
                    @Override
                    public void onCompleted() {
                        Log.d("", "==>>getHelpTitle: onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d("", "==>>getHelpTitle   onError:" + e);
                        // Failures of the article request go to getarticleListField, separate from
                        // the title failure callback.
                        impGetHelpInfo.getarticleListField(e);
                    }

                    @Override
                    public void onNext(HelpContentListResponse response) {
                        if (response != null && response.getError_code().equals("0")) {
                            impGetHelpInfo.getarticleList(response.getList());
                        } else {
                            final String msg = response.getError_msg();
                            // Null marks a server-side rejection, matching the convention used for
                            // the title request.
                            impGetHelpInfo.getarticleListField(null);
                            AppContext.getInstance().getHandler().post(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtils.showShort(msg);
                                }
                            });
                        }

                    }
                }));
    }

}
