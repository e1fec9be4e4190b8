/*
 * Builds a strip of 45dp thumbnails spread evenly over the combined play length of a list of media
 * items. loadThumbnails creates the LiveData once, and initialize works out how many thumbnails
 * fit across the screen, sums the play lengths and hands the items to a MediaStickerLoadTask on
 * TaskManager. addThumbnails walks the items in order and picks the video, GIF or still-image path
 * for each. Each path samples at one shared interval and advances the shared currentOffset, so
 * sample positions carry on from one item to the next. The results are collected in
 * stickerThumbnails.
 */
package com.tencent.kameng.publish.viewmodel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.MutableLiveData;
import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.tencent.base.device.DensityUtil;
import com.tencent.base.device.DeviceInfo;
import com.tencent.base.task.TaskManager;
import com.tencent.kameng.publish.media.MediaItem;
import com.tencent.kameng.publish.thumbnailslider.ThumbnailItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifDrawableBuilder;

public class MediaStickerAddViewModel extends AndroidViewModel {

    /**
     * Position on the combined timeline, in ms, of the next sample. Every add*Thumbnails call
     * reads and advances it, so items must be processed in list order.
     */
    private long currentOffset = 0;                   // Offset for load videos.
    private int columnCount;                          // The count of thumbnails which can show at one slider.
    private List<MediaItem> mediaItems = new ArrayList<>();   // Media items the thumbnails are built from.
    /**
     * Sum of getPlayLength over mediaItems, in ms; it sets the sampling interval used for every
     * item.
     */
    private long totalDuration;

    /**
     * One entry per sampled frame, each tagged with the index of the item it came from.
     */
    List<ThumbnailItem> stickerThumbnails = new ArrayList<>();      // Filled as the thumbnails are created.
    MutableLiveData<List<ThumbnailItem>> thumbnails;

    private Context context;

    public MediaStickerAddViewModel(Application application) {
        super(application);
    }

    /**
     * Load thumbnails.
     */
    public MutableLiveData<List<ThumbnailItem>> loadThumbnails(FragmentActivity activity, List<MediaItem> items) {
        // Only the first call builds the LiveData and starts loading. Later calls return the same
        // instance and ignore their arguments, so a recreated screen reattaches without reloading.
        if (this.thumbnails == null) {
            this.thumbnails = new MutableLiveData<List<ThumbnailItem>>();
            this.thumbnails.setValue(new ArrayList<ThumbnailItem>());

            initialize(activity, items);
    }

        return thumbnails;
    }


    /**
     * Computes the slider values and starts building the thumbnails.
     */
    private void initialize(FragmentActivity activity, List<MediaItem> items) {
        if (activity == null || items == null) {
            return;
        }

        this.context = activity.getApplicationContext();

        mediaItems = items;
        // The screen's short side, minus 90dp of margins, divided by the 45dp cell width. For
        // example, 1080px at 3x density gives (1080 - 210 - 60) / 135 = 6 columns.
        columnCount = (DeviceInfo.getShortSide() - DensityUtil.dpToPx(activity, 70.0F) - DensityUtil.dpToPx(activity, 20.0F)) / DensityUtil.dpToPx(activity, 45.0F);
        totalDuration = sumDuration(mediaItems);

        // context, columnCount and totalDuration must be set before this call, since the sampling
        // code reads them.
        TaskManager.INSTANCE.execute(new MediaStickerLoadTask(this, items));
    }

    /**
     * Add thumbnails for every item of the list.
     */
    void addThumbnails(List<MediaItem> mediaList) {
        if (mediaList == null) {
            return;
        }

        // The index i is stored in each thumbnail so a frame can be traced to its item. Items
        // whose isSelected() is true take the video path.
        for (int i = 0; i < mediaList.size(); i++) {
            MediaItem m = mediaList.get(i);
            if (m.isSelected()) {
                // if this m is video.
                addVideoThumbnails(i, m);
            }
            else if (m.isGif()) {
                // if this m is gif file.
                addGifThumbnails(i, m);
            }
            else {
                // if this m is image.
                addImageThumbnails(i, m);
            }
        }
    }

    /**
     * Add image thumbnails.
     */
    private void addImageThumbnails(int index, MediaItem videoItem) {
        // Maps the global offset to a position inside this item. The still image is decoded once
        // for each interval step that falls within its end position.
        long offset = findStartOffset(mediaItems, currentOffset);
        long interval = computeInterval(totalDuration);
        while (offset <= videoItem.getEndPosition()) {
            Bitmap bitmap = decodeSampled(videoItem);
            addThumbnail(index, bitmap);

            currentOffset += interval;
            offset += interval;
        }
        // After the loop, the global offset moves on by one extra interval.
        currentOffset += interval;
    }

    /**
     * Decodes the bounds first, then samples down by the larger whole-number ratio of width or
     * height to 45dp. For example, 4000x3000 with 45dp = 135px gives ratios 29 and 22, so
     * inSampleSize is 29, which BitmapFactory rounds down to 16.
     */
    private Bitmap decodeSampled(MediaItem mi) {
        Uri uri = Uri.parse(mi.getPath());
        String path = uri.getPath();
        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);

