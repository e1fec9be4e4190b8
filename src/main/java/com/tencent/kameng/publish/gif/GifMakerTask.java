/*
 * Builds GIF or PNG files from media items as a background task, in one of three modes chosen by
 * the constructor. The GIF-only constructor re-encodes an existing GIF, shrunk to fit 300x300,
 * when it is too big; the composing constructors render one image, or a run of videos, GIFs and
 * stills, at up to 1024 px and draw blend overlays with their stored matrices onto each frame.
 * Each path sizes the frame with fitDimensions, queues rendered bitmaps in the shared bitmaps list
 * through addFrame, then feeds them to GifEncoder and closes it. The callback gets progress, then
 * onSuccess with the output path if a file exists at gifPath, else onFailure.
 */
package com.tencent.kameng.publish.gif;

import android.content.ContentResolver;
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

import com.tencent.base.task.BaseTask;
import com.tencent.kameng.publish.AppResources;
import com.tencent.kameng.publish.image.ImageUtils;
import com.tencent.kameng.publish.media.MediaItem;
import com.tencent.storage.cache.CacheFiles;
import com.waynejo.androidndkgif.GifEncoder;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifDrawableBuilder;

public class GifMakerTask extends BaseTask {
    private GifCallback callback;
    private FragmentActivity activity;
    private GifEncoder encoder;
    private String gifName;
    private String gifPath;
    private int frameWidth;
    private int frameHeight;
    private boolean running = false;
    /**
     * Fallback frame interval in ms, used when the request's play length is 0;
     * extractFrames(request) overwrites it with play length divided by the GIF's frame count.
     */
    private long frameDelay = 100;
    private int maxWidth = 300;
    private int maxHeight = 300;
    /**
     * Frame cap for re-encoding; the interval is play length / (maxFrames - 1), so 4000 ms gives
     * 4000 / 39 = 102 ms, and extractFrames lowers the cap to the source's frame count.
     */
    private int maxFrames = 40;
    /**
     * Divisor set by fitDimensions; it stays 1.0 when the source already fits maxWidth x
     * maxHeight, and values above 1 make addFrame and drawWithMatrix shrink their input.
     */
    private float scale = 1.0f;

    private GifEncoder.EncodingType encodingType = GifEncoder.EncodingType.ENCODING_TYPE_FAST;

    private MediaItem request;
    private ContentResolver resolver;
    /**
     * Frames waiting for the encoder, filled by addFrame in render order; encodeFrames and
     * flushFrames recycle each one after encoding it.
     */
    private List<Bitmap> bitmaps = new ArrayList<>();

    // 贴纸合成（image-generate-task）用到的
    private boolean composing = false;
    private boolean singleMode;
    private List<MediaItem> sourceItems = new ArrayList<>();  // 所有的图片列表
    /**
     * Overlays, each with its own 3x3 matrix values and a start/end window in ms.
     */
    private List<MediaItem> blends = new ArrayList<>();
    /**
     * Keyed by the blend's index in blends, so renderFrame and composeFrame find a decoder by
     * position; non-GIF blends and GIFs that failed to open have no entry.
     */
    private Map<Integer, GifDrawable> gifDecoders = new LinkedHashMap<>();
    /**
     * Position on the output timeline in ms across all sources in multi-source mode; every loop
     * step adds one interval and each finished source adds one more.
     */
    private long timeOffset = 0;
    private MediaItem item;

    /**
     * Re-encode mode: keeps the 300x300 limit and the interval derived from the request's play
     * length.
     */
    public GifMakerTask(FragmentActivity fraActivity, MediaItem request, GifCallback callback) {
        this.activity = fraActivity;
        this.request = request;
        this.resolver = activity.getContentResolver();
        this.callback = callback;
        this.bitmaps.clear();
    }

