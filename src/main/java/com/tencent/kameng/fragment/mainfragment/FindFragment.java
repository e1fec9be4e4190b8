/*
 * Builds a discovery screen from three parts: a view pager of activity pages that is two thirds of
 * the screen high, an auto-playing banner, and a paged recycler list with load-more. initData
 * starts three network requests (weekly user list, hot page and activities). Each request is
 * handed a callback object that holds this fragment, and showBannerPages and setupBanner are
 * package-visible so that such code can pass results in. Paging state is the static currentPage,
 * which all instances share. onLoadMore reads topicList, which this class never assigns, and
 * treats null or fewer than ten items as the end. Banner autoplay follows visibility, resume and
 * pause.
 */
package com.tencent.kameng.fragment.mainfragment;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.stay4it.banner.Banner;
import com.stay4it.banner.Transformer;
import com.tencent.kameng.R;
import com.tencent.kameng.activity.home.FindManUpActivity;
import com.tencent.kameng.activity.search.SearchPostActivity;
import com.tencent.kameng.adapter.ActivitiesPagerAdapter;
import com.tencent.kameng.adapter.FindAdapter;
import com.tencent.kameng.api.ApiClient;
import com.tencent.kameng.base.BaseFragment;
import com.tencent.kameng.base.OnItemChildClickListener;
import com.tencent.kameng.bean.ActivitiesInfo;
import com.tencent.kameng.helper.ActivityStarter;
import com.tencent.kameng.publish.bean.PublishItemInfo;
import com.tencent.kameng.widget.MomentRefreshHeader;
import com.tencent.kameng.widget.immersive.ImmersiveHelper;

import java.util.ArrayList;
import java.util.List;

public class FindFragment extends BaseFragment implements OnLoadMoreListener, OnItemChildClickListener {
    @BindView(R.id.home_re)
    RelativeLayout homeRe;

    RelativeLayout headerView;
    Banner banner;

    @BindView(R.id.can_content_view)
    LRecyclerView canContentView;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    private int screenWidth, screenHeight;
    /**
     * Static, so it outlives a single fragment and is not reset by initData; a new instance goes
     * on from the last page requested.
     */
    public static int currentPage = 1;

    ArrayList<Object> weekList = new ArrayList<>();
    ArrayList<Object> dataList = new ArrayList<>();

    ArrayList<SimpleDraweeView> imageViews = new ArrayList<>();

    FindAdapter dataAdapter;
    LRecyclerViewAdapter lRecyclerViewAdapter;

