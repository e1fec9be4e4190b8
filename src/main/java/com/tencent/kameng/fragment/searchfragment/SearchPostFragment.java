/*
 * Shows the posts matching a search keyword in a paged, pull-to-refresh list and handles taps on
 * each post. A sticky TrimInfo event whose num is "1" sets the keyword and requests page 1.
 * Refresh goes back to page 1, and load-more asks for the next page only when the last response
 * held at least 10 posts; every request is answered through SearchPostCallback. Tapping a row
 * opens the large-image viewer, and tapping parts of a row shares, comments, likes, or opens a
 * topic or user page. Liking needs the login flag and likeEnabled, which sendLikeRequest clears
 * before each call.
 */
package com.tencent.kameng.fragment.searchfragment;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.LinearLayoutManager;
import android.util.DisplayMetrics;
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
import com.tencent.kameng.activity.home.OtherCenterActivity;
import com.tencent.kameng.activity.home.ShowImgActivity;
import com.tencent.kameng.adapter.SearchPostAdapter;
import com.tencent.kameng.api.ApiClient;
import com.tencent.kameng.application.KamengApplication;
import com.tencent.kameng.base.BaseFragment;
import com.tencent.kameng.base.OnItemChildClickListener;
import com.tencent.kameng.base.OnRVItemClickListener;
import com.tencent.kameng.bean.DialogShareInfo;
import com.tencent.kameng.bean.ItemHomeRecomendInfo;
import com.tencent.kameng.bean.MessageInfo;
import com.tencent.kameng.bean.SearchPostInfo;
import com.tencent.kameng.bean.TrimInfo;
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
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//搜索：帖子
public class SearchPostFragment extends BaseFragment implements com.github.jdsjlzx.interfaces.OnLoadMoreListener, com.github.jdsjlzx.interfaces.OnRefreshListener, OnItemChildClickListener, OnRVItemClickListener {

