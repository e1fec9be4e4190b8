/*
 * Pinch-zoom handler for a MySimpleDraweeView. Each scale step multiplies the view's running
 * scale, post-scales its matrix around a pivot and redraws. A pinch that ends below scale 1 resets
 * the view.
 */
package com.tencent.kameng.widget;

import android.view.ScaleGestureDetector;

class ZoomScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    final MySimpleDraweeView view;

    ZoomScaleListener(MySimpleDraweeView view) {
        this.view = view;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        float scaleFactor = detector.getScaleFactor();
        view.mCurrentScale *= scaleFactor;
        // A pivot coordinate of 0 counts as unset and is replaced by the view's centre, for
        // example 540 on a 1080-pixel-wide view.
        if (view.mMidX == 0) {
            view.mMidX = view.getWidth() / 2f;
        }
        if (view.mMidY == 0) {
            view.mMidY = view.getHeight() / 2f;
        }
        view.mCurrentMatrix.postScale(scaleFactor, scaleFactor, view.mMidX, view.mMidY);
        view.invalidate();
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        super.onScaleEnd(detector);
        if (view.mCurrentScale < 1) {
            view.reset();
        }
    }
}
