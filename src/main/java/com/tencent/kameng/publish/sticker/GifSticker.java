/*
 * Sticker that draws a GifDrawable through the shared sticker matrix. Its size is the drawable's
 * intrinsic size, so frames are drawn at their natural pixel size before transformation.
 */
package com.tencent.kameng.publish.sticker;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.tencent.kameng.publish.media.MediaItem;

import pl.droidsonroids.gif.GifDrawable;

/**
 * 动图贴纸：画 GifDrawable 的当前帧
 */
public class GifSticker extends StickerBase {
    private final GifDrawable drawable;

    public GifSticker(MediaItem mediaItem, GifDrawable drawable) {
        super(mediaItem);
        this.drawable = drawable;
        // drawable must be assigned first, because getWidth and getHeight read it. The bounds then
        // cover the sticker's local box, from (0,0) to the intrinsic width and height.
        drawable.setBounds(0, 0, getWidth(), getHeight());
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        canvas.concat(getMatrix());
        drawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getWidth() {
        return drawable.getIntrinsicWidth();
    }

    @Override
    public int getHeight() {
        return drawable.getIntrinsicHeight();
    }

    @Override
    public Drawable getDrawable() {
        return drawable;
    }
}
