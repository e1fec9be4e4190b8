/*
 * Stand-in for Tencent's SharpP transcoder (native library, not available here): it reports that SharpP
 * is not supported, so no SharpP image is asked for, and a transcode request fails with an IOException,
 * upon which the caller decodes the image with Fresco's own decoders.
 */
package com.tencent.fresco.imagepipeline.nativecode;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class SharpPTranscoderImpl {

    public static boolean supportSharp() {
        return false;
    }

    public void transcodeSharpPToJpeg(InputStream inputStream, OutputStream outputStream, int quality) throws IOException {
        throw new IOException("SharpP native decoder is not available");
    }
}
