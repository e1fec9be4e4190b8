/*
 * Shows a paged list of followed users, with a profile link and a follow toggle on each row, laid
 * out like ConcernActivity but without EventBus or a login check. getData sends both a page number
 * and a cursor uin: the first load, reload and refresh send an empty cursor, while onLoadMore
 * sends the uin of the last user in concernData. MyConcernCallback handles the list answer and
 * FollowCallback handles each follow answer.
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
import com.tencent.kameng.R;
import com.tencent.kameng.activity.home.OtherCenterActivity;
import com.tencent.kameng.adapter.ConcernListAdapter;
import com.tencent.kameng.api.ApiClient;
import com.tencent.kameng.base.BaseActivity;
import com.tencent.kameng.base.OnItemChildClickListener;
import com.tencent.kameng.base.OnRVItemClickListener;
import com.tencent.kameng.bean.ConcernInfo;
import com.tencent.kameng.bean.ConcernItemInfo;
import com.tencent.kameng.helper.ActivityStarter;
import com.tencent.kameng.widget.immersive.ImmersiveHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 我的关注页面
 */
public class MyConcernActivity extends BaseActivity implements com.github.jdsjlzx.interfaces.OnLoadMoreListener, com.github.jdsjlzx.interfaces.OnRefreshListener, OnItemChildClickListener, OnRVItemClickListener {

