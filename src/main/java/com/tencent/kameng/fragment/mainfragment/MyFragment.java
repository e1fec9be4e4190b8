/*
 * Drives the user's own profile page. It loads profile data through ApiClient, builds a two-tab
 * pager of works and likes whose titles show counts, and manages a release hint, a settings sheet
 * and a share sheet. Loading starts once, when the page first becomes visible or when the
 * "myfragment" event arrives, guarded by the static firstLoad flag. EventBus string events lower
 * the cached post and like counts and rebuild the tab titles. Visibility comes through
 * setUserVisibleHint, so the fragment forwards onResume and onPause to whichever child tab is
 * showing.
 */
package com.tencent.kameng.fragment.mainfragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.base.device.DensityUtil;
import com.tencent.kameng.R;
import com.tencent.kameng.activity.home.ReportActivity;
import com.tencent.kameng.activity.personalcenter.concern.MyConcernActivity;
import com.tencent.kameng.activity.personalcenter.fans.MyFansActivity;
import com.tencent.kameng.activity.personalcenter.setting.EditDataActivity;
import com.tencent.kameng.adapter.DialogShareAdapter;
import com.tencent.kameng.adapter.TabPagerAdapter;
import com.tencent.kameng.api.ApiClient;
import com.tencent.kameng.base.BaseFragment;
import com.tencent.kameng.base.OnRVItemClickListener;
import com.tencent.kameng.bean.DialogShareInfo;
import com.tencent.kameng.bean.OtherCenterInfo;
import com.tencent.kameng.fragment.myfragment.MyExpressionFramgent;
import com.tencent.kameng.fragment.myfragment.MyLikeFragment;
import com.tencent.kameng.fragment.myfragment.MyWorksFragment;
import com.tencent.kameng.helper.ActivityStarter;
import com.tencent.kameng.helper.ShareHelper;
import com.tencent.kameng.widget.immersive.ImmersiveHelper;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的
 */

