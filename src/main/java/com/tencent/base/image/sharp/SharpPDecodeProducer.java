/*
 * Extends Fresco's default decoder so SharpP images can be decoded. A custom decoder in the
 * options always wins. Otherwise a still SharpP image is converted to JPEG in a pooled buffer and
 * decoded as JPEG. An animated SharpP image is opened natively and returned as an animated image
 * with a first-frame preview. Every other format goes to the default decoder. Temporary buffers
 * made during conversion are closed in finally blocks.
 */
package com.tencent.base.image.sharp;

import android.graphics.Bitmap;

import com.facebook.common.memory.PooledByteBuffer;
import com.facebook.common.memory.PooledByteBufferFactory;
import com.facebook.common.memory.PooledByteBufferOutputStream;
import com.facebook.common.references.CloseableReference;
import com.facebook.common.references.ResourceReleaser;
import com.facebook.imagepipeline.platform.PlatformDecoder;
import com.facebook.imagepipeline.memory.PoolFactory;
import com.tencent.fresco.imageformat.SharpPFormatChecker;
import com.tencent.fresco.imagepipeline.nativecode.SharpPTranscoderImpl;
import com.tencent.fresco.imagepipeline.sharpP.SharpPFrame;
import com.tencent.fresco.imagepipeline.sharpP.SharpPImage;

import java.io.IOException;
import java.util.List;

/**
 * 加载sharp 库 转jbitmap
 */
public class SharpPDecodeProducer extends com.facebook.imagepipeline.decoder.DefaultImageDecoder {

    private SharpPTranscoderImpl transcoder = new SharpPTranscoderImpl();

    private ResourceReleaser<Bitmap> bitmapRecycler = new BitmapRecycler(this);

    /**
     * Gives the pooled output streams that receive the converted JPEG bytes.
     */
    private PooledByteBufferFactory bitmapPool;


    public SharpPDecodeProducer(com.facebook.imagepipeline.decoder.ImageDecoder inputProducer,
                                com.facebook.imagepipeline.decoder.ImageDecoder transcodeProducer,
                                PlatformDecoder encodedMemoryCache, PoolFactory pooledByteBufferFactory) {
        super(inputProducer, transcodeProducer, encodedMemoryCache);
        bitmapPool = pooledByteBufferFactory.getPooledByteBufferFactory();
    }

    @Override
    public com.facebook.imagepipeline.image.CloseableImage decode(com.facebook.imagepipeline.image.EncodedImage encodedImage, int length,
                                              com.facebook.imagepipeline.image.QualityInfo qualityInfo,
                                              com.facebook.imagepipeline.common.ImageDecodeOptions imageDecodeOptions) {
        com.facebook.imagepipeline.image.CloseableImage result;
        if (imageDecodeOptions.customImageDecoder != null) {
            result = imageDecodeOptions.customImageDecoder.decode(encodedImage, length, qualityInfo, imageDecodeOptions);
        } else {
            com.facebook.imageformat.ImageFormat imageFormat = encodedImage.getImageFormat();
            // The format can be missing when nothing has inspected the image yet. Detecting it
            // here uses the globally registered custom checkers, and storing the result saves
            // detecting it again later.
            if (imageFormat == null || imageFormat == com.facebook.imageformat.ImageFormat.UNKNOWN) {
                imageFormat = com.facebook.imageformat.ImageFormatChecker.getImageFormat_WrapIOException(encodedImage.getInputStream());
                encodedImage.setImageFormat(imageFormat);
            }
            if (imageFormat == SharpPFormatChecker.SHARPP) {
                // 先转码为jpeg再交给默认解码，失败时按原图解码
                PooledByteBufferOutputStream outputStream = bitmapPool.newOutputStream();
                // A reference exists before conversion so the finally block always has something
                // to close. After success it is closed and replaced by one over the filled stream.
                CloseableReference<PooledByteBuffer> outputRef = CloseableReference.of(outputStream.toByteBuffer());
                com.facebook.imagepipeline.image.EncodedImage sharpPEncodedImage = null;
                try {
                    // An IOException here is logged, and the method then falls through to decode
                    // the original bytes with the default decoder.
                    transcoder.transcodeSharpPToJpeg(encodedImage.getInputStream(), outputStream, qualityInfo.getQuality());
                    CloseableReference.closeSafely(outputRef);
                    outputRef = CloseableReference.of(outputStream.toByteBuffer());
                    sharpPEncodedImage = new com.facebook.imagepipeline.image.EncodedImage(outputRef);
                    // Copies dimensions, rotation and other metadata from the source, then sets
                    // the format to JPEG so the base class treats the new bytes as JPEG.
                    sharpPEncodedImage.copyMetaDataFrom(encodedImage);
                    sharpPEncodedImage.setImageFormat(com.facebook.imageformat.DefaultImageFormats.JPEG);
                    // On success the JPEG result is returned at once, and the finally block still
                    // closes the temporary image, the stream and the buffer reference.
                    return super.decodeJpeg(sharpPEncodedImage, sharpPEncodedImage.getSize(), qualityInfo, imageDecodeOptions);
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
                    CloseableReference.closeSafely(outputRef);
                }
                // Reached only after conversion failed with an IOException; the default decoder
                // then gets the original SharpP bytes.
                result = super.decode(encodedImage, length, qualityInfo, imageDecodeOptions);
            } else if (imageFormat == SharpPFormatChecker.SHARPGIF) {
                result = decodeGif(encodedImage, imageDecodeOptions);
            } else {
                result = super.decode(encodedImage, length, qualityInfo, imageDecodeOptions);
            }
        }
        return result;

    }

