package com.tencent.kameng.activity.main;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.base.component.ServiceRegistry;
import com.tencent.base.device.ChannelUtil;
import com.tencent.base.device.DensityUtil;
import com.tencent.base.device.DeviceInfo;
import com.tencent.base.device.SpUtil;
import com.tencent.permission.api.PermissionProvider;
import com.tencent.kameng.R;
import com.tencent.kameng.adapter.FragmentListPagerAdapter;
import com.tencent.kameng.api.ApiClient;
import com.tencent.kameng.application.KamengApplication;
import com.tencent.kameng.base.BaseActivity;
import com.tencent.kameng.bean.MessageInfo;
import com.tencent.kameng.bean.MessageTypeInfo;
import com.tencent.kameng.version.VersionChecker;
import com.tencent.kameng.fragment.mainfragment.FindFragment;
import com.tencent.kameng.fragment.mainfragment.HomeFragment;
import com.tencent.kameng.fragment.mainfragment.MessageFragment;
import com.tencent.kameng.fragment.mainfragment.MyFragment;
import com.tencent.kameng.helper.ActivityStarter;
import com.tencent.kameng.helper.UploadDialog;
import com.tencent.kameng.holder.TextHolder;
import com.tencent.kameng.oauth.report.EventParams;
import com.tencent.kameng.oauth.report.EventReporter;
import com.tencent.kameng.oauth.activity.LoginActivity;
import com.tencent.kameng.publish.image.ImageUtils;
import com.tencent.kameng.publish.ui.HomeActivity;
import com.tencent.kameng.push.PushNavigator;
import com.tencent.kameng.push.XgPushWrapper;
import com.tencent.kameng.widget.BadgeView;
import com.tencent.kameng.widget.immersive.ImmersiveHelper;
import com.tencent.kameng.widget.tips.TipsToast;
import com.tencent.kameng.widget.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity {
    public static final String SHARE_DETAILS = "share";
    public static final String PAGE_MESSAGE = "message";
    @BindView(R.id.message_badge)
    BadgeView messageBadge;
    @BindView(R.id.main_view_pager)
    NoScrollViewPager mViewPager;
    @BindView(R.id.main_home)
    ImageView mainHome;
    @BindView(R.id.main_ablum)
    ImageView mainAblum;
    @BindView(R.id.gray_layout)
    View grayLayout;
    @BindView(R.id.main_message)
    ImageView mainMessage;
    @BindView(R.id.main_find)
    ImageView mainFind;
    @BindView(R.id.main_my)
    ImageView mainMy;
    List<Fragment> fragments = new ArrayList<>();
    private double lastBackPressTime;
    private Fragment homeFragment;
    private Fragment messageFragment;
    private Fragment myFragment;
    private Fragment findFragment;
    private int currentTab = 0;
    private boolean statusBarLightMode = true;

    @Override
    public boolean isStatusBarLightMode() {
        return statusBarLightMode;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        ServiceRegistry.getInstance().findComponent(PermissionProvider.class)
                .requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE}).subscribe(new PermissionObserver(this));
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        messageBadge.setVisibility(View.GONE);
        initMessageBadge();
        hideAllNavigation();
        android.support.text.emoji.EmojiCompat.init(new android.support.text.emoji.bundled.BundledEmojiCompatConfig(this));
        VersionChecker.checkUpgrade(this); //版本更新检测
    }

    public static void startActivity(Context context, Intent intent) {
        Intent mainIntent = new Intent(context, MainActivity.class);
        if (intent != null && intent.getData() != null)
            mainIntent.setData(intent.getData());
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(mainIntent);
    }

    @Override
    public boolean isImmersiveEnabled() {
        return true;
    }

    @Override
    protected void initData() {
        initFragments();
        successReceiver = new LoginSuccessReceiver(this);
        IntentFilter intentFilter = new IntentFilter("success");
        intentFilter.setPriority(1000);
        registerReceiver(successReceiver, intentFilter);
        initPushAndHandleIntent();
        if (SpUtil.getBoolean2(this, "isLogin", false))
            getMessagedata();
        reportDeviceInfo(); //PageStart统计
    }

    private void initPushAndHandleIntent() {
        PushNavigator.getInstance().setMainActivity(this);
        PushNavigator.getInstance().handleIntent(getIntent());
        Intent intent = getIntent();
        if (intent != null && intent.getData() != null)
            handleDeepLink(intent.getData());
    }

    /**
     * 处理deeplink跳转,intent主页面需要重定向哪一页
     */
    private void handleDeepLink(Uri intentUri) {
        String uin = SpUtil.getStringOrDefault(this, "uin", "");
        String deepLink_from = intentUri.getQueryParameter("from");
        if (!TextUtils.isEmpty(deepLink_from)) {
            if (!TextUtils.isEmpty(deepLink_from) && deepLink_from.equals(PAGE_MESSAGE)) {
                mViewPager.setCurrentItem(2);
                hideAllNavigation();
                mainMessage.setEnabled(true);
            }
            String deepLink_shareId = intentUri.getQueryParameter("id");
            if (!TextUtils.isEmpty(deepLink_from) && deepLink_from.equals(SHARE_DETAILS) && !TextUtils.isEmpty(deepLink_shareId) && deepLink_shareId.equals(uin)) {
                mViewPager.setCurrentItem(3);
                hideAllNavigation();
                mainMy.setEnabled(true);
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        try {
            super.onNewIntent(intent);
            setIntent(intent);
            PushNavigator.getInstance().handleIntent(intent);
            if (intent != null && intent.getData() != null)
                handleDeepLink(intent.getData());
        } catch (Exception e) {

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageInfo messageInfo) {
        if (messageInfo.message.equals("message")) {
            MessageTypeInfo.MessageTypeDataInfo typeDataInfo = (MessageTypeInfo.MessageTypeDataInfo) SpUtil.getSerializable(this, "message_type");
            int messagenum = typeDataInfo.getSum_count();
            if (messagenum > 0) {
                messageBadge.setVisibility(View.VISIBLE);
                messageBadge.setText(messagenum + "");
            } else {
                messageBadge.setVisibility(View.GONE);
            }
        } else if (messageInfo.message.equals("find")) {
            hideAllNavigation();
            mainFind.setEnabled(true);
            mViewPager.setCurrentItem(1);
        } else if (messageInfo.message.equals("bucket")) {
            if (messageInfo.isUpload) {
                grayLayout.setVisibility(View.VISIBLE);
            } else {
                grayLayout.setVisibility(View.GONE);
            }
        } else if (messageInfo.message.equals("main")) {
            hideAllNavigation();
            mainHome.setEnabled(true);
            mViewPager.setCurrentItem(0);
            ViewPager viewPager = (ViewPager) homeFragment.getView().findViewById(R.id.search_vp);
            viewPager.setCurrentItem(1);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onXGMessageArrivaled(TextHolder textHolder) {
        if (textHolder == null)
            return;
        String pushFlag = textHolder.text;
        if (TextUtils.isEmpty(pushFlag))
            return;
        switch (pushFlag) {
            case "30":
            case "40":
            case "50":
            case "100":
                Log.d("spark", "push message arrival");
                getMessagedata();
                break;

        }
    }

    /**
     * 初始化fragment
     */
    private void initFragments() {
        mainHome.setEnabled(true);
        homeFragment = new HomeFragment();
        messageFragment = new MessageFragment();
        myFragment = new MyFragment();
        findFragment = new FindFragment();
        fragments.add(homeFragment);
        fragments.add(findFragment);
        fragments.add(messageFragment);
        fragments.add(myFragment);
        FragmentListPagerAdapter fragmentListPagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(fragmentListPagerAdapter);
        mViewPager.setOffscreenPageLimit(3);
    }

    @OnClick({R.id.main_ablum, R.id.main_find_ll, R.id.main_home_ll, R.id.main_my_ll, R.id.main_message_ll})
    protected void onClick(View view) {
        boolean isLogin = SpUtil.getBoolean2(this, "isLogin", false);
        switch (view.getId()) {
            case R.id.main_home_ll:
                if (mViewPager.getCurrentItem() == 0) {
                    EventBus.getDefault().post("onSingle");
                }
                currentTab = 0;
                statusBarLightMode = true;
                UploadDialog.getInstance().showContent();
                hideAllNavigation();
                mViewPager.setCurrentItem(0, false);
                mainHome.setEnabled(true);
                break;
            case R.id.main_message_ll:
                UploadDialog.getInstance().hideContent();
                currentTab = 2;
                statusBarLightMode = true;
                if (isLogin) {
                    hideAllNavigation();
                    mViewPager.setCurrentItem(2, false);
                    mainMessage.setEnabled(true);
                } else {
                    gotoLogin();
                }
                break;
            case R.id.main_ablum:
                if (ImageUtils.checkStoragePermission(this)) {
                    currentTab = 4;
                    statusBarLightMode = true;
                    if (isLogin) {
                        HomeActivity.startIntent(this, null, null, HomeActivity.OpenPath.MAIN.value, "home_page", "direct", "cam", null, null, -1);
                        this.overridePendingTransition(R.anim.dialog_in, R.anim.dialog_out);
                    } else {
                        gotoLogin();
                    }
                }
                break;
            case R.id.main_my_ll:
                UploadDialog.getInstance().hideContent();
                if (mViewPager.getCurrentItem() == 3) {
                    EventBus.getDefault().post("personal");
                }
                currentTab = 3;
                statusBarLightMode = false;
                if (isLogin) {
                    hideAllNavigation();
                    mViewPager.setCurrentItem(3, false);
                    mainMy.setEnabled(true);
                } else {
                    gotoLogin();
                }
                break;
            case R.id.main_find_ll:
                UploadDialog.getInstance().hideContent();
                currentTab = 1;
                statusBarLightMode = true;
                hideAllNavigation();
                mViewPager.setCurrentItem(1, false);
                mainFind.setEnabled(true);
                break;
            default:
                break;
        }
        ImmersiveHelper.enableImmersiveMode(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void reportDeviceInfo() {
        //获取设备当前渠道号
        String channelId = "kameng_" + ChannelUtil.getChannel(this);
        String deviceId = DeviceInfo.getUniqueId();
        String pushToken = XgPushWrapper.getToken(this);
        ApiClient.getService()
                .sayHi(channelId, deviceId, "android", pushToken)
                .enqueue(new PageStartCallback(this));
    }

    public void hideAllNavigation() {
        mainHome.setEnabled(false);
        mainFind.setEnabled(false);
        mainMessage.setEnabled(false);
        mainMy.setEnabled(false);
    }

    private void initMessageBadge() {
        int messageBadge_top = DensityUtil.dip2px(this, 10.0F);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) messageBadge.getLayoutParams();
        layoutParams.topMargin = messageBadge_top;
        messageBadge.setLayoutParams(layoutParams);
        messageBadge.setBadgeBackgroundColor(0xFFFF0000);
        messageBadge.setBadgeMargin(3);
        messageBadge.setTextSize(10);
        messageBadge.setTextColor(0xFFFFFFFF);
        messageBadge.setBadgePosition(5);
    }

    private BroadcastReceiver successReceiver;

    /**
     * 收到"success"广播后按登录状态刷新页面
     */
    final void refreshOnLogin() {
        boolean hasLogin = SpUtil.getBoolean2(this, "isLogin", false);
        if (hasLogin) {
            MyFragment.firstLoad = true;
            EventBus.getDefault().post("refresh");
            EventBus.getDefault().post("myfragment");
            getMessagedata();  //获取消息通知数量
            hideAllNavigation();
            switch (currentTab) {
                case 0:
                    mViewPager.setCurrentItem(0, false);
                    mainHome.setEnabled(true);
                    break;
                case 1:
                    mViewPager.setCurrentItem(1, false);
                    mainFind.setEnabled(true);
                    break;
                case 2:
                    mViewPager.setCurrentItem(2, false);
                    mainMessage.setEnabled(true);
                    break;
                case 3:
                    mViewPager.setCurrentItem(3, false);
                    mainMy.setEnabled(true);
                    break;
            }
        } else {
            hideAllNavigation();
            mViewPager.setCurrentItem(0);
            mainHome.setEnabled(true);
            messageBadge.setVisibility(View.GONE);
            EventBus.getDefault().post("no_refresh");
            if (homeFragment != null) {
                View view0 = homeFragment.getView();
                if (view0 != null) {
                    ViewPager viewPager = (ViewPager) view0.findViewById(R.id.search_vp);
                    viewPager.setCurrentItem(1);
                }
            }
        }
    }

    /**
     * 获取消息列表
     */
    public void getMessagedata() {
        ApiClient.getService()
                .getNewNotifyCount("")
                .enqueue(new MessageTypeCallback(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
                TipsToast.showShort(getString(R.string.quit));
                lastBackPressTime = System.currentTimeMillis();
            } else {
                EventParams params = new EventParams();
                params.put("time", System.currentTimeMillis() / 1000 - (KamengApplication.getInstance()).getOpenTime());
                EventReporter.onEvent(KamengApplication.getInstance(), "duration", params);
                finish();
                System.exit(0);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void gotoLogin() {
        ActivityStarter.startActivity(this, LoginActivity.class);
        this.overridePendingTransition(R.anim.dialog_in, R.anim.dialog_out);
    }

    @Override
    protected void onStart() {
        super.onStart();
        MyFragment.firstLoad = true;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        MyFragment.firstLoad = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (successReceiver != null) {
            unregisterReceiver(successReceiver);
        }
    }
}
