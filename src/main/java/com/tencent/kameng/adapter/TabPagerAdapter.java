/*
 * Serves a list of fragments to a ViewPager, one page per fragment, with titles taken from a
 * separate list of strings.
 */
package com.tencent.kameng.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

public class TabPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {

    private List<Fragment> fragments;
    private List<String> titles;

    /**
     * Both lists are stored by reference.
     */
    public TabPagerAdapter(FragmentManager fm, List<String> pTitle, List<Fragment> pFragment) {
        super(fm);
        this.fragments = pFragment;
        this.titles = pTitle;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // The page count follows the fragments list only.
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles wrap around; with two titles, page 3 gets titles[1]. An empty titles list throws
        // ArithmeticException.
        return titles.get(position % titles.size());
    }

}
