/*
 * Shows a user's profile page. initView reads the viewed uin from the "uinBundle" intent extra and
 * compares it with the signed-in uin from preferences; that choice sets the own-profile or
 * other-user layout and the share item list. initData then requests the profile and attaches the
 * app bar offset listener. Network replies, tabs and dialog buttons are handled by helper
 * callbacks and listeners that are given this activity, and later handlers and dialogs read the
 * shared state in centerData, shareList and screenWidth. View clicks arrive through onClick by
 * view id, share-grid taps through onRVItemClick, and main-thread EventBus events either resend
 * the follow request or toggle a gray overlay.
 */
package com.tencent.kameng.activity.home;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.base.device.DensityUtil;
import com.tencent.base.device.SpUtil;
import com.tencent.kameng.R;
import com.tencent.kameng.activity.personalcenter.concern.ConcernActivity;
import com.tencent.kameng.activity.personalcenter.fans.FansActivity;
import com.tencent.kameng.activity.personalcenter.setting.EditDataActivity;
import com.tencent.kameng.adapter.DialogShareAdapter;
import com.tencent.kameng.adapter.TabPagerAdapter;
import com.tencent.kameng.api.ApiClient;
import com.tencent.kameng.base.BaseActivity;
import com.tencent.kameng.base.OnRVItemClickListener;
import com.tencent.kameng.bean.DialogShareInfo;
import com.tencent.kameng.bean.MessageInfo;
import com.tencent.kameng.bean.OtherCenterInfo;
import com.tencent.kameng.fragment.othercenterfragment.ExpressionFramgent;
import com.tencent.kameng.fragment.othercenterfragment.LikeFragment;
import com.tencent.kameng.fragment.othercenterfragment.WorksFragment;
import com.tencent.kameng.helper.ActivityStarter;
import com.tencent.kameng.helper.ShareHelper;
import com.tencent.kameng.oauth.activity.LoginActivity;
import com.tencent.kameng.widget.immersive.ImmersiveHelper;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements OnRVItemClickListener so the share dialog's adapter can call back into onRVItemClick.
 */
