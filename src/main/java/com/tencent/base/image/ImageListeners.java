/*
 * Callback for image loading that reports start, success and failure.
 */
package com.tencent.base.image;

public interface ImageListeners {

    interface Callback {

        void onStart();

        void onSuccess();

        void onFailure();
    }
}
