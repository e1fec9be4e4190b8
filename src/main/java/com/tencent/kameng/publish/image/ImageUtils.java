/*
 * Static helpers for the image publishing flow. They load pictures into Fresco views and format
 * millisecond durations, and they read size and length from videos and GIFs into `MediaItem`. They
 * save bitmaps as PNG cache files, download stickers through Fresco's encoded-image fetch into
 * `StickerGifSubscriber`, and choose which editor screen to open. `saveToGallery` uses
 * `checkStoragePermission` before it copies anything.
 */
package com.tencent.kameng.publish.image;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.facebook.common.memory.PooledByteBuffer;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imageformat.ImageFormat;
import com.facebook.imageformat.ImageFormatChecker;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.tencent.base.component.ServiceRegistry;
import com.tencent.base.device.CryptoUtil;
import com.tencent.base.device.DensityUtil;
import com.tencent.kameng.publish.callback.PublishCallback;
import com.tencent.kameng.publish.media.MediaItem;
import com.tencent.kameng.publish.ui.ImageStickerAddActivity;
import com.tencent.kameng.publish.ui.MediaEditActivity;
import com.tencent.kameng.publish.ui.MediaStickerAddActivity;
import com.tencent.logging.api.Logger;
import com.tencent.permission.api.PermissionProvider;
import com.tencent.storage.config.ConfigService;
import com.tencent.storage.cache.CacheFiles;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import io.reactivex.android.schedulers.AndroidSchedulers;
import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifDrawableBuilder;

public class ImageUtils {
    /**
     * The logger is resolved once, when the class loads, from the component registry.
     */
    private static Logger logger = ServiceRegistry.getInstance().findComponent(Logger.class);

