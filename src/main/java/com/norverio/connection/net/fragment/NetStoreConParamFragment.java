package com.norverio.connection.net.fragment;

/**
 * 连接参数 of a storage device: the grid country, safety standard and time. The cloud serves them
 * the same way as for a grid-tied device, so the screen is the grid one.
 */
public class NetStoreConParamFragment extends NetGridConParamFragment {
}
