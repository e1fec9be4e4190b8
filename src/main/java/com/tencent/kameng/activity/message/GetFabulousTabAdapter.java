/*
 * Builds the tab strip for GetFabulousActivity from the activity's titles list. It makes one tab
 * per title and draws no indicator. Each tab is a scaling title, gray when idle and black when
 * selected, with 2 px of right padding. Tapping a tab moves searchVp to that tab's index, so tab
 * order must match the pager's page order.
 */
package com.tencent.kameng.activity.message;

import android.content.Context;
import android.graphics.Color;

import com.tencent.kameng.widget.MySimplePagerTitleView;
import com.tencent.kameng.widget.ScaleTransitionPagerTitleView;

class GetFabulousTabAdapter extends net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter {
    final GetFabulousActivity activity;

    GetFabulousTabAdapter(GetFabulousActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // A null titles list gives zero tabs, so no title view is built for it.
        return activity.titles == null ? 0 : activity.titles.size();
    }

    @Override
    public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator getIndicator(Context context) {
        // Returning null leaves the navigator with no underline or other indicator under the
        // selected tab.
        return null;
    }

    @Override
    public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView getTitleView(Context context, int position) {
        // The title comes from titles.get(position), so the list must not shrink after getCount
        // has been read.
        MySimplePagerTitleView titleView = new ScaleTransitionPagerTitleView(context, null);
        titleView.setText(activity.titles.get(position));
        titleView.setTextSize(30);
        titleView.setNormalColor(Color.GRAY);
        titleView.setSelectedColor(Color.BLACK);
        titleView.setPadding(0, 0, 2, 0);
        titleView.setOnClickListener(new GetFabulousTabClickListener(this, position));
        return titleView;
    }
}
