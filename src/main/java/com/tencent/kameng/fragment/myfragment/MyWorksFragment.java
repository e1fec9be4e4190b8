/*
 * Shows the current user's own posts as a paged list in an LRecyclerView. loadWorks clears
 * postList and asks getUserPosts for the page in the static page counter, and a
 * WorksRequestCallback handles the result; appendWorks turns a response's posts into
 * ItemHomeRecomendInfo entries in postList. onLoadMore decides from the last response (workData)
 * whether to ask for another page, anchored on the last shown item's pid. Item and child clicks
 * open the detail, topic, share, comment, delete and like flows, and most of them report an
 * analytics event first. EventBus events scroll the list to the top or replace its contents, and
 * the visibility and lifecycle callbacks pass resume and pause on to the adapter.
 */
package com.tencent.kameng.fragment.myfragment;

import android.app.Dialog;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.util.DisplayMetrics;
import android.view.Gravity;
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
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.tencent.base.component.ServiceRegistry;
import com.tencent.base.device.DensityUtil;
import com.tencent.base.device.SpUtil;
import com.tencent.http.config.NetworkStateSource;
import com.tencent.kameng.R;
import com.tencent.kameng.activity.home.ChallengesActivity;
import com.tencent.kameng.activity.home.ShowImgActivity;
import com.tencent.kameng.adapter.RecommendAdapter;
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
import com.tencent.kameng.publish.bean.PublishItemInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyWorksFragment extends BaseFragment implements OnLoadMoreListener, OnItemChildClickListener, OnRVItemClickListener {

    /**
     * Page counter is static, so every instance shares it, and NetworkErrorRunnable reads it too;
     * 1 means the first page. onLoadMore increments it, and a list event from ShowImgActivity
     * overwrites it with the first item's po.
     */
    public static int page = 1;
    @BindView(R.id.work_re)
    RelativeLayout workRe;
    @BindView(R.id.can_content_view)
    LRecyclerView canContentView;
    @BindView(R.id.nested)
    NestedScrollView nested;
    @BindView(R.id.animation_view)
    LottieAnimationView animationView;
    @BindView(R.id.error)
    RelativeLayout error;
    @BindView(R.id.nothing)
    TextView nothing;
    /**
     * Read once in initView; the width sizes the share, play and delete dialogs, and the height
     * sets the delete dialog's height.
     */
    private int screenWidth, screenHeight;
    RecommendAdapter worksAdapter;
    ImagePreloader<ItemHomeRecomendInfo> dataLoader;
    /**
     * Pixel values of 40dp and 120dp, computed in initView and passed to the topic popup as its
     * two offsets.
     */
    private int offsetSmallPx;
    private int offsetLargePx;
    private List<DialogShareInfo> shareInfos;
    /**
     * Snapshot of the adapter's items, taken again on each child click so the handlers below index
     * the current list.
     */
    List<ItemHomeRecomendInfo> works;
    private LRecyclerViewAdapter lRecyclerAdapter;
    /**
     * Data from the most recent works response; onLoadMore and NetworkErrorRunnable read it to
     * decide whether another page exists and which pid to continue from.
     */
    WorkInfo.WorkDataInfo workData;
    private CommentPublishBroadcastManager.CommentPublishBroadcastReceiver publishReceiver;
    /**
     * Gathers the posts that appendWorks keeps from a response; loadWorks empties it before every
     * request so no page is added twice.
     */
    List<ItemHomeRecomendInfo> postList = new ArrayList<>();
    ImageView fabulousImage;
    /**
     * Like taps are ignored while this is false; requestLikeChange clears it before each like
     * request, so only one like request is made at a time.
     */
    boolean likeEnabled = true;
    /**
     * Countdown started by cancelLikeUi after the unlike animation; it is built in the constructor
     * with the arguments 500 and 10.
     */
    CountDownTimer likeAnimTimer;
    /**
     * Mirrors the last setUserVisibleHint value so onResume can tell whether the adapter should
     * resume or stay paused.
     */
    private boolean visibleToUser;
    /**
     * Lets the isPlay refresh in setUserVisibleHint happen only once for each fragment instance.
     */
    private boolean firstPlay = true;

    /**
     * The "personal" event scrolls back to the top, but only while this fragment is the visible
     * one and its list view is still bound.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String event) {
        if (event.equals("personal")) {
            if (this.getUserVisibleHint()) {
                if (canContentView != null)
                    canContentView.scrollToPosition(0);
            }
        }

    }

    /**
     * Replaces the list with the one sent back from ShowImgActivity, only while IS_MY_POST is set;
     * the flag is reset first so the same post is handled once. The data is cleared and redrawn
     * before the new list is set. The scroll target is floor plus one: a floor of "4" scrolls to,
     * and preloads from, position 5. page takes the first item's po so that later loads continue
     * from there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(List<ItemHomeRecomendInfo> processList) {
        if (ShowImgActivity.IS_MY_POST) {
            if (canContentView != null) {
                ShowImgActivity.IS_MY_POST = false;
                page = processList.get(0).po;
                worksAdapter.setData(null);
                worksAdapter.notifyDataSetChanged();
                worksAdapter.setData(processList);
                int current = Integer.parseInt(processList.get(0).floor) + 1;
                dataLoader.preloadFrom(processList, current);
                canContentView.scrollToPosition(current);
                worksAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Builds the cover preloader and the like timer here rather than in initView, so both exist
     * before any view or event uses them.
     */
    public MyWorksFragment() {
        dataLoader = new ImagePreloader<>(new MyWorksCoverUrlBuilder(this));
        likeAnimTimer = new FabulousCountDownTimer(this, 500, 10);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_works;
    }

    /**
     * The check avoids registering twice with EventBus, which throws on a repeated registration.
     * Screen size, the dp offsets and the share items are worked out once per view creation.
     */
    @Override
    protected void initView(View v) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
        offsetSmallPx = DensityUtil.dpToPx(getActivity(), 40);
        offsetLargePx = DensityUtil.dpToPx(getActivity(), 120);
        shareInfos = ShareHelper.getShareItemsWithExpression();
    }

    /**
     * The reload button retries loadWorks with an empty post id, so the request is not anchored to
     * any earlier post and uses the current page value.
     */
    @OnClick({R.id.recommend_reload})
    protected void onClick(View v) {
        switch (v.getId()) {
            case R.id.recommend_reload:
                loadWorks("");
                break;
            default:
                break;
        }
    }

    /**
     * Starts the first load, then builds the adapter chain: RecommendAdapter is wrapped in an
     * LRecyclerViewAdapter, which supplies the load-more footer.
     */
    @Override
    protected void initData() {
        loadWorks("");
        canContentView.setLayoutManager(new LinearLayoutManager(getActivity()));
        worksAdapter = new RecommendAdapter(canContentView);
        lRecyclerAdapter = new LRecyclerViewAdapter(worksAdapter);
        canContentView.setAdapter(lRecyclerAdapter);

        com.github.jdsjlzx.ItemDecoration.DividerDecoration divider = new com.github.jdsjlzx.ItemDecoration.DividerDecoration.Builder(getActivity())
                .setHeight(R.dimen.dimen_10)
                .setPadding(R.dimen.dimen_4)
                .setColorResource(R.color.text_background)
                .build();
        canContentView.addItemDecoration(divider);
        canContentView.setLoadingMoreProgressStyle(25);
        // The cast selects the whole-item click listener from the interfaces this fragment
        // implements.
        worksAdapter.setOnItemClickListener((OnRVItemClickListener) this);
        worksAdapter.setOnItemChildClickListener(this);
        // Pull-to-refresh is turned off, so new data comes only from load-more paging, the reload
        // button or list events.
        canContentView.setPullRefreshEnabled(false);
        canContentView.setOnLoadMoreListener(this);
        canContentView.setFooterViewColor(R.color.colorAccent, R.color.dark, android.R.color.white);
        canContentView.setFooterViewHint(getResources().getString(R.string.loading),
                getResources().getString(R.string.load_more),
                getResources().getString(R.string.empty));
        // The comment receiver registered here is unregistered in onDestroyView. Network state
        // changes are observed on the main thread and passed to MyWorksEventConsumer.
        publishReceiver = new MyWorksCommentReceiver(this);
        CommentPublishBroadcastManager.getInstance().register(getContext(), publishReceiver);
        ServiceRegistry.getInstance().findComponent(NetworkStateSource.class).observeStates()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new MyWorksEventConsumer(this));
    }

    /**
     * An empty post_id asks for the start of the list; onLoadMore and the network-error reload
     * pass the pid of the last post so the server continues after it.
     */
    public void loadWorks(String post_id) {
        postList.clear();
        ApiClient.getService()
                .getUserPosts("my", "", String.valueOf(1), page, post_id)
                .enqueue(new WorksRequestCallback(this));
    }

    /**
     * Adapter positions run one ahead of list indices, so position 3 maps to item 2. The whole
     * list is saved under "data" and the index is put in the bundle for ShowImgActivity. The event
     * is reported only when the index is in range, but the activity is started whenever the list
     * is non-empty. The later overridePendingTransition call sets the fade animation.
     */
    @Override
    public void onRVItemClick(ViewGroup parent, View itemView, int position) {
        List<ItemHomeRecomendInfo> list;
        list = worksAdapter.getItems();
        if (list != null && list.size() > 0) {
            SpUtil.putList(getActivity(), "data", list);
            Bundle mBundle = new Bundle();
            mBundle.putInt("position", position - 1);
            mBundle.putString("type", "myWorks");
            if (list != null && (position - 1) >= 0 && list.size() > (position - 1)) {
                ItemHomeRecomendInfo itemInfo = list.get(position - 1);
                if (itemInfo != null) {
                    EventParams params = new EventParams();
                    params.put("post_id", itemInfo.pid);
                    params.put("from", "post_list");
                    params.put("authoruser_uin", itemInfo.uin);
                    params.put("post_title", itemInfo.content);
                    if (itemInfo.topic_data != null) {
                        params.put("topic_id", itemInfo.topic_data.getTopic_id());
                        params.put("topic_name", itemInfo.topic_data.getTopic_name());
                    }
                    if (itemInfo.user != null) {
                        params.put("actype", itemInfo.user.getActype());
                    }
                    EventReporter.report(KamengApplication.getInstance(), "post_detail_view", params);
                }
            }
            ActivityStarter.startActivity(getActivity(), ShowImgActivity.class, mBundle, "mBundle");
            MyWorksFragment.this.getActivity().overridePendingTransition(0, 0);
            getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    /**
     * Dispatches on the id of the child view that was tapped. Each case uses the same minus-one
     * offset between adapter position and list index, and nothing happens when the adapter has no
     * items.
     */
    @Override
    public void onItemChildClick(ViewGroup parent, View childView, int position) {
        works = worksAdapter.getItems();
        if (works != null && works.size() > 0)
            switch (childView.getId()) {
                case R.id.home_share: {
                    ShareHelper.showShareDialog(getActivity(), screenWidth, shareInfos, works, position - 1, "list", "post_list");
                    break;
                }
                case R.id.item_home_play:
                    HomeDialogs.showPlayDialog(getActivity(), screenWidth, worksAdapter);
                    break;
                case R.id.item_work_content: {
                    Bundle bundle = new Bundle();
                    bundle.putString("tid", works.get(position - 1).tid);
                    if (works != null && (position - 1) >= 0 && works.size() > (position - 1)) {
                        ItemHomeRecomendInfo itemInfo = works.get(position - 1);
                        if (itemInfo != null) {
                            EventParams params = new EventParams();
                            params.put("post_id", itemInfo.pid);
                            params.put("from", "post_list");
                            params.put("topic_id", itemInfo.tid);
                            if (itemInfo.topic_data != null) {
                                params.put("topic_name", itemInfo.topic_data.getTopic_name());
                            }
                            EventReporter.report(KamengApplication.getInstance(), "topic_detail_view", params);
                        }
                    }
                    ActivityStarter.startActivity(getActivity(), ChallengesActivity.class, bundle, "mBundle");
                    break;
                }
                // Asks for confirmation first; the delete request is sent only from the dialog's
                // delete button.
                case R.id.item_work_concern:
                    showDeleteDialog(works, position - 1);
                    break;
                // Posts a "bucket" MessageInfo on EventBus before the topic popup is anchored to
                // the bucket icon.
                case R.id.item_work_bucket_ll: {
                    MessageInfo messageInfo = new MessageInfo("bucket", true);
                    EventBus.getDefault().post(messageInfo);
                    ImageView bucketView = (ImageView) childView.findViewById(R.id.item_work_bucket);
                    HomeDialogs.showTopicPopup(getActivity(), bucketView, offsetLargePx, offsetSmallPx, works, position - 1, "post_list");
                    break;
                }
                // Comment ids stay null and actype stays -1 when the item is null, and the dialog
                // is still bound and shown with those defaults.
                case R.id.item_work_comment_ll: {
                    CommentPublishDialog commentLayer = new CommentPublishDialog();
                    String challenge_id = null;
                    String uin = null;
                    String comment_id = null;
                    String challenge_name = null;
                    int actype = -1;
                    if (works.get(position - 1) != null) {
                        comment_id = works.get(position - 1).comment_id;
                        uin = works.get(position - 1).uin;
                        if (works.get(position - 1).topic_data != null) {
                            challenge_id = works.get(position - 1).topic_data.getTopic_id();
                            challenge_name = works.get(position - 1).topic_data.getTopic_name();
                        }
                        if (works.get(position - 1).user != null) {
                            actype = works.get(position - 1).user.getActype();
                        }
                    }
                    commentLayer.bindPublish(comment_id, "post_list", uin, challenge_id, challenge_name, actype);
                    CommentPublishDialog.show(getActivity(), commentLayer);
                    break;
                }
                // Toggles the like: like_status 0 sends "ding" and reports like_post, and any
                // other value sends "cancel_ding" and reports dislike_post. The R.id.two image is
                // kept in a field and also passed to the request.
                case R.id.item_work_fabulous_ll: {
                    TextView fabulousNum = (TextView) childView.findViewById(R.id.item_work_fabulous_num);
                    ImageView fabulousImg = (ImageView) childView.findViewById(R.id.item_work_fabulous_img);
                    fabulousImage = (ImageView) childView.findViewById(R.id.two);
                    final String pid = works.get(position - 1).pid;
                    if (likeEnabled) {
                        if (works.get(position - 1).like_status == 0) {
                            EventParams params = new EventParams();
                            params.put("post_id", works.get(position - 1).pid);
                            params.put("authoruser_uin", works.get(position - 1).uin);
                            params.put("from", "post_list");
                            params.put("post_title", works.get(position - 1).content);
                            if (works.get(position - 1).topic_data != null) {
                                params.put("topic_id", works.get(position - 1).topic_data.getTopic_id());
                                params.put("topic_name", works.get(position - 1).topic_data.getTopic_name());
                            }
                            if (works.get(position - 1).user != null) {
                                params.put("actype", works.get(position - 1).user.getActype());
                            }
                            EventReporter.report(KamengApplication.getInstance(), "like_post", params);
                            requestLikeChange(works, position - 1, pid, fabulousImg, "ding", fabulousImage, fabulousNum);
                        } else {
                            EventParams params = new EventParams();
                            params.put("authoruser_uin", works.get(position - 1).uin);
                            params.put("from", "post_list");
                            params.put("post_title", works.get(position - 1).content);
                            if (works.get(position - 1).topic_data != null) {
                                params.put("topic_id", works.get(position - 1).topic_data.getTopic_id());
                                params.put("topic_name", works.get(position - 1).topic_data.getTopic_name());
                            }
                            if (works.get(position - 1).user != null) {
                                params.put("actype", works.get(position - 1).user.getActype());
                            }
                            EventReporter.report(KamengApplication.getInstance(), "dislike_post", params);
                            requestLikeChange(works, position - 1, pid, fabulousImg, "cancel_ding", fabulousImage, fabulousNum);
                        }
                    }
                    break;
                }
            }
    }

    /**
     * Full-width bottom sheet that is a fifth of the screen height, for example 384px on a 1920px
     * screen. The pid is read from the list when delete is tapped, not when the dialog opens.
     */
    private void showDeleteDialog(final List<ItemHomeRecomendInfo> list, final int position) {
        final Dialog dialog = new Dialog(getActivity(), R.style.MyDialog);
        View workerLayout = View.inflate(getActivity(), R.layout.dialog_delete, null);
        LinearLayout workerConcernLl = (LinearLayout) workerLayout.findViewById(R.id.dialog_concern_ll);
        TextView dialogDelete = (TextView) workerLayout.findViewById(R.id.dialog_delete);
        TextView dialogCancel = (TextView) workerLayout.findViewById(R.id.dialog_cancel);
        ViewGroup.LayoutParams linearParams = workerConcernLl.getLayoutParams();
        linearParams.width = screenWidth;
        linearParams.height = screenHeight / 5;
        workerConcernLl.setLayoutParams(linearParams);
        dialogDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String pid = list.get(position).pid;
                deleteWork(pid, position);
                dialog.dismiss();
            }
        });
        dialogCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(workerLayout);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setWindowAnimations(R.style.MyDialog_Animation);
        dialog.show();
    }

    /**
     * Hands the list index to TrampleDeleteCallback together with this fragment, so the response
     * can be tied to the post at that index.
     */
    private void deleteWork(String pid, final int position) {
        ApiClient.getService()
                .deletePost(pid)
                .enqueue(new TrampleDeleteCallback(this, position));
    }

    /**
     * Turns off further like taps before the request is sent; FabulousStepCallback receives the
     * list, the index and the three views it needs to update the row.
     */
    private void requestLikeChange(final List<ItemHomeRecomendInfo> list, final int position, String pid, final ImageView likeIcon, String type, final ImageView rewardView, final TextView likeCount) {
        likeEnabled = false;
        ApiClient.getService()
                .likePost(type, pid)
                .enqueue(new FabulousStepCallback(this, list, position, likeIcon, rewardView, likeCount));
    }

    /**
     * Only posts with status 100 or 50 are kept. The last argument is the post's index in the
     * response, counting the skipped posts, so the indices can have gaps: statuses 100, 0, 50 give
     * two items with indices 0 and 2. Every item shares the page's image and comment maps.
     */
    void appendWorks(WorkInfo.WorkDataInfo workData) {
        Map<String, PublishItemInfo.ImageTo> imgData = workData.getImages_data();
        List<WorkInfo.WorkDataInfo.Posts> posts = workData.getPosts();
        Map<String, String> commentData = workData.getComment_data();
        workData.getFollow_status();
        for (int j = 0; j < posts.size(); j++) {
            if (posts.get(j).getStatus() == 100 || posts.get(j).getStatus() == 50) {
                postList.add(new ItemHomeRecomendInfo(posts.get(j).getPid(),
                        posts.get(j).getFloor(), posts.get(j).getContent(), posts.get(j).getImage_ids(),
                        posts.get(j).getImage_tags(), posts.get(j).getTid(), posts.get(j).getTopic_data(),
                        posts.get(j).getPubtime(), posts.get(j).getLike_count(), posts.get(j).getLike_status(),
                        posts.get(j).getUin(), posts.get(j).getUser(), posts.get(j).isDeny_child_post(),
                        posts.get(j).isDeny_comment(), posts.get(j).getComment_id(), posts.get(j).getStatus(),
                        posts.get(j).getPost_type(), null, null, null, null, null,
                        imgData, commentData, j));
            }
        }
    }

    /**
     * Updates the row locally for an unlike. The count goes down by one but never below zero: a
     * count of 0 becomes -1, which is clamped back to 0. The cast relies on list_animation_step
     * being an animation drawable, and the countdown starts as soon as the animation does.
     */
    public void cancelLikeUi(final List<ItemHomeRecomendInfo> list, int position, ImageView likeIcon, TextView likeCount) {
        int fabulousCount = list.get(position).like_count - 1;
        if (fabulousCount <= 0) {
            fabulousCount = 0;
        }
        list.get(position).like_status = 0;
        list.get(position).like_count = fabulousCount;
        likeIcon.setImageResource(R.drawable.list_animation_step);
        AnimationDrawable animation = (AnimationDrawable) likeIcon.getDrawable();
        animation.start();
        likeAnimTimer.start();
        likeCount.setText(fabulousCount + "");
    }

    /**
     * This can be called before initData has created the adapter, hence the null checks. Becoming
     * visible also triggers one full redraw when KamengApplication.isPlay is set.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        visibleToUser = isVisibleToUser;
        if (isVisibleToUser) {
            if (worksAdapter != null) {
                worksAdapter.onResume();
                if (KamengApplication.isPlay && firstPlay) {
                    worksAdapter.notifyDataSetChanged();
                    firstPlay = false;
                }
            }
        } else {
            if (worksAdapter != null) {
                worksAdapter.onPause();
            }
        }
    }

    /**
     * Reports the page start with a Unix time in seconds. The adapter resumes only when the
     * fragment is also visible to the user, so a resumed but hidden fragment keeps its adapter
     * paused.
     */
    @Override
    public void onResume() {
        super.onResume();
        EventParams params = new EventParams();
        params.put("page", "post_list");
        params.put("time", System.currentTimeMillis() / 1000);
        EventReporter.reportPageStart(KamengApplication.getInstance(), "user_center_view", params);
        if (worksAdapter != null) {
            if (visibleToUser) {
                worksAdapter.onResume();
            } else {
                worksAdapter.onPause();
            }
        }
    }

    /**
     * Reports the page end with the same seconds timestamp and pauses the adapter whether or not
     * the fragment is visible.
     */
    @Override
    public void onPause() {
        super.onPause();
        EventParams params = new EventParams();
        params.put("page", "post_list");
        params.put("time", System.currentTimeMillis() / 1000);
        EventReporter.reportPageEnd(KamengApplication.getInstance(), "user_center_view", params);
        if (worksAdapter != null) {
            worksAdapter.onPause();
        }
    }

    /**
     * Fewer than 10 posts in the last response, for example 7, means there are no more pages.
     * Otherwise page goes up by one and the next request is anchored on the last shown item's pid.
     * If the adapter is empty, nothing is requested.
     */
    @Override
    public void onLoadMore() {
        if (workData == null || workData.getPosts() == null || workData.getPosts().size() < 10) {
            canContentView.setNoMore(true);
        } else if (worksAdapter != null && worksAdapter.getItems().size() > 0) {
            page++;
            List<ItemHomeRecomendInfo> list = worksAdapter.getItems();
            loadWorks(list.get(list.size() - 1).pid);
        }
    }


    /**
     * Unregisters the receiver that initData registered, so it does not outlive the fragment's
     * view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        CommentPublishBroadcastManager.getInstance().unregister(getContext(), publishReceiver);
    }
}
