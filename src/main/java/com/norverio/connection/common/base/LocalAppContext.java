/*
 * Holds the Application for static access: init stores it and sets up ToastUtils, and
 * getAppContext returns null until init has been called.
 */
package com.norverio.connection.common.base;

import android.app.Application;

import com.norverio.connection.widget.toast.ToastUtils;

public class LocalAppContext {

	private static LocalAppContext localAppContext;

	private static Application appContext;

	public static LocalAppContext getInstance() {
		synchronized (LocalAppContext.class) {
			if (localAppContext == null) {
				localAppContext = new LocalAppContext();
			}
		}
		return localAppContext;
	}
	public static Application getAppContext() {
		return appContext;
	}
	public void init(Application app) {
		appContext = app;
		ToastUtils.init(app);
	}
}
