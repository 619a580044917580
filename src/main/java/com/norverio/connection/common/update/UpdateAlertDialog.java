/*
 * Wraps a Dialog built from a custom layout. It shows either a new-version panel with release
 * notes and a version label, or a no-new-version panel. builder() must run first, because it
 * inflates the layout, looks up the views and creates the Dialog that every setter touches.
 * Setters return this for chaining, and show() picks language-specific images before displaying.
 * Release notes are split on semicolons into rows served by the inner adapter.
 */
package com.norverio.connection.common.update;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norverio.connection.R;

public class UpdateAlertDialog {
	private Context context;
	private Dialog dialog;
	private ImageView mIvTop;
	private ImageView mIvNewVersion;
	private ImageView mIvNewFeatures;
	private ImageView mIvClose;
	private TextView tv_version_num;
	private TextView tv_hight_version;
	private TextView mTvNewVersionContent;
	private ListViewForScrollView lv_vertion_content;
	private Button mBtn_download;
	private Display display;
	private RelativeLayout mRl_top;
	private RelativeLayout rl_no_version;
	private RelativeLayout rl_ll_update_notice;
	/**
	 * Read on each click, so setAutoDissmiss may be called before or after the buttons are set.
	 * When true, the download button and the close icon both dismiss the dialog after running
	 * their listener.
	 */
	private boolean mIsAutoDismiss=true; //点击下载后是否自动隐藏弹窗

	public UpdateAlertDialog(Context context) {
		this.context = context;
		WindowManager windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		display = windowManager.getDefaultDisplay();
	}

	@SuppressLint("InflateParams")
	public UpdateAlertDialog builder() {
		// 获取Dialog布局
		View view = LayoutInflater.from(context).inflate(
				R.layout.view_update_alertdialog_lib, null);

		// 获取自定义Dialog布局中的控件
		mRl_top = view.findViewById(R.id.rl_top);
		mIvTop = view.findViewById(R.id.iv_top);
		mIvNewVersion = view.findViewById(R.id.iv_new_version);
		mIvNewFeatures = view.findViewById(R.id.iv_new_features);
		mIvClose = view.findViewById(R.id.iv_close);
		tv_version_num = view.findViewById(R.id.tv_version_num);
		tv_hight_version = view.findViewById(R.id.tv_hight_version);
		mBtn_download = view.findViewById(R.id.btn_download);
		rl_no_version = view.findViewById(R.id.rl_no_version);
		rl_ll_update_notice = view.findViewById(R.id.rl_ll_update_notice);
		lv_vertion_content = view.findViewById(R.id.lv_vertion_content);
		lv_vertion_content.setDivider(null);

		// 定义Dialog布局和参数
		dialog = new Dialog(context, R.style.AlertDialogStyle);
		dialog.setContentView(view);

		return this;
	}

	/**
	 * 强制更新时不显示左上角的关闭图标
	 * @param isForce true:  需要强制更新，false: 不用强制更新
	 * @return this
	 */
	public UpdateAlertDialog setForceUpdate(boolean isForce) {
		// Hiding the close icon removes the only view wired to the negative listener.
		if (isForce){
			mIvClose.setVisibility(View.GONE);
		}else{
			mIvClose.setVisibility(View.VISIBLE);
		}
		return this;
	}

	public UpdateAlertDialog setMsg(int resId) {
		// mTvNewVersionContent is never assigned in builder(), so the resource text goes through
		// setMsg(String).
		setMsg(context.getString(resId));
		return this;
	}
	/**
	 * true shows the update notice panel and labels the button for download; false shows the
	 * no-version panel with a confirm label.
	 */
	public UpdateAlertDialog hasNewVersion(boolean hasNewVersion){
		if (hasNewVersion){
			rl_no_version.setVisibility(View.GONE);
			rl_ll_update_notice.setVisibility(View.VISIBLE);
			mBtn_download.setText(R.string.new_app_version_download);
		}else {
			rl_no_version.setVisibility(View.VISIBLE);
			rl_ll_update_notice.setVisibility(View.GONE);
			mBtn_download.setText(R.string.local_confirm);

		}
			return this;
	}

