/*
 * Click handler for one home tab: it remembers the tab's position and, when tapped, moves
 * HomeFragment's pager to that page.
 */
package com.tencent.kameng.fragment.mainfragment;

import android.view.View;

class HomeTabClickListener implements View.OnClickListener {
    final HomeNavigatorAdapter adapter;
    final int position;

    HomeTabClickListener(HomeNavigatorAdapter navigatorAdapter, int index) {
        adapter = navigatorAdapter;
        position = index;
    }

    @Override
    public void onClick(View view) {
        adapter.homeFragment.searchVp.setCurrentItem(position);
    }
}
