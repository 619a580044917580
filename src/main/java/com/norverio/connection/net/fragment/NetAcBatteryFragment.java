package com.norverio.connection.net.fragment;

/**
 * 电池管理 of an AC-coupled device. The cloud serves the same battery settings as for a storage
 * device, so the screen is the storage one; its views are bound by NetAcBatteryFragment_ViewBinding.
 */
public class NetAcBatteryFragment extends NetStoreBatteryFragment {
}
