/*
 * Shows one topic (challenge): its header details and its posts in a two-column staggered grid
 * that pages in more posts as the user scrolls. The topic id goes from the launch extras into the
 * static tid, then getdata and getdatalist queue the detail and post-list requests. recommendList
 * gathers each page's accepted posts through appendPosts, and page tracks which page to ask for
 * next. challengeData and challengeListData hold the topic and post-list data that onClick and
 * onLoadMore consult. Tapping a post hands the list to ShowImgActivity under request code 5, and
 * its reply replaces the list and scroll position.
 */
package com.tencent.kameng.activity.home;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.tencent.base.device.DensityUtil;
import com.tencent.base.device.SpUtil;
import com.tencent.kameng.R;
import com.tencent.kameng.adapter.ChallengeAdapter;
import com.tencent.kameng.adapter.DialogShareAdapter;
import com.tencent.kameng.api.ApiClient;
import com.tencent.kameng.application.KamengApplication;
import com.tencent.kameng.base.BaseActivity;
import com.tencent.kameng.base.OnRVItemClickListener;
import com.tencent.kameng.bean.ChallengeInfo;
import com.tencent.kameng.bean.ChallengeListInfo;
import com.tencent.kameng.bean.DialogShareInfo;
import com.tencent.kameng.bean.ItemHomeRecomendInfo;
import com.tencent.kameng.oauth.activity.LoginActivity;
import com.tencent.kameng.oauth.report.EventParams;
import com.tencent.kameng.oauth.report.EventReporter;
import com.tencent.kameng.publish.bean.PublishItemInfo;
import com.tencent.kameng.publish.ui.HomeActivity;
import com.tencent.kameng.helper.ActivityStarter;
import com.tencent.kameng.helper.ShareHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * @Description 挑战详情
 */

