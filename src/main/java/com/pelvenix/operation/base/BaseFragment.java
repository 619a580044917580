/*
 * Base class for the app's fragments. onCreate caches the host activity and the shared handler.
 * onCreateView inflates the subclass layout, binds views, and runs initView and then setListener.
 * Subclasses supply getLayoutId.
 */
package com.pelvenix.operation.base;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.pelvenix.operation.AppContext;
import com.pelvenix.operation.helper.UIHelper;

public abstract class BaseFragment extends Fragment {
	public View mRootView;
	public Activity mContext;
	public Handler mHandler;

	private UIHelper uiHelper;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Log.d("", "==>>onCreateView BaseFragment");
		// The root view is kept across view recreation, so inflation, binding and the hooks run
		// only the first time. A layout id of 0 or below leaves the root view null.
		if (mRootView == null) {
			if (getLayoutId() > 0) {
				mRootView = inflater.inflate(getLayoutId(), container, false);
				ButterKnife.bind(this, mRootView);

				initView(savedInstanceState);
				setListener();
			}
		}
		return mRootView;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d("", "==>>onCreate BaseFragment");
		mContext = getActivity();
		mHandler = AppContext.getInstance().getHandler();
	}

	public void initView(Bundle savedInstanceState) {}

	public void setListener() {}

	public abstract int getLayoutId();

	/**
	 * The progress helper attaches to the activity cached in onCreate and is created on first use.
	 */
	public void showProgress() {
		if (uiHelper == null) {
			uiHelper = UIHelper.attachToActivity(mContext);
		}
		uiHelper.showDarkProgress(false, true);
	}

	public void hideProgress() {
		if (uiHelper != null) {
			uiHelper.hideDarkProgress();
		}
	}
}
