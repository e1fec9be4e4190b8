/*
 * Renders one preview bitmap for a timeline of media segments with timed overlays and publishes it
 * through LiveData. loadFrames creates the LiveData once and hands the work to a background task.
 * prepareFrames sizes the canvas from the first segment and opens decoders for GIF overlays. It
 * then reads the frame at the current position from that segment as video, GIF or still image and
 * passes it to composeFrame. composeFrame fits that frame onto a filled canvas, draws each overlay
 * active at that position, posts a copy and recycles the intermediates, after which the shared
 * overlay decoders in gifDrawables are released.
 */
package com.tencent.kameng.publish.viewmodel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.MutableLiveData;
import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.tencent.base.device.DeviceInfo;
import com.tencent.base.task.TaskManager;
import com.tencent.kameng.publish.AppResources;
import com.tencent.kameng.publish.image.ImageUtils;
import com.tencent.kameng.publish.media.MediaItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifDrawableBuilder;

public class NewGifFrameViewModel extends AndroidViewModel {
    /**
     * 当前时间
     */
    private long currentTime = 0;
    /**
     * 帧列表
     */
    private List<MediaItem> frameList = new ArrayList<>();
    /**
     * 叠加素材列表
     */
    private List<MediaItem> overlayList = new ArrayList<>();
    /**
     * 帧宽度
     */
    private int frameWidth;
    /**
     * 帧高度
     */
    private int frameHeight;
    /**
     * 解析上下文
     */
    private ContentResolver contentResolver;
    /**
     * GIF解析器
     */
    private Map<Integer, GifDrawable> gifDrawables = new LinkedHashMap<>();
    /**
     * 最大宽度
     */
    private int maxWidth = DeviceInfo.getShortSide() / 2;
    /**
     * 最大高度
     */
    private int maxHeight = DeviceInfo.getLongSide() / 2;
    /**
     * 缩放比例
     */
    private float scale = 1f;
    /**
     * 上下文Activity
     */
    private FragmentActivity activity;
    /**
     * BitmapLiveData
     */
    private MutableLiveData<Bitmap> frameLiveData;
    /**
     * 缓存
     */
    private Bitmap cachedBitmap;

    public NewGifFrameViewModel(Application application) {
        super(application);
    }

    /**
     * Only the first call creates the LiveData and starts the task; later calls return the same
     * object and ignore their arguments.
     */
    public MutableLiveData<Bitmap> loadFrames(FragmentActivity activity, List<MediaItem> frameList, List<MediaItem> overlayList){
        if(frameLiveData == null){
            frameLiveData = new MutableLiveData<>();
            TaskManager.INSTANCE.execute(new MediaThumbnailCreateTask(this, activity, frameList, overlayList));
        }
        return frameLiveData;
    }

    final void prepareFrames(FragmentActivity activity, List<MediaItem> frameList, List<MediaItem> overlayList){
        // A null or empty frame list or a missing activity leaves the LiveData without a value.
        if (frameList == null || frameList.size() == 0 || activity == null) {
            return;
        }
        // Clearing cachedBitmap lets composeFrame post again, since it posts only while the cache
        // is empty.
        currentTime = 0;
        cachedBitmap = null;
        this.activity = activity;
        this.frameList = frameList;
        this.overlayList = overlayList;

        contentResolver = this.activity.getContentResolver();
        // The canvas size comes from the first segment alone; composeFrame fits whatever frame is
        // drawn into it.
        computeScale(this.frameList.get(0));
        // Overlay decoders must be open before drawing, because composeFrame looks them up by
        // overlay index.
        loadGifs(overlayList);

        MediaItem frameItem = frameList.get(0);
        // Items flagged selected are read as video; other items are decoded as GIF or still image.
        if (frameItem.isSelected()) {
            drawVideoItem(frameItem);
        } else {
            if(frameItem.isGif()) {
                drawGifItem(frameItem);
            } else {
                drawImageItem(frameItem);
            }
        }

        // Runs after drawing, whether or not a frame was produced, and leaves the decoder map
        // empty for the next call.
        releaseGifs();
    }

    private boolean computeScale(MediaItem videoItem) {
        if (videoItem == null) {
            return false;
        }
        int width = videoItem.getWidth();
        int height = videoItem.getHeight();
        frameWidth = width;
        frameHeight = height;
        // Example: on a 1080x1920 screen the limits are 540x960; a 1080x1920 item gives ratios 2
        // and 2, so scale becomes 2 and the frame 540x960. A 400x300 item has both ratios below 1,
        // keeps its own size and leaves the scale field unchanged.
        float wScale = width / (float) maxWidth;
        float hScale = height / (float) maxHeight;
        float scale = wScale > hScale ? wScale : hScale;
        if (scale > 1.f) {
            this.scale = scale;
            frameWidth = (int) (frameWidth / this.scale);
            frameHeight = (int) (frameHeight / this.scale);
        }

        return true;
    }

