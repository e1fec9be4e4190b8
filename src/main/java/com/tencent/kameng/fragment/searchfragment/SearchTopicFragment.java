/*
 * Shows the topics matching a search keyword in a paged, pull-to-refresh list; tapping one reports
 * the view and opens its topic page. A sticky TrimInfo event whose num is "1" sets the keyword and
 * resets to page 1, and refresh also resets to page 1. Load-more asks for the next page only when
 * the last response listed at least 10 topics. Each request clears topicList and is answered
 * through SearchTopicCallback with its page and keyword. The page counter is public and static, so
 * every instance shares it.
 */
package com.tencent.kameng.fragment.searchfragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.tencent.kameng.R;
import com.tencent.kameng.activity.home.ChallengesActivity;
import com.tencent.kameng.adapter.SearchTopicAdapter;
import com.tencent.kameng.api.ApiClient;
import com.tencent.kameng.application.KamengApplication;
import com.tencent.kameng.base.BaseFragment;
import com.tencent.kameng.base.OnRVItemClickListener;
import com.tencent.kameng.bean.SearchTopicItemInfo;
import com.tencent.kameng.bean.SearcheTopicInfo;
import com.tencent.kameng.bean.TrimInfo;
import com.tencent.kameng.helper.ActivityStarter;
import com.tencent.kameng.oauth.report.EventParams;
import com.tencent.kameng.oauth.report.EventReporter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//搜索：话题
public class SearchTopicFragment extends BaseFragment implements com.github.jdsjlzx.interfaces.OnLoadMoreListener, com.github.jdsjlzx.interfaces.OnRefreshListener, OnRVItemClickListener {

