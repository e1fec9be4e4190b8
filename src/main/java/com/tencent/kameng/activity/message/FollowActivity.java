/*
 * Shows a paged list of challenge notifications and routes taps to post details, user pages or
 * challenge pages. initData fires the first request, then wires the LRecyclerView to a
 * FollowAdapter wrapped in an LRecyclerViewAdapter, with this activity as the item, child, refresh
 * and load-more listener. Requests go through getFollowdata, which reads the shared pageIndex and
 * hands the response to FollowRequestCallback. bindNotifies turns a response into
 * ItemHomeRecomendInfo entries in the shared items list. onRefresh resets pageIndex to 1, while
 * onLoadMore advances it only when the stored messageData held at least ten notifies.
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
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.tencent.kameng.R;
import com.tencent.kameng.activity.home.ChallengesActivity;
import com.tencent.kameng.activity.home.OtherCenterActivity;
import com.tencent.kameng.adapter.FollowAdapter;
import com.tencent.kameng.api.ApiClient;
import com.tencent.kameng.base.BaseActivity;
import com.tencent.kameng.base.OnItemChildClickListener;
import com.tencent.kameng.base.OnRVItemClickListener;
import com.tencent.kameng.bean.ItemHomeRecomendInfo;
import com.tencent.kameng.bean.MessageChallengeInfo;
import com.tencent.kameng.helper.ActivityStarter;
import com.tencent.kameng.widget.immersive.ImmersiveHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 挑战消息列表
 *
 */

