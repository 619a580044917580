/*
 * Serves a pager one page per fragment of the list it is given; the list is kept by reference, not
 * copied.
 */
package com.norverio.connection.common.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pager adapter over a fixed list of fragments, one page per fragment in list order. The pages
 * learn they are shown through setUserVisibleHint, which the fragments of both trees rely on.
 */
public class OperationFragmentAdapter extends FragmentPagerAdapter {

    private final List<? extends Fragment> fragments;

    public OperationFragmentAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
        // The behavior flag makes the pager report the shown page through setUserVisibleHint, the
        // call these pages depend on.
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // The position must be in 0 to getCount() - 1, or the list's get throws.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list means no pages at all.
        return fragments == null ? 0 : fragments.size();
    }
}