    /**
     * 计算当前时间在所属片段内的播放位置
     */
    private long findFrameOffset(List<MediaItem> frameList, long currentTime) {
        // Walks the segments in order, each taking getPlayLength() ms of the timeline, mapping
        // currentTime into the source time of the segment holding it. Example: lengths 3000 (start
        // 500) and 2000 (start 0) with currentTime 4000: the first pass gives 4500 and ends at
        // 3000, the second gives 4000-3000+0 = 1000 and stops. Past the total length the last
        // segment's value is kept; an empty list gives 0.
        long result = 0;

        int listSize = frameList.size();
        long lastEndPosition = 0;
        for (int i = 0; i < listSize; i++) {
            MediaItem item = frameList.get(i);

            result = currentTime - lastEndPosition + item.getStartPosition();
            lastEndPosition += item.getPlayLength();
            if (currentTime < lastEndPosition) {
                break;
            }
        }

        return result;
    }

    private void drawVideoItem(MediaItem videoItem) {
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        // The item path is a URI string; its path part is used as the file path.
        mediaMetadataRetriever.setDataSource(Uri.parse(videoItem.getPath()).getPath());
        long frameOffset = findFrameOffset(frameList, currentTime);

        drawVideoFrame(mediaMetadataRetriever, frameOffset);
        // Each call opens its own retriever, so it is released here once the frame is taken.
        try { mediaMetadataRetriever.release(); } catch (IOException e) { e.printStackTrace(); }
    }

    private void drawVideoFrame(MediaMetadataRetriever mediaMetadataRetriever, long frameOffset) {
        // The offset is in milliseconds while getFrameAtTime takes microseconds. A null frame
        // means nothing is drawn or posted.
        Bitmap bitmap = mediaMetadataRetriever.getFrameAtTime(frameOffset * 1000L);
        if (bitmap == null) {
            return;
        }

        drawFrame(bitmap);
    }

