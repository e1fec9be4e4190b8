/*
 * Shows the settings screen: the image cache size, the app version, and rows for clearing the
 * cache, feedback, topic creation, a routed entry, logout and the user protocol. Every row click
 * lands in onClick, which switches on the view id. A "logout" receiver is registered in initData,
 * finishes the screen when that broadcast arrives, and is unregistered in onDestroy. On pause, the
 * screen broadcasts "success" whenever the stored isLogin flag is false.
 */
package com.tencent.kameng.activity.personalcenter.setting;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.base.route.api.RouterApi;
import com.tencent.base.component.ServiceRegistry;
import com.tencent.base.device.AppInfo;
import com.tencent.base.device.SpUtil;
import com.tencent.kameng.R;
import com.tencent.kameng.activity.personalcenter.topic.EstablishTopicActivity;
import com.tencent.kameng.base.BaseActivity;
import com.tencent.kameng.oauth.OauthManager;
import com.tencent.kameng.oauth.api.OauthProvider;
import com.tencent.kameng.helper.ActivityStarter;
import com.tencent.kameng.widget.immersive.ImmersiveHelper;

public class SettingActivity extends BaseActivity {
    @BindView(R.id.ib_left)
    ImageView ibLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_setting_clean)
    TextView tvSettingClean;
    @BindView(R.id.setting)
    LinearLayout setting;
    @BindView(R.id.app_version)
    TextView appVersion;
    private BroadcastReceiver logoutReceiver;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_settting;
    }

    @Override
    protected void initView() {
        ImmersiveHelper.setPadding(setting, this, 2);
        // Reads the size in bytes of Fresco's main disk cache, so the clean row can display it.
        Long current = com.facebook.drawee.backends.pipeline.Fresco.getImagePipelineFactory().getMainFileCache().getSize();
        ibLeft.setVisibility(View.VISIBLE);
        tvTitle.setText(R.string.setting);
        // Integer division gives whole megabytes: 5,767,168 bytes becomes 5 and shows as "5M",
        // while anything under 1 MB shows "0M".
        tvSettingClean.setText(current / 1024 / 1024 + "M");
        String versionName = AppInfo.getAppVersion(this);
        appVersion.setText(versionName);
    }

    @Override
    protected void initData() {
        logoutReceiver = new SettingLogoutReceiver(this);
        IntentFilter filter = new IntentFilter("logout");
        // Priority 1000 only matters for ordered broadcasts, where it puts this receiver ahead of
        // receivers with lower priority.
        filter.setPriority(1000);
        registerReceiver(logoutReceiver, filter);
    }

    @OnClick
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_ll:
                finish();
                break;
            case R.id.re_setting_clean:
                com.facebook.imagepipeline.core.ImagePipeline imagePipeline = com.facebook.drawee.backends.pipeline.Fresco.getImagePipeline();
                imagePipeline.clearMemoryCaches();// 清除内存缓存
                imagePipeline.clearDiskCaches();// 清除硬盘缓存
                imagePipeline.clearCaches();// 清除内存和硬盘的缓存
                // The label is set to zero without reading the cache size again after the clear.
                tvSettingClean.setText("0.0M");
                break;
            case R.id.re_setting_feedback:
                ActivityStarter.startActivity(SettingActivity.this, FeedBackActivity.class);
                break;
            case R.id.re_setting_about:
                // Asks the router component for the "debug" route and subscribes to the result.
                ServiceRegistry.getInstance().findComponent(RouterApi.class).createRequest(this, "debug").execute().subscribe();
                break;
            case R.id.re_setting_quit:
                OauthProvider currentProvider = OauthManager.getInstance().getCurrentProvider();
                // When there is no current OAuth provider, the quit row takes no action.
                if (null != currentProvider) {
                    currentProvider.logout();
                }
                break;
            case R.id.re_setting_establish:
                ActivityStarter.startActivity(SettingActivity.this, EstablishTopicActivity.class);
                break;
            case R.id.setting_ll:
                break;
            case R.id.user_protocol:
                ActivityStarter.startActivity(SettingActivity.this, AboutActivity.class);
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // false is the default, so a missing flag also counts as not logged in and triggers the
        // broadcast.
        boolean isLogout = SpUtil.getBoolean2(this, "isLogin", false);
        if (!isLogout) {
            Intent intent = new Intent();
            intent.setAction("success");
            // Receivers of "success" get position 201 as an extra.
            intent.putExtra("position", 201);
            sendBroadcast(intent);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check keeps a destroy that happens before initData from unregistering a
        // receiver that was never registered.
        if (logoutReceiver != null) {
            unregisterReceiver(logoutReceiver);
        }
    }


}
