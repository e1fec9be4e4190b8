/*
 * Shows the home recommendation feed in a pull-to-refresh, load-more list and turns taps on a post
 * or its buttons into detail screens, like requests, comment dialogs, share and follow menus.
 * loadData sends the feed request with a callback built on this fragment. cacheRecommendPosts
 * turns a page's visible posts into items in pendingList and records their ids in the stored
 * "recommend" set, which initData later reads to pick the first request type. Child-view taps
 * store the list, the tapped index and the like views in fields that the "refresh" event handler
 * reuses later. setUserVisibleHint forwards visibility to onResume and onPause, which report page
 * views and resume or pause the adapter. The adapter sits in a static field, so the latest
 * initData call decides which adapter every instance touches.
 */
package com.tencent.kameng.fragment.homechildhfragment;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.LinearLayoutManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.github.jdsjlzx.ItemDecoration.DividerDecoration;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.tencent.base.component.ServiceRegistry;
import com.tencent.base.device.DensityUtil;
import com.tencent.base.device.ListUtil;
import com.tencent.base.device.SpUtil;
import com.tencent.http.config.NetworkStateSource;
import com.tencent.kameng.R;
import com.tencent.kameng.activity.home.ChallengesActivity;
import com.tencent.kameng.activity.home.OtherCenterActivity;
import com.tencent.kameng.activity.home.ShowImgActivity;
import com.tencent.kameng.adapter.HomeRecommendAdapter;
import com.tencent.kameng.api.ApiClient;
import com.tencent.kameng.application.KamengApplication;
import com.tencent.kameng.base.BaseFragment;
import com.tencent.kameng.base.OnItemChildClickListener;
import com.tencent.kameng.base.OnRVItemClickListener;
import com.tencent.kameng.bean.DialogShareInfo;
import com.tencent.kameng.bean.HomeRecommendInfo;
import com.tencent.kameng.bean.ItemHomeRecomendInfo;
import com.tencent.kameng.bean.MessageInfo;
import com.tencent.kameng.comment.broadcast.CommentPublishBroadcastManager;
import com.tencent.kameng.comment.list.view.CommentPublishDialog;
import com.tencent.kameng.helper.ActivityStarter;
import com.tencent.kameng.helper.HomeDialogs;
import com.tencent.kameng.helper.ShareHelper;
import com.tencent.kameng.preload.ImagePreloader;
import com.tencent.kameng.oauth.activity.LoginActivity;
import com.tencent.kameng.oauth.report.EventParams;
import com.tencent.kameng.oauth.report.EventReporter;
import com.tencent.kameng.publish.bean.PublishItemInfo;
import com.tencent.kameng.widget.RecommendHeader;
import com.tencent.kameng.widget.view.LoadingDialog;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the list's load-more, refresh, item-click and child-click callbacks itself, and
 * initData registers this fragment for all four.
 */
