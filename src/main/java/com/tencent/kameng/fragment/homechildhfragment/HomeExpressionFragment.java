/*
 * Shows a pull-to-refresh, load-more list of sticker packs and fetches its pages from the API
 * service. A refresh or the reload button resets the page to 1 and asks for the "hot" list, as
 * does first setup with the current page value. Reaching the end raises the page and asks for the
 * normal list, but only while the last batch held at least 10 items. Each request hands the
 * fragment to a callback object for the response, and visibility changes report page start and end
 * events for the sticker channel.
 */
package com.tencent.kameng.fragment.homechildhfragment;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.tencent.kameng.R;
import com.tencent.kameng.api.ApiClient;
import com.tencent.kameng.adapter.ExpressionAdapter2;
import com.tencent.kameng.application.KamengApplication;
import com.tencent.kameng.base.BaseFragment;
import com.tencent.kameng.bean.HomeExpressionInfo;
import com.tencent.kameng.oauth.report.EventParams;
import com.tencent.kameng.oauth.report.EventReporter;
import com.tencent.kameng.widget.RecommendHeader;

import java.util.ArrayList;
import java.util.List;

/**
 * 表情Fragment
 */
public class HomeExpressionFragment extends BaseFragment implements com.github.jdsjlzx.interfaces.OnLoadMoreListener, com.github.jdsjlzx.interfaces.OnRefreshListener {

    @BindView(R.id.can_content_view)
    LRecyclerView canContentView;
    @BindView(R.id.animation_view)
    LottieAnimationView animationView;
    @BindView(R.id.error)
    LinearLayout error;


    /**
     * Wraps expressionAdapter, because the LRecyclerView takes this wrapper type as its adapter.
     */
    private LRecyclerViewAdapter wrapperAdapter;
    ExpressionAdapter2 expressionAdapter;


    /**
     * The batch that onLoadMore checks: null or fewer than 10 entries means no further page is
     * asked for.
     */
    List<HomeExpressionInfo.HomeExpressionDataInfo.ListBean> items;

    /**
     * Static, so every instance of this fragment shares one page counter, and a value raised in
     * one carries into the next until something resets it to 1.
     */
    public static int pageNum = 1;//加载的页数


    /**
     * Each list is emptied right before its matching request is sent.
     */
    List<List<HomeExpressionInfo.HomeExpressionDataInfo.ListBean>> hotLists = new ArrayList<>();
    List<List<HomeExpressionInfo.HomeExpressionDataInfo.ListBean>> normalLists = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_expression;
    }

    @Override
    protected void initView(View view) {

        // Sends the first request for page pageNum, which is whatever value the shared static
        // counter holds at that moment.
        loadHotPage();//加载数据
    }


    @Override
    protected void initData() {
        canContentView.setLayoutManager(new LinearLayoutManager(getActivity()));
        canContentView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        canContentView.setRefreshHeader(new RecommendHeader(getActivity()));
        // The adapter receives the list view itself in addition to being installed on it below.
        expressionAdapter = new ExpressionAdapter2(canContentView);
        wrapperAdapter = new LRecyclerViewAdapter(expressionAdapter);

        canContentView.setAdapter(wrapperAdapter);
        canContentView.setLoadingMoreProgressStyle(25);
        canContentView.setOnLoadMoreListener(this);
        canContentView.setOnRefreshListener(this);
        canContentView.setFooterViewColor(R.color.colorAccent,R.color.dark, android.R.color.white);
        // Footer hints in order come from the loading, load_more and empty string resources.
        canContentView.setFooterViewHint(getResources().getString(R.string.loading),getResources().getString(R.string.load_more),getResources().getString(R.string.empty));
        canContentView.setNestedScrollingEnabled(false);
    }

    /**
     * 加载下一页表情
     */
    void loadNormalPage() {
        normalLists.clear();
        // Passes no type here, where loadHotPage passes "hot".
        ApiClient.getService().getExpressionBag(pageNum,null).enqueue(new HomeExpressionRequestCallback(this));
    }


    /**
     * 加载热门表情
     */
    private void loadHotPage() {
        hotLists.clear();
        ApiClient.getService().getExpressionBag(pageNum,"hot").enqueue(new ExpressionListRequestCallback(this));
    }

    @OnClick({R.id.recommend_reload})
    protected void onClick(View v) {
        switch (v.getId()) {

            case R.id.recommend_reload:// 重试
                // Same reset as a pull-down refresh: back to page 1 and the hot list.
                pageNum = 1;
                loadHotPage();
                break;
        }
    }


    @Override
    public void onRefresh() {//下拉刷新，
        pageNum = 1;//重置加载
        loadHotPage();
    }

    @Override
    public void onLoadMore() {//加载更多
        // A batch of 10 or more is taken as a sign of another page; with pageNum 1 and 10 items
        // the next request asks for page 2, while 7 items stops paging and shows the no-more
        // footer.
        if(null != items && items.size() >= 10){
            pageNum++;
            loadNormalPage();

        }else{//没有更多数据
            canContentView.setNoMore(true);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Calling onResume and onPause here makes each visibility change report a page start or
        // page end, on top of the lifecycle calls that also reach these methods.
        if (isVisibleToUser) {//相当于Fragment的onResume
            onResume();
        } else {//相当于Fragment的onPause
            onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        //上报频道浏览事件
        EventParams params = new EventParams();
        params.put("channel_id", "kameng_sticker");
        params.put("page_type", "normal");
        // Time is sent in whole seconds: 1,500,000,000,999 ms becomes 1,500,000,000.
        params.put("time", (System.currentTimeMillis() / 1000));
        EventReporter.reportPageStart(KamengApplication.getInstance(),"homepage_channel_view", params);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventParams params = new EventParams();
        params.put("channel_id", "kameng_sticker");
        params.put("page_type", "normal");
        params.put("time", (System.currentTimeMillis() / 1000));
        // Ends the same event name with the same channel and page type that onResume started, so
        // the two reports pair up.
        EventReporter.reportPageEnd(KamengApplication.getInstance(),"homepage_channel_view", params);
    }
}
