/*
 * Fragment that lists one user's posts in a two-column staggered grid with load-more paging. The
 * user id arrives as a sticky EventBus string, and initData sends the first request for that user
 * and page. Each load-more raises page and requests again, but only while the last filled page was
 * full. fillItems turns a response into list items, and tapping an item opens ShowImgActivity with
 * the adapter's whole item list and the chosen index.
 */
package com.tencent.kameng.fragment.othercenterfragment;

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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ExpressionFramgent extends BaseFragment implements OnLoadMoreListener, OnRVItemClickListener {

    /**
     * Set once, from the first non-null sticky event, and null until then, so a request sent
     * earlier carries a null user id.
     */
    private String userId;
    @BindView(R.id.rxpression_tv)
    TextView rxpressionTv;
    @BindView(R.id.expression_re)
    RelativeLayout expressionRe;
    /**
     * One-based page number sent with every request; only onLoadMore advances it, and nothing in
     * this class resets it.
     */
    public int page = 1;
    ChallengeAdapter2 itemAdapter;
    private LRecyclerViewAdapter wrapAdapter;
    @BindView(R.id.can_content_view)
    LRecyclerView canContentView;

    /**
     * Holds only the items built since the last loadData call, because loadData clears it before
     * each request.
     */
    List<ItemHomeRecomendInfo> items = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_expression;
    }

    @Override
    protected void initView(View view) {
        // Guarded because EventBus throws if the same subscriber registers twice. On registering,
        // the latest sticky String is delivered at once.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Later strings are ignored once userId is set, so the fragment never switches users.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String s) {
        if (s != null && userId == null) {
            userId=s;
        }

    }

    @Override
    protected void initData() {
        // The request is only enqueued here; the rest of the method sets up the list and adapter
        // that results go into.
        loadData();
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL );
        canContentView.setLayoutManager(staggeredGridLayoutManager);
        itemAdapter = new ChallengeAdapter2(canContentView);
        wrapAdapter = new LRecyclerViewAdapter(itemAdapter);
        canContentView.setAdapter(wrapAdapter);
        canContentView.setLoadingMoreProgressStyle(2);
        itemAdapter.setOnItemClickListener(this);
        // Pull-to-refresh is off, so new data comes only through load-more.
        canContentView.setPullRefreshEnabled(false);
        canContentView.setOnLoadMoreListener(this);
        canContentView.setFooterViewColor(R.color.colorAccent, R.color.dark, android.R.color.white);
        canContentView.setFooterViewHint("正在加载中...", "没有更多内容了~", "");
    }

    public void loadData() {
        items.clear();
        // The type argument is fixed at "2"; userId and page are read at the moment of the call.
        ApiClient.getService().getUserPosts("user", userId, String.valueOf(2), page, "").enqueue(new WorkInfoCallback(this));

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView so the destroyed fragment stops receiving
        // events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRVItemClick(ViewGroup parent, View convertView, int position) {

        // The cast below needs the list from getItems to be Serializable, or it throws
        // ClassCastException.
        List<ItemHomeRecomendInfo> mData = itemAdapter.getItems();
        Bundle mBundle = new Bundle();
        mBundle.putSerializable("homechild", (Serializable) mData);
        // The start index is the clicked position minus one; for example, a click at position 3
        // opens item 2.
        mBundle.putInt("position", position - 1);
        ActivityStarter.startActivity(getActivity(), ShowImgActivity.class, mBundle, "mBundle");
        getActivity().overridePendingTransition(0, 0);
        getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * 填充Item对象
     */
    void fillItems(WorkInfo.WorkDataInfo workDataInfo) {
        // Appends to items without clearing it, and every item shares the response's image map and
        // comment map.
        Map<String, PublishItemInfo.ImageTo> imageTo;
        imageTo = workDataInfo.getImages_data(); // 得到图片信息
        /**
         * 得到个人说说信息
         */
        List<WorkInfo.WorkDataInfo.Posts> posts = workDataInfo.getPosts();
        /**
         * 获得个人评论信息
         */
        Map<String, String> comments = workDataInfo.getComment_data();
        workDataInfo.getFollow_status();

        // posts must not be null, or this loop throws NullPointerException. The loop index i is
        // passed as the item's last constructor argument.
        for (int i = 0; i < posts.size(); i++) {
            ItemHomeRecomendInfo testItem = new ItemHomeRecomendInfo(
                    posts.get(i).getPid(),
                    posts.get(i).getFloor(),
                    posts.get(i).getContent(),
                    posts.get(i).getImage_ids(),
                    posts.get(i).getImage_tags(),
                    posts.get(i).getTid(),
                    posts.get(i).getTopic_data(),
                    posts.get(i).getPubtime(),
                    posts.get(i).getLike_count(),
                    posts.get(i).getLike_status(),
                    posts.get(i).getUin(),
                    posts.get(i).getUser(),
                    posts.get(i).isDeny_child_post(),
                    posts.get(i).isDeny_comment(),
                    posts.get(i).getComment_id(),
                    posts.get(i).getStatus(),
                    posts.get(i).getPost_type(),
                    null,
                    null,
                    null,
                    null,
                    null,
                    imageTo,
                    comments,
                    i);
            items.add(testItem);

        }


    }


    @Override
    public void onLoadMore() {
        // items holds what was built since the last request, so its size is the last page's size.
        // For example, 6 items stops loading, while 10 raises page from 1 to 2 and fetches again.
        if (items.size() < 10) {
            // 不足一页时不再加载更多
            canContentView.setNoMore(true);
        } else {
            page++;
            loadData();
        }
    }
}
