/*
 * Test screen that decodes a GIF from a file path into a GifImageView and builds frames from media
 * and sticker lists passed by intent. onCreate wires the views, decodes the GIF and asks
 * TestGifMakerViewModel for frames, whose result goes to GifFramesObserver. updateFrameAnimation
 * plays the frames list as a looping AnimationDrawable on imageView. The two startIntent overloads
 * fill different extras, so each launch supplies either the path or the two lists.
 * setControllerListener renders an animated image from a uri with Fresco.
 */
package com.tencent.kameng.publish.ui;

import android.arch.lifecycle.ViewModelProviders;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.kameng.publish.AppResources;
import com.tencent.kameng.publish.media.MediaItem;
import com.tencent.kameng.publish.viewmodel.TestGifMakerViewModel;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import pl.droidsonroids.gif.GifImageView;

/**
 * 测试在本地解码GIF文件，并显示每一帧动画
 */
public class TestGifEncoderActivity extends FragmentActivity {

    /**
     * These extra keys are shared by startIntent and onCreate, so both sides must use the same
     * strings.
     */
    private static String MEDIA_LIST_KEY = "medialist";
    private static String STICKER_LIST_KEY = "stickerlist";


    /**
     * 传递要解析的gif文件地址
     */
    public static void startIntent(Context context, String path) {
        Intent intent = new Intent(context, TestGifEncoderActivity.class);
        intent.putExtra("url", path);
        context.startActivity(intent);
    }

    /**
     * 测试
     */
    public static void startIntent(Context context, List<MediaItem> mediaItems,
                                   List<MediaItem> stickerItems) {
        Intent intent = new Intent(context, TestGifEncoderActivity.class);
        // The casts need Serializable list types such as ArrayList; any other List implementation
        // makes the cast throw ClassCastException.
        intent.putExtra(MEDIA_LIST_KEY, (Serializable) mediaItems);
        intent.putExtra(STICKER_LIST_KEY, (Serializable) stickerItems);
        context.startActivity(intent);
    }

    /**
     * 界面要显示的图片
     */
    SimpleDraweeView testImage;


    /**
     * 按钮点击，启动
     */
    Button playButton;

    /**
     * 显示所有图片
     */
    RecyclerView recyclerView;
    FrameAdapter frameAdapter;

    private ImageView imageView;
    private GifImageView gifImageView;

    // 所有Bitmap的列表
    final List<android.graphics.Bitmap> bitmaps = new ArrayList<>();

    // 使用AnimationDrawable来实现动画
    AnimationDrawable animation = new AnimationDrawable();

    private String url = "https://images.example/sample/0";


    /**
     * 放到线程执行
     */
    private ExecutorService executor = Executors.newCachedThreadPool();

    /**
     * 动画帧列表
     */
    List<Frame> frames = new ArrayList<>();

    /**
     * 选择的视频列表
     */
    private List<MediaItem> mediaList = new ArrayList<>();
    private List<MediaItem> stickerList = new ArrayList<>();

    /**
     * Messages sent to this handler go to GifEncoderHandlerCallback, which holds this activity;
     * with no Looper argument, the handler binds to the looper of the thread that creates the
     * activity.
     */
    Handler handler = new Handler(new GifEncoderHandlerCallback(this));


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(AppResources.LayoutIds.publish_activity_test_gif_encoder);

        testImage = (SimpleDraweeView) findViewById(AppResources.IdIds.activity_home_test);

        playButton = (Button) findViewById(AppResources.IdIds.activity_home_play);
        playButton.setOnClickListener(new OpenGalleryClickListener(TestGifEncoderActivity.this));

        recyclerView = (RecyclerView) findViewById(AppResources.IdIds.activity_home_recycler_view);

        imageView = (ImageView) findViewById(AppResources.IdIds.activity_home_img);
        imageView.setVisibility(View.GONE);


        gifImageView = (GifImageView) findViewById(AppResources.IdIds.activity_home_gif);
        gifImageView.setVisibility(View.GONE);

        // A span count of 1 makes the grid a single-column list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        recyclerView.setLayoutManager(gridLayoutManager);


        // This is null when the activity is started through the list overload of startIntent,
        // which sets no url extra.
        url = getIntent().getStringExtra("url");

        ContentResolver contentResolver = getContentResolver();

