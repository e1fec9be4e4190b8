/*
 * Writes frames through the JDK's javax.imageio GIF writer and ignores the encoding type passed to
 * init, unlike the native androidndkgif encoder, which uses it to choose its encoding method.
 */
package com.waynejo.androidndkgif;

import android.graphics.Bitmap;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Iterator;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageTypeSpecifier;
import javax.imageio.ImageWriter;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.metadata.IIOMetadataNode;
import javax.imageio.stream.ImageOutputStream;

/**
 * Stand-in for androidndkgif's GifEncoder (a native encoder, not served): writes a real
 * animated GIF with the JDK's javax.imageio GIF writer.
 */
public class GifEncoder {

    public enum EncodingType {
        ENCODING_TYPE_SIMPLE_FAST,
        ENCODING_TYPE_FAST,
        ENCODING_TYPE_NORMAL_LOW_MEMORY,
        ENCODING_TYPE_STABLE_HIGH_MEMORY
    }

    private int width;
    private int height;
    private ImageWriter writer;
    private ImageOutputStream output;

    /**
     * Does nothing in this stub; the native encoder spreads its work over this many threads.
     */
    public void setThreadCount(int threadCount) {
    }

    /**
     * Does nothing in this stub; the native encoder dithers frames when this is set.
     */
    public void setDither(boolean dither) {
    }

    public void init(int width, int height, String path, EncodingType type) throws FileNotFoundException {
        this.width = width;
        this.height = height;
        File file = new File(path);
        if (file.getParentFile() != null && !file.getParentFile().exists()) {
            throw new FileNotFoundException(path);
        }
        try {
            file.delete();
            output = ImageIO.createImageOutputStream(file);
            Iterator<ImageWriter> writers = ImageIO.getImageWritersByFormatName("gif");
            writer = writers.next();
            writer.setOutput(output);
            writer.prepareWriteSequence(null);
        } catch (IOException e) {
            throw new FileNotFoundException(path + ": " + e.getMessage());
        }
    }

    public boolean encodeFrame(Bitmap bitmap, int delayMs) {
        if (writer == null || bitmap == null) {
            return false;
        }
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        int w = Math.min(width, bitmap.getWidth());
        int h = Math.min(height, bitmap.getHeight());
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        image.setRGB(0, 0, w, h, pixels, 0, w);
        try {
            ImageTypeSpecifier type = ImageTypeSpecifier.createFromRenderedImage(image);
            IIOMetadata metadata = writer.getDefaultImageMetadata(type, null);
            String format = metadata.getNativeMetadataFormatName();
            IIOMetadataNode root = (IIOMetadataNode) metadata.getAsTree(format);
            IIOMetadataNode control = child(root, "GraphicControlExtension");
            control.setAttribute("disposalMethod", "none");
            control.setAttribute("userInputFlag", "FALSE");
            control.setAttribute("transparentColorFlag", "FALSE");
            control.setAttribute("delayTime", String.valueOf(Math.max(delayMs, 0) / 10));
            control.setAttribute("transparentColorIndex", "0");
            IIOMetadataNode apps = child(root, "ApplicationExtensions");
            IIOMetadataNode loop = new IIOMetadataNode("ApplicationExtension");
            loop.setAttribute("applicationID", "NETSCAPE");
            loop.setAttribute("authenticationCode", "2.0");
            loop.setUserObject(new byte[]{1, 0, 0});
            apps.appendChild(loop);
            metadata.setFromTree(format, root);
            writer.writeToSequence(new IIOImage(image, null, metadata), null);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public void close() {
        try {
            if (writer != null) {
                writer.endWriteSequence();
                writer.dispose();
            }
            if (output != null) {
                output.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        writer = null;
        output = null;
    }

    private static IIOMetadataNode child(IIOMetadataNode root, String name) {
        for (int i = 0; i < root.getLength(); i++) {
            if (root.item(i).getNodeName().equalsIgnoreCase(name)) {
                return (IIOMetadataNode) root.item(i);
            }
        }
        IIOMetadataNode node = new IIOMetadataNode(name);
        root.appendChild(node);
        return node;
    }
}
