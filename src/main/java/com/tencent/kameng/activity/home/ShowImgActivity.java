/*
 * Shows a vertically paged, full-screen feed of posts with an overlay for the author, text, topic,
 * likes and comments, and it keeps that list in sync with the screen that opened it. initView
 * reads the launch extras and initData builds the list, either from a saved list or from one post
 * fetched by id, and then setupViewPager binds it. Each page change redraws the overlay through
 * setlistdata. Reaching the second-to-last page starts loadMore, which picks an endpoint by
 * listType; the callbacks add the new items. Leaving through back or the back button runs
 * syncResultBack, which hands the edited list back through EventBus or an activity result.
 */
package com.tencent.kameng.activity.home;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.text.emoji.widget.EmojiTextView;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.base.component.ServiceRegistry;
import com.tencent.base.device.DensityUtil;
import com.tencent.base.device.SpUtil;
import com.tencent.http.config.NetworkStateSource;
import com.tencent.kameng.R;
import com.tencent.kameng.adapter.ShowImgPagerAdapter;
import com.tencent.kameng.api.ApiClient;
import com.tencent.kameng.application.KamengApplication;
import com.tencent.kameng.base.BaseActivity;
import com.tencent.kameng.bean.DialogShareInfo;
import com.tencent.kameng.bean.ItemHomeRecomendInfo;
import com.tencent.kameng.bean.postsDetailsInfo;
import com.tencent.kameng.comment.broadcast.CommentPublishBroadcastManager;
import com.tencent.kameng.comment.list.view.CommentPublishDialog;
import com.tencent.kameng.helper.ActivityStarter;
import com.tencent.kameng.helper.HomeDialogs;
import com.tencent.kameng.helper.RecommendListBuilder;
import com.tencent.kameng.helper.ShareHelper;
import com.tencent.kameng.oauth.report.EventParams;
import com.tencent.kameng.oauth.report.EventReporter;
import com.tencent.kameng.oauth.activity.LoginActivity;
import com.tencent.kameng.publish.bean.PublishItemInfo;
import com.tencent.kameng.widget.VerticalViewPager;
import com.tencent.kameng.widget.immersive.ImmersiveHelper;
import com.tencent.kameng.widget.image.ImageLoader2;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 滑动查看大图
 */

public class ShowImgActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnTouchListener {
    /**
     * The pager the adapter draws into; this activity is also its page-change and touch listener.
     */
    @BindView(R.id.viewpager)
    VerticalViewPager viewpager;

    @BindView(R.id.gray_layout)
    View grayLayout;
    @BindView(R.id.item_show_head)
    SimpleDraweeView itemShowHead;
    @BindView(R.id.item_show_name)
    TextView itemShowName;
    @BindView(R.id.item_show_fabulous_img)
    ImageView itemShowFabulousImg;
    @BindView(R.id.item_show_content)
    EmojiTextView itemShowContent;
    @BindView(R.id.item_show_fabulous_num)
    TextView itemShowFabulousNum;
    @BindView(R.id.item_show_comment_num)
    TextView itemShowCommentNum;
    @BindView(R.id.item_show_all)
    RelativeLayout itemShowAll;
    @BindView(R.id.show_re)
    RelativeLayout showRe;
    @BindView(R.id.item_show_challenge)
    RelativeLayout itemShowChallenge;
    @BindView(R.id.shoe_img_re)
    RelativeLayout shoeImgRe;
    @BindView(R.id.two)
    ImageView two;
    @BindView(R.id.item_show_challenge_name)
    TextView itemShowChallengeName;
    @BindView(R.id.item_show_bucket)
    ImageView itemShowBucket;

    @BindView(R.id.item_show_concern)
    ImageView itemShowConcern;

    /**
     * Built in setupViewPager, so it stays null until the list has at least one item; onPause and
     * onResume check for null for that reason.
     */
    ShowImgPagerAdapter pagerAdapter;

    /**
     * Four inflated item_showimg pages made in initData and handed to the adapter; onPageScrolled
     * walks them to stop animated images.
     */
    List<View> pageViews = new ArrayList<>();
    /**
     * currentPosition is an index into itemList that must match the pager's current page;
     * onPageSelected updates it and every click reads the item through it.
     */
    int currentPosition = 0, screenWidth, screenHeight;
    /**
     * Pagination counter read from the "challengePage" extra (default 1); each get*Data call
     * pre-increments it, so the first fetch asks for page 2.
     */
    private int page;
    private GestureDetectorCompat gestureDetector;
    /**
     * CountDownTimer arguments are total time and tick interval, so this runs for 500 ms with 10
     * ms ticks; setStep starts it and cancelTimers stops it.
     */
    CountDownTimer stepTimer = new FabulousResetTimer2(this, 500L, 10L);
    private CountDownTimer animationTimer;
    private AnimationDrawable likeAnimation;

