package com.tencent.kameng.publish.image;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.tencent.kameng.publish.callback.PublishCallback;
import com.tencent.kameng.publish.media.MediaItem;
import com.tencent.kameng.publish.ui.MediaStickerAddActivity;

import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifDrawableBuilder;

final class StickerImageCallback extends MediaStickerAddActivity.StickerCallback {
    final PublishCallback callback;
    final Context context;

    StickerImageCallback(PublishCallback callback, Context context) {
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void onTextChanged(String path) {
        if (TextUtils.isEmpty(path)) {
            if (callback != null) {
                callback.onResult(null);
            }
        } else {
            // The item stores a file URI. The bounds decode for static images further down still
            // uses the plain filesystem path.
            String source = "file://" + path;
            // GIFs are recognised only by the ".gif" ending, which comes from the name
            // `StickerGifSubscriber` chose.
            if (path.endsWith(".gif")) {
                ContentResolver contentResolver = context.getContentResolver();
                try {
                    GifDrawableBuilder builder = new GifDrawableBuilder();
                    Uri uri = Uri.parse(source);
                    GifDrawableBuilder tmp = builder.from(contentResolver, uri);
                    GifDrawable gifDrawable = tmp.build();

                    MediaItem item = new MediaItem();
                    item.setPath(source);
                    item.setMimeType("gif");
                    item.setWidth(gifDrawable.getIntrinsicWidth());
                    item.setHeight(gifDrawable.getIntrinsicHeight());
                    item.setDuration((long) gifDrawable.getDuration());
                    item.setStartPosition(0L);
                    // The whole animation is selected: from 0 to its full duration in
                    // milliseconds.
                    item.setEndPosition((long) gifDrawable.getDuration());


                    if (callback != null) {
                        callback.onResult(item);
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                    // A GIF that cannot be opened is reported as no result rather than as an item
                    // without a size.
                    if (callback != null) {
                        callback.onResult(null);
                    }
                }
            } else {
                // If the bounds decode fails, `size` holds -1 for both sides, and those values go
                // into the item.
                int[] size = ImageUtils.getImageSize(path);

                MediaItem item = new MediaItem();
                item.setPath(source);
                item.setWidth(size[0]);
                item.setHeight(size[1]);
                // A static image is treated as a one-second clip, running from 0 to 1000 ms.
                item.setDuration(1000L);
                item.setStartPosition(0L);
                item.setEndPosition(1000L);

                if (callback != null) {
                    callback.onResult(item);
                }
            }

        }
    }

    @Override
    public void onPositionChanged(int position) {
        if (callback != null) {
            // The percentage from `StickerGifSubscriber` is passed on as it is.
            callback.onProgress(position);
        }
    }
}
