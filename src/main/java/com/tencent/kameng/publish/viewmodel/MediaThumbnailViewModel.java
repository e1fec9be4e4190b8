/*
 * Produces the frame strip for a list of media items, a shorter second strip and a full-size cover
 * image, all delivered through LiveData. loadThumbnails creates the main list once and sends the
 * items to a MediaThumbnailLoadTask on TaskManager, and loadAll picks a video, GIF or image path
 * for each item. Each path decodes frames at the item's start, at even steps and at its end,
 * scales them to 45dp and passes them to addThumbnail. addThumbnail grows worker-side lists and
 * posts copies of them. The first decoded frame of item 0 becomes the cover, and getCover and
 * getSecondaryThumbnails must be called before loading, since the loaders post to their LiveData.
 */
package com.tencent.kameng.publish.viewmodel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.MutableLiveData;
import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.tencent.base.device.DensityUtil;
import com.tencent.base.task.TaskManager;
import com.tencent.kameng.publish.media.MediaItem;
import com.tencent.kameng.publish.thumbnailslider.ThumbnailItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifDrawableBuilder;

public class MediaThumbnailViewModel extends AndroidViewModel {

    private MutableLiveData<List<ThumbnailItem>> thumbnails;              // full thumbnail list.
    private MutableLiveData<List<ThumbnailItem>> secondaryThumbnails;     // small thumbnail list.
    private MutableLiveData<Bitmap> coverLiveData;                        // Cover.
    /**
     * Full-size first frame of item 0; once it is set, no later frame replaces it.
     */
    private Bitmap cover;
    private final long frameIntervalMs = 5000;
    private Context context;


    public MediaThumbnailViewModel(Application application) {
        super(application);
    }

    /**
     * Load thumbnails.
     */
    public MutableLiveData<List<ThumbnailItem>> loadThumbnails(FragmentActivity activity, List<MediaItem> items) {
        // Only the first call creates the list and starts loading. Later calls return it unchanged
        // and ignore their arguments.
        if (this.thumbnails == null) {
            this.thumbnails = new MutableLiveData<List<ThumbnailItem>>();
            this.thumbnails.setValue(new ArrayList<ThumbnailItem>());
            startLoad(activity, items);
        }

        return thumbnails;
    }


    /**
     * Cover.
     */
    public MutableLiveData<Bitmap> getCover() {
        // This must run before loading reaches item 0, since the loaders call postValue on this
        // field without a null check.
        if (this.coverLiveData == null) {
            this.coverLiveData = new MutableLiveData<Bitmap>();
        }
        return this.coverLiveData;
    }

    /**
     * Get small list of thumbnails.
     */
    public MutableLiveData<List<ThumbnailItem>> getSecondaryThumbnails() {
        // This must also exist before the first thumbnail is added, because addThumbnail posts to
        // it.
        if (this.secondaryThumbnails == null) {
            this.secondaryThumbnails = new MutableLiveData<List<ThumbnailItem>>();
            this.secondaryThumbnails.setValue(new ArrayList<ThumbnailItem>());
        }
        return this.secondaryThumbnails;
    }

    /**
     * Number of frames an item yields: 2 for still images and for clips up to 2 s, two per whole
     * second for clips over 2 s up to 5 s (3500 ms gives 6), and 10 above 5 s. Items whose
     * isSelected() is true, and GIFs, count as clips.
     */
    int computeSampleCount(MediaItem m) {
        int count = 2;
        if (m.isSelected() || m.isGif()) {               // for video or gif, count can exceed 2
            long length = m.getPlayLength();
            if (length > 5000) {
                count = 10;
            } else if (length > 2000) {
                count = (int) (length / 1000 * 2);  // 2 frames per second
            }
        }
        return count;
    }

    private void startLoad(FragmentActivity activity, List<MediaItem> items) {
        if (activity == null || items == null) {
            return;
        }

        // The application context is what every decode and dpToPx call below uses.
        this.context = activity.getApplicationContext();
        TaskManager.INSTANCE.execute(new MediaThumbnailLoadTask(this, items));
    }

    /**
     * Important note: This method will be run in non-UI thread.
     */
    void loadAll(List<MediaItem> mediaItems) {
        if (mediaItems == null) {
            return;
        }

        // Items are handled in order, and the index i ties each thumbnail to its item.
        for(int i = 0; i < mediaItems.size(); i++) {
            MediaItem mi = mediaItems.get(i);
            if (mi.isSelected()) {
                addVideoFrames(i, mi);
            } else if (mi.isGif()) {
                addGifFrames(i, mi);
            } else {
                addFrames(i, mi);
            }
        }
    }

