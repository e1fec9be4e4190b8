/*
 * Shows the user's liked posts as a paged list and handles taps on each post and its child views.
 * Each load asks the service for one page of liked posts. The static page counter and the pid of
 * the last shown item act as the paging cursor: onLoadMore advances it, and a network reconnect
 * resets it to 1 and reloads. The response is filtered into the shared items buffer before it
 * reaches the adapter. EventBus subscriptions, the comment broadcast receiver and the
 * network-state subscription are all released in onDestroyView.
 */
package com.tencent.kameng.fragment.myfragment;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.github.jdsjlzx.ItemDecoration.DividerDecoration;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.tencent.base.component.ServiceRegistry;
import com.tencent.base.device.DensityUtil;
import com.tencent.base.device.SpUtil;
import com.tencent.http.config.ConnectionStatus;
import com.tencent.http.config.NetworkStateSource;
import com.tencent.kameng.R;
import com.tencent.kameng.activity.home.ChallengesActivity;
import com.tencent.kameng.activity.home.OtherCenterActivity;
import com.tencent.kameng.activity.home.ShowImgActivity;
import com.tencent.kameng.adapter.WorkListAdapter;
import com.tencent.kameng.api.ApiClient;
import com.tencent.kameng.api.ConsumerCallback;
import com.tencent.kameng.application.KamengApplication;
import com.tencent.kameng.base.BaseFragment;
import com.tencent.kameng.base.OnItemChildClickListener;
import com.tencent.kameng.base.OnRVItemClickListener;
import com.tencent.kameng.bean.DialogShareInfo;
import com.tencent.kameng.bean.ItemHomeRecomendInfo;
import com.tencent.kameng.bean.LikeInfo;
import com.tencent.kameng.bean.MessageInfo;
import com.tencent.kameng.comment.broadcast.CommentPublishBroadcastManager;
import com.tencent.kameng.comment.list.view.CommentPublishDialog;
import com.tencent.kameng.helper.ActivityStarter;
import com.tencent.kameng.helper.HomeDialogs;
import com.tencent.kameng.helper.ShareHelper;
import com.tencent.kameng.preload.ImagePreloader;
import com.tencent.kameng.oauth.report.EventParams;
import com.tencent.kameng.oauth.report.EventReporter;
import com.tencent.kameng.publish.bean.PublishItemInfo;
import com.tencent.kameng.widget.ItemAnimator;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as its own load-more listener and as the adapter's item and child-view click listener, so
 * all list interaction is routed back into this fragment.
 */
