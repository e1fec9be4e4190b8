/*
 * A walkthrough that prints what the app shows rather than a test full of checks. It starts the
 * local server, launches SplashActivity from the launcher intent and advances the main looper 10
 * seconds. It then builds MainActivity from the intent the splash started and waits until the
 * server has recorded a hello, printing the visible texts after each step. The server is stopped
 * in finally, so a failed assertion still shuts it down.
 */
package com.tencent.kameng.activity.splash;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.tencent.kameng.AppTestHost;
import com.tencent.kameng.activity.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

import kameng.server.KamengServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * 启动卡萌: Robolectric 按清单启动 KamengApplication, 替代服务器在 127.0.0.1, 从启动器打开 SplashActivity,
 * 像应用一样走到 MainActivity, 每一步打印屏幕上看得见的文字。
 * mvn -B test -Dtest=StartKameng
 */
@RunWith(RobolectricTestRunner.class)
public class StartKameng {

    @Test
    public void start() {
        KamengServer server = AppTestHost.startServer();
        try {
            Application app = RuntimeEnvironment.getApplication();
            System.out.println("Kameng server at " + server.getBaseUrl());
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            assertNotNull(launch);
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
            show("splash: the guide starts", splash);

            // 引导视频放完 (宿主的时钟往前走)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
            // Only the first started activity is taken, and it must be MainActivity.
            Intent next = shadowOf(app).getNextStartedActivity();
            assertNotNull(next);
            assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

            MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
            // 主页向服务器报到 (sayhi), 各标签取各自的数据
            AppTestHost.await(() -> !server.getHellos().isEmpty());
            show("main: the home tab", main);
        } finally {
            AppTestHost.stopServer(server);
        }
    }

    /**
     * Newlines inside a text become spaces, so each text prints on one indented line under its
     * step header, or a (no text) marker when the screen shows none.
     */
    private static void show(String step, Activity activity) {
        List<String> texts = AppTestHost.visibleTexts(activity);
        System.out.println("== " + step + " (" + activity.getClass().getSimpleName() + ")");
        if (texts.isEmpty()) {
            System.out.println("   (no text)");
        }
        for (String text : texts) {
            System.out.println("   " + text.replace('\n', ' '));
        }
    }
}