    @BindView(R.id.can_content_view)
    LRecyclerView canContentView;
    @BindView(R.id.animation_view)
    LottieAnimationView animationView;
    @BindView(R.id.error)
    RelativeLayout error;
    @BindView(R.id.nothing)
    RelativeLayout nothing;
    @BindView(R.id.nothing_img)
    ImageView nothingImg;
    /**
     * Page number sent with each search, starting at 1. A new keyword or a refresh resets it to 1,
     * load-more raises it, and returning from the image viewer sets it from the first item's po.
     */
    private int pageIndex = 1;
    /**
     * Keyword from the last accepted TrimInfo event. Reload, refresh and load-more reuse it,
     * addPosts copies it into each item, and the viewer receives it in the bundle.
     */
    private String searchTrim;
    /**
     * Adapter list captured at the last child tap. The "refresh" event reads the post at
     * currentPosition from this list.
     */
    private List<ItemHomeRecomendInfo> postItems;
    private com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter wrapperAdapter;       //加载更多的Adapter
    SearchPostAdapter postAdapter;
    boolean needReload = true;
    /**
     * False until initData has run once. A later initData, when the view is rebuilt, re-runs the
     * current search. The first one leaves the request to the keyword event.
     */
    private boolean initialized = false;
    private int screenWidth;
    private int screenHeight;
    /**
     * Posts built by addPosts from one response. The list is cleared at the start of every search
     * request, so it only ever holds one page.
     */
    List<ItemHomeRecomendInfo> resultPosts = new ArrayList<>();
    /**
     * Cleared by sendLikeRequest before each like call. While it is false, a like tap sends no
     * request and the "refresh" event does nothing.
     */
    boolean likeEnabled = true;
    /**
     * Pixel sizes of 40dp and 120dp, computed in initView and passed to the topic popup.
     */
    private int smallIconSize;
    private int largeIconSize;
    /**
     * Row index of the last child tap, already reduced by one for the header. It is used again
     * when the "refresh" event repeats a like.
     */
    private int currentPosition;
    private String currentPostId;
    /**
     * Views of the row from the last like tap. The "refresh" event checks fabulousImageView for
     * null, so nothing happens until a like tap has happened.
     */
    private TextView fabulousNumView;
    private ImageView fabulousImageView;
    ImageView secondImageView;
    /**
     * Response data read by onLoadMore. If nothing is stored, or the stored page has fewer than 10
     * posts, paging ends.
     */
    SearchPostInfo.SearchPostDataInfo postDataInfo;
    private com.tencent.kameng.comment.broadcast.CommentPublishBroadcastManager.CommentPublishBroadcastReceiver commentReceiver;
    private List<DialogShareInfo> shareList;
    /**
     * Last value passed to setUserVisibleHint. onResume uses it to decide whether the adapter
     * resumes or stays paused.
     */
    private boolean visibleToUser;
    /**
     * Network-state subscription created in initData and disposed in onDestroyView.
     */
    private io.reactivex.disposables.Disposable networkStateDisposable;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_post;
    }

    @Override
    public void initView(View view) {
        // The isRegistered check stops a second registration when the view is built again. The
        // matching unregister only happens in onDetach.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        DisplayMetrics dm = getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        smallIconSize = DensityUtil.dp2px(getActivity(), 40.0F);
        largeIconSize = DensityUtil.dp2px(getActivity(), 120.0F);
        shareList = ShareHelper.getShareItemsWithExpression();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String message) {
        // Only the plain string "refresh" is handled. It repeats a "ding" on the post saved by the
        // last like tap and reports the event first.
        if (message.equals("refresh")) {
            if (fabulousImageView != null) {
                EventParams params = new EventParams();
                params.put("post_id", postItems.get(currentPosition).pid);
                params.put("authoruser_uin", postItems.get(currentPosition).uin);
                params.put("from", "otheruser_post_list");
                EventReporter.report(KamengApplication.getInstance(), "search_postpage", params);
                // Skipped while an earlier like request has left likeEnabled false.
                if (likeEnabled) {
                    if (postItems != null && postItems.size() > 0) {
                        sendLikeRequest(postItems, currentPosition, currentPostId, fabulousImageView, "ding", secondImageView, fabulousNumView);
                    }
                }
            }
        }
    }

    //从搜索跳转大图，返回时需要刷新数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(List<ItemHomeRecomendInfo> postItems) {
        // IS_SEARCH is a static flag shared with the viewer. Clearing it here means only the first
        // list event after a viewer opened from search is applied.
        if (ShowImgActivity.IS_SEARCH) {
            ShowImgActivity.IS_SEARCH = false;
            pageIndex = postItems.get(0).po;
            postAdapter.setData(postItems);
            // The first item's floor string plus one is both the preload start and the scroll
            // target. For example, "4" gives 5.
            int page = Integer.parseInt(postItems.get(0).floor) + 1;
            loadHelper.preloadFrom(postItems, page);
            canContentView.scrollToPosition(page);
            postAdapter.notifyDataSetChanged();

        }
    }

    @Override
    protected void initData() {
        canContentView.setLayoutManager(new LinearLayoutManager(getActivity()));
        //初始化适配器
        postAdapter = new SearchPostAdapter(canContentView);
        // The wrapper adds the list's header and footer rows. Because of the header, the click
        // handlers subtract one from each position.
        wrapperAdapter = new com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter(postAdapter);
        canContentView.setAdapter(wrapperAdapter);
        //添加分割线
        com.github.jdsjlzx.ItemDecoration.DividerDecoration divider = new com.github.jdsjlzx.ItemDecoration.DividerDecoration.Builder(getActivity()).setHeight(R.dimen.dimen_10)
                .setPadding(R.dimen.dimen_4).setColorResource(R.color.text_background).build();
        canContentView.addItemDecoration(divider);
        canContentView.setLoadingMoreProgressStyle(25);
        postAdapter.setOnItemClickListener(this);
        postAdapter.setOnItemChildClickListener(this);
        canContentView.setOnRefreshListener(this);
        canContentView.setOnLoadMoreListener(this);
        canContentView.setFooterViewColor(R.color.colorAccent, R.color.dark, android.R.color.white);
        canContentView.setFooterViewHint(getResources().getString(R.string.loading), getResources().getString(R.string.load_more), getResources().getString(R.string.empty));
        // Runs only on a later call, when the view is rebuilt and a keyword may already be set.
        // The first call waits for the sticky TrimInfo event instead.
        if (initialized) {
            searchPosts(searchTrim, pageIndex);
        }
        initialized = true;

        // Registered here and released in onDestroyView, so each rebuilt view gets a fresh
        // receiver and a fresh subscription.
        commentReceiver = new SearchPostCommentReceiver(this);
        CommentPublishBroadcastManager.getInstance().register(getContext(), commentReceiver);
        // States are switched to the main thread before SearchPostEventConsumer receives them.
        networkStateDisposable = ServiceRegistry.getInstance().findComponent(NetworkStateSource.class)
                .observeStates()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new SearchPostEventConsumer(this));
    }

    //获取搜索关键词
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TrimInfo trimInfo) {
        // Being sticky, this also receives a keyword that was posted before the fragment
        // registered. Events whose num is not "1" are ignored.
        if (trimInfo.num.equals("1")) {
            pageIndex = 1;
            needReload = true;
            searchTrim = trimInfo.trim;
            searchPosts(searchTrim, pageIndex);
        }
    }

    @OnClick({R.id.recommend_reload})
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.recommend_reload:
                // Retries the same keyword and the same page number.
                searchPosts(searchTrim, pageIndex);
                break;
            default:
                break;
        }
    }

    //搜索帖子
    public void searchPosts(String keyword, int pageIndex) {
        // Clears resultPosts so addPosts collects only this request's posts. The callback is given
        // the page and keyword that this request was sent with.
        resultPosts.clear();
        ApiClient.getService().searchPosts(keyword, pageIndex)
                .enqueue(new SearchPostCallback(this, pageIndex, keyword));
    }

    //添加内容
    void addPosts(SearchPostInfo.SearchPostDataInfo searchPostDataInfo) {
        // Builds list items from one response and appends them to resultPosts. Posts are kept only
        // when their status is 100. The image, follow and comment maps, the seg list and the
        // keyword are attached to every item.
        Map<String, PublishItemInfo.ImageTo> image_data;
        List<SearchPostInfo.SearchPostDataInfo.Posts_data> posts_data;
        Map<String, String> follow_status;
        Map<String, String> comment_data;
        ItemHomeRecomendInfo postInfo;
        image_data = searchPostDataInfo.getImages_data();
        posts_data = searchPostDataInfo.getPosts_data();
        comment_data = searchPostDataInfo.getComment_data();
        follow_status = searchPostDataInfo.getFollow_status();
        for (int i = 0; i < posts_data.size(); i++) {
            if (posts_data.get(i).getStatus() == 100) {
                postInfo = new ItemHomeRecomendInfo(posts_data.get(i).getPid(), null, posts_data.get(i).getContent(), posts_data.get(i).getImage_ids(), posts_data.get(i).getImage_tags(),
                        posts_data.get(i).getTid(), posts_data.get(i).getTopic_data(), posts_data.get(i).getPubtime(), posts_data.get(i).getLike_count(),
                        posts_data.get(i).getLike_status(), posts_data.get(i).getUin(), posts_data.get(i).getUser(), posts_data.get(i).isDeny_child_post(),
                        posts_data.get(i).isDeny_comment(), posts_data.get(i).getComment_id(), posts_data.get(i).getStatus(), posts_data.get(i).getPost_type(),
                        posts_data.get(i).getHot_post(), posts_data.get(i).getHot_post_ids(), searchTrim, searchPostDataInfo.getSeg_list(), follow_status,
                        image_data, comment_data, i);
                resultPosts.add(postInfo);
            }
        }

    }

    /**
     * Image preloader fed by PostCoverUrlProvider. It is also used to preload from the restored
     * page when returning from the image viewer.
     */
    ImagePreloader<ItemHomeRecomendInfo> loadHelper = new ImagePreloader<>(new PostCoverUrlProvider(this));

    //点击item条目
    @Override
    public void onRVItemClick(ViewGroup parent, View itemView, int position) {
        List<ItemHomeRecomendInfo> data = postAdapter.getItems();
        if (data != null && data.size() > 0) {
            // The whole adapter list is saved under "data". The bundle carries the clicked index,
            // the page, the keyword and type "search".
            SpUtil.putList(getActivity(), "data", data);
            Bundle bundle = new Bundle();
            //此处由于添加了headerView，所以点击时的position要减1
            bundle.putInt("position", position - 1);
            bundle.putString("type", "search");
            bundle.putInt("challengePage", pageIndex);
            bundle.putString("trim", searchTrim);
            //上报帖子数据
            if (data != null && position - 1 >= 0 && data.size() > position - 1) {
                ItemHomeRecomendInfo itemHomeRecomendInfo = data.get(position - 1);
                if (itemHomeRecomendInfo != null) {
                    EventParams params = new EventParams();
                    params.put("post_id", itemHomeRecomendInfo.pid);
                    params.put("from", "search_postpage");
                    params.put("authoruser_uin", itemHomeRecomendInfo.uin);
                    params.put("post_title", itemHomeRecomendInfo.content);
                    if (itemHomeRecomendInfo.topic_data != null) {
                        params.put("topic_id", itemHomeRecomendInfo.topic_data.getTopic_id());
                        params.put("topic_name", itemHomeRecomendInfo.topic_data.getTopic_name());
                    }
                    if (itemHomeRecomendInfo.user != null) {
                        params.put("actype", itemHomeRecomendInfo.user.getActype());
                    }
                    EventReporter.report(KamengApplication.getInstance(), "post_detail_view", params);
                }
            }
            ActivityStarter.startActivity(getActivity(), ShowImgActivity.class, bundle, "mBundle");
            getActivity().overridePendingTransition(0, 0);
            getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    //item条目点击
    @Override
    public void onItemChildClick(ViewGroup parent, View childView, int position) {
        // Keeps the adapter's list so the "refresh" event can reach the same row later.
        postItems = postAdapter.getItems();
        if (postItems != null && postItems.size() > 0) {
            currentPosition = position - 1;
            String challengeId = null;
            String commentLikeId = null;
            String userId = null;
            String postTitle = null;
            int actype = -1;
            // Login is read from shared preferences. Only the bucket action and the like action
            // check it.
            boolean isLogin = SpUtil.getBoolean2(getActivity(), "isLogin", false);
            switch (childView.getId()) {
                case R.id.home_share:           //分享
                    ShareHelper.showShareDialog(getActivity(), screenWidth, shareList, postItems, position - 1, "list", "search_postpage");
                    break;
                case R.id.item_home_play:           //头片播放
                    HomeDialogs.showPlayDialog(getActivity(), screenWidth, postAdapter);
                    break;
                case R.id.item_search_post_bucket_ll:       //选作业操作
                    if (isLogin) {
                        MessageInfo messageInfo = new MessageInfo("bucket", true);
                        EventBus.getDefault().post(messageInfo);
                        ImageView selectImageView = childView.findViewById(R.id.item_search_post_bucket);
                        HomeDialogs.showTopicPopup(getActivity(), selectImageView, largeIconSize, smallIconSize, postItems, position - 1, "search_postpage");
                    } else {
                        startLogin();
                    }
                    break;
                case R.id.item_search_post_comment_ll:      //发表评论
                    // If the row, its topic or its user is missing, the ids stay null and actype
                    // stays -1.
                    CommentPublishDialog commentPublishDialog = new CommentPublishDialog();
                    if (postItems.get(position - 1) != null) {
                        commentLikeId = postItems.get(position - 1).comment_id;
                        userId = postItems.get(position - 1).uin;
                        if (postItems.get(position - 1).topic_data != null) {
                            challengeId = postItems.get(position - 1).topic_data.getTopic_id();
                            postTitle = postItems.get(position - 1).topic_data.getTopic_name();
                        }
                        if (postItems.get(position - 1).user != null) {
                            actype = postItems.get(position - 1).user.getActype();
                        }
                    }
                    commentPublishDialog.bindPublish(commentLikeId, "search_postpage", userId, challengeId, postTitle, actype);
                    CommentPublishDialog.show(getActivity(), commentPublishDialog);
                    break;
                case R.id.item_search_post_content:     //话题页
                    Bundle topicBundle = new Bundle();
                    topicBundle.putString("tid", postItems.get(position - 1).tid);
                    ActivityStarter.startActivity(getActivity(), ChallengesActivity.class, topicBundle, "mBundle");
                    break;
                case R.id.item_search_post_fabulous_ll:     //点赞
                    currentPostId = postItems.get(position - 1).pid;
                    fabulousNumView = childView.findViewById(R.id.item_search_post_fabulous_num);
                    fabulousImageView = childView.findViewById(R.id.item_search_post_fabulous_img);
                    secondImageView = childView.findViewById(R.id.two);
                    if (isLogin && likeEnabled) {
                        // The action follows the stored like_status: 0 sends "ding", and any other
                        // value sends "cancel_ding". Both branches report the same event.
                        String action = "cancel_ding";
                        if (postItems.get(position - 1).like_status == 0) {
                            action = "ding";
                            EventParams params = new EventParams();
                            params.put("post_id", postItems.get(position - 1).pid);
                            params.put("authoruser_uin", postItems.get(position - 1).uin);
                            params.put("from", "otheruser_post_list");
                            EventReporter.report(KamengApplication.getInstance(), "search_postpage", params);
                        } else {
                            EventParams params = new EventParams();
                            params.put("post_id", postItems.get(position - 1).pid);
                            params.put("authoruser_uin", postItems.get(position - 1).uin);
                            params.put("from", "otheruser_post_list");
                            EventReporter.report(KamengApplication.getInstance(), "search_postpage", params);
                        }
                        sendLikeRequest(postItems, position - 1, currentPostId, fabulousImageView, action, secondImageView, fabulousNumView);
                    } else {
                        startLogin();
                    }
                    break;
                case R.id.item_search_post_head_re:     //用户主页
                    Bundle bundle = new Bundle();
                    bundle.putString("uin", postItems.get(position - 1).uin);
                    ActivityStarter.startActivity(getActivity(), OtherCenterActivity.class, bundle, "uinBundle");
                    break;
            }
        }
    }

    //点赞请求
    private void sendLikeRequest(final List<ItemHomeRecomendInfo> postItems, final int position, String currentPostId,
                                 final ImageView fabulousImageView, String action, ImageView heart, final TextView fabulous) {
        // Cleared before the call. SearchPostLikeCallback receives the list, the row index and the
        // row's views.
        likeEnabled = false;
        ApiClient.getService().likePost(action, currentPostId)
                .enqueue(new SearchPostLikeCallback(this, postItems, position, fabulousImageView, heart, fabulous));
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Pairs with the registration in initView.
        EventBus.getDefault().unregister(this);
    }

    //跳转到登录界面
    private void startLogin() {
        ActivityStarter.startActivity(getActivity(), LoginActivity.class);
        getActivity().overridePendingTransition(R.anim.dialog_in, R.anim.dialog_out);
    }

    //定时器
    CountDownTimer likeTimer = new SearchPostFabulousTimer(this, 500, 10);

    //点赞动画
    public void updateLikeState(List<ItemHomeRecomendInfo> postItems, int position, ImageView fabulousImageView, TextView fabulousNumView) {
        // Marks the post as not liked and lowers its count by one, floored at zero. For example, 1
        // becomes 0, and 0 stays 0.
        int likeCount = postItems.get(position).like_count;
        likeCount -= 1;
        if (likeCount <= 0) {
            likeCount = 0;
        }
        postItems.get(position).like_status = 0;
        postItems.get(position).like_count = likeCount;
        //点赞动画
        fabulousImageView.setImageResource(R.drawable.list_animation_step);
        // The cast requires list_animation_step to be an animation-list drawable.
        AnimationDrawable animation = (AnimationDrawable) fabulousImageView.getDrawable();
        animation.start();
        likeTimer.start();
        fabulousNumView.setText(String.valueOf(likeCount));

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        visibleToUser = isVisibleToUser;
        // This can arrive before initData has created the adapter, which is why the null checks
        // are there. The value is kept for onResume.
        if (isVisibleToUser) {

            if (postAdapter != null)
                postAdapter.onResume();
        } else {

            if (postAdapter != null)
                postAdapter.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (postAdapter != null) {
            // Resuming the host alone does not resume a hidden tab. The adapter follows the last
            // visibility hint.
            if (visibleToUser) {
                postAdapter.onResume();
            } else {
                postAdapter.onPause();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        if (postAdapter != null)
            postAdapter.onPause();
    }

    @Override
    public void onLoadMore() {
        // At least 10 posts counts as a full page. For example, 10 fetches the next page, while 9
        // marks the list as having no more.
        if (postDataInfo != null && postDataInfo.getPosts_data() != null && postDataInfo.getPosts_data().size() >= 10) {
            pageIndex += 1;
            searchPosts(searchTrim, pageIndex);
        } else {
            canContentView.setNoMore(true);
        }
    }

    @Override
    public void onRefresh() {
        // Starts again from page 1 with the current keyword.
        pageIndex = 1;
        searchPosts(searchTrim, pageIndex);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        CommentPublishBroadcastManager.getInstance().unregister(getContext(), commentReceiver);
        // Setting it to null stops a later call from disposing it twice. A rebuilt view subscribes
        // again in initData.
        if (networkStateDisposable != null) {
            networkStateDisposable.dispose();
            networkStateDisposable = null;
        }
    }
}