public class MyFragment extends BaseFragment implements ViewPager.OnPageChangeListener, OnRVItemClickListener {
    @BindView(R.id.fragment_my_head)
    SimpleDraweeView fragmentMyHead;
    @BindView(R.id.fragment_my_name)
    TextView fragmentMyName;
    @BindView(R.id.fragment_my_dec)
    TextView fragmentMyDec;
    @BindView(R.id.fragment_my_img)
    SimpleDraweeView fragmentMyImg;
    @BindView(R.id.fragment_my_re)
    RelativeLayout fragmentMyRe;
    @BindView(R.id.main_vp_container)
    ViewPager searchVp;
    /**
     * Tab titles in pager order, post first and then like. refreshTabs and the count events
     * rebuild this list in place.
     */
    List<String> titles = new ArrayList<>();
    private TabPagerAdapter pagerAdapter;
    private List<Fragment> fragments = new ArrayList<>();
    @BindView(R.id.magic_indicator7)
    MagicIndicator magicIndicator;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.collapsingToolbarLayout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.coordinator_Layout)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.fragment_my_fans_num)
    TextView fragmentMyFansNum;
    @BindView(R.id.fragment_my_concern_num)
    TextView fragmentMyConcernNum;
    @BindView(R.id.fragment_my_get)
    TextView fragmentMyGet;
    @BindView(R.id.img)
    SimpleDraweeView simpleDraweeView;
    @BindView(R.id.image_tv)
    TextView imageTv;
    @BindView(R.id.image_ll)
    LinearLayout imageLl;
    @BindView(R.id.other_center_view)
    View otherCenterView;
    @BindView(R.id.replease)
    ImageView replease;
    @BindView(R.id.fragment_my_fans_ll)
    LinearLayout fragmentMyFansLl;
    @BindView(R.id.fragment_my_concern_ll)
    LinearLayout fragmentMyConcernLl;
    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.my_fragment)
    RelativeLayout myFragment;
    @BindView(R.id.persional_data)
    RelativeLayout persionalData;
    /**
     * Latest profile data, read by the head-image click, the share actions and updateReleaseHint;
     * each checks it for null. refreshTabs does not set it.
     */
    OtherCenterInfo.OtherCenterDataInfo centerInfo;
    private CommonNavigator navigator;
    /**
     * Screen size in pixels, read once in initView; the width sizes both dialogs.
     */
    private int screenWidth;
    private Dialog shareDialog;
    /**
     * Cached counts for the tab titles. Within this class they start at 0 and only go down,
     * clamped at 0, on the mylike and mywork events.
     */
    int likeCount = 0;
    int postCount = 0;
    private int screenHeight;
    /**
     * Current child pages, replaced on each refreshTabs; setUserVisibleHint forwards lifecycle
     * calls to the works and like pages.
     */
    private MyWorksFragment worksFragment;
    private MyLikeFragment likeFragment;
    private MyExpressionFramgent expressionFragment;
    private List<DialogShareInfo> shareInfos;
    /**
     * Static, so the one-time load guard is shared by every MyFragment instance. Once cleared, it
     * stays cleared until other code sets it back to true.
     */
    public static boolean firstLoad = true;
    /**
     * Size in pixels of the release hint image, 120 dp each way, computed in initView.
     */
    private int replaceWidth;
    private int replaceHeight;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    protected void initView(View view) {
        // The isRegistered check keeps a repeated initView from registering twice, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        DisplayMetrics dm = getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        ImmersiveHelper.setPadding(toolbar, getActivity(), 2);
        // A 25 dp left margin is applied to both the fans and follow counters.
        int devidePadding = DensityUtil.dip2px(getActivity(), 25.0F);
        replaceWidth = DensityUtil.dip2px(getActivity(), 120.0F);
        replaceHeight = DensityUtil.dip2px(getActivity(), 120.0F);
        LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) fragmentMyFansLl.getLayoutParams();
        llp.setMargins(devidePadding, 0, 0, 0);
        fragmentMyFansLl.setLayoutParams(llp);
        LinearLayout.LayoutParams llpp = (LinearLayout.LayoutParams) fragmentMyConcernLl.getLayoutParams();
        llpp.setMargins(devidePadding, 0, 0, 0);
        fragmentMyConcernLl.setLayoutParams(llpp);
        // Loaded once here; every share sheet built later reuses this list.
        shareInfos = ShareHelper.getShareItems();
    }

    /**
     * Receives string events on the main thread. "myfragment" starts the first load if firstLoad
     * is still set, resetting both child list pages to 1. "mylike" and "mywork" lower one count
     * and rebuild both titles, always in the label-plus-number form even at 0. Example: likeCount
     * 0 becomes -1 and is clamped back to 0. navigator comes from refreshTabs, so these events
     * expect the tabs to exist.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String msg) {
        if (msg.equals("myfragment") && firstLoad) {
            firstLoad = false;
            MyWorksFragment.page = 1;
            MyLikeFragment.page = 1;
            loadMyInfo();
        } else if (msg.equals("mylike")) {
            likeCount--;
            likeCount = likeCount > 0 ? likeCount : 0;
            titles.clear();
            titles.add(getResources().getString(R.string.post) + " " + postCount);
            titles.add(getResources().getString(R.string.like) + " " + likeCount);
            navigator.notifyDataSetChanged();//点赞数减少后刷新导航
        } else if (msg.equals("mywork")) {
            postCount--;
            postCount = postCount > 0 ? postCount : 0;
            titles.clear();
            titles.add(getResources().getString(R.string.post) + " " + postCount);
            titles.add(getResources().getString(R.string.like) + " " + likeCount);
            navigator.notifyDataSetChanged();//作品数减少后刷新导航
        }
    }

    /**
     * 可见性变化时首次加载数据，并同步子页面的onResume/onPause
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This is the same one-time load as the myfragment event; whichever comes first clears
        // firstLoad.
        if (isVisibleToUser && firstLoad) {
            firstLoad = false;
            MyWorksFragment.page = 1;
            MyLikeFragment.page = 1;
            loadMyInfo();
        }

        // Child tabs exist only after refreshTabs, so until then no lifecycle calls are forwarded.
        if (worksFragment != null && likeFragment != null) {
            if (isVisibleToUser) {//显示
                if (worksFragment.getUserVisibleHint()) {//如果第一页显示就调用第一页的onResume
                    worksFragment.onResume();
                    likeFragment.onPause();
                } else {
                    worksFragment.onPause();
                    likeFragment.onResume();
                }
            } else {
                worksFragment.onPause();//隐藏
                likeFragment.onPause();
            }
        }
    }

    @Override
    protected void initData() {
        // The page listener lets onPageSelected refresh the release hint on each tab change.
        addOffsetListener();
        searchVp.addOnPageChangeListener(this);//对viewpager监听
    }


    @OnClick({R.id.img_right, R.id.fragment_my_share, R.id.fragment_my_head_img, R.id.fragment_my_fans_ll, R.id.fragment_my_concern_ll, R.id.fragment_my_re})
    protected void onClick(View v) {
        // fragment_my_re is bound to this method but has no case, so its clicks do nothing here.
        switch (v.getId()) {
            case R.id.img_right:
                showSettingDialog();
                //设置
                break;
            case R.id.fragment_my_share:
                showShareDialog();
                //分享
                break;
            case R.id.fragment_my_head_img:
                //跳到资料设置页
                Bundle bundle = new Bundle();
                // Without profile data the edit page still opens, with an empty bundle.
                if (centerInfo != null) {
                    bundle.putSerializable("information", centerInfo);
                }
                ActivityStarter.startActivity(getActivity(),EditDataActivity.class,bundle,"myBundle");
                break;
            case R.id.fragment_my_fans_ll:
                //跳到粉丝页
                ActivityStarter.startActivity(getActivity(),MyFansActivity.class);
                break;
            case R.id.fragment_my_concern_ll:
                //跳到关注页
                ActivityStarter.startActivity(getActivity(),MyConcernActivity.class);
                break;
        }
    }

    /**
     * 根据个人中心数据重建标签标题和子页面
     */
    final void refreshTabs(OtherCenterInfo.OtherCenterDataInfo centerInfo) {
        // The centerInfo parameter shadows the field and is not stored; the share and hint code
        // read only the field.
        titles.clear();
        fragments.clear();
        if (centerInfo != null) {
            // A count of 0 or below uses the zero-title string. Otherwise the title is the label,
            // a space and the number, so 5 posts gives the post label followed by " 5".
            if (centerInfo.getCounter().getPost_count() <= 0) {
                titles.add(getResources().getString(R.string.post_0));
            } else {
                titles.add(getResources().getString(R.string.post) + " " + centerInfo.getCounter().getPost_count());
            }
            if (centerInfo.getCounter().getLike_count() <= 0) {
                titles.add(getResources().getString(R.string.like_0));
            } else {
                titles.add(getResources().getString(R.string.like) + " " + centerInfo.getCounter().getLike_count());
            }
        } else {
            titles.add(getResources().getString(R.string.post_0));
            titles.add(getResources().getString(R.string.like_0));
        }
        // Each call makes fresh child fragments, so the fields that setUserVisibleHint reads point
        // at the current pages. Only works and likes are added to the pager.
        worksFragment = new MyWorksFragment();
        likeFragment = new MyLikeFragment();
        expressionFragment = new MyExpressionFramgent();

        fragments.add(worksFragment);
        fragments.add(likeFragment);

        // A new pager adapter and a new navigator replace the old ones, so the tab row is rebuilt
        // from the refilled titles.
        pagerAdapter = new TabPagerAdapter(getChildFragmentManager(), titles, fragments);
        searchVp.setAdapter(pagerAdapter);
        initNavigator();//初始化指示器
    }

    private void initNavigator() {
        navigator = new CommonNavigator(getActivity());
        // Adjust mode spreads the tabs across the indicator's width.
        navigator.setAdjustMode(true);
        navigator.setAdapter(new MyFragmentNavigatorAdapter(this));

        magicIndicator.setNavigator(navigator);
        // Binding ties the indicator's position to the pager's scrolling and selection.
        ViewPagerHelper.bind(magicIndicator, searchVp);
    }

    /***
     * 设置弹窗
     */
    private void showSettingDialog() {
        // Builds a bottom sheet with four actions; each listener receives the dialog so it can
        // close it.
        final Dialog dialog = new Dialog(getActivity(), R.style.MyDialog);
        View view = View.inflate(getActivity(), R.layout.dialog_setting, null);

        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.dialog_setting_ll);
        TextView setting = (TextView) view.findViewById(R.id.dialog_setting_setting);
        TextView draft = (TextView) view.findViewById(R.id.dialog_setting_draft);
        TextView p = (TextView) view.findViewById(R.id.dialog_setting_p);
        TextView cancel = (TextView) view.findViewById(R.id.dialog_setting_cancle);

        ViewGroup.LayoutParams params_ll = linearLayout.getLayoutParams();
        params_ll.width = screenWidth;
        // The panel spans the screen width and is a third as tall; for example, a width of 1080 px
        // gives a height of 360 px.
        params_ll.height = screenWidth / 3;
        linearLayout.setLayoutParams(params_ll);

        setting.setOnClickListener(new MyFragmentSettingClickListener(this, dialog));
        draft.setOnClickListener(new MyFragmentDraftClickListener(this, dialog));
        p.setOnClickListener(new MyFragmentDismissClickListenerOne(this, dialog));
        cancel.setOnClickListener(new MyFragmentDismissClickListenerTwo(this, dialog));

        // Touching outside closes the dialog. Its window sits at the bottom and uses the
        // MyDialog_Animation window animation.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.MyDialog_Animation);
        dialog.show();
    }

    /**
     * 分享弹窗，动态设置dialog的宽、高
     */
    private void showShareDialog() {
        // Kept in a field because onRVItemClick dismisses it after an item is picked.
        shareDialog = new Dialog(getActivity(), R.style.MyDialog);
        View view = View.inflate(getActivity(), R.layout.dialog_share, null);
        RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.dialog_share_ll);
        relativeLayout.setBackground(getActivity().getDrawable(R.drawable.shape_corner_up));
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.can_content_view);
        ViewGroup.LayoutParams params = relativeLayout.getLayoutParams();
        params.width = screenWidth;
        // Full screen width; the height fits the grid content.
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        relativeLayout.setLayoutParams(params);

        DialogShareAdapter dialogShareAdapter = new DialogShareAdapter(recyclerView);

        // Four items per row; item clicks come back to this fragment's onRVItemClick.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        recyclerView.setAdapter(dialogShareAdapter);
        dialogShareAdapter.setData(shareInfos);
        dialogShareAdapter.setOnItemClickListener(this);

        shareDialog.setCanceledOnTouchOutside(true);
        shareDialog.setContentView(view);
        Window dialogWindow = shareDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.MyDialog_Animation);
        shareDialog.show();
    }

    @Override
    public void onRVItemClick(ViewGroup parent, View itemView, int position) {
        // Positions map to share targets: 0 and 1 both call loadAndSaveImage, which receives the
        // position, and 2 and 3 call separate ShareHelper share methods. 4 opens the report page
        // with the nickname and uin. Without profile data nothing is shared, but the dialog still
        // closes.
        if (centerInfo != null) {
            if (centerInfo.getInfo() != null) {
                String uin = centerInfo.getInfo().getUin();
                String userId = centerInfo.getInfo().getHeadimgid();
                String nickName = centerInfo.getInfo().getNickname();
                String headImage = centerInfo.getInfo().getHeadimgurl();
                // The literal tp=sharp text is removed from the head image URL before it is
                // shared.
                if (headImage.contains("tp=sharp")) {
                    headImage = headImage.replace("tp=sharp", "");
                }
                // The title and link are built from the profile's nickname, uin and head image id.
                String title = "@" + nickName + getResources().getString(R.string.Invitation);
                String url = "https://share.app.example/#/works?uin=" + uin + "&userid=" + userId;
                switch (position) {
                    case 0:
                        ShareHelper.loadAndSaveImage(getActivity(), position, nickName, headImage, url, title);
                        break;
                    case 1:
                        ShareHelper.loadAndSaveImage(getActivity(), position, nickName, headImage, url, title);
                        break;
                    case 2:
                        ShareHelper.shareToQzone(getActivity(), headImage, url, title);//分享到QQ空间
                        break;
                    case 3:
                        ShareHelper.shareToQq(getActivity(), headImage, url, title);//分享到QQ
                        break;
                    case 4:
                        //举报
                        Bundle bundle = new Bundle();
                        bundle.putString("nickname", centerInfo.getInfo().getNickname());
                        bundle.putString("uin", uin);
                        ActivityStarter.startActivity(getActivity(),ReportActivity.class,bundle,"mBundle");
                        break;
                }
            }
        }
        // This relies on showShareDialog having created the dialog, since these clicks come only
        // from its grid.
        shareDialog.dismiss();
    }

    public void loadMyInfo() {
        // Queues the request; MyFragmentOtherCenterCallback, which holds this fragment, handles
        // the response.
        ApiClient.getService().getOtherCenter("").enqueue(new MyFragmentOtherCenterCallback(this));
    }

    /**
     * 页面滑动监听
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        updateReleaseHint(position);//切换tab时刷新发布提示
    }

    /**
     * 没有作品且在第一页时显示发布提示，否则隐藏
     */
    final void updateReleaseHint(int position) {
        // The hint shows only on tab 0 when the post count is exactly 0; 0 posts on tab 1, or 3
        // posts on tab 0, both hide it. A null profile or counter also hides it.
        if (centerInfo != null && centerInfo.getCounter() != null && centerInfo.getCounter().getPost_count() == 0 && position == 0) {
            // The size is reset to 120 dp square each time the hint is shown.
            ViewGroup.LayoutParams params = replease.getLayoutParams();
            params.width = replaceWidth;
            params.height = replaceHeight;
            replease.setLayoutParams(params);
            replease.setVisibility(View.VISIBLE);
            Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.view_animation);//加载动画资源文件
            // If the fragment is not visible to the user, the hint is hidden and no animation
            // runs, even when the other conditions hold.
            if (getUserVisibleHint()) {
                replease.startAnimation(anim);//开始动画
            } else {
                replease.clearAnimation();
                replease.setVisibility(View.GONE);
            }
        } else {
            replease.clearAnimation();
            replease.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * appBarLayout的滑动监听
     */
    private void addOffsetListener() {
        //添加appbarlayout的监听事件
        appBarLayout.addOnOffsetChangedListener(new MyFragmentOffsetChangedListener(this));
    }
}
