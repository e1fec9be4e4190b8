/*
 * Stand-in for Tencent's SharpP Fresco plugin (com.tencent.fresco.*), whose decoder is a native library
 * that is not available here. It recognises a SharpP file by its header so that the pipeline routes it,
 * and the stand-in decoder below then lets the pipeline fall back to Fresco's own decoders.
 */
package com.tencent.fresco.imageformat;

import com.facebook.imageformat.ImageFormat;

public class SharpPFormatChecker implements ImageFormat.FormatChecker {

    public static final ImageFormat SHARPP = new ImageFormat("SHARPP", "sharpp");

    public static final ImageFormat SHARPGIF = new ImageFormat("SHARPGIF", "sharpp");

    // 文件头："SHARPP"，动图为 "SHARPPGIF"
    private static final byte[] HEADER = {'S', 'H', 'A', 'R', 'P', 'P'};

    private static final byte[] ANIMATED = {'G', 'I', 'F'};

    private static final SharpPFormatChecker INSTANCE = new SharpPFormatChecker();

    public static SharpPFormatChecker getInstance() {
        return INSTANCE;
    }

    @Override
    public int getHeaderSize() {
        return HEADER.length + ANIMATED.length;
    }

    @Override
    public ImageFormat determineFormat(byte[] headerBytes, int headerSize) {
        if (!startsWith(headerBytes, headerSize, 0, HEADER)) {
            return null;
        }
        return startsWith(headerBytes, headerSize, HEADER.length, ANIMATED) ? SHARPGIF : SHARPP;
    }

    private static boolean startsWith(byte[] bytes, int size, int offset, byte[] prefix) {
        if (size < offset + prefix.length) {
            return false;
        }
        for (int i = 0; i < prefix.length; i++) {
            if (bytes[offset + i] != prefix[i]) {
                return false;
            }
        }
        return true;
    }
}