    private void drawGifItem(MediaItem gifItem) {
        if (gifItem == null || TextUtils.isEmpty(gifItem.getPath())) {
            return;
        }

        String localUrl = gifItem.getPath();
        ContentResolver solver = activity.getContentResolver();
        try {
            // A fresh decoder is opened for the segment and recycled once its frame is drawn; an
            // IOException skips the frame.
            GifDrawable gifDecoder = new GifDrawableBuilder().from(solver, Uri.parse(localUrl)).build();
            long frameOffset = findFrameOffset(frameList, currentTime);
            drawGifFrame(gifDecoder, frameOffset);
            if(!gifDecoder.isRecycled())
                gifDecoder.recycle();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void drawGifFrame(GifDrawable gifDecoder, long frameOffset) {
        // Seeks to the offset in ms within the GIF and returns that frame; null skips drawing.
        Bitmap bitmap = gifDecoder.seekToPositionAndGet((int) frameOffset);
        if (bitmap == null) {
            return;
        }

        drawFrame(bitmap);
    }

    private Bitmap decodeScaled(MediaItem target, int reqWidth, int reqHeight) {
        String path = Uri.parse(target.getPath()).getPath();
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions, without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inJustDecodeBounds = false;
        final int height = options.outHeight;
        final int width = options.outWidth;
        // Integer ratios against the requested size, the larger one winning. Example: a 4000x3000
        // file requested at 1000x1000 gives 4 and 3, so the sample size is 4. Ratios below 1 yield
        // 0, which is raised to 1. Both requested sides must be non-zero.
        int inSampleSize = width / reqWidth > height / reqHeight ? width / reqWidth
                : height / reqHeight;
        options.inSampleSize = inSampleSize > 0 ? inSampleSize : 1;
        return BitmapFactory.decodeFile(path, options);
    }

    private void drawFrame(Bitmap bitmap) {
        // Overlays are composed at the timeline position, not at the segment's own source offset.
        composeFrame(bitmap, currentTime, overlayList);
    }

    private void loadGifs(List<MediaItem> overlayList) {
        int listSize = overlayList.size();
        for (int i = 0; i < listSize; i++) {
            MediaItem item = overlayList.get(i);
            if(item.isGif()) {
                try {
                    GifDrawable gifDecoder = new GifDrawableBuilder().from(contentResolver, Uri.parse(item.getPath())).build();
                    // Keyed by index in overlayList so composeFrame can match each overlay to its
                    // decoder; a GIF that fails to open gets no entry and is skipped when drawn.
                    gifDrawables.put(i, gifDecoder);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void composeFrame(Bitmap frameSource, long currentPosition, List<MediaItem> overlayList) {
        Bitmap frame = Bitmap.createBitmap(frameWidth, frameHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(frame);

        // The fill shows around the fitted frame where the aspect ratios differ.
        canvas.drawColor(activity.getResources().getColor(AppResources.ColorRes.color_ff1b2034));

        // These locals shadow the canvas-size fields, which are reached through this.
        int frameWidth = frameSource.getWidth();
        int frameHeight = frameSource.getHeight();

        Matrix matrix = new Matrix();
        float wScale = frameWidth / (float) this.frameWidth;
        float hScale = frameHeight / (float) this.frameHeight;
        // Scales by the larger ratio so the whole source fits, then centres it on the other axis.
        // Example: a 1920x1080 source on a 540x960 canvas gives ratios 3.56 and 1.125, so its
        // height becomes 303 and it is moved down (960-303)/2 = 328.
        if (wScale > hScale) {
            int oh = frameHeight * this.frameWidth / frameWidth;
            matrix.setScale(1.f / wScale, 1.f / wScale);
            matrix.postTranslate(0, (this.frameHeight - oh) / 2);
        } else {
            int ow = frameWidth * this.frameHeight / frameHeight;
            matrix.setScale(1.f / hScale, 1.f / hScale);
            matrix.postTranslate((this.frameWidth - ow) / 2, 0);
        }
        canvas.drawBitmap(frameSource, matrix, null);

        int listSize = overlayList.size();
        for (int i = 0; i < listSize; i++) {
            MediaItem item = overlayList.get(i);

            // An overlay shows only while the position is inside its half-open window [start,
            // end).
            if (currentPosition < item.getStartPosition() || currentPosition >= item.getEndPosition()) {
                continue;
            }

            if (item.isGif()) {
                GifDrawable gifDecoder = gifDrawables.get(i);
                if (gifDecoder == null) {
                    continue;
                }
                // The time into the overlay wraps by the GIF duration so it loops; e.g. 2500 ms
                // into a 1000 ms GIF shows the frame at 500 ms.
                Bitmap bitmap = gifDecoder.seekToPositionAndGet((int) ((currentPosition - item.getStartPosition()) % gifDecoder.getDuration()));
                if (bitmap == null) {
                    continue;
                }

                Matrix drawMatrix = new Matrix();
                // The stored matrix values place the overlay in full-size coordinates; drawScaled
                // maps them onto the reduced canvas.
                drawMatrix.setValues(item.getMatrix());
                drawScaled(canvas, bitmap, drawMatrix);
            } else {
                // Still overlays are decoded anew for each composed frame, with their stored size
                // as the target.
                Bitmap bitmap = decodeScaled(item, item.getWidth(), item.getHeight());
                if (bitmap == null) {
                    continue;
                }
                Matrix drawMatrix = new Matrix();
                drawMatrix.setValues(item.getMatrix());
                drawScaled(canvas, bitmap, drawMatrix);
            }
        }

        // Only the first frame after prepareFrames is posted, as a copy, because the canvas bitmap
        // is recycled below.
        if(cachedBitmap == null) {
            cachedBitmap = frame.copy(Bitmap.Config.ARGB_8888, true);
            frameLiveData.postValue(cachedBitmap);
        }

        // Both the source and the canvas bitmap are recycled here, so callers must not use
        // frameSource after this call.
        ImageUtils.recycleBitmap(frameSource);
        ImageUtils.recycleBitmap(frame);
    }

    private void drawScaled(Canvas canvas, Bitmap bitmap, Matrix matrix) {
        // Overlay matrices are in full-size coordinates; dividing by scale matches the canvas that
        // computeScale shrank. The bitmap is recycled after drawing, so callers must not reuse it.
        if (scale > 1) {
            matrix.postScale((float) (1.f / scale), (float) (1.f / scale));
        }
        canvas.drawBitmap(bitmap, matrix, null);
        ImageUtils.recycleBitmap(bitmap);
    }

    private void drawImageItem(MediaItem imageItem) {
        // Stills use the canvas size as the target, so subsampling keeps the decoded bitmap near
        // the displayed size.
        Bitmap bitmap = decodeScaled(imageItem, frameWidth, frameHeight);
        if(bitmap == null)
            return;
        drawFrame(bitmap);
    }

    private void releaseGifs() {
        // Recycles each decoder not yet recycled and removes its entry, leaving the map empty.
        Iterator<Map.Entry<Integer, GifDrawable>> entryIterator = gifDrawables.entrySet().iterator();
        while (entryIterator.hasNext()) {
            Map.Entry<Integer, GifDrawable> entry = entryIterator.next();
            GifDrawable gifDecoder = entry.getValue();
            if (!gifDecoder.isRecycled()) {
                gifDecoder.recycle();
            }

            entryIterator.remove();
        }
    }
}