    /**
     * Decodes an animated SharpP image natively and returns it with a preview bitmap of frame 0.
     * It falls back to the default GIF decoder when options are null, frame 0 is missing, or the
     * frame size is not positive. Any exception is rethrown as an IllegalArgumentException with
     * only the original message, and the encoded byte reference is closed in finally.
     */
    public com.facebook.imagepipeline.image.CloseableImage decodeGif(final com.facebook.imagepipeline.image.EncodedImage encodedImage,
                                                      com.facebook.imagepipeline.common.ImageDecodeOptions options) {
        CloseableReference<PooledByteBuffer> bytesRef = encodedImage.getByteBufferRef();
        try {
            PooledByteBuffer resultBytes = bytesRef.get();


            // Reads the pooled buffer in place through its native pointer and its byte count.
            SharpPImage image = SharpPImage.create(resultBytes.getNativePtr(), resultBytes.size())  ;

            if( options != null ){
                SharpPFrame frame = image.getFrame(0);
                if (frame == null) {
                    return super.decodeGif(encodedImage, encodedImage.getSize(), com.facebook.imagepipeline.image.ImmutableQualityInfo.FULL_QUALITY, options);
                }
                int width = frame.getWidth();
                int height = frame.getHeight();
                if (width <= 0 || height <= 0) {
                    return super.decodeGif(encodedImage, encodedImage.getSize(), com.facebook.imagepipeline.image.ImmutableQualityInfo.FULL_QUALITY, options);
                }
                // For example, a 100×50 first frame gets a 100×50 ARGB_8888 bitmap of 20000 bytes
                // and is rendered at full size.
                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                frame.renderFrame(width, height, bitmap);
                // Because the reference wraps BitmapRecycler, the bitmap is recycled when its
                // reference is released.
                CloseableReference<Bitmap> ref = CloseableReference.of(bitmap, bitmapRecycler);
                try {
                    com.facebook.imagepipeline.animated.base.AnimatedImageResult animatedDrawableFrameInfo = com.facebook.imagepipeline.animated.base.AnimatedImageResult.newBuilder(image)
                            .setPreviewBitmap(ref)
                            .setFrameForPreview(0)
                            .setDecodedFrames((List) null)
                            .build();
                    return new com.facebook.imagepipeline.image.CloseableAnimatedImage(animatedDrawableFrameInfo);
                } finally {
                    // Closes only this method's reference, after the result has been built.
                    if (ref != null)ref.close();

                }
            }

            return super.decodeGif(encodedImage, encodedImage.getSize(), com.facebook.imagepipeline.image.ImmutableQualityInfo.FULL_QUALITY, options);
        } catch (Exception e) {
           e.getMessage();
           throw new IllegalArgumentException(e.getMessage());
        } finally {
            CloseableReference.closeSafely(bytesRef);
        }
    }
}
