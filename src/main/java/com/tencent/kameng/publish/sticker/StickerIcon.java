/*
 * Corner button shown on a sticker: a circle of fixed radius centred at a point set by the caller,
 * with an optional drawable inside it. The button is hit-tested as a circle. Touches on it go to
 * its IconEvent, which acts on the StickerView.
 */
package com.tencent.kameng.publish.sticker;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

/**
 * 贴纸角上的操作按钮（删除、缩放）
 */
public class StickerIcon {
    public static final int LEFT_TOP = 0;
    public static final int RIGHT_TOP = 1;
    public static final int LEFT_BOTTOM = 2;
    public static final int RIGHT_BOTTOM = 3;
    /**
     * Radius in pixels, used for both the hit test and the drawing.
     */
    static final float RADIUS = 30f;

    private final Drawable drawable;
    /**
     * One of the corner constants above, which line up with the corner order of
     * StickerBase.getMappedBoundPoints.
     */
    private final int position;
    private IconEvent iconEvent;
    private float x;
    private float y;

    public StickerIcon(Drawable drawable, int position) {
        this.drawable = drawable;
        this.position = position;
    }

    public void setIconEvent(IconEvent iconEvent) {
        this.iconEvent = iconEvent;
    }

    IconEvent getIconEvent() {
        return iconEvent;
    }

    int getPosition() {
        return position;
    }

    void setPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }

    boolean contains(float px, float py) {
        float dx = px - x;
        float dy = py - y;
        // Circle test without a square root. Example: a touch 20 px right and 20 px below the
        // centre gives 400 + 400 = 800 ≤ 900, so it is inside.
        return dx * dx + dy * dy <= RADIUS * RADIUS;
    }

    void draw(Canvas canvas, Paint paint) {
        // The circle is drawn first, so the drawable appears on top of it.
        canvas.drawCircle(x, y, RADIUS, paint);
        if (drawable != null) {
            // The drawable is fitted to the 60x60 square around the centre; the int casts truncate
            // fractional coordinates.
            drawable.setBounds((int) (x - RADIUS), (int) (y - RADIUS), (int) (x + RADIUS), (int) (y + RADIUS));
            drawable.draw(canvas);
        }
    }

    /**
     * 按钮的触摸处理
     */
    public interface IconEvent {
        void onActionDown(StickerView stickerView, MotionEvent event);

        void onActionMove(StickerView stickerView, MotionEvent event);

        void onActionUp(StickerView stickerView, MotionEvent event);
    }
}