    /**
     * Multi-source composing mode: sources are joined in list order and blends are timed against
     * the output timeline.
     */
    public GifMakerTask(FragmentActivity activity, List<MediaItem> sourceItems, List<MediaItem> blends, Callback callback) {
        this.composing = true;
        this.maxWidth = 1024;
        this.maxHeight = 1024;
        this.singleMode = false;
        this.activity = activity;
        this.sourceItems = sourceItems;
        this.blends = blends;
        this.timeOffset = 0;
        resolver = this.activity.getContentResolver();
        this.callback = callback;
        this.bitmaps.clear();
    }

    /**
     * Single-image composing mode: one item with blends drawn over it.
     */
    public GifMakerTask(FragmentActivity activity, MediaItem item, List<MediaItem> blends, Callback callback) {
        this.composing = true;
        this.maxWidth = 1024;
        this.maxHeight = 1024;
        this.singleMode = true;
        this.activity = activity;
        this.item = item;
        this.blends = blends;
        this.bitmaps.clear();
        resolver = this.activity.getContentResolver();
        this.callback = callback;
    }

    /**
     * Dispatches composing work by singleMode; run calls this only when composing is set.
     */
    private void execute() {
        running = true;
        if (singleMode) {
            processSingle();
        } else {
            processMultiple();
        }
        running = false;
    }

    private void processSingle() {
        // && binds tighter than ||, so the block runs when both activity and item are set or when
        // there is no callback; the else branch therefore always has a callback to report to.
        if (activity != null && item != null || callback == null) {
            if (blends == null) {
                blends = new ArrayList<>();
            }
            // With nothing to overlay, the item's own file path is returned unchanged and progress
            // -1 marks that nothing was encoded.
            if (blends.size() == 0) {
                if (callback != null) {
                    callback.onProgress(-1);
                    String p = Uri.parse(item.getPath()).getPath();
                    callback.onSuccess(p);
                }
                return;
            }
            loadGifDecoders(blends);
            // Progress 0 announces a GIF encode; -1 means no GIF blend decoded, so generateGif
            // will write a still PNG.
            if ( gifDecoders.size() > 0) {
                if (callback != null) {
                    callback.onProgress(0);
                }
            } else {
                if (callback != null && blends.size() >0) {
                    callback.onProgress(-1);
                }
            }
            generateGif(item, blends);
            // Success is judged only by whether a file exists at gifPath after generation.
            boolean operationSuccess = outputExists();

            if (callback != null) {
                if (operationSuccess) {
                    callback.onSuccess(gifPath);
                } else {
                    callback.onFailure();
                }
            }
            running = false;
        } else {
            callback.onProgress(-1);
            callback.onFailure();
        }
    }

    private void processMultiple() {
        if (blends == null) {
            blends = new ArrayList<>();
        }
        // Shortcut: one untrimmed source (start 0, end equal to duration) with no blends is handed
        // back as its own path without encoding.
        if (blends.size() == 0 && sourceItems != null && sourceItems.size() == 1) {
            MediaItem item = sourceItems.get(0);
            if (callback != null && item != null && item.getStartPosition() == 0
                    && item.getEndPosition() == item.getDuration()) {
                callback.onProgress(-1);
                String p = Uri.parse(item.getPath()).getPath();
                callback.onSuccess(p);
                return;
            }
        }
        if (callback != null) {
            callback.onProgress(0);
        }
        long start = System.currentTimeMillis();
        generateMixed(activity, sourceItems, blends);
        boolean operationSuccess = outputExists();
        if (callback != null) {
            if (operationSuccess) {
                callback.onSuccess(gifPath);
            } else {
                callback.onFailure();
            }
        }
        Log.d("spark", "duration:" + (System.currentTimeMillis() - start));
    }

