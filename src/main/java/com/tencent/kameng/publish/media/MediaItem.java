/*
 * Holds one media file: its identity, URI-style path, MIME type and dimensions. It also keeps the
 * duration and a start/end play range in milliseconds, a selection flag, an orientation and an
 * optional float matrix. The loaders fill these fields through the constructors and setters.
 * getPlayLength derives the playable span from the range.
 */
package com.tencent.kameng.publish.media;

import android.text.TextUtils;

import com.tencent.kameng.publish.image.ImageUtils;

import java.io.Serializable;

public class MediaItem implements Serializable {
    private int id;
    private String name;
    private String path;
    public String mimeType;
    private long size;
    private long duration;
    private long dateModified;
    private int width;
    private int height;
    private long startPosition;
    private long endPosition;
    private boolean selected;
    private int orientation;
    private float[] matrix;

    public MediaItem() {
    }

    /**
     * The duration stays 0 here; callers set it later or use the six-argument constructor.
     */
    public MediaItem(int id, String name, String path, long size, long dateModified) {
        this.id = id;
        this.name = name;
        this.path = path;
        this.size = size;
        this.dateModified = dateModified;
    }

    public MediaItem(int id, String name, String path, long size, long dateModified, long duration) {
        this.id = id;
        this.name = name;
        this.path = path;
        this.size = size;
        this.dateModified = dateModified;
        this.duration = duration;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getSize() {
        return size;
    }

    public long getDateModified() {
        return dateModified;
    }

    /**
     * Never returns null: a null or empty type becomes "".
     */
    public String getMimeType() {
        return TextUtils.isEmpty(mimeType) ? "" : mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * The check is only a suffix test on the raw field, so "image/gif" matches; a null or empty
     * type gives false.
     */
    public boolean isGif() {
        return !TextUtils.isEmpty(mimeType) && mimeType.endsWith("gif");
    }

    public String getFormattedDuration() {
        return ImageUtils.formatDuration(duration);
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public long getEndPosition() {
        return endPosition;
    }

    public void setEndPosition(long endPosition) {
        this.endPosition = endPosition;
    }

    public long getStartPosition() {
        return startPosition;
    }

    public void setStartPosition(long startPosition) {
        this.startPosition = startPosition;
    }

    public int getOrientation() {
        return orientation;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    /**
     * An inverted or empty range yields 0 rather than a negative value. For example, start 200 and
     * end 1000 give 800.
     */
    public long getPlayLength() {
        return endPosition > startPosition ? endPosition - startPosition : 0;
    }

    public float[] getMatrix() {
        return matrix;
    }

    public void setMatrix(float[] matrix) {
        this.matrix = matrix;
    }

    /**
     * Copies every field from other. The matrix array is shared, not cloned, so later edits to it
     * show in both items. A null mimeType on other arrives here as "" through its getter.
     */
    public void copyFrom(MediaItem other) {
        this.id = other.getId();
        this.name = other.getName();
        this.path = other.getPath();
        this.size = other.getSize();
        this.dateModified = other.getDateModified();
        this.mimeType = other.getMimeType();
        this.width = other.getWidth();
        this.height = other.getHeight();
        this.startPosition = other.getStartPosition();
        this.selected = other.selected;
        this.endPosition = other.getEndPosition();
        this.duration = other.getDuration();
        this.orientation = other.getOrientation();
        this.matrix = other.getMatrix();
    }
}
