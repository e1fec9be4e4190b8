/*
 * Tab listener that refreshes the sticker grid for the selected category; unselect and reselect do
 * nothing.
 */
package com.tencent.kameng.publish.ui;

import android.support.design.widget.TabLayout;

import com.tencent.base.device.ListUtil;
import com.tencent.kameng.publish.bean.StickerInfo;

class StickerTabSelectedListener implements TabLayout.OnTabSelectedListener {

    final MediaStickerAddActivity activity;

    StickerTabSelectedListener(MediaStickerAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        int position = tab.getPosition();
        // The tab position indexes stickerTabs through getSafe, and a null result skips the
        // refresh, leaving the grid as it was.
        StickerInfo.DataBean dataBean = ListUtil.getSafe(activity.stickerTabs, position);
        if (dataBean != null) {
            //根据不同的贴纸类型刷新贴纸数据
            activity.applyStickerTypeName(dataBean.getList(), dataBean.getName());
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
