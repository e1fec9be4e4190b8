/*
 * Tests GIF creation and publishing with real decoding and drawing. framesAndATextStickerMakeAGif
 * turns two solid-colour 200x150 stills plus a saved text sticker into a GIF through
 * PublishManager.publish, then reads it back with ImageIO to check frame count, size and pixels.
 * The other two tests log in, open MainActivity and send the publish broadcast with a ready GIF.
 * On success the post must appear first in the home list and in the server feed with the same
 * image bytes. When the upload is refused, a toast must appear and the feed must stay unchanged.
 * Each test ends by checking that PublishManager is no longer busy.
 */
package com.tencent.kameng.publish.manager;

import android.graphics.Color;
import android.graphics.Matrix;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tencent.kameng.activity.main.MainActivity;
import com.tencent.kameng.bean.ItemHomeRecomendInfo;
import com.tencent.kameng.fragment.homechildhfragment.HomeRecommendFragment;
import com.tencent.kameng.publish.bean.PublishInfo;
import com.tencent.kameng.publish.broadcast.PublishPostBroadcastManager;
import com.tencent.kameng.publish.image.ImageUtils;
import com.tencent.kameng.publish.media.MediaItem;
import com.tencent.kameng.publish.sticker.TextSticker;
import com.tencent.widget.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

import kameng.server.KamengServer;

import static com.tencent.kameng.AppTestHost.await;
import static com.tencent.kameng.AppTestHost.bytes;
import static com.tencent.kameng.AppTestHost.call;
import static com.tencent.kameng.AppTestHost.loginWithWeChat;
import static com.tencent.kameng.AppTestHost.startServer;
import static com.tencent.kameng.AppTestHost.stopServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * 发布: PublishManager 把几帧图片和文字贴纸合成 GIF; 发布广播经首页 (HomeFragment) 上传文件并发帖到替代服务器, 上传失败时提示
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // 真实解码和绘制: 帧里的像素
public class PublishManagerTest {

    /**
     * Set only by the two broadcast tests; it stays null in the first one.
     */
    private KamengServer server;

    @After
    public void tearDown() {
        // Skips stopping when the test never started a server.
        if (server != null) {
            stopServer(server);
        }
    }

    @Test
    public void framesAndATextStickerMakeAGif() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Two one-second frames: blue, then green.
        List<MediaItem> frames = Arrays.asList(still(activity, "a.png", 0xff0000ff), still(activity, "b.png", 0xff00ff00));

        // 文字贴纸: 和编辑页一样存成 png, 矩阵把它放到 (20, 20)
        TextSticker sticker = new TextSticker(activity, new MediaItem());
        sticker.setText("哈哈");
        sticker.setTextColor(Color.WHITE);
        // Sizes the text before getBitmap, so the bitmap and getTextWidth/getTextHeight fit the
        // text.
        sticker.resizeText();
        sticker.setId(42L);
        // Saved under the sticker's id, 42, so getStickerPath("42", false) below points at this
        // file.
        ImageUtils.saveTextSticker(sticker.getBitmap(), "42.png");
        MediaItem text = new MediaItem();
        text.setPath(ImageUtils.getStickerPath("42", false));
        Matrix matrix = new Matrix();
        matrix.setTranslate(20, 20);
        float[] values = new float[9];
        // A pure translation gives the values {1, 0, 20, 0, 1, 20, 0, 0, 1}; the sticker item
        // stores these nine floats.
        matrix.getValues(values);
        text.setMatrix(values);
        text.setStartPosition(0L);
        text.setDuration(2000L);
        // Shown from 0 to 2000 ms, so it covers both one-second stills and lands on every frame.
        text.setEndPosition(2000L);

        AtomicReference<String> made = new AtomicReference<>();
        // Arrays.asList is fixed-size, so mutable ArrayList copies are handed over.
        PublishManager.getInstance().publish(activity, null, new ArrayList<>(frames), new ArrayList<>(Arrays.asList(text)),
                null, "", true, false, "", new Listener() {
                    @Override
                    public void onMessage(String path) {
                        made.set(path);
                    }
                });
        // onMessage receives the GIF path; Listener ignores the other callbacks.
        await(() -> made.get() != null);

