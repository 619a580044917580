/*
 * Fetches the latest app version info from the server and hands it to a listener. getAppVersion
 * first sets the base URL and platform on LocalApiConstants. It then calls the version API with
 * the application id, the platform and the current local user's plant uid. The request runs on the
 * io scheduler and results arrive on the main thread.
 */
package com.norverio.connection.common.update;

import com.norverio.connection.common.base.LocalAuthManager;
import com.norverio.connection.net.api.JsonHttpClient;
import com.norverio.connection.net.api.LocalApiConstants;
import com.norverio.connection.net.response.GetNewAppVersionInfoResponse;
import com.norverio.connection.utils.AppLog;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UpdateAppPresenter {
/**
 * Shared instance, so the one listener set on it receives the result of every request.
 */
private static UpdateAppPresenter globalDataManager;
    private OnAppVersionListener onAppVersionListener;
    public interface OnAppVersionListener{
        void getVersion(UpdateContent updateContent);
    }

    public synchronized static UpdateAppPresenter getInstance() {
        if (globalDataManager == null) {
            globalDataManager = new UpdateAppPresenter();
        }
        return globalDataManager;
    }

    public UpdateAppPresenter getAppVersion(String baseUrl, String applicationId, String platform) {
    LocalApiConstants.getInstance().setUrl(baseUrl, platform);
    JsonHttpClient.getInstence().getJsonApiService().getNewVersionInfo(applicationId,platform, LocalAuthManager.getInstance().getLocalUser().getPlantUid())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<GetNewAppVersionInfoResponse>() {

                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    AppLog.e(e.toString());
                }

                @Override
                public void onNext(GetNewAppVersionInfoResponse response) {
                    // The listener is read when the response arrives, so it may be set after
                    // getAppVersion returns as long as the reply has not come back yet. A nonzero
                    // error code or a missing listener drops the response silently, and request
                    // errors are only logged.
                    if (response.getResponeErrorCode() == 0 && onAppVersionListener != null) {
                        onAppVersionListener.getVersion(response.getResponeData());
                    }
                }
            });
    return this;
}

    public void setOnAppVersionListener(OnAppVersionListener onAppVersionListener) {
        this.onAppVersionListener = onAppVersionListener;
    }
}
