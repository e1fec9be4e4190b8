/*
 * Static helpers: a linear search of a post list by comment_id, the application label used as a
 * download title, and an ACTION_VIEW intent that hands an APK file to the system installer.
 */
package com.tencent.kameng.helper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.tencent.kameng.bean.ItemHomeRecomendInfo;

import java.io.File;
import java.util.List;

/**
 * 评论数变化时按帖子id找列表里的帖子；升级下载的标题和安装
 */
public class CommentInfoFinder {

    /**
     * 按评论广播带的id (帖子的评论目标id comment_id) 查找帖子
     *
     * @param items 帖子列表
     * @param pid   帖子的 comment_id
     * @return 找到的帖子，没有时为null
     */
    public static ItemHomeRecomendInfo findByPid(List<ItemHomeRecomendInfo> items, String pid) {
        // A null list or null id returns null rather than throwing.
        if (items == null || pid == null) {
            return null;
        }
        for (ItemHomeRecomendInfo item : items) {
            // Null entries are skipped, and a post with a null comment_id never matches; when ids
            // repeat, the first match wins.
            if (item != null && pid.equals(item.comment_id)) {
                return item;
            }
        }
        return null;
    }

    /**
     * 下载通知的标题：应用名
     */
    public static String getTitle(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    /**
     * 打开系统安装界面安装下载好的apk
     *
     * @param context 上下文
     * @param apkPath apk文件路径
     */
    public static void installApk(Context context, String apkPath) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The package-archive MIME type on a file uri is what directs the intent to the installer.
        intent.setDataAndType(Uri.fromFile(new File(apkPath)), "application/vnd.android.package-archive");
        // NEW_TASK is needed because context may be a non-Activity context, which cannot start an
        // activity without it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
