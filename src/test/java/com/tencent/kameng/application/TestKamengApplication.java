/*
 * Prepares a fresh-process state before the real KamengApplication start-up on each test launch.
 * It puts SoLoader into test mode and grants the install-time permissions. Through reflection it
 * puts the listed static singletons and flags back to new or null values, and it registers the
 * splash video's length with Robolectric's MediaPlayer shadow. Only then does it call
 * super.onCreate, so the base class starts from these values rather than from whatever an earlier
 * test left behind.
 */
package com.tencent.kameng.application;

import android.Manifest;
import android.net.Uri;

import com.facebook.soloader.SoLoader;

import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

import static org.robolectric.Shadows.shadowOf;

/**
 * Robolectric 启动清单里的 KamengApplication 时用这个类 (名字是 Test + 应用类).
 * 宿主的部分: JVM 里没有 Fresco 的 so, SoLoader 先进入测试模式; Robolectric 的各个测试共用一个类加载器,
 * 而真机上每次启动都是新进程, 所以应用的单例在启动前回到新进程时的样子; 清单里安装时就授予的普通权限在这里授予。
 */
public class TestKamengApplication extends KamengApplication {

    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        shadowOf(this).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.ACCESS_WIFI_STATE);
        // Any missing class or field, or a failing constructor, stops start-up with
        // IllegalStateException, so the test fails at once instead of running on stale state.
        try {
            // true installs a new object from the class's no-argument constructor; false leaves
            // the field null.
            reset("com.tencent.kameng.oauth.OauthManager", "instance", true);
            reset("com.tencent.base.route.Router", "instance", true);
            reset("com.tencent.kameng.wxapi.WxApiManager", "instance", false);
            reset("com.tencent.kameng.qqapi.QQAuthManager", "instance", false);
            reset("com.tencent.base.device.SpUtil", "prefs", false);
            // 设备 id (omgid) 的单例和读到的 id: 新进程里重新从本地存储读
            reset("com.tencent.base.device.OmgIdManager", "instance", false);
            reset("com.tencent.omgid.OmgIdManager", "instance", false);
            reset("com.tencent.omgid.identity.OmgIdCache", "instance", false);
            reset("com.tencent.omgid.store.LocalStore", "instance", false);
            reset("com.tencent.c.a.deviceid.IdManager", "instance", false);
            reset("com.tencent.base.device.IdProvider", "cachedId", false);
            reset("com.tencent.kameng.api.ApiClient", "service", false);
            reset("com.tencent.kameng.widget.view.LoadingDialog", "dialogRef", false); // 上个测试的窗口里的加载框
            reset("org.greenrobot.eventbus.EventBus", "defaultInstance", false); // 不注销的页面会留在 EventBus 里; 新进程里它是新的
            // ButterKnife 的点击防抖: 上个测试点了就结束, 主线程上"再放开"的消息被丢掉时, 它会一直关着
            Field clicks = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            clicks.setAccessible(true);
            // The field is static, so null is passed as the receiver.
            clicks.setBoolean(null, true);
            Field busy = Class.forName("com.tencent.kameng.publish.manager.PublishManager").getDeclaredField("busy");
            busy.setAccessible(true);
            // busy is an instance field, so it is cleared on the object getInstance returns.
            busy.setBoolean(com.tencent.kameng.publish.manager.PublishManager.getInstance(), false);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        // Inherited flag, reset for the same reason as the singletons.
        isMainActivityRun = false;
        // SplashActivity 按数字 id 放 raw 里的引导视频: 宿主的 MediaPlayer 要知道它放多久 (3 秒)
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(this, Uri.parse("android.resource://com.tencent.kameng/2131558400")),
                new ShadowMediaPlayer.MediaInfo(3000, 0));
        // Called last so the base start-up sees everything prepared above.
        super.onCreate();
    }

    /**
     * Sets a static field, private or not, to a new instance or to null. null is used as the
     * receiver, so only static fields work, and with newInstance the class needs a no-argument
     * constructor, which may be private.
     */
    private static void reset(String className, String fieldName, boolean newInstance) throws Exception {
        Class<?> type = Class.forName(className);
        Field field = type.getDeclaredField(fieldName);
        field.setAccessible(true);
        Object value = null;
        if (newInstance) {
            Constructor<?> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            value = constructor.newInstance();
        }
        field.set(null, value);
    }
}
