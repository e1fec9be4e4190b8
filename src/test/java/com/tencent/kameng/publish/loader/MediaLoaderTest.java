/*
 * Installs TestMediaStore, seeds four images and one video, then loads them through the app's
 * loaders. Images come from ImageListViewModel's LiveData, observed on the activity. Videos come
 * from MediaLoaderManager.load with a VideoLoader whose deliver is overridden to capture the
 * result. The seeds cover ordering by date_modified, a zero-size file, a gif, a 90-degree rotation
 * and a video duration.
 */
package com.tencent.kameng.publish.loader;

import android.arch.lifecycle.ViewModelProviders;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;

import com.tencent.kameng.publish.TestMediaStore;
import com.tencent.kameng.publish.media.MediaItem;
import com.tencent.kameng.publish.media.MediaLoaderManager;
import com.tencent.kameng.publish.media.VideoResult;
import com.tencent.kameng.publish.viewmodel.ImageListViewModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import static com.tencent.kameng.AppTestHost.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * 媒体加载: MediaLoaderManager 经 LoaderManager 查询 MediaStore, 列出其中的图片 (ImageListViewModel) 和视频 (VideoLoader)
 */
@RunWith(RobolectricTestRunner.class)
public class MediaLoaderTest {

    private FragmentActivity activity;

    @Before
    public void setUp() {
        // Must come before the activity's ContentResolver is used, so the inserts below land in
        // the test tables.
        TestMediaStore.install();
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ContentResolver resolver = activity.getContentResolver();
        // By date_modified, newest first, the images are empty.jpg 4000, b.jpg 3000, c.gif 2000
        // and a.jpg 1000.
        resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row("/sdcard/DCIM/a.jpg", "DCIM", 2000, 1000, "image/jpeg", 640, 480, 0, 0));
        resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row("/sdcard/DCIM/b.jpg", "DCIM", 1000, 3000, "image/jpeg", 480, 640, 90, 0));
        resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row("/sdcard/Pictures/c.gif", "Pictures", 500, 2000, "image/gif", 100, 100, 0, 0));
        // Size 0: the loader must leave this one out, even though it is the newest.
        resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row("/sdcard/Pictures/empty.jpg", "Pictures", 0, 4000, "image/jpeg", 10, 10, 0, 0));
        resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, row("/sdcard/DCIM/v.mp4", "DCIM", 9000, 5000, "video/mp4", 320, 240, 0, 3500));
    }

    @Test
    public void imagesAreListedNewestFirstWithoutEmptyFiles() {
        List<List<MediaItem>> seen = new ArrayList<>();
        ViewModelProviders.of(activity).get(ImageListViewModel.class).getImages(activity).observe(activity, seen::add);
        // Every emission is kept; the wait ends once the latest one is non-null, so an early null
        // delivery doesn't end the test.
        await(() -> !seen.isEmpty() && seen.get(seen.size() - 1) != null);

        List<MediaItem> images = seen.get(seen.size() - 1);
        // Four images minus the empty one leaves b.jpg, c.gif and a.jpg, in that order.
        assertEquals(3, images.size());
        MediaItem rotated = images.get(0);
        assertEquals("file:///sdcard/DCIM/b.jpg", rotated.getPath());
        assertEquals(640, rotated.getWidth());   // 旋转 90 度的照片宽高互换
        assertEquals(480, rotated.getHeight());
        assertEquals(1000L, rotated.getEndPosition()); // 静态图播放 1 秒
        assertTrue(images.get(1).isGif());
        assertEquals("file:///sdcard/DCIM/a.jpg", images.get(2).getPath());
        // Images start out unselected.
        assertFalse(images.get(2).isSelected());
    }

    @Test
    public void videosAreListedWithTheirDuration() {
        // The AtomicReference gives the callback a holder that the await lambda can read.
        AtomicReference<VideoResult> result = new AtomicReference<>();
        // VideoLoader is subclassed inline, with only deliver overridden.
        MediaLoaderManager.getInstance().load(activity, new VideoLoader() {
            @Override
            public void deliver(VideoResult videos) {
                result.set(videos);
            }
        });
        await(() -> result.get() != null);

        List<MediaItem> videos = result.get().getVideos();
        assertEquals(1, videos.size());
        assertEquals("file:///sdcard/DCIM/v.mp4", videos.get(0).getPath());
        // The 3500 ms duration column becomes the end position.
        assertEquals(3500L, videos.get(0).getEndPosition());
        assertTrue(videos.get(0).isSelected()); // 视频按 selected 区分
    }

    private static ContentValues row(String path, String bucket, long size, long modified, String mime,
                                     int width, int height, int orientation, long duration) {
        ContentValues v = new ContentValues();
        v.put(MediaStore.MediaColumns.DATA, path);
        // bucket_id is the hash of the bucket name, so rows in the same bucket share it.
        v.put("bucket_id", String.valueOf(bucket.hashCode()));
        v.put("bucket_display_name", bucket);
        // "/sdcard/DCIM/a.jpg" gives "a.jpg".
        v.put(MediaStore.MediaColumns.DISPLAY_NAME, Uri.parse(path).getLastPathSegment());
        v.put(MediaStore.MediaColumns.SIZE, size);
        v.put(MediaStore.MediaColumns.DATE_MODIFIED, modified);
        v.put(MediaStore.MediaColumns.MIME_TYPE, mime);
        v.put("width", width);
        v.put("height", height);
        v.put("orientation", orientation);
        v.put("duration", duration);
        return v;
    }
}
