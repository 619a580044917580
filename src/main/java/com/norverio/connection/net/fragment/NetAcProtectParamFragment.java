package com.norverio.connection.net.fragment;

/**
 * 保护参数 of an AC-coupled device. The cloud serves the same protection parameters for every device
 * family, so the screen is the grid one.
 */
public class NetAcProtectParamFragment extends NetGridProtectParamFragment {
}
