/*
 * Invokes a slide callback with the given flag and does nothing when the listener is null.
 */
package com.tencent.kameng.widget.sliding;

public class SlideCallbacks {
    public static void notifyListener(SlideCallback listener, boolean isOnTop) {
        if (listener != null) {
            listener.onSlide(isOnTop);
        }
    }
}
