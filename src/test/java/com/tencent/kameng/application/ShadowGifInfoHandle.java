/*
 * Stands in for the GIF library's native decoder under Robolectric. openFile decodes a whole GIF
 * at once through javax.imageio into full-canvas ARGB frames and per-frame durations, then stores
 * them in a static map under a new handle. The other methods look up or advance that entry by
 * handle. Playback state (current frame, loops done, completion) lives in the shared Gif object,
 * so renderFrame, the seek methods and the position queries see one another's effects. A freed or
 * unknown handle resolves to RECYCLED, which has no frames and zero size.
 */
package com.tencent.kameng.application;

import android.graphics.Bitmap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

import java.awt.image.BufferedImage;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

/**
 * 宿主的部分: 真机上 android-gif-drawable 用它的 so (libpl_droidsonroids_gif.so) 解码 GIF, JVM 里没有这个库,
 * 这里用 JDK 的 javax.imageio 读 GIF, 回答 GifDrawable 用到的本地方法: 宽高、帧数、时长、每帧时长、把一帧画进 Bitmap。
 */
@Implements(className = "pl.droidsonroids.gif.GifInfoHandle", isInAndroidSdk = false)
public class ShadowGifInfoHandle {

    /** 本地句柄 (gifInfoPtr) -> 解好的 GIF */
    private static final Map<Long, Gif> GIFS = new ConcurrentHashMap<>();
    /**
     * Handles start at 1 and only grow, so 0 is never handed out and a freed handle is not given
     * out again.
     */
    private static final AtomicLong NEXT = new AtomicLong(1);
    /** 回收后的句柄: 和库一样, 没有帧, 各项为 0 */
    private static final Gif RECYCLED = new Gif();

    /**
     * Decoded state of one opened GIF; frames and durations are parallel lists indexed by frame
     * number.
     */
    private static class Gif {
        int width;
        int height;
        final List<int[]> frames = new ArrayList<>(); // 合成好的整帧 ARGB
        final List<Integer> durations = new ArrayList<>();
        int index = -1;       // 画过的当前帧
        /**
         * Number of times playback has drawn the last frame; renderFrame compares it with
         * loopCount.
         */
        int loop;
        int loopCount;        // 0: 一直循环
        boolean completed;
    }

    /** 不加载 so */
    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected static long openFile(String path) throws IOException {
        // The stream is closed whether decode returns or throws; on failure the exception
        // propagates and no handle is registered.
        try (InputStream in = new FileInputStream(path)) {
            Gif gif = decode(ImageIO.createImageInputStream(in));
            long ptr = NEXT.getAndIncrement();
            GIFS.put(ptr, gif);
            return ptr;
        }
    }

    /**
     * Reads the logical screen size from the stream metadata, then draws every image in order onto
     * one canvas of that size and stores a copy of the canvas after each image. An image's
     * disposal is applied only after its frame is stored, so disposal shapes the next frame, never
     * the current one.
     */
    private static Gif decode(ImageInputStream in) throws IOException {
        ImageReader reader = ImageIO.getImageReadersByFormatName("gif").next();
        reader.setInput(in);
        Gif gif = new Gif();
        Node screen = child(reader.getStreamMetadata().getAsTree("javax_imageio_gif_stream_1.0"), "LogicalScreenDescriptor");
        gif.width = attr(screen, "logicalScreenWidth");
        gif.height = attr(screen, "logicalScreenHeight");
        // Starts all zero, that is fully transparent; a 100x50 screen gives 5000 ints.
        int[] canvas = new int[gif.width * gif.height];
        for (int i = 0; i < reader.getNumImages(true); i++) {
            BufferedImage image = reader.read(i);
            Node meta = reader.getImageMetadata(i).getAsTree("javax_imageio_gif_image_1.0");
            Node descriptor = child(meta, "ImageDescriptor");
            Node control = child(meta, "GraphicControlExtension");
            int left = attr(descriptor, "imageLeftPosition");
            int top = attr(descriptor, "imageTopPosition");
            // Snapshot taken before this image is drawn, so restoreToPrevious can put the canvas
            // back to exactly this state.
            int[] previous = canvas.clone();
            // Image pixels past the right or bottom edge of the logical screen are clipped.
            for (int y = 0; y < image.getHeight() && top + y < gif.height; y++) {
                for (int x = 0; x < image.getWidth() && left + x < gif.width; x++) {
                    int argb = image.getRGB(x, y);
                    // A source pixel with alpha 0 leaves the earlier canvas pixel showing; any
                    // other pixel replaces it.
                    if ((argb >>> 24) != 0) {
                        canvas[(top + y) * gif.width + left + x] = argb;
                    }
                }
            }
            // Cloned so later drawing and disposal on the canvas cannot change the stored frame.
            gif.frames.add(canvas.clone());
            int delay = control == null ? 0 : attr(control, "delayTime");
            // GIF delays are in hundredths of a second: a delay of 5 becomes 50 ms, while 0 or 1
            // fall back to 100 ms.
            gif.durations.add(delay > 1 ? delay * 10 : 100); // 和库一样: 没写时长的帧按 100ms
            // An image without a graphic control extension is handled as having no disposal.
            String disposal = control == null ? "none" : control.getAttributes().getNamedItem("disposalMethod").getNodeValue();
            // Clears only the rectangle this image covered, clipped to the screen, back to
            // transparent.
            if ("restoreToBackgroundColor".equals(disposal)) {
                for (int y = top; y < top + image.getHeight() && y < gif.height; y++) {
                    for (int x = left; x < left + image.getWidth() && x < gif.width; x++) {
                        canvas[y * gif.width + x] = 0;
                    }
                }
            } else if ("restoreToPrevious".equals(disposal)) {
                // previous is a separate copy, so switching to it discards everything this image
                // drew.
                canvas = previous;
            }
        }
        reader.dispose();
        return gif;
    }

