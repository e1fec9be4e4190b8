/*
 * Stand-in for Tencent's animated SharpP image (native library, not available here): it has no decoded
 * frames, so getFrame returns null and the caller falls back to Fresco's GIF decoder.
 */
package com.tencent.fresco.imagepipeline.sharpP;

import com.facebook.imagepipeline.animated.base.AnimatedDrawableFrameInfo;
import com.facebook.imagepipeline.animated.base.AnimatedImage;

public class SharpPImage implements AnimatedImage {

    private final int sizeInBytes;

    private SharpPImage(int sizeInBytes) {
        this.sizeInBytes = sizeInBytes;
    }

    public static SharpPImage create(long nativePtr, int sizeInBytes) {
        return new SharpPImage(sizeInBytes);
    }

    @Override
    public SharpPFrame getFrame(int frameNumber) {
        return null;
    }

    @Override
    public void dispose() {
    }

    @Override
    public int getWidth() {
        return 0;
    }

    @Override
    public int getHeight() {
        return 0;
    }

    @Override
    public int getFrameCount() {
        return 0;
    }

    @Override
    public int getDuration() {
        return 0;
    }

    @Override
    public int[] getFrameDurations() {
        return new int[0];
    }

    @Override
    public int getLoopCount() {
        return LOOP_COUNT_INFINITE;
    }

    @Override
    public boolean doesRenderSupportScaling() {
        return false;
    }

    @Override
    public int getSizeInBytes() {
        return sizeInBytes;
    }

    @Override
    public AnimatedDrawableFrameInfo getFrameInfo(int frameNumber) {
        throw new IndexOutOfBoundsException("no frame " + frameNumber);
    }
}