    /**
     * Map of comment counts kept for this screen; setlistdata instead reads each item's own
     * comment_data.
     */
    Map<String, String> commentData = new HashMap<>();
    List<ItemHomeRecomendInfo> itemList = new ArrayList<>();
    /**
     * Filled by RecommendListBuilder next to itemList; syncResultBack only uses it for its size
     * and to see which indices carry topic_data.
     */
    List<ItemHomeRecomendInfo> originalList = new ArrayList<>();
    /**
     * Scratch list of items that have topic_data. The load-more checks fill it and clear it, but
     * syncResultBack fills it and then posts it, so it can hold stale entries.
     */
    private List<ItemHomeRecomendInfo> topicItems = new ArrayList<>();
    private List<DialogShareInfo> infos;
    private int batterPopupWidth;
    private int batterPopupHeight;
    private CommentPublishBroadcastManager.CommentPublishBroadcastReceiver mCommentPublishBroadcastReceiver;

    /**
     * Set false by likePost so that a later "refresh" event does not send a second like for the
     * same item.
     */
    boolean isLike = true;
    /**
     * Records the action a click asked for so it can be replayed on "refresh". The keys are
     * Boolean, so it never holds more than two entries; putMap maps true to whichever of concern
     * or large was set.
     */
    Map<Boolean, String> map = new HashMap<>();
    private boolean concern = false;
    private boolean large = false;

    String listType, trimMode, uin;
    private String shareFrom;

    /**
     * Flags that syncResultBack sets just before it posts the list, one for each list type, to
     * show which kind of list the posted data belongs to.
     */
    public static boolean isRefresh = false, IS_RECOMMEND = false, IS_CONCERN = false, IS_SEARCH = false, IS_OTHER_POST = false;
    public static boolean IS_MY_POST = false, IS_OTHER_LIKE_POST = false, IS_MY_LIKE_POST = false;
    public static final int POST_REQUEST_CODE = 5,POST_RESULT_CODE=4;
    private List<ItemHomeRecomendInfo> savedPostList;

