/*
 * Shows a paged list of followed users whose kind comes from the "concern" string in the launching
 * intent's "concernBundle", and lets the user open a profile or toggle following from each row.
 * initView reads the screen size and the list kind and registers with EventBus; initData queues
 * the first request and wires the LRecyclerView, its adapter and listeners. Every list request
 * goes through getData, whose ConcernListCallback writes the answer into concernData and posts UI
 * tasks; onLoadMore and onRefresh change page and call getData again. A follow-button tap stores
 * the chosen row in fields, so a later "refresh" event can resend the follow for that same row.
 */
package com.tencent.kameng.activity.personalcenter.concern;

import android.app.Dialog;
import android.os.Bundle;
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
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.tencent.base.device.SpUtil;
import com.tencent.kameng.R;
import com.tencent.kameng.activity.home.OtherCenterActivity;
import com.tencent.kameng.adapter.ConcernAdapter;
import com.tencent.kameng.api.ApiClient;
import com.tencent.kameng.base.BaseActivity;
import com.tencent.kameng.base.OnItemChildClickListener;
import com.tencent.kameng.base.OnRVItemClickListener;
import com.tencent.kameng.bean.ConcernInfo;
import com.tencent.kameng.bean.ConcernItemInfo;
import com.tencent.kameng.helper.ActivityStarter;
import com.tencent.kameng.oauth.activity.LoginActivity;
import com.tencent.kameng.widget.immersive.ImmersiveHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 关注页面
 */
