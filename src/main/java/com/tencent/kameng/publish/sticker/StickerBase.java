/*
 * Base for stickers placed on a StickerView. Each one holds a MediaItem and one Matrix that maps
 * its local box, from (0,0) to its width and height, onto view coordinates. Subclasses supply the
 * size, the drawable and the drawing. The helpers here map the box corners, centre and bounds
 * through the matrix, and test touches by mapping the point back through the inverse.
 */
package com.tencent.kameng.publish.sticker;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.tencent.kameng.publish.media.MediaItem;

/**
 * 贴纸基类：一个素材 + 它在 StickerView 上的变换矩阵
 */
public abstract class StickerBase {
    protected final MediaItem mediaItem;
    /**
     * One instance for the sticker's lifetime: setMatrix copies values into it, so a Matrix
     * obtained from getMatrix stays current.
     */
    private final Matrix matrix = new Matrix();
    private boolean active = true;

    protected StickerBase(MediaItem mediaItem) {
        this.mediaItem = mediaItem;
    }

    public abstract void draw(Canvas canvas);

    public abstract int getWidth();

    public abstract int getHeight();

    public abstract Drawable getDrawable();

    public MediaItem getMediaItem() {
        return mediaItem;
    }

    public String getPath() {
        return mediaItem != null ? mediaItem.getPath() : null;
    }

    public Matrix getMatrix() {
        return matrix;
    }

    void setMatrix(Matrix m) {
        matrix.set(m);
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    /** 四个角在视图上的坐标：左上、右上、左下、右下 */
    float[] getMappedBoundPoints() {
        // The order matches StickerIcon's positions 0 to 3, so corner i is at indexes 2i and 2i+1.
        float[] points = {0, 0, getWidth(), 0, 0, getHeight(), getWidth(), getHeight()};
        matrix.mapPoints(points);
        return points;
    }

    PointF getMappedCenterPoint() {
        float[] center = {getWidth() / 2f, getHeight() / 2f};
        matrix.mapPoints(center);
        return new PointF(center[0], center[1]);
    }

    RectF getMappedBound() {
        // mapRect returns the axis-aligned box around the mapped corners, so a rotated sticker
        // gets a larger bound than its own area.
        RectF bound = new RectF(0, 0, getWidth(), getHeight());
        matrix.mapRect(bound);
        return bound;
    }

    boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        // A matrix that cannot be inverted, such as one scaled to 0, counts as a miss.
        if (!matrix.invert(inverse)) {
            return false;
        }
        float[] point = {x, y};
        // Example: a 100x50 sticker translated by (10, 20). The touch (60, 40) maps back to (50,
        // 20), which lies inside 0..100 by 0..50, so it is a hit.
        inverse.mapPoints(point);
        return point[0] >= 0 && point[0] <= getWidth() && point[1] >= 0 && point[1] <= getHeight();
    }
}
