/*
 * Screen listing follow notifications in a pull-to-refresh, load-more LRecyclerView. getdata asks
 * for the page numbered by pageIndex and passes the response to FansInfoCallback. onLoadMore
 * advances the page while the loaded list looks full, and onRefresh returns to page 1. A row tap
 * opens the sender's profile.
 */
package com.tencent.kameng.activity.message;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.tencent.kameng.activity.home.OtherCenterActivity;
import com.tencent.kameng.adapter.ConcernNotifyAdapter;
import com.tencent.kameng.api.ApiClient;
import com.tencent.kameng.base.BaseActivity;
import com.tencent.kameng.base.OnRVItemClickListener;
import com.tencent.kameng.bean.FansInfo;
import com.tencent.kameng.helper.ActivityStarter;
import com.tencent.kameng.widget.immersive.ImmersiveHelper;

import java.util.List;

public class FansMyActivity extends BaseActivity implements OnLoadMoreListener, OnRefreshListener, OnRVItemClickListener {

    ConcernNotifyAdapter listAdapter;

    @BindView(R.id.activity_fans)
    RelativeLayout activityFans;

    @BindView(R.id.animation_view)
    LottieAnimationView animationView;

    @BindView(R.id.error)
    RelativeLayout error;

    @BindView(R.id.ib_left)
    ImageView ibLeft;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.can_content_view)
    LRecyclerView canContentView;

    @BindView(R.id.nothing)
    LinearLayout nothing;

    private LRecyclerViewAdapter wrapAdapter;

    /**
     * onLoadMore reads its size to decide whether another page may exist.
     */
    List<FansInfo.messageFansDataInfo.NotifiesBean> fansList;

    /**
     * Pages count from 1 here, unlike the comment screen.
     */
    int pageIndex = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_concern_my;
    }

    @Override
    protected void initView() {
        ImmersiveHelper.setPadding(activityFans, this, 2);
        ibLeft.setVisibility(View.VISIBLE);
        tvTitle.setText(getResources().getString(R.string.concern_my));
    }

    @Override
    protected void initData() {
        // The request is sent before the adapter is set up, and its response arrives later through
        // enqueue.
        getdata();
        canContentView.setLayoutManager(new LinearLayoutManager(this));
        listAdapter = new ConcernNotifyAdapter(canContentView);
        wrapAdapter = new LRecyclerViewAdapter(listAdapter);
        canContentView.setAdapter(wrapAdapter);
        canContentView.setLoadingMoreProgressStyle(25);
        listAdapter.setOnItemClickListener(this);
        canContentView.setOnRefreshListener(this);
        canContentView.setOnLoadMoreListener(this);
        canContentView.setFooterViewColor(R.color.colorAccent, R.color.dark, android.R.color.white);
        canContentView.setFooterViewHint(getResources().getString(R.string.loading), getResources().getString(R.string.load_more), getResources().getString(R.string.empty));
    }

    /**
     * Reload requests the current pageIndex again rather than going back to page 1.
     */
    @OnClick
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_ll:
                finish();
                break;
            case R.id.recommend_reload:
                getdata();
                break;
        }
    }


    /**
     * Requests the page named by pageIndex. FansInfoCallback keeps this activity so it can act on
     * the response.
     */
    public void getdata() {
        ApiClient.getService().getFansNotify("40",pageIndex)
                .enqueue(
                        new FansInfoCallback(
                                this));
    }


    /**
     * The position includes the list header, so the entry at position - 1 is used; position 1
     * opens the first notification's sender. An empty or null list is ignored.
     */
    @Override
    public void onRVItemClick(ViewGroup parent, View itemView, int position) {
        List<FansInfo.messageFansDataInfo.NotifiesBean> data = listAdapter.getItems();
        if (data == null || data.size() <= 0) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("uin", data.get(position - 1).getSenderinfo().getUin());
        ActivityStarter.startActivity(this, OtherCenterActivity.class, bundle, "uinBundle");
    }

    /**
     * Ten or more entries count as a full page, so the next page is requested, for example page 1
     * then page 2. Fewer than ten marks the end of the list.
     */
    @Override
    public void onLoadMore() {
        if (fansList != null && fansList.size() >= 10) {
            pageIndex=pageIndex+1;
            getdata();
        } else {
            canContentView.setNoMore(true);
        }
    }

    /**
     * Resets to page 1 before requesting, so the next onLoadMore moves on to page 2.
     */
    @Override
    public void onRefresh() {
        pageIndex=1;
        getdata();
    }
}
