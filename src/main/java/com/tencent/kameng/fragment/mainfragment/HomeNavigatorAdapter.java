/*
 * Builds the tab row for HomeFragment's pager indicator from the fragment's titles list. It makes
 * one scaling title view per title and wires each to a HomeTabClickListener that selects the
 * matching page. It also makes one drawable indicator drawn under the selected tab.
 */
package com.tencent.kameng.fragment.mainfragment;

import android.content.Context;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.tencent.kameng.R;
import com.tencent.kameng.widget.CommonPagerIndicator;
import com.tencent.kameng.widget.MySimplePagerTitleView;
import com.tencent.kameng.widget.ScaleTransitionPagerTitleView;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

class HomeNavigatorAdapter extends CommonNavigatorAdapter {
    final HomeFragment homeFragment;
    HomeNavigatorAdapter(HomeFragment fragment)
    {
        homeFragment = fragment;
    }

    @Override
    public int getCount() {
        // A null titles list counts as zero tabs instead of throwing.
        return homeFragment.titles == null ? 0 : homeFragment.titles.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int index) {
        MySimplePagerTitleView titleView = new ScaleTransitionPagerTitleView(context, null);
        // index must fall within titles, whose size getCount reports.
        titleView.setText(homeFragment.titles.get(index));
        titleView.setTextSize(33.0F);
        titleView.setNormalColor(homeFragment.getResources().getColor(R.color.color_four));
        titleView.setSelectedColor(homeFragment.getResources().getColor(R.color.color_333333));
        // The listener keeps this adapter and the index, and reaches the pager through the
        // adapter's homeFragment.
        titleView.setOnClickListener(new HomeTabClickListener(this, index));
        return titleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        CommonPagerIndicator indicator = new CommonPagerIndicator(context);
        indicator.setIndicatorDrawable(homeFragment.getActivity().getDrawable(R.drawable.water));
        indicator.setMode(1);
        // Sizes are given in dp and converted to pixels for this context: a 70 by 7 dp drawable
        // with a 3 dp vertical offset.
        indicator.setDrawableHeight(UIUtil.dip2px(context, 7.0D));
        indicator.setDrawableWidth(UIUtil.dip2px(context, 70.0D));
        indicator.setMode(2);
        indicator.setYOffset(UIUtil.dip2px(context, 3.0D));
        // An accelerating start and a decelerating end shape how the indicator moves between tabs.
        indicator.setStartInterpolator(new AccelerateInterpolator());
        indicator.setEndInterpolator(new DecelerateInterpolator(2.0F));
        return indicator;
    }
}
