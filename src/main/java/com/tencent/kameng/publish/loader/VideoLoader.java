/*
 * Reads every row of the external video table into a MediaItem and groups the items into
 * VideoBuckets keyed by bucket id and name. It also sums the file sizes and hands one VideoResult
 * to deliver. The filter and sort order come from MediaLoader. Unlike the image path, no
 * orientation is read and width and height are taken as stored.
 */
package com.tencent.kameng.publish.loader;

import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.Loader;

import com.tencent.kameng.publish.media.MediaItem;
import com.tencent.kameng.publish.media.VideoBucket;
import com.tencent.kameng.publish.media.VideoResult;

import java.util.ArrayList;
import java.util.List;

public abstract class VideoLoader extends MediaLoader<VideoResult> {

    @Override
    public Uri getUri() {
        return MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
    }

    @Override
    public String[] getProjection() {
        // Each column here is read by name in onLoadFinished, so this list and that method must
        // change together.
        return new String[]{
                MediaStore.Video.Media._ID,
                MediaStore.Video.Media.DATA,

                MediaStore.Video.Media.BUCKET_ID,
                MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Video.Media.DISPLAY_NAME,
                MediaStore.Video.Media.DURATION,
                MediaStore.Video.Media.SIZE,
                MediaStore.Video.Media.DATE_MODIFIED,
                MediaStore.Video.Media.MIME_TYPE,

                MediaStore.Images.Media.WIDTH,
                MediaStore.Images.Media.HEIGHT
        };
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        List<VideoBucket> videoBuckets = new ArrayList<>();
        List<MediaItem> videoItems = new ArrayList<>();

        long totalSize = 0;
        // A null cursor skips the loop, and an empty VideoResult with totalSize 0 is still
        // delivered.
        while (cursor != null && cursor.moveToNext()) {
            // 目录信息
            String bucketId = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.BUCKET_ID));
            String bucketName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.BUCKET_DISPLAY_NAME));

            // 文件信息
            int id = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
            String name = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME));
            String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
            // The duration column is in milliseconds and is passed to the item both as its
            // duration and as its end position.
            long length = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));
            long size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE));
            long dateModify = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATE_MODIFIED));
            String mimeType = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.MIME_TYPE));
            int width = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media.WIDTH));
            int height = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media.HEIGHT));

            MediaItem videoInfo = new MediaItem(id, name, "file://" + path, size, dateModify, length);
            videoInfo.setStartPosition(0);
            // With start 0 and end equal to the full length, getPlayLength starts out as the whole
            // video.
            videoInfo.setEndPosition(length);
            videoInfo.setMimeType(mimeType);
            // Videos start selected, whereas images start unselected.
            videoInfo.setSelected(true);
            videoInfo.setWidth(width);
            videoInfo.setHeight(height);

            VideoBucket videoBucket = new VideoBucket();
            videoBucket.setBucketId(bucketId);
            videoBucket.setBucketName(bucketName);

            // 更新目录信息
            if (videoBuckets.contains(videoBucket)) {
                int pos = videoBuckets.indexOf(videoBucket);
                videoBuckets.get(pos).addVideo(videoInfo);
            } else {
                videoBucket.addVideo(videoInfo);
                videoBuckets.add(videoBucket);
            }

            videoItems.add(videoInfo);
            totalSize += size;
        }

        deliver(new VideoResult(videoBuckets, videoItems, totalSize));
    }
}
