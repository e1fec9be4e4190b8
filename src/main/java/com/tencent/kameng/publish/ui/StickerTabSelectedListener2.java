/*
 * Shows the stickers of the group at the selected tab position; unselecting or reselecting a tab
 * changes nothing.
 */
package com.tencent.kameng.publish.ui;

import android.support.design.widget.TabLayout;

import com.tencent.base.device.ListUtil;
import com.tencent.kameng.publish.bean.StickerInfo;

class StickerTabSelectedListener2 implements TabLayout.OnTabSelectedListener {
    final ImageStickerAddActivity activity;

    StickerTabSelectedListener2(ImageStickerAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        int position = tab.getPosition();
        // The tab position indexes stickerGroups directly, so tabs must be in the same order as
        // the groups; a null result skips the update.
        StickerInfo.DataBean dataBean = ListUtil.getSafe(activity.stickerGroups, position);
        if (dataBean != null) {
            activity.applyTypeName(dataBean.getList(), dataBean.getName());
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