    /**
     * Add image frames.
     */
    private void addFrames(int itemIndex, MediaItem m) {
        // if image file is the first item
        if (itemIndex == 0 && cover == null) {
            // The cover is decoded at full resolution, unlike the sampled thumbnails.
            cover = decodeFull(m);
            this.coverLiveData.postValue(cover);
        }

        // A still image contributes two identical thumbnails, matching the count of 2 that
        // computeSampleCount gives it.
        Bitmap bitmap = decodeScaled(m);
        if (bitmap != null) {
            addThumbnail(itemIndex, bitmap);
        }

        bitmap = decodeScaled(m);
        if (bitmap != null) {
            addThumbnail(itemIndex, bitmap);
        }
    }

    /**
     * Add video frames
     */
    private void addVideoFrames(int itemIndex, MediaItem m) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(Uri.parse(m.getPath()).getPath());

        // total duration
        long playLength = m.getPlayLength();

        // first frame
        addVideoFrame(itemIndex, retriever, m.getStartPosition(), false);

        // Intermediate frames
        long frameInterval = computeInterval(playLength);
        // A non-positive interval (clips of 2000 ms or less) skips the middle frames and leaves
        // only the start and end. For example, with start 0 and end 12000, an interval of 1334
        // gives offsets 1334 through 10672, eight frames. With the first and last frames that
        // makes the 10 that computeSampleCount predicts.
        if (frameInterval > 0) {
            for (long offset = m.getStartPosition() + frameInterval; offset < m.getEndPosition(); offset += frameInterval) {
                addVideoFrame(itemIndex, retriever, offset, false);
            }
        }

