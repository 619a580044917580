package com.norverio.connection.ble.fragment;

/**
 * RS485 settings of a storage inverter: the same two registers from 0x3633 as on the AC-coupled
 * inverter, so the screen is BleAcR485SetFragment's; this class only carries its own view binding.
 */
public class BleStoreR485SetFragment extends BleAcR485SetFragment {
}
