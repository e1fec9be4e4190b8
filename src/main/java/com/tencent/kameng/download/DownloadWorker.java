/*
 * Downloads the update package for a DownloadController on a background task, resuming a partial
 * file when the saved record still matches the target version and the file's current hash, and
 * otherwise restarting from zero. Progress percentages go to the controller's handler as messages
 * with what 0. The copy loop writes at the resume offset while the controller's state stays 2, and
 * any exception pauses the controller. After the attempt, unless an early return skipped it, the
 * file's md5, length and written size are saved through UpdateConfigStore so the next run can
 * decide whether to resume.
 */
package com.tencent.kameng.download;

import android.os.Message;

import com.tencent.base.task.BaseTask;
import com.tencent.kameng.helper.FileUtil;
import com.tencent.kameng.helper.LogUtil;
import com.tencent.kameng.helper.StringUtil;

import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载Worker
 */
class DownloadWorker extends BaseTask {

    private String fileHash = "";
    private long totalSize = 0;
    private long downloadedSize = 0;
    private boolean needFullDownload = true;  //是否需要完整下载
    final DownloadController task;

    DownloadWorker(DownloadController controller) {
        super();
        this.task = controller;
    }

    @Override
    public void run() {
        InputStream inputStream = null;
        RandomAccessFile raf = null;
        // Filled with the target version below; this is the record saved after the download
        // attempt.
        VersionInfo config = new VersionInfo(0, "", 0, "", 0);
        try {
            config.setVersionName(task.info.getVersionName());
            config.setVersionCode(task.info.getVersionCode());

            //是否需要新下载
            VersionInfo currentInfo = UpdateConfigStore.load(task.context);
            // Hashing the partial file on disk means a file changed since the last save fails the
            // match and forces a full download.
            String hash = StringUtil.md5OfFile(task.path);
            // Full download when no record was saved or matchesIncomplete rejects this version
            // code, version name and hash.
            needFullDownload = currentInfo == null || !currentInfo.matchesIncomplete(
                    task.info.getVersionCode(), task.info.getVersionName(),hash);
            //如果是需要新的下载，那么删除原有文件重新下载
            if (needFullDownload) {
                FileUtil.deleteFile(task.path);
                if (task.checkFile(task.path)) {
                    fileHash = "";
                    totalSize = 0;
                    downloadedSize = 0;
                    updateProgress(0);
                } else {
                    // Returning here still runs the finally block, but the record save after it is
                    // skipped.
                    return;
                }
                //否则续传
            } else {
                if (task.checkFile(task.path)) {
                    fileHash = currentInfo.getMd5();
                    totalSize = currentInfo.getFileLength();
                    // The resume offset is the byte count saved by the previous run.
                    downloadedSize = currentInfo.getCmpSize();
                    config.setMd5(fileHash);
                    config.setFileLength(totalSize);
                    config.setCmpSize(downloadedSize);
                    if (totalSize > 0) {
                        // Guarded by totalSize > 0; e.g. 2500000 of 10000000 bytes gives 25.
                        int progress = (int) (downloadedSize * 100 / totalSize);
                        updateProgress(progress);
                    }
                } else {
                    return;
                }
            }

            //初始化下载链接
            URL url = new URL(task.info.getDownloadUrl());
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(5000);
            connection.setRequestMethod("GET");
            if (!needFullDownload) {
                // E.g. downloadedSize 4096 and totalSize 10000 give "bytes=4096-10000".
                String range = "bytes=" + downloadedSize + "" + "-" + totalSize;  //重新设置请求范围
                connection.setRequestProperty("Range", range);  //设置请求范围
                // getResponseCode sends the request; 200 instead of a partial response means the
                // whole body is coming, so writing restarts at offset 0.
                if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    //服务器不支持续传，返回完整文件，从头写入
                    downloadedSize = 0;
                    totalSize = connection.getContentLength();
                }
            } else {
                totalSize = connection.getContentLength();
            }
            //rw : 打开文件用于读取和写入
            //rws : 打开文件用于读取和写入，并且要求每次文件内容或元数据的修改都同步写入底层存储设备
            //rwd : 打开文件用于读取和写入，并且要求每次文件内容的修改都同步写入底层存储设备
            raf = new RandomAccessFile(task.path, "rwd");
            // Sizes the file to the full length, then seek positions writes at the resume offset.
            raf.setLength(totalSize);
            raf.seek(downloadedSize);

            inputStream = connection.getInputStream();
            byte[] buffer = new byte[4096];
            int total = 0;
            int progress = 0;
            int lastProgress = 0;

            //下载，状态不为2时停止
            while (!((total = inputStream.read(buffer)) == -1) && task.state == 2) {
                raf.write(buffer, 0, total);
                downloadedSize += total;
                // Clamped to 100 once downloadedSize reaches totalSize; e.g. 5000 of 10000 gives
                // 50.
                progress = downloadedSize < totalSize ? (int) (downloadedSize * 100 / totalSize) : 100;
                // A message is posted only when the whole percentage changes, not for every
                // 4096-byte read.
                if (progress != lastProgress) {
                    updateProgress(progress);
                }
                lastProgress = progress;
            }
        } catch (Exception e) {
            LogUtil.error(DownloadService.class.getSimpleName(), e.getMessage());
            // After pausing, control falls through to the record save below.
            task.setPaused();
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (Exception e) {
                LogUtil.error(DownloadService.class.getSimpleName(), e.getMessage());
            }
            try {
                if (raf != null) {
                    raf.close();
                }
            } catch (Exception e) {
                LogUtil.error(DownloadService.class.getSimpleName(), e.getMessage());
            }
        }
        // Rehashing after writing makes the saved hash equal what the next run computes for this
        // file.
        fileHash = StringUtil.md5OfFile(task.path);
        config.setMd5(fileHash);
        config.setFileLength(totalSize);
        config.setCmpSize(downloadedSize);
        UpdateConfigStore.save(task.context, config);
    }

    /**
     * Posts the percentage as arg1 with what 0; Message.obtain takes a message from the shared
     * pool.
     */
    private void updateProgress(int progress) {
        Message msg = Message.obtain();
        msg.what = 0;
        msg.arg1 = progress;
        task.handler.sendMessage(msg);
    }

    @Override
    public String getName() {
        return "download";
    }

}
