/*
 * Common base for the app's fragments: onCreate stores the host activity and a shared handler, and
 * onCreateView inflates the layout, binds ButterKnife views and calls initView then setListener.
 * It keeps the same loading dialog and QR scanner helpers as BaseActivity, built on the stored
 * activity.
 */
package com.norverio.connection.common.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.norverio.connection.R;
import com.norverio.connection.utils.AppLog;
import com.norverio.connection.utils.HandlerUtil;
import com.norverio.connection.widget.LoadingDialog;
import com.norverio.connection.widget.toast.ToastUtils;
import com.norverio.scan.MNScanManager;
import com.norverio.scan.callback.act.MNScanCallback;

import java.util.ArrayList;

public abstract class BaseFragment extends Fragment {

	public Activity mContext;
	public Handler mHandler;
	public View mRootView;

	public abstract int getLayoutId();

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		Log.d("", "==>>onCreateView BaseFragment");
		// The root view is kept in a field, so when the view is recreated the same root is
		// returned and initView and setListener do not run again; a layout id of zero or below
		// yields a null view.
		if (mRootView == null && getLayoutId() > 0) {
			mRootView = inflater.inflate(getLayoutId(), container, false);
			ButterKnife.bind(this, mRootView);
			initView(savedInstanceState);
			setListener();
		}
		return mRootView;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppLog.d("", "==>>onCreate BaseFragment");
		// onCreate runs before onCreateView, so mContext is set before any view setup or dialog
		// use.
		mContext = getActivity();
		mHandler = HandlerUtil.getHandler();
	}

	public void initView(@Nullable Bundle savedInstanceState) {}

	public void setListener() {}

	public void showProgress() {
		showLoadingProgress(R.string.local_is_loading);
	}

	public void showProgress(int msg) {
		showLoadingProgress(msg);
	}

	public void hideProgress() {
		hideLoadingProgress();
	}

	/**
	 * Built on first use from mContext and reused; back dismisses it, but touching outside does
	 * not.
	 */
	private LoadingDialog loadingDialog;

	public void showLoadingProgress(String msg) {
		if (loadingDialog == null) {
			loadingDialog = new LoadingDialog(mContext).builder();
		}
		loadingDialog.setCanceledOnTouchOutside(false).setCancelable(true).setMsg(msg).show();
	}

	public void showLoadingProgress(int msg) {
		if (loadingDialog == null) {
			loadingDialog = new LoadingDialog(mContext).builder();
		}
		loadingDialog.setCanceledOnTouchOutside(false).setCancelable(true).setMsg(msg).show();
	}

	public void hideLoadingProgress() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	public void scanCode1() {
		MNScanManager.startScanCustomBar(mContext, new MNScanCallback() {
			@Override
			public void onActivityResult(int resultCode, Intent data) {
				handlerResult(resultCode, data);
			}
		});
	}

	public void scanCode2() {
		MNScanManager.startScanCustom(mContext, new MNScanCallback() {
			@Override
			public void onActivityResult(int resultCode, Intent data) {
				handlerResult(resultCode, data);
			}
		});
	}

	/**
	 * Same handling as BaseActivity: code 0 sends the first success string to getScanResult when
	 * the list has items, and code 1 toasts the error extra. A null intent or any other code is
	 * ignored.
	 */
	private void handlerResult(int resultCode, Intent data) {
		if (null == data) {
			return;
		}
		switch (resultCode) {
			case 0:
				ArrayList<String> strings = data.getStringArrayListExtra("INTENT_KEY_RESULT_SUCCESS");
				if (null != strings && !strings.isEmpty()) {
					getScanResult(strings.get(0));
				}
				break;
			case 1:
				String error = data.getStringExtra("INTENT_KEY_RESULT_ERROR");
				ToastUtils.show(error);
				break;
			default:
				break;
		}
	}

	public void getScanResult(String scan) {

	}
}
