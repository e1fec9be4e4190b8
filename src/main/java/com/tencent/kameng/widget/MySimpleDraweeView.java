/*
 * Image view that supports pinch zoom and, once zoomed, dragging. Gesture handling edits a shared
 * transform matrix, and onDraw applies that matrix before the image is drawn. Touches go first to
 * a scale detector, and reach the tap-and-drag detector only when no pinch is in progress, so a
 * pinch is never also read as a drag. Both detector listeners are constructed with this view. The
 * state fields are package-private, so other classes in this package can reach them.
 */
package com.tencent.kameng.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 可双指缩放、放大后可拖动的图片
 */
public class MySimpleDraweeView extends SimpleDraweeView {

    float mCurrentScale = 1f;
    float mMidX;
    float mMidY;
    final Matrix mCurrentMatrix = new Matrix();
    OnClickListener mClickListener;

    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleGestureDetector;

    public MySimpleDraweeView(Context context) {
        this(context, null);
    }

    public MySimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new TapAndDragListener(this));
        scaleGestureDetector = new ScaleGestureDetector(context, new ZoomScaleListener(this));
    }

    /**
     * Takes this class's own OnClickListener, which shadows View's, and only stores it.
     */
    public void setOnClickListener(OnClickListener listener) {
        mClickListener = listener;
    }

    // 还原缩放和位移
    public void reset() {
        mCurrentScale = 1f;
        mMidX = 0;
        mMidY = 0;
        mCurrentMatrix.reset();
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleGestureDetector.onTouchEvent(event);
        if (!scaleGestureDetector.isInProgress()) {
            gestureDetector.onTouchEvent(event);
        }
        // Always consumes the event, so the rest of the gesture keeps arriving here.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int saveCount = canvas.save();
        // Applying the matrix to the canvas zooms and shifts the drawn image without changing the
        // view's bounds. Save and restore keep the transform from affecting later drawing.
        canvas.concat(mCurrentMatrix);
        super.onDraw(canvas);
        canvas.restoreToCount(saveCount);
    }

    public interface OnClickListener {
        void onClick();
    }
}
