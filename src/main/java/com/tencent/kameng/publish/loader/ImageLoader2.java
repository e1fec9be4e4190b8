/*
 * Reads every row of the external image table into a MediaItem and groups the items into
 * ImageBuckets keyed by bucket id and name. It also sums the file sizes and hands one ImageResult
 * to deliver. The filter and sort order come from MediaLoader. onLoadFinished reads exactly the
 * columns listed in getProjection, so the two must be changed together. Buckets are found with a
 * linear contains/indexOf scan that relies on ImageBucket.equals.
 */
package com.tencent.kameng.publish.loader;

import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.Loader;

import com.tencent.kameng.publish.media.ImageBucket;
import com.tencent.kameng.publish.media.ImageResult;
import com.tencent.kameng.publish.media.MediaItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 从游标中读取图片及其所属目录信息
 */
public abstract class ImageLoader2 extends MediaLoader<ImageResult> {

    @Override
    public Uri getUri() {
        return MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    }

    /**
     * _data ： 文件的绝对路径
     * orientation : 相片拍摄时的方向
     */
    @Override
    public String[] getProjection() {
        // Each column here is read by name in onLoadFinished; dropping one that is read with
        // getColumnIndexOrThrow makes that call throw IllegalArgumentException.
        return new String[]{
                MediaStore.Images.Media._ID,
                MediaStore.Images.Media.DATA,

                MediaStore.Images.Media.BUCKET_ID,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME,

                MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.SIZE,
                MediaStore.Images.Media.DATE_MODIFIED,
                MediaStore.Images.Media.MIME_TYPE,

                MediaStore.Images.Media.WIDTH,
                MediaStore.Images.Media.HEIGHT,
                MediaStore.Images.Media.ORIENTATION,
        };
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        List<ImageBucket> imageBuckets = new ArrayList<>();
        List<MediaItem> imageItems = new ArrayList<>();

        // With no cursor, empty lists are still delivered; the two-argument constructor leaves
        // totalSize at 0.
        if (cursor == null) {
            deliver(new ImageResult(imageBuckets, imageItems));
            return;
        }

        long totalSize = 0;
        // moveToNext advances from the cursor's current position, so each remaining row is visited
        // once.
        while (cursor.moveToNext()) {
            // 目录信息
            String bucketId = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_ID));
            String bucketName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));

            // 文件信息
            int id = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
            String name = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME));
            long size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.SIZE));
            String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            long dateModify = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_MODIFIED));
            String mimeType = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.MIME_TYPE));
            int orientation = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.ORIENTATION));
            int width ;
            int height ;
            // 旋转90/270度的照片宽高互换
            if (orientation == 90 || orientation == 270) {
                height = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media.WIDTH));
                width = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media.HEIGHT));
            } else {
                width = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media.WIDTH));
                height = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media.HEIGHT));
            }

            ImageBucket imageBucket = new ImageBucket();
            imageBucket.setBucketId(bucketId);
            imageBucket.setBucketName(bucketName);

            MediaItem imageInfo = new MediaItem(id, name, "file://" + path, size, dateModify);
            imageInfo.setMimeType(mimeType);
            imageInfo.setSelected(false);
            imageInfo.setWidth(width);
            imageInfo.setHeight(height);
            imageInfo.setOrientation(orientation);
            imageInfo.setStartPosition(0);

            // 非gif图片设置1秒的播放时长
            if(!imageInfo.isGif()) {
                imageInfo.setDuration(1000L);
                imageInfo.setEndPosition(imageInfo.getDuration());
            }

            // 更新目录信息
            if (imageBuckets.contains(imageBucket)) {
                int pos = imageBuckets.indexOf(imageBucket);
                imageBuckets.get(pos).addImage(imageInfo);
            } else {
                // The cover is the path of the first row seen for this bucket.
                imageBucket.setCoverPath(path);
                imageBucket.addImage(imageInfo);
                imageBuckets.add(imageBucket);
            }

            // Every item sits both in its bucket and in the flat list, as the same object.
            imageItems.add(imageInfo);
            totalSize += size;
        }
        deliver(new ImageResult(imageBuckets, imageItems, totalSize));
    }
}
