/*
 * Click handler for one tab title. It moves LocalGalleryFragment's pager to the tab's fixed index,
 * reaching the fragment through the adapter.
 */
package com.tencent.kameng.publish.fragment;

import android.view.View;

class TabClickListener implements View.OnClickListener {
    private final TopicTitleAdapter adapter;
    private final int position;

    TabClickListener(TopicTitleAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.fragment.binding.viewPager.setCurrentItem(position);
    }
}
