/*
 * Shows another user's posts as a paged list and handles taps in each row: opening details or a
 * topic, sharing, commenting, the topic popup, and liking or unliking. loadWorks clears postList
 * and enqueues a request for uin's posts. bindWorkData turns a WorkDataInfo into list items,
 * keeping only posts with status 100. onLoadMore asks for the next page, using the last shown pid
 * as the cursor. A like tap stores the row's index and views in fields; requestLike then closes
 * the likeEnabled gate until FabulousCallback reopens it. EventBus is registered in initView and
 * released in onDestroy. The comment-publish receiver is registered in initData and released in
 * onDestroyView.
 */
package com.tencent.kameng.fragment.othercenterfragment;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.tencent.base.component.ServiceRegistry;
import com.tencent.base.device.DensityUtil;
import com.tencent.base.device.SpUtil;
import com.tencent.http.config.NetworkStateSource;
import com.tencent.kameng.R;
import com.tencent.kameng.activity.home.ChallengesActivity;
import com.tencent.kameng.activity.home.ShowImgActivity;
import com.tencent.kameng.adapter.HomeRecommendAdapter2;
import com.tencent.kameng.api.ApiClient;
import com.tencent.kameng.application.KamengApplication;
import com.tencent.kameng.base.BaseFragment;
import com.tencent.kameng.base.OnItemChildClickListener;
import com.tencent.kameng.base.OnRVItemClickListener;
import com.tencent.kameng.bean.DialogShareInfo;
import com.tencent.kameng.bean.ItemHomeRecomendInfo;
import com.tencent.kameng.bean.MessageInfo;
import com.tencent.kameng.bean.WorkInfo;
import com.tencent.kameng.comment.broadcast.CommentPublishBroadcastManager;
import com.tencent.kameng.comment.list.view.CommentPublishDialog;
import com.tencent.kameng.helper.ActivityStarter;
import com.tencent.kameng.helper.HomeDialogs;
import com.tencent.kameng.helper.ShareHelper;
import com.tencent.kameng.preload.ImagePreloader;
import com.tencent.kameng.oauth.report.EventParams;
import com.tencent.kameng.oauth.report.EventReporter;
import com.tencent.kameng.oauth.activity.LoginActivity;
import com.tencent.kameng.publish.bean.PublishItemInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Click positions from the adapter are one ahead of the item list because of a leading row, which
 * is why every handler uses position - 1 as the item index.
 */
public class WorksFragment extends BaseFragment implements com.github.jdsjlzx.interfaces.OnLoadMoreListener, OnItemChildClickListener, OnRVItemClickListener {
    @BindView(R.id.work_re)
    RelativeLayout workRe;
    @BindView(R.id.can_content_view)
    LRecyclerView canContentView;
    @BindView(R.id.nothing)
    TextView nothing;
    @BindView(R.id.nested)
    NestedScrollView nested;
    @BindView(R.id.error)
    RelativeLayout error;
    @BindView(R.id.animation_view)
    LottieAnimationView animationView;
    /**
     * The user whose posts are listed. It starts empty and is set once from the sticky String
     * event, so a loadWorks before that event sends an empty uin.
     */
    private String uin = "";
    /**
     * The page number sent with each request. onLoadMore increments it, and the list event
     * overwrites it with the first item's po.
     */
    public int page = 1;

    private com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter wrapAdapter;
    HomeRecommendAdapter2 adapter;
    /**
     * The last response data. onLoadMore and ReloadListener read it to find the cursor and to
     * decide whether more pages exist.
     */
    WorkInfo.WorkDataInfo workData;
    /**
     * The adapter items captured on the last child tap. onEventMainThreadFabulous reuses them
     * together with position.
     */
    List<ItemHomeRecomendInfo> items;
    private List<DialogShareInfo> shareInfos;
    /**
     * Screen width and two popup offsets in pixels, filled in initView from 40 dp and 120 dp.
     */
    private int screenWidth, offsetSmall, offsetLarge;
    /**
     * Views, pid and zero-based item index from the last like tap. They are kept so that a later
     * refresh event can send the same request again.
     */
    private ImageView fabulousImage;
    private TextView fabulousNum;
    private String postId;
    ImageView two;
    private int position;

    /**
     * Items that bindWorkData builds for the current request. Every loadWorks clears this list
     * first.
     */
    List<ItemHomeRecomendInfo> postList = new ArrayList<>();
    /**
     * Follow status keyed by uin. The same map instance goes into every item, so one update is
     * seen by all of them.
     */
    Map<String, String> followStatusMap = new HashMap<>();

