/*
 * Shows the feed of posts from followed users in a refreshable, paginated LRecyclerView, switching
 * to a login prompt when the stored "isLogin" flag is false. initView reads screen metrics and
 * registers for EventBus, then initData builds the list, checks login and triggers the first
 * loadData, whose response handlers live in separate callback classes. Clicks on a row or its
 * children turn adapter positions into data indexes by subtracting the refresh header and, once
 * addConcernHeader has run, the recommended-users header. Like, follow, comment, share and
 * navigation actions all read the adapter's current item list. The same list is also written to
 * SpUtil under "data" before the image detail page opens.
 */
package com.tencent.kameng.fragment.homechildhfragment;

import android.app.Dialog;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.LinearLayoutManager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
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
import com.tencent.base.component.ServiceRegistry;
import com.tencent.base.device.DensityUtil;
import com.tencent.base.device.SpUtil;
import com.tencent.http.config.NetworkStateSource;
import com.tencent.kameng.R;
import com.tencent.kameng.activity.home.ChallengesActivity;
import com.tencent.kameng.activity.home.OtherCenterActivity;
import com.tencent.kameng.activity.home.ShowImgActivity;
import com.tencent.kameng.adapter.HomeRecommendAdapter3;
import com.tencent.kameng.adapter.NoConcernAdapter;
import com.tencent.kameng.api.ApiClient;
import com.tencent.kameng.application.KamengApplication;
import com.tencent.kameng.base.BaseFragment;
import com.tencent.kameng.base.OnItemChildClickListener;
import com.tencent.kameng.base.OnRVItemClickListener;
import com.tencent.kameng.bean.DialogShareInfo;
import com.tencent.kameng.bean.HomeRecommendInfo;
import com.tencent.kameng.bean.ItemHomeRecomendInfo;
import com.tencent.kameng.bean.MessageInfo;
import com.tencent.kameng.bean.NoConcernInfo;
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
import com.tencent.kameng.widget.RecommendHeader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Home page tab showing the posts of followed users.
 *
 */
