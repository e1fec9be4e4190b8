/*
 * Drives the publish flow end to end under Robolectric. No screen launches the next one by itself,
 * so each test takes the intent the current activity tried to start, builds the next activity from
 * it, and hands results back with receiveResult. The three publishing tests start a local server
 * and poll its recommend feed until the new post shows up. They then check the posted image or
 * frames and wait for PublishManager to go idle before the server is stopped in finally. The two
 * tip tests check the toast text and that no next step follows. The helpers seed the media store,
 * find the gallery list by walking the view tree, and download and inspect the posted image.
 */
package com.tencent.kameng.publish.ui;

import android.Manifest;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.tencent.kameng.activity.main.MainActivity;
import com.tencent.kameng.publish.TestMediaStore;
import com.tencent.kameng.publish.adapter.ImageListAdapter;
import com.tencent.kameng.publish.manager.PublishManager;
import com.tencent.kameng.publish.media.MediaItem;
import com.tencent.widget.R;
import com.waynejo.androidndkgif.GifEncoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;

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
import static org.robolectric.Shadows.shadowOf;

/**
 * 发布: 相册选图 -> 贴文字贴纸 -> 写文字、选挑战 -> 发布, 帖子发到替代服务器; 没写文字就发布时提示, 不发广播
 */
@RunWith(RobolectricTestRunner.class)
public class PublishActivityTest {

    @Test
    public void publishingWithAnEmptyShareTextShowsTheTip() {
        // The media item is built by hand, so the publish screen opens on a 200x150 PNG without
        // going through the gallery. The sticker list is empty but present, and the share text is
        // never set.
        MediaItem image = new MediaItem(1, "a.png", "file:///sdcard/DCIM/a.png", 100L, 0L);
        image.setMimeType("image/png");
        image.setWidth(200);
        image.setHeight(150);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PublishActivity.class);
        intent.putExtra(PublishActivity.PARAM_PLAY_MEDIA, image);
        intent.putExtra(PublishActivity.PARAM_STICKER_MEDIA_LIST, new ArrayList<MediaItem>());
        // setup() takes the activity through create, start and resume, so its views are laid out
        // and clickable.
        PublishActivity activity = Robolectric.buildActivity(PublishActivity.class, intent).setup().get();

        activity.findViewById(com.tencent.kameng.publish.R.id.publish_activity_publish).performClick();
        // The tip is not read right after the click. The test polls until a toast exists.
        await(() -> ShadowToast.getLatestToast() != null);

