/*
 * Moves the fragment's searchVp to the page whose index this title was built with, so tapping the
 * second title (position 1) shows page 1.
 */
package com.tencent.kameng.fragment.mainfragment;

import android.view.View;

class MyFragmentTitleClickListener implements View.OnClickListener {
    final MyFragmentNavigatorAdapter adapter;
    final int position;

    MyFragmentTitleClickListener(MyFragmentNavigatorAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        this.adapter.fragment.searchVp.setCurrentItem(this.position);
    }
}