	public UpdateAlertDialog setMsg(String msg) {

		// Full-width and ASCII semicolons are unified before splitting, so "a;b；c" gives the three
		// rows "a", "b" and "c". String.split drops trailing empty pieces.
		msg = msg.replace(";","；");
		String[] split = msg.split("；");
		VerSionContentAdapter verSionContentAdapter = new VerSionContentAdapter(context,split);
		lv_vertion_content.setAdapter(verSionContentAdapter);
		return this;
	}
	public UpdateAlertDialog setNewVersion(String version){
		// For example "2.1.0" is shown as "V2.1.0".
		tv_version_num.setText(String.format("V%s", version));
		return this;
	}

	public UpdateAlertDialog setCancelable(boolean cancel){
		dialog.setCancelable(cancel);
		return this;
	}
	public UpdateAlertDialog setCanceledOnTouchOutside(boolean cancel) {
		dialog.setCanceledOnTouchOutside(cancel);
		return this;
	}

	/**
	 * The download button is the positive control: the given listener runs first, then the dialog
	 * closes if auto-dismiss is on.
	 */
	public UpdateAlertDialog setPositiveButton(final android.view.View.OnClickListener listener) {
		mBtn_download.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(android.view.View v) {
				listener.onClick(v);
				if (mIsAutoDismiss)dialog.dismiss();
			}
		});
		return this;
	}

	public UpdateAlertDialog setNegativeButton(final android.view.View.OnClickListener listener) {
		// The negative action is bound to the close icon rather than to a separate button.
		mIvClose.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(android.view.View v) {
				listener.onClick(v);
				if (mIsAutoDismiss)dialog.dismiss();
			}
		});
		return this;
	}

	/**
	 * 根据系统语言设置新版本和新功能的图片
	 */

	private void setLayout() {

		if (isChineseEnv()){
			mIvNewVersion.setImageResource(R.drawable.new_version_zn);
			mIvNewFeatures.setImageResource(R.drawable.new_features_zn);
		}else {
			mIvNewVersion.setImageResource(R.drawable.new_version_en);
			mIvNewFeatures.setImageResource(R.drawable.new_features_en);
		}
	}

	/**
	 * Matches any language code containing "zh"; setLayout uses it to choose the image set.
	 */
	public boolean isChineseEnv() {
		// 获取系统当前的设置
		Configuration config = context.getResources().getConfiguration();
		String language = config.locale.getLanguage();
		return language.contains("zh");
	}

	public void show(){
		// setLayout runs on every show, so the images follow the current system language. The
		// dialog is shown only if it is not already showing.
		setLayout();
		if(context==null){return;}
		if(dialog!=null&&!dialog.isShowing()) {
			dialog.show();
		}
	}
	public void dismiss(){
		if(dialog!=null&&dialog.isShowing()) {
			dialog.dismiss();
		}
	}
	public Dialog getDialog(){
		return dialog;
	}

	public UpdateAlertDialog setAutoDissmiss(boolean autoDissmiss) {
		mIsAutoDismiss = autoDissmiss;
		return this;
	}

	class VerSionContentAdapter extends BaseAdapter {
		private Context context;
		private String[] split;

		public VerSionContentAdapter(Context context, String[] split){
			this.context=context;
			this.split=split;
		}
		@Override
		public int getCount() {
			// Returns 0 for a null or empty array.
			return split!=null&&split.length>0?split.length:0;
		}

		@Override
		public Object getItem(int position) {
			return split[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View retView = null;
			// A view stored in convertView's tag is reused; otherwise a new row is inflated from
			// the row layout.
			if (convertView != null && (convertView.getTag()) != null) {//通过标记获取View
				retView = (View) convertView.getTag();
			} else {
				retView = LayoutInflater.from(context).inflate(
						R.layout.view_vertion_content_lib, parent, false);//新建
			}
			TextView textView=retView.findViewById(R.id.tv_version_content);
			// Every row except the last gets an ASCII ";" appended, so "a；b" displays as "a;" and
			// "b".
			if (position==split.length-1) {
				textView.setText(split[position]);
			}else {
				textView.setText(split[position]+";");
			}
			return retView;
		}
	}
}
