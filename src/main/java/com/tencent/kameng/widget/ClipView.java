/*
 * Overlay for cropping: a centred square whose side is a fixed share of the view width, with a
 * translucent mask drawn around it and a white stroke on its edge. The getters give the square's
 * size and offsets for cropping code to use, and one listener, if set, is called after every draw.
 */
package com.tencent.kameng.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 头像裁剪框：半透明遮罩中间留出正方形裁剪区域
 */
public class ClipView extends View {

    // 裁剪框占宽度的比例
    private static final float CLIP_RATIO = 0.8f;

    private final Paint maskPaint = new Paint();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float customTopBarHeight;
    private OnClipDrawCompleteListener listener;

    public ClipView(Context context) {
        this(context, null);
    }

    public ClipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Android parses this as an ARGB colour; with the alpha channel, what lies under the view
        // shows through the mask.
        maskPaint.setColor(Color.parseColor("#a8000000"));
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        // A 2dp stroke, converted with the display density.
        borderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public int getClipWidth() {
        // Example: a view 1000x1600 gives an 800 px square, left margin 100 and top margin (1600 -
        // 800) / 2 = 400.
        return (int) (getWidth() * CLIP_RATIO);
    }

    public int getClipHeight() {
        // The square's height equals its width, even when the view is wider than tall and the
        // square would overflow vertically.
        return getClipWidth();
    }

    public int getClipLeftMargin() {
        return (getWidth() - getClipWidth()) / 2;
    }

    public int getClipTopMargin() {
        // Can be negative when the view is shorter than the square's side.
        return (getHeight() - getClipHeight()) / 2;
    }

    public void setCustomTopBarHeight(int height) {
        customTopBarHeight = height;
    }

    public float getCustomTopBarHeight() {
        return customTopBarHeight;
    }

    public void addOnDrawCompleteListener(OnClipDrawCompleteListener listener) {
        // Only one listener is kept; a second call replaces the first.
        this.listener = listener;
    }

    public void removeOnDrawCompleteListener() {
        this.listener = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        int left = getClipLeftMargin();
        int top = getClipTopMargin();
        int right = left + getClipWidth();
        int bottom = top + getClipHeight();
        // 上、左、右、下四块遮罩
        canvas.drawRect(0, 0, width, top, maskPaint);
        // The side strips run only from top to bottom, so they do not overlap the full-width top
        // and bottom strips.
        canvas.drawRect(0, top, left, bottom, maskPaint);
        canvas.drawRect(right, top, width, bottom, maskPaint);
        canvas.drawRect(0, bottom, width, height, maskPaint);
        // The stroke is drawn last, over the mask's inner edges.
        canvas.drawRect(left, top, right, bottom, borderPaint);
        if (listener != null) {
            // Runs on every onDraw call, not just the first one.
            listener.onDrawComplete();
        }
    }

    public interface OnClipDrawCompleteListener {
        void onDrawComplete();
    }
}
