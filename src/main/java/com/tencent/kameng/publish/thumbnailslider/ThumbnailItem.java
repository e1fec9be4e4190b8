/*
 * Holds one thumbnail's timestamp and bitmap, both fixed at construction. It also holds a width
 * and left and right margins in pixels that layout code may change; the margins stay 0 until set.
 */
package com.tencent.kameng.publish.thumbnailslider;

import android.graphics.Bitmap;

public class ThumbnailItem {
    /**
     * Click listeners pass this value on: ThumbnailItemClickListener gives it to onItemClick as
     * the position.
     */
    private int timestamp;
    private Bitmap bitmap;
    private int width;
    private int leftMargin;
    private int rightMargin;

    public ThumbnailItem(int timestamp, Bitmap bitmap, int width) {
        this.timestamp = timestamp;
        this.bitmap = bitmap;
        this.width = width;
    }

    public int getTimestamp() {
        return timestamp;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getLeftMargin() {
        return leftMargin;
    }

    public void setLeftMargin(int leftMargin) {
        this.leftMargin = leftMargin;
    }

    public int getRightMargin() {
        return rightMargin;
    }

    public void setRightMargin(int rightMargin) {
        this.rightMargin = rightMargin;
    }
}