public class FollowActivity extends BaseActivity implements com.github.jdsjlzx.interfaces.OnLoadMoreListener, com.github.jdsjlzx.interfaces.OnRefreshListener
        , OnItemChildClickListener, OnRVItemClickListener {

    @BindView(R.id.ib_left)
    ImageView ibLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.nothing)
    LinearLayout nothing;
    @BindView(R.id.can_content_view)
    LRecyclerView canContentView;
    @BindView(R.id.activity_follow)
    RelativeLayout activityFollow;
    @BindView(R.id.animation_view)
    LottieAnimationView animationView;
    @BindView(R.id.error)
    RelativeLayout error;
    /**
     * Wraps followAdapter; the recycler view is given this wrapper rather than the adapter itself.
     */
    private LRecyclerViewAdapter lRecyclerViewAdapter;
    FollowAdapter followAdapter;
    /**
     * Read by onLoadMore to decide whether another page may exist; while it is null, load-more
     * marks the list as finished.
     */
    MessageChallengeInfo.MessageChallengeDataInfo messageData;
    /**
     * Page number sent with each request, starting at 1; onRefresh resets it and onLoadMore
     * increments it.
     */
    int pageIndex = 1;
    /**
     * Buffer that bindNotifies appends converted notifies to; getFollowdata and onRVItemClick
     * empty it.
     */
    List<ItemHomeRecomendInfo> items = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_follow;
    }

    @Override
    protected void initView() {
        ImmersiveHelper.setPadding(activityFollow, FollowActivity.this, 2);
        ibLeft.setVisibility(View.VISIBLE);
        tvTitle.setText(getResources().getString(R.string.message_challenge));
    }

    @Override
    protected void initData() {
        getFollowdata();
        canContentView.setLayoutManager(new LinearLayoutManager(this));
        followAdapter = new FollowAdapter(canContentView);
        lRecyclerViewAdapter = new LRecyclerViewAdapter(followAdapter);
        canContentView.setAdapter(lRecyclerViewAdapter);
        com.github.jdsjlzx.ItemDecoration.DividerDecoration divider = new com.github.jdsjlzx.ItemDecoration.DividerDecoration.Builder(this).setHeight(R.dimen.dimen_1).setPadding(R.dimen.dimen_4)
                .setColorResource(R.color.text_background).build();
        canContentView.addItemDecoration(divider);
        canContentView.setLoadingMoreProgressStyle(25);
        // followAdapter delivers row clicks to onRVItemClick and child clicks to onItemChildClick.
        followAdapter.setOnItemClickListener(this);
        followAdapter.setOnItemChildClickListener(this);
        // Pull-to-refresh calls onRefresh and scrolling to the end calls onLoadMore.
        canContentView.setOnRefreshListener(this);
        canContentView.setOnLoadMoreListener(this);
        //设置底部加载视图颜色
        canContentView.setFooterViewColor(R.color.colorAccent, R.color.dark, android.R.color.white);
        //设置底部加载文字提示
        canContentView.setFooterViewHint(getResources().getString(R.string.loading), getResources().getString(R.string.load_more), getResources().getString(R.string.empty));
    }

    @OnClick({R.id.ib_ll, R.id.recommend_reload})
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_ll:
                finish();
                break;
            // The reload button repeats the request for the current pageIndex without resetting
            // it, so after page 3 has loaded it asks for page 3 again.
            case R.id.recommend_reload:
                getFollowdata();
                break;
            default:
        }
    }

    /**
     * 请求数据
     */
    public void getFollowdata() {
        // items is emptied before each request, so entries that bindNotifies appends afterwards
        // come only from later responses.
        items.clear();
        // Asks for challenge notifications with the count "10", the same number onLoadMore
        // compares against, at the current pageIndex; FollowRequestCallback, which receives this
        // activity, handles the response.
        ApiClient.getService().getChallengeNotify("10", pageIndex).enqueue(new FollowRequestCallback(this));
    }

    /**
     * 列表点击
     */
    @Override
    public void onRVItemClick(ViewGroup parent, View itemView, int position) {
        items.clear();
        List<ItemHomeRecomendInfo> data = followAdapter.getItems();
        // The reported position is one higher than the index in the adapter's item list, so
        // position 1 reads index 0; a position of 0 would fail with an index error.
        String pId = data.get(position - 1).pid;
        ItemHomeRecomendInfo postinfoBean=data.get(position-1);
        // The tapped item's pid is used to fetch post details, and the tapped item itself goes to
        // FollowRecommendCallback along with the request.
        ApiClient.getService().getPostDetails(pId).enqueue(new FollowRecommendCallback(this, postinfoBean));
    }

    /**
     * 列表子项点击
     */
    @Override
    public void onItemChildClick(ViewGroup parent, View itemView, int position) {
        List<ItemHomeRecomendInfo> data = followAdapter.getItems();
        // Children are told apart by view id; any other id is ignored.
        switch (itemView.getId()) {
            case R.id.item_follow_head:/**用户头像*/
                Bundle bundle = new Bundle();
                // Opens the poster's user page, passing their uin inside a bundle stored under the
                // key "uinBundle".
                bundle.putString("uin", data.get(position - 1).uin);
                ActivityStarter.startActivity(FollowActivity.this, OtherCenterActivity.class, bundle, "uinBundle");
                break;
            case R.id.message_follow_ll:
                // The variable declared in the first case is in scope here, because all cases of a
                // switch share one scope. It is not initialized when this case runs, so a new
                // Bundle must be assigned before use.
                bundle = new Bundle();
                // Opens the challenge page for the post's tid, passed under the key "mBundle".
                bundle.putString("tid", data.get(position - 1).tid);
                ActivityStarter.startActivity(FollowActivity.this, ChallengesActivity.class, bundle, "mBundle");
                break;
            default:
        }
    }

    /**
     * 数据赋值
     */
    void bindNotifies(MessageChallengeInfo.MessageChallengeDataInfo bean) {
        // bean.getNotifies() and each entry's getPostinfo() must be non-null, otherwise the loop
        // throws a NullPointerException.
        List<MessageChallengeInfo.MessageChallengeDataInfo.NotifiesBean> notifiesBeans = bean.getNotifies();
        for (int i = 0; i < notifiesBeans.size(); i++) {
            // Each notify becomes one entry built mostly from its postinfo. Floor and createtime
            // become strings by appending "", so floor 3 becomes "3", and the trailing arguments
            // are filled with false, null and 0. The status here comes from the postinfo, not the
            // notify.
            items.add(new ItemHomeRecomendInfo(notifiesBeans.get(i).getPostinfo().getPid(), notifiesBeans.get(i).getPostinfo().getFloor() + ""
                    , notifiesBeans.get(i).getPostinfo().getContent(), notifiesBeans.get(i).getPostinfo().getImage_ids(), notifiesBeans.get(i).getPostinfo().getImage_tags()
                    , notifiesBeans.get(i).getPostinfo().getTid(), notifiesBeans.get(i).getPostinfo().topic_data, notifiesBeans.get(i).getCreatetime() + ""
                    , notifiesBeans.get(i).getPostinfo().getLike_count(), notifiesBeans.get(i).getPostinfo().getLike_status(), notifiesBeans.get(i).getPostinfo().getUin()
                    , notifiesBeans.get(i).getPostinfo().user, false, false, notifiesBeans.get(i).getPostinfo().getComment_id(), notifiesBeans.get(i).getPostinfo().getStatus(), notifiesBeans.get(i).getPostinfo().getPost_type(), null, null, null, null, null, null, null, 0));
        }
    }

    /**
     * 刷新数据
     */
    @Override
    public void onRefresh() {
        // Returns to the first page; getFollowdata then clears items and requests page 1.
        pageIndex = 1;
        getFollowdata();
    }

    /**
     * 加载更多数据
     */
    @Override
    public void onLoadMore() {
        // A stored response with ten or more notifies is taken as a full page. With 10 stored,
        // pageIndex goes from 1 to 2 and the next page is requested; with 7, or with no response
        // stored yet, the footer switches to its no-more state.
        if (messageData != null && messageData.getNotifies() != null && messageData.getNotifies().size() >= 10) {
            pageIndex++;
            getFollowdata();
        } else {
            canContentView.setNoMore(true);
        }
    }
}