    /**
     * Replays the action recorded by putMap when a "refresh" string arrives on the main thread. If
     * the follow button was tapped (concern true), the map is {true: "concern", false:
     * "fabulous"}, so only concernUser runs; if the like button was tapped, only the "fabulous"
     * branch runs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String event) {
        if (event.equals("refresh") && !isFinishing()) {
            // Guards against an empty list or a stale index before using currentPosition.
            if (itemList != null && itemList.size() > 0 && itemList.size() > currentPosition) {
                for (Boolean key : map.keySet()) {
                    if (key) {
                        switch (map.get(key)) {
                            case "concern":
                                concernUser(itemList.get(currentPosition).uin);
                                break;
                            case "fabulous":
                                // Only likes, never unlikes, and only while no like request has
                                // been sent since isLike was last true.
                                if (isLike) {
                                    likePost(itemList.get(currentPosition).pid, "ding", 1);
                                }
                                break;
                        }
                    }
                }
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_show_img;
    }

    @Override
    protected void initView() {
        // Registering twice with EventBus throws an exception, so the check keeps initView safe to
        // call again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Pads the top bar for the immersive status bar.
        ImmersiveHelper.setPadding(showRe, this, 2);

        // Pixel size of the topic popup, passed to HomeDialogs.showTopicPopup later.
        batterPopupHeight = DensityUtil.dpToPx(this, 50.0F);
        batterPopupWidth = DensityUtil.dpToPx(this, 160.0F);

        infos = ShareHelper.getShareItemsWithExpression();

        DisplayMetrics dm = getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;

        // All launch data comes from the "mBundle" bundle; without it listType stays null and
        // currentPosition stays 0.
        Bundle extras = getIntent().getBundleExtra("mBundle");
        if (extras != null) {
            currentPosition = extras.getInt("position");
            listType = extras.getString("type");
            // "share" marks a launch from a shared link; in that mode the "type" value is used as
            // the post id in loadShareData.
            shareFrom = extras.getString("share", "");

            // The list the opener saved under "data" before starting this screen; it becomes the
            // source for itemList in initData.
            savedPostList = SpUtil.getList(this, "data");
            page = extras.getInt("challengePage", 1);
            trimMode = extras.getString("trim", "");
            uin = extras.getString("uin", "");
        }
    }

    @Override
    protected void initData() {
        gestureDetector = new GestureDetectorCompat(this, new GestureListener());
        ViewGroup.LayoutParams layoutParams = itemShowAll.getLayoutParams();
        // Makes the info overlay half the screen height, based on the pixel height read in
        // initView.
        layoutParams.height = screenHeight / 2;
        itemShowAll.setLayoutParams(layoutParams);
        for (int i = 0; i < 4; i++) {
            RelativeLayout view= (RelativeLayout) View.inflate(ShowImgActivity.this, R.layout.item_showimg,null);
            pageViews.add(view);
        }
        // A shared-link launch clears the saved "data" list and fetches the single post; any other
        // launch rebuilds the list from savedPostList and binds it at once.
        if ("share".equals(shareFrom)) {

            SpUtil.putList((Context) this, "data", (List<ItemHomeRecomendInfo>) null);
            loadShareData();
        }else {
            RecommendListBuilder.addRecommendItems(savedPostList, itemList, originalList, listType, trimMode);
            setupViewPager();
        }

        //评论条数更新
        mCommentPublishBroadcastReceiver = new CommentPublishReceiver(this);
        CommentPublishBroadcastManager.getInstance().register(ShowImgActivity.this, mCommentPublishBroadcastReceiver);
        // Network state changes are delivered on the main thread to RefreshOnEventConsumer.
        ServiceRegistry.getInstance()
                .findComponent(NetworkStateSource.class)
                .observeStates()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RefreshOnEventConsumer(this));
    }

    /**
     * Handles every overlay tap. The first check stops taps on an empty list or an out-of-range
     * index, so the cases below can index itemList without checking again.
     */
    @OnClick
    protected void onClick(View v) {
        if (itemList.size() <= 0 || currentPosition > itemList.size() - 1) {
            return;
        }
        boolean isLogin = SpUtil.getBoolean2(ShowImgActivity.this, "isLogin", false);
        // Clears the flags left by the previous tap, so that map only ever describes this tap.
        resetClickFlags();
        switch (v.getId()) {
            case R.id.ib_left:
                // Hands the list back before finishing, so the opener sees the changed likes,
                // follows and position.
                syncResultBack();
                finish();
                overridePendingTransition(0, 0);
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                break;
            case R.id.img_right:
                ShareHelper.showShareDialog(ShowImgActivity.this, screenWidth, infos,itemList,currentPosition,
                        "bottom",
                        "post_detail");
                break;
            case R.id.item_show_bucket:

                if (isLogin) {
                    HomeDialogs.showTopicPopup(this, itemShowBucket, batterPopupWidth, batterPopupHeight, itemList, currentPosition, "post_detail");
                } else {
                    gotoLogin();
                }
                break;
            case R.id.item_show_challenge:
                // The report is only sent when the item exists, but the topic screen below opens
                // with the item's tid either way.
                if (itemList != null && currentPosition >= 0 && itemList.size() > currentPosition) {
                    ItemHomeRecomendInfo infos=itemList.get(currentPosition);
                    if (infos != null) {
                        EventParams eventParams = new EventParams();
                        eventParams.put("post_id", infos.pid);
                        eventParams.put("from","post_detail");
                        eventParams.put("topic_id", infos.tid);
                        if (infos.topic_data != null) {
                            eventParams.put("topic_name", infos.topic_data.getTopic_name());
                        }
                        EventReporter.report(KamengApplication.getInstance(), "topic_detail_view", eventParams);
                    }
                }
                Bundle bundle = new Bundle();
                bundle.putString("tid", itemList.get(currentPosition).tid);
                ActivityStarter.startActivity(this, ChallengesActivity.class, bundle, "mBundle");
                break;
            // Opens the comment dialog for the current post, passing its comment thread id,
            // author, topic and author actype; fields stay null (actype -1) when the item or its
            // parts are missing.
            case R.id.item_show_comment_ll:
            {
                CommentPublishDialog fragment = new CommentPublishDialog();
                int actype = -1;
                String commentId = null;
                String posterId = null;
                String topic_id = null;
                String topic_name=null;
                if (itemList.get(currentPosition)!=null){
                    commentId=itemList.get(currentPosition).comment_id;
                    posterId=itemList.get(currentPosition).uin;
                    if (itemList.get(currentPosition).topic_data!=null){
                        topic_id = itemList.get(currentPosition).topic_data.getTopic_id();
                        topic_name=itemList.get(currentPosition).topic_data.getTopic_name();
                    }
                    if (itemList.get(currentPosition).user != null) {
                        actype = itemList.get(currentPosition).user.getActype();
                    }
                }

                fragment.bindPublish(commentId, "post_detail", posterId,topic_id,topic_name,actype);
                CommentPublishDialog.show(this, fragment);
                break;
            }
            // Records the intent to follow before checking login, so the "refresh" replay can
            // finish it if the user logs in first.
            case R.id.item_show_concern_re:
                concern = true;
                putMap();
                if (isLogin) {
                    concernUser(itemList.get(currentPosition).uin);
                } else {
                    gotoLogin();
                }
                break;
            // Like toggle: like_status 0 sends "ding" and a like_post report; any other value
            // sends "cancel_ding" and a dislike_post report. stepMode 1 marks a button tap, and a
            // double tap uses 2.
            case R.id.item_show_fabulous_ll:

                large = true;
                putMap();
                if (isLogin) {
                    String pid = itemList.get(currentPosition).pid;
                    //判断是点赞还是取消点赞
                    if (itemList.get(currentPosition).like_status == 0) {
                        EventParams eventParams = new EventParams();
                        eventParams.put("post_id", itemList.get(currentPosition).pid);
                        eventParams.put("authoruser_uin", itemList.get(currentPosition).uin);
                        eventParams.put("from", "post_detail");
                        eventParams.put("post_title", itemList.get(currentPosition).content);
                        if (itemList.get(currentPosition).topic_data != null) {
                            eventParams.put("topic_id", itemList.get(currentPosition).topic_data.getTopic_id());
                            eventParams.put("topic_name", itemList.get(currentPosition).topic_data.getTopic_name());
                        }
                        if (itemList.get(currentPosition).user != null) {
                            eventParams.put("actype", itemList.get(currentPosition).user.getActype());
                        }
                        EventReporter.report(KamengApplication.getInstance(), "like_post", eventParams);

                        likePost(pid, "ding", 1);
                    } else {
                        EventParams eventParams = new EventParams();
                        eventParams.put("authoruser_uin", itemList.get(currentPosition).uin);
                        eventParams.put("from", "post_detail");
                        eventParams.put("post_title", itemList.get(currentPosition).content);
                        if (itemList.get(currentPosition).topic_data != null) {
                            eventParams.put("topic_id", itemList.get(currentPosition).topic_data.getTopic_id());
                            eventParams.put("topic_name", itemList.get(currentPosition).topic_data.getTopic_name());
                        }
                        if (itemList.get(currentPosition).user != null) {
                            eventParams.put("actype", itemList.get(currentPosition).user.getActype());
                        }
                        EventReporter.report(KamengApplication.getInstance(), "dislike_post", eventParams);


                        likePost(pid, "cancel_ding", 1);
                    }
                } else {
                    gotoLogin();
                }
                break;
            case R.id.item_show_head:
                Bundle bundle1 = new Bundle();
                bundle1.putString("uin", itemList.get(currentPosition).uin);
                ActivityStarter.startActivity(this, OtherCenterActivity.class, bundle1, "uinBundle");
                break;
        }
    }

