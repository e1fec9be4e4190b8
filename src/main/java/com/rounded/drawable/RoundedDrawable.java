/*
 * Draws a stroked border as a view background and gives Fresco matching RoundingParams, so the
 * image clip and the background share one shape. Builder collects circle, width, radius and
 * colors; build freezes them into final fields, and the constructor configures borderPaint once.
 * attachTo is the usual entry: it sets the rounding on the view's hierarchy and installs this
 * drawable as the background. draw reads only the frozen fields plus the current bounds.
 */
package com.rounded.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 圆角描边背景：列表里的图片外框（圆角、边框宽度和颜色、圆角外的遮盖色）。
 * attachTo 把同样的圆角交给 Fresco 的 RoundingParams，图片本身也按这个圆角裁剪。
 */
public class RoundedDrawable extends Drawable {

    private final boolean circle;
    private final float borderWidth;
    private final float cornerRadius;
    private final int borderColor;
    private final int overlayColor;
    /**
     * Stroke style, width and color are set in the constructor; setAlpha and setColorFilter later
     * change only this paint.
     */
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused on every draw to avoid allocating a rect per frame.
     */
    private final RectF borderRect = new RectF();

    private RoundedDrawable(Builder builder) {
        this.circle = builder.circle;
        this.borderWidth = builder.borderWidth;
        this.cornerRadius = builder.cornerRadius;
        this.borderColor = builder.borderColor;
        this.overlayColor = builder.overlayColor;
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(borderWidth);
        borderPaint.setColor(borderColor);
    }

    /**
     * 图片按圆角裁剪、描边，并设为图片的背景
     */
    public void attachTo(SimpleDraweeView view) {
        // Without a hierarchy the image itself is not rounded, but the background border is still
        // set.
        if (view.hasHierarchy()) {
            view.getHierarchy().setRoundingParams(roundingParams());
        }
        view.setBackground(this);
    }

    private RoundingParams roundingParams() {
        // A circle ignores cornerRadius entirely.
        RoundingParams params = circle ? RoundingParams.asCircle() : RoundingParams.fromCornersRadius(cornerRadius);
        params.setBorder(borderColor, borderWidth);
        params.setOverlayColor(overlayColor);
        return params;
    }

    @Override
    public void draw(Canvas canvas) {
        // A zero or negative width draws nothing, which is also the Builder default.
        if (borderWidth <= 0) {
            return;
        }
        float half = borderWidth / 2;
        borderRect.set(getBounds());
        // A stroke is centered on its path, so insetting by half the width keeps it inside the
        // bounds: width 4 insets 2 on each side and the stroke spans the outer 4 pixels.
        borderRect.inset(half, half);
        if (circle) {
            canvas.drawOval(borderRect, borderPaint);
        } else {
            canvas.drawRoundRect(borderRect, cornerRadius, cornerRadius, borderPaint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        borderPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        borderPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Only a border is painted and the rest is transparent, so the drawable is never opaque.
        return PixelFormat.TRANSLUCENT;
    }

    /**
     * Unset fields stay 0, giving no border, square corners and transparent colors.
     */
    public static class Builder {
        private boolean circle;
        private float borderWidth;
        private float cornerRadius;
        private int borderColor;
        private int overlayColor;

        public Builder setCircle(boolean circle) {
            this.circle = circle;
            return this;
        }

        public Builder setBorderWidth(float borderWidth) {
            this.borderWidth = borderWidth;
            return this;
        }

        public Builder setCornerRadius(float cornerRadius) {
            this.cornerRadius = cornerRadius;
            return this;
        }

        public Builder setBorderColor(int borderColor) {
            this.borderColor = borderColor;
            return this;
        }

        public Builder setOverlayColor(int overlayColor) {
            this.overlayColor = overlayColor;
            return this;
        }

        public RoundedDrawable build() {
            return new RoundedDrawable(this);
        }
    }
}
