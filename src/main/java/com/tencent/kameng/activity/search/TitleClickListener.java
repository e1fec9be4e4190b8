/*
 * Click handler for one indicator title. It moves the activity's pager to the title's index, which
 * is also the page index.
 */
package com.tencent.kameng.activity.search;

import android.view.View;

class TitleClickListener implements View.OnClickListener {

    final TitleNavigatorAdapter adapter;
    final int index;

    TitleClickListener(TitleNavigatorAdapter adapter, int index) {
        this.adapter = adapter;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        adapter.activity.searchVp.setCurrentItem(index);

    }
}
