/*
 * Sticker that lays out a string with a StaticLayout, using the paint's colour, typeface and size
 * and the chosen alignment. Its size is the laid-out text plus padding on every side. Setters only
 * store values; resizeText rebuilds the layout and the size. draw renders through the sticker
 * matrix, and getBitmap renders the same text without the matrix into a transparent bitmap.
 */
package com.tencent.kameng.publish.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;

import com.tencent.kameng.publish.media.MediaItem;

/**
 * 文字贴纸：按字体、颜色、对齐方式排版一段文字
 */
public class TextSticker extends StickerBase {
    private final TextPaint textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    /**
     * A transparent drawable whose bounds follow the sticker size, so getDrawable returns an
     * object of the right dimensions.
     */
    private final Drawable drawable = new ColorDrawable(Color.TRANSPARENT);
    private final int padding;
    /**
     * Upper limit for one line; longer text wraps onto more lines.
     */
    private final int maxLineWidth;
    private String text = "";
    private String fontPath;
    private Layout.Alignment alignment = Layout.Alignment.ALIGN_CENTER;
    private StaticLayout staticLayout;
    private long textId;
    private int width;
    private int height;

    public TextSticker(Context context, MediaItem mediaItem) {
        super(mediaItem);
        textPaint.setColor(Color.WHITE);
        // 24sp converted to pixels. Example: at density 3 with default font scale this is 72 px.
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 24,
                context.getResources().getDisplayMetrics()));
        padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                context.getResources().getDisplayMetrics());
        // Four fifths of the screen width, and never below 1. Example: 1080 px wide gives 864.
        maxLineWidth = Math.max(1, context.getResources().getDisplayMetrics().widthPixels * 4 / 5);
        // Lays out the empty initial text, so width, height and staticLayout are set before first
        // use.
        resizeText();
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        // null is stored as an empty string. The size does not change until resizeText runs.
        this.text = text == null ? "" : text;
    }

    public int getTextColor() {
        return textPaint.getColor();
    }

    public void setTextColor(int color) {
        textPaint.setColor(color);
    }

    public void setTypeface(Typeface typeface) {
        textPaint.setTypeface(typeface);
    }

    public void setFontPath(String fontPath) {
        this.fontPath = fontPath;
    }

    public String getTypefacePath() {
        return fontPath;
    }

    public void setTextAlign(Layout.Alignment alignment) {
        this.alignment = alignment;
    }

    public void setId(long id) {
        this.textId = id;
    }

    public long getTextId() {
        return textId;
    }

    public long getDuration() {
        // Read from the sticker's MediaItem.
        return mediaItem.getDuration();
    }

    public long getEndPosition() {
        return mediaItem.getEndPosition();
    }

    /** 按当前文字、字体重新排版，贴纸大小随之改变 */
    public void resizeText() {
        // Example: text 1200 px wide on a 1080 px screen is capped at 864. With 8dp padding at
        // density 3, which is 24 px, the sticker is 912 px wide and the layout height plus 48 px
        // tall. Empty text gives width 0, which is raised to 1.
        int lineWidth = (int) Math.ceil(Layout.getDesiredWidth(text, textPaint));
        lineWidth = Math.max(1, Math.min(lineWidth, maxLineWidth));
        staticLayout = new StaticLayout(text, textPaint, lineWidth, alignment, 1.0f, 0.0f, false);
        width = lineWidth + padding * 2;
        height = staticLayout.getHeight() + padding * 2;
        // Keeps the placeholder drawable matching the new size.
        drawable.setBounds(0, 0, width, height);
    }

    public int getTextWidth() {
        return width;
    }

    public int getTextHeight() {
        return height;
    }

    /** 把文字画成一张透明底的图，发布时合成到动图上 */
    public Bitmap getBitmap() {
        // Uses the size from the last resizeText; if text changed since, the bitmap may not fit
        // it.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        drawText(new Canvas(bitmap));
        return bitmap;
    }

    private void drawText(Canvas canvas) {
        canvas.save();
        // The padding offset places the text inside the box that width and height describe.
        canvas.translate(padding, padding);
        staticLayout.draw(canvas);
        canvas.restore();
    }

    @Override
    public void draw(Canvas canvas) {
        // The sticker matrix is applied first, so both the transparent drawable and the text
        // follow the sticker's position, scale and rotation.
        canvas.save();
        canvas.concat(getMatrix());
        drawable.draw(canvas);
        drawText(canvas);
        canvas.restore();
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public Drawable getDrawable() {
        return drawable;
    }
}
