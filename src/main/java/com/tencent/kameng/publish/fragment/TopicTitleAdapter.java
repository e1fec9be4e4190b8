/*
 * MagicIndicator title adapter for the gallery tab bar. It creates one colour-fading title per
 * entry in the fragment's titles list and wires each title to a TabClickListener for its index.
 */
package com.tencent.kameng.publish.fragment;

import android.content.Context;
import android.util.TypedValue;

import com.tencent.base.device.ListUtil;
import com.tencent.kameng.publish.AppResources;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

class TopicTitleAdapter extends CommonNavigatorAdapter {
    final LocalGalleryFragment fragment;

    TopicTitleAdapter(LocalGalleryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        // The tab count comes from titles, so initTabs fills the list before the navigator is set
        // on the bar.
        return ListUtil.size(fragment.titles);
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int index) {
        ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        // Unselected and selected text colours; ColorTransitionPagerTitleView blends between them
        // while the pager scrolls.
        titleView.setNormalColor(fragment.activity.getResources().getColor(AppResources.ColorRes.color_4dffffff));
        titleView.setSelectedColor(fragment.activity.getResources().getColor(AppResources.ColorRes.color_e6ffffff));
        // index runs from 0 to getCount() - 1, so it stays within titles.
        String title = fragment.titles.get(index);
        titleView.setText(title);
        titleView.setOnClickListener(new TabClickListener(this, index));
        return titleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        // Returning null leaves the bar without an indicator, so only the title colour shows the
        // current tab.
        return null;
    }

}