    /**
     * Falls back to the shared RECYCLED entry instead of null, so width, height, frame count and
     * duration read as 0 and renderFrame returns -1.
     */
    private static Gif gif(long ptr) {
        Gif gif = GIFS.get(ptr);
        return gif != null ? gif : RECYCLED;
    }

    /**
     * Searches direct children only and returns the first one with the given node name, or null.
     */
    private static Node child(Node node, String name) {
        for (Node c = node.getFirstChild(); c != null; c = c.getNextSibling()) {
            if (name.equals(c.getNodeName())) {
                return c;
            }
        }
        return null;
    }

    /**
     * The attribute must exist and hold a decimal integer, otherwise this throws.
     */
    private static int attr(Node node, String name) {
        NamedNodeMap attrs = node.getAttributes();
        return Integer.parseInt(attrs.getNamedItem(name).getNodeValue());
    }

    /**
     * Records the frame as current, then copies it into the bitmap with the GIF width as stride;
     * the bitmap must be at least width by height.
     */
    private static void draw(Gif gif, int index, Bitmap bitmap) {
        gif.index = index;
        bitmap.setPixels(gif.frames.get(index), 0, gif.width, 0, 0, gif.width, gif.height);
    }

    /** 画下一帧, 返回到再下一帧的毫秒数; 放完了返回 -1 */
    @Implementation
    protected static long renderFrame(long ptr, Bitmap bitmap) {
        Gif gif = gif(ptr);
        if (gif.frames.isEmpty() || gif.completed) {
            return -1;
        }
        // Steps on from the last drawn frame and wraps to 0; index starts at -1, so the first call
        // draws frame 0.
        draw(gif, (gif.index + 1) % gif.frames.size(), bitmap);
        // Each time the last frame is drawn a loop is counted. With three frames and loopCount 2,
        // the sixth call draws frame 2, sets loop to 2 and completes, and the seventh returns -1.
        // With loopCount 0 the incremented loop is never 0, so playback does not complete.
        if (gif.index == gif.frames.size() - 1 && ++gif.loop == gif.loopCount) {
            gif.completed = true;
        }
        // Duration of the frame just drawn, which is the wait before the next one.
        return gif.durations.get(gif.index);
    }

    /** 画出 position 毫秒处的那一帧 */
    @Implementation
    protected static void seekToTime(long ptr, int position, Bitmap bitmap) {
        Gif gif = gif(ptr);
        if (gif.frames.isEmpty()) {
            return;
        }
        int index = 0;
        // sum is the end time of frame index, and the index moves on while position has reached
        // that end, stopping at the last frame. With durations 100, 100, 100, position 150 gives
        // frame 1, 250 gives frame 2 and 1000 stays on frame 2.
        for (int sum = gif.durations.get(0); sum <= position && index < gif.frames.size() - 1; sum += gif.durations.get(index)) {
            index++;
        }
        draw(gif, index, bitmap);
    }

    @Implementation
    protected static void seekToFrame(long ptr, int index, Bitmap bitmap) {
        draw(gif(ptr), index, bitmap);
    }

    @Implementation
    protected static void free(long ptr) {
        // Afterwards the handle resolves to RECYCLED.
        GIFS.remove(ptr);
    }

    @Implementation
    protected static int getWidth(long ptr) {
        return gif(ptr).width;
    }

    @Implementation
    protected static int getHeight(long ptr) {
        return gif(ptr).height;
    }

    @Implementation
    protected static int getNumberOfFrames(long ptr) {
        return gif(ptr).frames.size();
    }

    @Implementation
    protected static int getDuration(long ptr) {
        int duration = 0;
        for (int d : gif(ptr).durations) {
            duration += d;
        }
        return duration;
    }

    /** 当前帧开始的时刻 */
    @Implementation
    protected static int getCurrentPosition(long ptr) {
        Gif gif = gif(ptr);
        int position = 0;
        // Sums the durations of the frames before the current one; with index -1, before anything
        // is drawn, the loop does not run and the result is 0.
        for (int i = 0; i < gif.index; i++) {
            position += gif.durations.get(i);
        }
        return position;
    }

    @Implementation
    protected static int getCurrentFrameIndex(long ptr) {
        return gif(ptr).index;
    }

    @Implementation
    protected static int getCurrentLoop(long ptr) {
        return gif(ptr).loop;
    }

    @Implementation
    protected static void setLoopCount(long ptr, char loopCount) {
        // The char is stored as a plain loop count, where 0 means endless as the field notes.
        gif(ptr).loopCount = loopCount;
    }

    /** 停下时没有记下剩余时间: 再开始时从下一帧接着放 */
    @Implementation
    protected static long restoreRemainder(long ptr) {
        return -1;
    }
}
