package com.norverio.connection.net.fragment;

/**
 * 模式设置 (energy mode) of a storage device. The cloud serves the same mode settings as for an
 * AC-coupled device, so the screen is that one (its views bound by NetAcModeSetFragment_ViewBinding).
 */
public class NetStoreModeSetFragment extends NetAcModeSetFragment {
}
