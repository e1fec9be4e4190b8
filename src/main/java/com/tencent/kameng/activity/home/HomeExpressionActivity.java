/*
 * Lists the expressions of one topic in a two-column staggered grid with pull-to-refresh and
 * load-more, requesting pages through ApiClient by topic id tid and a 1-based page counter.
 * initView reads tid and the title from the "mBundle" extra. initData requests the first page and
 * configures the list. Responses reach appendData through handleData, which adds them to items.
 * Tapping an item opens ShowExpressionActivity with the adapter's list, and its result replaces
 * the adapter's data and the page.
 */
package com.tencent.kameng.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.tencent.kameng.R;
import com.tencent.kameng.adapter.ChallengeAdapter3;
import com.tencent.kameng.api.ApiClient;
import com.tencent.kameng.base.BaseActivity;
import com.tencent.kameng.base.OnRVItemClickListener;
import com.tencent.kameng.bean.HomeExpressionListInfo;
import com.tencent.kameng.bean.ItemExpressionListInfo;
import com.tencent.kameng.helper.ActivityStarter;
import com.tencent.kameng.publish.bean.PublishItemInfo;
import com.tencent.kameng.widget.immersive.ImmersiveHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HomeExpressionActivity extends BaseActivity implements OnLoadMoreListener, OnRefreshListener, OnRVItemClickListener {
    @BindView(R.id.ib_left)
    ImageView ibLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.can_content_view)
    LRecyclerView canContentView;
    @BindView(R.id.home_expression)
    RelativeLayout homeExpression;
    @BindView(R.id.animation_view)
    LottieAnimationView animationView;
    @BindView(R.id.error)
    RelativeLayout error;
    private LRecyclerViewAdapter wrapperAdapter;
    ChallengeAdapter3 adapter;
    HomeExpressionListInfo.ExpressionListDataInfo expressionData;
    /**
     * 1-based page sent with each request: reset to 1 on refresh, raised by load-more, and
     * overwritten by the page returned from ShowExpressionActivity.
     */
    int page = 1;
    List<ItemExpressionListInfo> items = new ArrayList<>();
    /**
     * Topic id from the launching bundle; it keeps its initial value when no bundle is passed, and
     * is sent with every request and forwarded on item clicks.
     */
    private String tid = "";

    // Lets the request callback hand a loaded page to the private appender.
    static void handleData(HomeExpressionActivity activity, HomeExpressionListInfo.ExpressionListDataInfo info) {
        activity.appendData(info);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_expression;
    }

    @Override
    protected void initView() {
        ibLeft.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        ImmersiveHelper.setPadding(homeExpression, this, 2);
        // Missing keys fall back to empty strings; without the bundle, the title text is left as
        // the layout set it.
        Bundle bundle = getIntent().getBundleExtra("mBundle");
        if (bundle != null) {
            tid = bundle.getString("id", "");
            String tags = bundle.getString("name", "");
            tvTitle.setText(tags);
        }

    }

    @Override
    protected void initData() {
        // The first request is enqueued before the list is configured; its result arrives later
        // through the callback.
        getdata();
        // Two columns laid out vertically.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        canContentView.setLayoutManager(layoutManager);
        adapter = new ChallengeAdapter3(canContentView);
        // The list shows the wrapper rather than adapter, which is why onRVItemClick treats
        // wrapper position 1 as item 0.
        wrapperAdapter = new LRecyclerViewAdapter(adapter);
        canContentView.setAdapter(wrapperAdapter);
        canContentView.setLoadingMoreProgressStyle(25);
        adapter.setOnItemClickListener(this);
        canContentView.setOnRefreshListener(this);
        canContentView.setLoadMoreEnabled(true);
        canContentView.setOnLoadMoreListener(this);
        canContentView.setFooterViewColor(R.color.colorAccent, R.color.dark, android.R.color.white);
        canContentView.setFooterViewHint(getResources().getString(R.string.loading), getResources().getString(R.string.load_more), getResources().getString(R.string.empty));
    }

    @OnClick({R.id.ib_ll, R.id.recommend_reload})
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_ll:
                finish();
                break;
            case R.id.recommend_reload:
                // Reload resends the current page value rather than resetting it to 1.
                getdata();
                break;
        }
    }

    /**
     * items is emptied before each request, so whatever the callback appends starts from an empty
     * list.
     */
    public void getdata() {
        items.clear();
        ApiClient.getService().getExpressionList(tid, page).enqueue(new HomeExpressionListCallback(this));
    }

    @Override
    public void onRVItemClick(ViewGroup parent, View view, int position) {
        // The click position counts the wrapper's leading slot. Position 0, or any position past
        // the list end, is ignored. For example, with 5 items, position 3 opens item 2 and
        // position 6 is dropped.
        List<ItemExpressionListInfo> all = adapter.getItems();
        if (all == null) return;

        if (position - 1 < 0 || all.size() <= (position - 1)) {
            return;
        }

        Bundle bundle = new Bundle();
        // The whole list, tid and current page are passed on together; the cast requires getItems
        // to return a Serializable list at runtime.
        bundle.putSerializable("data", (Serializable) all);
        bundle.putInt("position", position - 1);
        bundle.putString("tid", tid);
        bundle.putInt("page", page);
        // Request code 11 is matched in onActivityResult.
        ActivityStarter.startActivity(this, ShowExpressionActivity.class, bundle, "mBundle", 11);
        overridePendingTransition(0, 0);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * Converts each ListBean of one page into an ItemExpressionListInfo. Every item shares the
     * page's images_data map. The results are appended to items in list order.
     */
    private void appendData(HomeExpressionListInfo.ExpressionListDataInfo expressionData) {
        List<HomeExpressionListInfo.ExpressionListDataInfo.ListBean> data = expressionData.getList();
        Map<String, PublishItemInfo.ImageTo> infos = expressionData.images_data;
        for (int i = 0; i < data.size(); i++) {
            items.add(new ItemExpressionListInfo(data.get(i).getId(), data.get(i).getEid(), data.get(i).getContent(), data.get(i).getTags(), data.get(i).getImage_ids_str(), data.get(i).getImage_tags_str(), data.get(i).getTid(), data.get(i).getTopic_encode_id(), data.get(i).getPubtime(), data.get(i).getLike_count(), data.get(i).getHot(), data.get(i).getLike_status(), data.get(i).getUin(), data.get(i).getStatus(), data.get(i).getImage_ids(), data.get(i).getImage_tags(), infos));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results for request code 11 that carry an intent are used, and only while the
        // activity is not finishing; resultCode is not checked.
        if (requestCode == 11 && !isFinishing() && data != null) {
            List<ItemExpressionListInfo> info = (List<ItemExpressionListInfo>) data.getSerializableExtra("data");
            if (info == null || info.size() < 0) return;
            // Missing extras default to position 0 and page 1.
            int position = data.getIntExtra("position", 0);
            page = data.getIntExtra("page", 1);
            adapter.setData(info);
            canContentView.scrollToPosition(position);
            adapter.notifyDataSetChanged();
        }
        // Called for every result, so other request codes still reach the base handling.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onLoadMore() {
        // A full page means 10 or more entries. For example, 10 entries move page from 1 to 2 and
        // trigger a fetch. With 7 entries, or no data yet, the list is marked as having no more.
        if (expressionData != null && expressionData.getList() != null && expressionData.getList().size() >= 10) {
            page += 1;
            getdata();
        } else {
            canContentView.setNoMore(true);
        }
    }

    @Override
    public void onRefresh() {
        // Refresh restarts from page 1, and getdata clears items before the request.
        page = 1;
        getdata();
    }
}
