/*
 * Supplies MagicIndicator's CommonNavigator with one title view for each entry of the activity's
 * titles list. The adapter reads that list live from the activity each time it is asked, and each
 * title view gets its own click listener that moves searchVp to that title's index. Titles are
 * grey when not selected and black when selected, at text size 24.
 */
package com.tencent.kameng.activity.home;

import android.content.Context;
import android.graphics.Color;

import com.tencent.kameng.widget.MySimplePagerTitleView;
import com.tencent.kameng.widget.ScaleTransitionPagerTitleView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

class FindManUpTitleAdapter extends CommonNavigatorAdapter {

    final FindManUpActivity activity;

    FindManUpTitleAdapter(FindManUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // A null titles list counts as zero tabs, so the navigator builds no titles until the list
        // is set.
        return activity.titles == null ? 0 : activity.titles.size();
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        // Returning null means the navigator draws no indicator under the tabs; only the title
        // colours mark the selected one.
        return null;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int index) {
        MySimplePagerTitleView scaleTransitionPagerTitleView = new ScaleTransitionPagerTitleView(context,null);
        // index runs from 0 to getCount() - 1, so titles is non-null whenever this is reached.
        scaleTransitionPagerTitleView.setText(activity.titles.get(index));
        scaleTransitionPagerTitleView.setTextSize(24.0F);
        scaleTransitionPagerTitleView.setNormalColor(Color.GRAY);
        scaleTransitionPagerTitleView.setSelectedColor(Color.BLACK);
        // Each listener keeps its own index: for example, tapping the third title sets the pager
        // to item 2.
        scaleTransitionPagerTitleView.setOnClickListener(new FindManUpTabClickListener(this, index));
        return scaleTransitionPagerTitleView;
    }
}
