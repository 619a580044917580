package com.norverio.connection.net.fragment;

/**
 * 功率控制 of an AC-coupled device. The cloud serves the same power regulation parameters for every
 * device family, so the screen is the grid one.
 */
public class NetAcPowerControlFragment extends NetGridPowerControlFragment {
}
