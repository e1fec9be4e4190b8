/*
 * Stand-in for a frame of Tencent's animated SharpP image (native library, not available here):
 * getWidth/getHeight/renderFrame come from Fresco's AnimatedImageFrame. The stand-in SharpPImage has
 * no frames, so none of these is ever made.
 */
package com.tencent.fresco.imagepipeline.sharpP;

import com.facebook.imagepipeline.animated.base.AnimatedImageFrame;

public abstract class SharpPFrame implements AnimatedImageFrame {
}
