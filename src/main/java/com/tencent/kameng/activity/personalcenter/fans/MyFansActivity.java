package com.tencent.kameng.activity.personalcenter.fans;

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
import com.tencent.kameng.adapter.FansAdapter;
import com.tencent.kameng.api.ApiClient;
import com.tencent.kameng.base.BaseActivity;
import com.tencent.kameng.base.OnItemChildClickListener;
import com.tencent.kameng.base.OnRVItemClickListener;
import com.tencent.kameng.bean.FansListInfo;
import com.tencent.kameng.bean.FansListItemInfo;
import com.tencent.kameng.helper.ActivityStarter;
import com.tencent.kameng.widget.immersive.ImmersiveHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Pages like FansActivity but queries getMyFans. It keeps no state for a replayed follow and does
 * no login check.
 */
public class MyFansActivity extends BaseActivity implements com.github.jdsjlzx.interfaces.OnLoadMoreListener, com.github.jdsjlzx.interfaces.OnRefreshListener,
        OnItemChildClickListener, OnRVItemClickListener {
    @BindView(R.id.ib_left)
    ImageView ibLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.can_content_view)
    LRecyclerView canContentView;
    @BindView(R.id.nothing)
    ImageView nothing;
    @BindView(R.id.animation_view)
    LottieAnimationView animationView;
    @BindView(R.id.error)
    RelativeLayout error;
    @BindView(R.id.my_fans)
    RelativeLayout myFans;
    FansAdapter fansAdapter;
    FansListInfo.FansDataInfo fansData;
    private LRecyclerViewAdapter lrAdapter;
    /**
     * Page number sent to getMyFans; reset to 1 by onRefresh, raised by onLoadMore.
     */
    int page = 1;
    List<FansListItemInfo> fansItems = new ArrayList<>();
    /**
     * Captured in initView and used to size the dialog.
     */
    private int screenWidth;
    private int screenHeight;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_fans;
    }

    @Override
    protected void initView() {
        ImmersiveHelper.setPadding(myFans, this, 2);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        ibLeft.setVisibility(View.VISIBLE);
        tvTitle.setText(getResources().getString(R.string.my_fans));
    }

    @Override
    protected void initData() {
        loadFans();
        canContentView.setLayoutManager(new LinearLayoutManager(this));
        fansAdapter = new FansAdapter(canContentView);
        lrAdapter = new LRecyclerViewAdapter(fansAdapter);
        canContentView.setAdapter(lrAdapter);
        com.github.jdsjlzx.ItemDecoration.DividerDecoration divider = new com.github.jdsjlzx.ItemDecoration.DividerDecoration.Builder(this)
                .setHeight(R.dimen.dimen_1).setPadding(R.dimen.dimen_4).setColorResource(R.color.text_background)
                .build();
        canContentView.addItemDecoration(divider);
        canContentView.setLoadingMoreProgressStyle(25);
        fansAdapter.setOnItemClickListener(this);
        fansAdapter.setOnItemChildClickListener(this);
        canContentView.setLoadMoreEnabled(true);
        canContentView.setOnLoadMoreListener(this);
        canContentView.setOnRefreshListener(this);
        canContentView.setFooterViewColor(R.color.colorAccent, R.color.dark, android.R.color.white);
        canContentView.setFooterViewHint(getResources().getString(R.string.loading), getResources().getString(R.string.load_more), getResources().getString(R.string.empty));

    }

    @OnClick({R.id.ib_ll, R.id.recommend_reload})
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_ll:
                finish();
                break;
            case R.id.recommend_reload:
                loadFans();
                break;
        }
    }

    /**
     * 请求我的粉丝列表数据
     */
    final void loadFans() {
        // fansItems is emptied before every request, whichever page it asks for.
        fansItems.clear();
        ApiClient.getService().getMyFans("",page).enqueue(new MyFansListCallback(this));
    }

    /**
     * 进入其他人的页面
     */
    @Override
    public void onRVItemClick(ViewGroup parent, View itemView, int pos) {
        List<FansListItemInfo> list = fansAdapter.getItems();
        if(list != null && list.size() > 0){
            Bundle bundle = new Bundle();
            // Row positions are one ahead of list indexes, so row 1 opens the first user.
            bundle.putString("uin",list.get(pos-1).uin);
            ActivityStarter.startActivity(this, OtherCenterActivity.class, bundle,"uinBundle");
        }
    }

    /**
     * 点击关注按钮的事件
     */
    @Override
    public void onItemChildClick(ViewGroup parent, View childView, int pos) {
        ImageView clickedImage = childView.findViewById(R.id.item_fans_add);
        List<FansListItemInfo> fansList = fansAdapter.getItems();
        if(fansList == null || fansList.size() <= 0){
            return;
        }
        // pos - 1 turns the row position into the list index used for both the uin and the
        // request.
        String currentUin = fansList.get(pos-1).uin;
        // concern_yes or concern_each on the button means already followed, so confirm first and
        // send type 2. Otherwise follow at once with type 1.
        if (clickedImage.getDrawable().getCurrent().getConstantState().equals(getResources().getDrawable(R.drawable.concern_yes).getConstantState())||clickedImage.getDrawable().getCurrent().getConstantState().equals(getResources().getDrawable(R.drawable.concern_each).getConstantState())) {
            showConcernDialog(currentUin, clickedImage, fansList, pos-1, 2);
        } else {
            updateConcern(currentUin, clickedImage, fansList, pos-1,1);
        }
    }



    /**
     * 关注或者取消关注的请求
     */
    final void updateConcern(String currentUin, ImageView clickedImage,List<FansListItemInfo> list,int pos,int type) {
        // The callback receives the uin, button, list and index of the tapped row.
        ApiClient.getService().followUser(currentUin,type).enqueue(new MyFansConcernCallback(this,currentUin,clickedImage,list, pos));
    }

    /**
     * 显示取消关注dialog
     */
    private void showConcernDialog(String currentUin, ImageView clickedImage,List<FansListItemInfo> list,int pos,int type) {
        final Dialog dialog = new Dialog(this, R.style.MyDialog);
        View view = View.inflate(this, R.layout.dialog_home_concern, null);
        LinearLayout llMenu = view.findViewById(R.id.dialog_concern_ll);
        TextView concernCancle = view.findViewById(R.id.dialog_concern_cancle);
        TextView concernFollow = view.findViewById(R.id.dialog_concern_confirm);
        final ViewGroup.LayoutParams params = llMenu.getLayoutParams();
        // Three quarters of the screen width, with the division done first: 1080 / 4 * 3 = 810.
        params.width = screenWidth / 4 * 3;
        llMenu.setLayoutParams(params);
        concernCancle.setOnClickListener(new DismissDialogListener(this,dialog));
        concernFollow.setOnClickListener(new MyFansFollowClickListener(this,currentUin,clickedImage,list, pos,type, dialog));
        // Touching outside dismisses like the cancel button and sends nothing.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * 把用户数据转换为列表项
     */
    public void setdatalist(List<FansListInfo.FansDataInfo.Users> userData, Map<String, String> map) {
        // One FansListItemInfo per user. The map value for that uin is passed in, and is null when
        // absent. Empty input adds nothing.
        int len = userData.size();
        for (int i=0;i<len;i++){
            fansItems.add(new FansListItemInfo(userData.get(i).getUin(),userData.get(i).getLogintype(),userData.get(i).getNickname(),userData.get(i).getHeadimgurl(),userData.get(i).getStatus(),userData.get(i).getCreated_at(),userData.get(i).getUpdated_at(),userData.get(i).getLast_login_at(),map.get(userData.get(i).getUin()),userData.get(i).getSignature()));
        }
    }

    @Override
    public void onRefresh() {
        // Refresh restarts at page 1.
        page = 1;
        loadFans();
    }

    @Override
    public void onLoadMore() {
        // Only a page of at least 10 users triggers another request. Fewer, for example 7, or no
        // data yet, marks the list as finished.
        if (fansData != null && fansData.getUsers() != null && fansData.getUsers().size() >= 10) {
            page++;
            loadFans();
        } else {
            canContentView.setNoMore(true);
        }
    }
}
