/*
 * Screen that lists system notifications in a pull-to-refresh, load-more LRecyclerView. initData
 * sends the first request and then wires the list, its adapter and its footer. Refresh resets page
 * to 1 and requests again. Load more moves to the next page only when the last stored page held at
 * least 10 notifies, and otherwise turns loading more off. The back view finishes the screen and
 * the reload view repeats the request for the current page. Results arrive through
 * SystemInfoCallback.
 */
package com.tencent.kameng.activity.message;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.tencent.kameng.R;
import com.tencent.kameng.adapter.SystemMessageAdapter;
import com.tencent.kameng.api.ApiClient;
import com.tencent.kameng.base.BaseActivity;
import com.tencent.kameng.bean.SystemInfo;
import com.tencent.kameng.widget.immersive.ImmersiveHelper;

public class SystemActivity extends BaseActivity implements com.github.jdsjlzx.interfaces.OnLoadMoreListener, com.github.jdsjlzx.interfaces.OnRefreshListener {

    SystemMessageAdapter mAdapter;
    /**
     * Last page of notifications, read by onLoadMore to decide whether another page exists; this
     * class never assigns it.
     */
    SystemInfo.SystemDataInfo dataInfo;
    /**
     * 1-based page number sent with each request; refresh resets it and load more increments it.
     */
    int page = 1;
    /**
     * Wraps mAdapter so LRecyclerView can add its own refresh header and load-more footer around
     * the rows.
     */
    private com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter mLRecyclerViewAdapter = null;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.can_content_view)
    LRecyclerView canContentView;
    @BindView(R.id.system)
    RelativeLayout system;
    @BindView(R.id.nothing)
    LinearLayout nothing;
    @BindView(R.id.animation_view)
    LottieAnimationView animationView;
    @BindView(R.id.error)
    RelativeLayout error;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_system;
    }

    @Override
    protected void initView() {
        ImmersiveHelper.setPadding(system, this, 1);

        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(getResources().getString(R.string.message_system));
    }

    @Override
    protected void initData() {
        // The request is enqueued before the list is configured; its callback arrives later on,
        // after initData has finished.
        requestSystemData();

        canContentView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new SystemMessageAdapter(canContentView);
        mLRecyclerViewAdapter = new com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter(mAdapter);
        canContentView.setAdapter(mLRecyclerViewAdapter);
        canContentView.setLoadingMoreProgressStyle(25);
        canContentView.setOnRefreshListener(this);
        canContentView.setOnLoadMoreListener(this);
        canContentView.setFooterViewColor(R.color.colorAccent, R.color.dark, android.R.color.white);
        canContentView.setFooterViewHint(getResources().getString(R.string.loading),
                getResources().getString(R.string.load_more),
                getResources().getString(R.string.empty));
    }

    final void requestSystemData() {
        ApiClient.getService().getSystemNotify("100", page)
                .enqueue(new SystemInfoCallback(this));
    }

    /**
     * Back and reload views are both wired to this method by SystemActivity_ViewBinding.
     */
    @OnClick({R.id.ib_ll, R.id.recommend_reload})
    protected void onClick(View view) {
        switch (view.getId()) {

            case R.id.ib_ll:
                finish();
                break;

            case R.id.recommend_reload:
                // Reload keeps the current page value, so a failed later page is fetched again
                // rather than page 1.
                requestSystemData();
                break;
        }
    }

    @Override
    public void onLoadMore() {
        // Example: last page had 10 notifies, so page goes from 1 to 2 and is fetched. Had it 9,
        // or dataInfo is still null, loading more is turned off.
        if (dataInfo != null && dataInfo.getNotifies() != null && dataInfo.getNotifies().size() >= 10) {
            page++;
            requestSystemData();
        } else {
            canContentView.setNoMore(true);
        }
    }

    @Override
    public void onRefresh() {
        // Restarting at page 1 fetches the list from its beginning again.
        page = 1;
        requestSystemData();
    }
}