    /**
     * False while a like request is in flight. requestLike clears it and
     * FabulousCallback.onRequestEnd sets it back.
     */
    boolean likeEnabled = true;

    private CommentPublishBroadcastManager.CommentPublishBroadcastReceiver commentReceiver;

    /**
     * Preloads item images, taking their URLs through WorksImageUrlProvider.
     */
    ImagePreloader<ItemHomeRecomendInfo> dataHolder = new ImagePreloader<>(new WorksImageUrlProvider(this));
    /**
     * Lets setUserVisibleHint redraw the adapter only on the first visible pass while
     * KamengApplication.isPlay is set.
     */
    private boolean firstLoad = true;
    /**
     * A 500 ms CountDownTimer that ticks every 10 ms. removeLikeLocally starts it after starting
     * the unlike animation.
     */
    CountDownTimer animTimer = new FabulousCountDownTimer(this, 500, 10);

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_works;
    }

    @Override
    protected void initView(View rootView) {
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        offsetSmall = DensityUtil.dp2px(getActivity(), 40.0F);
        offsetLarge = DensityUtil.dp2px(getActivity(), 120.0F);
        // EventBus throws if the same subscriber registers twice, so this check lets initView run
        // again. onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        shareInfos = ShareHelper.getShareItemsWithExpression();
    }

    @OnClick(R.id.recommend_reload)
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.recommend_reload:
                // An empty cursor asks for the start of the list; page keeps its current value.
                loadWorks("");
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(List<ItemHomeRecomendInfo> postList) {
        if (ShowImgActivity.IS_OTHER_POST && canContentView != null) {
            ShowImgActivity.IS_OTHER_POST = false;
            // Expects a non-empty list. Paging resumes from the first item's po.
            page = postList.get(0).po;
            // The adapter is emptied and redrawn before the new list is set.
            adapter.setData((List<ItemHomeRecomendInfo>) null);
            adapter.notifyDataSetChanged();
            adapter.setData(postList);
            // floor plus one is the adapter position because of the leading row. For example,
            // floor "4" scrolls to position 5, which the click handlers map back to index 4. floor
            // must parse as an int.
            int size = Integer.parseInt(postList.get(0).floor) + 1;
            dataHolder.preloadFrom(postList, size);
            canContentView.scrollToPosition(size);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Fires when the String "refresh" is posted after a like tap has stored its views. It repeats
     * a "ding" request for the stored item.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThreadFabulous(String messageType) {
        //点赞
        if (messageType.equals("refresh") && fabulousImage != null) {
            // The like_post report is sent before the likeEnabled check, so it goes out even when
            // the request is skipped.
            EventParams params2 = new EventParams();
            params2.put("post_id", items.get(position).pid);
            params2.put("authoruser_uin", items.get(position).uin);
            params2.put("from", "otheruser_post_list");
            params2.put("post_title", items.get(position).content);
            if (items.get(position).topic_data != null) {
                params2.put("topic_id", items.get(position).topic_data.getTopic_id());
                params2.put("topic_name", items.get(position).topic_data.getTopic_name());
            }
            if (items.get(position).user != null) {
                params2.put("actype", Integer.valueOf(items.get(position).user.getActype()));
            }
            EventReporter.report(KamengApplication.getInstance(), "like_post", params2);
            // The request goes out only when no other like is in flight and the fragment is
            // attached.
            if (likeEnabled && getActivity() != null && items != null) {
                if (items.size() > 0) {
                    requestLike(items, position, postId, fabulousImage, "ding", two, fabulousNum);
                }
            }
        }
    }

    /**
     * Sticky, so the last posted String arrives at registration. EventBus also delivers every
     * String sent to onEventMainThreadFabulous to this method. uin is taken only while it is still
     * empty, so the first String kept stays.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(String uin) {
        if (uin != null && "".equals(this.uin)) this.uin = uin;
    }

    @Override
    protected void initData() {
        // The first page request is enqueued before the list and adapter below are built.
        // WorksResponseCallback handles the reply.
        loadWorks("");
        canContentView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new HomeRecommendAdapter2(canContentView);
        wrapAdapter = new com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter(adapter);
        canContentView.setAdapter(wrapAdapter);
        com.github.jdsjlzx.ItemDecoration.DividerDecoration divider = new com.github.jdsjlzx.ItemDecoration.DividerDecoration.Builder(getActivity()).setHeight(R.dimen.dimen_10).
                setPadding(R.dimen.dimen_4).setColorResource(R.color.text_background).build();
        canContentView.addItemDecoration(divider);
        canContentView.setLoadingMoreProgressStyle(25);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        // Pull-to-refresh is off, so new data comes only from load-more and the reload paths.
        canContentView.setPullRefreshEnabled(false);
        canContentView.setOnLoadMoreListener(this);
        canContentView.setFooterViewColor(R.color.colorAccent, R.color.dark, android.R.color.white);
        canContentView.setFooterViewHint(getResources().getString(R.string.loading),
                getResources().getString(R.string.load_more), getResources().getString(R.string.empty));
        // Released in onDestroyView.
        commentReceiver = new WorksCommentReceiver(this);
        CommentPublishBroadcastManager.getInstance().register(getContext(), commentReceiver);

        // Network state changes are observed on the main thread and handled by
        // WorksCommentEventConsumer.
        ServiceRegistry.getInstance().findComponent(NetworkStateSource.class)
                .observeStates()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new WorksCommentEventConsumer(this));
    }

    public void loadWorks(String lastPost) {
        // Cleared so that bindWorkData starts from an empty list for this response.
        postList.clear();
        // Sends the fixed values "user" and "1", the uin, the current page, and the last pid as
        // the cursor, or "" for the start of the list.
        ApiClient.getService().getUserPosts("user", uin, String.valueOf(1), page, lastPost).enqueue(new WorksResponseCallback(this));
    }

    @Override
    public void onRVItemClick(ViewGroup parent, View itemView, int position) {
        // Tapping the first post gives position 1 and therefore item index 0.
        List<ItemHomeRecomendInfo> items = adapter.getItems();
        if (items != null && items.size() > 0) {
            // The whole list is stored under "data" with SpUtil. The Bundle carries the index, the
            // type "works" and the uin.
            SpUtil.putList(getActivity(), "data", items);
            Bundle mBundle = new Bundle();
            mBundle.putInt("position", position - 1);
            mBundle.putString("type", "works");
            mBundle.putString("uin", uin);
            // The report is sent only for an index inside the list; the activity starts either
            // way.
            if (items != null && position - 1 >= 0 && items.size() > position - 1) {
                ItemHomeRecomendInfo postInfo = items.get(position - 1);
                if (postInfo != null) {
                    EventParams params = new EventParams();
                    params.put("post_id", postInfo.pid);
                    params.put("from", "otheruser_post_list");
                    params.put("authoruser_uin", postInfo.uin);
                    params.put("post_title", postInfo.content);
                    if (postInfo.topic_data != null) {
                        params.put("topic_id", postInfo.topic_data.getTopic_id());
                        params.put("topic_name", postInfo.topic_data.getTopic_name());
                    }
                    if (postInfo.user != null) {
                        params.put("actype", Integer.valueOf(postInfo.user.getActype()));
                    }
                    EventReporter.report(KamengApplication.getInstance(), "post_detail_view", params);
                }
            }
            ActivityStarter.startActivity(getActivity(), ShowImgActivity.class, mBundle, "mBundle");
            getActivity().overridePendingTransition(0, 0);
            getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    @Override
    public void onItemChildClick(ViewGroup parent, View itemView, int position) {
        // Items and index are kept in fields so that onEventMainThreadFabulous can repeat a like
        // for this row.
        items = adapter.getItems();
        if (items != null && items.size() > 0) {
            this.position = position - 1;
            boolean isLogin = SpUtil.getBoolean2(getActivity(), "isLogin", false);
            switch (itemView.getId()) {
                // Logged-in users get a posted bucket MessageInfo and then the topic popup; others
                // go to login.
                case R.id.item_work_bucket_ll:
                    if (isLogin) {
                        MessageInfo messageInfo = new MessageInfo("bucket", true);
                        EventBus.getDefault().post(messageInfo);
                        ImageView all = (ImageView) itemView.findViewById(R.id.item_work_bucket);
                        HomeDialogs.showTopicPopup(getActivity(), all, offsetLarge, offsetSmall, items, position - 1, "otheruser_post_list");
                    } else {
                        gotoLogin();
                    }
                    break;
                case R.id.item_work_fabulous_ll:
                    // The row views and pid are stored before the login check.
                    fabulousNum = (TextView) itemView.findViewById(R.id.item_work_fabulous_num);
                    fabulousImage = (ImageView) itemView.findViewById(R.id.item_work_fabulous_img);
                    two = (ImageView) itemView.findViewById(R.id.two);
                    postId = items.get(position - 1).pid;
                    // A request is sent only when logged in with no request in flight. Otherwise
                    // gotoLogin runs, including for a logged-in user whose earlier like has not
                    // ended.
                    if (isLogin && likeEnabled) {
                        // like_status 0 sends "ding" with a like_post report. Any other value
                        // sends "cancel_ding" with a dislike_post report, which carries no
                        // post_id.
                        if (items.get(position - 1).like_status == 0) {
                            EventParams params = new EventParams();
                            params.put("post_id", items.get(position - 1).pid);
                            params.put("authoruser_uin", items.get(position - 1).uin);
                            params.put("from", "otheruser_post_list");
                            params.put("post_title", items.get(position - 1).content);
                            if (items.get(position - 1).topic_data != null) {
                                params.put("topic_id", items.get(position - 1).topic_data.getTopic_id());
                                params.put("topic_name", items.get(position - 1).topic_data.getTopic_name());
                            }
                            if (items.get(position - 1).user != null) {
                                params.put("actype", Integer.valueOf(items.get(position - 1).user.getActype()));
                            }
                            EventReporter.report(KamengApplication.getInstance(), "like_post", params);
                            requestLike(items, position - 1, postId, fabulousImage, "ding", two, fabulousNum);
                        } else {
                            EventParams params = new EventParams();
                            params.put("authoruser_uin", items.get(position - 1).uin);
                            params.put("from", "otheruser_post_list");
                            params.put("post_title", items.get(position - 1).content);
                            if (items.get(position - 1).topic_data != null) {
                                params.put("topic_id", items.get(position - 1).topic_data.getTopic_id());
                                params.put("topic_name", items.get(position - 1).topic_data.getTopic_name());
                            }
                            if (items.get(position - 1).user != null) {
                                params.put("actype", Integer.valueOf(items.get(position - 1).user.getActype()));
                            }
                            EventReporter.report(KamengApplication.getInstance(), "dislike_post", params);
                            requestLike(items, position - 1, postId, fabulousImage, "cancel_ding", two, fabulousNum);
                        }
                    } else {
                        gotoLogin();
                    }
                    break;
                case R.id.item_home_play:
                    // Opens the play dialog, sized by the screen width, with the adapter.
                    HomeDialogs.showPlayDialog(getActivity(), screenWidth, adapter);
                    break;
                case R.id.item_work_content:
                    Bundle mBundle = new Bundle();
                    // The Bundle carries only the topic id. The report below is sent only when the
                    // index is in range.
                    mBundle.putString("tid", items.get(position - 1).tid);
                    if (items != null && position - 1 >= 0 && items.size() > position - 1) {
                        ItemHomeRecomendInfo postInfo = items.get(position - 1);
                        if (postInfo != null) {
                            EventParams params = new EventParams();
                            params.put("post_id", postInfo.pid);
                            params.put("from", "otheruser_post_list");
                            params.put("topic_id", postInfo.tid);
                            if (postInfo.topic_data != null) {
                                params.put("topic_name", postInfo.topic_data.getTopic_name());
                            }
                            EventReporter.report(KamengApplication.getInstance(), "topic_detail_view", params);
                        }
                    }
                    ActivityStarter.startActivity(getActivity(), ChallengesActivity.class, mBundle, "mBundle");
                    break;
                case R.id.home_share:
                    // Opens the share dialog with the expression share items loaded in initView.
                    ShareHelper.showShareDialog(getActivity(), screenWidth, shareInfos, items, position - 1, "list", "otheruser_post_list");
                    break;
                case R.id.item_work_comment_ll:
                    CommentPublishDialog dialog = new CommentPublishDialog();
                    // These defaults, null ids and actype -1, are kept when the item is null or
                    // has no topic or user.
                    String commentId = null, postUin = null, topic_id2 = null, topic_name2 = null;
                    int actype2 = -1;
                    if (items.get(position - 1) != null) {
                        commentId = items.get(position - 1).comment_id;
                        postUin = items.get(position - 1).uin;
                        if (items.get(position - 1).topic_data != null) {
                            topic_id2 = items.get(position - 1).topic_data.getTopic_id();
                            topic_name2 = items.get(position - 1).topic_data.getTopic_name();
                        }
                        if (items.get(position - 1).user != null) {
                            actype2 = items.get(position - 1).user.getActype();
                        }
                    }
                    dialog.bindPublish(commentId, "otheruser_post_list", postUin, topic_id2, topic_name2, actype2);
                    CommentPublishDialog.show(getActivity(), dialog);
                    break;
            }
        }
    }

    private void requestLike(List<ItemHomeRecomendInfo> items, final int position, String postId, ImageView fabulousImage, String type, ImageView two, TextView fabulousNum) {
        // Closed before enqueueing, so taps and refresh events skip new requests until
        // FabulousCallback.onRequestEnd reopens the gate.
        likeEnabled = false;
        // two becomes the callback's secondImage, which is the view that removeLikeLocally
        // animates.
        ApiClient.getService().likePost(type, postId).enqueue(new FabulousCallback(this, items, position, fabulousImage, two, fabulousNum));
    }

    void bindWorkData(WorkInfo.WorkDataInfo workDataInfo) {
        // Appends to postList without clearing it; loadWorks does the clearing.
        Map<String, PublishItemInfo.ImageTo> imageData = workDataInfo.getImages_data();
        List<WorkInfo.WorkDataInfo.Posts> posts = workDataInfo.getPosts();
        Map<String, String> commentData = workDataInfo.getComment_data();
        String status = workDataInfo.getFollow_status();
        // Stores the viewed user's follow status in the shared map that every item references.
        followStatusMap.put(uin, status);
        for (int i = 0; i < posts.size(); i++) {
            // Only posts with status 100 become items. i is the index in the full server list, so
            // with statuses 100, 0, 100 the two items get 0 and 2.
            if (posts.get(i).getStatus() == 100) {
                postList.add(new ItemHomeRecomendInfo(posts.get(i).getPid(), posts.get(i).getFloor(),
                        posts.get(i).getContent(), posts.get(i).getImage_ids(), posts.get(i).getImage_tags(),
                        posts.get(i).getTid(), posts.get(i).getTopic_data(), posts.get(i).getPubtime(),
                        posts.get(i).getLike_count(), posts.get(i).getLike_status(), posts.get(i).getUin(),
                        posts.get(i).getUser(), posts.get(i).isDeny_child_post(), posts.get(i).isDeny_comment(),
                        posts.get(i).getComment_id(), posts.get(i).getStatus(), posts.get(i).getPost_type(),
                        null, null, null, null, followStatusMap, imageData, commentData, i));
            }
        }
    }

    private void gotoLogin() {
        ActivityStarter.startActivity(getActivity(), LoginActivity.class);
        // Login opens with the dialog_in and dialog_out transition animations.
        getActivity().overridePendingTransition(R.anim.dialog_in, R.anim.dialog_out);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in initView.
        EventBus.getDefault().unregister(this);
    }

    public void removeLikeLocally(List<ItemHomeRecomendInfo> items, final int position, ImageView fabulousImage, TextView fabulousNum) {
        // The count drops by one but never below zero: 3 becomes 2, and 0 stays 0.
        int likeCount = items.get(position).like_count - 1;
        if (likeCount <= 0) likeCount = 0;
        items.get(position).like_status = 0;
        items.get(position).like_count = likeCount;
        // The drawable must be an AnimationDrawable for the cast on the next line.
        fabulousImage.setImageResource(R.drawable.list_animation_step);
        ((AnimationDrawable) fabulousImage.getDrawable()).start();
        // The timer starts together with the frame animation; FabulousCountDownTimer handles its
        // ticks.
        animTimer.start();
        fabulousNum.setText(likeCount + "");
    }

    /**
     * The last value passed to setUserVisibleHint, read by onResume.
     */
    private boolean visibleToUser = false;

    /**
     * Resumes or pauses the adapter as the fragment is shown or hidden. The first visible pass
     * with KamengApplication.isPlay set also redraws the list once.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.visibleToUser = isVisibleToUser;
        if (isVisibleToUser) {
            if (adapter != null) {
                adapter.onResume();
                if (KamengApplication.isPlay && firstLoad) {
                    adapter.notifyDataSetChanged();
                    firstLoad = false;
                }
            }
        } else {
            if (adapter != null) {
                adapter.onPause();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adapter != null) {
            // Resuming alone does not mean the fragment is visible, so the adapter stays paused
            // until the visible hint is true.
            if (visibleToUser) {
                adapter.onResume();
            } else {
                adapter.onPause();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The adapter is paused whenever the fragment pauses.
        if (adapter != null) adapter.onPause();
    }

    @Override
    public void onLoadMore() {
        // Fewer than 10 posts in the last response ends paging. For example, a 7-post response
        // marks no more pages, while a 10-post response asks for the next page.
        if (workData == null || workData.getPosts() == null || workData.getPosts().size() < 10) {
            canContentView.setNoMore(true);
        } else {
            if (adapter != null && adapter.getItems().size() > 0) {
                // Moves to the next page, using the last item's pid as the cursor.
                page++;
                List<ItemHomeRecomendInfo> items = adapter.getItems();
                int size = items.size();
                loadWorks(items.get(size - 1).pid);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register in initData.
        CommentPublishBroadcastManager.getInstance().unregister(getContext(), commentReceiver);
    }
}