    int bannerIndex = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_find;
    }

    @Override
    protected void initView(View view) {
        ImmersiveHelper.setPadding(homeRe, getActivity(), 2);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;

        ViewGroup.LayoutParams params = viewPager.getLayoutParams();
        // Integer division runs before the multiply: a height of 1920 gives 640 * 2 = 1280, while
        // 1000 gives 333 * 2 = 666.
        params.height = screenHeight / 3 * 2;
        viewPager.setLayoutParams(params);

        // With a limit of 2, up to two pages on each side of the current one stay created.
        viewPager.setOffscreenPageLimit(2);
    }

    @Override
    protected void initData() {
        // loadWeekData also calls requestPage, so this line and the next start three requests, and
        // their results arrive later through enqueue callbacks.
        loadWeekData();
        loadBanner();

        canContentView.setLayoutManager(new LinearLayoutManager(getActivity()));
        canContentView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        canContentView.setRefreshHeader(new MomentRefreshHeader(getActivity()));

        dataAdapter = new FindAdapter(canContentView);
        lRecyclerViewAdapter = new LRecyclerViewAdapter(dataAdapter);
        canContentView.setAdapter(lRecyclerViewAdapter);

        canContentView.setLoadingMoreProgressStyle(25);
        canContentView.setHasFixedSize(true);

        // The content view is passed only to supply layout parameters; attachToRoot is false, so
        // the header is not placed in the hierarchy here.
        headerView = (RelativeLayout) LayoutInflater.from(getActivity()).inflate(
                R.layout.layout_banner_header, (ViewGroup) getActivity().findViewById(android.R.id.content),
                false);
        // This is the only place banner is assigned, which is why setUserVisibleHint checks it for
        // null.
        banner = (Banner) headerView.findViewById(R.id.banner);

        canContentView.setOnLoadMoreListener(this);
        canContentView.setFooterViewColor(R.color.colorAccent, R.color.dark, android.R.color.white);
        canContentView.setFooterViewHint(getResources().getString(R.string.loading),
                getResources().getString(R.string.load_more),
                getResources().getString(R.string.empty));

        dataAdapter.setOnItemChildClickListener(this);

        canContentView.addOnScrollListener(new FindScrollListener(this));
    }

    private void requestPage() {
        // dataList is emptied before each fetch, so it never mixes an old page with a new one.
        dataList.clear();
        ApiClient.getService().getHotPk(currentPage).enqueue(new FindFragmentHotPkCallback(this));
    }

    private void loadWeekData() {
        weekList.clear();
        // Always asks for the first page of the "week" list; only the hot list uses currentPage.
        ApiClient.getService().getUserUp("week", 1).enqueue(new FindFragmentUserUpCallback(this));
        requestPage();
    }

    @OnClick({R.id.ib_left})
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_left:
                ActivityStarter.startActivity(activity, SearchPostActivity.class);
                getActivity().overridePendingTransition(R.anim.dialog_in, R.anim.dialog_out);
                break;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The pager can call this before initData has run, when banner is still null.
        if (null != banner)
            if (isVisibleToUser) {
                banner.startAutoPlay();
            } else {
                banner.stopAutoPlay();
            }
    }

    @Override
    public void onResume() {
        super.onResume();
        banner.startAutoPlay();
    }

    @Override
    public void onPause() {
        super.onPause();
        banner.stopAutoPlay();
    }

    @Override
    public void onItemChildClick(ViewGroup parent, View childView, int position) {
        ActivityStarter.startActivity(getActivity(), FindManUpActivity.class);
    }

    public void loadBanner() {
        ApiClient.getService().getActivities().enqueue(new FindFragmentActivitiesCallback(this));
    }

    /**
     * Creates one image view per entry and appends it to imageViews. The list is not cleared
     * first, so repeated calls add to views kept from earlier calls.
     */
    final void showBannerPages(List<ActivitiesInfo.ActivitiesDataInfo> data) {
        for (int i = 0; i < data.size(); i++) {
            SimpleDraweeView imageView = new SimpleDraweeView(getActivity());
            imageViews.add(imageView);
        }
        ActivitiesPagerAdapter pagerAdapter = new ActivitiesPagerAdapter(data, imageViews);
        viewPager.setAdapter(pagerAdapter);
    }

    /**
     * Plays with a 2000 ms delay, the ZoomOutSlide transition and style 1. The click listener gets
     * the same list, so it can map a tapped page back to its entry.
     */
    final void setupBanner(List<ActivitiesInfo.ActivitiesDataInfo> list) {
        //设置banner样式
        banner.setDelayTime(2000)
                .setBannerAnimation(Transformer.ZoomOutSlide)
                .setImages(list)
                .setBannerStyle(1)
                .setImageLoader(new FindFragmentBannerLoader(this))
                .start();
        banner.setOnBannerListener(new FindFragmentBannerClickListener(this, list));
        banner.setOnPageChangeListener(new FindPageListener(this));
    }

    @Override
    public void onLoadMore() {
        // For example, 7 topics ends paging with the no-more footer, while 10 topics moves
        // currentPage from 1 to 2 and fetches again.
        if (null == topicList || topicList.size() < 10) {
            canContentView.setNoMore(true);
        } else {
            currentPage += 1;
            requestPage();
        }
    }

    List<PublishItemInfo.itemTopic_data> topicList;

    int position = 0;

    private boolean loading = false;
}
