/*
 * Switches the home view pager to the tab position captured when the title view was built; the
 * position must be a valid page index.
 */
package com.tencent.kameng.publish.ui;

import android.view.View;

class HomeTabClickListener implements View.OnClickListener {
    final HomeTabAdapter adapter;
    final int position;

    HomeTabClickListener(HomeTabAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.activity.viewPager.setCurrentItem(position);
    }
}
