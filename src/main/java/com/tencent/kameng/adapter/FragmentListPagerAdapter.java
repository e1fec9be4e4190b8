/*
 * Pages through a given list of fragments, returning the fragment at each position and the list's
 * size as the page count.
 */
package com.tencent.kameng.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 管理fragment的显示和储存
 */

public class FragmentListPagerAdapter extends FragmentPagerAdapter {
    //fragment的列表
    private List<Fragment> fragments;

    public FragmentListPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        // The list itself is kept, not copied, so getItem and getCount see any later change to it.
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

}