        try {
            pl.droidsonroids.gif.GifDrawableBuilder gifInfoHandle = new pl.droidsonroids.gif.GifDrawableBuilder();
            gifDrawable = gifInfoHandle.from(contentResolver, Uri.parse("file://" + url)).build();

            gifImageView.setImageDrawable(gifDrawable);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Both lists are null when the activity is started through the path overload; they are
        // passed to loadFrames as they are.
        mediaList = (List<MediaItem>) getIntent().getSerializableExtra(MEDIA_LIST_KEY);
        stickerList = (List<MediaItem>) getIntent().getSerializableExtra(STICKER_LIST_KEY);

        TestGifMakerViewModel testGifMakerViewModel = ViewModelProviders.of(this).get(TestGifMakerViewModel.class);
        // The observer is bound to this activity's lifecycle, so frame results arrive only while
        // the activity is started and stop when it is destroyed.
        testGifMakerViewModel.loadFrames(this, mediaList, stickerList).observe(this, new GifFramesObserver(this));
    }

    /**
     * Loads the image at url1 into testImage with Fresco, decoding every frame, playing the
     * animation automatically and allowing tap to retry; load events go to
     * AnimatedImageLoadListener with this activity.
     */
    public void setControllerListener(SimpleDraweeView testImage, String url1, String url) {
        com.facebook.imagepipeline.common.ImageDecodeOptions options = com.facebook.imagepipeline.common.ImageDecodeOptions.newBuilder().setDecodeAllFrames(true).build();

        com.facebook.imagepipeline.request.ImageRequest imageRequest = com.facebook.imagepipeline.request.ImageRequestBuilder.newBuilderWithSource(Uri.parse(url1))
                .setImageDecodeOptions(options)
                .build();

        AnimatedImageLoadListener controllerListener = new AnimatedImageLoadListener(this);

        testImage.setController(com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder()
                .setOldController(testImage.getController()).setAutoPlayAnimations(true).setImageRequest(imageRequest).setControllerListener(controllerListener)
                .setTapToRetryEnabled(true).build());
    }

    pl.droidsonroids.gif.GifDrawable gifDrawable;

    /**
     * 更新Frame帧动画
     */
    final void updateFrameAnimation() {

        // Frames are appended to the one animation field, so frames from an earlier call stay and
        // each call adds the whole list again.
        for (int i = 0; i < frames.size(); i++) {
            // 加入Animation
            animation.addFrame(new BitmapDrawable(getResources(), frames.get(i).getBitmap()), frames.get(i).getDuration());
        }
        // The animation is set as the background of imageView, not as its image.
        imageView.setBackground(animation);

        // 循环播放
        animation.setOneShot(false);

        animation.start();
    }

    /**
     * Wraps another Fresco animation backend and overrides only getLoopCount, which returns the
     * value given as duration; all other calls go to the wrapped backend.
     */
    public static class DurationAnimationBackend extends com.facebook.fresco.animation.backend.AnimationBackendDelegate {

        private int duration;

        public DurationAnimationBackend(com.facebook.fresco.animation.backend.AnimationBackend backingBackend, int duration) {
            super(backingBackend);
            this.duration = duration;
        }

        @Override
        public int getLoopCount() {
            return duration;
        }
    }


    /**
     * One animation frame: a bitmap and how long it is shown, in the milliseconds that
     * AnimationDrawable.addFrame expects.
     */
    public static class Frame {

        // bitmap
        private Bitmap bitmap;

        // duration
        private int duration;

        public Frame(Bitmap bitmap, int duration) {
            this.bitmap = bitmap;
            this.duration = duration;
        }

        public Bitmap getBitmap() {
            return bitmap;
        }


        public int getDuration() {
            return duration;
        }
    }

    /**
     * Shows a list of bitmaps, one per row; setFrames swaps the list without notifying the
     * adapter, so the caller must refresh it.
     */
    public static class FrameAdapter extends RecyclerView.Adapter<FrameAdapter.FrameViewHolder> {

        List<Bitmap> frameBitmaps = new ArrayList<>();

        private Context context;

        public void setFrames(List<Bitmap> frames) {
            // Keeps a reference to the caller's list, so later changes to that list show up on the
            // next bind.
            this.frameBitmaps = frames;
        }

        @Override
        public FrameViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            context = parent.getContext();

            return new FrameViewHolder(LayoutInflater.from(context)
                    .inflate(AppResources.LayoutIds.publish_item_frame, parent, false));
        }

        @Override
        public void onBindViewHolder(FrameViewHolder holder, int position) {

            // 根据位置显示
            if (null != frameBitmaps.get(position)) {
                android.graphics.Bitmap bitmap = frameBitmaps.get(position);
                holder.frameImage.setImageBitmap(bitmap);
            }
        }

        @Override
        public int getItemCount() {
            return frameBitmaps.size();
        }

        public static class FrameViewHolder extends RecyclerView.ViewHolder {

            ImageView frameImage;

            public FrameViewHolder(View itemView) {
                super(itemView);

                frameImage = (ImageView) itemView.findViewById(AppResources.IdIds.item_frame_test);
            }
        }
    }

}
