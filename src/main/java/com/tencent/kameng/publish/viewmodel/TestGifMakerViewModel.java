/*
 * Turns a timed list of media items (videos, GIFs and still images) plus overlay stickers into one
 * animated GIF, then saves it to the gallery or uploads and publishes it. encodeGif walks the
 * shared timeOffset through each item in steps of getFrameDelay and composes every sample,
 * together with the overlays active at that time, into a frame of frameWidth by frameHeight. The
 * frames are posted to the LiveData from loadFrames and fed to a GifEncoder. uploadGif,
 * UploadCallback, publishImage or updateImage and the PublishInfo callbacks then form a chain
 * ending in listener.onPublished or listener.onError. Fields are package-visible so
 * MediaGifMakeTask can set them before each run.
 */
package com.tencent.kameng.publish.viewmodel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.MutableLiveData;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.base.network.ApiClient;
import com.tencent.base.task.TaskManager;
import com.tencent.http.config.FetchPolicy;
import com.tencent.http.config.ServiceProvider;
import com.tencent.kameng.publish.AppResources;
import com.tencent.kameng.publish.api.PublishApi;
import com.tencent.kameng.publish.api.UploadConfig;
import com.tencent.kameng.publish.bean.PublishInfo;
import com.tencent.kameng.publish.image.ImageUtils;
import com.tencent.kameng.publish.media.MediaItem;
import com.tencent.storage.cache.CacheFiles;
import com.waynejo.androidndkgif.GifEncoder;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifDrawableBuilder;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class TestGifMakerViewModel extends AndroidViewModel {

    FragmentActivity activity;

    /**
     * onSuccess and onFailure report the gallery save, onPublished the server result, and onError
     * a negative code: -1 file too large, -2 file missing, -3 upload failed, -4 publish failed.
     */
    public interface GifMakerListener {
        public void onSuccess();

        public void onError(int code);

        public void onPublished(PublishInfo.DataBean publishInfo);

        public void onFailure();

    }

    boolean busy = false;
    ContentResolver resolver;
    List<MediaItem> mediaItems = new ArrayList<>();
    List<MediaItem> overlayItems = new ArrayList<>();
    /**
     * Decoders for GIF overlays, keyed by each overlay's index in overlayItems so composeFrame can
     * look them up by the same index.
     */
    private Map<Integer, GifDrawable> gifDrawables = new LinkedHashMap<>();
    /**
     * Upper bound on each output frame side; computeFrameSize shrinks larger sources to fit.
     */
    private int maxWidth = 1024;
    private int maxHeight = 1024;

    /**
     * How many times the frame is smaller than the first item; stays 1 when no shrinking was
     * needed, and overlay placement is divided by it.
     */
    private float scaleFactor = 1.0f;

    private int frameWidth;

    private int frameHeight;
    private GifEncoder encoder;
    private String outputName;
    /**
     * GIF written by the last encodeGif; saveGifToGallery and uploadGif both read it.
     */
    private String outputPath;

    boolean saveToGallery = false;
    /**
     * Empty means a new topic is created after upload; otherwise the image is posted to this
     * existing id.
     */
    String existingId;
    String sourceKey;
    ServiceProvider netClient;
    GifMakerListener listener;
    /**
     * Created only by loadFrames; encodeFrames posts the frame list to it, so loadFrames must run
     * before an encode reaches that step.
     */
    private MutableLiveData<List<Bitmap>> resultLiveData;

    public TestGifMakerViewModel(Application application) {
        super(application);
    }

    public MutableLiveData<List<Bitmap>> loadFrames(FragmentActivity activity, List<MediaItem> items, List<MediaItem> overlayItems) {
        // Only the first call starts a run: it seeds an empty list and starts a create with
        // gallery saving on and a listener that ignores results. Later calls return the same
        // LiveData without encoding again.
        if (resultLiveData == null) {
            resultLiveData = new MutableLiveData<>();
            resultLiveData.setValue(new ArrayList<Bitmap>());
            startGifCreate(activity, items, overlayItems, "", "", true, false, new EmptyGifMakerListener(this));
        }

        return resultLiveData;
    }


    public void startGifCreate(FragmentActivity activity, List<MediaItem> items,
                               List<MediaItem> overlayItems, String existingId, String sourceKey, boolean savedToGallery,
                               boolean onlyUpload,
                               GifMakerListener listener) {
        // Without storage permission nothing is queued and the listener is never called.
        if (ImageUtils.checkStoragePermission(activity)) {
            TaskManager.INSTANCE.execute(new MediaGifMakeTask(this, existingId, sourceKey, savedToGallery, activity, items, overlayItems, listener, onlyUpload));
        }
    }

    private void drawScaledFrame(Canvas c, Bitmap bitmap, Matrix matrix) {

        // Shrinks the overlay's placement by the factor the frame was shrunk; with scaleFactor 2.0
        // a translation of 400 becomes 200.
        if (scaleFactor > 1.0f) {
            matrix.postScale(1f / scaleFactor, 1f / scaleFactor);
        }

        c.drawBitmap(bitmap, matrix, null);
        ImageUtils.recycleBitmap(bitmap);
    }

    private void addFrame(Bitmap bitmap) {
        this.frames.add(bitmap);
    }

    List<Bitmap> frames = new ArrayList<>();

    /**
     * One fixed 100 serves both as the sampling step on the millisecond timeline and as each GIF
     * frame's delay.
     */
    private long getFrameDelay() {
        return 100;
    }

    /**
     * Decodes the file at the path part of the item's URI at full size; the width and height
     * arguments do not affect decoding, and BitmapFactory returns null when the file cannot be
     * decoded.
     */
    private Bitmap decodeStillImage(MediaItem mediaItem, int imageWidth, int imageHeight) {
        Uri imageUri = Uri.parse(mediaItem.getPath());
        String filePath = imageUri.getPath();

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;

        return BitmapFactory.decodeFile(filePath, options);
    }

    private void releaseGifDrawables() {
        // Removing through the iterator empties the map without a ConcurrentModificationException;
        // each decoder is recycled only if not already recycled.
        Iterator<Map.Entry<Integer, GifDrawable>> iterator = gifDrawables.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry<Integer, GifDrawable> entry = iterator.next();
            GifDrawable decoder = entry.getValue();
            if (!decoder.isRecycled()) {
                decoder.recycle();
            }
            iterator.remove();
        }
    }

    /**
     * The larger of width/1024 and height/1024 decides. For 3000x1500 the ratios are 2.93 and
     * 1.46, so the frame becomes 1024x512 with scaleFactor 2.93; an 800x600 item keeps its size
     * and scaleFactor 1.
     */
    private boolean computeFrameSize(MediaItem mediaItem) {
        if (mediaItem == null) {
            return false;
        }

        int originWidth = mediaItem.getWidth();
        int originHeight = mediaItem.getHeight();
        frameWidth = originWidth;
        frameHeight = originHeight;
        float widthRatio = (float) originWidth / maxWidth;
        float heightRatio = (float) originHeight / maxHeight;

        float maxScale = widthRatio > heightRatio ? widthRatio : heightRatio;
        scaleFactor = 1.0f;
        if (maxScale > 1.0f) {
            scaleFactor = maxScale;
            frameWidth = (int) (frameWidth / maxScale);
            frameHeight = (int) (frameHeight / maxScale);
        }

        return true;
    }

    private void loadGifDrawables(List<MediaItem> overlayItems) {
        gifDrawables.clear();
        // Only GIF overlays get a decoder; one that fails to open leaves its index absent, and
        // composeFrame skips that overlay.
        for (int index = 0; index < overlayItems.size(); index++) {
            MediaItem overlayItem = overlayItems.get(index);

            if (overlayItem.isGif()) {
                try {
                    GifDrawable gifDrawable = new GifDrawableBuilder().from(resolver, Uri.parse(overlayItem.getPath())).build();
                    gifDrawables.put(index, gifDrawable);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Copies the encoded file into the gallery folder only when the temp file exists and
     * getGalleryFile returns an existing file, then asks the media scanner to index it. Returns
     * true only when the copy and the broadcast both complete.
     */
    final boolean saveGifToGallery() {
        boolean result = false;
        File tempFile = new File(outputPath);
        if (tempFile != null && tempFile.exists()) {
            File imageFile = CacheFiles.getGalleryFile("咖萌", tempFile.getName());
            if (imageFile != null && imageFile.exists()) {
                try {
                    CacheFiles.copyFile(outputPath, imageFile.getAbsolutePath());
                    activity.sendBroadcast(new Intent(
                            Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                            Uri.fromFile(imageFile)));
                    result = true;
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return result;
    }

    final void uploadGif() {
        final File file = new File(outputPath);
        if (!file.exists()) {
            listener.onError(-2);
        } else {
            // Files over 10 * 1024 * 1024 = 10485760 bytes are refused with -1 when a listener is
            // set.
            int length = (int) file.length();
            if (listener != null && length > 10 * 1024 * 1024) {
                listener.onError(-1);
            } else {
                String mime;
                // A path ending in gif is sent as image/gif, anything else as image/png.
                if (outputPath.endsWith("gif")) {
                    mime = "image/gif";
                } else {
                    mime = "image/png";
                }

                Map<String, RequestBody> bodies = new HashMap<>();
                RequestBody image = RequestBody.create(MediaType.parse(mime), file);
                // The key places a filename into the part's Content-Disposition, a Retrofit
                // PartMap idiom, so the server sees a part named file carrying the local file
                // name.
                bodies.put("file\"; filename=\"" + file.getName(), image);

                // UploadCallback receives the reply and continues with publishImage or
                // updateImage.
                netClient
                        .getService(UploadConfig.getUploadBaseUrl(), FetchPolicy.IMMEDIATE)
                        .create(PublishApi.class).uploadImage(bodies).enqueue(new UploadCallback(this));

            }
        }
    }

    /**
     * Creates a new topic from the uploaded image id and sourceKey; PublishInfoCallback handles
     * the reply.
     */
    void publishImage(String imageId) {
        netClient
                .getService(ApiClient.getBaseUrl(), FetchPolicy.IMMEDIATE)
                .create(PublishApi.class).createTopic(null, null, null, sourceKey, imageId, null).enqueue(new PublishInfoCallback(this));
    }

    /**
     * Posts the image to existingId with the fixed value "1" and sourceKey;
     * PublishInfoRetryCallback handles the reply.
     */
    final void updateImage(String imageId) {
        netClient
                .getService(ApiClient.getBaseUrl(), FetchPolicy.IMMEDIATE)
                .create(PublishApi.class).createPost(existingId, "1", null, sourceKey, imageId, null).enqueue(new PublishInfoRetryCallback(this));
    }

    void notifyError(int code) {
        if (listener != null) {
            listener.onError(code);
        }
    }

    void notifyPublished(PublishInfo.DataBean data) {
        if (listener != null) {
            listener.onPublished(data);
        }
    }

    /**
     * Runs the whole encode: frame size from the first item, overlay decoders, a timestamp-named
     * output path, frames for each item, then the encoder. It returns without writing on null or
     * empty items, a null activity, a cache file that cannot be made, or an encoder that cannot
     * open outputPath.
     */
    final void encodeGif(FragmentActivity activity, List<MediaItem> items, List<MediaItem> overlayItems) {
        if (items == null || items.size() == 0 || activity == null) {
            return;
        }


        long startTime = System.currentTimeMillis();

        // Only the first item sets the frame size; later items are fitted into it by composeFrame.
        computeFrameSize(items.get(0));
        loadGifDrawables(overlayItems);
        outputName = System.currentTimeMillis() + ".gif";
        outputPath = ImageUtils.getOutputPath(outputName);
        File file = CacheFiles.getCacheFile("image_output", outputName, true);
        if (file == null || !file.exists()) {
            return;
        }


        encoder = new GifEncoder();
        try {
            encoder.setThreadCount(20);
            // Must follow computeFrameSize, since the encoder is fixed to frameWidth by
            // frameHeight.
            encoder.init(frameWidth, frameHeight, outputPath, encodingType);
            encoder.setDither(true);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return;
        }

        for (int mediaIndex = 0; mediaIndex < items.size(); mediaIndex++) {
            MediaItem mediaItem = items.get(mediaIndex);

            // A selected item is read as video, otherwise as a GIF or a still image; each append
            // advances timeOffset, so items are handled in timeline order.
            if (mediaItem.isSelected()) {
                appendVideoFrames(mediaIndex, mediaItem);
            } else if (mediaItem.isGif()) {
                appendGifFrames(mediaIndex, mediaItem);
            } else {
                appendStillFrames(mediaIndex, mediaItem);
            }
        }

        Log.d("spark", "create bitmap list duration:" + (System.currentTimeMillis() - startTime));

        // All frames are collected before any is encoded, so every frame bitmap stays in memory
        // until encoding finishes.
        encodeFrames();
        encoder.close();

        releaseGifDrawables();
    }

    private void encodeFrames() {
        // Posted before encoding so observers can show the frames while the GIF is still being
        // written.
        resultLiveData.postValue(frames);
        long startTime = System.currentTimeMillis();
        long now;
        if (frames.size() != 0) {
            long frameStartTime;
            int index = 0;
            for (Bitmap frame : frames) {
                frameStartTime = System.currentTimeMillis();
                encoder.encodeFrame(frame, (int) getFrameDelay());
                now = System.currentTimeMillis();
                index++;

                Log.d("spark", "the index:" + index + "  frame encode duration:" + (now - frameStartTime));
            }
        }

        now = System.currentTimeMillis();
        Log.d("spark", "create gif duration:" + (now - startTime));
    }

    private GifEncoder.EncodingType encodingType = GifEncoder.EncodingType.ENCODING_TYPE_STABLE_HIGH_MEMORY;

    /**
     * Current position on the output timeline in milliseconds; each sampled frame advances it by
     * getFrameDelay, and each item adds one extra step at its end.
     */
    long timeOffset = 0l;


    // maps the overall time offset to a position inside the media item playing at that time
    private long findItemTime(List<MediaItem> mediaItems, long timeOffset) {
        // For each item it computes timeOffset minus the play lengths before it plus that item's
        // startPosition, and stops at the first item ending past timeOffset. With lengths 2000 and
        // 3000, starts 500 and 0 and timeOffset 2500, the first item gives 3000 but ends at 2000,
        // so the second gives 500. Past the total length the last item's value is returned; an
        // empty list yields 0.
        long duration = 0l;
        long value = 0l;

        for (int index = 0; index < mediaItems.size(); index++) {
            MediaItem mediaItem = mediaItems.get(index);
            value = timeOffset - duration + mediaItem.getStartPosition();
            duration = duration + mediaItem.getPlayLength();

            if (timeOffset < duration) {
                break;
            }
        }

        return value;
    }

    private void appendStillFrames(int mediaIndex, MediaItem mediaItem) {
        // Samples from the mapped time to getEndPosition inclusive, decoding the same image each
        // step: a start of 0 and an end of 1000 give 11 frames, and timeOffset moves 1100 plus the
        // trailing 100.
        for (long value = findItemTime(mediaItems, timeOffset); value <= mediaItem.getEndPosition(); value += getFrameDelay()) {
            Bitmap bitmap = decodeStillImage(mediaItem, frameWidth, frameHeight);
            composeFrame(mediaIndex, bitmap);
            timeOffset = timeOffset + getFrameDelay();
        }

        timeOffset = timeOffset + getFrameDelay();
    }

    private void appendVideoFrames(int mediaIndex, MediaItem mediaItem) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(Uri.parse(mediaItem.getPath()).getPath());
        for (long value = findItemTime(mediaItems, timeOffset); value <= mediaItem.getEndPosition(); value += getFrameDelay()) {
            appendVideoFrame(mediaIndex, retriever, value);
            // timeOffset advances even when a frame comes back null, so skipped frames do not
            // shift later items.
            timeOffset = timeOffset + getFrameDelay();
        }

        timeOffset = timeOffset + getFrameDelay();

        // release declares IOException, which is only logged.
        try { retriever.release(); } catch (IOException e) { e.printStackTrace(); }
    }

    private void appendVideoFrame(int mediaIndex, MediaMetadataRetriever retriever, long time) {
        // Time is kept in milliseconds, so it is multiplied by 1000 for getFrameAtTime, which
        // takes microseconds.
        Bitmap bitmap = retriever.getFrameAtTime(time * 1000, MediaMetadataRetriever.OPTION_CLOSEST);
        if (bitmap == null) {
            return;
        }

        composeFrame(mediaIndex, bitmap);
    }

    private void appendGifFrames(int mediaIndex, MediaItem mediaItem) {
        // A missing path skips the item without advancing timeOffset.
        if (mediaItem == null || TextUtils.isEmpty(mediaItem.getPath())) {
            return;
        }


        String imagePath = mediaItem.getPath();
        ContentResolver resolver = activity.getContentResolver();
        try {

            GifDrawable gifDecoder = new GifDrawableBuilder().from(resolver, Uri.parse(imagePath)).build();

            for (long value = findItemTime(mediaItems, timeOffset); value <= mediaItem.getEndPosition(); value += getFrameDelay()) {
                appendGifFrame(mediaIndex, gifDecoder, value);
                timeOffset = timeOffset + getFrameDelay();
            }

            timeOffset = timeOffset + getFrameDelay();

            // An IOException from the builder skips the whole item and leaves timeOffset
            // unchanged.
            if (!gifDecoder.isRecycled()) {
                gifDecoder.recycle();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void appendGifFrame(int mediaIndex, GifDrawable gifDecoder, long time) {
        Bitmap bitmap = gifDecoder.seekToPositionAndGet((int) time);
        if (bitmap == null) {
            return;
        }

        composeFrame(mediaIndex, bitmap);

    }

    /**
     * mediaIndex is not used; overlays are timed against the shared timeOffset.
     */
    private void composeFrame(int mediaIndex, Bitmap bitmap) {
        composeFrame(bitmap, timeOffset, overlayItems);
    }

    private void composeFrame(Bitmap bitmap, long modeTime, List<MediaItem> overlayItems) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        // The frame is a frameWidth by frameHeight ARGB canvas filled with the background color
        // before the source is drawn.
        Bitmap newBitmap = Bitmap.createBitmap(frameWidth, frameHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newBitmap);
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        canvas.drawColor(activity.getResources().getColor(AppResources.ColorRes.color_ff1b2034));

        //scale the source to the output frame size
        float widthRatio = (float) width / frameWidth;
        float heightRatio = (float) height / frameHeight;

        Matrix matrix = new Matrix();

        // The larger ratio decides the fit. A 2000x1000 source in a 1024x768 frame has ratios 1.95
        // and 1.30, so it is scaled to 1024x512 and moved down (768 - 512) / 2 = 128, leaving
        // bands above and below.
        if (widthRatio > heightRatio) {
            int targetWith = frameWidth;
            int targetHeight = height * targetWith / width;

            matrix.setScale(1f / widthRatio, 1f / widthRatio);
            matrix.postTranslate(0, (frameHeight - targetHeight) / 2);
        } else {
            int targetHeight = frameHeight;
            int targetWith = width * targetHeight / height;
            matrix.setScale(1f / heightRatio, 1f / heightRatio);
            matrix.postTranslate((frameWidth - targetWith) / 2, 0);
        }

        canvas.drawBitmap(bitmap, matrix, null);

        //draw overlay items
        for (int itemIndex = 0; itemIndex < overlayItems.size(); itemIndex++) {
            MediaItem item = overlayItems.get(itemIndex);

            // An overlay shows for start <= modeTime < end, so at its end position it is already
            // hidden.
            if (modeTime >= item.getStartPosition() && modeTime < item.getEndPosition()) {

                Bitmap bitmapItem;
                if (item.isGif()) {
                    GifDrawable decoder = gifDrawables.get(itemIndex);
                    // GIF overlays loop: with start 1000, modeTime 3500 and duration 1000 the
                    // decoder seeks to 2500 % 1000 = 500.
                    bitmapItem = decoder == null ? null : decoder.seekToPositionAndGet((int) ((modeTime - item.getStartPosition()) % decoder.getDuration()));
                } else {
                    // Still overlays are decoded again for every frame they appear in.
                    bitmapItem = decodeStillImage(item, item.getWidth(), item.getHeight());
                }

                if (bitmapItem == null) {
                    continue;
                }

                Matrix itemMatrix = new Matrix();
                // The item's nine matrix values place the overlay before drawScaledFrame shrinks
                // it.
                itemMatrix.setValues(item.getMatrix());
                drawScaledFrame(canvas, bitmapItem, itemMatrix);
            }
        }

        this.addFrame(newBitmap);
        // Only the new frame is kept; the source bitmap goes to ImageUtils.recycleBitmap.
        ImageUtils.recycleBitmap(bitmap);
    }
}
