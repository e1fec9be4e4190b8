/*
 * Shows a paged list of ranked users, with the first entry promoted into a tappable header.
 * loadData sends the request for the current page through a new DayUpCallback, and that callback's
 * runnables write their results back into this fragment's package-private fields. page is the
 * shared cursor: onRefresh resets it to 1, onLoadMore advances it, and every result handler
 * branches on it. initView must run before initData and before any result is applied, because it
 * creates the adapters and the header view those steps use.
 */
package com.tencent.kameng.fragment.usermanup;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.tencent.kameng.R;
import com.tencent.kameng.activity.home.OtherCenterActivity;
import com.tencent.kameng.adapter.DayRankAdapter;
import com.tencent.kameng.api.ApiClient;
import com.tencent.kameng.base.BaseFragment;
import com.tencent.kameng.base.OnRVItemClickListener;
import com.tencent.kameng.bean.UserUpInfo;
import com.tencent.kameng.helper.ActivityStarter;

import java.util.List;

public class DayUpFragment extends BaseFragment implements com.github.jdsjlzx.interfaces.OnRefreshListener, com.github.jdsjlzx.interfaces.OnLoadMoreListener,
        OnRVItemClickListener {
    /**
     * The three bound views are filled by DayUpFragment_ViewBinding and set back to null by its
     * unbind, which the callbacks test before touching the UI.
     */
    @BindView(R.id.can_content_view)
    LRecyclerView canContentView;
    @BindView(R.id.animation_view)
    LottieAnimationView animationView;
    @BindView(R.id.error)
    RelativeLayout error;

    // 请求数据起始页
    int page = 1;
    // LoadMore
    List<UserUpInfo.UserDataUpInfo> dataList;
    /**
     * Holds the visible rows (page 1 minus its first entry, plus appended pages); recyclerAdapter
     * wraps it to add the header.
     */
    DayRankAdapter dataAdapter;
    com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter recyclerAdapter;
    /**
     * User id of the header entry, taken from the first item of page 1 and read by
     * DayUpClickListener.
     */
    String uin;

    /**
     * Inflated once in initView and re-attached after each first-page load; the four fields below
     * point into it.
     */
    RelativeLayout headerView;
    SimpleDraweeView groundImage;
    SimpleDraweeView headImage;
    TextView nameText;
    TextView numText;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_day_up;
    }

    @Override
    protected void initView(View contentView) {
        // The request starts before the adapter and header are built, so both must exist by the
        // time the success runnable applies the result.
        loadData();

        canContentView.setLayoutManager(new LinearLayoutManager(getActivity()));
        dataAdapter = new DayRankAdapter(canContentView);
        recyclerAdapter = new com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter(dataAdapter);
        canContentView.setAdapter(recyclerAdapter);
        com.github.jdsjlzx.ItemDecoration.DividerDecoration divider = new com.github.jdsjlzx.ItemDecoration.DividerDecoration.Builder(getActivity())
                .setHeight(R.dimen.dimen_1).setPadding(R.dimen.dimen_0).setColorResource(R.color.white).build();
        canContentView.addItemDecoration(divider);
        canContentView.setLoadingMoreProgressStyle(25);

        // 加载头布局
        headerView = (RelativeLayout) LayoutInflater.from(getActivity())
                .inflate(R.layout.day_header, (ViewGroup) getActivity().findViewById(android.R.id.content), false);

        groundImage = (SimpleDraweeView) headerView.findViewById(R.id.day_header_ground);
        headImage = (SimpleDraweeView) headerView.findViewById(R.id.day_header_head);
        nameText = (TextView) headerView.findViewById(R.id.day_header_name);
        numText = (TextView) headerView.findViewById(R.id.day_header_num);

        // Item taps come back to onRVItemClick, and load-more and pull-to-refresh gestures come
        // back to onLoadMore and onRefresh.
        dataAdapter.setOnItemClickListener(this);
        canContentView.setOnLoadMoreListener(this);
        canContentView.setOnRefreshListener(this);
        canContentView.setFooterViewColor(R.color.colorAccent, R.color.dark, android.R.color.white);
        canContentView.setFooterViewHint(getResources().getString(R.string.loading), getResources().getString(R.string.load_more),
                getResources().getString(R.string.empty));
    }

    @Override
    protected void initData() {
        // headerView is created in initView, so this must be called after it.
        headerView.setOnClickListener(new DayUpClickListener(this));
    }

    @OnClick({R.id.recommend_reload})
    protected void onClick(View v) {
        switch (v.getId()) {
            case R.id.recommend_reload:
                loadData();
                break;
        }
    }

    final void loadData() {
        // Sends "week" as the first argument and reads page at call time, so changing page before
        // this call selects which page is fetched.
        ApiClient.getService().getUserUp("week", page).enqueue(new DayUpCallback(DayUpFragment.this));
    }

    @Override
    public void onRVItemClick(ViewGroup viewGroup, View itemView, int position) {
        final List<UserUpInfo.UserDataUpInfo> dataList = dataAdapter.getItems();
        if (dataList != null && dataList.size() > 0) {
            Bundle bundle = new Bundle();
            // The list position is shifted by two to index the adapter's own items, so position 2
            // maps to item 0.
            bundle.putString("uin", dataList.get(position - 2).getUin());
            ActivityStarter.startActivity(getActivity(), OtherCenterActivity.class, bundle, "uinBundle");
        }
    }

    @Override
    public void onLoadMore() {
        // dataList is the last page received, with the header entry already removed from page 1. A
        // page of fewer than 9 rows means the end was reached, so no request is made; for example,
        // a first page of 9 leaves 8.
        if (dataList == null || dataList.size() < 9) {
            canContentView.setNoMore(true);
            return;
        }

        // Incremented before the request, so a failed load leaves it at the new value and a retry
        // asks for the same page.
        page++;
        loadData();
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes the success runnable rebuild the header and replace the rows
        // instead of appending them.
        page = 1;
        loadData();
    }
}