    //点击之后，重置标识符
    private void resetClickFlags() {
        concern = false;
        large = false;
        map.clear();
    }

    /**
     * Inserts concern first, then large; if both are false the second put replaces the first, so
     * the map holds one entry.
     */
    private void putMap() {
        map.put(concern, "concern");
        map.put(large, "fabulous");
    }

    /**
     * Called on every scroll frame; stops any running animated image on all four pages so that
     * only the settled page plays.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (pageViews!=null&&pageViews.size()>0){
            for (int i=0;i<pageViews.size();i++){
                RelativeLayout root= (RelativeLayout) pageViews.get(i);
                if (root != null){
                    SimpleDraweeView imageView=root.findViewById(R.id.item_show_img);
                    if (imageView !=null){
                        DraweeController controller = imageView.getController();
                        if(controller != null && controller.getAnimatable() != null && controller.getAnimatable().isRunning()) {
                            controller.getAnimatable().stop();
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onPageSelected(int position) {
        currentPosition = position;
        setlistdata();
        cancelTimers();
    }

    /**
     * Set by SETTLING and cleared by DRAGGING, so it is only true on IDLE if the last move was a
     * swipe that settled on its own.
     */
    private boolean isDragging = false;

    @Override
    public void onPageScrollStateChanged(int state) {
        switch (state) {
            case 0://SCROLL_STATE_IDLE
                // Loads more only on the second-to-last adapter page after a settled swipe, and
                // only if at least one item has topic_data, because loadMore takes the last such
                // item's pid as the cursor.
                if (viewpager.getCurrentItem() == viewpager.getAdapter().getCount() - 2&&isDragging) {
                    if (itemList != null && itemList.size() > 0) {
                        for (int i = 0; i < itemList.size(); i++) {
                            if (itemList.get(i).topic_data != null) {
                                topicItems.add(itemList.get(i));
                            }
                        }
                        if (topicItems.size() > 0) {
                            loadMore();
                            topicItems.clear();
                            isDragging = false;
                        }
                    }
                }
                break;
            case 1://SCROLL_STATE_DRAGGING
                isDragging = false;
                break;
            case 2://SCROLL_STATE_SETTLING
                isDragging = true;
                break;
        }
    }


