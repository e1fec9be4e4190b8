/*
 * Shows a paged list of like notifications in an LRecyclerView, requesting pages from the
 * like-notify endpoint starting at page 1. loadPosts clears the posts list and sends the request
 * through FabulousRequestCallback. appendPosts turns each notification's post info into an
 * ItemHomeRecomendInfo and adds it to posts. Refresh resets page to 1, and load-more advances it
 * only when notifies holds at least 10 entries. Item clicks fetch post details, and child clicks
 * open the sender's profile.
 */
package com.tencent.kameng.fragment.fabulousfragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.tencent.kameng.R;
import com.tencent.kameng.activity.home.OtherCenterActivity;
import com.tencent.kameng.adapter.FabulousAdapter;
import com.tencent.kameng.api.ApiClient;
import com.tencent.kameng.base.BaseFragment;
import com.tencent.kameng.base.OnItemChildClickListener;
import com.tencent.kameng.base.OnRVItemClickListener;
import com.tencent.kameng.bean.GetFabulousInfo;
import com.tencent.kameng.bean.ItemHomeRecomendInfo;
import com.tencent.kameng.helper.ActivityStarter;

import java.util.ArrayList;
import java.util.List;

public class PostFragment extends BaseFragment
        implements com.github.jdsjlzx.interfaces.OnLoadMoreListener, com.github.jdsjlzx.interfaces.OnRefreshListener,
        OnItemChildClickListener, OnRVItemClickListener {

    @BindView(R.id.nothing)
    LinearLayout nothing;
    @BindView(R.id.can_content_view)
    LRecyclerView canContentView;
    @BindView(R.id.error)
    RelativeLayout error;
    private com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter adapter;
    @BindView(R.id.animation_view)
    LottieAnimationView animationView;
    FabulousAdapter postAdapter;
    /**
     * Latest notification list, read by onLoadMore; null or fewer than 10 entries stops paging.
     */
    List<GetFabulousInfo.GetFabulousDataInfo.NotifiesBean> notifies;
    /**
     * One-based page index; refresh resets it to 1.
     */
    int page = 1;
    /**
     * Converted items built by appendPosts; cleared before every request and every item click.
     */
    List<ItemHomeRecomendInfo> posts = new ArrayList<>();

    public PostFragment() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_postzan;
    }

    @Override
    protected void initView(View view) {
        loadPosts();
    }

    @Override
    protected void initData() {
        canContentView.setLayoutManager(new LinearLayoutManager(getActivity()));
        postAdapter = new FabulousAdapter(canContentView);
        adapter = new com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter(postAdapter);
        canContentView.setAdapter(adapter);
        canContentView.setLoadingMoreProgressStyle(25);
        postAdapter.setOnItemClickListener(this);
        postAdapter.setOnItemChildClickListener(this);
        canContentView.setOnRefreshListener(this);
        canContentView.setOnLoadMoreListener(this);
        // 底部loading设置
        canContentView.setFooterViewColor(R.color.colorAccent, R.color.dark, android.R.color.white);
        // 底部显示文字
        canContentView.setFooterViewHint(getResources().getString(R.string.loading),
                getResources().getString(R.string.load_more),
                getResources().getString(R.string.empty));
    }

    @OnClick({R.id.recommend_reload})
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.recommend_reload:
                loadPosts();
                break;
        }
    }

    public void loadPosts() {
        // Cleared first so items built for an earlier request are not mixed with the new page.
        posts.clear();
        ApiClient.getService()
                .getFabulousNotify("30", page)
                .enqueue(new FabulousRequestCallback(this));
    }

    @Override
    public void onRVItemClick(ViewGroup viewParent, View view, int position) {
        // posts is emptied before fetching details; the clicked item is read from the adapter, not
        // from posts.
        posts.clear();
        List<ItemHomeRecomendInfo> list = postAdapter.getItems();
        if (list == null || list.size() <= 0) {
            return;
        }
        // Position is one ahead of the list index, so position 3 reads list[2].
        String pid = list.get(position - 1).pid;
        ItemHomeRecomendInfo hr = list.get(position - 1);
        // A null entry at that index cancels the detail request.
        if (hr == null) {
            return;
        }
        ApiClient.getService().getPostDetails(pid).enqueue(new PostsDetailsCallback(this, hr));
    }

    @Override
    public void onItemChildClick(ViewGroup viewParent, View view, int position) {
        //获取list集合
        List<ItemHomeRecomendInfo> list = postAdapter.getItems();
        if (list == null || list.size() <= 0) {
            return;
        }
        Bundle bundle = new Bundle();
        // The sender's uin, not the post author's, is passed to the profile screen under the key
        // uinBundle.
        bundle.putString("uin", list.get(position - 1).senderinfo.getUin());
        ActivityStarter.startActivity(getActivity(), OtherCenterActivity.class, bundle, "uinBundle");

    }

    /**
     * Expects getNotifies() to return a non-null list; items are appended in list order, so an
     * empty list leaves posts unchanged.
     */
    void appendPosts(GetFabulousInfo.GetFabulousDataInfo fabulousDataInfo) {
        List<GetFabulousInfo.GetFabulousDataInfo.NotifiesBean>
                newPosts = fabulousDataInfo.getNotifies();
        for (int i = 0; i < newPosts.size(); i++) {
            // Fields come from the notification's post info, with these exceptions: the creation
            // time is taken from the notification itself and turned into a String by
            // concatenation, and the sender info fills the last slot. The remaining slots get
            // fixed values: an empty string, false, false, 100, seven nulls and 0.
            posts.add(new ItemHomeRecomendInfo(
                    newPosts.get(i).getPostinfo().getPid(),
                    "",
                    newPosts.get(i).getPostinfo().getContent(),
                    newPosts.get(i).getPostinfo().getImage_ids(),
                    newPosts.get(i).getPostinfo().getImage_tags(),
                    newPosts.get(i).getPostinfo().getTid(),
                    newPosts.get(i).getPostinfo().getTopic_data(),
                    newPosts.get(i).getCreatetime() + "",
                    newPosts.get(i).getPostinfo().getLike_count(),
                    newPosts.get(i).getPostinfo().getLike_status(),
                    newPosts.get(i).getPostinfo().getUin(),
                    newPosts.get(i).getPostinfo().getUser(),
                    false,
                    false,
                    newPosts.get(i).getPostinfo().getComment_id(),
                    100,
                    newPosts.get(i).getPostinfo().getPost_type(),
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    0,
                    newPosts.get(i).getSenderinfo()
            ));
        }
    }

    @Override
    public void onLoadMore() {
        // For example, 10 notifications move page from 1 to 2 and reload, while 9 or none show the
        // no-more footer.
        if (notifies == null || !(notifies.size() >= 10)) {
            canContentView.setNoMore(true);
        } else {
            page++;
            loadPosts();
        }
    }

    @Override
    public void onRefresh() {
        page = 1;
        loadPosts();
    }
}
