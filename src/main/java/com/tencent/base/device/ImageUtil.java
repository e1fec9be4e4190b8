/*
 * Bitmap helpers for shrinking images. saveCompressedImage scales a bitmap so its larger side is
 * about 80 px and writes it as a timestamp-named PNG cache file. The two thumbnail methods scale
 * to small fixed sizes chosen by aspect ratio, then pass the result to compressToMaxKb.
 * compressToMaxKb lowers JPEG quality until the data fits the limit and recycles the bitmap.
 * scaleBitmap returns null instead of throwing on bad sizes or out-of-memory.
 */
package com.tencent.base.device;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.tencent.storage.cache.CacheFiles;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ImageUtil {
    public static File saveCompressedImage(Bitmap src) {
        int targetScale = 80;
        // Both sides are divided by the scale, e.g. 1600x1200 gives scale 20 and an 80x60 bitmap.
        float scale = getScale(src, targetScale);
        // RGB_565 stores 16 bits per pixel with no alpha, so transparency in src is lost.
        Bitmap cache80 = Bitmap.createBitmap((int) (src.getWidth() / scale), (int) (src.getHeight() / scale), Bitmap.Config.RGB_565);
        Canvas canvas80 = new Canvas(cache80);
        canvas80.drawBitmap(src, null, new Rect(0, 0, (int) (src.getWidth() / scale), (int) (src.getHeight() / scale)), null);

        ByteArrayOutputStream out80 = new ByteArrayOutputStream();
        cache80.compress(Bitmap.CompressFormat.PNG, 10, out80);
        // Named by the current time to the second plus ".png", via CacheFiles.getCacheFile with
        // the "image_output" group.
        File outputFile80 = CacheFiles.getCacheFile("image_output", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(System.currentTimeMillis())) + ".png", true);
        try {
            FileOutputStream fouts = new FileOutputStream(outputFile80);
            try {
                fouts.write(out80.toByteArray());
                fouts.flush();
                fouts.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // Returned even if writing failed; write errors are only printed.
        return outputFile80;
    }

    // to compress image step by step, utl to thumbnail.
    public static byte[] toThumbnailBytes(Bitmap image, boolean needCompress) {
        int swap = 150;
        int shapeWidth = 150;
        int shapeHeight = 100;
        int width = image.getWidth();
        int height = image.getHeight();
        // Width-to-height ratio; adding 0.001 forces floating-point division, so 400x300 gives
        // about 1.333 rather than integer 1.
        double xyRatio = (width + 0.001) / (height);
        // 4:3 or wider gets a 150x100 target.
        if (xyRatio >= 1.33) {
            // 4:3 horizontal bar
            shapeWidth = swap;
            shapeHeight = 100;
        }
        // Taller than about 0.86 width per height gets 100x150.
        if (xyRatio < 0.86) {
            // 3:4 vertical bar
            shapeHeight = swap;
            shapeWidth = 100;
        }
        int targetShapeWidth = 150;
        int targetShapeHeight = 150;
        // Between these limits the target stays 150x150. Every branch fixes both sides, so aspect
        // ratio is only approximated, e.g. 400x300 becomes 150x100.
        if (xyRatio >= 1.33 || xyRatio < 0.86) {
            // not a nearly squared picture
            targetShapeWidth = shapeWidth;
            targetShapeHeight = shapeHeight;
        }

        Bitmap result = scaleBitmap(image, targetShapeWidth, targetShapeHeight);
        // createScaledBitmap can return the source itself when the size already matches; copying
        // it keeps compressToMaxKb from recycling the caller's bitmap.
        if (result == image) {
            result = image.copy(Bitmap.Config.ARGB_8888, false);
        }
        // Null here means scaleBitmap or the copy failed.
        if (result == null || result.isRecycled()) {
            return null;
        }
        //压缩图片
        byte[] res = compressToMaxKb(result, 32);
        return res;
    }

    public static float getScale(Bitmap src, int targetScale) {
        float scale;
        // Integer division decides which side is larger, so sides within the same multiple of
        // targetScale tie and height wins, e.g. 100x90 with 80 gives 1 vs 1 and scale 90/80 =
        // 1.125.
        if (src.getWidth() / targetScale > src.getHeight() / targetScale) {
            scale = ((float) src.getWidth() / (float) targetScale);
        } else {
            scale = ((float) src.getHeight() / (float) targetScale);
        }
        return scale;
    }

    // to compress image step by step, utl to thumbnail.
    public static byte[] toSmallThumbnailBytes(Bitmap image, boolean needCompress) {
        // Same flow as toThumbnailBytes, but the short side is 110 instead of 100, e.g. a 4:3
        // image becomes 150x110.
        int swap = 150;
        int shapeWidth = 150;
        int shapeHeight = 110;
        int width = image.getWidth();
        int height = image.getHeight();
        double xyRatio = (width + 0.001) / (height);
        if (xyRatio >= 1.33) {
            // 4:3 horizontal bar
            shapeWidth = swap;
            shapeHeight = 110;
        }
        if (xyRatio < 0.86) {
            // 3:4 vertical bar
            shapeHeight = swap;
            shapeWidth = 110;
        }
        int targetShapeWidth = 150;
        int targetShapeHeight = 150;
        if (xyRatio >= 1.33 || xyRatio < 0.86) {
            // not a nearly squared picture
            targetShapeWidth = shapeWidth;
            targetShapeHeight = shapeHeight;
        }

        Bitmap result = scaleBitmap(image, targetShapeWidth, targetShapeHeight);
        if (result == image) {
            result = image.copy(Bitmap.Config.ARGB_8888, false);
        }
        if (result == null || result.isRecycled()) {
            return null;
        }
        //压缩图片
        byte[] res = compressToMaxKb(result, 32);
        return res;
    }

    /**
     * Recycles image when done, so the caller must not draw it afterwards; returns null if
     * compression throws.
     */
    public static byte[] compressToMaxKb(Bitmap image, long maxKb) {
        byte[] bytes = null;
        ByteArrayOutputStream baos;
        try {
            baos = new ByteArrayOutputStream();
            int options = 100;
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);
            // Size is compared in whole KB by integer division, so with maxKb 32 anything up to 32
            // KB plus 1023 bytes passes.
            while (baos.toByteArray().length / 1024 > maxKb) {
                baos.reset();
                if (options <= 0) {
                    image.compress(Bitmap.CompressFormat.JPEG, 1, baos);
                    break;
                }
                // Qualities tried are 100, 100, 98, 96 and so on down to 2, because the first
                // retry reuses 100 before decrementing. Once options reaches 0, one pass at
                // quality 1 ends the loop whatever the size.
                image.compress(Bitmap.CompressFormat.JPEG, options, baos);
                options -= 2;
            }
            if (!image.isRecycled()) {
                image.recycle();
            }
            bytes = baos.toByteArray();
            baos.close();
        } catch (Exception e) {
        }
        return bytes;
    }

    public static Bitmap scaleBitmap(Bitmap srcBitmap, int destWidth, int destHeight) {
        // Negative sizes give null; zero sizes make createScaledBitmap throw
        // IllegalArgumentException, which also yields null.
        if (null == srcBitmap || destWidth < 0 || destHeight < 0) {
            return null;
        }
        Bitmap bitmap = null;
        try {
            bitmap = Bitmap.createScaledBitmap(srcBitmap, destWidth, destHeight, true);
        } catch (OutOfMemoryError error) {
        } catch (IllegalArgumentException e) {
        }
        return bitmap;
    }
}
