/*
 * Shows the screen of likes the user has received: a title bar, plus a ViewPager of fragments with
 * a MagicIndicator tab strip above it. initData fills titles and fragments and gives the fragments
 * to a FragmentListPagerAdapter on the pager. Only then does it build the indicator, which is tied
 * to the pager so that tab selection and page scrolling follow each other.
 */
package com.tencent.kameng.activity.message;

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
import com.tencent.kameng.fragment.fabulousfragment.PostFragment;
import com.tencent.kameng.widget.immersive.ImmersiveHelper;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * 我收到的赞
 *
 */

public class GetFabulousActivity extends BaseActivity {

    @BindView(R.id.ib_left)
    ImageView ibLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.magic_indicator6)
    MagicIndicator magicIndicator6;
    @BindView(R.id.search_vp)
    ViewPager searchVp;
    @BindView(R.id.get_fabulous)
    LinearLayout getFabulous;
    /**
     * Tab labels; initData adds two, the post-likes and comment-likes strings.
     */
    List<String> titles = new ArrayList<>();
    /**
     * Pages for the pager; initData adds only a PostFragment.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private Fragment firstFragment;
    private FragmentListPagerAdapter pagerAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_get_fabulous;
    }

    @Override
    protected void initView() {
        ImmersiveHelper.setPadding(getFabulous, GetFabulousActivity.this, 2);
        ibLeft.setVisibility(View.VISIBLE);
        tvTitle.setText(getResources().getString(R.string.message_fabulous));
    }

    @Override
    protected void initData() {
        titles.add(getResources().getString(R.string.post_fabulous));
        titles.add(getResources().getString(R.string.comment_fabulous));
        firstFragment = new PostFragment();
        fragments.add(firstFragment);
        // The fragments list goes to the adapter together with the support fragment manager.
        pagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager(), fragments);
        searchVp.setAdapter(pagerAdapter);
        initMagicIndicator();
    }

    @OnClick({R.id.ib_ll})
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_ll:
                finish();
                break;
            default:
        }

    }

    private void initMagicIndicator() {
        magicIndicator6.setBackgroundColor(Color.WHITE);
        // The navigator's tabs come from GetFabulousTabAdapter, which receives this activity.
        CommonNavigator commonNavigator1 = new CommonNavigator(this);
        commonNavigator1.setAdapter(new GetFabulousTabAdapter(this));
        magicIndicator6.setNavigator(commonNavigator1);
        // Links the indicator to searchVp, so that swiping pages moves the tab highlight and page
        // changes are reported to the indicator.
        ViewPagerHelper.bind(magicIndicator6, searchVp);

    }
}
