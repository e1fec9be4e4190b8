/*
 * Click listener for one tab. It keeps the tab's index and moves searchVp to that page, so tab i
 * always opens page i.
 */
package com.tencent.kameng.activity.message;

import android.view.View;

class GetFabulousTabClickListener implements View.OnClickListener {
    final GetFabulousTabAdapter parent;
    private final int position;

    GetFabulousTabClickListener(GetFabulousTabAdapter parent, int position) {
        this.parent = parent;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        parent.activity.searchVp.setCurrentItem(position);
    }
}