    /**
     * The recommend and follow feeds page by the pid of the last item; the "detail" argument is
     * the same for both.
     */
    public void getRecommendData(String mode, String pid) {
        ApiClient.getService().getRecommendFeed(mode, pid, "detail").enqueue(new ShowImgHomeRecommendCallback(this));
    }

    public void getConcernData(String mode, String pid) {
        ApiClient.getService().getFollowFeed(mode, pid, "detail").enqueue(new HomeRecommendCallback(this));
    }

    /**
     * Topic lists page by number, using the topic id stored in ChallengesActivity.tid.
     */
    public void getChallengesList() {
        ApiClient.getService().getTopicPosts(ChallengesActivity.tid, "", ++page, "", "").enqueue(new ChallengeListCallback(this));
    }

    public void getSearchData() {
        ApiClient.getService().searchPosts(trimMode, ++page).enqueue(new SearchPostCallback(this));
    }

    /**
     * The fixed "1" is sent for the third argument; the pid and the incremented page are both
     * sent.
     */
    public void getPostData(String mode, String pid) {
        ApiClient.getService().getUserPosts(mode, uin, String.valueOf(1), ++page, pid).enqueue(new WorkCallback(this));
    }

    public void getLikeData(String mode, String pid) {
        ApiClient.getService().getLikedPosts(mode, uin, ++page, pid).enqueue(new LikeCallback(this));
    }
    private void loadShareData() {

        ApiClient.getService().getPostDetails(listType).enqueue(new PostsDetailsCallback(this));

    }
    /**
     * Builds one list item from the first entry of posts_data plus the shared comment, follow and
     * image maps, then binds it. posts_data must hold at least one post, or get(0) throws.
     */
    void addPostData(postsDetailsInfo.postsDetailsDataInfo info){
        Map<String,String> comment=info.getComment_data();
        Map<String,String> follow=info.getFollow_status();
        Map<String, PublishItemInfo.ImageTo> imageList=info.getImages_data();
        List<postsDetailsInfo.postsDetailsDataInfo.PostsDataBean> posts=info.getPosts_data();

        itemList.add(new ItemHomeRecomendInfo(posts.get(0).getPid(),posts.get(0).getFloor(),posts.get(0).getContent(),
                posts.get(0).getImage_ids(),posts.get(0).getImage_tags(),posts.get(0).getTid(),
                posts.get(0).getTopic_data(),posts.get(0).getPubtime(),posts.get(0).getLike_count(),
                posts.get(0).getLike_status(),posts.get(0).getUin(),posts.get(0).getUser(),
                posts.get(0).isDeny_child_post(),posts.get(0).isDeny_commnet(),posts.get(0).getComment_id(),
                posts.get(0).getStatus(),posts.get(0).getPost_type(),posts.get(0).getHot_post(),
                posts.get(0).getHot_post_ids(),null
                ,null,follow,imageList,comment,0));
        setupViewPager();
        // Clears the shared refresh flag once the post has been added.
        isRefresh=false;
        pagerAdapter.notifyDataSetChanged();

    }

    /**
     * Binds only when currentPosition is a valid index; otherwise nothing happens and pagerAdapter
     * stays unset. Calling checkLoadMore last means opening near the end of the list fetches more
     * at once.
     */
    private void setupViewPager() {
        if (itemList != null && itemList.size() > 0 && itemList.size() > currentPosition && currentPosition >= 0) {
            pagerAdapter = new ShowImgPagerAdapter(pageViews, this, itemList,viewpager);
            viewpager.setAdapter(pagerAdapter);
            viewpager.setCurrentItem(currentPosition);
            viewpager.addOnPageChangeListener(this);
            viewpager.setOnTouchListener(this);
            setlistdata();
            checkLoadMore();
        }

    }