        // last frame, important set "using sync mode"
        addVideoFrame(itemIndex, retriever, m.getEndPosition(), true);
        try { retriever.release(); } catch (IOException e) { e.printStackTrace(); }
    }

    private long computeInterval(long playLength) {
        // The frame count follows the same tiers as computeSampleCount, and the length is split
        // into frames - 1 gaps, rounded up: 12000 ms gives 10 frames and ceil(12000 / 9) = 1334.
        // At 2000 ms or less, frames stays 0, the divisor is -1 and the result is zero or
        // negative, which callers treat as no middle frames.
        long frames = 0;
        if (playLength > 5000) {
            frames = 10;
        } else if (playLength > 2000) {
            frames = (playLength/1000 * 2);
        }
        return (long) Math.ceil(playLength/(double)(frames-1));
    }

    /**
     * default is ms, change to us needs *1000
     * @param position      unit: ms
     */
    private void addVideoFrame(int itemIndex, MediaMetadataRetriever retriever, long position, boolean bIsLatestFrame) {
        // getFrameAtTime takes microseconds, so milliseconds are multiplied by 1000. The end frame
        // uses the nearest key frame (OPTION_CLOSEST_SYNC), while the others ask for the exact
        // closest frame.
        Bitmap bitmap = retriever.getFrameAtTime(position*1000, bIsLatestFrame ? MediaMetadataRetriever.OPTION_CLOSEST_SYNC : MediaMetadataRetriever.OPTION_CLOSEST);
        if (bitmap == null) {
            return;
        }

        // The cover is copied as a mutable ARGB_8888 bitmap before scaleBitmap recycles the
        // original.
        if (itemIndex == 0 && cover == null) {
            cover = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            this.coverLiveData.postValue(cover);
        }

        Bitmap scaledBitmap = scaleBitmap(bitmap);
        if (scaledBitmap != null) {
            addThumbnail(itemIndex, scaledBitmap);
        }
    }

    /**
     * Add Gif thumbnails.
     */
    private void addGifFrames(int itemIndex, MediaItem m) {
        if (m == null || TextUtils.isEmpty(m.getPath())) {
            return;
        }

        String path = m.getPath();
        ContentResolver resolver = context.getContentResolver();
        try {
            // The GIF opens through the ContentResolver, so the full URI is passed rather than its
            // path part.
            GifDrawable decoder = new GifDrawableBuilder()
                    .from(resolver, Uri.parse(path)).build();

            long totalMs = m.getPlayLength();

            // first frame
            addGifFrame(itemIndex, decoder, m.getStartPosition());

            // Intermediate frames
            long frameInterval = computeInterval(totalMs);
            if (frameInterval > 0) {
                for (long offset = m.getStartPosition() + frameInterval; offset < m.getEndPosition(); offset += frameInterval) {
                    addGifFrame(itemIndex, decoder, offset);
                }
            }

            // last frame
            addGifFrame(itemIndex, decoder, m.getEndPosition());

            // Frees the decoder's native buffer. A failure while opening skips this item entirely,
            // cover included.
            if (!decoder.isRecycled()) {
                decoder.recycle();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void addGifFrame(int itemIndex, GifDrawable decoder, long positionMs) {
        Bitmap bitmap = decoder.seekToPositionAndGet((int)positionMs);

        // Same cover rule as for video frames: the copy is taken before scaling recycles the
        // source.
        if (itemIndex == 0 && cover == null) {
            cover = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            this.coverLiveData.postValue(cover);
        }

        Bitmap scaledBitmap = scaleBitmap(bitmap);
        if (scaledBitmap != null) {
            addThumbnail(itemIndex, scaledBitmap);
        }
    }

    /**
     * Scale bitmap.  Important: Will destroy the originated.
     */
    private Bitmap scaleBitmap(Bitmap bitmap) {
        // Shrinks the bitmap so its longer side is about 45dp, and never enlarges it. The ratios
        // are whole numbers before the float conversion: 1920x1080 with 45dp = 135px gives 14 and
        // 8, so zoom is 1/14, about 137x77.
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();

        float wScale = w/DensityUtil.dpToPx(context, 45.0F);
        float hScale = h/DensityUtil.dpToPx(context, 45.0F);
        float scale = wScale > hScale ? wScale : hScale;

        float zoom = 1.0f;
        if (scale > 1) {
            zoom = 1.0f/scale;
        }

        Matrix matrix = new Matrix();
        matrix.postScale(zoom, zoom);
        Bitmap xBitmap = Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);

        // release original
        if (!bitmap.isRecycled()) {
            // Callers must not use the source after this call; cover copies are taken beforehand
            // for that reason.
            bitmap.recycle();
        }
        return xBitmap;
    }

    /**
     * Scaled.
     */
    private Bitmap decodeScaled(MediaItem mi) {
        Uri uri = Uri.parse(mi.getPath());
        String path = uri.getPath();
        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);

        // Calculate inSampleSize
        options.inJustDecodeBounds = false;
        // The bounds pass above fills outWidth and outHeight. The larger whole-number ratio to
        // 45dp becomes inSampleSize, with a minimum of 1.
        int widthScale = options.outWidth/DensityUtil.dpToPx(context, 45.0F);
        int heightScale = options.outHeight/DensityUtil.dpToPx(context, 45.0F);
        int scale = (widthScale > heightScale ? widthScale : heightScale);
        options.inSampleSize = scale > 0 ? scale : 1;

        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * No scaled.
     */
    private Bitmap decodeFull(MediaItem mi) {
        Uri uri = Uri.parse(mi.getPath());
        String path = uri.getPath();
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = false;
        // inSampleSize 1 keeps every pixel, so the result can be far larger than a thumbnail.
        options.inSampleSize = 1;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Add a thumbnail and update the small list.
     * @param index     index of the media item
     */
    private void addThumbnail(int index, Bitmap bitmap) {
        if (thumbnails != null) {
            // Grows the worker-side list and posts a copy, so observers get a snapshot that later
            // additions do not change. postValue may be called off the main thread.
            List<ThumbnailItem> items = loadedItems;
            items.add(new ThumbnailItem(index, bitmap, DensityUtil.dpToPx(context, 45.0F)));
            this.thumbnails.postValue(new ArrayList<ThumbnailItem>(items));

            List<ThumbnailItem> secItems = loadedSecItems;
            // frameIndex equals the position of the item just added, since both grow together.
            // With more than 5 frames in total, the short strip keeps frames 0, 1, 2, 5 and the
            // last (totalFrames - 1). With 5 or fewer, or while totalFrames is still 0, it keeps
            // every frame.
            if (totalFrames > 5) {
                if (frameIndex == 0 || frameIndex == 1 || frameIndex == 2 || frameIndex == 5 || frameIndex == (totalFrames-1)) {

                    secItems.add(items.get(frameIndex));
                }
            }
            else {
                secItems.add(items.get(frameIndex));
            }
            this.secondaryThumbnails.postValue(new ArrayList<ThumbnailItem>(secItems));

            frameIndex++;
        }
    }

    /**
     * Not assigned within this class, so it stays 0 unless another class in the package sets it.
     * It is read only when choosing frames for the short strip.
     */
    int totalFrames;            // total frames to show in thumbnails.
    /**
     * Count of thumbnails added so far, across all items.
     */
    private int frameIndex = 0;
    private final List<ThumbnailItem> loadedItems = new ArrayList<ThumbnailItem>();      // worker-side full list.
    private final List<ThumbnailItem> loadedSecItems = new ArrayList<ThumbnailItem>();   // worker-side small list.
}