    @BindView(R.id.ib_left)
    ImageView ibLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.can_content_view)
    LRecyclerView canContentView;
    @BindView(R.id.nothing)
    ImageView nothing;
    @BindView(R.id.myconcern)
    RelativeLayout myconcern;
    @BindView(R.id.animation_view)
    LottieAnimationView animationView;
    @BindView(R.id.error)
    RelativeLayout error;

    /**
     * Last page of users; onLoadMore needs it both for the size test and for the cursor uin.
     */
    ConcernInfo.ConcernDataInfo concernData;// 关注列表数据
    ConcernListAdapter concernAdapter;
    private LRecyclerViewAdapter recyclerAdapter;

    private int screenHeight;
    private int screenWidth;
    /**
     * 1-based page counter sent with every request; onRefresh resets it and onLoadMore advances
     * it.
     */
    int page = 1;// 页数


    /**
     * Rows built by addUsers, emptied by each getData call before its request is queued.
     */
    List<ConcernItemInfo.ItemUser> userList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_concern;
    }

    @Override
    protected void initView() {
        //设置标题栏
        ImmersiveHelper.setPadding(myconcern, MyConcernActivity.this,2);
        // 获取屏幕高度和宽度
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // The width later sets the unfollow dialog to three quarters of the screen.
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
        ibLeft.setVisibility(View.VISIBLE);
        tvTitle.setText(getResources().getString(R.string.my_concern));
    }

    @Override
    protected void initData() {
        getData("");
        canContentView.setLayoutManager(new LinearLayoutManager(this));
        // ConcernListAdapter holds the rows, and LRecyclerViewAdapter wraps it for the
        // LRecyclerView header and footer.
        concernAdapter = new ConcernListAdapter(canContentView);
        recyclerAdapter = new LRecyclerViewAdapter(concernAdapter);
        canContentView.setAdapter(recyclerAdapter);
        com.github.jdsjlzx.ItemDecoration.DividerDecoration divider = new com.github.jdsjlzx.ItemDecoration.DividerDecoration.Builder(this)
                .setHeight(R.dimen.dimen_1)
                .setPadding( R.dimen.dimen_4)
                .setColorResource(R.color.text_background)
                .build();
        canContentView.addItemDecoration(divider);
        canContentView.setLoadingMoreProgressStyle(25);
        // 设置条目的点击事件
        concernAdapter.setOnItemClickListener(this);
        concernAdapter.setOnItemChildClickListener(this);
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
                // Reload keeps the current page but sends an empty cursor, unlike onLoadMore,
                // which pairs the page with the last uin.
                getData("");
                break;
        }
    }

    /**
     * 获取关注列表数据
     */
    public void getData(String lastuid) {
        // Clearing happens before the asynchronous request, so rows from an earlier request never
        // mix with the new ones in addUsers.
        userList.clear();
        ApiClient.getService()
                .getFollowList(page, lastuid)
                .enqueue(new MyConcernCallback(MyConcernActivity.this));
    }

    /**
     * 关注列表的条目点击事件
     */
    @Override
    public void onRVItemClick(ViewGroup parent, View itemView, int position) {
        List<ConcernItemInfo.ItemUser> itemUsers = concernAdapter.getItems();
        if (itemUsers != null && itemUsers.size() > 0) {
            Bundle activityBundle = new Bundle();
            // The position is one above the list index: position 1 opens getItems().get(0), whose
            // uin goes to OtherCenterActivity as "uin" inside "uinBundle".
            activityBundle.putString("uin", itemUsers.get(position-1).uin);
            ActivityStarter.startActivity(MyConcernActivity.this, OtherCenterActivity.class,activityBundle,
                    "uinBundle");
        }

    }

    /**
     * 关注按钮的点击事件
     */
    @Override
    public void onItemChildClick(ViewGroup parent, View itemView, int position) {
        final ImageView tag = (ImageView) itemView.findViewById(R.id.item_concern_add);
        List<ConcernItemInfo.ItemUser> itemUsers = concernAdapter.getItems();
        // A null or empty list ignores the tap.
        if ((itemUsers != null) && (itemUsers.size() > 0)) {
            String uin = itemUsers.get(position-1).uin;
            // No login flag is read here: a followed icon (concern_yes or concern_each, compared
            // by drawable constant state) opens the unfollow confirmation with status 2, and any
            // other image sends status 1 right away. The tapped row is not stored in fields, so
            // nothing can be resent later.
            if (tag.getDrawable().getCurrent().getConstantState()
                    .equals(getResources().getDrawable(R.drawable.concern_yes).getConstantState())
                    ||
                    tag.getDrawable().getCurrent().getConstantState()
                            .equals(getResources().getDrawable(R.drawable.concern_each).getConstantState())

                    ) {
                //取消关注彈出對話框
                showUnfollowDialog(uin, tag, itemUsers, position-1, 2);
            } else {
                followUser(uin, tag, itemUsers, position-1, 1);
            }
        }
    }

    /**
     * Queues followUser with the given status; FollowCallback receives the uin, icon, list and
     * index so it can update the row from the answer.
     */
    final void followUser(String uin, ImageView tag, List<ConcernItemInfo.ItemUser> users, int position, int status) {
        ApiClient.getService()
                .followUser(uin, status)
                .enqueue(
                     new FollowCallback(MyConcernActivity.this,uin,tag,users,position)
                );
    }


    private void showUnfollowDialog(String uinNum, ImageView iv, List<ConcernItemInfo.ItemUser> users, int position, int status) {
        Dialog dialog = new Dialog(this, R.style.MyDialog);
        View view2 = View.inflate(this, R.layout.dialog_home_concern,
                null);
        LinearLayout ll = (LinearLayout) view2.findViewById(R.id.dialog_concern_ll);
        TextView cancle = (TextView) view2.findViewById(R.id.dialog_concern_cancle);
        TextView confirm = (TextView) view2.findViewById(R.id.dialog_concern_confirm);

        ViewGroup.LayoutParams layoutParams = ll.getLayoutParams();
        // Same sizing as in ConcernActivity: a 1440-pixel screen gives 1440 / 4 = 360, times 3 =
        // 1080 pixels.
        layoutParams.width = screenWidth / 4 * 3;
        ll.setLayoutParams(layoutParams);
        // Both listeners receive this dialog; only the confirm listener also carries the uin,
        // icon, list, index and status.
        cancle.setOnClickListener(new DismissDialogListener(MyConcernActivity.this,dialog));
        confirm.setOnClickListener(new ConcernItemClickListener(MyConcernActivity.this, uinNum, iv, users, position, status,dialog));

        // Tapping outside cancels the dialog without any request.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view2);
        dialog.show();

    }




    void addUsers(List<ConcernInfo.ConcernDataInfo.Users> users, Map<String, String> map) {
        // Copies each server user into an ItemUser in field order, adding the value map holds for
        // that user's uin (null when absent); an empty page adds nothing.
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
     * 滑动底部进行加载数据
     */
    @Override
    public void onLoadMore() {
        // Example: 10 users on page 1 moves page to 2 and makes the tenth user's uin the cursor; 9
        // users, a null user list or a null concernData ends loading with setNoMore(true) and
        // sends nothing.
        if ((concernData != null) && (concernData.getUsers() != null) &&
                (concernData.getUsers().size() >= 10)) {
            // 当数据不少于10条时，以最后一个用户的 uin 加载下一页
            page++;
            getData(concernData.getUsers().get(concernData.getUsers().size()-1).getUin());
        } else {
            canContentView.setNoMore(true);
        }
    }

    /**
     * 下拉刷新数据
     */
    @Override
    public void onRefresh() {
        // Resets to page 1 with an empty cursor, the same as the first load.
        page = 1;
        getData("");
    }
}
