/*
 * Adds no behaviour: the constructor passes the fragment manager and the fragment list straight to
 * the connection module's adapter, which does all the paging.
 */
package com.pelvenix.operation.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

/**
 * Pager adapter over a fixed list of fragments, one page per fragment in list order. The same
 * adapter serves the connection module; this name is the one the main app's screens import.
 */
public class OperationFragmentAdapter extends com.norverio.connection.common.adapter.OperationFragmentAdapter {

    public OperationFragmentAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
        super(fm, fragments);
    }
}
