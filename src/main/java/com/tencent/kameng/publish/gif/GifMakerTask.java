package com.tencent.kameng.publish.gif;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.tencent.base.task.BaseTask;
import com.tencent.kameng.publish.AppResources;
import com.tencent.kameng.publish.image.ImageUtils;
import com.tencent.kameng.publish.media.MediaItem;
import com.tencent.storage.file.CacheFiles;
import com.waynejo.androidndkgif.GifEncoder;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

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
    private long frameDelay = 100;
    private int maxWidth = 300;
    private int maxHeight = 300;
    private int maxFrames = 40;
    private float scale = 1.0f;

    private GifEncoder.EncodingType encodingType = GifEncoder.EncodingType.ENCODING_TYPE_FAST;

    private MediaItem request;
    private ContentResolver resolver;
    private List<Bitmap> bitmaps = new ArrayList<>();

    public GifMakerTask(FragmentActivity fraActivity, MediaItem request, GifCallback callback) {
        this.activity = fraActivity;
        this.request = request;
        this.resolver = activity.getContentResolver();
        this.callback = callback;
        this.bitmaps.clear();
    }

    @Override
    public void runTask() {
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
        isLargeFile = (file != null && file.exists() && file.length() > 1024 * 1024) ? true : isLargeFile;

        // Re-encode only when the GIF has to be scaled down or is larger than 1 MB.
        if (scale == 1.0f && !isLargeFile) {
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
    public String getTaskName() {
        return "gif-handle-task";
    }

    private long computeFrameInterval() {
        long duration = request.getPlayLength();
        if (duration == 0 || maxFrames <= 1) {
            return getFrameDelay();
        }

        return duration / (maxFrames - 1);
    }

    private long getFrameDelay() {
        return frameDelay;
    }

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

    private void flushFrames() {
        if (bitmaps.size() == 0) {
            return;
        }

        int total = bitmaps.size();
        int count = 0;
        for (Bitmap bitmap : bitmaps) {
            encoder.encodeFrame(bitmap, (int) getFrameDelay());
            ImageUtils.recycleBitmap(bitmap);
            count++;
            if (callback != null) {
                callback.onProgress(count * 100 / total);
            }
        }
        bitmaps.clear();
    }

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

    private void extractFrameAt(GifDrawable decoder, long time) {
        Bitmap bitmap = decoder.seekToPositionAndGet((int) time);
        if (bitmap != null) {
            addFrame(bitmap);
        }
    }

    private void addFrame(Bitmap frame) {
        if (scale > 1) {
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

    public interface GifCallback {
        public void onSuccess(String gifPath);

        public void onFailure();

        public void onProgress(int progress);
    }
}
