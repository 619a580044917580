/*
 * Collects static Android view helpers used across screens: screen metrics and dp/px conversion,
 * keyboard show and hide, dialog and picker builders, bottom wheel popups, a power-flow dot
 * animation and web-view dialogs. All state is static. Click and token-dialog timestamps throttle
 * repeated calls, a shared Point and a status bar height are filled lazily, and two WebViewDialog
 * fields each hold at most one dialog so the hide methods can dismiss it. Most helpers read
 * resources through AppContext.getInstance(), so that singleton must exist before they run.
 * Several methods cast their Context to Activity and expect layouts with fixed view ids. Statics
 * are read and written without synchronization, so calls belong on the UI thread.
 */
package com.pelvenix.operation.utils;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.pelvenix.operation.AppContext;
import com.pelvenix.operation.R;
import com.pelvenix.operation.helper.timepicker.ArrayWheelAdapter;
import com.pelvenix.operation.helper.timepicker.TimePickerView;
import com.pelvenix.operation.helper.timepicker.WheelView;
import com.pelvenix.operation.manager.ActivityManager;
import com.pelvenix.operation.manager.AuthManager;
import com.norverio.connection.common.bean.PVInputModeBean;
import com.norverio.connection.common.bean.SafeTypeBean;
import com.pelvenix.operation.ui.activity.LoginActivity;
import com.pelvenix.operation.widget.GoodAlertDialog;
import com.pelvenix.operation.widget.webview.WebViewDialog;
import com.norverio.connection.widget.wheelpiker.picker.OptionPicker;
import com.norverio.connection.widget.wheelpiker.picker.SinglePicker;

import java.lang.reflect.Field;
import java.util.Date;
import java.util.List;

/**
 * View 工具类
 */
public class ViewUtils {

	/**
	 * Time of the last click that isFastDoubleClick accepted as a real click; it starts at 0, so
	 * the first call is never treated as a double click.
	 */
	private static long lastClickTime;
	/**
	 * Time the token-expired dialog was last shown; showTokenExpiredDialog compares against it to
	 * suppress repeats within 3000 ms.
	 */
	private static long time = 0;

	/**
	 * Fills the s-prefixed static fields from the default display. Below API 13 it reads getWidth
	 * and getHeight, otherwise getSize into a Point; sStatusBarHeight stays 0 when the platform
	 * has no status_bar_height dimen.
	 */
	private ViewUtils() {
		/*
		 * cannot be instantiated
		 */

		final WindowManager windowManager = (WindowManager) AppContext.getInstance()
		.getSystemService(Context.WINDOW_SERVICE);

		final Display display = windowManager.getDefaultDisplay();

		if (Build.VERSION.SDK_INT < 13) {
			sDeviceScreenWidth = display.getWidth();
			sDeviceScreenHeight = display.getHeight();
		} else {
			Point size = new Point();
			display.getSize(size);

			sDeviceScreenWidth = size.x;
			sDeviceScreenHeight = size.y;
		}

		/*
		 * device's density
		 */
		sDeviceScreenDensity = AppContext.getInstance().getResources().getDisplayMetrics().density;

		/*
		 * get the system status bar height.
		 */
		int resourceId = AppContext.getInstance().getResources().getIdentifier("status_bar_height", "dimen", "android");

		// getIdentifier returns 0 when the resource is absent, and getDimensionPixelSize(0) would
		// throw, so only a positive id is read.
		if (resourceId > 0) {

			// gets the real status bar height.
			sStatusBarHeight = AppContext.getInstance().getResources()
			.getDimensionPixelSize(resourceId);

		}
	}

	/**
	 * Returns the screen's width in pixels.
	 */
	public static int getDeviceScreenWidth() {
		// Queries the display on every call instead of reading sDeviceScreenWidth, so the result
		// follows the current rotation.
		final WindowManager windowManager = (WindowManager) AppContext.getInstance().
		getSystemService(Context.WINDOW_SERVICE);
		final Display display = windowManager.getDefaultDisplay();
		int res = 0;
		if (Build.VERSION.SDK_INT < 13) {
			res = display.getWidth();
		} else {
			final Point size = new Point();
			display.getSize(size);
			res = size.x;
		}
		return res;
	}

