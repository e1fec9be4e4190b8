/*
 * Background service that downloads an update package and shows its progress in a notification.
 * start passes a DownloadInfo under the version key. onStartCommand accepts it only when it is
 * valid and no download is running, then builds the target path from its version code and starts
 * the controller. Handler messages drive the rest: 0 updates the progress bar and finishes at 100,
 * 1 opens the download URL, and 2 shows a storage toast. A connectivity receiver resumes or pauses
 * the controller as the network comes and goes.
 */
package com.tencent.kameng.download;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.tencent.kameng.R;
import com.tencent.kameng.helper.CommentInfoFinder;
import com.tencent.kameng.helper.LogUtil;
import com.tencent.kameng.widget.tips.TipsToast;

import java.io.File;

public class DownloadService extends Service {
    /**
     * Shared with NetworkReceiver, which starts or pauses it when connectivity changes.
     */
    DownloadController controller = new DownloadController();

    private BroadcastReceiver networkReceiver = new NetworkReceiver(this);

    private RemoteViews notificationView;
    private Notification notification;
    private NotificationManager notificationManager;

    /**
     * Built in the constructor on the thread that creates the service, the main thread, so
     * messages are handled there.
     */
    private Handler handler;
    /**
     * Replaced on each accepted start; used on completion to locate the file and on error for the
     * fallback URL.
     */
    private DownloadInfo downloadInfo;

    public DownloadService() {
        this.handler = new Handler(new MessageHandler());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initNotification();
        // A connectivity broadcast that arrives before onStartCommand reaches startDownload while
        // the controller has no context, so it does nothing.
        registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    private void initNotification() {
        String title = CommentInfoFinder.getTitle(getBaseContext());
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        //android 8.0后必须要创建channel
        if (Build.VERSION.SDK_INT >= 26) {
            String name = getString(R.string.app_name);
            String channelId = "kameng";
            NotificationChannel channel = new NotificationChannel(channelId, name,NotificationManager.IMPORTANCE_LOW);
            notificationManager.createNotificationChannel(channel);
        }
        // The builder uses the channel id created above; on systems below API 26 the channel id is
        // ignored.
        notification = new NotificationCompat.Builder(getApplicationContext(),"kameng").setPriority(2).build();
        notification.tickerText = title;
        notification.icon = android.R.drawable.stat_sys_download;
        // ONGOING_EVENT keeps the notification from being swiped away while it shows; the code
        // cancels it once progress reaches 100.
        notification.flags = Notification.FLAG_AUTO_CANCEL | Notification.FLAG_ONGOING_EVENT;

        Intent dummy = new Intent(this, getClass());
        dummy.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, dummy, 0);
        notification.contentIntent = pendingIntent;

        notificationView = new RemoteViews(getPackageName(), R.layout.notification_version_layout);
        notification.contentView = notificationView;
        notificationView.setTextViewText(R.id.version_title, title);
        notificationView.setTextViewText(R.id.version_progress,
                getString(R.string.version_progress, 0));
        notificationView.setProgressBar(R.id.down_progress, 100, 0, false);
        // Every notify and cancel call uses id 47, so each update replaces the same notification.
        notificationManager.notify(47, notification);

    }

    /**
     * Expects a percentage. For example, arg1 = 42 sets the text and the bar to 42 of 100, while
     * arg1 = 100 or more also runs the finish steps: idle, cancel, install, then stop.
     */
    private void updateProgress(int progress) {
        notificationView.setTextViewText(R.id.version_progress,
                getString(R.string.version_progress, progress));
        notificationView.setProgressBar(R.id.down_progress, 100, progress, false);
        notificationManager.notify(47, notification);

        if (progress >= 100) {
            notificationView.setProgressBar(R.id.down_progress, 100, 100, false);
            notificationView.setTextViewText(R.id.version_progress,
                    getString(R.string.version_progress, 100));
            notificationManager.notify(47, notification);
            // Marked idle before the install, so a later start command is not refused as already
            // downloading.
            controller.setIdle();

            notificationView.setTextViewText(R.id.version_progress,
                    getString(R.string.app_update_finished));
            notificationManager.cancel(47);

            if (downloadInfo != null) {
                try {
                    // 下载完的apk文件路径
                    String apkPath = getApkPath(downloadInfo.getVersionCode(), getBaseContext());

                    CommentInfoFinder.installApk(this, apkPath);
                } catch (Exception e) {
                    LogUtil.error(DownloadService.class.getSimpleName(), e.getMessage());
                    // 失败时改为用下载地址打开
                    openApk(this, downloadInfo.getDownloadUrl());
                }
            }

            // Stops the service even after the URL fallback; onDestroy then unregisters the
            // receiver and clears pending messages.
            stopSelf();
        }
    }

    /**
     * The info travels as a Parcelable extra; a null context does nothing.
     */
    public static void start(Context context, DownloadInfo version) {
        if (context != null) {
            Intent intent = new Intent(context, DownloadService.class);
            intent.putExtra("version", version);
            context.startService(intent);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            DownloadInfo download = intent.getParcelableExtra("version");
            // A start that arrives while the state is 2 is ignored, so the running download keeps
            // its own info and path.
            if (download != null && download.isValid() && !controller.isDownloading()) {
                downloadInfo = download;
                String apkPath = getApkPath(downloadInfo.getVersionCode(), getBaseContext());
                controller.init(getBaseContext(), handler, downloadInfo, apkPath);
                controller.startDownload();
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Started only, never bound.
        return null;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(networkReceiver);

        if (handler != null) {
            // Clears every pending message, so a late progress or error message does not run after
            // destroy.
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Builds a path in a fixed app folder on external storage, under a download subfolder. The
     * file name comes from a string resource formatted with the version code; with a null context
     * it is update plus the code plus .apk, for example code 12 gives update12.apk.
     */
    public static String getApkPath(int versionCode, Context context) {
        if (context != null) {
            return Environment.getExternalStorageDirectory() + File.separator + "kameng" +
                    File.separator + "download" + File.separator
                    + context.getString(R.string.app_update_filename, versionCode);

        }
        return Environment.getExternalStorageDirectory() + File.separator + "kameng" +
                File.separator + "download" + File.separator
                + "update" + versionCode + ".apk";
    }

    /**
     * A null context or an empty URL does nothing. A failed launch, such as no app able to handle
     * the URL, is logged and swallowed.
     */
    public static void openApk(Context context, String url) {
        try {
            if (context != null && !TextUtils.isEmpty(url)) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); // 从服务里打开页面要新的任务栈
                context.startActivity(intent);
            }
        } catch (Exception e) {
            LogUtil.error(DownloadService.class.getSimpleName(), e.getMessage());
        }
    }



    private class MessageHandler implements Handler.Callback {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    updateProgress(msg.arg1);
                    break;
                // Sent by the controller when the target file cannot be created; the user is sent
                // to the download URL instead.
                case 1:
                    if (downloadInfo != null && downloadInfo.isValid()) {
                        openApk(DownloadService.this, downloadInfo.getDownloadUrl());
                    }
                    break;
                // Sent by the controller when storage is low, before any worker starts.
                case 2:
                    TipsToast.showShort(getString(R.string.sdcard_error));
                    break;
                default:
                    break;
            }
            return true;
        }
    }
}
