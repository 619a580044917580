/*
 * Single-method callback that hands the finished password string to its listener.
 */
package com.pelvenix.operation.widget.passwordview;

public interface OnPasswordInputFinish {
	public void inputFinish(String password);
}
