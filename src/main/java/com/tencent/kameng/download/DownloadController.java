/*
 * Tracks one download's state and starts its worker. init stores the context, handler, info and
 * target path. startDownload checks them, sends message 2 when storage is low, and otherwise runs
 * a DownloadWorker on the task manager unless the state is already 2. checkFile creates the target
 * file if needed and, on failure, resets to idle and sends message 1.
 */
package com.tencent.kameng.download;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.tencent.base.task.TaskManager;
import com.tencent.kameng.helper.FileUtil;
import com.tencent.kameng.helper.LogUtil;
import com.tencent.kameng.helper.StorageUtil;

public class DownloadController {
    Handler handler;
    Context context;

    // 1: idle, 2: downloading, 3: paused
    int state;
    DownloadInfo info;
    String path;

    DownloadController() {
        this.state = 1;
    }

    void init(Context context, Handler h, DownloadInfo info, String path) {
        this.context = context;
        this.handler = h;
        this.info = info;
        this.path = path;
    }

    void startDownload() {
        if (context != null && handler != null && info != null && info.isValid()
                && !TextUtils.isEmpty(path)) {
            if (StorageUtil.isStorageLow()) {
                handler.sendEmptyMessage(2);
                return;
            }

            // A second start while the state is 2 is skipped; from idle or paused a new worker is
            // started.
            if (state != 2) {
                state = 2;
                DownloadWorker worker = new DownloadWorker(this);
                TaskManager.INSTANCE.execute(worker);
            }
        }
    }

    /**
     * Returns false when file creation returns null or throws; the exception message is logged
     * under the service's class name.
     */
    final boolean checkFile(String name) {
        boolean success = false;
        try {
            success = FileUtil.createFileIfNeeded(name) != null;
        } catch (Exception e) {
            LogUtil.error(DownloadService.class.getSimpleName(), e.getMessage());
        }
        if (!success) {
            reportError();
        }

        return success;
    }

    /**
     * With no handler set, nothing happens: the state is not reset and no message is sent.
     */
    private void reportError() {
        if (handler != null) {
            setIdle();
            handler.sendEmptyMessage(1);
        }
    }

    public void setPaused() {
        state = 3;
    }

    public void setIdle() {
        state = 1;
    }

    public boolean isDownloading() {
        return state == 2;
    }
}