public class ChallengesActivity extends BaseActivity implements com.github.jdsjlzx.interfaces.OnLoadMoreListener, com.github.jdsjlzx.interfaces.OnNetWorkErrorListener,
        OnRVItemClickListener {
    /**
     * Static, so one value is shared by every instance and outlives this screen; both requests
     * read it.
     */
    public static String tid;
    @BindView(R.id.image_ll)
    LinearLayout imageLl;
    @BindView(R.id.image_tv)
    TextView imageTv;
    @BindView(R.id.challenge_groud)
    SimpleDraweeView challengeGroud;
    @BindView(R.id.ground)
    RelativeLayout ground;
    @BindView(R.id.can_content_view)
    LRecyclerView canContentView;
    private LinearLayout headerView;
    private LRecyclerViewAdapter headerAdapter;
    /**
     * Pixel sizes converted in initView from 65 dp and 200 dp.
     */
    int topBarHeight;
    TextView descView;
    TextView challengeName;
    TextView peopleCount;
    TextView postCount;
    SimpleDraweeView centerImg;
    RelativeLayout headLayout;
    SimpleDraweeView headImg;
    ChallengeInfo.ChallengeDataInfo challengeData;
    ChallengeListInfo.ChallengeListDataInfo challengeListData;
    /**
     * Buffer filled by appendPosts; getdatalist empties it before every request, so it holds at
     * most one page of posts, not the whole list.
     */
    List<ItemHomeRecomendInfo> recommendList = new ArrayList<ItemHomeRecomendInfo>();
    private int screenWidth;
    private int screenHeight;
    private List<DialogShareInfo> shareList;
    int headerHeight;
    ChallengeAdapter dataAdapter;
    /**
     * Page number sent to getTopicPosts, starting at 1; onLoadMore increments it and the
     * ShowImgActivity result can overwrite it.
     */
    int page = 1;
    int offset = 0;
    View divider;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_challenges;
    }

    @Override
    protected void initView() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        topBarHeight = DensityUtil.dpToPx(this, 65.0F);
        headerHeight = DensityUtil.dpToPx(this, 200.0F);
        shareList = ShareHelper.getShareItems();
        Bundle extras = getIntent().getBundleExtra("mBundle");
        // Without extras, tid keeps whatever value the static field last held.
        if (null != extras) {
            tid = extras.getString("tid", "");
        }
    }

    @Override
    public boolean isStatusBarLightMode() {
        return false;
    }

    @Override
    protected void initData() {
        // Both requests go through enqueue, so this method goes on building the list without
        // waiting for their responses.
        getdata();
        getdatalist();
        // Two columns laid out vertically, with items packed by their own heights.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        canContentView.setLayoutManager(manager);
        dataAdapter = new ChallengeAdapter(canContentView);
        // The wrapper lets header and footer rows sit around dataAdapter's items; the header added
        // below shifts item positions, which onRVItemClick offsets by 2.
        headerAdapter = new LRecyclerViewAdapter(dataAdapter);
        canContentView.setAdapter(headerAdapter);
        canContentView.setLoadingMoreProgressStyle(25);
        // The content view is passed only for layout params; with attachToRoot false the header is
        // not added there but to the list via addHeaderView.
        headerView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.challenges_header, (ViewGroup) findViewById(android.R.id.content), false);
        headLayout = (RelativeLayout) headerView.findViewById(R.id.head_layout);
        centerImg = (SimpleDraweeView) headerView.findViewById(R.id.other_center_img);
        headImg = (SimpleDraweeView) headerView.findViewById(R.id.challenge_head);
        challengeName = (TextView) headerView.findViewById(R.id.challenge_name);
        peopleCount = (TextView) headerView.findViewById(R.id.challenge_people);
        postCount = (TextView) headerView.findViewById(R.id.challenge_post_num);
        descView = (TextView) headerView.findViewById(R.id.challenge_dec);
        divider = headerView.findViewById(R.id.view);
        headerAdapter.addHeaderView(headerView);
        dataAdapter.setOnItemClickListener(this);
        // Pull-to-refresh is off, so paging happens only through onLoadMore.
        canContentView.setPullRefreshEnabled(false);
        canContentView.setOnLoadMoreListener(this);
        canContentView.setFooterViewColor(R.color.colorAccent, R.color.dark, android.R.color.white);
        // Footer texts for the loading, load-more and no-more states, in that order.
        canContentView.setFooterViewHint(getResources().getString(R.string.loading), getResources().getString(R.string.load_more), getResources().getString(R.string.empty));
        canContentView.addOnScrollListener(new ChallengesScrollListener(this));
    }

    @OnClick({R.id.image_share, R.id.challenge_bucket, R.id.image_finish})
    protected void onClick(View v) {
        boolean isLogin = SpUtil.getBoolean2(this, "isLogin", false);
        switch (v.getId()) {
            case R.id.image_finish:
                finish();
                break;
            case R.id.image_share:
                showShareDialog();
                break;
            case R.id.challenge_bucket:
                if (isLogin) {
                    // Publishing needs topic data; while challengeData or its topic is null, the
                    // tap does nothing.
                    if (null != challengeData && challengeData.getTopic() != null)
                        HomeActivity.startIntent(this, challengeData.getTopic().getTopic_name(),
                                challengeData.getTopic().getTopic_id(), HomeActivity.OpenPath.MAIN.value,
                                "topic_detail", "bytopic", "cam", null, null, -1);
                } else {
                    // Users who are not logged in are sent to the login screen instead.
                    goLogin();
                }
                break;
        }
    }

    private void showShareDialog() {
        // A new dialog is built on every share tap.
        Dialog dialogShare = new Dialog(this, R.style.MyDialog);
        //填充对话框的布局
        View view = View.inflate(this, R.layout.dialog_challenge_share, null);
        RelativeLayout dialog_share_ll = (RelativeLayout) view.findViewById(R.id.dialog_share_ll);
        dialog_share_ll.setBackground(getDrawable(R.drawable.shape_corner_up));
        RecyclerView recycler_view = (RecyclerView) view.findViewById(R.id.can_content_view);
        ViewGroup.LayoutParams params = dialog_share_ll.getLayoutParams();
        // Stretches the sheet to the full screen width while its height follows its content.
        params.width = screenWidth;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog_share_ll.setLayoutParams(params);


        DialogShareAdapter dialogShareAdapter = new DialogShareAdapter(recycler_view);
        // Share targets are laid out four per row.
        recycler_view.setLayoutManager(new GridLayoutManager(this, 4));
        recycler_view.setItemAnimator(new DefaultItemAnimator());
        recycler_view.setAdapter(dialogShareAdapter);
        dialogShareAdapter.setData(shareList);
        dialogShareAdapter.setOnItemClickListener(new ChallengeShareClickListener(this, dialogShare));
        //将布局设置给Dialog
        dialogShare.setCanceledOnTouchOutside(true); //点击加载框以外的区域
        dialogShare.setContentView(view);
        Window dialogWindow = dialogShare.getWindow();

        // Anchors the dialog to the bottom edge of the window.
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.MyDialog_Animation);
        dialogShare.show();//显示对话框

    }

    /**
     * 获取 话题作品列表
     */
    public void getdatalist() {
        // Clearing first lets appendPosts start from this page alone; reload calls this again with
        // the same page to retry.
        recommendList.clear();
        // Only the topic id and page number are sent; load_type, last_pid and load_direction go as
        // empty strings.
        ApiClient.getService().getTopicPosts(tid, "", page, "", "").enqueue(new ChallengeListCallback2(this));
    }

    /**
     * 获取 话题信息
     */
    public void getdata() {
        ApiClient.getService().getChallengeDetail(tid).enqueue(new ChallengeCallback(this));
    }


    private void goLogin() {
        ActivityStarter.startActivity(this, LoginActivity.class);
        overridePendingTransition(R.anim.dialog_in, R.anim.dialog_out);
    }

    @Override
    public void onRVItemClick(ViewGroup parent, View itemView, int position) {
        List<ItemHomeRecomendInfo> items = dataAdapter.getItems();
        // Positions include the wrapper's leading rows, so the data index is position - 2:
        // position 5 maps to items.get(3), and positions 0, 1 or past the list end are ignored.
        if (items != null && position - 2 >= 0) {
            if (items.size() > position - 2) {
                // The full list is stored under key "data" for the next screen, while the bundle
                // carries the tapped index, current page and type "challenge".
                SpUtil.putList(this, "data", items);
                Bundle bundle = new Bundle();
                bundle.putInt("position", position - 2);
                bundle.putInt("challengePage", page);
                bundle.putString("type", "challenge");
                ItemHomeRecomendInfo item = items.get(position - 2);
                if(item != null){
                    // Topic id, topic name and actype are added to the event only when the item
                    // has that data.
                    EventParams params = new EventParams();
                    params.put("from", "topic_detail");
                    params.put("authoruser_uin", item.uin);
                    params.put("post_title", item.content);
                    if(item.topic_data!=null){
                        params.put("topic_id", item.topic_data.getTopic_id());
                        params.put("topic_name", item.topic_data.getTopic_name());
                    }
                    if(item.user!=null){
                        params.put("actype", item.user.getActype());
                    }
                    EventReporter.report(KamengApplication.getInstance(), "post_detail_view", params);
                }
                // Request code 5 is the one onActivityResult checks.
                ActivityStarter.startActivity(this, ShowImgActivity.class, bundle, "mBundle", 5);
                overridePendingTransition(0, 0);
                // This later call sets the transition used, so the screens fade.
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == (5)) {
            if (data != null && !isFinishing()) {
                List<ItemHomeRecomendInfo> challengeList = (List<ItemHomeRecomendInfo>) data.getSerializableExtra("challengeList");
                // page is updated before the list check, so it changes even when no list comes
                // back; it defaults to 1.
                page = data.getIntExtra("page", 1);
                // A missing or empty list leaves the grid as it is.
                if (challengeList == null || challengeList.size() <= 0) {
                    return;
                }
                // 滚动到返回列表首项所在的位置
                int position = Integer.parseInt(challengeList.get(0).floor) + 1;
                dataAdapter.setData(challengeList);
                canContentView.scrollToPosition(position);
                dataAdapter.notifyDataSetChanged();
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * 拼接postdata
     *
     * @param challengeListData
     */
    void appendPosts(ChallengeListInfo.ChallengeListDataInfo challengeListData) {
        // These three maps are shared by every post built below.
        Map<String, PublishItemInfo.ImageTo> imagesData = challengeListData.getImages_data();
        List<ChallengeListInfo.ChallengeListDataInfo.HotPost> posts = challengeListData.getPosts();
        Map<String, String> comment_data = challengeListData.getComment_data();
        Map<String, String> follow_status = challengeListData.getFollow_status();
        for (int i = 0; i < posts.size(); i++) {
            // Only posts with status 100 are kept; the index i passed last counts skipped posts
            // too.
            if (posts.get(i).getStatus() == 100)
                recommendList.add(new ItemHomeRecomendInfo(posts.get(i).getPid(), posts.get(i).getFloor(), posts.get(i).getContent(), posts.get(i).getImage_ids(), posts.get(i).getImage_tags(),
                        posts.get(i).getTid(), posts.get(i).getTopic_data(), posts.get(i).getPubtime(),
                        posts.get(i).getLike_count(), posts.get(i).getLike_status(), posts.get(i).getUin(), posts.get(i).getUser(),
                        posts.get(i).isDeny_child_post(), posts.get(i).isDeny_comment(), posts.get(i).getComment_id(),
                        posts.get(i).getStatus(), posts.get(i).getPost_type(), null, null, null, null, follow_status, imagesData, comment_data, i));
        }
    }

    @Override
    public void onLoadMore() {
        // Asks for another page only when the last response held at least 10 posts, counted before
        // the status filter: 10 posts on page 1 requests page 2, while 7 or no data marks the list
        // as finished.
        if (challengeListData != null && challengeListData.getPosts() != null && challengeListData.getPosts().size() >= 10) {
            page = page + 1;
            getdatalist();
        } else {
            canContentView.setNoMore(true);
        }
    }

    @Override
    public void reload() {
        // Retries the current page without changing page.
        getdatalist();
    }
}
