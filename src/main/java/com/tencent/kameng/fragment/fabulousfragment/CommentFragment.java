/*
 * Shows a paged list of comment entries in an LRecyclerView and requests pages from the
 * comment-likes endpoint ten at a time. loadComments sends a request for the current page.
 * CommentCallback and its UI-thread tasks then fill the adapter, set lastPageSize, and switch
 * between the list, empty and error views. Pull-to-refresh resets page to 0 so the next result
 * replaces the adapter data, while load-more increments page so results are appended. Item clicks
 * fetch post details for the image viewer, and child clicks open the author's profile.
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
import com.tencent.kameng.adapter.FabulousCommentAdapter;
import com.tencent.kameng.api.ApiClient;
import com.tencent.kameng.base.BaseFragment;
import com.tencent.kameng.base.OnItemChildClickListener;
import com.tencent.kameng.base.OnRVItemClickListener;
import com.tencent.kameng.bean.FabulousCommentInfo;
import com.tencent.kameng.bean.ItemHomeRecomendInfo;
import com.tencent.kameng.helper.ActivityStarter;

import java.util.List;

public class CommentFragment extends BaseFragment
        implements com.github.jdsjlzx.interfaces.OnLoadMoreListener, com.github.jdsjlzx.interfaces.OnRefreshListener,
        OnItemChildClickListener, OnRVItemClickListener {

    @BindView(R.id.nothing)
    LinearLayout nothing;
    @BindView(R.id.can_content_view)
    LRecyclerView canContentView;
    @BindView(R.id.error)
    RelativeLayout error;

    @BindView(R.id.animation_view)
    LottieAnimationView animationView;
    /**
     * Size of the last non-empty page, set by CommentsDisplayTask; a value below 10 means no
     * further page exists.
     */
    int lastPageSize;
    private com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter adapter;
    FabulousCommentAdapter commentAdapter;
    /**
     * Zero-based page index sent with each request; 0 makes CommentsDisplayTask replace the
     * adapter data rather than append to it.
     */
    int page = 0;
    List<ItemHomeRecomendInfo> comments;
    /**
     * Scratch list that OpenImageViewerTask fills with one item and clears after starting the
     * viewer.
     */
    List<ItemHomeRecomendInfo> cachedComments;

    public CommentFragment() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_comment;
    }

    @Override
    protected void initView(View view) {
        loadComments();

    }

    @Override
    protected void initData() {
        canContentView.setLayoutManager(new LinearLayoutManager(getActivity()));
        commentAdapter = new FabulousCommentAdapter(canContentView);
        adapter = new com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter(commentAdapter);
        canContentView.setAdapter(adapter);
        com.github.jdsjlzx.ItemDecoration.DividerDecoration divider = new com.github.jdsjlzx.ItemDecoration.DividerDecoration.Builder(getActivity())
                .setHeight(R.dimen.dimen_1)
                .setPadding(R.dimen.dimen_4)
                                .setColorResource(R.color.text_background).build();
        canContentView.addItemDecoration(divider);
        canContentView.setLoadingMoreProgressStyle(25);
        commentAdapter.setOnItemClickListener(this);
        commentAdapter.setOnItemChildClickListener(this);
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
                loadComments();
                break;
        }
    }

    /**
     * The page size 10 matches the thresholds in onLoadMore and CommentsDisplayTask; a new
     * callback holding this fragment is created for each request.
     */
    public void loadComments() {
        ApiClient.getService().getCommentLikes("", page, "10")
                .enqueue(new CommentCallback(this));
    }

    @Override
    public void onRVItemClick(ViewGroup viewParent, View view, int position) {
        // Position is one ahead of the list index, so position 1 reads comments[0].
        String pid = comments.get(position - 1).pid;
        ItemHomeRecomendInfo hr = comments.get(position - 1);
        ApiClient.getService().getPostDetails(pid).enqueue(new PostDetailCallback(this, hr));
    }

    @Override
    public void onItemChildClick(ViewGroup viewParent, View view, int position) {
        //获取list集合
        List<FabulousCommentInfo.FabulousDataCommentInfo.RetBean> RetBeanList = commentAdapter.getItems();
        // Nothing to open when the adapter holds no items.
        if (RetBeanList == null || RetBeanList.size() <= 0) {
            return;
        }
        Bundle mBundle = new Bundle();
        // The clicked user's uin is passed to OtherCenterActivity inside a bundle stored under the
        // key uinBundle.
        mBundle.putString("uin", RetBeanList.get(position - 1).userinfo.getUin());
        ActivityStarter.startActivity(getActivity(), OtherCenterActivity.class, mBundle, "uinBundle");

    }

    @Override
    public void onLoadMore() {
        // A short last page ends paging. After 7 items the footer shows no more; after exactly 10,
        // page goes from 0 to 1 and that page is requested.
        if (lastPageSize < 10) {
            canContentView.setNoMore(true);
        } else {
            page++;
            loadComments();
        }
    }

    @Override
    public void onRefresh() {
        // Resetting to 0 makes CommentsDisplayTask replace the adapter data instead of appending.
        page = 0;
        loadComments();
    }

}