public class HomeConcernFragment extends BaseFragment implements com.github.jdsjlzx.interfaces.OnLoadMoreListener,
        com.github.jdsjlzx.interfaces.OnRefreshListener, OnItemChildClickListener, OnRVItemClickListener {

    @BindView(R.id.concern_content_ll)
    LRecyclerView canContentView;
    @BindView(R.id.error_reload)
    RelativeLayout error;
    @BindView(R.id.message_no_login)
    LinearLayout noLogin;
    @BindView(R.id.animation_loading)
    LottieAnimationView animationView;
    @BindView(R.id.message_login)
    LinearLayout messageLogin;
    /**
     * Paging marker: set to 1 whenever the feed is reloaded or refreshed and to 2 when a
     * pagination request starts; initData only loads when it is 1.
     */
    int pageNumber = 1;
    /**
     * Guards the one-time notifyDataSetChanged in setUserVisibleHint, so it runs only on the first
     * visible pass while KamengApplication.isPlay is set.
     */
    private boolean firstLoad = true;
    HomeRecommendAdapter3 recommendAdapter;
    com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter wrapperAdapter;
    ImageView fabulousImage;
    /**
     * Set to false by requestFabulous before the like request is sent. While it stays false,
     * further like clicks are ignored, so one post cannot get overlapping like or unlike requests.
     */
    boolean canLike = true;
    //the current position
    private int clickPosition = 0;
    private int scrollOffset = 0;
    /**
     * Posts parsed by fillPostList from the latest response. loadData clears it, and onResume uses
     * its size to pick the reported page type.
     */
    List<ItemHomeRecomendInfo> dataList = new ArrayList<ItemHomeRecomendInfo>();
    /**
     * Preloads images near a given list position, with ConcernImageUrlMapper turning each item
     * into its image URLs.
     */
    ImagePreloader<ItemHomeRecomendInfo> imagePreloader = new ImagePreloader<>(new ConcernImageUrlMapper(this));
    /**
     * Last feed response; onLoadMore reads its post count to decide whether another page may
     * exist.
     */
    HomeRecommendInfo.HomeRecommendDataInfo homeRecommendData;
    LinearLayout concernHeaderLayout;
    NoConcernAdapter hotPostAdapter;
    com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter headerAdapter;
    private List<NoConcernInfo.NoConcernDataInfo.Users_list> usersList;
    // share information
    private List<DialogShareInfo> shareInfoList;
    //screen width
    private int screenWidth;
    private int screenHeight;
    // big and small interval
    private int smallPadding;
    private int largePadding;
    private CommentPublishBroadcastManager.CommentPublishBroadcastReceiver commentReceiver;
    /**
     * Mirrors the last value passed to setUserVisibleHint, so onResume only resumes the adapter
     * while this tab is actually shown.
     */
    private boolean isVisibleToUser = false;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_concern;
    }

    /**
     * Runs before initData, so the screen sizes, paddings and share entries are ready before any
     * click handler can use them.
     */
    @Override
    protected void initView(View headerView) {
        // The isRegistered check keeps a second initView on the same instance from registering
        // twice, which EventBus rejects with an exception.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        // Full screen pixel size, later used to size the follow menu, share dialog and the
        // unfollow confirmation dialog.
        DisplayMetrics dm = getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        // get the margin of the big and small
        smallPadding = DensityUtil.dpToPx(getActivity(),40.0F);
        largePadding = DensityUtil.dpToPx(getActivity(),120.0F);
        // share dialog entries
        shareInfoList = ShareHelper.getShareItemsWithExpression();
    }

    /**
     * Handles login state changes and tab click events posted through EventBus
     * @param event event name
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String event){
        // "refresh" and "no_refresh" swap between the feed and the login prompt whatever the
        // visibility. "onSingle" and "onDouble" only act while this tab is visible: a single tap
        // scrolls to the top and forces a pull-to-refresh, and a double tap only scrolls.
        if(event.equals("refresh")){
            loadData("reload",null);
            noLogin.setVisibility(View.GONE);
            canContentView.setVisibility(View.VISIBLE);
        }else if(event.equals("no_refresh")){
            noLogin.setVisibility(View.VISIBLE);
            canContentView.setVisibility(View.GONE);
        }else if(event.equals("onSingle")&&getUserVisibleHint()){
            pageNumber = 1;
            canContentView.scrollToPosition(0);
            canContentView.forceToRefresh();
        }else if(event.equals("onDouble")&&getUserVisibleHint()){
            canContentView.scrollToPosition(0);
        }
    }

    /**
     * Receives the list handed back from the image detail page. The IS_CONCERN flag is cleared
     * first, so only one delivery is applied and lists meant for other tabs are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(List<ItemHomeRecomendInfo> event){
        // Clearing the adapter and notifying before setting the new list makes the recycler drop
        // its old rows before the returned ones are bound.
        if(ShowImgActivity.IS_CONCERN){
            ShowImgActivity.IS_CONCERN = false;
            // initialize the page number
            pageNumber = 1;
            //request new data to set adapter
            recommendAdapter.setData((List) null);
            recommendAdapter.notifyDataSetChanged();
            recommendAdapter.setData(event);
            // The first item's floor is taken as its data index and then moved past the header
            // rows. For example, floor "3" becomes adapter position 5 with the users header
            // present, and 4 without it. A floor that is not numeric makes parseInt throw.
            int activityPosition = Integer.parseInt(event.get(0).floor);
            // if has rv header, add header count
            if (wrapperAdapter != null && wrapperAdapter.getHeaderViewsCount() > 0) {
                activityPosition = activityPosition + 2;
            } else {
                activityPosition = activityPosition + 1;
            }
            // preload activity viewpager left and right show pictures
            imagePreloader.preloadFrom(event,activityPosition);
            // Preloading starts at the same adjusted position before scrolling, so the images
            // around the post being returned to are requested before its row binds.
            canContentView.scrollToPosition(activityPosition);
            recommendAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Called after initView. It builds the feed list, its wrapper adapter and listeners, shows
     * either the feed or the login prompt, then subscribes to comment broadcasts and network state
     * changes.
     */
    @Override
    protected void initData() {
        // set RecycleView layout and adapter
        canContentView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Turning off the overscroll glow leaves pull-down gestures to the RecommendHeader refresh
        // header set on the next line.
        canContentView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        canContentView.setRefreshHeader(new RecommendHeader(getActivity()));
        // refresh adapter
        recommendAdapter = new HomeRecommendAdapter3(canContentView);
        wrapperAdapter = new com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter(recommendAdapter);
        // Every header, including the one added in addConcernHeader, and the footer belong to this
        // wrapper, not to recommendAdapter. That is why click positions here must be shifted back
        // to data indexes.
        canContentView.setAdapter(wrapperAdapter);
        // add line
        com.github.jdsjlzx.ItemDecoration.DividerDecoration itemDecoration = new com.github.jdsjlzx.ItemDecoration.DividerDecoration.Builder(getActivity())
                .setHeight(R.dimen.dimen_10)
                .setPadding(R.dimen.dimen_4)
                .setColorResource(R.color.color_gray)
                .build();
        canContentView.addItemDecoration(itemDecoration);
        //set loadmore color
        canContentView.setLoadingMoreProgressStyle(25);
        //set click listener
        recommendAdapter.setOnItemClickListener(this);
        recommendAdapter.setOnItemChildClickListener(this);
        //set load more data
        canContentView.setOnLoadMoreListener(this);
        //set refresh data
        canContentView.setOnRefreshListener(this);
        //set loading more color
        canContentView.setFooterViewColor(R.color.colorAccent, R.color.dark, android.R.color.white);
        canContentView.setFooterViewHint(getResources().getString(R.string.loading),
                getResources().getString(R.string.load_more), getResources().getString(R.string.empty));
        // judge login
        if (SpUtil.getBoolean2(getActivity(), "isLogin", false)) {
            // not login view gone
            noLogin.setVisibility(View.GONE);
            // On login the first page is requested with "reload" only while pageNumber is still 1,
            // so a recreated view does not start a second first-page request after paging.
            canContentView.setVisibility(View.VISIBLE);
            // load data
            if (pageNumber == 1)
                loadData("reload",null);
        } else {
            // not login view visible
            noLogin.setVisibility(View.VISIBLE);
            canContentView.setVisibility(View.GONE);
        }
        // register broadcast, add comment or reply comment response
        commentReceiver = new CommentPublishReceiver(this);
        // The receiver is unregistered in onDestroyView, so registrations pair with the view's
        // lifetime.
        CommentPublishBroadcastManager.getInstance().register(getContext(), commentReceiver);

        // Network state changes are delivered on the Android main thread, so ConcernEventConsumer
        // can touch views directly.
        ServiceRegistry.getInstance().findComponent(NetworkStateSource.class)
                .observeStates()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ConcernEventConsumer(this));
    }

    /**
     * RecycleView click listener
     */
    @Override
    public void onRVItemClick(ViewGroup parent, View itemView, int position) {
        // get click position
        List<ItemHomeRecomendInfo> data = recommendAdapter.getItems();
        ItemHomeRecomendInfo eventInfo = null;
        // With no items loaded the click does nothing; otherwise the whole list is written under
        // "data" for the detail page before the index is worked out.
        if(data!=null && data.size() > 0) {
            // save the data
            SpUtil.putList(getActivity(), "data", data);
            // the recyclerview position includes the refresh header and, if present, the added header
            if (wrapperAdapter.getHeaderViewsCount() > 0) {
                // The recycler position counts the refresh header first. For example, position 3
                // becomes index 1 when the users header exists, and index 2 when it does not.
                clickPosition = position - 2;
            } else {
                clickPosition = position - 1;
            }
            Bundle bundle = new Bundle();
            // add position data
            bundle.putInt("position", clickPosition);
            // add data type.
            bundle.putString("type", "concern");
            // Reporting only happens when the shifted index falls inside the list, but the detail
            // page is still opened with that index either way.
            if(data != null && clickPosition>=0 && data.size() > clickPosition) {
                eventInfo = data.get(clickPosition);
            }
            if(eventInfo != null) {
                EventParams eventParams = new EventParams();
                eventParams.put("post_id", eventInfo.pid);// post id
                eventParams.put("from", "kameng_follow");//browse source
                eventParams.put("authoruser_uin", eventInfo.uin);//author uin
                eventParams.put("post_title", eventInfo.content);//content description
                if (eventInfo.topic_data != null) {
                    eventParams.put("topic_id", eventInfo.topic_data.getTopic_id());//bucket id
                    eventParams.put("topic_name", eventInfo.topic_data.getTopic_name());//bucket name
                }
                if (eventInfo.user != null) {
                    eventParams.put("actype", eventInfo.user.getActype());//user actrpe
                }
                EventReporter.reportEvent(KamengApplication.getInstance(), "post_detail_view", eventParams);
            }
            // into image details page
            ActivityStarter.startActivity(getActivity(), ShowImgActivity.class, bundle, "mBundle");
            // The first call clears any transition animation, and the second replaces it with a
            // fade in and fade out between the feed and the detail page.
            getActivity().overridePendingTransition(0, 0);
            getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    /**
     * Click event
     */
    @Override
    public void onItemChildClick(ViewGroup parent, View view, int position) {
        // get the current location based on whether there is header.
        List<ItemHomeRecomendInfo> data = recommendAdapter.getItems();
        // Kept unshifted because the card cases pass the raw adapter position to countHotPosts and
        // getDataPosition, which do their own header adjustment.
        int rawPosition = position;
        // Two rows are subtracted only when the header exists and the feed list is non-empty;
        // otherwise one row is subtracted. For the R.id.concern case, the shifted value indexes
        // usersList instead of the feed list.
        if (wrapperAdapter != null && wrapperAdapter.getHeaderViewsCount() > 0 && data != null && data.size() > 0) {
            position = position - 2;
        } else {
            position = position - 1;
        }
        // reset data
        SpUtil.putList(getActivity(), "data", data);
        // Fetches the recommended users list that the R.id.concern case reads by index; without
        // the header adapter, usersList keeps its previous value.
        if(hotPostAdapter != null)
            usersList = hotPostAdapter.getItems();
        Bundle bundle;
        // Each case handles one clickable child view; the shifted position is used as an index
        // into the feed list or the users list.
        switch (view.getId()) {
            // The three card cases differ only by the +1, +2 or +3 added to the computed index.
            // The index adds the hot_post sizes of the earlier rows, which countHotPosts sums onto
            // clickPosition, to the row's own data index.
            case R.id.card_one:
                // incremented by the number of previous posts
                clickPosition = countHotPosts(data, rawPosition) + getDataPosition(rawPosition) + 1;
                bundle = new Bundle();
                // add position data
                bundle.putInt("position", clickPosition);
                // add data type
                bundle.putString("type", "concern");
                // into the image detail page
                ActivityStarter.startActivity(getActivity(), ShowImgActivity.class, bundle, "mBundle");
                getActivity().overridePendingTransition(0, 0);
                getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                break;
            // Same as card_one but for the second card, so one more is added to the index.
            case R.id.card_two:
                // incremented by the number of previous posts
                clickPosition = countHotPosts(data, rawPosition) + getDataPosition(rawPosition) + 2;
                bundle = new Bundle();
                // 添加传递的posiiton数据
                bundle.putInt("position", clickPosition);
                // add data type
                bundle.putString("type", "concern");
                // into the image detail page
                ActivityStarter.startActivity(getActivity(), ShowImgActivity.class, bundle, "mBundle");
                getActivity().overridePendingTransition(0, 0);
                getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                break;
            // Same as card_one but for the third card, so three is added to the index.
            case R.id.card_three:
                // incremented by the number of previous posts
                clickPosition = countHotPosts(data, rawPosition) + getDataPosition(rawPosition) + 3;
                bundle = new Bundle();
                // 添加传递的posiiton数据
                bundle.putInt("position", clickPosition);
                // add data type
                bundle.putString("type", "concern");
                // into the image detail page
                ActivityStarter.startActivity(getActivity(), ShowImgActivity.class, bundle, "mBundle");
                getActivity().overridePendingTransition(0, 0);
                getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                break;
            // Follow button in a recommended user row. Its current drawable decides the action, so
            // the icon on screen is the only follow state consulted.
            case R.id.concern:
                ImageView concernImageView = (ImageView) view.findViewById(R.id.concern);
                // The current frame's constant state is compared with the concern_yes resource: if
                // they match, the user is followed and action 2 goes through a confirmation
                // dialog; otherwise action 1 follows at once.
                String users_list_uin = usersList.get(position).getUin();
                // followed: ask before unfollowing
                if (concernImageView.getDrawable().getCurrent().getConstantState().
                        equals(getActivity().getResources().getDrawable(R.drawable.concern_yes).getConstantState())) {
                    showCancelConcernDialog(users_list_uin, concernImageView, 2);
                } else {// not followed
                    requestConcern(users_list_uin, concernImageView, 1);
                }
                break;
            // Posts a "bucket" MessageInfo on EventBus before opening the topic popup anchored on
            // the bucket icon; the popup uses the two paddings from initView.
            case R.id.item_home_bucket_ll:
                MessageInfo event = new MessageInfo("bucket", true);
                EventBus.getDefault().post(event);
                ImageView imageView = (ImageView) view.findViewById(R.id.item_home_bucket);
                HomeDialogs.showTopicPopup(getActivity(), imageView, largePadding, smallPadding, data, position,"kameng_follow");
                break;
            // Comment dialog. When the item is null, the ids stay null and actype stays -1, so the
            // dialog is still bound and shown.
            case R.id.item_home_comment_ll://show comment dialog
                CommentPublishDialog dialog = new CommentPublishDialog();
                String topicId = null, commentId = null, uin = null, topic_name = null;
                // -1 is the value passed when the post has no user object.
                int actype = -1;
                // Indexes the list without a bounds check, so the shifted position must be a valid
                // index into data.
                if (data.get(position) != null) {
                    commentId = data.get(position).comment_id;
                    uin = data.get(position).uin;
                    if (data.get(position).topic_data != null) {
                        topicId = data.get(position).topic_data.getTopic_id();
                        topic_name = data.get(position).topic_data.getTopic_name();
                    }
                    if(data.get(position).user != null)
                        actype = data.get(position).user.getActype();
                }
                // "kameng_follow" is the source tag passed to every dialog and report from this
                // tab.
                dialog.bindPublish(commentId,"kameng_follow",uin,topicId,topic_name,actype);// bind dialog data
                CommentPublishDialog.show(getActivity(), dialog);
                break;
            case R.id.item_home_concern:
                // dialog after click no follow icon
                HomeDialogs.showFollowMenu(getActivity(), screenWidth, screenHeight, data, position, recommendAdapter,"kameng_follow");
                break;
            // Opens the challenges page for the post's topic. The tid is read before the
            // bounds-checked lookup used for reporting, so that lookup only affects the report.
            case R.id.item_home_content:// click card into challenges activity
                Bundle mBundle = new Bundle();
                // add data, tid
                mBundle.putString("tid", data.get(position).tid);
                // The topic_detail_view event is only reported when the index is inside the list.
                ItemHomeRecomendInfo eventInfo = null;
                if(data != null && position>=0 && data.size() > position) {
                    eventInfo = data.get(position);
                }
                if(eventInfo != null) {
                    EventParams eventParams = new EventParams();
                    eventParams.put("post_id", eventInfo.pid);// post id
                    eventParams.put("from", "kameng_follow");//browse source
                    eventParams.put("topic_id", eventInfo.tid);//bucket id
                    if (eventInfo.topic_data != null) {
                        eventParams.put("topic_name", eventInfo.topic_data.getTopic_name());//bucket name
                    }
                    EventReporter.reportEvent(KamengApplication.getInstance(), "topic_detail_view", eventParams);
                }
                //add tid参数 into the challenges page
                ActivityStarter.startActivity(getActivity(), ChallengesActivity.class, mBundle, "mBundle");
                break;
            // Like toggle. like_status 0 means not liked, so a "ding" request is sent; any other
            // value sends "cancel_ding". The analytics event is reported before the request either
            // way.
            case R.id.item_home_fabulous_ll://clicke like
                TextView textView = (TextView) view.findViewById(R.id.item_home_fabulous_num);
                ImageView imageLook = (ImageView) view.findViewById(R.id.item_home_fabulous_img);
                // like animation view
                fabulousImage = (ImageView) view.findViewById(R.id.two);
                // add pid data
                String pid = data.get(position).pid;
                // request network data
                if (canLike) {
                    // queries whether the current post is like.
                    if (data.get(position).like_status == 0) {// no like
                        // Parameters for the like_post analytics event, mirroring the ones sent
                        // for a detail view.
                        EventParams eventParams = new EventParams();
                        eventParams.put("post_id", data.get(position).pid);//post id
                        eventParams.put("authoruser_uin", data.get(position).uin);//author  uin
                        eventParams.put("from", "kameng_follow");//browse source
                        eventParams.put("post_title", data.get(position).content);//content description
                        if (data.get(position).topic_data != null) {
                            eventParams.put("topic_id", data.get(position).topic_data.getTopic_id());// bucket id
                            eventParams.put("topic_name", data.get(position).topic_data.getTopic_name());//bucket name
                        }
                        if (data.get(position).user != null) {
                            eventParams.put("actype", data.get(position).user.getActype());//auther's actype
                        }
                        // Reported before requestFabulous, so the event is recorded even if the
                        // network call later fails.
                        EventReporter.reportEvent(KamengApplication.getInstance(), "like_post", eventParams);
                        // like
                        requestFabulous(data, position, pid, imageLook, "ding", fabulousImage, textView);
                    } else {// has liked
                        // Unlike report; unlike the like branch it carries no post_id.
                        EventParams eventParams = new EventParams();
                        eventParams.put("authoruser_uin", data.get(position).uin);//auther uin
                        eventParams.put("from", "kameng_follow");//browse source
                        eventParams.put("post_title", data.get(position).content);//content description
                        if (data.get(position).topic_data != null) {
                            eventParams.put("topic_id", data.get(position).topic_data.getTopic_id());//bucket id
                            eventParams.put("topic_name", data.get(position).topic_data.getTopic_name());//bucket name
                        }
                        if (data.get(position).user != null) {
                            eventParams.put("actype", data.get(position).user.getActype());//user actrpe
                        }
                        // Reported as dislike_post, then the cancel_ding request follows.
                        EventReporter.reportEvent(KamengApplication.getInstance(), "dislike_post", eventParams);
                        // cancel like
                        requestFabulous(data, position, pid, imageLook, "cancel_ding", fabulousImage, textView);
                    }
                }
                break;
            // Share dialog built from the entries loaded in initView; "list" is passed as the
            // share source.
            case R.id.home_share://share dialog
                ShareHelper.showShareDialog(getActivity(),screenWidth,shareInfoList,data,position,"list","kameng_follow");
                break;
            // Opens the author's profile page with the post's uin under the "uinBundle" key.
            case R.id.item_home_head_re:
                // start other center data
                bundle = new Bundle();
                // add uin data
                bundle.putString("uin", data.get(position).uin);
                ActivityStarter.startActivity(getActivity(), OtherCenterActivity.class, bundle, "uinBundle");
                break;
            // Dialog for playing or pausing, acting on the adapter rather than on one row.
            case R.id.item_home_play:
                // select dialog, play or pause
                HomeDialogs.showPlayDialog(getActivity(), screenWidth, recommendAdapter);
                break;
        }
    }

    /**
     * Adds the hot post counts of the posts before the given position to clickPosition
     */
    private int countHotPosts(List<ItemHomeRecomendInfo> data, int position) {
        // Turns the raw adapter position into the count of earlier feed rows. For example, raw 4
        // with the header gives 2, so rows 0 and 1 are scanned.
        if (wrapperAdapter.getHeaderViewsCount() > 0) {
            position = position - 2;
        } else {
            position = position - 1;
        }
        // Adds each earlier row's hot_post size to clickPosition and returns the total. The
        // starting value is whatever clickPosition holds, and onPause resets it to 0. Rows with
        // null hot_post add nothing.
        for (int i = 0; i < position; i++) {
            if (data.get(i).hot_post != null) {
                clickPosition = data.get(i).hot_post.size() + clickPosition;
            }
        }
        return clickPosition;
    }

    /**
     * Current position of the list
     */
    private int getDataPosition(int position) {
        int currposition;
        // The same header offset as countHotPosts: raw 4 gives 2 with the users header and 3
        // without.
        if (wrapperAdapter.getHeaderViewsCount() > 0) {
            currposition = position - 2;
        } else {
            currposition = position - 1;
        }
        return currposition;
    }

    /**
     * Follow action request network
     *
     * @param concernImageView The image view clicked
     */
    final void requestConcern(String users_list_uin, final ImageView concernImageView, int action) {
        // action 1 asks to follow and 2 asks to unfollow. FollowActionCallback gets the uin and
        // the clicked icon so it can update that view with the result.
        ApiClient.getService().followUser(users_list_uin, action)
                .enqueue(new FollowActionCallback(this, users_list_uin, concernImageView));
    }

    /**
     * Shows a dialog confirming the unfollow action
     *
     * @param concernImageView The image view clicked
     */
    private void showCancelConcernDialog(String users_list_uin, final ImageView concernImageView,int action) {
        // Confirmation dialog used only for unfollowing. Confirm hands the same uin, icon and
        // action to ActionDialogClickListener, and cancel just dismisses it.
        final Dialog dialog = new Dialog(getActivity(),R.style.MyDialog);
        View layout = View.inflate(getActivity(), R.layout.dialog_home_concern, null);
        LinearLayout linearLayout = (LinearLayout) layout.findViewById(R.id.dialog_concern_ll);
        final TextView cancel = (TextView) layout.findViewById(R.id.dialog_concern_cancle);
        TextView confirm = (TextView) layout.findViewById(R.id.dialog_concern_confirm);
        ViewGroup.LayoutParams lp = linearLayout.getLayoutParams();
        // Integer division runs before the multiply: a 1080px screen gives 270 * 3 = 810px, and
        // 1081px also gives 810px.
        lp.width = screenWidth/4*3;
        linearLayout.setLayoutParams(lp);
        // Both listeners receive the dialog, so they can close it after handling the tap.
        cancel.setOnClickListener(new DialogDismissClickListener(this,dialog));
        confirm.setOnClickListener(new ActionDialogClickListener(this,users_list_uin,concernImageView,action,dialog));
        // Tapping outside cancels, just like the cancel button, so nothing is sent.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(layout);
        dialog.show();
    }

    /**
     * Like behavior
     *
     * @param data
     * @param position
     * @param pid
     * @param imageLook  Presentation page View
     * @param action     like marker
     * @param textView   like times TextView
     * @param lookAnimal show animation like View
     */
    private void requestFabulous(List<ItemHomeRecomendInfo> data, int position, String pid, final ImageView imageLook,
                                 String action, final ImageView lookAnimal, final TextView textView) {

        // Cleared before the request is queued, so a second tap before the response arrives is
        // ignored in onItemChildClick.
        canLike = false;
        // action is "ding" to like or "cancel_ding" to unlike. The callback gets the list, index
        // and the three views to update the count and the icons.
        ApiClient.getService().likePost(action, pid)
                .enqueue(new FabulousRequestCallback(this, data, position, imageLook, lookAnimal, textView));
    }

    /**
     * get recommended data from the network.
     */
    public void loadData(String reqType,String tidOrPid) {
        // fillPostList appends to dataList, so clearing it here keeps posts from an earlier
        // response out of the next one. reqType is "reload", "refresh" or "pagination", and the
        // pid is only passed for pagination.
        dataList.clear();
        ApiClient.getService().getFollowFeed(reqType, tidOrPid, "list")
                .enqueue(new HomeRecommendRequestCallback2(this));
    }

    /**
     * Handles the login prompt's button and the error view's reload button, both bound through
     * ButterKnife.
     */
    @OnClick({R.id.recommend_reload, R.id.message_login})
    protected void onClick(View v) {
        switch (v.getId()) {
            case R.id.message_login:// login page.
                ActivityStarter.startActivity(getActivity(), LoginActivity.class);
                getActivity().overridePendingTransition(R.anim.dialog_in, R.anim.dialog_out);
                break;
            case R.id.recommend_reload:
                // The reload button asks for a "refresh" and resets paging to the first page.
                pageNumber = 1;
                loadData("refresh",null);
                break;
        }
    }

    /**
     * Runs for 500 ms with 10 ms ticks; decrementLike starts it right after starting the unlike
     * animation.
     */
    CountDownTimer likeTimer = new FabulousResetTimer(this, 500L, 10L);

    /**
     * Reduce likes
     *
     * @param data      posts
     * @param position  position
     * @param lookImage
     * @param textView  likes number
     */
    public void decrementLike(List<ItemHomeRecomendInfo> data, int position,
                              ImageView lookImage, TextView textView) {
        int like_count = data.get(position).like_count;
        // The count is clamped at zero, so a post showing 0 likes stays at 0 rather than going to
        // -1.
        like_count = like_count - 1;
        // like sum
        if (like_count <= 0) {
            like_count = 0;
        }
        // set data
        data.get(position).like_status = 0;
        data.get(position).like_count = like_count;
        // Loads the frame animation into the icon; the drawable is then cast to AnimationDrawable
        // and started.
        lookImage.setImageResource(R.drawable.list_animation_step);
        // get the animation drawable
        AnimationDrawable animationDrawable = (AnimationDrawable) lookImage.getDrawable();
        // start animation
        animationDrawable.start();
        // start timer
        likeTimer.start();
        // The TextView shows the clamped count, matching the value stored in the item.
        textView.setText(like_count + "");
    }

    /**
     * Builds list items from a feed response, keeping only posts with status 100. Shared maps
     * (images, comments, follow status) are passed to every item; the last argument is the post's
     * index in the response, which can differ from its index in dataList once posts are skipped.
     */
    final void fillPostList(HomeRecommendInfo.HomeRecommendDataInfo homeRecommendData) {
        Map<String, PublishItemInfo.ImageTo> imagesData = homeRecommendData.getImages_data();
        List<HomeRecommendInfo.HomeRecommendDataInfo.Posts_data> postsData = homeRecommendData.getPosts_data();
        Map<String, String> comment_data = homeRecommendData.getComment_data();
        Map<String, String> follow_status = homeRecommendData.getFollow_status();
        // getPosts_data must not be null here, since size() is called on it.
        for (int i = 0; i < postsData.size(); i++) {
            // Posts with any other status are dropped, not shown greyed out.
            if(postsData.get(i).getStatus() == 100) {
                ItemHomeRecomendInfo info = new ItemHomeRecomendInfo(postsData.get(i).getPid(), postsData.get(i).getFloor(),
                        postsData.get(i).getContent(), postsData.get(i).getImage_ids(),
                        postsData.get(i).getImage_tags(), postsData.get(i).getTid(),
                        postsData.get(i).getTopic_data(), postsData.get(i).getPubtime(),
                        postsData.get(i).getLike_count(), postsData.get(i).getLike_status(),
                        postsData.get(i).getUin(), postsData.get(i).getUser(),
                        postsData.get(i).isDeny_child_post(), postsData.get(i).isDeny_comment(),
                        postsData.get(i).getComment_id(),postsData.get(i).getStatus(),
                        postsData.get(i).getPost_type(),postsData.get(i).getHot_post(),
                        postsData.get(i).getHot_post_ids(),null,null,follow_status,
                        imagesData, comment_data, i);
                // Appends, so a call after loadData's clear holds only this response's kept posts.
                dataList.add(info);
            }
        }
    }

    /**
     * Called by a ViewPager-style parent when this tab is switched to or away from.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        if (isVisibleToUser) {
            // Calling onResume and onPause here reports page start and end events per tab switch,
            // not just per activity lifecycle.
            onResume();
            // judge play music
            if (recommendAdapter != null && KamengApplication.isPlay&&firstLoad) {
                // Cleared before notifying, so later visibility changes skip this refresh even
                // while playback stays on.
                firstLoad = false;
                recommendAdapter.notifyDataSetChanged();
            }
        } else {
            // Leaving the tab reports the page end, resets clickPosition and pauses the adapter.
            onPause();
        }
    }

    // homepage_channel_view
    @Override
    public void onResume() {
        // Page start report for homepage_channel_view, sent on every resume including the manual
        // calls from setUserVisibleHint.
        EventParams eventParams = new EventParams();
        eventParams.put("channel_id", "kameng_follow");//channel id
        // "normal" when any posts are loaded, otherwise "user_interested".
        if(dataList != null && dataList.size() >0)
            eventParams.put("page_type", "normal");//channel type
        else
            eventParams.put("page_type", "user_interested");//channel type
        // Milliseconds divided by 1000, so the time is sent in whole seconds.
        eventParams.put("time", System.currentTimeMillis()/1000);//create time
        EventReporter.reportPageStart(KamengApplication.getInstance(), "homepage_channel_view", eventParams);
        // The super call comes after the report so the event is sent before the base class
        // resumes.
        super.onResume();
        // The adapter is only resumed while this tab is the visible one, so background tabs do not
        // resume it.
        if(recommendAdapter!=null&&isVisibleToUser){
            if(isVisibleToUser){
                recommendAdapter.onResume();
            }else{
                recommendAdapter.onPause();
            }
        }
    }

    @Override
    public void onPause() {
        // Page end report, always with page_type "normal", whatever the list holds.
        EventParams eventParams = new EventParams();
        eventParams.put("channel_id", "kameng_follow");//channel id
        eventParams.put("page_type","normal");//channel type
        eventParams.put("time", System.currentTimeMillis()/1000);//create time
        // Reported before super.onPause, matching the order used in onResume.
        EventReporter.reportPageEnd(KamengApplication.getInstance(), "homepage_channel_view", eventParams);
        super.onPause();
        // Resetting here makes the next card click count hot posts from zero.
        clickPosition = 0;
        if(recommendAdapter!=null) {
            recommendAdapter.onPause();
        }
    }

    /**
     * Pull-to-refresh: paging goes back to the first page and a "refresh" request is sent.
     */
    @Override
    public void onRefresh() {
        // Set before the request is sent so the paging state reads as page one.
        pageNumber = 1;
        loadData("refresh",null);
    }

    /**
     * Called by LRecyclerView when the user scrolls to the footer.
     */
    @Override
    public void onLoadMore() {
        // A last response with fewer than 10 posts, or no response yet, is taken as the end of the
        // feed and the footer is switched to its no-more state.
        if (homeRecommendData == null ||  homeRecommendData.getPosts_data() == null
                || homeRecommendData.getPosts_data().size() < 10) {
            canContentView.setNoMore(true);
        } else {
            // load more page
            pageNumber = 2;
            // The next page is keyed on the pid of the last displayed item; with an empty adapter
            // no request is made.
            if(recommendAdapter != null) {
                List<ItemHomeRecomendInfo> data = recommendAdapter.getItems();
                if(data != null && data.size() >0) {
                    // get last index post id
                    String pid = data.get(data.size() - 1).pid;
                    // Sends a "pagination" request with that last pid.
                    loadData("pagination",pid);
                }
            }
        }
    }

    /**
     * Requests the recommended users shown in the header
     *
     */
    public void loadRecommendUsers() {
        // On the first call from addConcernHeader the layout is still null, so only the request is
        // sent.
        if(concernHeaderLayout != null) {
            concernHeaderLayout.setVisibility(View.VISIBLE);
        }
        // HomeConcernRequestCallback handles the recommended users response.
        ApiClient.getService().getRecommendUsers()
                .enqueue(new HomeConcernRequestCallback(this));
    }

    /**
     * Builds the recommended-users header and adds it to wrapperAdapter. After this,
     * getHeaderViewsCount is above zero and every click handler subtracts 2 rows instead of 1.
     */
    final void addConcernHeader() {
        // Called before the header views exist, so the request starts while the header is still
        // being built.
        loadRecommendUsers();
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // Inflating against the content view with attachToRoot false gives the header proper
        // layout params without attaching it there.
        LinearLayout headView = (LinearLayout) inflater.inflate(R.layout.concern_header,
                (ViewGroup)getActivity().findViewById(android.R.id.content), false);
        LRecyclerView headRecycleView = (LRecyclerView) headView.findViewById(R.id.head_recycleview);
        concernHeaderLayout = (LinearLayout) headView.findViewById(R.id.concern_header_ll);
        // Shown at once, since the loadRecommendUsers call above ran before this layout existed.
        concernHeaderLayout.setVisibility(View.VISIBLE);
        // adapter the layout and recycleview style
        headRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // add line
        com.github.jdsjlzx.ItemDecoration.DividerDecoration itemDecoration = new com.github.jdsjlzx.ItemDecoration.DividerDecoration.Builder(getActivity())
                .setHeight(R.dimen.dimen_1)
                .setPadding(R.dimen.dimen_0)
                .setColorResource(R.color.color_gray)
                .build();
        headRecycleView.addItemDecoration(itemDecoration);
        // adapter
        hotPostAdapter = new NoConcernAdapter(headRecycleView);
        headerAdapter = new com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter(hotPostAdapter);
        headRecycleView.setAdapter(headerAdapter);
        // set refresh and load invisible
        headRecycleView.setPullRefreshEnabled(false);
        // Refresh and load-more are turned off so the inner list stays fixed inside the outer
        // feed, and making it unfocusable stops it from taking focus.
        headRecycleView.setLoadMoreEnabled(false);
        // set no get focus
        headRecycleView.setFocusable(false);
        // set click listener
        hotPostAdapter.setOnItemChildClickListener(this);
        // Child clicks, such as the follow button, go to this fragment's onItemChildClick;
        // whole-row clicks go to ConcernItemClickListener.
        hotPostAdapter.setOnItemClickListener(new ConcernItemClickListener(this));

        // Adding the header here is what changes the position offsets used elsewhere.
        wrapperAdapter.addHeaderView(headView);
    }

    /**
     * Undoes the comment broadcast registration made in initData.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Uses the same context and receiver passed to register in initData.
        CommentPublishBroadcastManager.getInstance().unregister(getContext(), commentReceiver);
    }

}
