/*
 * Draws a faint full ring, then a white arc running clockwise from the top in proportion to
 * progress, with the percentage centred in the view. setProgress normalises its inputs, so onDraw
 * never divides by zero and never sweeps past a full circle.
 */
package com.tencent.kameng.widget.circle;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆环进度条，中间显示百分比
 */
public class CustomCircleProgressBar extends View {

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int progress;
    private int maxProgress = 100;

    public CustomCircleProgressBar(Context context) {
        this(context, null);
    }

    public CustomCircleProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomCircleProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(4 * density);
        ringPaint.setColor(Color.parseColor("#33ffffff"));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(4 * density);
        // Round caps give the progress arc rounded ends.
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.WHITE);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(14 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * 设置进度
     *
     * @param progress    当前进度
     * @param maxProgress 最大进度
     */
    public void setProgress(int progress, int maxProgress) {
        // A maximum of zero or below falls back to 100, which keeps onDraw from dividing by zero.
        this.maxProgress = maxProgress <= 0 ? 100 : maxProgress;
        // Clamps progress into 0..max, e.g. (150, 100) stores 100 and (-5, 100) stores 0.
        this.progress = Math.max(0, Math.min(progress, this.maxProgress));
        // postInvalidate lets this be called from any thread.
        postInvalidate();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = ringPaint.getStrokeWidth();
        // The arc bounds are inset by the stroke width, so the ring is not clipped at the view's
        // edges.
        oval.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        canvas.drawArc(oval, 0, 360, false, ringPaint);
        // A start angle of -90 is the top, and a full sweep of 360 is reached at max, e.g. 25 of
        // 100 sweeps 90 degrees.
        canvas.drawArc(oval, -90, 360f * progress / maxProgress, false, progressPaint);
        // Integer division truncates, so 1 of 3 shows 33%.
        String text = (progress * 100 / maxProgress) + "%";
        // Shifts the baseline by half of ascent plus descent so the text sits centred vertically.
        float y = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(text, getWidth() / 2f, y, textPaint);
    }
}
