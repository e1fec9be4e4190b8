/*
 * Page listener that keeps FindFragment.position in step with the selected page and, on every
 * scroll callback, snaps the pager back to that stored page.
 */
package com.tencent.kameng.fragment.mainfragment;

import android.support.v4.view.ViewPager;

class FindPageListener implements ViewPager.OnPageChangeListener {
    final FindFragment fragment;

    FindPageListener(FindFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Passing false skips the smooth scroll; because this runs on each scroll event, a drag is
        // pulled back to fragment.position until onPageSelected changes it.
        fragment.viewPager.setCurrentItem(fragment.position,false);
    }

    @Override
    public void onPageSelected(int position) {
        fragment.position = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