    @BindView(R.id.can_content_view)
    LRecyclerView canContentView;
    @BindView(R.id.animation_view)
    LottieAnimationView animationView;
    @BindView(R.id.error)
    RelativeLayout error;
    @BindView(R.id.nothing)
    RelativeLayout nothing;
    @BindView(R.id.nothing_img)
    ImageView nothingImg;
    /**
     * Keyword from the last accepted TrimInfo event. Reload, refresh, load-more and each built
     * item reuse it.
     */
    private String keyword;
    SearchTopicAdapter topicAdapter;
    private com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter recyclerAdapter;
    boolean hasMore = true;
    /**
     * Static, so it keeps its value across instances and rebuilt views. A new keyword and a
     * refresh both reset it to 1.
     */
    public static int pageNumber = 1;
    /**
     * False until initData has run once. A later call re-runs the current search, and the first
     * waits for the keyword event.
     */
    private boolean initialized = false;
    /**
     * Topics built by addTopics from one response. The list is cleared before every request.
     */
    List<SearchTopicItemInfo> topicList = new ArrayList<>();
    /**
     * Response data read by onLoadMore. If nothing is stored, or the stored page has fewer than 10
     * topics, paging ends.
     */
    SearcheTopicInfo.SearchTopicDataInfo topicData;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_topic;
    }

    @Override
    public void initView(View view) {
        // Skips registering twice when the view is rebuilt. The matching unregister happens in
        // onDetach.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Each time this view is built, the static page of SearchUserFragment is also reset to 1.
        SearchUserFragment.page = 1;
    }

    @OnClick({R.id.recommend_reload})
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.recommend_reload:
                // Retries the same keyword and the same page number.
                searchTopics(keyword, pageNumber);
                break;
            default:
                break;
        }
    }

    @Override
    protected void initData() {
        canContentView.setLayoutManager(new LinearLayoutManager(getActivity()));
        //初始化适配器
        topicAdapter = new SearchTopicAdapter(canContentView);
        recyclerAdapter = new com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter(topicAdapter);
        canContentView.setAdapter(recyclerAdapter);
        //添加分割线
        com.github.jdsjlzx.ItemDecoration.DividerDecoration divider = new com.github.jdsjlzx.ItemDecoration.DividerDecoration.Builder(getActivity()).setHeight(R.dimen.dimen_1)
                .setPadding(R.dimen.dimen_4).setColorResource(R.color.text_background).build();
        canContentView.addItemDecoration(divider);
        canContentView.setLoadingMoreProgressStyle(25);
        topicAdapter.setOnItemClickListener(this);
        canContentView.setOnRefreshListener(this);
        canContentView.setOnLoadMoreListener(this);
        canContentView.setFooterViewColor(R.color.colorAccent, R.color.dark, android.R.color.white);
        canContentView.setFooterViewHint(getResources().getString(R.string.loading), getResources().getString(R.string.load_more), getResources().getString(R.string.empty));
        // Runs only when the view is rebuilt. The first call relies on the sticky TrimInfo event
        // instead.
        if (initialized) {
            searchTopics(keyword, pageNumber);
        }
        initialized = true;
    }

    //搜索话题
    public void searchTopics(String keyword, int pageNumber) {
        // Clears earlier results so addTopics collects only this request's topics.
        topicList.clear();
        ApiClient.getService().searchTopics(keyword, pageNumber)
                .enqueue(new SearchTopicCallback(this, pageNumber, keyword));
    }

    //获取搜索关键词
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TrimInfo trimInfo) {
        // Sticky, so a keyword posted before registration still arrives. Events whose num is not
        // "1" are ignored.
        if (trimInfo.num.equals("1")) {
            pageNumber = 1;
            hasMore = true;
            keyword = trimInfo.trim;
            searchTopics(keyword, pageNumber);
        }
    }

    @Override
    public void onRVItemClick(ViewGroup parent, View itemView, int position) {
        // Because of the wrapper's header row, adapter position 1 maps to list index 0.
        List<SearchTopicItemInfo> topicItemInfos = topicAdapter.getItems();
        if (topicItemInfos != null && topicItemInfos.size() > 0) {
            Bundle bundle = new Bundle();
            //此处由于添加了headerView，所以点击时的position要减1
            bundle.putString("tid", topicItemInfos.get(position - 1).topic_id);
            //上报话题数据
            if (topicItemInfos != null && position - 1 >= 0 && topicItemInfos.size() > position - 1) {
                SearchTopicItemInfo searchTopicItemInfo = topicItemInfos.get(position - 1);
                if (searchTopicItemInfo != null) {
                    EventParams params = new EventParams();
                    params.put("from", "search_topicpage");
                    params.put("topic_id", searchTopicItemInfo.topic_id);
                    params.put("topic_name", searchTopicItemInfo.topic_name);
                    // Reported only when the index is inside the list and the item is not null.
                    EventReporter.report(KamengApplication.getInstance(), "topic_detail_view", params);
                }
            }
            ActivityStarter.startActivity(getActivity(), ChallengesActivity.class, bundle, "mBundle");
        }
    }

    //添加话题数据
    void addTopics(SearcheTopicInfo.SearchTopicDataInfo topicData) {
        // Appends one item per listed topic, attaching the current keyword and the response's seg
        // list to each. An empty list adds nothing.
        for (int i = 0; i < topicData.getList().size(); i++) {
            topicList.add(new SearchTopicItemInfo(topicData.getList().get(i).getTopic_name(), topicData.getList().get(i).getTopic_id(), topicData.getList().get(i).getContent(),
                    keyword, topicData.getList().get(i).getPost_count(), topicData.getSeg_list()));
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Pairs with the registration in initView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onLoadMore() {
        // At least 10 topics counts as a full page. For example, 10 fetches the next page, while 9
        // marks the list as having no more.
        if (topicData != null && topicData.getList() != null && topicData.getList().size() >= 10) {
            pageNumber += 1;
            searchTopics(keyword, pageNumber);
        } else {
            canContentView.setNoMore(true);
        }
    }

    @Override
    public void onRefresh() {
        // Starts again from page 1 with the current keyword.
        pageNumber = 1;
        searchTopics(keyword, pageNumber);
    }
}
