/*
 * Supplies the home screen's tab strip: one colour-changing title per entry in the activity's
 * titles list and a single line indicator, with each title click moving the view pager to its
 * page.
 */
package com.tencent.kameng.publish.ui;

import android.content.Context;
import android.util.TypedValue;

import com.tencent.base.device.ListUtil;
import com.tencent.kameng.publish.AppResources;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

class HomeTabAdapter extends net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter {

    final HomeActivity activity;

    HomeTabAdapter(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // getTitleView is called with indices below this count and reads the same list, so titles
        // must keep at least that many entries while the navigator is built.
        return ListUtil.size(activity.titles);
    }

    @Override
    public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView getTitleView(Context context, final int index) {
        ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
        colorTransitionPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        colorTransitionPagerTitleView.setNormalColor(activity.getResources().getColor(AppResources.ColorRes.color_4dffffff));
        colorTransitionPagerTitleView.setSelectedColor(activity.getResources().getColor(AppResources.ColorRes.color_ffffe900));
        colorTransitionPagerTitleView.setText(activity.titles.get(index));
        // The listener captures this index, so the click target stays fixed to the position the
        // view was created for.
        colorTransitionPagerTitleView.setOnClickListener(new HomeTabClickListener(this, index));
        return colorTransitionPagerTitleView;
    }

    @Override
    public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // The indicator colour matches the selected title colour so the underline and the active
        // text agree.
        indicator.setColors(activity.getResources().getColor(AppResources.ColorRes.color_ffffe900));
        indicator.setMode(1);
        return indicator;
    }
}
