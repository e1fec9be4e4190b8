/*
 * Supplies the MagicIndicator CommonNavigator with tab titles and a line indicator for
 * OtherCenterActivity. The titles come from the activity's titles list, and each is drawn as a
 * ColorFlipPagerTitleView. Tapping a title, through TabTitleClickListener, moves searchVp to that
 * title's index. Every tab gets the same weight.
 */
package com.tencent.kameng.activity.home;

import android.content.Context;
import android.graphics.Color;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.tencent.kameng.widget.ColorFlipPagerTitleView;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

class OtherCenterTabAdapter extends CommonNavigatorAdapter {
  final OtherCenterActivity activity;

  OtherCenterTabAdapter(OtherCenterActivity activity) {
    this.activity = activity;
  }

  @Override
  public int getCount() {
    // A null title list reports zero tabs, so the navigator requests no title views until the list
    // exists.
    return activity.titles == null ? 0 : activity.titles.size();
  }

  @Override
  public IPagerTitleView getTitleView(Context context, final int index) {
    SimplePagerTitleView simplePagerTitleView = new ColorFlipPagerTitleView(context);
    // index lies in 0 to getCount() - 1, which bounds the titles.get call.
    simplePagerTitleView.setText(activity.titles.get(index));
    simplePagerTitleView.setTextSize(15);
    simplePagerTitleView.setNormalColor(Color.GRAY);
    simplePagerTitleView.setSelectedColor(Color.BLACK);
    // The index is captured per title so a tap selects exactly that page.
    simplePagerTitleView.setOnClickListener(new TabTitleClickListener(this, index));
    return simplePagerTitleView;
  }

  @Override
  public IPagerIndicator getIndicator(Context context) {
    LinePagerIndicator indicator = new LinePagerIndicator(context);
    indicator.setMode(1);
    // Height, width and corner radius are given in dp and converted to pixels for the current
    // screen density.
    indicator.setLineHeight(UIUtil.dip2px(context, 3));
    indicator.setLineWidth(UIUtil.dip2px(context, 10));
    indicator.setRoundRadius(UIUtil.dip2px(context, 3));
    // The leading edge accelerates and the trailing edge decelerates (factor 2.0), so the line
    // stretches and then catches up while moving between tabs.
    indicator.setStartInterpolator(new AccelerateInterpolator());
    indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
    indicator.setColors(Color.BLACK);
    return indicator;
  }

  @Override
  public float getTitleWeight(Context context, int index) {
    // Equal weight for every index, so any weight-based layout splits the width evenly across
    // tabs.
    return 1.0f;
  }
}
