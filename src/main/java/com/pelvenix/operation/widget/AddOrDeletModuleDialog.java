/*
 * Builds and controls a custom Dialog for entering text in sn_et, with an optional scan button, a
 * title, a top image and confirm and cancel buttons. Callers construct it with an Activity and
 * must call builder() first to inflate the layout and create the Dialog, then chain setters before
 * show. Setters called before builder() hit null views, and show does nothing. The scan icon opens
 * CaptureActivity on the owning Activity, and the confirm handler can pass the trimmed text to an
 * OnGetContentTextListener.
 */
package com.pelvenix.operation.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvenix.operation.R;
import com.pelvenix.operation.ui.activity.CaptureActivity;

public class AddOrDeletModuleDialog implements View.OnClickListener {

	private Activity context;
	private Dialog dialog;
	private LinearLayout lLayout_bg;
	private ImageView iv_top_bg_view;
	private ImageView scan_iv;
	private TextView tv_title;
	private EditText sn_et;
	private Display display;
	private TextView tv_confirm, tv_cancel;
	private boolean mIsAutoDismiss = true;  //是否点击完成按钮自动小时dialog
	private OnGetContentTextListener onGetContentTextListener;

	public AddOrDeletModuleDialog(Activity context) {
		this.context = context;
		WindowManager windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		display = windowManager.getDefaultDisplay();
	}

	public AddOrDeletModuleDialog builder() {
		// 获取Dialog布局
		View view = LayoutInflater.from(context).inflate(
				R.layout.view_add_or_delete_module_dialog, null);
		lLayout_bg = (LinearLayout) view.findViewById(R.id.lLayout_bg);
		iv_top_bg_view = (ImageView) view.findViewById(R.id.iv_top_bg_view);
		scan_iv = (ImageView) view.findViewById(R.id.scan_iv);
		tv_title = (TextView) view.findViewById(R.id.tv_title);
		sn_et = (EditText) view.findViewById(R.id.sn_et);


		tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
		tv_confirm = (TextView) view.findViewById(R.id.tv_confirm);

		// 定义Dialog布局和参数
		dialog = new Dialog(context, R.style.AlertDialogStyle);
		dialog.setContentView(view);
		// The scan icon's click goes to this object's onClick, which starts CaptureActivity.
		scan_iv.setOnClickListener(this);


		// 调整dialog背景大小
		lLayout_bg.setLayoutParams(new FrameLayout.LayoutParams((int) (display
				.getWidth() * 0.85), FrameLayout.LayoutParams.WRAP_CONTENT));

		// Returning this lets setters chain. By now lLayout_bg is 85% of the display width, cast
		// down to int (a 1080-pixel display gives 918), and it wraps its height.
		return this;
	}

	public AddOrDeletModuleDialog setTopImage(int resId) {
		iv_top_bg_view.setImageResource(resId);
		return this;
	}
	public AddOrDeletModuleDialog setTitle(int resId) {
		tv_title.setText(resId);
		return this;
	}

	public AddOrDeletModuleDialog setTitle(String title) {
		tv_title.setText(title);
		return this;
	}

	public AddOrDeletModuleDialog seTitleColor(int color) {
		// color is a color resource ID resolved through the Activity's resources, not an ARGB
		// value.
		tv_title.setTextColor(context.getResources().getColor(color));
		return this;
	}

	// 设置密码是否可见：明文或者密文
	public AddOrDeletModuleDialog showIvScan(boolean isShow) {
		// true shows the text as typed, using HideReturnsTransformationMethod, and reveals the
		// scan icon; false masks the text and removes the icon from the layout with GONE.
		sn_et.setTransformationMethod(isShow ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
		scan_iv.setVisibility(isShow ? View.VISIBLE : View.GONE);
		return this;
	}

	private String getContentText() { //获取输入框数据
		// Trimmed, so leading or trailing spaces never reach OnGetContentTextListener.
		return  sn_et.getText().toString().trim();
	}

	public AddOrDeletModuleDialog setCancelable(boolean cancel) {
		dialog.setCancelable(cancel);
		return this;
	}

	public AddOrDeletModuleDialog setCanceledOnTouchOutside(boolean cancel) {
		dialog.setCanceledOnTouchOutside(cancel);
		return this;
	}

	/**
	 * 设置确定按钮
	 * @param stringId
	 * @param listener 可获取点击成功事件
	 * @return
	 */
	public AddOrDeletModuleDialog setPositiveButton(int stringId, final View.OnClickListener listener ) {
		tv_confirm.setText(stringId);
		tv_confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// On each tap, the caller's listener runs first, then the text listener gets the
				// trimmed input, then the dialog closes if auto-dismiss is on; listener must be
				// non-null.
				listener.onClick(v);
				if (null != onGetContentTextListener) {
					onGetContentTextListener.dataValue(getContentText());
				}
				if (mIsAutoDismiss) {
					dialog.dismiss();
				}
			}
		});
		return this;
	}

	public AddOrDeletModuleDialog setNegativeButton(int stringId,final View.OnClickListener listener ) {
		tv_cancel.setText(stringId);
		tv_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onClick(v);
				// Unlike the confirm button, cancel never reports the text to
				// OnGetContentTextListener.
				if (mIsAutoDismiss) {
					dialog.dismiss();
				}
			}
		});
		return this;
	}

	public void show() {
		if (context == null) {
			return ;
		} else {
			try {
				// A second show call while the dialog is visible does nothing; any exception from
				// show is printed and swallowed.
				if (dialog != null && null != dialog && !dialog.isShowing()) {
					dialog.show();
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void dismiss() {
		if (dialog != null && null != dialog && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	public Dialog getDialog() {
		return dialog;
	}

	/**
	 *
	 * @param autoDismiss true点击确认或取消自动消失，默认true
	 * @return
	 */
	public AddOrDeletModuleDialog setAutoDissmiss(boolean autoDismiss) {
		// With false, both buttons leave the dialog open, and the caller must call dismiss.
		this.mIsAutoDismiss = autoDismiss;
		return this;
	}

	public AddOrDeletModuleDialog setOnGetContentTextListener(OnGetContentTextListener onGetContentTextListener) {//可获取文本框数据
		this.onGetContentTextListener = onGetContentTextListener;
		return this;
	}

	@Override
	public void onClick(View v) {
		//打开扫描界面扫描条形码或二维码
		Intent openCameraIntent = new Intent(context, CaptureActivity.class);
		// The scan result goes to the Activity's onActivityResult under request code 1, not to
		// this class.
		context.startActivityForResult(openCameraIntent, 1);
	}

	public interface OnGetContentTextListener {
		void dataValue(String data);
	}
}