	/**
	 * Returns the screen's height in pixels.
	 */
	public static int getDeviceScreenHeight() {
		// Same lookup as getDeviceScreenWidth, returning the y size.
		int res = 0;
		final WindowManager windowManager = (WindowManager) AppContext.getInstance().
		getSystemService(Context.WINDOW_SERVICE);
		final Display display = windowManager.getDefaultDisplay();
		if (Build.VERSION.SDK_INT < 13) {
			res = display.getHeight();
		} else {
			final Point size = new Point();
			display.getSize(size);
			res = size.y;
		}
		return res;
	}

	/**
	 * Returns the device's density.
	 */
	public static float getDeviceScreenDensity() {
        return AppContext.getInstance().getResources().
        getDisplayMetrics().density;
	}

	/**
	 * Converts density independent pixels to pixels.
	 */
	public static int getPxFromDp(float dp){
		 // applyDimension returns dp times density and the cast truncates: 5 dp at density 2.75
		 // gives 13.75, returned as 13, while dp2px rounds the same input to 14.
		 return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
			dp, AppContext.getInstance().getResources().getDisplayMetrics());
	}

	/**
	 * Hides the soft keyboard for the focused window. When no view has focus, getCurrentFocus() is
	 * null; that and any other exception is swallowed, so the call then does nothing.
	 */
	public static void hiddenKeyBoard(Activity context) {
		try {
			((InputMethodManager) context.getSystemService(
				Activity.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
					context.getCurrentFocus().getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		} catch (Exception e) {
		}
	}

	/**
	 * Requests the keyboard for the given view with no flags; the input method acts only for a
	 * view that has focus.
	 */
	public static void showKeyBoard(View view) {
		((InputMethodManager)view.getContext().getSystemService(
				Context.INPUT_METHOD_SERVICE)).showSoftInput(view, 0);
	}

	/**
	 * Screen width written by the private constructor; the public getters query the display
	 * instead of reading it.
	 */
	private static int sDeviceScreenWidth;

	/**
	 * Device's height.
	 */
	private static int sDeviceScreenHeight;

	/**
	 * Device's density.
	 */
	private static float sDeviceScreenDensity;

	/**
	 * The height of the system statusBar.
	 */
	private static int sStatusBarHeight;

    /**
     * Receives the time string produced by TimePickerView's select listener, forwarded unchanged
     * by the alertTimerPicker methods.
     */
    public interface TimerPickerCallBack{
        public abstract void onTimeSelect(String time);
    }

    /**
     * Receives the tapped view and the wheel's current index when the select row of a wheel popup
     * is tapped.
     */
    public interface OnWheelViewClick{
    	public abstract void onClick(View view, int position);
    }

	/**
	 * build the simple normal dialog.
	 */
	public static Dialog buildSimpleDialog(Context context, String title,
		String message, DialogInterface.OnClickListener onClickListener) {

		// Only a positive button is added and outside touches are ignored, so the dialog closes
		// through that button or, since it stays cancelable, the back key.
		Dialog dialog = new AlertDialog.Builder(context)
		.setTitle(title)
		.setMessage(message)
		.setPositiveButton(
			context.getString(R.string.confirm), onClickListener)
		.create();

		dialog.setCanceledOnTouchOutside(false);

		return dialog;
	}

	/**
	 * build the normal dialog.
	 */
	public static Dialog buildDialogConfirm(Context context, String text, String confirmBtText, final String cancleBtText,
        final DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(text);
        builder.setPositiveButton(confirmBtText, listener);
        // With a null cancel text no negative button is added; the dialog still closes on an
        // outside touch or back.
        if(cancleBtText != null)
        	builder.setNegativeButton(cancleBtText, new DialogInterface.OnClickListener() {
	            public void onClick(DialogInterface dialog, int which) {
	                // cancel() rather than dismiss(), so any cancel listener the caller sets on
	                // the returned dialog also runs.
	                dialog.cancel();
	            }
	        });

        AlertDialog dlg = builder.create();
        dlg.setCanceledOnTouchOutside(true);
        return dlg;
    }

    public static Dialog buildDialogConfirm2(Context context, String text, String confirmBtText,
    		String cancleBtText, final DialogInterface.OnClickListener listenerYes, final DialogInterface.OnClickListener listenerNo) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(text);
        builder.setPositiveButton(confirmBtText, listenerYes);
        // Both listeners are passed as given; AlertDialog closes after a button's handler, so a
        // null listener still closes the dialog.
        builder.setNegativeButton(cancleBtText, listenerNo);

        AlertDialog dlg = builder.create();
        dlg.setCanceledOnTouchOutside(true);
        return dlg;
    }

    public static Dialog buildDialogConfirm3(Context context, String title, String text, String confirmBtText,
    		String cancleBtText, final DialogInterface.OnClickListener listenerYes, final DialogInterface.OnClickListener listenerNo) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(text);
        // Same as buildDialogConfirm2 with a title added.
        builder.setTitle(title);
        builder.setPositiveButton(confirmBtText, listenerYes);
        builder.setNegativeButton(cancleBtText, listenerNo);

        AlertDialog dlg = builder.create();
        dlg.setCanceledOnTouchOutside(true);
        return dlg;
    }

    /**
     * Determine whether is double clicked.
     */
    public static boolean isFastDoubleClick() {

        // Timeline with lastClickTime at 1000: a call at 1400 gives 400, returns true and leaves
        // the mark at 1000; a call at 1700 gives 700, returns false and stores 1700. Rejected
        // clicks don't move the mark, so rapid tapping gets through once every 600 ms.
        long time = System.currentTimeMillis();

        long timeD = time - lastClickTime;
        // A zero gap (same millisecond) or a negative gap after a clock change counts as a new
        // click, not a double click.
        if (0 < timeD && timeD < 600) {
            return true;
        }

        lastClickTime = time;

        return false;
    }

    /**
     * This method is used to reference the view, and stored in the SA;
     * when the view has been referenced, the method returned the view directly.
     */
    @SuppressWarnings("unchecked")
	public static <T extends View> T get(View parent, int viewId) {

		// The cache lives in the parent's tag, so parent must have no tag or one set by this
		// method; any other tag object makes this cast throw ClassCastException.
		SparseArray<View> viewSparseArray = (SparseArray<View>) parent.getTag();

		if (null == viewSparseArray) {

			viewSparseArray = new SparseArray<View>();

			parent.setTag(viewSparseArray);
		}

		View childView = viewSparseArray.get(viewId);

		if (null == childView) {

			// A missing id stores null, and that null is found again on the next call, so the
			// lookup repeats until the view exists.
			childView = parent.findViewById(viewId);

			viewSparseArray.put(viewId, childView);

		}

		return (T) childView;
	}

	/**
	 * 从低部弹出窗口选择
	 * @param context
	 * @param popupWindow
	 * @param view
	 * @param dataList
	 * @param position
	 * @param click
	 */
	public static void alertBottomWheelOption(final Context context, final PopupWindow popupWindow,
		View view, final List<?> dataList, int position, final OnWheelViewClick click){
		// view must be inflated from a layout holding layout_seclect, wv_option, layout_cancel and
		// ll_container; a missing id throws NullPointerException when it is used.
		final LinearLayout layout_seclect = (LinearLayout) view.findViewById(R.id.layout_seclect);
		final WheelView wv_option = (WheelView) view.findViewById(R.id.wv_option);
		wv_option.setAdapter(new ArrayWheelAdapter<>(dataList));// 设置显示数据
		wv_option.setCyclic(false);// 不循环滚动
		wv_option.setTextSize(16);// 设置文字大小

		// position indexes dataList and is handed to the wheel without a range check.
		if(position != 0) {
			wv_option.setCurrentItem(position);// 初始化时显示的数据
		} else {
			wv_option.setCurrentItem(0);// 初始化时显示的数据
		}

		layout_seclect.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Dismisses before calling back, so the callback runs with the popup already
				// closed.
				popupWindow.dismiss();
				click.onClick(v, wv_option.getCurrentItem());
			}
		});
		// 取消按钮
		view.findViewById(R.id.layout_cancel).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// 销毁弹出框
				popupWindow.dismiss();
			}
		});
		// 设置外部触摸消失事件OnTouchListener
		view.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				// ll_container's top inside the full-screen popup marks where the sheet begins,
				// and an ACTION_UP above it dismisses. Example: top at 900 px, a release at y=500
				// closes the popup, one at y=1000 does not.
				int height = v.findViewById(R.id.ll_container).getTop();
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y < height) {
						popupWindow.dismiss();
					}
				}
				// Returning true consumes every touch that reaches the root, so none pass to views
				// behind the popup.
				return true;
			}
		});
		// 为弹出窗口popupwindow设置一个布局文件;
		popupWindow.setContentView(view);
		// 设置弹出窗体可点击
		popupWindow.setOutsideTouchable(true);
		// Being focusable lets the popup receive key events, so back dismisses it.
		popupWindow.setFocusable(true);

		// 设置popupwindow的背景
		new ColorDrawable(0xb0000000);
		// The empty BitmapDrawable gives the popup a non-null background, which PopupWindow needs
		// on older platform versions for outside touches and back to dismiss it.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());

		// 设置popupwindow的宽与高
		popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		// context must be an Activity; the popup is anchored to the first child of its content
		// view, centered, at MATCH_PARENT size.
		Activity activity = (Activity) context;
		popupWindow.showAtLocation(((ViewGroup)activity.findViewById(android.R.id.content)).getChildAt(0),
			Gravity.CENTER, 0, 0);
	}

	public static void alertShutDownWheelOption(final Context context,
		final PopupWindow popupWindow, View view, final List<?> dataList,
		int position, final OnWheelViewClick click){
		// Uses the same layout ids, listeners and full-screen centered display as
		// alertBottomWheelOption.
		final LinearLayout layout_seclect = (LinearLayout) view.findViewById(R.id.layout_seclect);
		final WheelView wv_option = (WheelView) view.findViewById(R.id.wv_option);
		wv_option.setAdapter(new ArrayWheelAdapter<>(dataList));// 设置显示数据
		wv_option.setCyclic(false);// 不循环滚动
		wv_option.setTextSize(16);// 设置文字大小

		if(position != 0) {
			wv_option.setCurrentItem(position);// 初始化时显示的数据
		} else {
			wv_option.setCurrentItem(0);// 初始化时显示的数据
		}

		layout_seclect.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				popupWindow.dismiss();
				click.onClick(v, wv_option.getCurrentItem());
			}
		});
		// 取消按钮
		view.findViewById(R.id.layout_cancel).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// 销毁弹出框
				popupWindow.dismiss();
			}
		});
		// 设置外部触摸消失事件OnTouchListener
		view.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				// As in alertBottomWheelOption, an ACTION_UP above ll_container's top closes the
				// popup.
				int height = v.findViewById(R.id.ll_container).getTop();
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y < height) {
						popupWindow.dismiss();
					}
				}
				return true;
			}
		});
		// 为弹出窗口popupwindow设置一个布局文件;
		popupWindow.setContentView(view);
		// 设置弹出窗体可点击
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);

		// 设置popupwindow的背景
		new ColorDrawable(0xb0000000);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());

		// 设置popupwindow的宽与高
		popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		Activity activity = (Activity) context;
		popupWindow.showAtLocation(((ViewGroup)activity.findViewById(android.R.id.content)).getChildAt(0),
			Gravity.CENTER, 0, 0);
	}

	/**
	 * @param context
	 * @param timerPicker
	 * @param title
	 * @param startTime time in "HH:mm" form, shown initially when not empty
	 * @param v anchor view, or null to use the content view
	 * @param callBack
	 */
	public static void alertTimerPicker(Context context, final TimePickerView timerPicker, String title,
        String startTime, View v, final TimerPickerCallBack callBack) {

		/* 设置起始时间的选择器 */
		//时间选择后回调
		Date date = new Date();
		// The picker starts at now; a non-empty startTime overrides this below.
		timerPicker.setTime(date);
		timerPicker.setCyclic(false);
		timerPicker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
			public void onTimeSelect(String time) {
				callBack.onTimeSelect(time);
			}
		});
		timerPicker.setTextSize(16);


		Date mDate;
		// startTime must be "H:m" with numeric parts: a string without ':' throws
		// ArrayIndexOutOfBoundsException at dates[1], and non-digits throw NumberFormatException.
		if (!TextUtils.isEmpty(startTime)) {

			String date1 = startTime;
			String[] dates = date1.split(":");

			String hour = dates[0];
			String min = dates[1];

			if(hour.length() < 2){
				hour = "0" + hour;
			}
			if(min.length() < 2){
				min = "0" + min;
			}
			Date dat1 = new Date();
			mDate = dat1;

			// Example: "7:5" becomes "07" and "05", parsed to 7 and 5, so the picker shows today
			// at 07:05 with the current seconds kept.
			int index1 = Integer.parseInt(hour);
			int index2 = Integer.parseInt(min);

			// setHours and setMinutes work in the default time zone and keep today's date.
			mDate.setHours(index1);
			mDate.setMinutes(index2);

			timerPicker.setTime(mDate);
		}

		// With no anchor the picker attaches to the content view's first child, which needs
		// context to be an Activity.
		if(v == null)
			timerPicker.showAtLocation(((ViewGroup)((Activity) context).findViewById(android.R.id.content)).getChildAt(0),
				Gravity.BOTTOM, 0, 0);
		else
			timerPicker.showAtLocation(v, Gravity.BOTTOM, 0, 0);
	}

	public static void alertTimerPickerAllType(Context context, final TimePickerView.Type type, String title, View v, final TimerPickerCallBack callBack) {
		// A new picker is built on every call, unlike alertTimerPicker, which configures a picker
		// the caller owns.
		TimePickerView mTimePicker = new TimePickerView(context, type, true);
		//时间选择后回调
		Date date = new Date();
		mTimePicker.setTime(date);
		mTimePicker.setCyclic(false);
		// The lower bound comes from Utils.getCurrentMonthOrYear(1); the upper bound is fixed at
		// 2100.
		mTimePicker.setRange(Utils.getCurrentMonthOrYear(1), 2100);
		mTimePicker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
			public void onTimeSelect(String time) {
				callBack.onTimeSelect(time);
			}
		});
		mTimePicker.setTextSize(16);

		if(v == null)
			mTimePicker.showAtLocation(((ViewGroup)((Activity) context).findViewById(android.R.id.content)).getChildAt(0),
				Gravity.BOTTOM, 0, 0);
		else
			mTimePicker.showAtLocation(v, Gravity.BOTTOM, 0, 0);
	}


	/**
	 * 储能系统 PV + AC 功率流向动画(点，图片形式)
	 * @param activity
	 * @param rootView 动画根布局
	 * @param startView 起点控件
	 * @param endView 终点控件
	 */
	public static void storePowerPathAnimator(
		Activity activity, final FrameLayout rootView, View startView,
		 View endView, AnimatorSet set, Path path, int durationTime,
		int startIndex, int dir) {

		// A dir of 0 adds no dot and starts nothing; a dir of -1 runs the same L-shaped path in
		// reverse.
		if(dir == 0 || set == null || activity == null)
			return;

		// Each call adds one 8 dp dot to rootView, raised above its siblings.
		final ImageView imageView = new ImageView(activity);
		imageView.setImageResource(R.drawable.dots);
		int closeBtnWidth = ViewUtils.getPxFromDp((float)8);
		rootView.addView(imageView, new FrameLayout.LayoutParams(closeBtnWidth, closeBtnWidth));
        imageView.bringToFront();

		int[] locationP = new int[2];// get the start view's X/Y
		startView.getLocationOnScreen(locationP);
		int pXN = locationP[0];// get the start view's X
		// Screen Y is shifted up by the navigation bar height and a fixed 96 px. Example: a start
		// view at screen y 600 with a 126 px bar gives pYN = 600 - 126 - 96 = 378.
		int pYN = locationP[1] - getDaoHangHeight(activity) - 96;// get the start view's Y

		int[] locationC = new int[2];// get the end view's X/Y
		endView.getLocationOnScreen(locationC);
		int cXN = locationC[0];// get the end view's X
		int cYN = locationC[1] - getDaoHangHeight(activity) - 96;// get the end view's Y

		// The path is an L: a vertical leg at the start view's x, then a horizontal leg at the end
		// view's y. Forward runs start, corner (pXN, cYN), end; dir -1 runs end, corner, start. A
		// startIndex outside 0 to 3 adds no segments.
		if (startIndex == 0 || startIndex == 1) {
			if(dir == -1) {
				// moveTo opens a new contour on the caller's Path, so a Path reused across calls
				// keeps its earlier contours.
				path.moveTo(cXN, cYN);
				path.lineTo(pXN, cYN);
				path.lineTo(pXN, pYN);
			} else {
				path.moveTo(pXN, pYN);
				path.lineTo(pXN, cYN);
				path.lineTo(cXN, cYN);
			}
		} else if (startIndex == 2 || startIndex == 3) {
			if(dir == -1) {
				path.moveTo(cXN, cYN);
				path.lineTo(pXN, cYN);
				path.lineTo(pXN, pYN);
			} else {
				path.moveTo(pXN, pYN);
				path.lineTo(pXN, cYN);
				path.lineTo(cXN, cYN);
			}
		}

		// The dot is removed on end or cancel. Since the animator repeats forever, cancel is
		// the usual removal route. The listener is added to the caller's set, so reusing a set
		// adds one listener per call.
		set.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animation) {}
			@Override
			public void onAnimationRepeat(Animator animation) {}
			@Override
			public void onAnimationEnd(Animator animation) {
				rootView.removeView(imageView);
			}
			@Override
			public void onAnimationCancel(Animator animation) {
				rootView.removeView(imageView);
			}
		});

		/*
		 * animating along a path needs API 21.
		 */
		if (Build.VERSION.SDK_INT >= 21) {
			// The two-property path form drives the View x and y properties from the path's
			// points, so the dot's top-left follows the line in rootView's coordinates.
			ObjectAnimator animator = ObjectAnimator.ofFloat(imageView, "x", "y", path);
			animator.setRepeatCount(ValueAnimator.INFINITE);

			set.playTogether(animator);
			// setDuration on the set overrides each child's duration, so durationTime in
			// milliseconds is one pass along the path.
			set.setDuration(durationTime);
			set.start();
		}
	}

	/**
	 * Shared Point returned by getScreenSize; every caller gets this same instance, so changing it
	 * changes later results.
	 */
	private static final Point screenSize = new Point();
	/**
	 * Cached status bar height; it is 0 until getStatusBarHeight finds a positive value, and after
	 * that it is never recomputed.
	 */
	private static int statusBarHeight;
	/**
	 * Returns the navigation bar height in pixels, or 0. The branch depends only on the
	 * config_showNavigationBar resource being found; its boolean value is not read.
	 */
	public static int getDaoHangHeight(Context context){
		int resourceId=0;
		int rid = context.getResources().getIdentifier("config_showNavigationBar", "bool", "android");
		if (rid!=0){
			resourceId = context.getResources().
			getIdentifier("navigation_bar_height","dimen","android");
			return context.getResources().getDimensionPixelSize(resourceId);
		}else
			return 0;
	}

	/**
	 * token失效后弹出提示
	 * @param title
	 * @param message
	 */
	public static void showTokenExpiredDialog(int title, int message){
		//因为token失效后，可能会有多个接口返回，防止多次频繁提示框
		if(System.currentTimeMillis() - time > 3000){

			// The dialog is built on whatever activity ActivityManager reports as current, so that
			// activity must be alive.
			final GoodAlertDialog alert = new GoodAlertDialog(ActivityManager.getInstance().getCurrentActivity());
			alert.builder()
			.setTitle(title)
			.setMsgColor(R.color.color_red_num)
			.setMsg(message)
			.setCanceledOnTouchOutside(false)
			.setPositiveButton(R.string.confirm, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Order on confirm: start LoginActivity from the current activity, finish the
					// tracked activities, log out, then dismiss this dialog.
					ActivityManager.getInstance().getCurrentActivity().startActivity(new Intent(
						ActivityManager.getInstance().getCurrentActivity(), LoginActivity.class));
					ActivityManager.getInstance().finishAllActivity();

					AuthManager.getInstance().logout();
					alert.dismiss();
				}
			}).show();

			// The timestamp is taken after show(). Example: shown at t=10000, calls at 11000 and
			// 12999 are ignored, and one at 13001 shows the dialog again.
			time = System.currentTimeMillis();

		}
	}


	/**
	 * Returns a configured picker without showing it; selection starts at the first entry and the
	 * wheel does not wrap.
	 */
	public static OptionPicker showOptionPicker(Activity activity, String[] dataList, OptionPicker.OnOptionPickListener onOptionPickListener) {
		OptionPicker picker = new OptionPicker(activity, dataList);
		picker.setCanceledOnTouchOutside(true);
		picker.setDividerRatio(0);
		picker.setCancelTextColor(Color.parseColor("#101010"));
		picker.setTextColor(Color.BLACK);
		picker.setSubmitTextColor(Color.parseColor("#101010"));
		picker.setTopLineColor(Color.parseColor("#848484"));
		picker.setShadowColor(Color.WHITE, 40);
		picker.setSelectedIndex(0);
		picker.setCycleDisable(true);
		picker.setTextSize(16);
		picker.setOnOptionPickListener(onOptionPickListener);
		return picker;
	}


	/**
	 * PV 输入模式选择
	 * @param activity
	 * @param dataList
	 * @param select
	 * @param onItemPickListener
	 */
	public static SinglePicker showSinglePicker1(Activity activity, List<PVInputModeBean> dataList, int select, SinglePicker.OnItemPickListener<PVInputModeBean> onItemPickListener) {
		// Like showOptionPicker but for PVInputModeBean items, starting at select, with no text
		// size or shadow setting; it is also returned unshown.
		SinglePicker<PVInputModeBean> picker = new SinglePicker<>(activity, dataList);
		picker.setCanceledOnTouchOutside(true);
		picker.setDividerRatio(0);
		picker.setCancelTextColor(Color.parseColor("#101010"));
		picker.setTextColor(Color.BLACK);
		picker.setSubmitTextColor(Color.parseColor("#101010"));
		picker.setTopLineColor(Color.parseColor("#848484"));
		picker.setSelectedIndex(select);
		picker.setCycleDisable(true);
		picker.setOnItemPickListener(onItemPickListener);
		return picker;
	}


	/**
	 * 安规类型选择
	 * @param activity
	 * @param dataList
	 * @param select
	 * @param onItemPickListener
	 */
	public static SinglePicker showSinglePicker2(Activity activity, List<SafeTypeBean> dataList, int select, SinglePicker.OnItemPickListener<SafeTypeBean> onItemPickListener) {
		// Same configuration as showSinglePicker1, for SafeTypeBean items.
		SinglePicker<SafeTypeBean> picker = new SinglePicker<>(activity, dataList);
		picker.setCanceledOnTouchOutside(true);
		picker.setDividerRatio(0);
		picker.setCancelTextColor(Color.parseColor("#101010"));
		picker.setTextColor(Color.BLACK);
		picker.setSubmitTextColor(Color.parseColor("#101010"));
		picker.setTopLineColor(Color.parseColor("#848484"));
		picker.setSelectedIndex(select);
		picker.setCycleDisable(true);
		picker.setOnItemPickListener(onItemPickListener);
		return picker;
	}

	public static Point getScreenSize(Activity activity) {
		// With no activity the stored size is returned, which is (0, 0) before any successful
		// reading.
		if (activity == null) {
			return screenSize;
		}
		WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
		if (wm != null) {
			DisplayMetrics dm = new DisplayMetrics();
			Display d = wm.getDefaultDisplay();
			if (d != null) {
				d.getMetrics(dm);

				int width = dm.widthPixels;
				int height = dm.heightPixels;
				// The product check skips a zero reading, and the stored size is replaced when
				// either dimension is larger. Example: with 1080x1920 stored, a landscape reading
				// of 1920x1080 has width 1920 > 1080 and replaces it.
				if (width * height > 0 && (width > screenSize.x || height > screenSize.y)) {
					screenSize.set(width, height);
				}

			}
		}
		return screenSize;
	}
	/**
	 * 获取状态栏高度
	 *
	 * @param context
	 * @return
	 */
	public static int getStatusBarHeight(Context context) {
		// The first source is the top of the visible window frame, which is 0 before layout or
		// when the window covers the status bar; context must be an Activity.
		if (statusBarHeight <= 0) {
			Rect frame = new Rect();
			((Activity) context).getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
			statusBarHeight = frame.top;
		}
		if (statusBarHeight <= 0) {
			try {
				// The fallback reads the status_bar_height id from the framework's internal
				// R$dimen by reflection. Any failure is printed and 0 is returned without caching,
				// so the next call tries again.
				Class<?> c = Class.forName("com.android.internal.R$dimen");
				Object obj = c.newInstance();
				Field field = c.getField("status_bar_height");
				int x = Integer.parseInt(field.get(obj).toString());
				statusBarHeight = context.getResources().getDimensionPixelSize(x);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return statusBarHeight;
	}

	/**
	 * 根据手机分辨率从 dp(像素) 转成为 px(像素)
	 */
	public static int dip2px(float dpValue) {
		// Alias of dp2px.
		return dp2px(dpValue);
	}

	public static int dp2px(float dpValue) {
		final float scale = AppContext.getInstance().getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncation rounds to nearest for non-negative input: 5 dp at density
		// 2.75 gives 13.75 + 0.5 = 14.25, returned as 14.
		return (int) (dpValue * scale + 0.5f);
	}
	/**
	 * 根据手机分辨率从 px(像素) 转成为 dp(像素)
	 */
	public static int px2dip(float pxValue) {
		return px2dp(pxValue);
	}

	public static int px2dp(float pxValue) {
		final float scale = AppContext.getInstance().getResources().getDisplayMetrics().density;
		// Same rounding in the other direction: 100 px at density 2.75 gives about 36.36 + 0.5,
		// returned as 36.
		return (int) (pxValue / scale + 0.5f);

	}

	//设置透明状态栏
	public static void setTransparentStatusBar(Activity activity) {
		// Below API 19 nothing changes; from 19 both the status and navigation bars become
		// translucent, so content may draw under them.
		if (Build.VERSION.SDK_INT >= 19){
			activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

		}
	}
	/**
	 * Holds the one dialog opened by windowsActivityDialog, so a second call can detect it and
	 * hideWindowsActivityDialog can dismiss it.
	 */
	private static WebViewDialog windowsActivityDialog = null;

	public static void windowsActivityDialog(Activity activity, String url) {
		try {
			if(url == null || url.isEmpty())
				return;

			// While one dialog is showing, later URLs are ignored; a dialog that exists but is no
			// longer showing is replaced.
			if(windowsActivityDialog != null && windowsActivityDialog.isShowing())
				return;

			windowsActivityDialog = new WebViewDialog(activity);

			windowsActivityDialog.loadUrl(url);
			windowsActivityDialog.setCanceledOnTouchOutside(false);
			windowsActivityDialog.setCancelable(true);
			windowsActivityDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Dismisses the dialog and clears the slot; with nothing open it does nothing.
	 */
	public static void  hideWindowsActivityDialog() {
		try {
			if(windowsActivityDialog != null) {
				windowsActivityDialog.dismiss();
				windowsActivityDialog = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Single slot for the reminder dialog, handled like windowsActivityDialog but replaced on
	 * every call.
	 */
	private static WebViewDialog remindIotRenewDialog = null;

	public static void remindIotRenewDialog(Activity activity, String url, boolean isClose) {
		try {
			if(url == null || url.isEmpty())
				return;

			// Unlike windowsActivityDialog, an open reminder is dismissed first, so the newest URL
			// is the one shown.
			if(remindIotRenewDialog != null) {
				remindIotRenewDialog.dismiss();
				remindIotRenewDialog = null;
			}

			remindIotRenewDialog = new WebViewDialog(activity);
			remindIotRenewDialog.showClose(isClose);
			// isClose controls both the close control and whether back cancels; an outside touch
			// never cancels in either case.
			if(!isClose) {
				remindIotRenewDialog.setCancelable(false);
				remindIotRenewDialog.setCanceledOnTouchOutside(false);
			} else {
				remindIotRenewDialog.setCancelable(true);
				remindIotRenewDialog.setCanceledOnTouchOutside(false);
			}
			remindIotRenewDialog.setPlayAnimate(false);
			remindIotRenewDialog.loadUrl(url);

			remindIotRenewDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same as hideWindowsActivityDialog, for the reminder slot.
	 */
	public static void hideRemindIotRenewDialog() {
		try {
			if(remindIotRenewDialog != null) {
				remindIotRenewDialog.dismiss();
				remindIotRenewDialog = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