        // The toast carries its own layout, so the message is read from its tips_msg view rather
        // than from the toast's text.
        TextView tip = ShadowToast.getLatestToast().getView().findViewById(R.id.tips_msg);
        assertEquals("请先输入要分享的文字", tip.getText().toString());
        // With no share text the screen stays open, so nothing was published and no finish
        // followed.
        assertFalse(activity.isFinishing());
        // 还没选挑战: 挑战一栏是 "选择挑战"
        TextView challenge = activity.findViewById(com.tencent.kameng.publish.R.id.activity_publish_challenge_title);
        assertEquals("选择挑战", challenge.getText().toString());
    }

    @Test
    public void galleryNextWithNothingChosenShowsTheTip() {
        // Built without an intent or any gallery data, so the selection is empty when next is
        // clicked.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(com.tencent.kameng.publish.R.id.fgt_local_gallery_next_txt).performClick();
        await(() -> ShadowToast.getLatestToast() != null);
        TextView tip = ShadowToast.getLatestToast().getView().findViewById(R.id.tips_msg);
        assertEquals("您还没有选择要播放的资源", tip.getText().toString());
        // getNextStartedActivity returns null when nothing was started, which shows the empty
        // selection stopped the flow at the tip.
        assertEquals(null, shadowOf(home).getNextStartedActivity());
    }

    @Test
    @SuppressWarnings("unchecked")
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // 真实的图片、字体和合成
    public void pickingAnImageWithATextStickerAndAChallengePublishesThePost() throws Exception {
        // The server lives for the whole test and is stopped in finally even when an assertion
        // fails.
        KamengServer server = startServer();
        try {
            MainActivity main = loggedInWithGallery();
            galleryImage(main);
            HomeActivity home = pickFirstInGallery(main);

            // 贴纸页: "文字" 一栏的贴纸 (tag 2) 下载字体后打开文字页
            ShadowActivity.IntentForResult toEditor = shadowOf(home).getNextStartedActivityForResult();
            // The editor is built from the intent the home screen asked to start for a result.
            // Robolectric records that request but never launches it.
            ImageStickerAddActivity editor = Robolectric.buildActivity(ImageStickerAddActivity.class, toEditor.intent).setup().get();
            TabLayout tabs = editor.findViewById(com.tencent.kameng.publish.R.id.activity_image_sticker_add_title_tab_layout);
            // The tabs fill in asynchronously, so the test waits for all three before selecting
            // index 2.
            await(() -> tabs.getTabCount() == 3);
            tabs.getTabAt(2).select();
            RecyclerView stickers = editor.findViewById(com.tencent.kameng.publish.R.id.activity_image_sticker_add_content_view);
            await(() -> stickers.getChildCount() == 1);
            stickers.getChildAt(0).performClick();
            // peek leaves the request queued, so the following get still returns it once the font
            // download has let the text page open.
            await(() -> shadowOf(editor).peekNextStartedActivityForResult() != null);
            ShadowActivity.IntentForResult toText = shadowOf(editor).getNextStartedActivityForResult();
            AddTextViewActivity text = Robolectric.buildActivity(AddTextViewActivity.class, toText.intent).setup().get();
            EditText edit = text.findViewById(com.tencent.kameng.publish.R.id.publish_activity_add_edit);
            edit.setText("12:30");
            edit.onEditorAction(EditorInfo.IME_ACTION_DONE);
            // Passing the text page's result code and intent back into the editor stands in for
            // onActivityResult, so the typed text becomes a sticker before next is clicked.
            shadowOf(editor).receiveResult(toText.intent, shadowOf(text).getResultCode(), shadowOf(text).getResultIntent());
            editor.findViewById(com.tencent.kameng.publish.R.id.activity_image_sticker_add_next_txt).performClick();

            // 发布页: 写文字, 选挑战
            ShadowActivity.IntentForResult toPublish = shadowOf(editor).getNextStartedActivityForResult();
            // The sticker list extra is cast unchecked, which the method-level suppression covers.
            // Its first item's path is where the rendered sticker PNG is written.
            List<MediaItem> stickerMeta = (List<MediaItem>) toPublish.intent.getSerializableExtra(PublishActivity.PARAM_STICKER_MEDIA_LIST);
            File stickerPng = new File(stickerMeta.get(0).getPath());
            await(() -> read(stickerPng) != null); // 贴纸图在后台存盘 (用户这时还在写文字)
            // The publish screen is built only after the sticker file reads as a complete image.
            PublishActivity publish = Robolectric.buildActivity(PublishActivity.class, toPublish.intent).setup().get();
            ((EditText) publish.findViewById(com.tencent.kameng.publish.R.id.activity_publish_et_share)).setText("我的新作品");
            publish.findViewById(com.tencent.kameng.publish.R.id.activity_publish_challenge).performClick();
            ShadowActivity.IntentForResult toSearch = shadowOf(publish).getNextStartedActivityForResult();
            SearchChallengeActivity search = Robolectric.buildActivity(SearchChallengeActivity.class, toSearch.intent).setup().get();
            RecyclerView challenges = search.findViewById(com.tencent.kameng.publish.R.id.publish_srearch_challenge_recycleview);
            await(() -> challenges.getChildCount() > 1 && challenges.getChildAt(1).hasOnClickListeners()); // 0 是下拉刷新的头
            challenges.getChildAt(1).performClick();
            // The result code is checked before the intent is handed back, so a cancelled search
            // would fail here rather than further on.
            assertEquals(SearchChallengeActivity.RESULT_CODE, shadowOf(search).getResultCode());
            Intent chosen = shadowOf(search).getResultIntent();
            shadowOf(publish).receiveResult(toSearch.intent, shadowOf(search).getResultCode(), chosen);
            TextView challengeTitle = publish.findViewById(com.tencent.kameng.publish.R.id.activity_publish_challenge_title);
            // The challenge row shows the topic_name from the search result.
            assertEquals(chosen.getStringExtra("topic_name"), challengeTitle.getText().toString());

            // 发布: 广播交给首页合成、上传、发帖
            publish.findViewById(com.tencent.kameng.publish.R.id.publish_activity_publish).performClick();
            // Posting runs in the background after the click, so the feed is polled until its
            // newest post carries this exact text.
            await(() -> "我的新作品".equals(newestPost(server).get("content").getAsString()));
            JsonObject post = newestPost(server);
            // The post's tid must equal the topic_id the search screen returned.
            assertEquals(chosen.getStringExtra("topic_id"), post.get("tid").getAsString());
            BufferedImage image = read(postedImage(server, main, post));
            // Width 200 matches the 200x150 gallery PNG, so the original size survives composition
            // and upload.
            assertEquals(200, image.getWidth());
            assertTrue(hasWhite(image)); // 白色的文字贴纸合成在图上
            // Waiting for PublishManager to go idle keeps its background work from running into
            // the server shutdown or the next test.
            await(() -> !PublishManager.getInstance().isBusy());
        } finally {
            stopServer(server);
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void pickingALongGifTrimsAndPublishesItsFrames() throws Exception {
        KamengServer server = startServer();
        try {
            MainActivity main = loggedInWithGallery();
            // 相册里的一张 4 帧、1.6 秒的动图 (解码由宿主的 ShadowGifInfoHandle 回答)
            File gif = new File(main.getCacheDir(), "b.gif");
            GifEncoder encoder = new GifEncoder();
            encoder.init(120, 90, gif.getPath(), GifEncoder.EncodingType.ENCODING_TYPE_FAST);
            for (int color : new int[]{Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW}) {
                Bitmap frame = Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888);
                frame.eraseColor(color);
                // Each of the four frames is held 400 ms, so the GIF lasts 4 × 400 = 1600 ms, the
                // total the trim screen must report.
                encoder.encodeFrame(frame, 400);
            }
            encoder.close();
            // The GIF is registered with its real 120x90 size and the image/gif type.
            addToGallery(main, gif, "image/gif", 120, 90);

            // 发布首页的相册里点这张动图: 超过 1 秒, 先到剪裁页, 再到贴纸页
            HomeActivity home = pickFirstInGallery(main);
            // At 1600 ms the GIF is longer than one second, so the home screen's next request is
            // the trim screen, not the sticker screen.
            MediaEditActivity trim = Robolectric.buildActivity(MediaEditActivity.class,
                    shadowOf(home).getNextStartedActivityForResult().intent).setup().get();
            assertEquals(1600L, trim.getTotalDuration());
            trim.findViewById(com.tencent.kameng.publish.R.id.activity_media_edit_next_txt).performClick();
            MediaStickerAddActivity stickers = Robolectric.buildActivity(MediaStickerAddActivity.class,
                    shadowOf(trim).getNextStartedActivityForResult().intent).setup().get();
            // No sticker is added. Next goes straight on to the publish screen.
            stickers.findViewById(com.tencent.kameng.publish.R.id.activity_media_add_sticker_next_txt).performClick();
            PublishActivity publish = Robolectric.buildActivity(PublishActivity.class,
                    shadowOf(stickers).getNextStartedActivityForResult().intent).setup().get();
            ((EditText) publish.findViewById(com.tencent.kameng.publish.R.id.activity_publish_et_share)).setText("我的动图");
            publish.findViewById(com.tencent.kameng.publish.R.id.publish_activity_publish).performClick();

            // 服务器上的动图是选的那张的帧
            await(() -> "我的动图".equals(newestPost(server).get("content").getAsString()));
            // Color.RED and the others are opaque ARGB ints, and getRGB returns opaque ARGB too.
            // So the list equals the frame colors only if all four frames were published, in
            // order.
            assertEquals(Arrays.asList(Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW), frameColors(postedImage(server, main, newestPost(server))));
            await(() -> !PublishManager.getInstance().isBusy());
        } finally {
            stopServer(server);
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aGifStickerIsDrawnOntoThePublishedPicture() throws Exception {
        KamengServer server = startServer();
        try {
            MainActivity main = loggedInWithGallery();
            galleryImage(main);
            HomeActivity home = pickFirstInGallery(main);

            // 贴纸页 "表情" 一栏 (tag 1) 的动图贴纸: 下载后贴到图上
            ImageStickerAddActivity editor = Robolectric.buildActivity(ImageStickerAddActivity.class,
                    shadowOf(home).getNextStartedActivityForResult().intent).setup().get();
            RecyclerView stickers = editor.findViewById(com.tencent.kameng.publish.R.id.activity_image_sticker_add_content_view);
            // The first sticker tab shows two items once loaded. The first is clicked.
            await(() -> stickers.getChildCount() == 2);
            stickers.getChildAt(0).performClick();
            // The sticker is downloaded before it is placed, so the test waits until the editor
            // holds exactly one sticker before moving on.
            await(() -> editor.stickers.size() == 1);
            editor.findViewById(com.tencent.kameng.publish.R.id.activity_image_sticker_add_next_txt).performClick();
            PublishActivity publish = Robolectric.buildActivity(PublishActivity.class,
                    shadowOf(editor).getNextStartedActivityForResult().intent).setup().get();
            ((EditText) publish.findViewById(com.tencent.kameng.publish.R.id.activity_publish_et_share)).setText("贴了动图");
            publish.findViewById(com.tencent.kameng.publish.R.id.publish_activity_publish).performClick();

            await(() -> "贴了动图".equals(newestPost(server).get("content").getAsString()));
            assertTrue(hasWhite(read(postedImage(server, main, newestPost(server))))); // 贴纸 (白脸) 画在黑色的图上
            await(() -> !PublishManager.getInstance().isBusy());
        } finally {
            stopServer(server);
        }
    }

    /** 登录了、允许读写存储 (相册要用) 的首页 */
    private static MainActivity loggedInWithGallery() {
        // The order matters: log in, install the test media store, grant storage permissions, and
        // only then create MainActivity, so it starts logged in and able to read the gallery.
        loginWithWeChat();
        TestMediaStore.install();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** 首页的相机按钮打开发布首页, 相册里点第一个 */
    private static HomeActivity pickFirstInGallery(MainActivity main) {
        // The album button starts HomeActivity. The test builds it from the recorded intent.
        main.findViewById(com.tencent.kameng.R.id.main_ablum).performClick();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // The gallery loads asynchronously, so the test waits until the list exists and has at
        // least one item before clicking the first.
        await(() -> imageList(home.getWindow().getDecorView()) != null && imageList(home.getWindow().getDecorView()).getChildCount() > 0);
        imageList(home.getWindow().getDecorView()).getChildAt(0).performClick();
        return home;
    }

    /** 服务器上这个作品的第一张图, 存成文件 */
    private static File postedImage(KamengServer server, MainActivity main, JsonObject post) throws IOException {
        File posted = new File(main.getCacheDir(), "posted");
        // Fetches v1/image/<first image_ids entry> from the server. Every call writes to the same
        // cache file "posted", overwriting the previous image.
        Files.write(posted.toPath(), bytes(server, null, "v1/image/" + post.getAsJsonArray("image_ids").get(0).getAsString()));
        return posted;
    }

    /** 每帧中心的颜色 */
    private static List<Integer> frameColors(File gif) throws IOException {
        // Uses the first GIF reader ImageIO offers. getNumImages(true) scans the whole stream so
        // every frame is counted.
        ImageReader reader = ImageIO.getImageReadersByFormatName("gif").next();
        reader.setInput(ImageIO.createImageInputStream(gif));
        List<Integer> colors = new ArrayList<>();
        for (int i = 0; i < reader.getNumImages(true); i++) {
            BufferedImage frame = reader.read(i);
            // Samples the center pixel, for example (60, 45) in a 120x90 frame.
            colors.add(frame.getRGB(frame.getWidth() / 2, frame.getHeight() / 2));
        }
        return colors;
    }

    /** 相册里的一张 200x150 的 png */
    private static void galleryImage(MainActivity main) throws Exception {
        File file = new File(main.getCacheDir(), "a.png");
        // A new TYPE_INT_RGB image is all zero pixels, so the gallery PNG is plain black. Any
        // white found after publishing must come from a sticker.
        ImageIO.write(new BufferedImage(200, 150, BufferedImage.TYPE_INT_RGB), "png", file);
        addToGallery(main, file, "image/png", 200, 150);
    }

    /**
     * Adds a gallery entry through the activity's content resolver, for PNG and GIF alike. All
     * entries share bucket "1", named "Camera", and a fixed modification time.
     */
    private static void addToGallery(MainActivity main, File file, String mimeType, int width, int height) {
        ContentValues v = new ContentValues();
        v.put(MediaStore.MediaColumns.DATA, file.getPath());
        v.put("bucket_id", "1");
        v.put("bucket_display_name", "Camera");
        v.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
        v.put(MediaStore.MediaColumns.SIZE, file.length());
        v.put(MediaStore.MediaColumns.DATE_MODIFIED, 1000L);
        v.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
        v.put("width", width);
        v.put("height", height);
        main.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, v);
    }

    /**
     * Depth-first search of the view tree for the first RecyclerView whose adapter is an
     * ImageListAdapter. A view that is not a ViewGroup ends the loop at once, and the method
     * returns null if no match is found.
     */
    private static RecyclerView imageList(View view) {
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof ImageListAdapter) {
            return (RecyclerView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = imageList(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Returns the first entry of posts_data from v1/feed/recommend. IOException is rethrown
     * unchecked so the call can sit inside await lambdas.
     */
    private static JsonObject newestPost(KamengServer server) {
        try {
            return call(server, null, "v1/feed/recommend")
                    .getAsJsonObject("data").getAsJsonArray("posts_data").get(0).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** 整个文件写完才读得出来 */
    private static BufferedImage read(File file) {
        try {
            // An empty file gives null without reading. A partly written file can throw or yield
            // null from ImageIO.read, and both count as "not yet" to await.
            return file.length() > 0 ? ImageIO.read(file) : null;
        } catch (IOException e) {
            return null;
        }
    }

    private static boolean hasWhite(BufferedImage image) {
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                // Alpha is masked off, then the 24-bit RGB value is compared as one number. White
                // 0xffffff passes and black 0x000000 does not.
                if ((image.getRGB(x, y) & 0xffffff) > 0xe0e0e0) {
                    return true;
                }
            }
        }
        return false;
    }
}