        // Calculate inSampleSize
        options.inJustDecodeBounds = false;
        int widthScale = options.outWidth/DensityUtil.dpToPx(context, 45.0F);
        int heightScale = options.outHeight/DensityUtil.dpToPx(context, 45.0F);
        int scale = (widthScale > heightScale ? widthScale : heightScale);
        // A ratio of 0 means the image is already smaller than a cell, and inSampleSize must be at
        // least 1.
        options.inSampleSize = scale > 0 ? scale : 1;

        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Add GIF thumbnails
     */
    private void addGifThumbnails(int index, MediaItem gifItem) {
        if (gifItem == null || TextUtils.isEmpty(gifItem.getPath())) {
            return;
        }

        String path = gifItem.getPath();
        ContentResolver resolver = context.getContentResolver();
        try {
            // The GIF is opened through the ContentResolver with the full URI, unlike the
            // path-based decoding used for images and video.
            GifDrawable decoder = new GifDrawableBuilder()
                    .from(resolver, Uri.parse(path)).build();

            long offset = findStartOffset(mediaItems, currentOffset);
            long interval = computeInterval(totalDuration);
            while (offset <= gifItem.getEndPosition()) {
                addGifFrame(index, decoder, offset);
                currentOffset += interval;
                offset += interval;
            }
            currentOffset += interval;

            // Frees the decoder's native buffer once sampling is done. An IOException while
            // opening skips the item and leaves currentOffset unchanged.
            if (! decoder.isRecycled()) {
                decoder.recycle();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    private void addGifFrame(int index, GifDrawable decoder, long position) {
        // seekToPositionAndGet takes int milliseconds, and a frame that fails to decode is skipped
        // without a placeholder.
        Bitmap bitmap = decoder.seekToPositionAndGet((int) position);
        if (bitmap != null) {
            addThumbnail(index, bitmap);
        }
    }

    /**
     * Find start offset.
     */
    private long findStartOffset(List<MediaItem> mediaList, long offset) {
        // Adds up play lengths and returns the offset relative to the item that contains it, plus
        // that item's start position. For example, with A (start 1000, length 3000) and B (start
        // 0, length 4000), offset 4000 gives 4000 - 3000 + 0 = 1000 at B. Past the end, the last
        // item's value is returned; an empty list gives 0.
        long start = 0;
        long totalOffset = 0;
        for (int i = 0; i < mediaList.size(); ++i) {
            MediaItem item = mediaList.get(i);
            start = offset - totalOffset + item.getStartPosition();
            totalOffset += item.getPlayLength();
            if (offset < totalOffset) {
                break;
            }
        }
        return start;
    }

    /**
     * Add video thumbnails.
     */
    private void addVideoThumbnails(int index, MediaItem videoItem) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        // MediaMetadataRetriever is given the URI's path part, not the URI itself.
        retriever.setDataSource(Uri.parse(videoItem.getPath()).getPath());

        long offset = findStartOffset(mediaItems, currentOffset);
        long interval = computeInterval(totalDuration);
        // Takes one frame per interval step while the item-local position stays within the item's
        // end, and currentOffset tracks the same steps on the combined timeline.
        while (offset <= videoItem.getEndPosition()) {
            addVideoFrame(index, retriever, offset);
            currentOffset += interval;
            offset += interval;
        }
        try { retriever.release(); } catch (IOException e) { e.printStackTrace(); }
    }

    private void addVideoFrame(int index, MediaMetadataRetriever retriever, long position) {
        // getFrameAtTime takes microseconds, hence the *1000. If OPTION_CLOSEST yields nothing,
        // OPTION_CLOSEST_SYNC falls back to the nearest key frame.
        Bitmap bitmap = retriever.getFrameAtTime(position*1000, MediaMetadataRetriever.OPTION_CLOSEST);
        if (bitmap == null) {
            bitmap = retriever.getFrameAtTime(position*1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        }
        if (bitmap != null) {
            addThumbnail(index, bitmap);
        }
    }

    private long sumDuration(List<MediaItem> mediaItems) {
        long duration = 0;
        Iterator<MediaItem> iterator = mediaItems.iterator();
        while (iterator.hasNext()) {
            MediaItem item = iterator.next();
            duration += item.getPlayLength();
        }
        return duration;
    }

    private int durationToCount(long duration) {
        // Two frames per whole second, with the division done first so partial seconds are
        // dropped: 2500 ms gives 2 * 2 = 4.
        return (int)(duration/1000*2);
    }

    private int computeFrameCount(long duration) {
        int frameCount = durationToCount(duration);
        // Caps the count at the columns that fit on screen, and raises 0 (under one second) to 2
        // so both ends are sampled.
        if (frameCount > columnCount) {
            frameCount = columnCount;
        }
        if (frameCount == 0) {
            frameCount = 2;
        }
        return frameCount;
    }

    private long computeInterval(long duration) {
        // Spreads the frames so the first and last fall on both ends. For example, 10000 ms with 6
        // columns gives min(20, 6) = 6 frames and 10000 / 5 = 2000 ms.
        return duration/(computeFrameCount(duration) - 1);
    }

    private void addThumbnail(int index, Bitmap bitmap) {
        ThumbnailItem item = new ThumbnailItem(index, bitmap, DensityUtil.dpToPx(context, 45.0F));
        stickerThumbnails.add(item);
    }

}
