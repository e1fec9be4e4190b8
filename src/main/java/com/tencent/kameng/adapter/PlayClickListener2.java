/*
 * Click handler for a page's play icon; it opens the adapter's play dialog on the activity,
 * passing the screen width used to size it.
 */
package com.tencent.kameng.adapter;

import android.view.View;

class PlayClickListener2 implements View.OnClickListener {
    final int width;
    final ShowImgPagerAdapter adapter;

    PlayClickListener2(ShowImgPagerAdapter showImgPagerAdapter, int width) {
        this.adapter = showImgPagerAdapter;
        this.width = width;
    }

    @Override
    public void onClick(View view) {
        this.adapter.showPlayDialog(this.adapter.activity, this.width);
    }
}
