/*
 * Shows two pages, a DayUpFragment and a WeekUpFragment, in a ViewPager under a MagicIndicator tab
 * bar, under the man_up title. getLayoutId, initView and initData override BaseActivity hooks.
 * initData fills titles and fragments in matching order (day first, then week), then builds the
 * pager adapter, and finally binds the indicator to the pager. Tapping ib_ll closes the screen.
 */
package com.tencent.kameng.activity.home;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.kameng.R;
import com.tencent.kameng.adapter.FragmentListPagerAdapter;
import com.tencent.kameng.base.BaseActivity;
import com.tencent.kameng.fragment.usermanup.DayUpFragment;
import com.tencent.kameng.fragment.usermanup.WeekUpFragment;
import com.tencent.kameng.widget.immersive.ImmersiveHelper;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class FindManUpActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.magic_indicator6)
    MagicIndicator magicIndicator6;
    @BindView(R.id.search_vp)
    ViewPager searchVp;
    /**
     * Filled in initData in the same order as fragments, so entry i labels fragment i.
     */
    List<String> titles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    private FragmentListPagerAdapter pagerAdapter;
    @BindView(R.id.ib_left)
    ImageView ibLeft;
    private Fragment dayUpFragment;
    private Fragment weekUpFragment;
    @BindView(R.id.find_manup)
    LinearLayout findManup;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_find_manup;
    }

    @Override
    protected void initView() {
        // Adjusts the root layout's padding through ImmersiveHelper before the other views are set
        // up.
        ImmersiveHelper.setPadding(findManup, this, 2);
        // The back icon is only shown here; its taps are handled on the enclosing ib_ll view, not
        // on ib_left itself.
        ibLeft.setVisibility(View.VISIBLE);
        tvTitle.setText(getResources().getString(R.string.man_up));
    }

    @Override
    protected void initData() {
        titles.add(getResources().getString(R.string.up_day));
        titles.add(getResources().getString(R.string.week_day));
        dayUpFragment = new DayUpFragment();
        weekUpFragment = new WeekUpFragment();
        fragments.add(dayUpFragment);
        fragments.add(weekUpFragment);
        // The adapter is created only after both fragments are in the list it receives.
        pagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager(), fragments);
        searchVp.setAdapter(pagerAdapter);
        // Runs last because the indicator is bound to searchVp, which by now has its adapter.
        initIndicator();
    }

    @OnClick({R.id.ib_ll})
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_ll:
                finish();
                break;
        }
    }

    /**
     * Builds a CommonNavigator whose tab adapter is a FindManUpTitleAdapter given this activity,
     * installs it on the indicator, then ties the indicator to the pager with ViewPagerHelper so
     * page scrolling moves the tabs.
     */
    private void initIndicator() {
        magicIndicator6.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new FindManUpTitleAdapter(this));
        magicIndicator6.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator6, searchVp);
    }
}
