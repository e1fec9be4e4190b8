/*
 * Shows the posts a given user has liked as a paged list, and lets the viewer open, share, comment
 * on, like or unlike each one. The user id arrives as a sticky EventBus string, and loadPosts
 * requests a page from ApiClient using that id, the current page and the last post id;
 * LikeResponseCallback handles the reply. appendPosts turns a response into list items in posts.
 * Item clicks open the detail or other screens, and like clicks go through requestLike, which
 * holds likeEnabled false until FabulousCallback2 answers. Visibility and lifecycle callbacks
 * pause and resume the adapter so only the shown tab runs its media.
 */
package com.tencent.kameng.fragment.othercenterfragment;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.widget.NestedScrollView;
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
import com.github.jdsjlzx.ItemDecoration.DividerDecoration;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.tencent.base.component.ServiceRegistry;
import com.tencent.base.device.DensityUtil;
import com.tencent.base.device.SpUtil;
import com.tencent.http.config.NetworkStateSource;
import com.tencent.kameng.R;
import com.tencent.kameng.activity.home.ChallengesActivity;
import com.tencent.kameng.activity.home.OtherCenterActivity;
import com.tencent.kameng.activity.home.ShowImgActivity;
import com.tencent.kameng.adapter.WorkListAdapter;
import com.tencent.kameng.api.ApiClient;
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
import com.tencent.kameng.oauth.activity.LoginActivity;
import com.tencent.kameng.publish.bean.PublishItemInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LikeFragment extends BaseFragment implements OnLoadMoreListener,OnItemChildClickListener,OnRVItemClickListener{
    @BindView(R.id.like_re) RelativeLayout likeRe;
    private LRecyclerViewAdapter wrapperAdapter;
    @BindView(R.id.animation_view) LottieAnimationView animationView;
    ImageView secondImage;
    /**
     * Gate for like requests; requestLike clears it, and like clicks and the refresh event do
     * nothing while it is false.
     */
    boolean likeEnabled;
    /**
     * Last response data; onLoadMore reads its post count to decide whether another page may
     * exist.
     */
    LikeInfo.LikeDataInfo likeData;
    @BindView(R.id.can_content_view) LRecyclerView canContentView;
    WorkListAdapter adapter;
    /**
     * Items built by appendPosts; loadPosts empties it before each request.
     */
    List<ItemHomeRecomendInfo> posts;
    /**
     * One-based page number sent with each request, advanced by onLoadMore and overwritten by the
     * list event from the detail screen.
     */
    public int page;
    private int screenWidth;
    private int screenHeight;
    /**
     * Snapshot of the adapter's items taken on each child click, read again by the refresh event.
     */
    private List<ItemHomeRecomendInfo> items;
    /**
     * Index into items of the last child click, already shifted down by one from the list
     * position.
     */
    private int selectedPosition;
    /**
     * The count, icon and second icon views of the last like click are kept so the refresh event
     * can re-run the like on the same row.
     */
    private TextView fabulousNum;
    private ImageView fabulousImage;
    private String postId;
    private List<DialogShareInfo> shareInfos;
    private int largeIconSize;
    private int smallIconSize;
    private CommentPublishBroadcastManager.CommentPublishBroadcastReceiver commentReceiver;
    @BindView(R.id.error) RelativeLayout error;
    @BindView(R.id.nested) NestedScrollView nested;
    @BindView(R.id.nothing) TextView nothing;
    private String userUin;
    /**
     * Lets the first visible moment during playback force one redraw, then stays false.
     */
    private boolean needsRefresh;
    /**
     * Last value given to setUserVisibleHint, read by onResume.
     */
    private boolean visible;
    CountDownTimer animationTimer;
    ImagePreloader<ItemHomeRecomendInfo> itemLoader;
    public LikeFragment() {
        page = 1;
        posts = new ArrayList<>();
        likeEnabled = true;
        // The preloader gets its image URLs from a LikeImageUrlProvider built around this
        // fragment.
        itemLoader = new ImagePreloader<>(new LikeImageUrlProvider(this));
        needsRefresh = true;
        animationTimer = new LikeCountDownTimer(this, 500, 10);
        visible = false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_like;
    }

    @Override
    protected void initView(View view) {
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        // Screen width is passed to the share and play dialogs; the two icon sizes, 40dp and 120dp
        // in pixels, go to the topic popup.
        DisplayMetrics dm = this.getResources().getDisplayMetrics();
        this.screenWidth = dm.widthPixels;
        this.screenHeight = dm.heightPixels;
        this.smallIconSize = DensityUtil.dp2px(this.getActivity(), 40.0F);
        this.largeIconSize = DensityUtil.dp2px(this.getActivity(), 120.0F);
        this.shareInfos = ShareHelper.getShareItemsWithExpression();
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onEventMainThreadFabulous(String refresh) {
        if(refresh.equals("refresh") && this.fabulousImage!=null) {
            EventParams params=new EventParams();
            params.put("post_id",this.items.get(this.selectedPosition).pid);
            params.put("authoruser_uin",this.items.get(this.selectedPosition).uin);
            params.put("from","otheruser_like_list");
            params.put("post_title",this.items.get(this.selectedPosition).content);
            if(this.items.get(this.selectedPosition).topic_data!=null) {
                params.put("topic_id",this.items.get(this.selectedPosition).topic_data.getTopic_id());
                params.put("topic_name",this.items.get(this.selectedPosition).topic_data.getTopic_name());
            }
            if(this.items.get(this.selectedPosition).user!=null)
                params.put("actype",this.items.get(this.selectedPosition).user.getActype());
            EventReporter.report(KamengApplication.getInstance(),"like_post",params);
            if(likeEnabled && this.items != null && this.items.size() > 0 && this.getActivity() != null) this.requestLike(this.items, this.selectedPosition, this.postId, this.fabulousImage, "ding", this.secondImage, this.fabulousNum);
        }

    }

    @Subscribe(
            sticky = true,
            threadMode = ThreadMode.MAIN
    )
    public void onEventMainThread(String userId) {
        if(userId != null && this.userUin == null){
            this.userUin = userId;
        }
    }

    @OnClick(R.id.recommend_reload)
    protected void onClick(View view) {
        switch(view.getId()) {
            case R.id.recommend_reload:
                // Reloads with an empty last id, keeping the current page number.
                loadPosts("");
                break;
        }

    }

    @Override
    protected void initData() {
        // The request starts before the list is set up; the adapter and listeners below are built
        // in the same call.
        this.loadPosts("");
        this.canContentView.setLayoutManager(new LinearLayoutManager(this.getActivity()));
        this.adapter = new WorkListAdapter(this.canContentView, false);
        this.wrapperAdapter = new LRecyclerViewAdapter(this.adapter);
        this.canContentView.setAdapter(this.wrapperAdapter);
        DividerDecoration divider = new DividerDecoration.Builder(this.getActivity()).setHeight(R.dimen.dimen_10)
                .setPadding(R.dimen.dimen_4).setColorResource(R.color.text_background).build();
        this.canContentView.addItemDecoration(divider);
        // Page-by-page loading only: pull-to-refresh is off and onLoadMore drives further
        // requests.
        this.canContentView.setLoadingMoreProgressStyle(25);
        this.adapter.setOnItemClickListener(this);
        this.adapter.setOnItemChildClickListener(this);
        this.canContentView.setPullRefreshEnabled(false);
        this.canContentView.setOnLoadMoreListener(this);
        this.canContentView.setFooterViewColor(R.color.colorAccent, R.color.dark, android.R.color.white);
        this.canContentView.setFooterViewHint(getResources().getString(R.string.loading),
                getResources().getString(R.string.load_more), getResources().getString(R.string.empty));
        // Registered here and unregistered in onDestroyView; network state changes are delivered
        // to LikeEventConsumer on the main thread.
        this.commentReceiver = new LikeCommentReceiver(this);
        CommentPublishBroadcastManager.getInstance().register(getContext(), this.commentReceiver);
        ServiceRegistry.getInstance().findComponent(NetworkStateSource.class).observeStates().observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LikeEventConsumer(this));
    }

    public void loadPosts(String lastid) {
        // Clears the previous page's built items so posts holds only the page being requested.
        posts.clear();
        ApiClient.getService().getLikedPosts("user", this.userUin, this.page, lastid).enqueue(new LikeResponseCallback(this));
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onEventMainThread(List<ItemHomeRecomendInfo> event) {
        if(ShowImgActivity.IS_OTHER_LIKE_POST && this.canContentView != null) {
            ShowImgActivity.IS_OTHER_LIKE_POST = false;
            this.page = event.get(0).po;
            // Setting null and notifying first clears the shown rows before the new list replaces
            // them.
            this.adapter.setData( null);
            this.adapter.notifyDataSetChanged();
            this.adapter.setData(event);
            int mFloor=Integer.parseInt(event.get(0).floor)+1;
            itemLoader.preloadFrom(event,mFloor);
            this.canContentView.scrollToPosition(mFloor);
            this.adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onLoadMore() {
        // a full page has 10 posts; fewer means the end was reached
        if(this.likeData!=null && this.likeData.getPosts()!=null && this.likeData.getPosts().size() >= 10) {
            if(this.adapter != null && this.adapter.getItems().size() > 0) {
                ++this.page;
                List items = this.adapter.getItems();
                // The server pages by last post id: with 10 posts loaded on page 1, page becomes 2
                // and the pid of item 9 is sent.
                this.loadPosts(((ItemHomeRecomendInfo)items.get(items.size() - 1)).pid);
            }
        } else {
            this.canContentView.setNoMore(true);
        }

    }

    @Override
    public void onRVItemClick(ViewGroup parent, View view, int position) {
        List list=adapter.getItems();
        if(list!=null && list.size()>0) {
            // The whole list is stored under "data" for the detail screen, which is told the item
            // index and this user's uin.
            SpUtil.putList(this.getActivity(), "data", list);
            Bundle bundle = new Bundle();
            // List positions are one ahead of item indices, so position 3 opens item 2.
            bundle.putInt("position", position - 1);
            bundle.putString("type", "like");
            bundle.putString("uin", this.userUin);
            if(list!=null && position-1 >= 0 && list.size()>position-1) {
                ItemHomeRecomendInfo info = (ItemHomeRecomendInfo) list.get(position-1);
                if(info != null) {
                    EventParams params=new EventParams();
                    params.put("post_id",info.pid);
                    params.put("from","otheruser_like_list");
                    params.put("authoruser_uin",info.uin);
                    params.put("post_title",info.content);
                    if(info.topic_data!=null) {
                        params.put("topic_id",info.topic_data.getTopic_id());
                        params.put("topic_name",info.topic_data.getTopic_name());
                    }
                    if(info.user!=null) params.put("actype",info.user.getActype());
                    EventReporter.report(KamengApplication.getInstance(), "post_detail_view", params);
                }
            }
            ActivityStarter.startActivity(this.getActivity(), ShowImgActivity.class, bundle, "mBundle");
            // The second call replaces the first, so the detail screen fades in and out.
            this.getActivity().overridePendingTransition(0, 0);
            this.getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    @Override
    public void onItemChildClick(ViewGroup parent, View view, int position) {
        String title = null;
        this.items = this.adapter.getItems();
        if(this.items!=null && this.items.size() > 0) {
            // Kept for the refresh event, which re-sends the like for this row.
            this.selectedPosition = position - 1;
            boolean isLogin = SpUtil.getBoolean2(this.getActivity(), "isLogin", false);
            switch(view.getId()) {
                // Opens the topic screen with the post's tid, reporting a topic view first.
                case R.id.item_work_content:
                    Bundle topicBundle = new Bundle();
                    topicBundle.putString("tid", this.items.get(position - 1).tid);
                    if(this.items!=null && position-1 >= 0 && items.size()>position-1) {
                        ItemHomeRecomendInfo info = (ItemHomeRecomendInfo) this.items.get(position-1);
                        if(info != null) {
                            EventParams params=new EventParams();
                            params.put("post_id",info.pid);
                            params.put("from","otheruser_like_list");
                            params.put("topic_id",info.tid);
                            if(info.topic_data!=null)
                                params.put("topic_name",info.topic_data.getTopic_name());
                            EventReporter.report(KamengApplication.getInstance(), "topic_detail_view", params);
                        }
                    }
                    ActivityStarter.startActivity(this.getActivity(), ChallengesActivity.class, topicBundle, "mBundle");
                    break;
                case R.id.item_work_head_re:
                    Bundle userBundle = new Bundle();
                    userBundle.putString("uin", this.items.get(position - 1).uin);
                    ActivityStarter.startActivity( this.getActivity(), OtherCenterActivity.class, userBundle,"uinBundle");
                    break;
                case R.id.home_share:
                    ShareHelper.showShareDialog(this.getActivity(), this.screenWidth, this.shareInfos, this.items, position - 1, "list", "otheruser_like_list");
                    break;
                // Like toggles on like_status: 0 sends "ding" and reports like_post; any other
                // value sends "cancel_ding" and reports dislike_post. Without login, or while a
                // request is pending, the login screen opens instead.
                case R.id.item_work_fabulous_ll:
                    this.fabulousNum = (TextView)view.findViewById(R.id.item_work_fabulous_num);
                    this.fabulousImage = (ImageView)view.findViewById(R.id.item_work_fabulous_img);
                    this.secondImage = (ImageView)view.findViewById(R.id.two);
                    this.postId = this.items.get(position - 1).pid;
                    if(isLogin && this.likeEnabled) {
                        if(this.items.get(position - 1).like_status == 0) {
                            EventParams params=new EventParams();
                            params.put("post_id",this.items.get(position - 1).pid);
                            params.put("authoruser_uin",this.items.get(position - 1).uin);
                            params.put("from","otheruser_like_list");
                            params.put("post_title",this.items.get(position - 1).content);
                            if(this.items.get(position - 1).topic_data!=null) {
                                params.put("topic_id",this.items.get(position - 1).topic_data.getTopic_id());
                                params.put("topic_name",this.items.get(position - 1).topic_data.getTopic_name());
                            }
                            if(this.items.get(position - 1).user!=null)
                                params.put("actype",this.items.get(position - 1).user.getActype());
                            EventReporter.report(KamengApplication.getInstance(),"like_post",params);
                            this.requestLike(this.items, position - 1, this.postId, this.fabulousImage, "ding", this.secondImage, this.fabulousNum);
                        } else {
                            EventParams params=new EventParams();
                            params.put("authoruser_uin",this.items.get(position - 1).uin);
                            params.put("from","otheruser_like_list");
                            params.put("post_title",this.items.get(position - 1).content);
                            if(this.items.get(position - 1).topic_data!=null) {
                                params.put("topic_id",this.items.get(position - 1).topic_data.getTopic_id());
                                params.put("topic_name",this.items.get(position - 1).topic_data.getTopic_name());
                            }
                            if(this.items.get(position - 1).user!=null)
                                params.put("actype",this.items.get(position - 1).user.getActype());
                            EventReporter.report(KamengApplication.getInstance(),"dislike_post",params);
                            this.requestLike(this.items, position - 1, this.postId, this.fabulousImage, "cancel_ding", this.secondImage, this.fabulousNum);
                        }
                    } else {
                        this.gotoLogin();
                    }
                    break;
                case R.id.item_home_play:
                    HomeDialogs.showPlayDialog( this.getActivity(), this.screenWidth,  this.adapter);
                    break;
                case R.id.item_work_bucket_ll:
                    // A bucket MessageInfo is posted on EventBus before the topic popup opens at
                    // the tapped icon.
                    if(isLogin) {
                        MessageInfo info = new MessageInfo("bucket", true);
                        EventBus.getDefault().post(info);
                        ImageView icon = (ImageView)view.findViewById(R.id.item_work_bucket);
                        HomeDialogs.showTopicPopup(getActivity(),icon,this.largeIconSize, this.smallIconSize, this.items, position - 1, "otheruser_like_list");
                    } else {
                        gotoLogin();
                    }
                    break;
                case R.id.item_work_comment_ll:
                    // The post's comment_id, not its pid, is passed as the dialog's post id;
                    // actype stays -1 when the post has no user.
                    CommentPublishDialog publishDialog = new CommentPublishDialog();
                    int actype=-1;
                    String pid = null,tid=null,uin=null;
                    if(items.get(position-1)!=null) {
                        pid=items.get(position-1).comment_id;
                        uin=items.get(position - 1).uin;
                        if(items.get(position-1).topic_data!=null) {
                            tid=items.get(position - 1).topic_data.getTopic_id();
                            title=items.get(position-1).topic_data.getTopic_name();
                        }
                        if(items.get(position-1).user!=null)
                            actype=items.get(position-1).user.getActype();
                    }
                    publishDialog.bindPublish(pid,"otheruser_like_list",uin,tid,title,actype);
                    CommentPublishDialog.show(getActivity(), publishDialog);
                    break;
            }
        }

    }

    /**
     * The reply, along with the list, the index and the row's views, goes to FabulousCallback2.
     */
    private void requestLike(List<ItemHomeRecomendInfo> list, int position, String id, ImageView view, String type, ImageView view2, TextView number) {
        // blocks further like clicks until the request returns
        likeEnabled = false;
        ApiClient.getService().likePost(type, id).enqueue(new FabulousCallback2(this, list, position, view, view2, number));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in initView so events stop reaching a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Builds ItemHomeRecomendInfo entries from one response, and every entry shares the response's
     * image, comment and follow maps. The last argument is the index in the server list, counting
     * skipped posts: statuses 100, 50, 100 give two items with indices 0 and 2.
     */
    void appendPosts(LikeInfo.LikeDataInfo resultList) {
        Map<String, PublishItemInfo.ImageTo> images = resultList.getImages_data();
        List<LikeInfo.LikeDataInfo.Posts> postList = resultList.getPosts();
        Map<String, String> comment_data = resultList.getComment_data();
        Map<String, String> follow_status = resultList.getFollow_status();

        // only posts with status 100 are shown
        for(int j = 0; j < postList.size(); ++j) {
            if(postList.get(j).getStatus() == 100) {
                ItemHomeRecomendInfo info = new ItemHomeRecomendInfo(postList.get(j).getPid(), postList.get(j).getFloor(), postList.get(j).getContent(), postList.get(j).getImage_ids(), postList.get(j).getImage_tags(), postList.get(j).getTid(), postList.get(j).getTopic_data(), postList.get(j).getPubtime(), postList.get(j).getLike_count(), postList.get(j).getLike_status(), postList.get(j).getUin(), postList.get(j).user, postList.get(j).isDeny_child_post(), postList.get(j).isDeny_comment(), postList.get(j).getComment_id(), postList.get(j).getStatus(), postList.get(j).getPost_type(),null,null,null,null, follow_status, images, comment_data, j);
                this.posts.add(info);
            }
        }
    }

    private void gotoLogin() {
        ActivityStarter.startActivity(this.getActivity(), LoginActivity.class);
        this.getActivity().overridePendingTransition(R.anim.dialog_in, R.anim.dialog_out);
    }

    /**
     * Applies an unlike to the local item and its row: the count drops by one but not below zero,
     * so 1 gives 0 and 0 also gives 0. like_status becomes 0, the frame animation and
     * animationTimer start, and the count view shows the new number.
     */
    public void unlikeItem(List<ItemHomeRecomendInfo> items, int position, ImageView icon, TextView countView) {
        int likeCount = items.get(position).like_count - 1;
        if(likeCount <= 0) likeCount = 0;
        items.get(position).like_status = 0;
        items.get(position).like_count = likeCount;
        icon.setImageResource(R.drawable.list_animation_step);
        ((AnimationDrawable)icon.getDrawable()).start();
        this.animationTimer.start();
        countView.setText(likeCount + "");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Stored so onResume can tell whether this page is the one on screen.
        this.visible = isVisibleToUser;
        if(isVisibleToUser) {
            if(this.adapter != null) {
                this.adapter.onResume();
                // The redraw runs once: only when playback is on and needsRefresh is still true.
                if(KamengApplication.isPlay && this.needsRefresh) {
                    this.adapter.notifyDataSetChanged();
                    this.needsRefresh = false;
                }
            }
        } else if(this.adapter != null) {
            this.adapter.onPause();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        if(this.adapter != null) {
            // A fragment can be resumed while its page is not shown, so the adapter resumes only
            // if the last hint said visible, and pauses otherwise.
            if(this.visible) {
                this.adapter.onResume();
            } else {
                this.adapter.onPause();
            }
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        if(this.adapter != null) {
            this.adapter.onPause();
        }

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the receiver registration in initData.
        CommentPublishBroadcastManager.getInstance().unregister(getContext(),
                commentReceiver);
    }
}
