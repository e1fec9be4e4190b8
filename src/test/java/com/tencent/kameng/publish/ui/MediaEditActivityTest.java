/*
 * Robolectric tests of the trim screen. open() writes two real PNG frames, launches
 * MediaEditActivity through startIntent from a plain host activity, and builds the screen from the
 * recorded intent. One test checks that "next" starts the sticker screen for a short clip and
 * shows a toast for a long one. The other checks that both the trim and sticker screens finish
 * themselves when given no frames.
 */
package com.tencent.kameng.publish.ui;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.tencent.kameng.publish.R;
import com.tencent.kameng.publish.media.MediaItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import static com.tencent.kameng.AppTestHost.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 剪裁页: 几帧图片经 startIntent 打开; 总长超过 10 秒时 "下一步" 提示太长, 否则去贴纸页
 */
@RunWith(RobolectricTestRunner.class)
public class MediaEditActivityTest {

    @Test
    public void nextGoesToStickersOrSaysTheFramesAreTooLong() throws Exception {
        // Two frames of 3000 ms each total 6 s, inside the limit, so "next" must open the sticker
        // screen for result.
        MediaEditActivity shortOne = open(3000L);
        shortOne.findViewById(R.id.activity_media_edit_next_txt).performClick();
        assertEquals(MediaStickerAddActivity.class.getName(),
                shadowOf(shortOne).getNextStartedActivityForResult().intent.getComponent().getClassName());

        // Two frames of 6000 ms each total 12 s, which is over the limit.
        MediaEditActivity longOne = open(6000L);
        longOne.findViewById(R.id.activity_media_edit_next_txt).performClick();
        // The toast may appear later, so the test polls until any toast exists.
        await(() -> ShadowToast.getLatestToast() != null);
        // The toast uses a custom view, so its text is read from the tips_msg view rather than
        // from getTextOfLatestToast.
        TextView tip = ShadowToast.getLatestToast().getView().findViewById(com.tencent.widget.R.id.tips_msg);
        assertEquals("剪裁的图片时长太长了, 请控制在10S内", tip.getText().toString());
        assertNull(shadowOf(longOne).getNextStartedActivityForResult());
    }

    @Test
    public void openedWithNoFramesTheTrimAndStickerScreensCloseThemselves() {
        Activity gallery = Robolectric.buildActivity(Activity.class).setup().get();
        // All other startIntent arguments are null or zero, as in open().
        MediaEditActivity.startIntent(gallery, new ArrayList<MediaItem>(), null, null, 0, null, null, null, null, null, 0);
        Intent noFrames = shadowOf(gallery).getNextStartedActivityForResult().intent;

        // The same empty-frames intent is fed to both screens, and each must finish during setup.
        assertTrue(Robolectric.buildActivity(MediaEditActivity.class, noFrames).setup().get().isFinishing());
        assertTrue(Robolectric.buildActivity(MediaStickerAddActivity.class, noFrames).setup().get().isFinishing());
    }

    /** 两帧 200x150 的图片, 每帧 frameMs 毫秒 */
    private static MediaEditActivity open(long frameMs) throws Exception {
        Activity gallery = Robolectric.buildActivity(Activity.class).setup().get();
        List<MediaItem> frames = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            // Real 200x150 PNG files are written to the cache dir, so each frame has a nonzero
            // file length and can be decoded.
            File file = new File(gallery.getCacheDir(), "f" + i + ".png");
            ImageIO.write(new BufferedImage(200, 150, BufferedImage.TYPE_INT_RGB), "png", file);
            MediaItem frame = new MediaItem(i, file.getName(), file.getPath(), file.length(), 0L);
            frame.setMimeType("image/png");
            frame.setWidth(200);
            frame.setHeight(150);
            // Each frame's end position is set to frameMs, which gives it that duration.
            frame.setEndPosition(frameMs);
            frames.add(frame);
        }
        MediaEditActivity.startIntent(gallery, frames, null, null, 0, null, null, null, null, null, 0);
        // Robolectric only records the started intent and does not launch it, so the activity is
        // built from that intent.
        return Robolectric.buildActivity(MediaEditActivity.class,
                shadowOf(gallery).getNextStartedActivityForResult().intent).setup().get();
    }
}
