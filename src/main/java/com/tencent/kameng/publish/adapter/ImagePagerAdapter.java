/*
 * Backs a ViewPager with a fixed list of fragments, where page n is simply the fragment at index n
 * of the list passed in.
 */
package com.tencent.kameng.publish.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 发布首页 / 相册的分页
 */
public class ImagePagerAdapter extends FragmentPagerAdapter {
    private List<? extends Fragment> fragments;

    public ImagePagerAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list yields no pages, so getItem, which indexes the list directly, is only asked
        // for positions below this count.
        return fragments == null ? 0 : fragments.size();
    }
}
