/*
 * Supplies the indicator's tabs from the activity's titles list. Each title becomes a scaling
 * title view, gray when unselected and black when selected, with a TitleClickListener for its
 * index.
 */
package com.tencent.kameng.activity.search;

import android.content.Context;
import android.graphics.Color;

import com.tencent.kameng.widget.MySimplePagerTitleView;
import com.tencent.kameng.widget.ScaleTransitionPagerTitleView;

class TitleNavigatorAdapter extends net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter {

    final SearchPostActivity activity;

    TitleNavigatorAdapter(SearchPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // Returns zero when titles is null, which gives no tabs.
        return activity.titles == null ? 0 : activity.titles.size();
    }
    @Override
    public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator getIndicator(Context context) {
        // Supplies no indicator shape, so the selected tab is marked only by its title's color.
        return null;
    }

    @Override
    public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView getTitleView(Context context, int i) {
        // A new view is built for each index and is tied to that index through its click listener.
        MySimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context, null);
        simplePagerTitleView.setText(activity.titles.get(i));
        simplePagerTitleView.setTextSize(30.0F);
        simplePagerTitleView.setNormalColor(Color.GRAY);
        simplePagerTitleView.setSelectedColor(Color.BLACK);
        simplePagerTitleView.setOnClickListener(new TitleClickListener(this,i));

        return simplePagerTitleView;
    }
}