    /**
     * Fills the overlay from the current item. Any exception, such as a null user or content, is
     * caught and printed, so the fields after the failing line keep the previous item's values.
     */
    public void setlistdata() {
        // The logged-in user's uin, compared below with the author's so that the follow button
        // stays hidden on the user's own posts.
        String uin = SpUtil.getStringOrDefault(this, "uin", "");
        try {
            ImageLoader2.loadImage(itemShowHead, itemList.get(currentPosition).user.getHeadimgurl());
            itemShowName.setText(itemList.get(currentPosition).user.getNickname());
            if (itemList.get(currentPosition).content.equals("")) {
                itemShowContent.setVisibility(View.GONE);
            } else {
                itemShowContent.setVisibility(View.VISIBLE);
                itemShowContent.setText(itemList.get(currentPosition).content);
            }
            String topicName;
            if (itemList.get(currentPosition).topic_data != null) {
                topicName = itemList.get(currentPosition).topic_data.getTopic_name();
                if (topicName.equals("")) {
                    itemShowChallenge.setVisibility(View.GONE);
                } else {

                    itemShowChallengeName.setText(itemList.get(currentPosition).topic_data.getTopic_name());
                    itemShowChallenge.setVisibility(View.VISIBLE);
                }
            } else {
                itemShowChallenge.setVisibility(View.GONE);
            }
            // The follow button: status "0" shows it unless the author is the viewer, "1" hides
            // it, any other value shows it. With no status map it is shown unless the post is the
            // viewer's own. Each time it is shown it fades in over 50 ms.
            Map<String, String> followStatus = itemList.get(currentPosition).follow_status;
            if (followStatus != null && followStatus.size() > 0) {
                if ("0".equals(followStatus.get(itemList.get(currentPosition).uin))) {
                    if (uin.equals(itemList.get(currentPosition).uin)) {
                        itemShowConcern.setVisibility(View.GONE);
                    } else {
                        itemShowConcern.setVisibility(View.VISIBLE);
                        itemShowConcern.setImageResource(R.drawable.add_concern);
                        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(itemShowConcern, "alpha", 0f, 1f);
                        objectAnimator.setDuration(50);
                        objectAnimator.start();
                    }


                } else if ("1".equals(followStatus.get(itemList.get(currentPosition).uin))) {
                    itemShowConcern.setVisibility(View.GONE);
                } else {
                    itemShowConcern.setVisibility(View.VISIBLE);
                    itemShowConcern.setImageResource(R.drawable.add_concern);
                    ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(itemShowConcern, "alpha", 0f, 1f);
                    objectAnimator.setDuration(50);
                    objectAnimator.start();
                }

            } else {
                if (uin.equals(itemList.get(currentPosition).uin)) {
                    itemShowConcern.setVisibility(View.GONE);
                } else {
                    itemShowConcern.setVisibility(View.VISIBLE);
                    itemShowConcern.setImageResource(R.drawable.add_concern);
                    ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(itemShowConcern, "alpha", 0f, 1f);
                    objectAnimator.setDuration(50);
                    objectAnimator.start();
                }

            }
            if (itemList.get(currentPosition).like_status == 0) {
                two.setImageResource(R.drawable.bottom_fabulous_no);
            } else {
                two.setImageResource(R.drawable.bottom_fabulous_yes);
            }
            // The comment count is looked up in comment_data by this post's comment_id.
            itemShowCommentNum.setText(itemList.get(currentPosition).comment_data.get(itemList.get(currentPosition).comment_id));
            itemShowFabulousNum.setText(itemList.get(currentPosition).like_count + "");
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Sends a follow request unless the current item's follow status for this uin is already "1";
     * a missing map counts as not followed.
     */
    private void concernUser(String uin) {
        Map<String, String> followStatus = itemList.get(currentPosition).follow_status;
        if (followStatus == null || !"1".equals(followStatus.get(uin))) {
            ApiClient.getService().followUser(uin,1).enqueue(new ConcernCallback(this, uin));
        }
    }

    /**
     * Lowers isLike before the request; stepMode is passed to FabulousCallback to tell a button
     * tap (1) from a double tap (2).
     */
    private void likePost(String pid, final String type, int stepMode) {
        isLike = false;
        ApiClient.getService().likePost(type, pid).enqueue(new FabulousCallback(this, stepMode));
    }

    //跳转登录activity
    private void gotoLogin() {
        ActivityStarter.startActivity(this, LoginActivity.class);
        overridePendingTransition(R.anim.dialog_in, R.anim.dialog_out);
    }

    /**
     * Feeds touches to the gesture detector for flings and double taps, and returns false so the
     * pager still gets the touch for paging.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        return false;
    }

    /**
     * Plays the big like animation at the tap point. The view is 700 × 700 px with margins of
     * x−350 and y−350, so it is centred on the tap; a tap at (500, 800) gives margins of 150 and
     * 450.
     */
    void showDoubleTapAnimation(int x, int y) {
        final ImageView imageView = new ImageView(this);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(700, 700);
        layoutParams.leftMargin = x - 350;
        layoutParams.topMargin = y - 350;
        imageView.setImageResource(R.drawable.bottom_animation_big);
        likeAnimation = (AnimationDrawable) imageView.getDrawable();
        likeAnimation.start();
        imageView.setLayoutParams(layoutParams);
        shoeImgRe.addView(imageView);

        // Adds up all frame durations to get the animation length; for example 12 frames of 50 ms
        // give 600 ms. That length is used as both the total and the interval of ImageRemoveTimer,
        // so it ticks only at the end.
        int animationDuration = 0;
        for (int i = 0; i < likeAnimation.getNumberOfFrames(); i++) {
            int frameDuration = likeAnimation.getDuration(i);
            animationDuration += frameDuration;
        }
        animationTimer = new ImageRemoveTimer(this, animationDuration, animationDuration, imageView).start();
    }

    /**
     * Marks an item unliked in the given list: the count drops by one but never below zero (1
     * becomes 0, and 0 stays 0), the step animation and stepTimer start, and the text and icon are
     * updated.
     */
    public void setStep(List<ItemHomeRecomendInfo> items, int currentPosition, ImageView imageView, TextView textview) {
        int likeCount = items.get(currentPosition).like_count;
        likeCount -= 1;
        if (likeCount <= 0) {
            likeCount = 0;
        }
        items.get(currentPosition).like_status=0;
        items.get(currentPosition).like_count = likeCount;
        imageView.setImageResource(R.drawable.list_animation_step);
        AnimationDrawable  mStepAnimation = (AnimationDrawable) imageView.getDrawable();
        mStepAnimation.start();
        stepTimer.start();
        textview.setText(likeCount + "");
        imageView.setImageResource(R.drawable.bottom_fabulous_no);
    }

    /**
     * Both timers can be null or finished; cancel on a finished CountDownTimer does no harm.
     */
    private void cancelTimers() {
        if (animationTimer != null) {
            animationTimer.cancel();
        }
        if(stepTimer != null) {
            stepTimer.cancel();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The adapter is only created once the list is bound, so pausing before that has nothing
        // to stop.
        if (pagerAdapter != null) {
            pagerAdapter.stopAnimation();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (pagerAdapter != null) {
            pagerAdapter.startAnimation();
        }
    }

    /**
     * Back takes the same path as the on-screen back button and returns true so the default back
     * handling does not finish the activity a second time without syncing.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            syncResultBack();
            finish();
            overridePendingTransition(0, 0);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Runs only when itemList and originalList have the same non-zero size, so that indices match.
     * The current item's po is written as text into floor, and page into po of the first item. The
     * opener can then restore its position and page from those fields.
     */
    private void syncResultBack() {
        if (originalList.size() != 0 && itemList.size() != 0&&itemList.size()==originalList.size()) {
            for (int i = 0; i < originalList.size(); i++) {
                // Collects itemList entries at the indices where originalList has topic_data;
                // these are the same objects, so writing floor below also changes itemList.
                if (originalList.get(i).topic_data != null) {
                    topicItems.add(itemList.get(i));
                }

            }
            if (topicItems.size()>0){

                topicItems.get(0).floor=itemList.get(currentPosition).po+"";
            }

            itemList.get(0).floor=itemList.get(currentPosition).po+"";
            itemList.get(0).po=page;
            int type;
            // Maps listType to a code: "recommend" 0 through "myLike" 7, and any other value −1,
            // which sends nothing.
            switch (listType) {
                case "recommend":
                    type = 0;
                    break;
                case "concern":
                    type = 1;
                    break;
                case "challenge":
                    type = 2;
                    break;
                case "search":
                    type = 3;
                    break;
                case "works":
                    type = 4;
                    break;
                case "myWorks":
                    type = 5;
                    break;
                case "like":
                    type = 6;
                    break;
                case "myLike":
                    type = 7;
                    break;
                default:
                    type = -1;
                    break;
            }
            switch (type) {
                case 0:
                    // Only the recommend list posts the topic-filtered items; every other list
                    // type posts the whole itemList.
                    IS_RECOMMEND = true;
                    EventBus.getDefault().post(topicItems);
                    break;
                case 1:
                    IS_CONCERN = true;
                    EventBus.getDefault().post(itemList);
                    break;
                // Topic lists return the list and the page through setResult with POST_RESULT_CODE
                // instead of EventBus, so the opener must have started this screen for a result.
                case 2:
                {
                    Intent intent = new Intent();
                    intent.putExtra("challengeList", (Serializable) itemList);
                    intent.putExtra("page", page);
                    setResult(POST_RESULT_CODE, intent);
                    break;
                }
                case 3:
                    IS_SEARCH = true;
                    EventBus.getDefault().post(itemList);
                    break;
                case 4:
                    IS_OTHER_POST = true;
                    EventBus.getDefault().post(itemList);
                    break;
                case 5:
                    IS_MY_POST = true;
                    EventBus.getDefault().post(itemList);
                    break;
                case 6:
                    IS_OTHER_LIKE_POST = true;
                    EventBus.getDefault().post(itemList);
                    break;
                case 7:
                    IS_MY_LIKE_POST = true;
                    EventBus.getDefault().post(itemList);
                    break;
            }


        }


    }

    /**
     * The same check as the idle case in onPageScrollStateChanged, run once after binding. It uses
     * >= and does not require a swipe, so opening at the last or second-to-last page triggers
     * loading.
     */
    protected void checkLoadMore() {
        if (viewpager.getCurrentItem() >= viewpager.getAdapter().getCount() - 2) {
            if (itemList != null && itemList.size() > 0) {
                for (int i = 0; i < itemList.size(); i++) {
                    if (itemList.get(i).topic_data != null) {
                        topicItems.add(itemList.get(i));
                    }
                }
                if (topicItems.size() > 0) {
                    loadMore();
                    topicItems.clear();
                }
            }
        }
    }



    //加载更多
    private void loadMore() {
        switch (listType) {
            case "recommend":
                getRecommendData("pagination", topicItems.get(topicItems.size() - 1).pid);
                break;
            case "concern":
                getConcernData("pagination", topicItems.get(topicItems.size() - 1).pid);
                break;
            case "challenge":
                getChallengesList();
                break;
            case "search":
                getSearchData();
                break;
            case "works":
                getPostData("user", topicItems.get(topicItems.size() - 1).pid);
                break;
            case "myWorks":
                getPostData("my", topicItems.get(topicItems.size() - 1).pid);
                break;
            case "like":
                getLikeData("user", topicItems.get(topicItems.size() - 1).pid);
                break;
            case "myLike":
                getLikeData("my", topicItems.get(topicItems.size() - 1).pid);
                break;
        }
    }

    /**
     * Undoes the registration made in initData and stops the animation timers so they do not fire
     * after the activity is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        CommentPublishBroadcastManager.getInstance().unregister(ShowImgActivity.this, mCommentPublishBroadcastReceiver);
        cancelTimers();
    }

    /**
     * Turns pager gestures into actions: a leftward swipe opens the author's profile and a double
     * tap likes the post.
     */
    class GestureListener extends GestureDetector.SimpleOnGestureListener implements GestureDetector.OnDoubleTapListener{

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            //向左滑动
            if (e1.getX() - e2.getX() > 200 && e1.getX() - e2.getX() > e1.getY() - e2.getY()) {
                if (itemList != null && itemList.size() > 0 && itemList.size() > currentPosition && currentPosition >= 0&&!isFinishing()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("uin", itemList.get(currentPosition).uin);
                    ActivityStarter.startActivity(ShowImgActivity.this, OtherCenterActivity.class, bundle, "uinBundle");
                }

                return true;
            } else {
                return super.onFling(e1, e2, velocityX, velocityY);
            }
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            // Logged-out users are sent to log in and no animation plays.
            if(!SpUtil.getBoolean2(ShowImgActivity.this, "isLogin", false)) {
                gotoLogin();
                return super.onDoubleTap(e);
            }

            int x = (int) e.getX();
            int y = (int) e.getY();
            // The animation plays even when the post is already liked. The request below is only
            // sent when like_status is 0, so a double tap never unlikes.
            showDoubleTapAnimation(x, y);

            if (itemList != null && itemList.size() > 0 && itemList.size() > currentPosition && currentPosition >= 0&&!isFinishing()) {
                String pid = itemList.get(currentPosition).pid;
                if (itemList.get(currentPosition).like_status == 0) {
                    likePost(pid, "ding", 2);
                }
            }

            return super.onDoubleTap(e);
        }
    }

}
