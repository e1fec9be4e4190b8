/*
 * Shows the current user's posts in a two-column staggered grid with load-more paging. loadData
 * clears the item list and enqueues a getUserPosts request for the current page with a
 * WorksCallback. addItems turns a response's posts into ItemHomeRecomendInfo entries, and code
 * outside the class can reach it through the static forwarder. onLoadMore uses the item count to
 * decide whether to request the next page or mark the list finished. Tapping an item opens
 * ShowImgActivity with the adapter's whole list.
 */
package com.tencent.kameng.fragment.myfragment;

import android.os.Bundle;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.tencent.kameng.R;
import com.tencent.kameng.activity.home.ShowImgActivity;
import com.tencent.kameng.adapter.ChallengeAdapter2;
import com.tencent.kameng.api.ApiClient;
import com.tencent.kameng.base.BaseFragment;
import com.tencent.kameng.base.OnRVItemClickListener;
import com.tencent.kameng.bean.ItemHomeRecomendInfo;
import com.tencent.kameng.bean.WorkInfo;
import com.tencent.kameng.helper.ActivityStarter;
import com.tencent.kameng.publish.bean.PublishItemInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MyExpressionFramgent extends BaseFragment implements OnLoadMoreListener, OnRVItemClickListener {
    /**
     * One-based page number sent with each request; onLoadMore increments it.
     */
    public int page = 1;
    public String keyword = "";
    /**
     * Holds only the posts added since the last loadData call, because loadData clears it;
     * onLoadMore reads its size.
     */
    List<ItemHomeRecomendInfo> items = new ArrayList<>();
    @BindView(R.id.rxpression_tv)
    TextView rxpressionTv;
    @BindView(R.id.expression_re)
    RelativeLayout expressionRe;
    @BindView(R.id.can_content_view)
    LRecyclerView canContentView;
    ChallengeAdapter2 adapter;
    private LRecyclerViewAdapter wrapperAdapter;

    public MyExpressionFramgent() {
        // Required empty public constructor
    }

    /**
     * Static forwarder to the private addItems, so other classes in this package can append a
     * response's posts.
     */
    static void access$1700(MyExpressionFramgent framgent, WorkInfo.WorkDataInfo workDataInfo) {
        framgent.addItems(workDataInfo);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_expression;
    }

    @Override
    protected void initView(View v) {
    }

    @Override
    protected void initData() {
        // Loading starts before the grid and adapters are configured; enqueue makes the request
        // asynchronous.
        loadData();
        canContentView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        adapter = new ChallengeAdapter2(canContentView);
        // The LRecyclerViewAdapter wraps ChallengeAdapter2 so LRecyclerView can place its footer
        // around the items.
        wrapperAdapter = new LRecyclerViewAdapter(adapter);
        canContentView.setAdapter(wrapperAdapter);
        canContentView.setLoadingMoreProgressStyle(2);
        adapter.setOnItemClickListener(this);
        // Pull-to-refresh is off, so only the load-more footer triggers further requests.
        canContentView.setPullRefreshEnabled(false);
        canContentView.setOnLoadMoreListener(this);
        canContentView.setFooterViewColor(R.color.colorAccent, R.color.dark, android.R.color.white);
        // Footer texts for the loading state, the no-more-content state and an empty third state.
        canContentView.setFooterViewHint("正在加载中...", "没有更多内容了~", "");
    }

    public void loadData() {
        items.clear();
        // Apart from page, every argument is fixed, so successive calls differ only in the page
        // requested.
        ApiClient.getService().getUserPosts("my", "",  String.valueOf(2), page, "")
                .enqueue(new WorksCallback(this));
    }

    @Override
    public void onRVItemClick(ViewGroup parent, View itemView, int position) {
        try {
            List<ItemHomeRecomendInfo> itemHomeRecomendInfos = adapter.getItems();
            Bundle mBundle = new Bundle();
            // The cast requires the adapter's list to be Serializable; if it fails, the exception
            // is only printed, like any other error here.
            mBundle.putSerializable("homechild", (Serializable) itemHomeRecomendInfos);
            // Shifted down by one, so clicked position 1 becomes index 0 in the list passed on.
            mBundle.putInt("position", position - 1);
            ActivityStarter.startActivity(getActivity(), ShowImgActivity.class, mBundle, "mBundle");
            getActivity().overridePendingTransition(0, 0);
            // This second overridePendingTransition call replaces the first, so the
            // fade-in/fade-out pair is the one applied.
            getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void addItems(WorkInfo.WorkDataInfo workDataInfo) {
        Map<String, PublishItemInfo.ImageTo> images_data = workDataInfo.getImages_data();
        List<WorkInfo.WorkDataInfo.Posts> posts = workDataInfo.getPosts();
        Map<String, String> comment_data = workDataInfo.getComment_data();
        workDataInfo.getFollow_status();
        // Index i restarts at 0 for each response, and every item shares that response's
        // images_data and comment_data maps.
        for (int i = 0; i < posts.size(); i++) {
            // The five nulls leave those constructor arguments empty for items built here.
            items.add(new ItemHomeRecomendInfo(posts.get(i).getPid(), posts.get(i).getFloor(), posts.get(i).getContent(), posts.get(i).getImage_ids(), posts.get(i).getImage_tags(), posts.get(i).getTid(), posts.get(i).getTopic_data(), posts.get(i).getPubtime(), posts.get(i).getLike_count(), posts.get(i).getLike_status(), posts.get(i).getUin(), posts.get(i).getUser(), posts.get(i).isDeny_child_post(), posts.get(i).isDeny_comment(), posts.get(i).getComment_id(), posts.get(i).getStatus(), posts.get(i).getPost_type(), null, null, null, null, null, images_data, comment_data, i));

        }
    }


    @Override
    public void onLoadMore() {
        // Fewer than 10 items from the last load ends paging; e.g. 7 items sets no-more, while 10
        // items move page from 1 to 2 and reload.
        if (items.size() < 10) {
            canContentView.setNoMore(true);
        } else {
            page = page + 1;
            loadData();
        }
    }


}
