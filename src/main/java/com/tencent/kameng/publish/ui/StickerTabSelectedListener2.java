package com.tencent.kameng.publish.ui;

import android.support.design.widget.TabLayout;

import com.tencent.base.device.ListUtil;
import com.tencent.kameng.publish.bean.StickerInfo;

class StickerTabSelectedListener2 implements TabLayout.b_2 {
    final ImageStickerAddActivity activity;

    StickerTabSelectedListener2(ImageStickerAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.e tab) {
        int position = tab.getPosition();
        StickerInfo.DataBean dataBean = ListUtil.getSafe(activity.stickerGroups, position);
        if (dataBean != null) {
            activity.applyTypeName(dataBean.getList(), dataBean.getName());
        }
    }

    @Override
    public void onTabUnselected(TabLayout.e tab) {

    }

    @Override
    public void onTabReselected(TabLayout.e tab) {

    }
}