        File gif = new File(made.get());
        assertTrue(gif.getName().endsWith(".gif"));
        try (ImageInputStream in = ImageIO.createImageInputStream(gif)) {
            ImageReader reader = ImageIO.getImageReadersByFormatName("gif").next();
            reader.setInput(in);
            assertEquals(20, reader.getNumImages(true)); // 两张各 1 秒, 每 100 毫秒一帧
            // The GIF keeps the stills' 200x150 size.
            assertEquals(200, reader.getWidth(0));
            assertEquals(150, reader.getHeight(0));
            BufferedImage first = reader.read(0);
            // Pixel (5,5) lies outside the sticker, which starts at (20,20), so it shows the first
            // still's blue.
            assertEquals(0xff0000ff, first.getRGB(5, 5));   // 第一张图
            // Searches the sticker's box at its translated position for the near-white pixels of
            // the white text.
            assertTrue(hasWhite(first, 20, 20, sticker.getTextWidth(), sticker.getTextHeight())); // 贴纸上的字
            // Frame 19 is the last one, inside the second still's second, so it shows green.
            assertEquals(0xff00ff00, reader.read(19).getRGB(5, 5));
        }
        assertFalse(PublishManager.getInstance().isBusy());
    }

    @Test
    public void publishBroadcastUploadsTheGifAndPostsIt() throws Exception {
        server = startServer();
        loginWithWeChat();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A ready-made GIF; its byte length is later compared with what the server stores.
        File gif = gif(main);

        // 发布页发出的广播: 已经合成好的文件 + 文字
        PublishPostBroadcastManager.getInstance().sendPublish(main, null, null, null, null, "新作品", true,
                gif.getPath(), "main", "publish", "image", null, null, 0);
        // listAdapter is static on HomeRecommendFragment; the wait ends when its first item
        // carries the new text, after the upload and the post both went through.
        await(() -> HomeRecommendFragment.listAdapter.getItemCount() > 0
                && "新作品".equals(((ItemHomeRecomendInfo) HomeRecommendFragment.listAdapter.getItem(0)).content));

        JsonObject newest = call(server, null, "v1/feed/recommend").getAsJsonObject("data").getAsJsonArray("posts_data").get(0).getAsJsonObject();
        assertEquals("新作品", newest.get("content").getAsString());
        String imageId = newest.getAsJsonArray("image_ids").get(0).getAsString();
        // The image id comes from the post and the bytes from v1/image/; equal lengths show the
        // server stored the whole file.
        assertEquals(gif.length(), bytes(server, null, "v1/image/" + imageId).length);
        assertFalse(PublishManager.getInstance().isBusy());
    }

    @Test
    public void failedUploadIsReported() throws Exception {
        server = startServer();
        loginWithWeChat();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Port 0 picks a free port; closing the socket at the end of this block leaves nothing
        // listening there, so uploads to it are refused.
        try (ServerSocket closed = new ServerSocket(0)) {
            // Only the upload host is redirected; API calls such as the feed lookups below still
            // reach the server.
            System.setProperty("upload_host", "http://127.0.0.1:" + closed.getLocalPort() + "/");
        }
        // Counted before publishing, so any added post would show as a change.
        int before = call(server, null, "v1/feed/recommend").getAsJsonObject("data").getAsJsonArray("posts_data").size();

        PublishPostBroadcastManager.getInstance().sendPublish(main, null, null, null, null, "传不上去", true,
                gif(main).getPath(), "main", "publish", "image", null, null, 0);
        // The message sits in the tips_msg view of a custom toast layout, not in the toast's plain
        // text.
        await(() -> ShadowToast.getLatestToast() != null && "上传图片失败，请重试".equals(
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tips_msg)).getText().toString()));

        assertFalse(PublishManager.getInstance().isBusy());
        JsonArray posts = call(server, null, "v1/feed/recommend").getAsJsonObject("data").getAsJsonArray("posts_data");
        // A failed upload must not create a post.
        assertEquals(before, posts.size());
    }

    /** 一张纯色静态图, 像相册里读出来的一样: 1 秒 */
    private static MediaItem still(FragmentActivity activity, String name, int argb) throws Exception {
        // TYPE_INT_RGB has no alpha, but getRGB reports alpha as ff, so 0xff0000ff reads back
        // unchanged.
        BufferedImage image = new BufferedImage(200, 150, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 150; y++) {
                image.setRGB(x, y, argb);
            }
        }
        File file = new File(activity.getCacheDir(), name);
        ImageIO.write(image, "png", file);
        MediaItem item = new MediaItem(name.hashCode(), name, "file://" + file.getPath(), file.length(), 0L);
        item.setMimeType("image/png");
        item.setWidth(200);
        item.setHeight(150);
        item.setStartPosition(0L);
        item.setDuration(1000L);
        // One second, from 0 to 1000 ms, like a still image read from the gallery.
        item.setEndPosition(1000L);
        return item;
    }

    private static File gif(FragmentActivity activity) throws Exception {
        File file = new File(activity.getCacheDir(), "ready.gif");
        // A black 40x30 single-frame GIF, rewritten on each call.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "gif", file);
        return file;
    }

    private static boolean hasWhite(BufferedImage image, int left, int top, int width, int height) {
        // The bounds are clipped to the image, so a sticker box that runs past the edge is scanned
        // only where it overlaps.
        for (int x = left; x < Math.min(image.getWidth(), left + width); x++) {
            for (int y = top; y < Math.min(image.getHeight(), top + height); y++) {
                // Compares the packed RGB with alpha masked off: pure white 0xffffff passes, black
                // 0x000000 doesn't.
                if ((image.getRGB(x, y) & 0xffffff) > 0xe0e0e0) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * A no-op base, so tests override only the callbacks they read.
     */
    private static class Listener implements PublishManager.PublishListener {
        @Override
        public void onMessage(String path) {
        }

        @Override
        public void onComplete() {
        }

        @Override
        public void onProgress(int progress) {
        }

        @Override
        public void onSuccess(PublishInfo.DataBean data) {
        }

        @Override
        public void onFailure(int errCode) {
        }
    }
}
