package com.tencent.base.image.sharp;

import android.graphics.Bitmap;

import com.facebook.common.g.g;
import com.facebook.common.g.h;
import com.facebook.common.g.j;
import com.facebook.common.h.a_2;
import com.facebook.common.h.d_2;
import com.facebook.imagepipeline.l.e;
import com.facebook.imagepipeline.memory.v;
import com.tencent.fresco.imageformat.SharpPFormatChecker;
import com.tencent.fresco.imagepipeline.nativecode.SharpPTranscoderImpl;
import com.tencent.fresco.imagepipeline.sharpP.SharpPFrame;
import com.tencent.fresco.imagepipeline.sharpP.SharpPImage;

import java.io.IOException;
import java.util.List;

/**
 * 加载sharp 库 转jbitmap
 */
public class SharpPDecodeProducer extends com.facebook.imagepipeline.h.b_2 {

    private SharpPTranscoderImpl transcoder = new SharpPTranscoderImpl();

    private d_2<Bitmap> bitmapRecycler = new BitmapRecycler(this);

    private h bitmapPool;


    public SharpPDecodeProducer(com.facebook.imagepipeline.h.d_2 inputProducer,
                                com.facebook.imagepipeline.h.d_2 transcodeProducer,
                                e encodedMemoryCache, v pooledByteBufferFactory) {
        super(inputProducer, transcodeProducer, encodedMemoryCache);
        bitmapPool = pooledByteBufferFactory.e();
    }

    @Override
    public com.facebook.imagepipeline.j.c_2 a(com.facebook.imagepipeline.j.e encodedImage, int length,
                                              com.facebook.imagepipeline.j.h qualityInfo,
                                              com.facebook.imagepipeline.e.b_2 imageDecodeOptions) {
        com.facebook.imagepipeline.j.c_2 result;
        if (imageDecodeOptions.g != null) {
            result = imageDecodeOptions.g.a(encodedImage, length, qualityInfo, imageDecodeOptions);
        } else {
            com.facebook.e.c_2 imageFormat = encodedImage.e();
            if (imageFormat == null || imageFormat == com.facebook.e.c_2.a) {
                imageFormat = com.facebook.e.d_2.c(encodedImage.d());
                encodedImage.a(imageFormat);
            }
            if (imageFormat == SharpPFormatChecker.SHARPP) {
                // 先转码为jpeg再交给默认解码，失败时按原图解码
                j outputStream = bitmapPool.a();
                a_2<g> outputRef = a_2.a(outputStream.a());
                com.facebook.imagepipeline.j.e sharpPEncodedImage = null;
                try {
                    transcoder.transcodeSharpPToJpeg(encodedImage.d(), outputStream, qualityInfo.a());
                    outputRef = a_2.a(outputStream.a());
                    sharpPEncodedImage = new com.facebook.imagepipeline.j.e(outputRef);
                    sharpPEncodedImage.b(encodedImage);
                    sharpPEncodedImage.a(com.facebook.e.b_2.a);
                    return super.c(sharpPEncodedImage, sharpPEncodedImage.l(), qualityInfo, imageDecodeOptions);
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (sharpPEncodedImage != null) {
                        sharpPEncodedImage.close();
                    }
                    try {
                        outputStream.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    a_2.c(outputRef);
                }
                result = super.a(encodedImage, length, qualityInfo, imageDecodeOptions);
            } else if (imageFormat == SharpPFormatChecker.SHARPGIF) {
                result = decodeGif(encodedImage, imageDecodeOptions);
            } else {
                result = super.a(encodedImage, length, qualityInfo, imageDecodeOptions);
            }
        }
        return result;

    }

    public com.facebook.imagepipeline.j.c_2 decodeGif(final com.facebook.imagepipeline.j.e encodedImage,
                                                      com.facebook.imagepipeline.e.b_2 options) {
        a_2<g> bytesRef = encodedImage.c();
        try {
            g resultBytes = bytesRef.a();


            SharpPImage image = SharpPImage.create(resultBytes.b(), resultBytes.a())  ;

            if( options != null ){
                SharpPFrame frame = image.getFrame(0);
                if (frame == null) {
                    return super.a(encodedImage, options);
                }
                int width = frame.getWidth();
                int height = frame.getHeight();
                if (width <= 0 || height <= 0) {
                    return super.a(encodedImage, options);
                }
                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                frame.renderFrame(width, height, bitmap);
                a_2<Bitmap> ref = a_2.a(bitmap, bitmapRecycler);
                try {
                    com.facebook.imagepipeline.a.a.e animatedDrawableFrameInfo = com.facebook.imagepipeline.a.a.e.b(image)
                            .a(ref)
                            .a(0)
                            .a((List) null)
                            .e();
                    return new com.facebook.imagepipeline.j.a_2(animatedDrawableFrameInfo);
                } finally {
                    if (ref != null)ref.close();

                }
            }

            return super.a(encodedImage, options);
        } catch (Exception e) {
           e.getMessage();
           throw new IllegalArgumentException(e.getMessage());
        } finally {
            a_2.c(bytesRef);
        }
    }
}
