package com.tencent.kameng.activity.splash;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import com.tencent.base.device.SpUtil;
import com.tencent.kameng.AppTestHost;
import com.tencent.kameng.R;
import com.tencent.kameng.activity.home.ShowImgActivity;
import com.tencent.kameng.activity.main.MainActivity;
import com.tencent.kameng.fragment.mainfragment.FindFragment;
import com.tencent.kameng.fragment.mainfragment.HomeFragment;
import com.tencent.kameng.fragment.mainfragment.MessageFragment;
import com.tencent.kameng.fragment.mainfragment.MyFragment;
import com.tencent.kameng.widget.view.NoScrollViewPager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import kameng.server.KamengServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 启动: 第一次打开播放引导视频, 以后打开是 lottie 引导, 都进入有四个标签的 MainActivity; 外部的 kameng:// 链接经启动页打开作品
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private KamengServer server;
    private Application app;

    @Before
    public void setUp() {
        server = AppTestHost.startServer();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        AppTestHost.stopServer(server);
    }

    @Test
    public void firstStartPlaysTheGuideVideoThenOpensMain() {
        // The intent comes from the package manager's launch intent, so the splash receives what
        // the launcher would send.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();

        assertEquals(View.VISIBLE, splash.findViewById(R.id.media_play).getVisibility());
        assertEquals(View.GONE, splash.findViewById(R.id.animation_view).getVisibility());
        // 放的是 raw 里它自己的视频, 不是 lottie 引导 (R.raw.guide) 的 json
        assertEquals("com.tencent.kameng:raw/guide_video", app.getResources().getResourceName(2131558400));
        // 视频放完 (3 秒) 才进主页, 并记下已经看过引导
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // After 2 seconds the splash is still open; startedActivity then moves the clock on until
        // MainActivity starts.
        assertFalse(splash.isFinishing());
        startedActivity(MainActivity.class);
        assertTrue(splash.isFinishing());
        // The first flag is written once the guide has finished, so the next launch takes the
        // animation path.
        assertTrue(SpUtil.getBoolean2(app, "first", false));
    }

    @Test
    public void laterStartPlaysTheLottieGuideThenMainWithFourTabs() {
        // Setting first before the splash is built selects the animation path.
        SpUtil.putBoolean(app, "first", true); // 上次启动看过视频
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();

        assertEquals(View.GONE, splash.findViewById(R.id.media_play).getVisibility());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.animation_view).getVisibility());
        Intent main = startedActivity(MainActivity.class);
        assertTrue(splash.isFinishing());

        // Main is built from the intent the splash started, so its extras and data carry over.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        NoScrollViewPager pager = activity.findViewById(R.id.main_view_pager);
        assertEquals(4, pager.getAdapter().getCount());
        Class<?>[] tabs = {HomeFragment.class, FindFragment.class, MessageFragment.class, MyFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            // Fragments are compared by their position in the fragment manager; the test expects
            // them to have been added in tab order.
            assertEquals(tabs[i], activity.getSupportFragmentManager().getFragments().get(i).getClass());
        }
        activity.findViewById(R.id.main_find_ll).performClick();
        // Clicking the find tab selects pager page 1 and swaps enabled state: main_find becomes
        // enabled and main_home disabled.
        assertEquals(1, pager.getCurrentItem());
        assertTrue(activity.findViewById(R.id.main_find).isEnabled());
        assertFalse(activity.findViewById(R.id.main_home).isEnabled());
    }

    @Test
    public void deepLinkToAPostOpensThatPost() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("kameng://post_detail?id=200001"));
        // Resolving the intent through the manifest checks that the kameng scheme is routed to
        // SplashActivity before the test sets the class explicitly.
        ResolveInfo target = app.getPackageManager().resolveActivity(link, 0);
        assertEquals(SplashActivity.class.getName(), target.activityInfo.name);
        link.setClassName(app, target.activityInfo.name);

        Robolectric.buildActivity(SplashActivity.class, link).setup();
        Intent main = startedActivity(MainActivity.class);
        // The link's Uri must reach MainActivity unchanged; MainActivity then starts
        // ShowImgActivity, whose mBundle carries the post id under type.
        assertEquals(link.getData(), main.getData());
        Robolectric.buildActivity(MainActivity.class, main).setup();
        Intent post = startedActivity(ShowImgActivity.class);
        Bundle extras = post.getBundleExtra("mBundle");
        assertEquals("200001", extras.getString("type"));

        ShowImgActivity show = Robolectric.buildActivity(ShowImgActivity.class, post).setup().get();
        // The post text comes from the local server, so it is awaited.
        AppTestHost.await(() -> AppTestHost.visibleTexts(show).contains("主子今天也很高冷"));
    }

    /** 让时钟往前走, 直到启动了这个页面 (中间启动的别的页面略过) */
    private Intent startedActivity(Class<?> type) {
        // A one-element array, so the lambda can write the match out.
        Intent[] found = new Intent[1];
        AppTestHost.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Each round drains every queued start intent, and a later match overwrites an earlier
            // one.
            for (Intent i = shadowOf(app).getNextStartedActivity(); i != null; i = shadowOf(app).getNextStartedActivity()) {
                if (i.getComponent() != null && type.getName().equals(i.getComponent().getClassName())) {
                    found[0] = i;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }
}