    public static void loadThumbnail(Context context, SimpleDraweeView imageView, String source){
        // The decode is scaled down to an 80 dp square. The old controller is passed on so the
        // view reuses it instead of building a fresh one.
        ResizeOptions resizeOptions = new ResizeOptions(DensityUtil.dpToPx(context, 80.0F), DensityUtil.dpToPx(context, 80.0F));
        ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(source))
                .setResizeOptions(resizeOptions)
                .build();
        imageView.setController(Fresco.newDraweeControllerBuilder().setOldController(
                imageView.getController()).setAutoPlayAnimations(true).setImageRequest(imageRequest).build());
    }

    public static void showImage(SimpleDraweeView imageView,String path,boolean needAnimate) {
        // `needAnimate` only switches tap-to-retry on or off. Animations always play
        // automatically.
        imageView.setController(Fresco.newDraweeControllerBuilder().setOldController(imageView.getController()).setAutoPlayAnimations(true).
                setUri(Uri.parse(path)).setTapToRetryEnabled(needAnimate).build());
    }

    /**
     * Turns milliseconds into "mm:ss", or into "hh:mm:ss" once there is a full hour. Example:
     * 3,725,000 ms gives hour 1; the remainder 125,000 gives minute 2; the remainder 5,000 gives 5
     * seconds; the result is "01:02:05". Zero or negative input gives "00:00".
     */
    public static String formatDuration(long duration){
        String timeText = "00:00";

        if (duration <= 0){
            timeText = "00:00";
        }else{
            int hour = (int) (duration / (3600 * 1000));
            duration = duration % (3600 * 1000);
            int minute = (int) (duration/(60 * 1000));
            duration = duration % (60 * 1000);
            int seconds = (int) (duration/1000);

            // A positive duration under one second, such as 400 ms, is shown as "00:01" rather
            // than "00:00".
            if(hour == 0 && minute == 0 && seconds == 0){
                seconds = 1;
            }

            if(hour > 0){
                timeText = padTwoDigits(hour) + ":" + padTwoDigits(minute) + ":" + padTwoDigits(seconds);
            }else{
                timeText = padTwoDigits(minute) + ":" + padTwoDigits(seconds);
            }
        }
        return timeText;
    }

    public static int getSeconds(long duration){
        // Returns only the seconds within the current minute. For example, 125,000 ms gives 5.
        return (int) (duration % (60 * 1000)/1000);
    }

    public static String padTwoDigits(int num)
    {
        // Only values 0 to 9 get a leading zero. For example, 7 gives "07", while 123 and -3 come
        // back unchanged.
        return (num >= 0 && num < 10) ? "0" + Integer.toString(num) : "" + num;
    }

    /**
     * Returns true only when width and height were both read and parsed. An empty item, unreadable
     * file or missing metadata value is logged and gives false, leaving the item as it was.
     */
    public static boolean readVideoMeta(MediaItem item) {
        boolean result = false;
        if(item != null && !TextUtils.isEmpty(item.getPath())){
            try {
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                Uri fileUri = Uri.parse(item.getPath());
                retriever.setDataSource(fileUri.getPath());

                String rotation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
                String width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                String height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);

                //竖屏视频，width,height对调
                if(rotation != null && (rotation.equals("90") || rotation.equals("270"))){
                    item.setWidth(Integer.parseInt(height));
                    item.setHeight(Integer.parseInt(width));
                }else{
                    item.setWidth(Integer.parseInt(width));
                    item.setHeight(Integer.parseInt(height));
                }
                result = true;
            }catch (Exception e){
                logger.log(Log.ERROR, "CodeUtils", "build video meta error");
            }
        }
        return result;
    }

    public static void recycleBitmap(Bitmap bitmap){
        try {
            // Accepts null and already-recycled bitmaps without doing anything.
            if(bitmap != null && !bitmap.isRecycled()){
                bitmap.recycle();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static void saveTextSticker(Bitmap bitmap , String path){
        // The file is looked up in the "image_text" cache area. A null result means there is
        // nowhere to write, so nothing is saved.
        File f = CacheFiles.getCacheFile("image_text", path, true);
        if(f == null){
            return;
        }

        try {

            FileOutputStream fos = new FileOutputStream(f);
            // PNG is lossless, so the quality value 90 has no effect on the output. Write errors
            // are printed and swallowed.
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
            fos.flush();
            fos.close();
        }catch (FileNotFoundException e){
            e.printStackTrace();
        }catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void saveOutputImage(Bitmap bitmap, String path){
        // This is the same as `saveTextSticker`, but it writes into the "image_output" cache area.
        File f = CacheFiles.getCacheFile("image_output", path, true);
        if(f == null){
            return;
        }

        try {

            FileOutputStream fos = new FileOutputStream(f);
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
            fos.flush();
            fos.close();
        }catch (FileNotFoundException e){
            e.printStackTrace();
        }catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds baseDir/image_gif/name.ttf when `isGif` is true, or baseDir/image_text/name.png
     * otherwise. For example, "abc" with `isGif` false gives baseDir/image_text/abc.png. An empty
     * name returns null.
     */
    public static String getStickerPath(String fileName, boolean isGif){
        if(TextUtils.isEmpty(fileName)){
            return  null;
        }

        return new StringBuilder()
                .append(ServiceRegistry.getInstance().findComponent(ConfigService.class).getBaseDir().getAbsolutePath())
                .append(File.separator)
                .append(isGif?"image_gif" : "image_text")
                .append(File.separator)
                .append(fileName)
                .append(isGif ?".ttf":".png")
                .toString();
    }

    public static String getGifPath(String fileName){
        if(TextUtils.isEmpty(fileName)){
            return  null;
        }
        // No extension is added, so the caller's name must already include one.
        return ServiceRegistry.getInstance().findComponent(ConfigService.class).getBaseDir().getAbsolutePath()
                + File.separator
                + "image_gif"
                + File.separator
                + fileName;
    }

    public static String getOutputPath(String fileName){
        if(TextUtils.isEmpty(fileName)){
            return  null;
        }
        // This is the same layout as `getGifPath`, under "image_output".
        return ServiceRegistry.getInstance().findComponent(ConfigService.class).getBaseDir().getAbsolutePath()
                + File.separator
                + "image_output"
                + File.separator
                + fileName;
    }

    /**
     * Fetches the raw encoded bytes for `url` and passes them to `StickerGifSubscriber` on a new
     * single-thread executor. An empty URL returns without invoking the callback.
     */
    public static void downloadSticker(Context context, String url, final String cacheName, String ext, final MediaStickerAddActivity.StickerCallback callback){
        if(TextUtils.isEmpty(url))
            return;

        Uri uri = Uri.parse(url);
        ImagePipeline imagePipeline = Fresco.getImagePipeline();

        ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(uri)
                .build();

        // If the disk cache already holds this URL in a sharp format, the decoded entry for the
        // URI is evicted from the pipeline cache before the fetch.
        if (isSharpImage(url)) {
            imagePipeline.evictFromCache(uri);
        }
        // Sharp decoding is switched off globally before the fetch starts. `StickerGifSubscriber`
        // switches it back on in both its result handler and its failure handler.
        com.tencent.base.image.ImagePipelineFactory.setSharpEnabled(false);

        DataSource<CloseableReference<PooledByteBuffer>> dataSource = imagePipeline.fetchEncodedImage(imageRequest, context);

        // An empty or "UNKNOWN" extension produces an empty file name, which tells the subscriber
        // to name the file from the detected format. Otherwise the name is, for example, "abc" +
        // ".gif" = "abc.gif".
        final String filePath = TextUtils.isEmpty(ext) || ext.equals("UNKNOWN") ? "" : cacheName + ext;

        StickerGifSubscriber subscriber = new StickerGifSubscriber(callback, filePath, cacheName);
        dataSource.subscribe(subscriber, Executors.newSingleThreadExecutor());
    }

    /**
     * Looks up the main disk cache using the path string itself as the key and sniffs the stored
     * bytes. An empty path, a missing entry or a read error all give false.
     */
    public static boolean isSharpImage(String path) {
        if (!TextUtils.isEmpty(path)) {
            com.facebook.binaryresource.FileBinaryResource entry = (com.facebook.binaryresource.FileBinaryResource) ImagePipelineFactory.getInstance().getMainFileCache().getResource(new com.facebook.cache.common.SimpleCacheKey(path));
            if (entry == null) {
                return false;
            }
            try {
                InputStream inputStream = entry.openStream();
                ImageFormat imageFormat = ImageFormatChecker.getImageFormat(inputStream);
                boolean sharp = imageFormat.getName().equals("sharpp")
                        || imageFormat.getName().equals("sharpgif");
                inputStream.close();
                return sharp;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public static void prepareSticker(final Context context, final String url, final PublishCallback callback) {
        // The MD5 of the URL becomes the cache name. Passing "UNKNOWN" forces the extension to be
        // detected from the downloaded bytes.
        downloadSticker(context, url, CryptoUtil.md5(url), "UNKNOWN", new StickerImageCallback(callback, context));
    }

    public static void startEditor(Context content, MediaItem item, String topicId, String topicName, int actype, String actoken, String thumbnail, String brand_name, String brand_id, String pkPosdId, int pkMode){
        if(item == null){
            return;
        }
        List<MediaItem> medias = new ArrayList<>();
        if(item != null){
            medias.add(item);
        }
        // Because && binds tighter than ||, this test is (single item that is neither a GIF nor
        // selected) or (single GIF of at most 1000 ms). For example, an 800 ms GIF opens the
        // sticker screen, while a 3000 ms GIF or an already-selected image opens
        // `MediaEditActivity`.
        if(medias.size() == 1 && ( !medias.get(0).isGif() && !medias.get(0).isSelected())
                || (medias.size() == 1 && medias.get(0).isGif() && item.getDuration() <= 1000)){
            ImageStickerAddActivity.startIntent(content,medias.get(0), topicId, topicName, actype, actoken,thumbnail, brand_name, brand_id, pkPosdId, pkMode);
        }else{
            MediaEditActivity.startIntent(content,medias,topicId, topicName, actype,actoken,thumbnail, brand_name, brand_id, pkPosdId, pkMode);
        }
    }

    /**
     * The context must be an Activity because of the cast. If permission is missing, the method
     * returns false immediately while a permission request is started.
     */
    public static boolean saveToGallery(String src, Context context){
        boolean result = false;

        boolean grant = checkStoragePermission((Activity) context);
        if(!grant){
            return false;
        }

        File srcFile = new File(src);
        if(srcFile == null || !srcFile.exists()){
            return false;
        }

        File destFile = CacheFiles.getPublicFile("咖萌", srcFile.getName());
        // The public destination file must already exist for the copy to go ahead.
        if(destFile == null || !destFile.exists()){
            return false;
        }

        try {
            String dest = destFile.getAbsolutePath();

            // When source and destination are the same file, the call counts as saved without
            // copying or scanning.
            if(src.equals(dest)){
                result = true;
            }else{
                CacheFiles.copyFile(src, dest);

                //通知系统相册刷新一下
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri uri = Uri.fromFile(destFile);
                intent.setData(uri);
                context.sendBroadcast(intent);
                result = true;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static int[] getImageSize(String path){
        // Only the bounds are decoded, so no pixel memory is allocated. If decoding fails,
        // BitmapFactory reports -1 for both sides.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int[] imageSize = new int[] { options.outWidth, options.outHeight };
        return imageSize;
    }


    /**
     * Acts only on GIF items with a path. It sets the item's duration, end position and intrinsic
     * size from a temporary `GifDrawable`. IO errors are printed, and the item keeps its old
     * values.
     */
    public static void fillGifInfo(Context context, MediaItem item){
        if(item != null && !TextUtils.isEmpty(item.getPath()) && item.isGif()){
            String path = item.getPath();
            ContentResolver contentResolver = context.getContentResolver();

            try {
                GifDrawableBuilder builder = new GifDrawableBuilder();
                Uri uri = Uri.parse(path);
                GifDrawableBuilder tmp = builder.from(contentResolver, uri);
                GifDrawable gifDrawable = tmp.build();
                long duration = gifDrawable.getDuration();
                item.setDuration(duration);
                item.setEndPosition(duration);
                item.setWidth(gifDrawable.getIntrinsicWidth());
                item.setHeight(gifDrawable.getIntrinsicHeight());
                // The drawable is recycled unless it already is.
                boolean loop = gifDrawable.isRecycled();
                if(!loop){
                    gifDrawable.recycle();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns true only if the first emission of the check reports both permissions granted.
     * Otherwise it starts a request, whose denial shows a toast, and returns false without waiting
     * for the outcome.
     */
    public static boolean checkStoragePermission(final Activity activity){
        boolean isHasPermission = true;

        if(activity == null){
            return false;
        }

        // This one-element array is shared with `PermissionGrantConsumer`. It is read right after
        // subscribing, so the check counts only if it emits during the subscribe call.
        final boolean[] graned = new boolean[]{true};
        final String[] storagePermissions = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
        PermissionProvider permissionProvider = ServiceRegistry.getInstance().findComponent(PermissionProvider.class);
        permissionProvider
                .checkPermissions((Context) activity, storagePermissions)
                .take(1L)
                .subscribe(new PermissionGrantConsumer(graned));

        if(!graned[0]){
            permissionProvider
                    .requestPermissions(activity, storagePermissions)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new PermissionObserver());
            isHasPermission = false;
        }

        return isHasPermission;
    }

    public static String getMimeType(String path){
        // This default is returned only for an empty path. When decoding fails, BitmapFactory sets
        // `outMimeType` to null, and null is returned.
        String type = "image/UNKNOWN";

        if(TextUtils.isEmpty(path)){
            return type;
        }

        try {

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);

            type = options.outMimeType;
        }catch (Exception e){
            e.printStackTrace();
        }
        return type;
    }
}