    /**
     * 生成 gif，没有 gif 素材时生成 png
     */
    private void generateGif(MediaItem source, List<MediaItem> blends) {
        fitDimensions(source);
        if (gifDecoders.size() > 0) {
            gifName = System.currentTimeMillis() + ".gif";
            gifPath = ImageUtils.getOutputPath(gifName);
            // Encoding starts only if the cache file for this name exists after getFile with its
            // create flag set; otherwise nothing is written and outputExists reports failure.
            File gif = CacheFiles.getFile("image_output",  gifName, true);
            if (gif != null && gif.exists()) {
                encoder = new GifEncoder();
                try {
                    int threadCount = 20;
                    encoder.setThreadCount(threadCount);
                    encoder.init(frameWidth, frameHeight, gifPath, encodingType);
                    encoder.setDither(true);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    return;
                }
                // Every frame is rendered into memory first, then encoded, and only then are the
                // GIF decoders released, because rendering reads from them.
                extractFrames(source, blends);
                encodeFrames();
                encoder.close();
                releaseDecoders();
            }
        } else {
            gifName = System.currentTimeMillis() + ".png";
            gifPath = ImageUtils.getOutputPath(gifName);
            saveStill(source, blends);
        }
    }

    /**
     * Writes one PNG composite: background colour, the fitted source, then each blend drawn
     * through its stored matrix.
     */
    private void saveStill(MediaItem source, List<MediaItem> blends) {
        Bitmap mask = decodeImage(source, frameWidth, frameHeight);
        Bitmap bmp = Bitmap.createBitmap(frameWidth, frameHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        canvas.drawColor(activity.getResources().getColor(AppResources.ColorRes.color_ff1b2034));
        drawFitted(canvas, mask);
        // blends
        for (MediaItem blend : blends) {
            Bitmap image = decodeImage(blend, blend.getWidth(), blend.getHeight());
            Matrix matrix = new Matrix();
            matrix.setValues(blend.getMatrix());
            if (image != null) {
                drawWithMatrix(canvas, image, matrix);
            }
        }
        ImageUtils.saveOutputImage(bmp, gifName);
        ImageUtils.recycleBitmap(mask);
        ImageUtils.recycleBitmap(bmp);//生成png后把不需要的在内存中回收掉
    }

    /**
     * Fits the mask inside the frame, keeping its aspect ratio, using the orientation of the item
     * field, which only the single-mode constructor sets. For 90 or 270 degrees width and height
     * are swapped before fitting, then the result is rotated about the frame centre. Example: mask
     * 1200x800 in a 300x200 frame gives both factors 4, so the else branch sets w = 1200 * 200 /
     * 800 = 300, translates by 0 and scales by 0.25.
     */
    private void drawFitted(Canvas canvas, Bitmap mask) {
        int w, h;
        if (item.getOrientation() == 90 || item.getOrientation() == 270) {
            w = mask.getHeight();
            h = mask.getWidth();
        } else {
            w = mask.getWidth();
            h = mask.getHeight();
        }
        Matrix matrix = new Matrix();
        float wfactor = (float) w / frameWidth;
        float hfactor = (float) h / frameHeight;
        if (wfactor > hfactor) {
            h = h * frameWidth / w;
            matrix.postTranslate(0, (frameHeight - h) / 2);
            matrix.postScale(1 / wfactor, 1 / wfactor);
        } else {
            w = w * frameHeight / h;
            matrix.postTranslate((frameWidth - w) / 2, 0);
            matrix.postScale(1 / hfactor, 1 / hfactor);
        }
        if (item.getOrientation() == 90 || item.getOrientation() == 270) {
            matrix.postRotate(item.getOrientation(), frameWidth / 2, frameHeight / 2);
            matrix.postTranslate((frameWidth - frameHeight) / 2.0f, (frameWidth - frameHeight) / 2.0f);
        }
        canvas.drawBitmap(mask, matrix, null);
    }


    /**
     * Blend matrices are applied first, then shrunk by 1/scale so they land on the downscaled
     * frame; the image is recycled after drawing, so callers must not reuse it.
     */
    private void drawWithMatrix(Canvas canvas, Bitmap image, Matrix matrix) {
        if (scale > 1) {
            matrix.postScale(1 / scale, 1 / scale);
        }
        canvas.drawBitmap(image, matrix, null);
        ImageUtils.recycleBitmap(image);
    }

    /**
     * Samples from 0 to the longest blend duration in fixed steps (100 ms when composing),
     * re-decoding the source each time because renderFrame recycles it. Progress covers 0 to 9:
     * time 1500 of 3000 gives 1500 * 9 / 3000 = 4.
     */
    private void extractFrames(MediaItem source, List<MediaItem> blends) {
        long duration = maxDuration(blends);
        long interval = computeFrameInterval();
        for (long time = 0; time <= duration; time += interval) {
            Bitmap mask = decodeImage(source, frameWidth, frameHeight);
            renderFrame(mask, time, blends);
            if (callback != null && duration != 0) {
                int progress = (int) (time * 9 / duration);
                callback.onProgress(progress);
            }
        }
    }

    private void renderFrame(Bitmap mask, long time, List<MediaItem> blends) {
        Bitmap bmp = Bitmap.createBitmap(frameWidth, frameHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        canvas.drawColor(activity.getResources().getColor(AppResources.ColorRes.color_ff1b2034));

        drawFitted(canvas, mask);
        // blends
        for (int i = 0; i < blends.size(); i++) {
            MediaItem blend = blends.get(i);
            Bitmap image;
            if (blend.isGif()) {
                // A GIF blend is drawn only inside its [start, end) window, and its animation
                // loops modulo its own length: start 500, length 1000, time 2700 gives (2700 -
                // 500) % 1000 = 200 ms.
                if (time >= blend.getStartPosition() && time < blend.getEndPosition()) {
                    GifDrawable decoder = gifDecoders.get(i);
                    if (decoder == null) {
                        continue;
                    }
                    int frame = (int) ((time - blend.getStartPosition()) % decoder.getDuration());
                    image = decoder.seekToPositionAndGet(frame);
                } else {
                    continue;
                }
            } else {
                // Non-GIF blends here are drawn on every frame, whatever their window.
                image = decodeImage(blend, blend.getWidth(), blend.getHeight());
            }
            if (image != null) {
                Matrix matrix = new Matrix();
                matrix.setValues(blend.getMatrix());
                drawWithMatrix(canvas, image, matrix);
            }
        }
        addFrame(bmp);
        ImageUtils.recycleBitmap(mask);
    }

    /**
     * Returns 0 for an empty list, in which case extractFrames renders a single frame at time 0.
     */
    private long maxDuration(List<MediaItem> blends) {
        long duration = 0;
        for (MediaItem blend : blends) {
            duration = duration < blend.getDuration() ? blend.getDuration() : duration;
        }
        return duration;
    }

    /**
     * Decodes the file path of the item's URI at full resolution (sample size 1); BitmapFactory
     * returns null for a missing or undecodable file, which callers check.
     */
    private Bitmap decodeImage(MediaItem item, int width, int height) {
        Bitmap bitmap;
        String p = Uri.parse(item.getPath()).getPath();
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = false;
        opts.inSampleSize = 1;

        bitmap = BitmapFactory.decodeFile(p, opts);
        return bitmap;
    }

    /**
     * Recycles each decoder not yet recycled and empties the map through the iterator, so the map
     * can be reloaded later.
     */
    private void releaseDecoders() {
        Iterator<Map.Entry<Integer, GifDrawable>> iterator = gifDecoders.entrySet().iterator();
        while (iterator.hasNext()) {
            GifDrawable decoder = iterator.next().getValue();
            if (!decoder.isRecycled()) {
                decoder.recycle();
            }
            iterator.remove();
        }
    }

    /**
     * Clears old decoders first; an IOException leaves that blend without an entry, so it is
     * skipped at draw time rather than failing the task.
     */
    private void loadGifDecoders(List<MediaItem> blends) {
        gifDecoders.clear();
        for (int i = 0; i < blends.size(); i++) {
            MediaItem blend = blends.get(i);
            if (blend.isGif()) {
                try {
                    GifDrawable gifDecoder = new GifDrawableBuilder().from(resolver, Uri.parse(blend.getPath())).build();

                    gifDecoders.put(i, gifDecoder);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private boolean outputExists() {
        File output = new File(gifPath);
        return output != null && output.exists();
    }


    /**
     * Frame size comes from the first source only. Sources are added in list order: items flagged
     * selected are read as video through MediaMetadataRetriever, GIFs through GifDrawable, and
     * anything else as a still image.
     */
    private void generateMixed(FragmentActivity activity, List<MediaItem> sources, List<MediaItem> blends) {
        if (sources == null || activity == null) {
            return;
        }
        long startTime = System.currentTimeMillis();
        fitDimensions(sources.get(0));
        loadGifDecoders(blends);
        gifName = System.currentTimeMillis() + ".gif";
        gifPath = ImageUtils.getOutputPath(gifName);
        File gif = CacheFiles.getFile("image_output", gifName, true);
        if (gif != null && gif.exists()) {
            encoder = new GifEncoder();
            try {
                int threadCount = 20;
                encoder.setThreadCount(threadCount);
                encoder.init(frameWidth, frameHeight, gifPath, encodingType);
                encoder.setDither(true);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return;
            }
            for (int i = 0; i < sources.size(); i++) {
                MediaItem item = sources.get(i);
                if (item.isSelected()) {
                    addVideoFrames(i, item);
                } else if (item.isGif()) {
                    addGifFrames(i, item);
                } else {
                    addStillFrames(i, item);
                }
            }
            Log.d("spark", "create bitmap list duration:" + (System.currentTimeMillis() - startTime));
            encodeFrames();
            encoder.close();
            releaseDecoders();
        }
    }

    /**
     * Every frame gets the same delay from computeFrameInterval, so playback speed matches the
     * sampling step.
     */
    private void encodeFrames() {
        long st = System.currentTimeMillis();
        int i = 0;
        int size = bitmaps.size();
        if (bitmaps.size() != 0) {
            for (Bitmap bitmap : bitmaps) {
                long ft = System.currentTimeMillis();
                encoder.encodeFrame(bitmap, (int) computeFrameInterval());
                i++;
                Log.d("spark", "the index:" + i + "  frame encode duration:" + (System.currentTimeMillis() - ft));
                ImageUtils.recycleBitmap(bitmap);
                if (callback != null) {
                    //生成gif的时候已经占了10% 所以最后90%留给gif生成
                    int progress = 10 + ((i * 100 / size) * 90 / 100);
                    // Example: frame 5 of 20 gives 10 + (25 * 90 / 100) = 32; the last frame
                    // always reaches 100.
                    callback.onProgress(progress);
                }
            }
        }
        Log.d("spark", "create gif duration:" + (System.currentTimeMillis() - st));
    }

    /**
     * Maps an output time to a time inside the source it falls in, walking the play lengths in
     * order. Example: A plays 2000 ms from 0, B plays 3000 ms from 500; time 2500 passes A (2500
     * >= 2000), then gives 2500 - 2000 + 500 = 1000 in B. A time past all sources yields the
     * offset computed for the last one.
     */
    private long findSourceTime(List<MediaItem> sources, long time) {
        long playBegin = 0;
        long playFinished = 0;
        for (int shift = 0; shift < sources.size(); shift++) {
            MediaItem source = sources.get(shift);
            playBegin = time - playFinished + source.getStartPosition();
            playFinished += source.getPlayLength();
            if (time < playFinished) {
                break;
            }
        }
        return playBegin;
    }

    /**
     * Repeats the same still from its mapped start up to its end position, one frame per interval;
     * it decodes again on each step because composeFrame recycles the mask.
     */
    private void addStillFrames(int source, MediaItem item) {
        long time = findSourceTime(sourceItems, timeOffset);
        long end = item.getEndPosition();
        while (time <= end) {
            Bitmap image = decodeImage(item, frameWidth, frameHeight);
            if (image != null) {
                addFrameAt(source, image);
            }
            timeOffset += computeFrameInterval();
            time += computeFrameInterval();
        }
        timeOffset += computeFrameInterval();
    }

    private void addVideoFrames(int source, MediaItem item) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();

       // The finally block releases the retriever even when setDataSource or frame grabbing
       // throws.
       try {
           String p = Uri.parse(item.getPath()).getPath();
           retriever.setDataSource(p);
           long time = findSourceTime(sourceItems, timeOffset);
           long end = item.getEndPosition();
           while (time <= end) {
               addVideoFrame(source, retriever, time);
               timeOffset += computeFrameInterval();
               time += computeFrameInterval();
           }
           timeOffset += computeFrameInterval();
       }finally {
           try { retriever.release(); } catch (IOException e) { e.printStackTrace(); }
       }
    }

    private void addVideoFrame(int source, MediaMetadataRetriever retriever, long time) {
        // getFrameAtTime takes microseconds, hence the factor 1000; OPTION_CLOSEST asks for the
        // frame nearest the time, not just the nearest sync frame, and a null result just drops
        // that step.
        Bitmap frame = retriever.getFrameAtTime(1000 * time, MediaMetadataRetriever.OPTION_CLOSEST);
        if (frame != null) {
            addFrameAt(source, frame);
        }
    }

    /**
     * Opens its own decoder for the source and recycles it after the loop; an IOException skips
     * the whole source without advancing timeOffset.
     */
    private void addGifFrames(int source, MediaItem item) {
        if (item == null || TextUtils.isEmpty(item.getPath())) {
            return;
        }
        String uri = item.getPath();
        ContentResolver resolver = activity.getContentResolver();

        try {
            int dim = sourceItems.size();
            GifDrawable decoder = new GifDrawableBuilder().
                    from(resolver, Uri.parse(uri)).build();
            long time = findSourceTime(sourceItems, timeOffset);
            long end = item.getEndPosition();
            long duration = item.getPlayLength();
            while (time <= end) {
                addGifFrame(source, decoder, time);
                if (callback != null && duration != 0 && dim != 0) {
                    // 取帧阶段的进度占 0~9
                    int base = source * 9 / dim;
                    // Integer division is applied left to right: with 3 sources, source 1, start
                    // 0, duration 2000 and time 1000, base is 3 and 9 * 1000 / 2000 / 3 = 1,
                    // giving 4.
                    int progress = (int) (base + 9 * (time - item.getStartPosition()) / duration / dim);
                    callback.onProgress(progress);
                }
                timeOffset += computeFrameInterval();
                time += computeFrameInterval();
            }
            timeOffset += computeFrameInterval();
            if( !decoder.isRecycled()){
                decoder.recycle();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void addGifFrame(int source, GifDrawable decoder, long time) {
        Bitmap frame = decoder.seekToPositionAndGet((int) time);
        if (frame != null) {
            addFrameAt(source, frame);
        }
    }

    /**
     * Composes at the current timeOffset, so blend windows are matched against output time, not
     * the source's own time.
     */
    private void addFrameAt(int source, Bitmap mask) {
        composeFrame(mask, timeOffset, blends);
    }

    /**
     * Fits the mask centred in the frame without rotation; setScale comes before postTranslate, so
     * the offsets are in frame pixels.
     */
    private void composeFrame(Bitmap mask, long time, List<MediaItem> blends) {
        Bitmap bmp = Bitmap.createBitmap(frameWidth, frameHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        canvas.drawColor(activity.getResources().getColor(AppResources.ColorRes.color_ff1b2034));

        int w = mask.getWidth();
        int h = mask.getHeight();
        Matrix matrix = new Matrix();
        float wfactor = (float) w / frameWidth;
        float hfactor = (float) h / frameHeight;
        // Example: frame 400x400, mask 800x400 gives wfactor 2 above hfactor 1, so h = 400 * 400 /
        // 800 = 200, scale 0.5 and a y offset of 100, centring the band.
        if (wfactor > hfactor) {
            h = h * frameWidth / w;
            matrix.setScale(1 / wfactor, 1 / wfactor);
            matrix.postTranslate(0, (frameHeight - h) / 2);
        } else {
            w = w * frameHeight / h;
            matrix.setScale(1 / hfactor, 1 / hfactor);
            matrix.postTranslate((frameWidth - w) / 2, 0);
        }
        canvas.drawBitmap(mask, matrix, null);

        // blends
        for (int i = 0; i < blends.size(); i++) {
            MediaItem blend = blends.get(i);
            // Here the [start, end) window applies to still and GIF blends alike.
            if (time >= blend.getStartPosition() && time < blend.getEndPosition()) {
                Bitmap image;
                if (blend.isGif()) {
                    GifDrawable decoder = gifDecoders.get(i);
                    if (decoder == null) {
                        continue;
                    }
                    int index = (int) ((time - blend.getStartPosition()) % decoder.getDuration());
                    image = decoder.seekToPositionAndGet(index);
                } else {
                    image = decodeImage(blend, blend.getWidth(), blend.getHeight());
                }
                if (image != null) {
                    matrix = new Matrix();
                    matrix.setValues(blend.getMatrix());
                    drawWithMatrix(canvas, image, matrix);
                }
            }
        }
        addFrame(bmp);
        ImageUtils.recycleBitmap(mask);
    }

    /**
     * In re-encode mode: rejects a missing, non-GIF or pathless request with onFailure, sizes the
     * frame, then encodes only if needed and reports by the output file's existence.
     */
    @Override
    public void run() {
        if (composing) {
            execute();
            return;
        }
        running = true;
        if (request == null || !request.isGif() || activity == null || TextUtils.isEmpty(request.getPath())) {
            running = false;
            if (callback != null) {
                callback.onFailure();
            }
            return;
        }

        fitDimensions(request);

        File file = new File(Uri.parse(request.getPath()).getPath());
        boolean isLargeFile = false;
        // 1024 * 1024 bytes is the 1 MB threshold; a missing file counts as not large.
        isLargeFile = (file != null && file.exists() && file.length() > 1024 * 1024) ? true : isLargeFile;

        // Re-encode only when the GIF has to be scaled down or is larger than 1 MB.
        if (scale == 1.0f && !isLargeFile) {
            // No re-encode needed is reported through onFailure, the same callback as a real
            // failure.
            if (callback != null) {
                callback.onFailure();
            }
            running = false;
            return;
        }

        encodeGif(request);
        file = new File(gifPath);
        if (file != null && file.exists()) {
            if (callback != null) {
                callback.onSuccess(gifPath);
            }
        } else {
            if (callback != null) {
                callback.onFailure();
            }
        }
        running = false;
    }

    @Override
    public String getName() {
        if (composing) {
            return "image-generate-task";
        }
        return "gif-handle-task";
    }

    /**
     * Composing always steps 100 ms. Otherwise play length is split so maxFrames samples span it:
     * 2000 ms with 20 frames gives 2000 / 19 = 105 ms; a zero length or a cap of 1 or less falls
     * back to frameDelay.
     */
    private long computeFrameInterval() {
        if (composing) {
            return 100;
        }
        long duration = request.getPlayLength();
        if (duration == 0 || maxFrames <= 1) {
            return getFrameDelay();
        }

        return duration / (maxFrames - 1);
    }

    private long getFrameDelay() {
        return frameDelay;
    }

    /**
     * Scales by the larger overflow ratio so both sides fit: 1920x1080 against 1024 gives ratios
     * 1.875 and 1.05, scale 1.875 and a 1024x576 frame. Sources already inside the limit keep
     * their size.
     */
    private boolean fitDimensions(MediaItem request) {
        if (request == null) {
            return false;
        }

        int width = request.getWidth();
        int height = request.getHeight();

        frameWidth = width;
        frameHeight = height;

        float wRatio = (float) width / maxWidth;
        float hRatio = (float) height / maxHeight;

        float max = wRatio > hRatio ? wRatio : hRatio;
        if (max > 1) {
            scale = max;

            frameWidth = (int) ((float) frameWidth / scale);
            frameHeight = (int) ((float) frameHeight / scale);
        }

        return true;
    }

    /**
     * Any missing cache file or encoder init failure returns early, leaving gifPath without a file
     * so run reports failure.
     */
    private void encodeGif(MediaItem request) {

        gifName = System.currentTimeMillis() + ".gif";
        gifPath = ImageUtils.getOutputPath(gifName);
        File file = CacheFiles.getCacheFile("image_output", gifName, true);
        if (file == null || !file.exists()) {
            return;
        }

        encoder = new GifEncoder();
        try {
            encoder.setThreadCount(20);
            encoder.init(frameWidth, frameHeight, gifPath, encodingType);
            encoder.setDither(true);

        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return;
        }

        extractFrames(request);

        flushFrames();

        encoder.close();
    }

    /**
     * Progress here runs straight from 0 to 100, and the list is cleared afterwards.
     */
    private void flushFrames() {
        if (bitmaps.size() == 0) {
            return;
        }

        int total = bitmaps.size();
        int count = 0;
        for (Bitmap bitmap : bitmaps) {
            encoder.encodeFrame(bitmap, (int) computeFrameInterval());
            ImageUtils.recycleBitmap(bitmap);
            count++;
            if (callback != null) {
                callback.onProgress(count * 100 / total);
            }
        }
        bitmaps.clear();
    }

    /**
     * Before sampling, frameDelay and maxFrames are adjusted from the decoder's frame count, so
     * the step never yields more samples than the GIF has frames.
     */
    private void extractFrames(MediaItem request) {

        if (request == null || TextUtils.isEmpty(request.getPath())) {
            return;
        }

        String albumPath = request.getPath();
        try {
            GifDrawableBuilder reader = new GifDrawableBuilder().from(resolver, Uri.parse(albumPath));
            GifDrawable decoder = reader.build();

            // make sure frame delay is correct.
            int framesSize = decoder.getNumberOfFrames();
            // Example: 2000 ms over 20 frames gives frameDelay 100.
            long duration = request.getPlayLength();
            if (duration > 0 && framesSize > 0) {
                frameDelay = duration / framesSize;
            }

            // make sure frames size is correct
            if (framesSize > 0) {
                if (framesSize < maxFrames) {
                    maxFrames = framesSize;
                }
            }

            // The interval is recomputed on each pass after maxFrames was lowered; start and end
            // positions are both included.
            for (long time = request.getStartPosition(); time <= request.getEndPosition(); time += computeFrameInterval()) {
                extractFrameAt(decoder, time);
            }
            if (!decoder.isRecycled()) {
                decoder.recycle();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Positions are passed as int milliseconds; null frames are dropped.
     */
    private void extractFrameAt(GifDrawable decoder, long time) {
        Bitmap bitmap = decoder.seekToPositionAndGet((int) time);
        if (bitmap != null) {
            addFrame(bitmap);
        }
    }

    /**
     * Only re-encode frames are shrunk here, into a transparent frameWidth x frameHeight bitmap;
     * composed frames are already built at frame size.
     */
    private void addFrame(Bitmap frame) {
        if (scale > 1 && !composing) {
            Bitmap newFrame = Bitmap.createBitmap(frameWidth, frameHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(newFrame);
            PaintFlagsDrawFilter pfd = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
            canvas.setDrawFilter(pfd);
            canvas.drawColor(activity.getResources().getColor(AppResources.ColorRes.transparent));
            Matrix matrix = new Matrix();
            matrix.setScale(1 / scale, 1 / scale);
            canvas.drawBitmap(frame, matrix, null);
            bitmaps.add(newFrame);
        } else {
            bitmaps.add(frame);
        }
    }

    /**
     * Progress values run 0 to 100, and composing paths send -1 when no GIF is encoded.
     */
    public interface GifCallback {
        public void onSuccess(String gifPath);

        public void onFailure();

        public void onProgress(int progress);
    }

    /**
     * Redeclares the same methods, so any Callback can be stored where a GifCallback is expected.
     */
    public interface Callback extends GifCallback {

        void onProgress(int progress);

        void onSuccess(String path);

        void onFailure();

    }
}
