package com.tencent.base.task;

import android.content.Context;

import com.tencent.base.component.ServiceRegistry;
import com.tencent.log.LogService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TaskManagerTest {

    @Test
    public void runsTasksAndLogsTheOneThatFails() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        File logDir = new File(app.getCacheDir(), "log");
        ServiceRegistry.attach(app);
        // The polling loop below reads the first file it finds in this directory.
        LogService logService = new LogService(logDir.getAbsolutePath());
        ServiceRegistry.getInstance().register("LOG", logService);
        // TaskManager 在类初始化时取日志服务: 同一个 JVM 里前面的测试可能已经初始化过它
        TaskManager.logger = logService;

        CountDownLatch ran = new CountDownLatch(1);
        TaskManager.INSTANCE.execute(new BaseTask() {
            @Override
            public String getName() {
                return "ok";
            }

            @Override
            public void run() {
                ran.countDown();
            }
        });
        // Proves a task runs at all before the failure path is tested.
        assertTrue(ran.await(5, TimeUnit.SECONDS));

        TaskManager.INSTANCE.execute(new BaseTask() {
            @Override
            public String getName() {
                return "broken";
            }

            @Override
            public void run() {
                throw new IllegalStateException("disk full");
            }
        });
        // The failure is logged asynchronously, so poll for up to 5 seconds instead of reading
        // once.
        long deadline = System.currentTimeMillis() + 5000;
        String log = "";
        while (!log.contains("disk full") && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            File[] files = logDir.listFiles();
            // Until the directory exists, listFiles returns null, which is treated as an empty
            // log.
            log = files == null || files.length == 0 ? "" : new String(Files.readAllBytes(files[0].toPath()), "UTF-8");
        }
        assertTrue(log, log.contains("has uncaughtException") && log.contains("error message :disk full"));
    }
}
