/*
 * Lets the user search challenge topics and returns the tapped topic to the caller. Results come
 * one page at a time from PublishApi.searchTopics, queried with the current page number and handed
 * to ChallengeSearchCallback. SearchChallengeAdapter is wrapped in LRecyclerViewAdapter, which
 * supplies item clicks and the load-more footer of the LRecyclerView. Tapping an item sends
 * topic_id and topic_name back with RESULT_CODE, the result code that
 * PublishActivity.onActivityResult checks.
 */
package com.tencent.kameng.publish.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.jdsjlzx.ItemDecoration.DividerDecoration;
import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.tencent.base.component.ServiceRegistry;
import com.tencent.base.network.ApiClient;
import com.tencent.http.config.FetchPolicy;
import com.tencent.http.config.ServiceProvider;
import com.tencent.kameng.publish.R;
import com.tencent.kameng.publish.adapter.SearchChallengeAdapter;
import com.tencent.kameng.publish.api.PublishApi;
import com.tencent.kameng.publish.bean.SearchChallengeInf;
import com.tencent.kameng.publish.media.MediaItem;
import com.tencent.kameng.widget.activity.ActivityViewModel;
import com.tencent.kameng.widget.activity.BaseActivity;
import com.tencent.kameng.widget.immersive.ImmersiveHelper;
import com.tencent.kameng.widget.view.EditTextClearAble;

import java.util.List;

public class SearchChallengeActivity extends BaseActivity implements OnItemClickListener, OnLoadMoreListener {

    /**
     * Serves as the request code in startIntent and as the result code in onItemClick;
     * PublishActivity tests resultCode == 1, so changing this value breaks topic selection there.
     */
    public static final int RESULT_CODE = 0x001;

    @BindView(R.id.publish_srearch_challenge_challenge)
    LinearLayout challengeChallenge;

    @BindView(R.id.publish_srearch_challenge_close)
    TextView challengeClose;

    @BindView(R.id.publish_srearch_challenge_recycleview)
    LRecyclerView lRecycleview;

    @BindView(R.id.publish_srearch_challenge_search)
    EditTextClearAble challengeSearch;

    @BindView(R.id.publish_search_challenge_before)
    LinearLayout mChallengeBefore;

    @BindView(R.id.publish_srearch_challenge_nothing)
    TextView publishNothing;

    private LRecyclerViewAdapter challengeAdapterWrapper;
    SearchChallengeAdapter challengeAdapter;
    /**
     * onLoadMore inspects challenges to decide whether another page exists.
     */
    List<SearchChallengeInf.DataBean> challenges;
    /**
     * 1-based page number sent with each query; only onLoadMore increments it.
     */
    int page = 1; //当前页

    /**
     * context is cast to Activity for startActivityForResult, so any other Context type throws
     * ClassCastException.
     */
    public static void startIntent(Context context, List<MediaItem> playMediaList, List<MediaItem> stickerMediaList) {
        Intent intent = new Intent(context, SearchChallengeActivity.class);
        ((Activity) context).startActivityForResult(intent, RESULT_CODE);
    }

    @Override
    protected ActivityViewModel createViewModel() {
        return new ActivityViewModel();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.publish_activity_search_challenge;
    }

    @Override
    protected void onViewReady() {
        ButterKnife.bind(this);
        // The query with an empty title goes out before the list and adapter are set up; its
        // result comes back through ChallengeSearchCallback.
        searchChallenges("");
        ImmersiveHelper.setPadding(challengeChallenge, this, 2);
        bindListeners();
        lRecycleview.setLayoutManager(new LinearLayoutManager(this));
        challengeAdapter = new SearchChallengeAdapter();
        challengeAdapterWrapper = new LRecyclerViewAdapter(challengeAdapter);
        lRecycleview.setAdapter(challengeAdapterWrapper);
        DividerDecoration divider = new DividerDecoration.Builder(this)
                .setHeight(R.dimen.publish_divider_1)
                .setPadding(R.dimen.publish_divider_4)
                .setColorResource(R.color.color_gray)
                .build();
        lRecycleview.addItemDecoration(divider);
        /**
         * 设置条目点击事件
         */
        challengeAdapterWrapper.setOnItemClickListener(this);
        // 设置加载更多上拉样式
        lRecycleview.setLoadingMoreProgressStyle(25);
        // 禁用下拉刷新
        lRecycleview.setPullRefreshEnabled(false);
        // 设置加载更多为可用状态
        lRecycleview.setLoadMoreEnabled(true);
        // 设置加载更多监听器
        lRecycleview.setOnLoadMoreListener(this);
        // 设置底部加载颜色与文字提示
        lRecycleview.setFooterViewColor(R.color.colorAccent, R.color.dark, android.R.color.white);
        lRecycleview.setFooterViewHint("正在加载中...", "没有更多内容了~", "");
    }

    void searchChallenges(String title) {
        // Gets the service for ApiClient's base URL with FetchPolicy.IMMEDIATE on every call and
        // queues searchTopics(title, page), so page must already hold the wanted page number.
        ServiceRegistry.getInstance()
                .findComponent(ServiceProvider.class)
                .getService(ApiClient.getBaseUrl(), FetchPolicy.IMMEDIATE)
                .create(PublishApi.class)
                .searchTopics(title, page)
                .enqueue(new ChallengeSearchCallback(this));
    }

    private void bindListeners() {
        challengeClose.setOnClickListener(new SearchCloseClickListener(this));
        publishNothing.setOnClickListener(new SearchConfirmClickListener(this));
        challengeSearch.setOnEditorActionListener(new SearchEditorActionListener(this));
    }

    @Override
    public void onItemClick(View view, int position) {
        // position indexes the adapter's data list directly; the extras use the same "topic_id"
        // and "topic_name" keys that PublishActivity reads.
        List<SearchChallengeInf.DataBean> topicList = challengeAdapter.getData();
        Intent data = new Intent();
        data.putExtra("topic_id", topicList.get(position).getTopic_id());
        data.putExtra("topic_name", topicList.get(position).getTopic_name());
        setResult(RESULT_CODE, data);
        finish();
        overridePendingTransition(R.anim.dialog_in, R.anim.dialog_out);
    }

    @Override
    public void onLoadMore() {
        // Ten entries count as a full page: if the last fetch held 10, page moves from 1 to 2 and
        // the trimmed search text is queried again; 7 entries, or no list at all, turns the footer
        // to "no more".
        if (challenges == null || challenges.size() < 10) {
            // the end
            lRecycleview.setNoMore(true);
        } else {
            page++;
            searchChallenges(challengeSearch.getText().toString().trim());
        }
    }

}
