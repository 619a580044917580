/*
 * Loads chart data for one device of a plant over a date range through the JSON API service, using
 * the current user's uid and token from AuthManager. The request runs on an I/O thread and reports
 * on the main thread. One Subscription field prevents overlapping loads and is released in
 * onDestroy. The view gets getModuleChartDataStart, then success with the response data or failure
 * with a message.
 */
package com.pelvenix.operation.ui.presenter;

import com.pelvenix.operation.api.JsonHttpClient;
import com.pelvenix.operation.api.response.GetModuleChartDataResponse;
import com.pelvenix.operation.manager.AuthManager;
import com.pelvenix.operation.ui.view.IModuleChartDataView;
import com.norverio.connection.utils.AppLog;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ModuleChartPresenter extends IPresenter<IModuleChartDataView> {

	private Subscription getModuleChartDataSubscribe;

	public ModuleChartPresenter(IModuleChartDataView iView) {
		super(iView);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		unSubscribe(getModuleChartDataSubscribe);
	}

	public void getModuleChartData(String plantId, String deviceId, String startDate, String endDate, String dataType, String timeUnit) {
		// While a load is pending, a call with different arguments, such as a new date range, is
		// dropped rather than queued or swapped in, so the chart keeps the first range's result.
		if (getModuleChartDataSubscribe != null && !getModuleChartDataSubscribe.isUnsubscribed()) {
			return;
		}
		iView.getModuleChartDataStart();
		// The user is read from AuthManager when the call starts, so a null user throws here
		// before any request is sent.
		getModuleChartDataSubscribe = JsonHttpClient.getInstence().getJsonApiService()
				.getModuleChartData(AuthManager.getInstance().getUser().getUserUid(), AuthManager.getInstance().getUser().getToken(), plantId, deviceId, startDate, endDate, dataType, timeUnit)
				.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<GetModuleChartDataResponse>() {
					@Override
					public void onCompleted() {

					}

					@Override
					public void onError(Throwable e) {
						AppLog.e(e.toString());
						// The error is logged through AppLog, but the view receives only an empty
						// message.
						iView.getModuleChartDataFailed("");
					}

					@Override
					public void onNext(GetModuleChartDataResponse result) {
						// Error code "0" is success and hands over the response data; any other
						// code passes the server's errorMsg to the view.
						if (result.getErrorCode().equals("0")) {
							iView.getModuleChartDataSuccess(result.getData());
						} else {
							iView.getModuleChartDataFailed(result.getErrorMsg());
						}
					}

				});
	}

}
