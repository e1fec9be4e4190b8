/*
 * Builds one preview bitmap for a base image with overlays placed on it and publishes it through
 * LiveData. loadImage creates the LiveData once and hands the work to a background task;
 * prepareImage then sizes the canvas from the base item and opens a decoder for every GIF overlay.
 * When at least one decoder opened, composeFrame draws the base and overlays at position 0, taking
 * GIF frames from the decoders, which are released afterwards; otherwise renderItems draws every
 * overlay as a still image. In both paths drawBase fits and rotates the base by its orientation,
 * overlays are reduced by scale, and a copy of the first result is posted.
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
import android.net.Uri;
import android.support.v4.app.FragmentActivity;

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

public class NewImagePublishViewModel extends AndroidViewModel {
    /**
     * 当前图片
     */
    private MediaItem currentItem;
    /**
     * Overlays drawn on top of currentItem, each with its own matrix, size and time window.
     */
    private List<MediaItem> itemList = new ArrayList<>();
    /**
     * 图片宽度
     */
    private int frameWidth;
    /**
     * 图片高度
     */
    private int frameHeight;
    /**
     * 解析上下文
     */
    private ContentResolver contentResolver;
    /**
     * GIF解析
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
    private float scale = 1.f;
    /**
     * 上下文Activity
     */
    private FragmentActivity activity;
    /**
     * 缓存
     */
    private Bitmap cachedBitmap;
    /**
     * 图片LiveData
     */
    private MutableLiveData<Bitmap> imageLiveData;

    public NewImagePublishViewModel(Application application) {
        super(application);
    }

    /**
     * Only the first call creates the LiveData and starts the task; later calls return it and
     * ignore their arguments.
     */
    public MutableLiveData<Bitmap> loadImage(FragmentActivity activity, MediaItem item, List<MediaItem> itemList){
        if(imageLiveData == null){
            imageLiveData = new MutableLiveData<>();
            TaskManager.INSTANCE.execute(new ThumbnailCreateTask(this, activity, item, itemList));
        }
        return imageLiveData;
    }

    final void prepareImage(FragmentActivity activity, MediaItem item, List<MediaItem> itemList){
        // Clearing the cache lets the next render post its result.
        cachedBitmap = null;
        this.activity = activity;
        this.currentItem = item;
        this.itemList = itemList;

        // There are no null checks here, so activity, item and itemList must all be present.
        contentResolver = this.activity.getContentResolver();
        computeScale(this.currentItem);
        loadGifs(this.itemList);
        // The GIF path needs the decoders, so they are released only after it; the still path
        // never touches them.
        if(gifDrawables.size() > 0){
            renderBase(item, itemList);
            releaseGifs();
        } else {
            renderItems(item, itemList);
        }
    }

    private void renderItems(MediaItem item, List<MediaItem> itemList){
        Bitmap itemBitmap = decodeScaled(item, frameWidth, frameHeight);
        Bitmap frame = Bitmap.createBitmap(frameWidth, frameHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(frame);
        canvas.drawColor(activity.getResources().getColor(AppResources.ColorRes.color_ff1b2034));
        drawBase(canvas, itemBitmap);
        // Every overlay is drawn regardless of its time window, and one that fails to decode is
        // skipped.
        for (MediaItem mediaItem : itemList) {
            Bitmap gifItem = decodeScaled(mediaItem, mediaItem.getWidth(), mediaItem.getHeight());
            Matrix drawMatrix = new Matrix();
            drawMatrix.setValues(mediaItem.getMatrix());
            if (gifItem != null)
                drawScaled(canvas, gifItem, drawMatrix);
        }
        // A copy is posted because frame is recycled just after.
        if(cachedBitmap == null) {
            cachedBitmap = frame.copy(Bitmap.Config.ARGB_8888, true);
            imageLiveData.postValue(cachedBitmap);
        }
        ImageUtils.recycleBitmap(itemBitmap);
        ImageUtils.recycleBitmap(frame);
    }

    /**
     * 按图片方向居中绘制底图
     */
    private void drawBase(Canvas canvas, Bitmap itemBitmap) {
        int frameWidth;
        int frameHeight;
        // For 90 and 270 the image is drawn sideways, so the fit is computed on swapped sides.
        if (currentItem.getOrientation() == 90 || currentItem.getOrientation() == 270) {
            frameWidth = itemBitmap.getHeight();
            frameHeight = itemBitmap.getWidth();
        } else {
            frameWidth = itemBitmap.getWidth();
            frameHeight = itemBitmap.getHeight();
        }
        Matrix matrix = new Matrix();
        float wScale = frameWidth / (float) this.frameWidth;
        float hScale = frameHeight / (float) this.frameHeight;
        // The translation comes before the scale, so the centring offset is scaled by the same
        // factor.
        if (wScale > hScale) {
            int oh = frameHeight * this.frameWidth / frameWidth;
            matrix.postTranslate(0, (this.frameHeight - oh) / 2);
            matrix.postScale(1.f / wScale, 1.f / wScale);
        } else {
            int ow = frameWidth * this.frameHeight / frameHeight;
            matrix.postTranslate((this.frameWidth - ow) / 2, 0);
            matrix.postScale(1.f / hScale, 1.f / hScale);
        }
        if (currentItem.getOrientation() == 90 || currentItem.getOrientation() == 270) {
            // Example: on a 540x960 canvas a 90-degree photo stored as 1920x1080 fits at ratio 2
            // to 960x540. Rotating about (270,480) puts it at x 210..750, y 210..1170, and the
            // shift of (540-960)/2 = -210 on both axes lands it at 0..540 by 0..960.
            matrix.postRotate(currentItem.getOrientation(), this.frameWidth / 2, this.frameHeight / 2);
            matrix.postTranslate((this.frameWidth - this.frameHeight) / 2.f, (this.frameWidth - this.frameHeight) / 2.f);
        }

        canvas.drawBitmap(itemBitmap, matrix, null);
    }

    private void drawScaled(Canvas canvas, Bitmap bitmap, Matrix matrix) {
        // Overlay matrices are in full-size coordinates; dividing by scale fits them to the
        // reduced canvas. The bitmap is recycled after drawing.
        if (scale > 1) {
            matrix.postScale((float) (1.f / scale), (float) (1.f / scale));
        }
        canvas.drawBitmap(bitmap, matrix, null);
        ImageUtils.recycleBitmap(bitmap);
    }

    private void renderBase(MediaItem item, List<MediaItem> itemList){
        // GIF overlays are sampled at position 0 of the timeline.
        Bitmap itemBitmap = decodeScaled(item, frameWidth, frameHeight);
        composeFrame(itemBitmap, 0, itemList);
    }

    private void composeFrame(Bitmap frameSource, long currentPosition, List<MediaItem> overlayList) {
        Bitmap frame = Bitmap.createBitmap(frameWidth, frameHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(frame);

        canvas.drawColor(activity.getResources().getColor(AppResources.ColorRes.color_ff1b2034));

        drawBase(canvas, frameSource);

        int listSize = overlayList.size();
        for (int i = 0; i < listSize; i++) {
            Bitmap bitmap = null;
            MediaItem item = overlayList.get(i);
            if (item.isGif()) {
                // A GIF overlay shows only when the position falls in [start, end), with its time
                // wrapped by the GIF duration; still overlays are drawn without a time check.
                if (currentPosition >= item.getStartPosition() && currentPosition < item.getEndPosition()) {
                    GifDrawable gifDecoder = gifDrawables.get(i);
                    if (gifDecoder != null) {
                        bitmap = gifDecoder.seekToPositionAndGet((int) ((currentPosition - item.getStartPosition()) % gifDecoder.getDuration()));
                    }
                }
            } else {
                bitmap = decodeScaled(item, item.getWidth(), item.getHeight());
            }

            if (bitmap != null) {
                Matrix drawMatrix = new Matrix();
                drawMatrix.setValues(item.getMatrix());
                drawScaled(canvas, bitmap, drawMatrix);
            }
        }

        // Only the first result after prepareImage is posted, as a copy.
        if(cachedBitmap == null) {
            cachedBitmap = frame.copy(Bitmap.Config.ARGB_8888, true);
            imageLiveData.postValue(cachedBitmap);
        }

        // frameSource is recycled here and must not be used by the caller afterwards.
        ImageUtils.recycleBitmap(frameSource);
    }

    private Bitmap decodeScaled(MediaItem target, int reqWidth, int reqHeight) {
        String path = Uri.parse(target.getPath()).getPath();
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // Decodes the whole file at full resolution; BitmapFactory returns null when the file
        // can't be decoded.
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        return BitmapFactory.decodeFile(path, options);
    }

    private void releaseGifs() {
        // Recycles each open decoder and removes its entry, leaving the map empty.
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

    private boolean computeScale(MediaItem gifItem) {
        if (gifItem == null) {
            return false;
        }
        int width = gifItem.getWidth();
        int height = gifItem.getHeight();
        frameWidth = width;
        frameHeight = height;
        // Shrinks the canvas to fit within half the screen's short and long sides, keeping the
        // aspect; e.g. a 2160x3840 item on a 1080x1920 screen gets scale 4 and a 540x960 canvas.
        // The scale field changes only when the ratio is above 1.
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

    private void loadGifs(List<MediaItem> itemList) {
        for(int i = 0; i < itemList.size(); i++) {
            MediaItem gifItem = itemList.get(i);
            if(gifItem.isGif()) {
                try {
                    // Keyed by index in itemList so composeFrame finds each overlay's decoder; a
                    // GIF that fails to open gets no entry.
                    GifDrawable gifDecoder = new GifDrawableBuilder().from(contentResolver, Uri.parse(gifItem.getPath())).build();
                    gifDrawables.put(i, gifDecoder);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
