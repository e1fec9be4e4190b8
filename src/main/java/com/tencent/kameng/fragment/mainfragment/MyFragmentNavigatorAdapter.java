/*
 * Supplies the MagicIndicator navigator with one title view per entry in the fragment's titles
 * list, plus a line indicator. Each title view carries a MyFragmentTitleClickListener for its own
 * index, so tapping a title moves searchVp to the matching page.
 */
package com.tencent.kameng.fragment.mainfragment;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.tencent.kameng.R;
import com.tencent.kameng.widget.ColorFlipPagerTitleView;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

class MyFragmentNavigatorAdapter extends CommonNavigatorAdapter {
    final MyFragment fragment;

    MyFragmentNavigatorAdapter(MyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        // A null titles list yields zero tabs instead of throwing.
        return this.fragment.titles == null ? 0 : this.fragment.titles.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int index) {
        // index runs from 0 to getCount minus 1, so three titles give indexes 0, 1 and 2. Each
        // entry is cast to CharSequence.
        SimplePagerTitleView titleView = new ColorFlipPagerTitleView(context);
        titleView.setText((CharSequence) this.fragment.titles.get(index));
        titleView.setTextSize(15.0F);
        titleView.setNormalColor(this.fragment.getResources().getColor(R.color.gray));
        titleView.setSelectedColor(this.fragment.getResources().getColor(R.color.color_one));
        titleView.setOnClickListener(new MyFragmentTitleClickListener(this, index));
        return titleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setMode(1);
        indicator.setLineHeight(UIUtil.dip2px(context, 3.0));
        indicator.setLineWidth(UIUtil.dip2px(context, 10.0));
        indicator.setRoundRadius(UIUtil.dip2px(context, 3.0));
        indicator.setStartInterpolator(new AccelerateInterpolator());
        indicator.setEndInterpolator(new DecelerateInterpolator(2.0F));
        // MEASURED_STATE_MASK equals 0xFF000000, which as an ARGB color is opaque black.
        indicator.setColors(ViewCompat.MEASURED_STATE_MASK);
        return indicator;
    }

    @Override
    public float getTitleWeight(Context context, int index) {
        // Every title gets weight 1, so the titles share the width evenly; four titles take a
        // quarter each.
        return 1.0F;
    }
}
