/*
 * Screen listing comment notifications in a pull-to-refresh, load-more LRecyclerView. getdata
 * requests ten notifications at a time and hands the response to CommentRequestCallback. The first
 * page is requested with pageIndex 0 and an empty timestamp, and later pages use pageIndex 1 with
 * the last entry's tipstime as a cursor. addCommentItems builds a post record per entry in
 * recommendItems. The click handlers assume that list lines up index for index with the adapter's
 * items, so a row position can be mapped to its post.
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
import com.tencent.base.device.ListUtil;
import com.tencent.kameng.R;
import com.tencent.kameng.activity.home.OtherCenterActivity;
import com.tencent.kameng.adapter.CommentAdapter;
import com.tencent.kameng.api.ApiClient;
import com.tencent.kameng.base.BaseActivity;
import com.tencent.kameng.base.OnItemChildClickListener;
import com.tencent.kameng.base.OnRVItemClickListener;
import com.tencent.kameng.bean.CommentInfo;
import com.tencent.kameng.bean.ItemHomeRecomendInfo;
import com.tencent.kameng.comment.ui.CommentListActivity;
import com.tencent.kameng.helper.ActivityStarter;
import com.tencent.kameng.widget.immersive.ImmersiveHelper;

import java.util.ArrayList;
import java.util.List;

public class CommentActivity extends BaseActivity implements OnLoadMoreListener, OnRefreshListener, OnItemChildClickListener, OnRVItemClickListener {

    /**
     * Holds the notification entries and is wrapped by wrapAdapter. Click positions include the
     * wrapper's header row, which is why handlers subtract one.
     */
    CommentAdapter listAdapter;

    @BindView(R.id.activity_comment)
    RelativeLayout activityComment;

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

    /**
     * onLoadMore reads this to decide whether another page exists and takes the cursor timestamp
     * from its last entry.
     */
    List<CommentInfo.CommentDataInfo.RetBean> commentList;

    private LRecyclerViewAdapter wrapAdapter;

    /**
     * 0 asks for the first page with an empty timestamp, and 1 asks for a page after a tipstime
     * cursor. onRefresh sets 0 and onLoadMore sets 1.
     */
    int pageIndex = 0;

    /**
     * Post records built by addCommentItems. Handlers index it with the adapter position minus
     * one, so it must stay in step with listAdapter's items.
     */
    List<ItemHomeRecomendInfo> recommendItems = new ArrayList<>();
    List<ItemHomeRecomendInfo> pendingItems = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comment;
    }

    @Override
    protected void initView() {
        ImmersiveHelper.setPadding(activityComment, this, 2);
        ibLeft.setVisibility(View.VISIBLE);
        tvTitle.setText(getResources().getString(R.string.message_comment));
    }

    @Override
    protected void initData() {
        // The request starts before the adapter exists. Its callback is delivered later through
        // enqueue, after the rest of initData has set up the list.
        getdata("");
        canContentView.setLayoutManager(new LinearLayoutManager(this));
        listAdapter = new CommentAdapter(canContentView);
        wrapAdapter = new LRecyclerViewAdapter(listAdapter);
        canContentView.setAdapter(wrapAdapter);
        canContentView.setLoadingMoreProgressStyle(25);
        listAdapter.setOnItemClickListener(this);
        listAdapter.setOnItemChildClickListener(this);
        canContentView.setOnRefreshListener(this);
        canContentView.setOnLoadMoreListener(this);
        canContentView.setFooterViewColor(R.color.colorAccent, R.color.dark, android.R.color.white);
        canContentView.setFooterViewHint(getResources().getString(R.string.loading), getResources().getString(R.string.load_more), getResources().getString(R.string.empty));
    }

    /**
     * Bound to the back and reload views by the view binding. Reload asks again with an empty
     * timestamp but keeps whatever pageIndex is current.
     */
    @OnClick
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_ll:
                finish();
                break;
            case R.id.recommend_reload:
                getdata("");
                break;
        }
    }


    /**
     * An empty timestamp asks for the newest entries, while onLoadMore passes the tipstime of the
     * last loaded entry. CommentRequestCallback keeps this activity so it can act on the response.
     */
    public void getdata(String timestamp) {
        ApiClient.getService().getReplyNotify(timestamp,pageIndex,"10")
                .enqueue(
                        new CommentRequestCallback(
                                this));
    }

    /**
     * Handles taps on parts of a row. On the comment area, tipstype "20" fetches the post's
     * details through likePost and "3" opens the comment list at the comment's root id; any other
     * type does nothing. On the avatar, the sender's profile opens with their uin.
     */
    @Override
    public void onItemChildClick(ViewGroup parent, View childView, int position) {
        List<CommentInfo.CommentDataInfo.RetBean> data = listAdapter.getItems();
        if (data == null || data.size() < 0) {
            return;
        }
        // Positions are offset by one for the list header
        CommentInfo.CommentDataInfo.RetBean itemInfo = ListUtil.getSafe(data, position - 1);
        if (itemInfo == null) {
            return;
        }
        switch (childView.getId()) {
            case R.id.item_comment_re:
                if (itemInfo.getComment() != null) {
                    if (itemInfo.getComment().getTipstype().equals("20")) {
                        likePost(position - 1);
                    } else if (itemInfo.getComment().getTipstype().equals("3")) {
                        CommentInfo.CommentDataInfo.RetBean.CommentBean com = itemInfo.getComment();
                        if (com == null) return;
                        openCommentDetailWithRoot(position - 1, com.getRootid());
                    }
                }
                break;
            case R.id.item_comment_head:
                if (itemInfo.getUserinfo() != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("uin", itemInfo.getUserinfo().getUin());
                    // The uin travels inside a bundle stored under the "uinBundle" key for
                    // OtherCenterActivity to read.
                    ActivityStarter.startActivity(this, OtherCenterActivity.class, bundle, "uinBundle");
                }
                break;
        }
    }

    /**
     * Whole-row tap. Tipstype "20" opens the comment list for the matching post with no root id,
     * and "3" passes the comment's root id along; other types are ignored.
     */
    @Override
    public void onRVItemClick(ViewGroup parent, View itemView, int position) {
        List<CommentInfo.CommentDataInfo.RetBean> data = listAdapter.getItems();
        if (data == null || data.size() < 0) {
            return;
        }
        CommentInfo.CommentDataInfo.RetBean itemInfo = ListUtil.getSafe(data, position - 1);
        if (itemInfo == null || itemInfo.getComment() == null) {
            return;
        }
        if (itemInfo.getComment().getTipstype().equals("20")) {
            openCommentDetail(position - 1);
        } else if (itemInfo.getComment().getTipstype().equals("3")) {
            CommentInfo.CommentDataInfo.RetBean.CommentBean com = itemInfo.getComment();
            if (com == null) return;
            openCommentDetailWithRoot(position - 1, com.getRootid());
        }
    }

    /**
     * Looks up the post by the already shifted index and opens CommentListActivity with its
     * comment_id, its uin and an empty root id. If no entry is found, nothing happens.
     */
    private void openCommentDetail(int position) {

        ItemHomeRecomendInfo info = ListUtil.getSafe(recommendItems, position);
        if (info == null) {
            return;
        }
        CommentListActivity.startIntent(this, info.comment_id, info.uin, "");
    }

    /**
     * Works like openCommentDetail, but forwards the given root id instead of an empty one.
     */
    private void openCommentDetailWithRoot(int position, String rootid) {

        ItemHomeRecomendInfo info = ListUtil.getSafe(recommendItems, position);
        if (info == null) {
            return;
        }
        CommentListActivity.startIntent(this, info.comment_id, info.uin, rootid);
    }

    /**
     * Requests the details of the post at this index by its pid. The response goes to
     * CommentPostCallback together with this activity and the post record.
     */
    private void likePost(int position) {
        if (recommendItems == null || recommendItems.size() < 0) {
            return;
        }
        String id = recommendItems.get(position).pid;
        ItemHomeRecomendInfo info = recommendItems.get(position);
        if (info == null) {
            return;
        }
        ApiClient.getService().getPostDetails(id).enqueue(new CommentPostCallback(this, info));
    }

    /**
     * Appends one ItemHomeRecomendInfo per returned entry, built from its postinfo. It fills pid,
     * floor and pubtime as strings, content, images, topic, like count and status, author uin and
     * user, comment id, status and post type; the remaining arguments are fixed false, null or 0.
     * data.getRet() and every entry's postinfo must be non-null. The list is only appended to
     * here.
     */
    void addCommentItems(CommentInfo.CommentDataInfo data) {
        List<CommentInfo.CommentDataInfo.RetBean> array = data.getRet();
        ItemHomeRecomendInfo itemInfo;
        for (int i = 0; i < array.size(); i++) {
            itemInfo = new ItemHomeRecomendInfo(array.get(i).getPostinfo().getPid(),
                    "" + array.get(i).getPostinfo().getFloor(), array.get(i)
                    .getPostinfo().getContent(), array.get(i).getPostinfo()
                    .getImage_ids(), array.get(i).getPostinfo().getImage_tags(), array
                    .get(i).getPostinfo().getTid(), array.get(i).getPostinfo().topic_data, ""
                    + array.get(i).getPostinfo().getPubtime(), array.get(i).getPostinfo().getLike_count(),
                    array.get(i).getPostinfo().getLike_status(), array.get(i).getPostinfo().getUin(),
                    array.get(i).getPostinfo().user, false, false, array.get(i).getPostinfo().getComment_id(), array.get(i)
                    .getPostinfo().getStatus(), array.get(i).getPostinfo().getPost_type(), null, null, null, null, null, null, null, 0);
            recommendItems.add(itemInfo);
        }

    }

    /**
     * Treats a list of ten or more entries as a full page, matching the page size of ten, and
     * needs the last entry to carry a comment. For example, 10 entries whose last tipstime is T
     * request page 1 from T, while 7 entries mark the list as having no more.
     */
    @Override
    public void onLoadMore() {
        if (commentList != null && commentList.size() >= 10
                && commentList.get(commentList.size() - 1).getComment() != null) {
            pageIndex = 1;
            getdata(commentList.get(commentList.size() - 1).getComment().getTipstime());
        } else {
            canContentView.setNoMore(true);
        }
    }

    /**
     * Starts again from the first page: pageIndex 0 and an empty timestamp.
     */
    @Override
    public void onRefresh() {
        pageIndex = 0;
        getdata("");
    }
}