public class ConcernActivity extends BaseActivity implements com.github.jdsjlzx.interfaces.OnLoadMoreListener,
        com.github.jdsjlzx.interfaces.OnRefreshListener, OnItemChildClickListener, OnRVItemClickListener {
    @BindView(R.id.ib_left)
    ImageView ibLeft;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.can_content_view)
    LRecyclerView canContentView;
    @BindView(R.id.nothing)
    ImageView nothing;
    @BindView(R.id.other_concern)
    RelativeLayout otherConcern;
    @BindView(R.id.animation_view)
    LottieAnimationView animationView;
    @BindView(R.id.error)
    RelativeLayout error;// 出现错误时界面

    /**
     * Last page returned by the list request, written by ConcernListCallback on success;
     * onLoadMore reads its user count to decide whether another page exists.
     */
    ConcernInfo.ConcernDataInfo concernData;// 粉丝/偶像列表

    ConcernAdapter concernAdapter;
    private LRecyclerViewAdapter recyclerAdapter;
    /**
     * Icon, uin, item list and index from the latest follow-button tap; they are kept in fields so
     * onEventMainThread can resend the follow for that same row.
     */
    private ImageView addImageView;// 关注的心
    private String uin;
    private List<ConcernItemInfo.ItemUser> itemUsers;

    /**
     * 1-based page number sent to getFollowing; onRefresh resets it to 1 and each onLoadMore that
     * finds a full page adds one.
     */
    int page = 1;// 页数
    private int clickPosition;
    private int screenWidth;
    private int screenHeight;
    /**
     * 关注类型，取自 concernBundle 中的 "concern"
     */
    String concernType = "";
    /**
     * Rows built by addUsers; getData empties it before each request, so it only collects rows
     * added after the latest request started.
     */
    List<ConcernItemInfo.ItemUser> userList = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_concern;
    }

    @Override
    protected void initView() {
        // 注册事件订阅
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        //设置标题栏
        ImmersiveHelper.setPadding(otherConcern, ConcernActivity.this, 2);

        // 获取屏幕高度和宽度
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // The width is used later to size the unfollow dialog to three quarters of the screen.
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;

        //判断是粉丝还是偶像
        Bundle concernBundle = getIntent().getBundleExtra("concernBundle");
        // Without the bundle, or without the "concern" key, concernType stays empty and is still
        // sent to getFollowing.
        if (concernBundle != null) {
            concernType = concernBundle.getString("concern", "");
        }

        ibLeft.setVisibility(View.VISIBLE);
        error.setVisibility(View.GONE);
        tvTitle.setText(getResources().getString(R.string.other_concern));
    }

    /**
     * 收到刷新消息时，对上次点击的用户重新执行关注操作
     *
     * @param result 消息对象
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String result) {
        // Only the exact string "refresh" triggers the resend, and nothing runs once the activity
        // is finishing.
        if (result.equals("refresh") && !isFinishing()) {
            // itemUsers is set only by onItemChildClick, so the event is ignored until a follow
            // button has been tapped; after that, status 1 is resent for the stored uin, icon and
            // clickPosition.
            if (itemUsers != null && itemUsers.size() > 0) {
                followUser(uin, addImageView, itemUsers, clickPosition, 1);
            }

        }
    }

    @Override
    protected void initData() {
        getData();
        canContentView.setLayoutManager(new LinearLayoutManager(this));
        concernAdapter = new ConcernAdapter(canContentView);
        // ConcernAdapter holds the rows, and LRecyclerViewAdapter wraps it so LRecyclerView can
        // add its refresh header and load-more footer.
        recyclerAdapter = new LRecyclerViewAdapter(concernAdapter);
        canContentView.setAdapter(recyclerAdapter);
        com.github.jdsjlzx.ItemDecoration.DividerDecoration divider = new com.github.jdsjlzx.ItemDecoration.DividerDecoration.Builder(this)
                .setHeight(R.dimen.dimen_1)
                .setPadding(R.dimen.dimen_4)
                .setColorResource(R.color.text_background)
                .build();

        canContentView.addItemDecoration(divider);
        canContentView.setLoadingMoreProgressStyle(25);
        // 设置条目的点击事件
        concernAdapter.setOnItemClickListener(this);
        concernAdapter.setOnItemChildClickListener(this);
        // Load-more and pull-to-refresh both route back to this activity's onLoadMore and
        // onRefresh.
        canContentView.setLoadMoreEnabled(true);// 设置能够加载
        canContentView.setOnLoadMoreListener(this);
        canContentView.setOnRefreshListener(this);// 设置能够刷新
        canContentView.setFooterViewColor(R.color.colorAccent, R.color.dark, android.R.color.white);
        canContentView.setFooterViewHint(getResources().getString(R.string.loading),
                getResources().getString(R.string.load_more), getResources().getString(R.string.empty));

    }

    @OnClick({R.id.ib_ll, R.id.recommend_reload})
    protected void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_ll://返回按钮
                finish();
                break;
            case R.id.recommend_reload://重新加载
                // Reload keeps the current page value instead of resetting it to 1, so it requests
                // the same page that was last asked for.
                getData();
                break;
        }
    }


    /**
     * 获取关注列表数据
     */
    public void getData() {
        // Clearing happens before the asynchronous call, so addUsers starts from an empty list for
        // the new answer.
        userList.clear();
        ApiClient.getService()
                .getFollowing(concernType, page)
                .enqueue(new ConcernListCallback(ConcernActivity.this));
    }

    /**
     * 关注列表的条目点击事件
     */
    @Override
    public void onRVItemClick(ViewGroup parent, View itemView, int position) {
        List<ConcernItemInfo.ItemUser> itemUsers = concernAdapter.getItems();
        // A null or empty item list ignores the click.
        if (itemUsers != null && itemUsers.size() > 0) {
            Bundle activityBundle = new Bundle();
            // The reported position is one above the list index: position 1 opens the profile of
            // getItems().get(0). The uin travels to OtherCenterActivity under key "uin" in a
            // bundle named "uinBundle".
            activityBundle.putString("uin", itemUsers.get(position - 1).uin);
            ActivityStarter.startActivity(ConcernActivity.this, OtherCenterActivity.class, activityBundle,
                    "uinBundle");
        }

    }

    /**
     * 关注按钮的点击事件
     */
    @Override
    public void onItemChildClick(ViewGroup parent, View itemView, int position) {
        addImageView = (ImageView) itemView.findViewById(R.id.item_concern_add);
        itemUsers = concernAdapter.getItems();
        if ((itemUsers != null) && (itemUsers.size() > 0)) {
            // The uin and clickPosition (position minus one) are stored so onEventMainThread can
            // repeat this request later.
            uin = itemUsers.get(position - 1).uin;
            clickPosition = position - 1;
            final ImageView finalTag = addImageView;
            // Reads the "isLogin" flag, false by default; without it the tap only opens
            // LoginActivity and no request is sent.
            if (SpUtil.getBoolean2(this, "isLogin", false)) {
                // The icon's current drawable is compared by constant state with concern_yes and
                // concern_each; a match means the row is already followed, so a confirmation
                // dialog precedes an unfollow with status 2, while any other image sends status 1
                // at once.
                if (finalTag.getDrawable().getCurrent().getConstantState()
                        .equals(getResources().getDrawable(R.drawable.concern_yes).getConstantState())
                        ||
                        finalTag.getDrawable().getCurrent().getConstantState()
                                .equals(getResources().getDrawable(R.drawable.concern_each).getConstantState())
                        ) {
                    //取消关注彈出對話框
                    showUnfollowDialog(uin, finalTag, itemUsers, position - 1, 2);
                } else {
                    followUser(uin, finalTag, itemUsers, position - 1, 1);
                }
            } else {
                gotoLogin();
            }
        }
    }

    /**
     * Sends the given status (1 from a plain tap, 2 after the unfollow dialog) and hands the icon,
     * list and index to ConcernFollowCallback so the row can be updated from the answer.
     */
    final void followUser(String uin, ImageView tag, List<ConcernItemInfo.ItemUser> users, int position, int status) {
        ApiClient.getService()
                .followUser(uin, status)
                .enqueue(
                        new ConcernFollowCallback(ConcernActivity.this, tag, users, position)

                );
    }

    private void showUnfollowDialog(final String uinNum, final ImageView iv, final List<ConcernItemInfo.ItemUser> users, final int position, final int status) {
        final Dialog dialog = new Dialog(this, R.style.MyDialog);
        View view2 = View.inflate(this, R.layout.dialog_home_concern,
                null);
        final LinearLayout layout = (LinearLayout) view2.findViewById(R.id.dialog_concern_ll);
        TextView cancle = (TextView) view2.findViewById(R.id.dialog_concern_cancle);
        TextView confirm = (TextView) view2.findViewById(R.id.dialog_concern_confirm);

        ViewGroup.LayoutParams layoutParams = layout.getLayoutParams();
        // Integer division happens first: a 1080-pixel screen gives 1080 / 4 = 270, times 3 = 810
        // pixels; a width not divisible by 4 loses its remainder before the multiplication.
        layoutParams.width = screenWidth / 4 * 3;
        layout.setLayoutParams(layoutParams);
        // 取消和确认按钮点击监听
        cancle.setOnClickListener(new ConcernDismissDialogListener(ConcernActivity.this, dialog));
        confirm.setOnClickListener(new ConcernItemClickListenerAlt(ConcernActivity.this, uinNum, iv, users, position, status, dialog));

        // 设置点击dialog以外界面盆友dialog消失
        dialog.setCanceledOnTouchOutside(true);
        // Tapping outside the dialog closes it without sending any request.
        dialog.setContentView(view2);
        dialog.show();

    }


    /**
     * 将获取的关注列表数据存入userList中
     *
     * @param users 页面展示的数据
     * @param map   按 uin 取值的映射
     */
    void addUsers(List<ConcernInfo.ConcernDataInfo.Users> users, Map<String, String> map) {
        // Each server user becomes an ItemUser with its fields copied in order, plus the value
        // that map holds for that user's uin, which is null when the uin is absent from map; an
        // empty users list adds nothing.
        for (int i = 0; i < users.size(); i++) {
            userList.add(new ConcernItemInfo.ItemUser(users.get(i).getUin(), users.get(i).getLogintype(),
                    users.get(i).getNickname(), users.get(i).getHeadimgurl(),
                    users.get(i).getStatus(), users.get(i).getCreated_at(),
                    users.get(i).getUpdated_at(), users.get(i).getLast_login_at(),
                    users.get(i).getRecommend(), users.get(i).getLevel(),
                    map.get(users.get(i).getUin()), users.get(i).getSignature()));
        }
    }

    /**
     * 跳转到登录界面
     */
    private void gotoLogin() {
        // Opens LoginActivity and replaces the default transition with the dialog_in and
        // dialog_out animations.
        ActivityStarter.startActivity(ConcernActivity.this, LoginActivity.class);
        overridePendingTransition(R.anim.dialog_in, R.anim.dialog_out);
    }

    /**
     * 滑动底部进行加载数据
     */
    @Override
    public void onLoadMore() {
        // A page of at least 10 users counts as full: 10 users on page 1 leads to a request for
        // page 2, while 7 users marks the list as having no more items and sends nothing. A null
        // concernData, as before the first success, also stops loading.
        if ((concernData != null) && (concernData.getUsers() != null) &&
                (concernData.getUsers().size() >= 10)) {
            // 当数据不少于10条时加载下一页
            page++;
            getData();
        } else {
            canContentView.setNoMore(true);
        }
    }

    /**
     * 下拉刷新数据
     */
    @Override
    public void onRefresh() {
        // Restarts from page 1; getData empties userList before the new request is queued.
        page = 1;
        getData();
    }


}
