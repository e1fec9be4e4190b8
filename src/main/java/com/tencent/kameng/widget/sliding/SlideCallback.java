/*
 * Single-method listener that receives a boolean flag with each slide notification.
 */
package com.tencent.kameng.widget.sliding;

public interface SlideCallback {
    void onSlide(boolean isAppOnTop);
}
