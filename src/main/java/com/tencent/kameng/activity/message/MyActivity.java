/*
 * Shows a paged list of the user's own message notifications and opens post details or user pages
 * when entries are tapped. initData requests the first page, then sets up the LRecyclerView with a
 * MessageAdapter inside an LRecyclerViewAdapter. It registers this activity for item, child,
 * refresh and load-more events. getMyData sends the request for the shared pageIndex to
 * MyRequestCallback, and bindNotifies converts a response into ItemHomeRecomendInfo entries in
 * items. Refresh returns to page 1, and load-more steps forward only when the stored myData held
 * at least ten notifies.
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
import com.tencent.kameng.activity.home.OtherCenterActivity;
import com.tencent.kameng.adapter.MessageAdapter;
import com.tencent.kameng.api.ApiClient;
import com.tencent.kameng.base.BaseActivity;
import com.tencent.kameng.base.OnItemChildClickListener;
import com.tencent.kameng.base.OnRVItemClickListener;
import com.tencent.kameng.bean.ItemHomeRecomendInfo;
import com.tencent.kameng.bean.MyInfo;
import com.tencent.kameng.helper.ActivityStarter;
import com.tencent.kameng.widget.immersive.ImmersiveHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的消息
 *
 */

public class MyActivity extends BaseActivity implements com.github.jdsjlzx.interfaces.OnLoadMoreListener, com.github.jdsjlzx.interfaces.OnRefreshListener
        , OnItemChildClickListener, OnRVItemClickListener {

    private LRecyclerViewAdapter lRecyclerViewAdapter;
    MessageAdapter myAdapter;
    /**
     * onLoadMore bases its paging on this; while it is null, load-more reports that there is
     * nothing further.
     */
    MyInfo.MyDataInfo myData;
    /**
     * Current page, starting at 1; onRefresh resets it and onLoadMore raises it.
     */
    int pageIndex = 1;
    /**
     * Filled by bindNotifies; emptied by getMyData and onRVItemClick.
     */
    List<ItemHomeRecomendInfo> items = new ArrayList<>();
    @BindView(R.id.ib_left)
    ImageView ibLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.nothing)
    LinearLayout nothing;
    @BindView(R.id.can_content_view)
    LRecyclerView canContentView;
    @BindView(R.id.activity_my)
    RelativeLayout activityMy;
    @BindView(R.id.animation_view)
    LottieAnimationView animationView;
    @BindView(R.id.error)
    RelativeLayout error;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my;
    }

    @Override
    protected void initView() {
        ImmersiveHelper.setPadding(activityMy, MyActivity.this, 2);
        ibLeft.setVisibility(View.VISIBLE);
        tvTitle.setText(getResources().getString(R.string.message_my));
    }

    @Override
    protected void initData() {
        getMyData();
        canContentView.setLayoutManager(new LinearLayoutManager(this));
        myAdapter = new MessageAdapter(canContentView);
        lRecyclerViewAdapter = new LRecyclerViewAdapter(myAdapter);
        canContentView.setAdapter(lRecyclerViewAdapter);
        com.github.jdsjlzx.ItemDecoration.DividerDecoration divider = new com.github.jdsjlzx.ItemDecoration.DividerDecoration.Builder(this).setHeight(R.dimen.dimen_1).setPadding(R.dimen.dimen_4)
                .setColorResource(R.color.text_background).build();
        canContentView.addItemDecoration(divider);
        canContentView.setLoadingMoreProgressStyle(25);
        // Taps on rows reach onRVItemClick and taps on row children reach onItemChildClick.
        myAdapter.setOnItemClickListener(this);
        myAdapter.setOnItemChildClickListener(this);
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
            // Reload re-requests the current pageIndex rather than page 1.
            case R.id.recommend_reload:
                getMyData();
                break;
            default:
        }
    }

    /**
     * 请求数据
     */
    public void getMyData() {
        items.clear();
        // The request passes an empty first argument, "20" and pageIndex. onLoadMore compares
        // against 10, so a stored page of 12 notifies still leads to a request for the next page.
        ApiClient.getService().getNotifyList("", "20", pageIndex).enqueue(new MyRequestCallback(this));
    }

    /**
     * 列表点击
     */
    @Override
    public void onRVItemClick(ViewGroup parent, View itemView, int position) {
        items.clear();
        List<ItemHomeRecomendInfo> data = myAdapter.getItems();
        // Subtracts one from the reported position before indexing, so position 1 reads the first
        // item.
        String pId = data.get(position - 1).pid;
        ItemHomeRecomendInfo postinfoBean=data.get(position-1);
        // The tapped item's pid drives the post detail request, and the item itself travels with
        // MyRecommendCallback.
        ApiClient.getService().getPostDetails(pId).enqueue(new MyRecommendCallback(this, postinfoBean));
    }

    /**
     * 列表子项点击
     */
    @Override
    public void onItemChildClick(ViewGroup parent, View itemView, int position) {
        // There is no view id check here: a click on any child of a row opens that row's user
        // page, with its uin under "uinBundle".
        List<ItemHomeRecomendInfo> data = myAdapter.getItems();
        Bundle bundle = new Bundle();
        bundle.putString("uin", data.get(position - 1).uin);
        ActivityStarter.startActivity(MyActivity.this, OtherCenterActivity.class, bundle, "uinBundle");
    }

    /**
     * 数据赋值
     */
    void bindNotifies(MyInfo.MyDataInfo bean) {
        // getNotifies() and each entry's getPostinfo() must be non-null, or the loop throws.
        List<MyInfo.MyDataInfo.NotifiesBean> notifiesBeans = bean.getNotifies();
        for (int i = 0; i < notifiesBeans.size(); i++) {
            // Same conversion as the challenge list, except that the status comes from the notify
            // itself rather than its postinfo. Floor and createtime become strings, so floor 5
            // becomes "5".
            items.add(new ItemHomeRecomendInfo(notifiesBeans.get(i).getPostinfo().getPid(), notifiesBeans.get(i).getPostinfo().getFloor() + ""
                    , notifiesBeans.get(i).getPostinfo().getContent(), notifiesBeans.get(i).getPostinfo().getImage_ids(), notifiesBeans.get(i).getPostinfo().getImage_tags()
                    , notifiesBeans.get(i).getPostinfo().getTid(), notifiesBeans.get(i).getPostinfo().topic_data, notifiesBeans.get(i).getCreatetime() + ""
                    , notifiesBeans.get(i).getPostinfo().getLike_count(), notifiesBeans.get(i).getPostinfo().getLike_status(), notifiesBeans.get(i).getPostinfo().getUin()
                    , notifiesBeans.get(i).getPostinfo().user, false, false, notifiesBeans.get(i).getPostinfo().getComment_id(), notifiesBeans.get(i).getStatus(), notifiesBeans.get(i).getPostinfo().getPost_type(), null, null, null, null, null, null, null, 0));
        }
    }

    /**
     * 刷新数据
     */
    @Override
    public void onRefresh() {
        // Back to page 1; getMyData clears items and requests that page.
        pageIndex = 1;
        getMyData();
    }

    /**
     * 加载更多数据
     */
    @Override
    public void onLoadMore() {
        // Ten or more stored notifies count as a possibly full page. With 10, pageIndex moves from
        // 1 to 2; with 4, or before any response is stored, the footer shows no more.
        if (myData != null && myData.getNotifies() != null && myData.getNotifies().size() >= 10) {
            pageIndex++;
            getMyData();
        } else {
            canContentView.setNoMore(true);
        }
    }
}
