/*
 * Keeps the current LocalInfo in a lazily created singleton; getLocalUser never returns null,
 * creating an empty LocalInfo when none is set or after logout clears it.
 */
package com.norverio.connection.common.base;

import com.norverio.connection.common.bean.LocalInfo;

public class LocalAuthManager {

	private static LocalAuthManager authManager;

	private LocalInfo user;

	public synchronized static LocalAuthManager getInstance() {
		if (authManager == null) {
			authManager = new LocalAuthManager();
		}
		return authManager;
	}

	public LocalInfo getLocalUser() {
		if (user == null) {
			user = new LocalInfo();
		}
		return user;
	}
	public void setLocalUser(LocalInfo userBean) {
		user = userBean;
	}
	public void logout() {
		user = null;
	}
}
