/*
 * Fetches an energy preview for the logged-in user through the JSON API service, sending the
 * user's uid and token from AuthManager along with the start date and type. The request runs on an
 * I/O thread and reports on the main thread. One Subscription field blocks overlapping fetches and
 * is released in onDestroy.
 */
package com.pelvenix.operation.ui.presenter;

import com.pelvenix.operation.api.JsonHttpClient;
import com.pelvenix.operation.api.response.GetEnergyPreviewInfoResponse;
import com.pelvenix.operation.manager.AuthManager;
import com.pelvenix.operation.ui.view.ILoadMonitoringHomeView;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoadMonitoringHomePresenter extends IPresenter<ILoadMonitoringHomeView> {

	private Subscription getEnergyPreviewInfoSubscription;

	public LoadMonitoringHomePresenter(ILoadMonitoringHomeView iView) {
		super(iView);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		unSubscribe(getEnergyPreviewInfoSubscription);
	}

	public void getEnergyPreviewInfo(String startDate, String type) {
		if (getEnergyPreviewInfoSubscription != null && !getEnergyPreviewInfoSubscription.isUnsubscribed()) {
			return;
		}
		iView.getEnergyPreviewInfoStarted();
		// The user is read from AuthManager when this runs, so a user must be logged in; with a
		// null user, getUserUid throws before any request is built.
		getEnergyPreviewInfoSubscription = JsonHttpClient.getInstence().getJsonApiService()
				.getEnergyPreviewInfo(AuthManager.getInstance().getUser().getUserUid(), AuthManager.getInstance().getUser().getToken(), startDate, type)
				.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<GetEnergyPreviewInfoResponse>() {
					@Override
					public void onCompleted() {

					}

					@Override
					public void onError(Throwable e) {
						// Transport errors reach the view with an empty message, unlike
						// server-side errors below, which carry the server's text.
						iView.getEnergyPreviewInfoFailed("");
					}

					@Override
					public void onNext(GetEnergyPreviewInfoResponse result) {
						// Only error code "0" counts as success; any other code, such as "1",
						// passes the server's errorMsg to the view.
						if (result.getErrorCode().equals("0")) {
							iView.getEnergyPreviewInfoSuccess(result.getData());
						} else {
							iView.getEnergyPreviewInfoFailed(result.getErrorMsg());
						}
					}

				});
	}

}