public class OtherCenterActivity extends BaseActivity implements OnRVItemClickListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.collapsingToolbarLayout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.coordinator_Layout)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.main_vp_container)
    ViewPager searchVp;

    @BindView(R.id.other_center_head)
    SimpleDraweeView otherCenterHead;
    @BindView(R.id.other_center_name)
    TextView otherCenterName;
    @BindView(R.id.other_center_dec)
    TextView otherCenterDec;
    @BindView(R.id.other_center_re)
    RelativeLayout otherCenterRe;
    @BindView(R.id.my_share)
    LinearLayout myShare;
    @BindView(R.id.other_center_fabulous_num)
    TextView otherCenterFabulousNum;
    @BindView(R.id.other_center_fans_num)
    TextView otherCenterFansNum;
    @BindView(R.id.other_center_concern_num)
    TextView otherCenterConcernNum;
    @BindView(R.id.other_center_concern)
    ImageView otherCenterConcern;
    @BindView(R.id.other_center_img)
    SimpleDraweeView otherCenterImg;
    @BindView(R.id.magic_indicator7)
    MagicIndicator magicIndicator;
    @BindView(R.id.image_share)
    ImageView imageShare;
    @BindView(R.id.image_concern)
    ImageView imageConcern;
    @BindView(R.id.image_tv)
    TextView imageTv;
    @BindView(R.id.img)
    SimpleDraweeView SimpleDraweeView;
    @BindView(R.id.other_center_fans_ll)
    LinearLayout otherCenterFansLl;
    @BindView(R.id.other_center_concern_ll)
    LinearLayout otherCenterConcernLl;
    @BindView(R.id.image_ll)
    LinearLayout imageLl;
    @BindView(R.id.gray_layout)
    View grayLayout;
    @BindView(R.id.other_data)
    RelativeLayout otherData;
    @BindView(R.id.image_share_ll)
    RelativeLayout imageShareLl;
    /**
     * uin of the profile being shown, taken from the intent bundle; it stays null when that bundle
     * is absent.
     */
    private String uin;
    /**
     * Signed-in user's uin, read from preferences under "uin", or "" when none is stored.
     */
    private String myUin;
    private WorksFragment worksFragment;
    private LikeFragment likeFragment;
    private ExpressionFramgent expressionFragment;
    /**
     * ViewPager的adapter
     */
    private TabPagerAdapter viewPagerAdapter;

    /**
     * 保存TabFragment的容器
     */

    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Title
     */
    List<String> titles = new ArrayList<>();
    /**
     * API
     */
    OtherCenterInfo.OtherCenterDataInfo centerData;
    //屏幕参数
    private int screenWidth;
    /**
     * Both sizes are read once in initView; the dialogs size themselves from screenWidth.
     */
    private int screenHeight;

    /**
     * Chosen once in initView: getShareItemsWithReport for another user's profile, getShareItems
     * otherwise. The share grid shows this list.
     */
    private List<DialogShareInfo> shareList;
    /**
     * Replaced by each showShareDialog call; onRVItemClick dismisses whichever dialog was shown
     * last.
     */
    private Dialog shareDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_other_center;
    }

    @Override
    public boolean isStatusBarLightMode() {
        return false;
    }

    @Override
    protected void initView() {

        // 注册eventbus
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        //获取自己的uin
        myUin = SpUtil.getStringOrDefault(this, "uin", "");
        // 获取屏幕大小信息
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
        //粉丝和关注的左边距
        int px = DensityUtil.dp2px(this, 25.0F);
        // The same 25dp left margin is applied to both the fans and the follow blocks; the casts
        // require both parents to be LinearLayouts.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) otherCenterFansLl.getLayoutParams();
        layoutParams.setMargins(px, 0, 0, 0);
        otherCenterFansLl.setLayoutParams(layoutParams);
        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) otherCenterConcernLl.getLayoutParams();
        layoutParams1.setMargins(px, 0, 0, 0);
        otherCenterConcernLl.setLayoutParams(layoutParams1);
        ImmersiveHelper.setPadding(toolbar, this, 2);

        // The caller must put the uin inside a Bundle stored under "uinBundle". Without it, uin
        // stays null and neither branch runs, so the layout keeps its default visibility.
        Bundle otherCenterbundle = getIntent().getBundleExtra("uinBundle");
        if (otherCenterbundle != null) {
            uin = otherCenterbundle.getString("uin");
            // Kept by EventBus as the latest sticky String for subscribers that register later
            // with sticky delivery. Because this activity registered just above, its own String
            // handler also receives it and ignores it unless it equals "refresh".
            EventBus.getDefault().postSticky(uin);
            // A non-empty uin that differs from myUin means another user: hide the own share block
            // and show the follow button. An empty uin, or one equal to myUin, takes the
            // own-profile branch, which also hides the top share button.
            if (!"".equals(uin) && !uin.equals(myUin)) {
                myShare.setVisibility(View.GONE);
                otherCenterConcern.setVisibility(View.VISIBLE);
                shareList = ShareHelper.getShareItemsWithReport();
            } else {
                myShare.setVisibility(View.VISIBLE);
                otherCenterConcern.setVisibility(View.GONE);
                imageShareLl.setVisibility(View.GONE);
                shareList = ShareHelper.getShareItems();
            }
        }
    }

    @Override
    protected void initData() {
        // getdata sends uin, so it depends on initView having set it first.
        getdata();
        setupAppBarListener();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String string) {
        // Only the string "refresh" acts: it resends the follow request with type 1 for the loaded
        // profile. Every other String, including the uin posted in initView, is ignored, and
        // nothing is sent once the activity is finishing.
        if (string.equals("refresh") && !isFinishing()) {
            //刷新
            if (centerData != null && centerData.getInfo() != null) {
                toggleConcern(centerData.getInfo().getUin(), 1);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageInfo messageInfo) {
        // Only "bucket" messages matter: isUpload true shows the gray overlay, false hides it.
        if (messageInfo.message.equals("bucket")) {
            if (messageInfo.isUpload) {
                grayLayout.setVisibility(View.VISIBLE);
            } else {
                grayLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onRVItemClick(ViewGroup parent, View view, int position) {
        // Reads the signed-in uin afresh instead of using myUin; it goes into the share link as
        // userid.
        String myid = SpUtil.getStringOrDefault(OtherCenterActivity.this, "uin", "");
        // 分享需要的参数
        if (centerData != null && centerData.getInfo() != null) {
            String fromUin = centerData.getInfo().getUin();
            String name = centerData.getInfo().getNickname();
            String image = centerData.getInfo().getHeadimgurl();
            // Removes the "tp=sharp" marker from the avatar URL before it is passed to the share
            // helpers; for example, "a.jpg?tp=sharp" becomes "a.jpg?".
            if (image.contains("tp=sharp")) {
                image = image.replace("tp=sharp", "");
            }
            String first = "@" + name;
            String second = getResources().getString(R.string.Invitation);
            // Share text is "@" plus the nickname plus the Invitation string; nickname "abc" gives
            // "@abc" followed by that text.
            String dec = first + second;
            // The link carries the profile owner's uin and the sharer's uin as query values.
            String url = "https://share.example/#/works?uin=" + fromUin + "&userid=" + myid;
            switch (position) {
                // Positions 0 and 1 run the same helper; the position argument lets it tell the
                // two targets apart.
                case 0:
                    ShareHelper.loadAndSaveImage(OtherCenterActivity.this, position, name, image, url, dec);
                    break;
                case 1:
                    ShareHelper.loadAndSaveImage(OtherCenterActivity.this, position, name, image, url, dec);
                    break;
                case 2:
                    ShareHelper.shareToQzone(OtherCenterActivity.this, image, url, dec);
                    break;
                case 3:
                    ShareHelper.shareToQq(OtherCenterActivity.this, image, url, dec);
                    break;
                case 4:
                    // 举报
                    Bundle reportBundle = new Bundle();
                    // Only the nickname is passed, under "nickname", inside the "mBundle" extra.
                    reportBundle.putString("nickname", name);
                    ActivityStarter.startActivity(OtherCenterActivity.this, ReportActivity.class, reportBundle, "mBundle");
                    break;
            }
        }
        // Dismissed for every position, including when centerData is not yet available and nothing
        // was shared.
        shareDialog.dismiss();
    }

    /**
     * Has no ids here: the binding class attaches the listeners itself, and every bound clickable
     * view lands in this method, which dispatches on the view id.
     */
    @OnClick
    protected void onClick(View view) {
        // Read on every click, so it reflects the stored flag at the moment of the tap.
        boolean isLogin = SpUtil.getBoolean2(this, "isLogin", false);
        switch (view.getId()) {
            case R.id.image_finish:
                finish();
                break;
            case R.id.img_right:
                showSettingDialog();
                break;
            case R.id.other_center_head:
                // Only the profile's owner can open the editor; on another user's profile a head
                // tap does nothing. centerData is added under "information" only when present.
                if (!"".equals(myUin) && myUin.equals(uin)) {
                    Bundle bundle = new Bundle();
                    if (centerData != null) {
                        bundle.putSerializable("information", centerData);
                    }
                    ActivityStarter.startActivity(OtherCenterActivity.this, EditDataActivity.class, bundle, "myBundle");
                }
                break;
            case R.id.other_center_fans_ll:
                // Both list screens are keyed by the loaded profile's uin, so they do nothing
                // until centerData and its info exist.
                if (centerData != null && centerData.getInfo() != null) {
                    Bundle fansBundle = new Bundle();
                    fansBundle.putString("fans", centerData.getInfo().getUin());
                    ActivityStarter.startActivity(OtherCenterActivity.this, FansActivity.class, fansBundle, "fansBundle");
                }
                break;
            case R.id.other_center_concern_ll:
                if (centerData != null && centerData.getInfo() != null) {
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("concern", centerData.getInfo().getUin());
                    ActivityStarter.startActivity(this, ConcernActivity.class, bundle2, "concernBundle");
                }
                break;
            case R.id.image_share_ll:
                showShareDialog();
                break;

            case R.id.other_center_concern:
                if (isLogin) {
                    // The button's current image decides the action: comparing drawable constant
                    // states detects whether R.drawable.concern is shown. If it is, a follow
                    // request with type 1 is sent; otherwise the confirmation dialog opens.
                    // Logged-out users go to login instead.
                    if (otherCenterConcern.getDrawable().getCurrent().getConstantState().equals(getResources().getDrawable(R.drawable.concern).getConstantState())) {
                        if (centerData != null && centerData.getInfo() != null) {
                            toggleConcern(centerData.getInfo().getUin(), 1);
                        }
                    } else {
                        showConcernDialog();
                    }
                } else {
                    goToLogin();
                }

                break;
            case R.id.image_concern:
                if (isLogin) {
                    // Same decision for the second follow button, tested against its own image.
                    if (imageConcern.getDrawable().getCurrent().getConstantState().equals(getResources().getDrawable(R.drawable.concern).getConstantState())) {
                        if (centerData != null && centerData.getInfo() != null) {
                            toggleConcern(centerData.getInfo().getUin(), 1);
                        }
                    } else {
                        showConcernDialog();
                    }
                } else {
                    goToLogin();
                }
                break;

            case R.id.fragment_my_share:
                showShareDialog();
                break;
            default:
                break;
        }
    }

    /**
     * 获取API数据
     */
    public void getdata() {
        // Asynchronous. The response is handled by OtherCenterRequestCallback, which is given this
        // activity; uin must already be set.
        ApiClient.getService().getUserDetail(uin)
                .enqueue(new OtherCenterRequestCallback(this));

    }

    /**
     * 设置ViewPager相关
     */
    final void setupViewPager() {
        // Titles append the counts: a post string "Posts" with post_count 12 gives "Posts 12".
        // Without counter data, the post_0 and like_0 strings are used instead.
        if (centerData != null && centerData.getCounter() != null) {
            String s1 = getResources().getString(R.string.post);
            String s2 = getResources().getString(R.string.like);
            titles.add(s1 + " " + centerData.getCounter().getPost_count());
            titles.add(s2 + " " + centerData.getCounter().getLike_count());
        } else {
            titles.add(getResources().getString(R.string.post_0));
            titles.add(getResources().getString(R.string.like_0));
        }

        //设置ViewPager
        worksFragment = new WorksFragment();
        likeFragment = new LikeFragment();
        expressionFragment = new ExpressionFramgent();
        // titles and fragments are appended to, not replaced, so each call adds two more entries
        // to each list; only the works and like fragments are added.
        fragments.add(worksFragment);
        fragments.add(likeFragment);
        // The adapter gets both lists, so title index i labels fragment index i.
        viewPagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), titles, fragments);
        searchVp.setAdapter(viewPagerAdapter);
        //MagicIndicator相关
        setupMagicIndicator();

    }

    /**
     * MagicIndicator相关
     */
    private void setupMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the tabs across the indicator's width; OtherCenterTabAdapter
        // supplies the tab views.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new OtherCenterTabAdapter(this));
        magicIndicator.setNavigator(commonNavigator);
        // Forwards the pager's scroll and page-selection events to the indicator, so its highlight
        // follows the current page.
        net.lucode.hackware.magicindicator.ViewPagerHelper.bind(magicIndicator, searchVp);
    }

    /**
     * 设置Appbar相关
     */
    private void setupAppBarListener() {
        // The listener is given this activity and is called whenever the app bar's vertical offset
        // changes.
        AppBarLayout.OnOffsetChangedListener offsetChangedListener = new AppBarOffsetListener(this);
        appBarLayout.addOnOffsetChangedListener(offsetChangedListener);
    }

    /**
     * 展示分享的dialog
     */
    private void showShareDialog() {
        // A new dialog is built on each call and kept in shareDialog, so onRVItemClick can dismiss
        // it.
        shareDialog = new Dialog(this, R.style.MyDialog);
        View view = View.inflate(this, R.layout.dialog_share, null);
        RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.dialog_share_ll);
        relativeLayout.setBackground(this.getDrawable(R.drawable.shape_corner_up));
        RecyclerView rvShareDialog = (RecyclerView) view.findViewById(R.id.can_content_view);
        ViewGroup.LayoutParams params = relativeLayout.getLayoutParams();
        params.width = screenWidth;
        // Full screen width; -2 is WRAP_CONTENT, so the height follows the item grid.
        params.height = -2;
        relativeLayout.setLayoutParams(params);
        DialogShareAdapter mAdapter = new DialogShareAdapter(rvShareDialog);
        // Five columns for another user's profile and four for one's own, using the same test
        // initView used to pick shareList.
        if (!"".equals(uin) && !uin.equals(myUin)) {
            rvShareDialog.setLayoutManager(new GridLayoutManager(OtherCenterActivity.this, 5));
        } else {
            rvShareDialog.setLayoutManager(new GridLayoutManager(OtherCenterActivity.this, 4));
        }

        rvShareDialog.setAdapter(mAdapter);
        mAdapter.setData(shareList);
        // Item taps come back to onRVItemClick with the tapped position.
        mAdapter.setOnItemClickListener(this);
        shareDialog.setCanceledOnTouchOutside(true);
        shareDialog.setContentView(view);
        // Anchored to the bottom edge, with the MyDialog_Animation window animations.
        shareDialog.getWindow().setGravity(Gravity.BOTTOM);
        shareDialog.getWindow().setWindowAnimations(R.style.MyDialog_Animation);
        shareDialog.show();
    }

    /**
     * 展示取消关注的dialog
     */


    private void showConcernDialog() {
        Dialog dialog = new Dialog(this, R.style.MyDialog);
        View v = View.inflate(this, R.layout.dialog_home_concern, null);
        LinearLayout linearLayout = (LinearLayout) v.findViewById(R.id.dialog_concern_ll);
        TextView textViewCancle = (TextView) v.findViewById(R.id.dialog_concern_cancle);
        TextView textViewConfirm = (TextView) v.findViewById(R.id.dialog_concern_confirm);
        ViewGroup.LayoutParams layoutParams = linearLayout.getLayoutParams();
        // Three quarters of the screen width, dividing first: 1080 px gives 1080 / 4 = 270, times
        // 3 = 810 px. The early integer division can lose up to 3 px, so 1083 px also gives 810.
        layoutParams.width = screenWidth / 4 * 3;
        linearLayout.setLayoutParams(layoutParams);
        // Both listeners get the dialog so they can close it: cancel goes to
        // DismissDialogListener, confirm to BlockUserListener.
        textViewCancle.setOnClickListener(new DismissDialogListener(this,dialog));
        textViewConfirm.setOnClickListener(new BlockUserListener(this,dialog));
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(v);
        dialog.show();
    }

    /****
     * 展示设置的dialog
     */
    private void showSettingDialog() {
        Dialog dialogSetting = new Dialog(this, R.style.MyDialog);
        View v = View.inflate(this, R.layout.dialog_setting, null);
        LinearLayout linearLayout = (LinearLayout) v.findViewById(R.id.dialog_setting_ll);
        TextView textViewSetting = (TextView) v.findViewById(R.id.dialog_setting_setting);
        TextView textViewDra = (TextView) v.findViewById(R.id.dialog_setting_draft);
        TextView textViewP = (TextView) v.findViewById(R.id.dialog_setting_p);
        TextView textViewConfirm = (TextView) v.findViewById(R.id.dialog_setting_cancle);
        ViewGroup.LayoutParams layoutParams = linearLayout.getLayoutParams();
        layoutParams.width = screenWidth;
        // Full width, and a third of that as height: a 1080 px wide screen gives a 360 px tall
        // sheet.
        layoutParams.height = screenWidth / 3;
        linearLayout.setLayoutParams(layoutParams);

        // Each of the four actions is given this activity and the dialog.
        textViewSetting.setOnClickListener(new OpenSettingsListener(this,dialogSetting));
        textViewDra.setOnClickListener(new OpenDraftListener(this,dialogSetting));
        textViewP.setOnClickListener(new OtherCenterDialogDismissListener(this,dialogSetting));
        textViewConfirm.setOnClickListener(new OtherCenterDialogCloseListener(this,dialogSetting));
        dialogSetting.setCanceledOnTouchOutside(true);
        dialogSetting.setContentView(v);
        dialogSetting.getWindow().setGravity(Gravity.BOTTOM);
        dialogSetting.getWindow().setWindowAnimations(R.style.MyDialog_Animation);
        dialogSetting.show();
    }

    /**
     * The uin parameter shadows the field, so the request targets the argument; the callers here
     * pass the loaded profile's uin. The callback gets this activity and that uin.
     */
    void toggleConcern(String uin, int type) {
        ApiClient.getService().followUser(uin, type)
                .enqueue(new ConcernRequestCallback(OtherCenterActivity.this, uin));
    }

    private void goToLogin() {
        ActivityStarter.startActivity(this, LoginActivity.class);
        // Called right after startActivity, so the login screen opens with the dialog_in and
        // dialog_out animations instead of the default transition.
        OtherCenterActivity.this.overridePendingTransition(R.anim.dialog_in, R.anim.dialog_out);
    }
}
