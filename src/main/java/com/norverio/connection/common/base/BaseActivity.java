/*
 * Common base for the app's activities: onCreate registers the activity with ActivityManager, sets
 * the layout and binds ButterKnife views. It then calls the subclass hooks initViews and
 * setListeners, in that order, and styles the system bars. It also offers a lazily built loading
 * dialog and two QR scanner entry points whose results reach the getScanResult hook.
 */
package com.norverio.connection.common.base;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.ColorRes;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.norverio.connection.R;
import com.norverio.connection.utils.HandlerUtil;
import com.norverio.connection.widget.LoadingDialog;
import com.norverio.connection.widget.toast.ToastUtils;
import com.norverio.scan.MNScanManager;
import com.norverio.scan.callback.act.MNScanCallback;

import java.util.ArrayList;

public abstract class BaseActivity extends AppCompatActivity {

	public AppCompatActivity mContext;
	public Handler mHandler;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityManager.getInstance().addActivity(this);
		mContext = this;
		mHandler = HandlerUtil.getHandler();
		// A layout id of zero or below skips setContentView, leaving the subclass to set its own
		// content.
		if (getLayoutId() > 0) {
			setContentView(getLayoutId());
		}
		// Binding must follow setContentView so ButterKnife can find the annotated views;
		// initViews and setListeners then run with the views ready.
		ButterKnife.bind(this);
		initViews(savedInstanceState);
		setListeners();
		setStatusBarParam(R.color.white, false, true);
	}

	/**
	 * onCreate calls this with a white navigation bar, dark status bar font turned off and dark
	 * navigation icons; subclasses can call it again to change them.
	 */
	public void setStatusBarParam(@ColorRes int navBarColor, boolean isStatusBarFontDark, boolean isNavBarDarkIcon) {
		ImmersionBar.with(this)
				.statusBarDarkFont(isStatusBarFontDark)
				.navigationBarColor(navBarColor)
				.navigationBarDarkIcon(isNavBarDarkIcon)
				.init();
	}

	@Override
	public void onResume() {
		super.onResume();
		// 记录当前activity到管理栈中
		ActivityManager.getInstance().setCurrentActivity(this);
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// 从管理栈中移除
		ActivityManager.getInstance().removeActivity(this);
	}

	/**
	 * 获得界面的布局文件ID
	 */
	public abstract int getLayoutId();

	/**
	 * 初始化View
	 */
	public void initViews(Bundle savedInstanceState) {
	}

	/**
	 * 注册监听
	 */
	public void setListeners() {
	}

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
	 * Built on first use and reused afterwards; it can be dismissed with back but not by touching
	 * outside it.
	 */
	private LoadingDialog loadingDialog;

	public void showLoadingProgress(String msg) {
		if (loadingDialog == null) {
			loadingDialog = new LoadingDialog(this).builder();
		}
		loadingDialog.setCanceledOnTouchOutside(false).setCancelable(true).setMsg(msg).show();
	}

	public void showLoadingProgress(int msg) {
		if (loadingDialog == null) {
			loadingDialog = new LoadingDialog(this).builder();
		}
		loadingDialog.setCanceledOnTouchOutside(false).setCancelable(true).setMsg(msg).show();
	}

	public void hideLoadingProgress() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	public void scanCode1() {
		MNScanManager.startScanCustomBar(this, new MNScanCallback() {
			@Override
			public void onActivityResult(int resultCode, Intent data) {
				handlerResult(resultCode, data);
			}
		});
	}

	public void scanCode2() {
		MNScanManager.startScanCustom(this, new MNScanCallback() {
			@Override
			public void onActivityResult(int resultCode, Intent data) {
				handlerResult(resultCode, data);
			}
		});
	}

	/**
	 * Result code 0 passes the first string of the success list to getScanResult and ignores a
	 * null or empty list. Code 1 shows the error extra as a toast. Any other code, or a null
	 * intent, does nothing.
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

	/**
	 * Empty hook; subclasses override it to use a scanned value.
	 */
	public void getScanResult(String scan) {

	}
}
