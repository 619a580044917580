/*
 * Base class for the app's activities. Each instance is registered with ActivityManager from
 * onCreate until onDestroy. Only when the app state is 2 does it set the subclass layout, bind
 * views, and call initViews and then setListeners. In any other state it schedules a relaunch of
 * WelComeActivity and finishes itself. Subclasses supply getLayoutId and may override the two
 * hooks.
 */
package com.pelvenix.operation.base;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.pelvenix.operation.AppContext;
import com.pelvenix.operation.helper.UIHelper;
import com.pelvenix.operation.manager.ActivityManager;
import com.pelvenix.operation.ui.activity.WelComeActivity;
import com.pelvenix.operation.utils.Utils;

public abstract class BaseActivity extends AppCompatActivity  {

	public AppCompatActivity mContext;
	public Handler mHandler;

	private UIHelper uiHelper;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityManager.getInstance().addActivity(this);
		mContext = this;
		mHandler = AppContext.getInstance().getHandler();
		// Any state other than 2 skips all view setup, so the subclass hooks never run and the
		// activity finishes at once.
		if (ActivityManager.getInstance().getAppState() == 2) {
			// A layout id of 0 or below skips setContentView, but ButterKnife still binds.
			if (getLayoutId() > 0) {
				setContentView(getLayoutId());
			}
			ButterKnife.bind(this);
			initViews(savedInstanceState);
			setListeners();
		} else {
			Intent intent = new Intent(this, WelComeActivity.class);
			PendingIntent restartIntent = PendingIntent.getActivity(this, 8888,
					intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
			AlarmManager mgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
			// An RTC alarm set to the current time fires as soon as possible and launches
			// WelComeActivity through the pending intent.
			mgr.set(AlarmManager.RTC, System.currentTimeMillis(),
					restartIntent);// 重启应用
			this.finish();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		ActivityManager.getInstance().setCurrentActivity(this);
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onStop() {
		super.onStop();
		Utils.resetClickTime();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		ActivityManager.getInstance().removeActivity(this);
	}

	public void initViews(Bundle savedInstanceState) {}

	public void setListeners() {}

	public abstract int getLayoutId();

	/**
	 * The UIHelper is created on first use and then reused, so hideProgress does nothing until
	 * showProgress has run once.
	 */
	public void showProgress() {
		if (uiHelper == null) {
			uiHelper = UIHelper.attachToActivity(mContext);
		}
		uiHelper.showDarkProgress(false, true);
	}

	public void hideProgress(){
		if(uiHelper != null){
			uiHelper.hideDarkProgress();
		}
	}
}
