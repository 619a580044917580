/*
 * Binds the fragment's two @BindView fields to their views under the given root, failing if a view
 * is missing or of the wrong type, and clears them on unbind.
 */
package com.norverio.connection.ble.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norverio.connection.R;

public class BleAcDeviceInfoFragment_ViewBinding implements Unbinder {

	private BleAcDeviceInfoFragment target;

	public BleAcDeviceInfoFragment_ViewBinding(BleAcDeviceInfoFragment target, View source) {
		this.target = target;

		target.rvBasicInfo = Utils.findRequiredViewAsType(source, R.id.rv_basic_info, "field 'rvBasicInfo'", RecyclerView.class);
		target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
	}

	@Override
	public void unbind() {
		BleAcDeviceInfoFragment target = this.target;
		// Only one unbind is allowed; target is nulled so a second call throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.rvBasicInfo = null;
		target.swipeRefreshLayout = null;
	}
}