public class HomeRecommendFragment extends BaseFragment implements OnLoadMoreListener, OnRefreshListener,
        OnItemChildClickListener, OnRVItemClickListener {


    @BindView(R.id.can_content_view)
    LRecyclerView canContentView;
    @BindView(R.id.refresh)
    View refresh;
    @BindView(R.id.animation_view)
    LottieAnimationView animationView;
    @BindView(R.id.error)
    RelativeLayout error;

    /**
     * Post picked for a reply by the comment button; it is read through ListUtil.getSafe and
     * checked for null before the dialog opens.
     */
    private ItemHomeRecomendInfo selectedItem;
    /**
     * List index of the post whose child view was tapped last, which is the adapter position minus
     * one; the "refresh" event handler reuses it.
     */
    private int selectedIndex;

    /**
     * Static, so it is shared by every instance and replaced on each initData; several handlers
     * check it for null because it stays null until initData runs.
     */
    public static HomeRecommendAdapter listAdapter;
    //加载模式：1 刷新，2 加载更多
    int loadMode = 1;
    //pageIndex
    private int pageIndex = 1;
    /**
     * Index passed to ShowImgActivity; computeHotPostOffset adds onto this field rather than onto
     * a local, and onPause resets it to 0.
     */
    private int positionOffset = 0;
    private int headerHeight, popupOffset;//弹出PopWindow顶部的高度，popupwindow屏幕位置偏移参数
    private List<DialogShareInfo> shareInfoList;//转发所用数据
    //首页推荐的最后一页数据
    HomeRecommendInfo.HomeRecommendDataInfo lastData;
    //自动播放的标记
    private boolean autoPlayPending = true;

    /**
     * LRecyclerView is given this wrapper, not listAdapter directly.
     */
    private LRecyclerViewAdapter wrapperAdapter;
    private int screenWidth;
    private int screenHeight;
    //回复的广播接受器
    private CommentPublishBroadcastManager.CommentPublishBroadcastReceiver commentReceiver;
    /**
     * Preloads images for items from a start index; the List event handler uses it when
     * ShowImgActivity.IS_RECOMMEND is set.
     */
    ImagePreloader<ItemHomeRecomendInfo> itemAdapter = new ImagePreloader<>(new RecommendImageUrlMapper(this));

    /**
     * Last value given to setUserVisibleHint; onResume uses it to choose between resuming and
     * pausing the adapter.
     */
    private boolean userVisible = false;
    /**
     * Items built by cacheRecommendPosts from the latest page; loadData empties it before each
     * request, and whether it was already empty decides if a loading dialog is shown.
     */
    List<ItemHomeRecomendInfo> pendingList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recommend;
    }

    @Override
    protected void initView(View v) {

        // The check avoids a second registration, which EventBus rejects with an exception, when
        // initView runs again for a re-created view.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
        // Popup geometry in pixels, 40 dp and 120 dp converted for this screen; both values are
        // later passed to HomeDialogs.showTopicPopup.
        headerHeight = DensityUtil.dp2px(getActivity(), 40F);
        popupOffset = DensityUtil.dp2px(getActivity(), 120F);

        // Share targets are fetched once per view creation and reused by every share dialog opened
        // from this list.
        shareInfoList = ShareHelper.getShareItemsWithExpression();
    }

    @Override
    protected void initData() {

        // A non-empty stored "recommend" set means posts were cached before, so the first request
        // asks for "refresh"; otherwise it asks for "reload".
        Set<String> set = SpUtil.getSet(getActivity(), "recommend");
        if (set != null && set.size() > 0) {
            loadData("refresh", null);
        } else {
            loadData("reload", null);
        }

        canContentView.setLayoutManager(new LinearLayoutManager(getActivity()));
        canContentView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        canContentView.setRefreshHeader(new RecommendHeader(getActivity()));

        // Replaces the static adapter, so handlers in other instances also see the new one.
        listAdapter = new HomeRecommendAdapter(canContentView);
        wrapperAdapter = new LRecyclerViewAdapter(listAdapter);
        canContentView.setAdapter(wrapperAdapter);

        /**添加分隔线**/
        DividerDecoration divider = new DividerDecoration.Builder(getActivity())
                .setHeight(R.dimen.dimen_10)
                .setPadding(R.dimen.dimen_4)
                .setColorResource(R.color.text_background)
                .build();
        canContentView.addItemDecoration(divider);

        canContentView.setLoadingMoreProgressStyle(25);
        canContentView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        //设置item点击事件
        listAdapter.setOnItemClickListener(this);
        listAdapter.setOnItemChildClickListener(this);
        canContentView.setOnLoadMoreListener(this);
        canContentView.setOnRefreshListener(this);

        //设置底部加载颜色
        canContentView.setFooterViewColor(R.color.colorAccent, R.color.dark, android.R.color.white);
        //设置底部加载文字提示
        canContentView.setFooterViewHint(getResources().getString(R.string.loading),
                getResources().getString(R.string.load_more), getResources().getString(R.string.empty));

        /** 以下代码是用于发布评论或回复的广播 **/
        commentReceiver = new RecommendCommentPublishReceiver(this);

        // The receiver holds this fragment and is unregistered again in onDestroyView.
        CommentPublishBroadcastManager.getInstance().register(getContext(), commentReceiver);

        //这里主要对网络进行监听
        ServiceRegistry.getInstance().findComponent(NetworkStateSource.class).observeStates()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new RecommendEventConsumer(this));
    }

    /**
     * Handles three string commands posted on EventBus: "refresh" sends a like ("ding") for the
     * post whose like button was tapped last, "onSingle" scrolls to the top and forces a refresh
     * with loadMode 1, and "onDouble" only scrolls to the top. Any other string is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String message) {
        if (message.equals("refresh")) {
            // fabulousImageView is only set by a like-button tap, so this branch does nothing
            // until one has happened; the like_post report below is sent even when the like
            // request itself is skipped.
            if (fabulousImageView != null) {
                EventParams params = new EventParams();
                params.put("post_id", recommendList.get(selectedIndex).pid);
                params.put("authoruser_uin", recommendList.get(selectedIndex).uin);
                params.put("from", "kameng_recommend");
                params.put("post_title", recommendList.get(selectedIndex).content);
                if (recommendList.get(selectedIndex).topic_data != null) {
                    params.put("topic_id", recommendList.get(selectedIndex).topic_data.getTopic_id());
                    params.put("topic_name", recommendList.get(selectedIndex).topic_data.getTopic_name());
                }
                if (recommendList.get(selectedIndex).user != null) {
                    params
                            .put("actype", recommendList.get(selectedIndex).user.getActype());
                }
                EventReporter.report(KamengApplication.getInstance(), "like_post", params);

                // sendLikeRequest sets canLike to false, so until it is set back no further like
                // goes out from here; the other checks skip the request when the page is hidden,
                // detached or the list is empty.
                if (canLike) {
                    if ((getUserVisibleHint()) && (getActivity() != null)&&recommendList!=null&&recommendList.size()>0) {
                        sendLikeRequest(recommendList, selectedIndex, fabulousImageView, "ding", likeAnimImage, fabulousNumView);
                    }
                }
            }
        } else if (message.equals("onSingle")) {
            if (getUserVisibleHint()) {
                loadMode = 1;
                // Scrolling first brings the top of the list into view before forceToRefresh
                // starts the pull-to-refresh, and loadMode 1 marks the result as a refresh.
                canContentView.scrollToPosition(0);
                canContentView.forceToRefresh();
            }
        } else if (message.equals("onDouble")) {
            if (getUserVisibleHint()) {
                canContentView.scrollToPosition(0);
            }
        }
    }

    /**
     * Applies a list only when ShowImgActivity.IS_RECOMMEND is set, and clears that flag so each
     * setting of it is used once. The adapter is emptied and redrawn before the new list is set;
     * then images are preloaded and the view scrolls to the first item's floor plus one, so a
     * floor of "4" gives index 5. The list must be non-empty and its first floor a decimal
     * integer, or get(0) or Integer.parseInt throws.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(List<ItemHomeRecomendInfo> recommendList) {
        if (ShowImgActivity.IS_RECOMMEND) {
            ShowImgActivity.IS_RECOMMEND = false;
            loadMode = 1;
            listAdapter.setData((List<ItemHomeRecomendInfo>) null);
            listAdapter.notifyDataSetChanged();
            listAdapter.setData(recommendList);
            int firstNum = Integer.parseInt(recommendList.get(0).floor) + 1;
            itemAdapter.preloadFrom(recommendList, firstNum);
            canContentView.scrollToPosition(firstNum);
            listAdapter.notifyDataSetChanged();
        }
    }


    /**
     * For a "concern" message, writes "1" (when num is 1) or "0" (for any other num) into
     * follow_status under the message's uin for every item by that uin, then redraws the list. A
     * null message, other message kinds, and an unset or empty adapter are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageInfo message) {
        if (message != null) {
            if (message.message.equals("concern")) {
                int concernNum = message.num;
                String uinNum = message.uin;
                if (listAdapter != null && listAdapter.getItems() != null && listAdapter.getItems().size() > 0) {
                    //更新关注标志
                    List<ItemHomeRecomendInfo> list = listAdapter.getItems();
                    for (int i = 0; i < list.size(); i++) {
                        if (uinNum.equals(list.get(i).uin)) {
                            if (concernNum == 1) {
                                list.get(i).follow_status.put(uinNum, "1");
                            } else {
                                list.get(i).follow_status.put(uinNum, "0");
                            }
                        }
                    }
                    listAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Opens ShowImgActivity for a tapped post after saving the whole list under "data" with
     * SpUtil; the "position" extra is the list index plus the hot_post entries of all earlier
     * items.
     */
    @Override
    public void onRVItemClick(ViewGroup parent, View itemView, int position) {
        List<ItemHomeRecomendInfo> list = listAdapter.getItems();
        if (list != null && list.size() > 0) {
            SpUtil.putList(getActivity(), "data", list);
            // The helper adds onto the current positionOffset, which onPause resets to 0. Example
            // with positionOffset 0, position 3, and items 0 and 1 holding 2 and 0 hot_post
            // entries: position - 1 is 2, the helper sums items 0 and 1 to 2, so the extra is 4.
            positionOffset = position - 1 + computeHotPostOffset(list, position - 1);

            Bundle bundle = new Bundle();
            bundle.putInt("position", positionOffset);
            bundle.putString("type", "recommend");

            // The post_detail_view report is sent only when positionOffset is a valid list index,
            // but the activity opens either way.
            if (list != null && positionOffset >= 0 && list.size() > positionOffset) {
                ItemHomeRecomendInfo itemInfo = list.get(positionOffset);
                if (itemInfo != null) {
                    EventParams params = new EventParams();
                    params.put("post_id", itemInfo.pid);
                    params.put("from", "kameng_recommend");
                    params.put("authoruser_uin", itemInfo.uin);
                    params.put("post_title", itemInfo.content);
                    if (itemInfo.topic_data != null) {
                        params.put("topic_id", itemInfo.topic_data.getTopic_id());
                        params.put("topic_name", itemInfo.topic_data.getTopic_name());
                    }
                    if (itemInfo.user != null) {
                        params
                                .put("actype", itemInfo.user.getActype());
                    }
                    EventReporter.report(KamengApplication.getInstance(), "post_detail_view", params);
                }
            }


            ActivityStarter.startActivity(getActivity(), ShowImgActivity.class, bundle, "mBundle");

            // The later overridePendingTransition call replaces the earlier one, so the switch
            // uses a fade in and fade out.
            getActivity().overridePendingTransition(0, 0);
            getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }

    }

    PopupWindow popupWindow;
    /**
     * Like animation view captured on a like-button tap and reused by the "refresh" event.
     */
    ImageView likeAnimImage;

    /**
     * Adapter items as of the last child-view tap; sendLikeRequest reads the post id from this
     * field.
     */
    List<ItemHomeRecomendInfo> recommendList;

    /**
     * Dispatches on the id of the tapped child view inside a post; position - 1 becomes
     * selectedIndex, and the list is saved under "data" before any action. The topic, like and
     * follow actions send a logged-out user to the login screen instead, with the login state read
     * from the "isLogin" flag.
     */
    @Override
    public void onItemChildClick(ViewGroup parent, View childView, int position) {
        recommendList = listAdapter.getItems();
        if ((recommendList != null) && (recommendList.size() > 0)) {
            selectedIndex = position -1;
            SpUtil.putList(getActivity(), "data", recommendList);
            boolean isLoggedIn = SpUtil.getBoolean2(getActivity(), "isLogin", false);
            switch (childView.getId()) {
                case R.id.item_home_head_re:
                    // Opens the author's profile, passing the post's uin under the "uinBundle"
                    // key.
                    String chathead_url = recommendList.get(selectedIndex).uin;
                    Bundle bundle = new Bundle();
                    bundle.putString("uin", chathead_url);
                    ActivityStarter.startActivity(getActivity(), OtherCenterActivity.class, bundle, "uinBundle");
                    break;
                case R.id.item_home_bucket_ll:
                    //赛题简介
                    if (isLoggedIn) {
                        // A "bucket" MessageInfo goes to EventBus subscribers before the topic
                        // popup opens under the bucket icon.
                        MessageInfo message = new MessageInfo("bucket", true);
                        EventBus.getDefault().post(message);

                        ImageView bucketIcon = (ImageView) childView.findViewById(R.id.item_home_bucket);
                        HomeDialogs.showTopicPopup(getActivity(), bucketIcon, popupOffset, headerHeight, recommendList, selectedIndex, "kameng_recommend");
                    } else {
                        gotoLogin();
                    }

                    break;
                case R.id.item_home_fabulous_ll:
                    /**
                     * 点赞
                     */
                    fabulousNumView = (TextView) childView.findViewById(R.id.item_home_fabulous_num);
                    fabulousImageView = (ImageView) childView.findViewById(R.id.item_home_fabulous_img);
                    likeAnimImage = (ImageView) childView.findViewById(R.id.two);
                    if (isLoggedIn) {
                        //点赞
                        if (canLike) {
                            if (recommendList.get(selectedIndex).like_status == 0) {
                                EventParams params = new EventParams();
                                params.put("post_id", recommendList.get(selectedIndex).pid);
                                params.put("authoruser_uin", recommendList.get(selectedIndex).uin);
                                params.put("from", "kameng_recommend");
                                params.put("post_title", recommendList.get(selectedIndex).content);
                                if (recommendList.get(selectedIndex).topic_data != null) {
                                    params.put("topic_id", recommendList.get(selectedIndex).topic_data.getTopic_id());
                                    params.put("topic_name", recommendList.get(selectedIndex).topic_data.getTopic_name());
                                }
                                if (recommendList.get(selectedIndex).user != null) {
                                    params
                                            .put("actype", recommendList.get(selectedIndex).user.getActype());
                                }
                                EventReporter.report(KamengApplication.getInstance(), "like_post", params);

                                sendLikeRequest(recommendList, selectedIndex, fabulousImageView, "ding", likeAnimImage, fabulousNumView);
                            } else {
                                EventParams params = new EventParams();
                                params.put("authoruser_uin", recommendList.get(selectedIndex).uin);
                                params.put("from", "kameng_recommend");
                                params.put("post_title", recommendList.get(selectedIndex).content);
                                if (recommendList.get(selectedIndex).topic_data != null) {
                                    params.put("topic_id", recommendList.get(selectedIndex).topic_data.getTopic_id());
                                    params.put("topic_name", recommendList.get(selectedIndex).topic_data.getTopic_name());
                                }
                                if (recommendList.get(selectedIndex).user != null) {
                                    params
                                            .put("actype", recommendList.get(selectedIndex).user.getActype());
                                }
                                EventReporter.report(KamengApplication.getInstance(), "dislike_post", params);

                                //取消点赞
                                sendLikeRequest(recommendList, selectedIndex, fabulousImageView, "cancel_ding", likeAnimImage, fabulousNumView);
                            }

                        }
                    } else {
                        gotoLogin();
                    }
                    break;
                case R.id.item_home_comment_ll:
                    //回复
                    selectedItem = ListUtil.getSafe(recommendList, selectedIndex);
                    if (null != selectedItem) {
                        CommentPublishDialog commentDialog = new CommentPublishDialog();
                        String topicId = null, toUin = null, replyId = null, topicName = null;
                        int actype = -1;
                        if (null != selectedItem) {
                            replyId = selectedItem.comment_id;
                            toUin = selectedItem.uin;
                            if (null != selectedItem.topic_data) {
                                topicId = selectedItem.topic_data.getTopic_id();
                                topicName = selectedItem.topic_data.getTopic_name();
                            }
                            if (selectedItem.user != null) {
                                actype = selectedItem.user.getActype();
                            }
                        }

                        commentDialog.bindPublish(replyId, "kameng_recommend", toUin, topicId, topicName, actype);
                        CommentPublishDialog.show(getActivity(), commentDialog);
                    }



                    break;
                case R.id.home_share:
                    //分享
                    ShareHelper.showShareDialog(getActivity(), screenWidth,
                            shareInfoList, recommendList, selectedIndex, "list", "kameng_recommend");
                    break;
                case R.id.item_home_play:
                    //操作功能
                    HomeDialogs.showPlayDialog(getActivity(), screenWidth, listAdapter);
                    break;
                case R.id.item_home_concern:
                    //关注
                    if (isLoggedIn) {//已经登录
                        HomeDialogs.showFollowMenu(getActivity(), screenWidth, screenHeight, recommendList,
                                selectedIndex, listAdapter, "kameng_recommend");
                    } else {
                        gotoLogin();
                    }
                    break;
                case R.id.card_one:
                    // The cards map to three consecutive entries: card_one gives position,
                    // card_two position + 1 and card_three position + 2, each plus the hot_post
                    // entries of items before index position - 1. For example, at position 3 with
                    // item 0 holding 2 hot posts and positionOffset 0, card_two gives 3 + 1 + 2 =
                    // 6. Unlike a row tap, the base here is position, not position - 1.
                    positionOffset = position + computeHotPostOffset(recommendList, position - 1);

                    Bundle bundle00 = new Bundle();
                    bundle00.putInt("position", positionOffset);
                    bundle00.putString("type", "recommend");

                    ActivityStarter.startActivity(getActivity(), ShowImgActivity.class, bundle00, "mBundle");

                    getActivity().overridePendingTransition(0, 0);//动画的切换
                    getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);//动画的切换
                    break;
                case R.id.card_two:
                    positionOffset = position + 1 + computeHotPostOffset(recommendList, position - 1);

                    Bundle bundle000 = new Bundle();
                    bundle000.putInt("position", positionOffset);
                    bundle000.putString("type", "recommend");

                    ActivityStarter.startActivity(getActivity(), ShowImgActivity.class, bundle000, "mBundle");

                    getActivity().overridePendingTransition(0, 0);//动画的切换
                    getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);//动画的切换
                    break;
                case R.id.card_three:
                    positionOffset = position + 2 + computeHotPostOffset(recommendList, position - 1);

                    Bundle bundle0000 = new Bundle();
                    bundle0000.putInt("position", positionOffset);
                    bundle0000.putString("type", "recommend");

                    ActivityStarter.startActivity(getActivity(), ShowImgActivity.class, bundle0000, "mBundle");

                    getActivity().overridePendingTransition(0, 0);//动画的切换
                    getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);//动画的切换
                    break;
                // Opens ChallengesActivity with the post's tid, and the topic_detail_view report
                // sends that tid as topic_id.
                case R.id.item_home_content:
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("tid", recommendList.get(selectedIndex).tid);

                    if (recommendList != null && selectedIndex >= 0 && recommendList.size() > selectedIndex) {
                        ItemHomeRecomendInfo itemInfo = recommendList.get(selectedIndex);
                        if (itemInfo != null) {
                            EventParams params = new EventParams();
                            params.put("post_id", itemInfo.pid);
                            params.put("from", "kameng_recommend");
                            params.put("topic_id", itemInfo.tid);
                            if (itemInfo.topic_data != null) {
                                params.put("topic_name", itemInfo.topic_data.getTopic_name());
                            }
                            EventReporter.report(KamengApplication.getInstance(), "topic_detail_view", params);
                        }
                    }
                    ActivityStarter.startActivity(getActivity(), ChallengesActivity.class, bundle1, "mBundle");
                    break;
                default:
                    break;
            }

        }
    }

    /**
     * 累加前几项的运营位（hot_post）数量
     */
    private int computeHotPostOffset(List<ItemHomeRecomendInfo> list, int position) {
        // Sums the hot_post sizes of items 0 to position - 1 into the positionOffset field itself
        // and returns the field, so the result includes whatever the field held before. Items with
        // a null hot_post add nothing, and a position of 0 or less returns the field unchanged.
        for (int i = 0; i < position; i++) {
            if (list.get(i).hot_post != null) {
                positionOffset = list.get(i).hot_post.size() + positionOffset;
            }
        }
        return positionOffset;
    }

    //点赞的功能
    private void sendLikeRequest(List<ItemHomeRecomendInfo> recommendList, int position, ImageView fabulousImage,
                                 String str, ImageView twoImage, TextView fabulousNum) {
        // Nothing in this class sets canLike back to true after this, so no further like is sent
        // from taps or the "refresh" event until it is reset elsewhere.
        canLike = false;
        // The post id comes from the recommendList field, while the list passed in goes to
        // HomeRecommendFabulousCallback along with the position and views; all callers here pass
        // that same field.
        String postId = this.recommendList.get(position).pid;
        ApiClient.getService()
                .likePost(str, postId)
                .enqueue(new HomeRecommendFabulousCallback(this, recommendList, position, fabulousImage,
                        twoImage, fabulousNum));
    }

    /**
     * Sends a feed request of the given type ("refresh", "reload" or "pagination") with an
     * optional cursor, which is the pid of the last loaded item when paging. A loading dialog is
     * shown only when pendingList is already empty, and in both branches pendingList is empty
     * before the request goes out.
     */
    public void loadData(String type, String cursor) {
        if (pendingList.size() > 0) {
            pendingList.clear();
        } else {
            LoadingDialog.newInstance().showLoading(getContext(), true);
            pendingList.clear();
        }


        ApiClient.getService().getRecommendFeed(type,cursor,"list")
                .enqueue(new HomeRecommendRequestCallback(this));

    }


    /**
     * Turns the posts of one feed page into ItemHomeRecomendInfo items appended to pendingList,
     * keeping only posts whose status is 100. Every kept pid is also added to the stored
     * "recommend" set. The page's follow-status, image and comment maps are passed to every item,
     * and i, the post's index within the page, is the last argument.
     */
    final void cacheRecommendPosts(HomeRecommendInfo.HomeRecommendDataInfo data) {
        Set<String> set = SpUtil.getSet(getActivity(), "recommend");
        if (set == null) {
            // A missing stored set starts as a LinkedHashSet, whose iteration order is insertion
            // order.
            set = new LinkedHashSet<String>();
        }

        // Only a null posts_data skips the work; an empty page still saves the set unchanged.
        if (data.getPosts_data() != null && data.getPosts_data().size() >= 0) {
            Map<String, String> followStatusList = data.getFollow_status();
            Map<String, PublishItemInfo.ImageTo> publishImgList = data.getImages_data();
            List<HomeRecommendInfo.HomeRecommendDataInfo.Posts_data> postList = data.getPosts_data();
            Map<String, String> comment_data = data.getComment_data();
            for (int i = 0; i < postList.size(); i++) {
                if (postList.get(i).getStatus() == 100) {
                    // Caps the set at 500 ids: at 500 the element the iterator returns first is
                    // dropped before adding, so the size never grows past 500. For a LinkedHashSet
                    // that is the oldest id; a set read back from storage iterates in whatever
                    // order its class gives.
                    if (set.size() >= 500) {
                        //超出上限时移除最早的一条
                        set.remove(set.iterator().next());
                    }
                    set.add(postList.get(i).getPid());

                    pendingList.add(new ItemHomeRecomendInfo(postList.get(i).getPid(),
                            postList.get(i).getFloor(), postList.get(i).getContent(),
                            postList.get(i).getImage_ids(), postList.get(i).getImage_tags(),
                            postList.get(i).getTid(), postList.get(i).getTopic_data(), postList.get(i).getPubtime(),
                            postList.get(i).getLike_count(), postList.get(i).getLike_status(), postList.get(i).getUin(),
                            postList.get(i).getUser(),
                            postList.get(i).isDeny_child_post(), postList.get(i).isDeny_comment(),
                            postList.get(i).getComment_id(),
                            postList.get(i).getStatus(), postList.get(i).getPost_type(), postList.get(i).getHot_post(),
                            postList.get(i).getHot_post_ids(), null, null, followStatusList, publishImgList, comment_data, i));
                }
            }
            // The set is saved once after the loop, not once per post.
            SpUtil.putSet(getActivity(), "recommend", set);
        }
    }


    /**
     * Opens LoginActivity with the dialog-style enter and exit animations.
     */
    private void gotoLogin() {
        ActivityStarter.startActivity(getActivity(), LoginActivity.class);
        getActivity().overridePendingTransition(R.anim.dialog_in, R.anim.dialog_out);
    }


    /**
     * 取消点赞的本地效果
     **/
    boolean canLike = true;
    private TextView fabulousNumView;
    /**
     * Both views are set by the last like-button tap; the "refresh" event checks fabulousImageView
     * for null to know whether such a tap has happened.
     */
    private ImageView fabulousImageView;

    /**
     * Undoes a like on screen only: like_count drops by one but not below 0, like_status becomes
     * 0, the icon plays the list_animation_step frame animation, likeAnimTimer starts, and the
     * count text is updated. A count of 5 becomes 4, and a count of 0 stays 0. The cast requires
     * list_animation_step to be an AnimationDrawable resource.
     */
    public void cancelLikeLocally(List<ItemHomeRecomendInfo> recommendList, int position, ImageView Fabulousimage, TextView fabulousNum) {
        int likeCount = recommendList.get(position).like_count - 1;
        likeCount = likeCount > 0 ? likeCount : 0;
        recommendList.get(position).like_status = 0;
        recommendList.get(position).like_count = likeCount;
        Fabulousimage.setImageResource(R.drawable.list_animation_step);
        AnimationDrawable animationDrawable = (AnimationDrawable) Fabulousimage.getDrawable();
        animationDrawable.start();
        likeAnimTimer.start();
        fabulousNum.setText("" + likeCount);
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        if (isVisibleToUser) {
            if (listAdapter != null && KamengApplication.isPlay && autoPlayPending) {
                autoPlayPending = false;
                listAdapter.notifyDataSetChanged();
            }
            onResume();
        } else {
            onPause();
        }
    }

    @Override
    public void onResume() {
        // Reports a page start for "homepage_channel_view" with the time in seconds, and resumes
        // the adapter only when the page is visible; when this runs from the lifecycle on a hidden
        // page, the adapter is paused instead.
        super.onResume();
        EventParams params = new EventParams();
        params.put("channel_id", "kameng_recommend");
        params.put("page_type", "normal");
        params.put("time", System.currentTimeMillis() / 1000);
        EventReporter.reportPageStart(KamengApplication.getInstance(), "homepage_channel_view", params);
        if (listAdapter != null) {
            if (userVisible) {
                listAdapter.onResume();
            } else {
                listAdapter.onPause();
            }
        }
    }

    @Override
    public void onPause() {
        // Reports the page end and pauses the adapter; positionOffset goes back to 0 so the next
        // hot_post offset sum starts from zero.
        super.onPause();
        EventParams params = new EventParams();
        params.put("channel_id", "kameng_recommend");
        params.put("page_type", "normal");
        params.put("time", System.currentTimeMillis() / 1000);
        EventReporter.reportPageEnd(KamengApplication.getInstance(), "homepage_channel_view", params);
        positionOffset = 0;
        if(listAdapter!=null){
            listAdapter.onPause();
        }
    }


    /**
     * Bound to recommend_reload by the generated view binding; it retries the feed with a
     * "refresh" request.
     */
    @OnClick({R.id.recommend_reload})
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.recommend_reload:
                loadMode = 1;
                loadData("refresh", null);
                break;
            default:
                break;
        }

    }


    @Override
    public void onRefresh() {
        loadMode = 1;
        pageIndex = 1;

        //刷新时全部刷新
        loadData("refresh", null);
    }

    @Override
    public void onLoadMore() {
        // A missing last page, or one with fewer than 10 posts, means there is nothing more;
        // otherwise the next page is requested with the last item's pid as the cursor. When the
        // adapter is empty, nothing is requested.
        if ((lastData!=null)&&(lastData.getPosts_data() != null) && (lastData.getPosts_data().size() >= 10)) { //判断是否是最后一页
            loadMode = 2;
            pageIndex = 2;
            if (listAdapter != null && listAdapter.getItems() != null && listAdapter.getItems().size() > 0) {
                List<ItemHomeRecomendInfo> list = listAdapter.getItems();
                loadData("pagination", list.get(list.size() - 1).pid);
            }
        } else {
            canContentView.setNoMore(true);
        }
    }

    //在页面销毁时解绑
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Undoes the receiver registration made in initData.
        CommentPublishBroadcastManager.getInstance().unregister(getActivity(), commentReceiver);
    }

    /**
     * Built with the fragment as a 3000 ms countdown that ticks every 10 ms.
     */
    CountDownTimer delayTimer = new DialogDismissTimer(this, 3000, 10);
    /**
     * A 450 ms countdown with a 450 ms interval, started by cancelLikeLocally after the icon
     * animation begins.
     */
    CountDownTimer likeAnimTimer = new FabulousResetTimer2(this,450,450);
}