public class MyLikeFragment extends BaseFragment implements OnLoadMoreListener, OnItemChildClickListener, OnRVItemClickListener {
    @BindView(R.id.like_re)
    RelativeLayout likeRe;
    @BindView(R.id.can_content_view)
    LRecyclerView canContentView;
    @BindView(R.id.hot_challenges)
    LinearLayout hotChallenges;
    @BindView(R.id.nested)
    NestedScrollView nested;
    @BindView(R.id.animation_view)
    LottieAnimationView animationView;
    @BindView(R.id.error)
    RelativeLayout error;
    @BindView(R.id.nothing)
    TextView nothing;
    /**
     * Holds the post rows; wrapperAdapter wraps it for the recycler view, and the click callbacks
     * treat the reported position as one past the index in this adapter's item list.
     */
    WorkListAdapter itemAdapter;
    LRecyclerViewAdapter wrapperAdapter;
    /**
     * The data of the last non-empty response; onLoadMore checks its post count to decide whether
     * another page can exist.
     */
    LikeInfo.LikeDataInfo likeData;
    /**
     * Screen width is passed to the share and play dialogs; the two pixel sizes (from 120dp and
     * 40dp) are passed to the topic popup.
     */
    private int screenWidth;
    private int screenHeight;
    private int largeSizePx;
    private int smallSizePx;
    private List<DialogShareInfo> shareInfos;
    /**
     * Makes the adapter refresh only on the first time the fragment becomes visible while
     * KamengApplication.isPlay is set.
     */
    private boolean autoPlayPending = true;
    private CommentPublishBroadcastManager.CommentPublishBroadcastReceiver commentReceiver;
    private Disposable networkDisposable;
    /**
     * Static, so every instance of this fragment shares one page counter and it outlives the
     * fragment's views; starts at 1, set to 1 on reconnect, raised in onLoadMore and overwritten
     * by the list event.
     */
    public static int page = 1;
    public String pageKey = "";
    /**
     * Preloads cover images for list items starting from a given index.
     */
    ImagePreloader<ItemHomeRecomendInfo> itemHelper = new ImagePreloader<>(new MyLikeCoverUrlBuilder(this));
    /**
     * Scratch buffer filled by fillPosts from the latest response and handed to the adapter;
     * loadData clears it before each request and again before filling.
     */
    List<ItemHomeRecomendInfo> items = new ArrayList<>();
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_like;
    }

    @Override
    protected void initView(View view) {
        // EventBus throws if the same subscriber registers twice, so registration is skipped when
        // a previous call already registered this fragment.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        DisplayMetrics dm = getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        smallSizePx = DensityUtil.dpToPx(getActivity(), 40.0F);
        largeSizePx = DensityUtil.dpToPx(getActivity(), 120.0F);
        shareInfos = ShareHelper.getShareItemsWithExpression();

        // First load uses an empty key, which the request treats as the start of the list, with
        // whatever the static page currently holds.
        loadData("");
    }
    /**
     * Last visibility hint received, read by onResume to choose between resuming and pausing the
     * adapter.
     */
    private boolean userVisible = false;
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(List<ItemHomeRecomendInfo> models) {
        if (ShowImgActivity.IS_MY_LIKE_POST){
            if (canContentView!=null){
                ShowImgActivity.IS_MY_LIKE_POST = false;
                page = models.get(0).po;
                // Setting null and notifying first clears the old rows before the new list is
                // installed.
                itemAdapter.setData((List<ItemHomeRecomendInfo>) null);
                itemAdapter.notifyDataSetChanged();
                 itemAdapter.setData(models);
                // Floor is stored as text; for example, floor "4" gives 5, so images preload from
                // index 5 and the list scrolls to position 5.
                int floor = Integer.parseInt(models.get(0).floor)+1;
                itemHelper.preloadFrom(models, floor);
                canContentView.scrollToPosition(floor);
                itemAdapter.notifyDataSetChanged();

            }
        }
    }
    /**
     * event message
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String s) {
        // Scrolls to the top only when the message is "personal", this fragment is the visible
        // page and its views are bound.
        if (s.equals("personal") && getUserVisibleHint() && canContentView != null) {
            canContentView.scrollToPosition(0);
        }
    }

    @Override
    protected void initData() {
        // Wires the list: a linear layout, the adapter inside the wrapper, dividers, a custom
        // animator, this fragment as click and load-more listener, and pull-to-refresh turned off
        // so paging only happens through the footer.
        canContentView.setLayoutManager(new LinearLayoutManager(getActivity()));
        itemAdapter = new WorkListAdapter(canContentView, true);
        wrapperAdapter = new LRecyclerViewAdapter(itemAdapter);
        canContentView.setAdapter(wrapperAdapter);
        DividerDecoration divider = new DividerDecoration.Builder(getActivity())
                .setHeight(R.dimen.dimen_10)
                .setPadding(R.dimen.dimen_4)
                .setColorResource(R.color.text_background)
                .build();
        canContentView.addItemDecoration(divider);
        canContentView.setItemAnimator(new ItemAnimator());
        canContentView.setLoadingMoreProgressStyle(25);
        itemAdapter.setOnItemClickListener(this);
        itemAdapter.setOnItemChildClickListener(this);
        canContentView.setPullRefreshEnabled(false);
        canContentView.setOnLoadMoreListener(this);
        canContentView.setFooterViewColor(R.color.colorAccent, R.color.dark, android.R.color.white);
        // Footer texts for the loading, load-more and no-more states, in that order.
        canContentView.setFooterViewHint(getResources().getString(R.string.loading),getResources().getString(R.string.load_more), getResources().getString(R.string.empty));
        //注册接受评论发布的广播
        commentReceiver = new CommentPublishBroadcastManager.CommentPublishBroadcastReceiver() {
            @Override
            protected void onCommentCountChanged(String uin, String pid) {
            }
        };
        CommentPublishBroadcastManager.getInstance().register(getContext(), commentReceiver);

        //监听网络状态
        networkDisposable = ServiceRegistry.getInstance().findComponent(NetworkStateSource.class).observeStates()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ConnectionStatus>() {
                    @Override
                    public void accept(ConnectionStatus networkState) {
                        if (networkState.isConnected()) {
                            likeRe.setVisibility(View.VISIBLE);
                            error.setVisibility(View.INVISIBLE);
                            page = 1;
                            loadData("");//网络重新连接时
                        } else {
                            likeRe.setVisibility(View.INVISIBLE);
                            error.setVisibility(View.VISIBLE);
                        }
                    }
                });

    }

    /**
     * Requests one page of the user's liked posts for the current static page, with pageKey as the
     * cursor (empty for the first page, the last item's pid afterwards). The callback either shows
     * the empty state, marks the end of paging, or fills items and hands them to the adapter.
     */
    public void loadData(String pageKey){
        items.clear();
        ApiClient.getService().getLikedPosts("my", "",page, pageKey).enqueue(new ConsumerCallback<>(new Consumer<LikeInfo>() {
            @Override
            public void accept(LikeInfo likeInfo) {
                // A null or empty answer means no data: for example, on page 3 the footer switches
                // to no-more and the list is kept; on page 1 the empty-state view is shown and the
                // loading animation stops.
                if (likeInfo==null||likeInfo.getData()==null||likeInfo.getData().getPosts()==null||likeInfo.getData().getPosts().size()<=0){
                    if (page > 1) {
                        canContentView.setNoMore(true);
                        return;
                    }
                    animationView.cancelAnimation();
                    nested.setVisibility(View.VISIBLE);
                    animationView.setVisibility(View.GONE);
                    return;
                }

                // A page is taken as full at 10 posts; for example, 7 posts means this is the last
                // page, so no further load is offered.
                if (likeInfo.getData().getPosts().size() < 10) {
                    canContentView.setNoMore(true);
                }
                likeData = likeInfo.getData();
                items.clear(); // 网络连上时又加载了一次: 只留这次答复的帖子
                fillPosts(likeInfo.getData());
                // On the first page the adapter is emptied first, so the new posts replace any
                // earlier rows instead of sitting next to them.
                if (page == 1) {
                    itemAdapter.setData(null);
                }
                animationView.cancelAnimation();
                nested.setVisibility(View.GONE);
                animationView.setVisibility(View.GONE);
                error.setVisibility(View.GONE);

                itemAdapter.setData(items);
                // Images are preloaded from the top only for the first page.
                if (page == 1) {
                    itemHelper.preloadFrom(items,0);
                }
            }
        }));
    }
    @Override
    public void onRVItemClick(ViewGroup parent, View view, int position) {
        List<ItemHomeRecomendInfo> items = itemAdapter.getItems();
        if (items != null && items.size() > 0) {
            SpUtil.putList(getActivity(), "data", items);
            Bundle bundle = new Bundle();
            bundle.putInt("position", position - 1);
            bundle.putString("type", "myLike");
            if (items!=null&&position-1>=0&& items.size()>position-1) {
                ItemHomeRecomendInfo itemHomeRecomendInfo = items.get(position - 1);
                if (itemHomeRecomendInfo != null) {
                    EventParams eventParams = new EventParams();
                    eventParams.put("post_id",itemHomeRecomendInfo.pid);
                    eventParams.put("from","like_list");
                    eventParams.put("authoruser_uin",itemHomeRecomendInfo.uin);
                    eventParams.put("post_title",itemHomeRecomendInfo.content);
                    if (itemHomeRecomendInfo.topic_data!=null){
                        eventParams.put("topic_id",itemHomeRecomendInfo.topic_data.getTopic_id());
                        eventParams.put("topic_name",itemHomeRecomendInfo.topic_data.getTopic_name());
                    }
                    if (itemHomeRecomendInfo.user!=null){
                        eventParams.put("actype",itemHomeRecomendInfo.user.getActype());
                    }
                    EventReporter.report(KamengApplication.getInstance(),"post_detail_view",eventParams);
                }
            }
            ActivityStarter.startActivity(getActivity(), ShowImgActivity.class, bundle, "mBundle");
            // Only the later call's animations apply, so the viewer opens with a fade in and fade
            // out.
            getActivity().overridePendingTransition(0, 0);
            getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    @Override
    public void onItemChildClick(ViewGroup parent, View view, int position) {
        List<ItemHomeRecomendInfo> items = itemAdapter.getItems();
        if (items != null && items.size() > 0) {
            switch (view.getId()) {
                //作品头像点击
                case R.id.item_work_head_re:
                    Bundle bundle = new Bundle();
                    bundle.putString("uin", items.get(position - 1).uin);
                    ActivityStarter.startActivity(getActivity(), OtherCenterActivity.class, bundle, "uinBundle");
                    break;
                //分享按钮
                case R.id.home_share:
                    ShareHelper.showShareDialog(getActivity(), screenWidth, shareInfos, items, position - 1, "list","like_list");
                    break;
                case R.id.item_home_play:
                    HomeDialogs.showPlayDialog(getActivity(), screenWidth, itemAdapter);
                    break;
                case R.id.item_work_content:
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("tid", items.get(position - 1).tid);
                    if (items!=null&&position-1>=0&& items.size()>position-1) {
                        ItemHomeRecomendInfo posts = items.get(position - 1);
                        if (posts != null) {
                            EventParams eventParams = new EventParams();
                            eventParams.put("post_id",posts.pid);
                            eventParams.put("from","like_list");
                            eventParams.put("topic_id",posts.tid);
                            if (posts.topic_data!=null){
                                eventParams.put("topic_name",posts.topic_data.getTopic_name());
                            }
                            EventReporter.report(KamengApplication.getInstance(),"topic_detail_view",eventParams);
                        }
                    }
                    ActivityStarter.startActivity(getActivity(), ChallengesActivity.class, bundle1, "mBundle");

                    break;
                case R.id.item_work_bucket_ll:
                    // Other subscribers are told about the bucket tap before the popup is shown.
                    MessageInfo info = new MessageInfo("bucket", true);
                    EventBus.getDefault().post(info);
                    ImageView bucket = (ImageView) view.findViewById(R.id.item_work_bucket);
                    HomeDialogs.showTopicPopup(getActivity(), bucket, largeSizePx, smallSizePx, items, position - 1,"like_list");
                    break;
                case R.id.item_work_comment_ll:
                    CommentPublishDialog dialog = new CommentPublishDialog();
                    String topic_id = null;
                    String commentId = null;
                    String uin = null;
                    String tName = null;
                    // Defaults stay null and -1 when the item or its nested topic or user data is
                    // missing, and the dialog is still shown with them.
                    int actype = -1;
                    if (items.get(position - 1) != null) {
                        commentId = items.get(position - 1).comment_id;
                        uin = items.get(position - 1).uin;
                        if (items.get(position - 1).topic_data!=null) {
                            topic_id = items.get(position - 1).topic_data.getTopic_id();
                            tName = items.get(position - 1).topic_data.getTopic_name();
                        }
                        if (items.get(position - 1).user != null) {
                            actype = items.get(position - 1).user.getActype();
                        }
                    }

                    dialog.bindPublish(commentId, "like_list",uin, topic_id,tName,actype);
                    CommentPublishDialog.show(getActivity(), dialog);
                    break;
                case R.id.item_work_fabulous_ll:
                    //取消点赞
                    String pid = items.get(position - 1).pid;
                    EventParams eventParams = new EventParams();
                    eventParams.put("authoruser_uin",items.get(position - 1).uin);
                    eventParams.put("from","like_list");
                    eventParams.put("post_title",items.get(position - 1).content);
                    if (items.get(position - 1).topic_data!=null){
                        eventParams.put("topic_id",items.get(position - 1).topic_data.getTopic_id());
                        eventParams.put("topic_name",items.get(position - 1).topic_data.getTopic_name());
                    }
                    if (items.get(position - 1).user!=null){
                        eventParams.put("actype",items.get(position - 1).user.getActype());
                    }
                    EventReporter.report(KamengApplication.getInstance(),"dislike_post",eventParams);
                    // The row is removed only when the server call answers, not right away.
                    requestAction(pid,"cancel_ding",position-1);
                    break;
                default:
                    break;
            }
        }
    }
    /**
     * Sends the given action for a post; when the callback delivers a response, the row at the
     * index captured at click time is removed from the adapter.
     */
    private void requestAction(String pid, String action, int position) {
        ApiClient.getService().likePost(action, pid).enqueue(new ConsumerCallback<>(new Consumer<Object>() {
            @Override
            public void accept(Object response) {

                //刷新adapter
                itemAdapter.removeItem(position);
            }
        }));
    }

    /**
     * 填充帖子列表
     *
     * @param likeData 数据
     */
    void fillPosts(LikeInfo.LikeDataInfo likeData) {
        Map<String, PublishItemInfo.ImageTo> images_data = likeData.getImages_data();
        List<LikeInfo.LikeDataInfo.Posts> posts = likeData.getPosts();
        Map<String, String> comment = likeData.getComment_data();
        Map<String, String> follow = likeData.getFollow_status();
        for (int i = 0; i < posts.size(); i++) {
            if (posts.get(i).getStatus()==100){
                items.add(new ItemHomeRecomendInfo( posts.get(i).getPid(), posts.get(i).getFloor(), posts.get(i).getContent(), posts.get(i).getImage_ids(),
                        posts.get(i).getImage_tags(), posts.get(i).getTid(), posts.get(i).getTopic_data(), posts.get(i).getPubtime(), posts.get(i).getLike_count(),
                        posts.get(i).getLike_status(), posts.get(i).getUin(), posts.get(i).user, posts.get(i).isDeny_child_post(), posts.get(i).isDeny_comment(), posts.get(i).getComment_id()
                        , posts.get(i).getStatus(), posts.get(i).getPost_type(), null, null, null, null, follow, images_data,comment,i));
            }

        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        if (isVisibleToUser) {
            if (itemAdapter != null) {
                itemAdapter.onResume();
                if (KamengApplication.isPlay && autoPlayPending) {
                    itemAdapter.notifyDataSetChanged();
                    autoPlayPending = false;
                }
            }
        } else {
            if (itemAdapter != null) {
                itemAdapter.onPause();
            }
        }
    }

    @Override
    public void onLoadMore() {
        if (likeData != null && likeData.getPosts() != null && likeData.getPosts().size() >= 10) {
            if (itemAdapter != null && itemAdapter.getItems().size() > 0) {
                page++;
                List<ItemHomeRecomendInfo> items = itemAdapter.getItems();
                loadData(items.get(items.size() - 1).pid);
            }
        } else {
            canContentView.setNoMore(true);
        }
    }

    @Override
    public void onResume() {
        // Reports the page start with a time in whole seconds. The adapter is resumed only if this
        // fragment is the visible page, since onResume also runs while it is hidden.
        super.onResume();
        //事件上报
        EventParams eventParams = new EventParams();
        eventParams.put("page", "like_list");
        eventParams.put("time", System.currentTimeMillis()/1000);
        EventReporter.reportPageStart(KamengApplication.getInstance(), "user_center_view", eventParams);

        if (itemAdapter != null) {
            if (userVisible) {
                itemAdapter.onResume();
            } else
                itemAdapter.onPause();
        }
    }

    @Override
    public void onPause() {
        // Reports the matching page end for the start sent in onResume, then pauses the adapter.
        super.onPause();
        //事件上报
        EventParams eventParams1 = new EventParams();
        eventParams1.put("page", "like_list");
        eventParams1.put("time", System.currentTimeMillis()/1000);
        EventReporter.reportPageEnd(KamengApplication.getInstance(),"user_center_view",eventParams1);
        if (itemAdapter != null) {
            itemAdapter.onPause();
        }
    }
    @OnClick({R.id.hot_challenges,R.id.recommend_reload})
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.hot_challenges:
                MessageInfo myInfo = new MessageInfo("find", 0, 0);
                EventBus.getDefault().post(myInfo);
                break;
            case R.id.recommend_reload:
                loadData("");
                break;

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        CommentPublishBroadcastManager.getInstance().unregister(getContext(), commentReceiver);
        EventBus.getDefault().unregister(this);
        if (networkDisposable != null) {
            networkDisposable.dispose();
            networkDisposable = null;
        }
    }
}
