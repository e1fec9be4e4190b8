/*
 * Lets the user place GIF and text stickers on one image before publishing, drawing the image and
 * a sticker canvas in the same fitted rectangle. It is started for a result with the image plus
 * topic, source and PK extras, reads them back, sizes the views, wires the listener helpers and
 * fetches sticker groups asynchronously. Tapping a sticker item goes through handleSticker: GIF
 * stickers are decoded and added at once, while text stickers go through a text-editing screen
 * whose result comes back to onActivityResult. The stickers list and currentSticker are shared by
 * these paths and by the listener classes handed this activity.
 */
package com.tencent.kameng.publish.ui;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Layout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.base.component.ServiceRegistry;
import com.tencent.base.device.DensityUtil;
import com.tencent.base.device.DeviceInfo;
import com.tencent.base.network.ApiClient;
import com.tencent.base.task.TaskManager;
import com.tencent.kameng.publish.R;
import com.tencent.kameng.publish.adapter.StickerAdapter;
import com.tencent.kameng.publish.api.PublishApi;
import com.tencent.kameng.publish.bean.StickerInfo;
import com.tencent.kameng.publish.image.ImageUtils;
import com.tencent.kameng.publish.kmmediaplayer.MediaPlayerHelper;
import com.tencent.kameng.publish.media.MediaItem;
import com.tencent.kameng.publish.sticker.DeleteIconEvent;
import com.tencent.kameng.publish.sticker.GifSticker;
import com.tencent.kameng.publish.sticker.StickerBase;
import com.tencent.kameng.publish.sticker.StickerIcon;
import com.tencent.kameng.publish.sticker.StickerView;
import com.tencent.kameng.publish.sticker.TextSticker;
import com.tencent.kameng.publish.sticker.ZoomIconEvent;
import com.tencent.kameng.widget.activity.ActivityViewModel;
import com.tencent.kameng.widget.activity.BaseActivity;
import com.tencent.kameng.widget.immersive.ImmersiveHelper;
import com.tencent.http.config.FetchPolicy;
import com.tencent.http.config.ServiceProvider;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifDrawableBuilder;

/**
 * Each listener, callback and task helper receives this activity and calls back into its
 * package-private members, so those members must keep their signatures.
 */
public class ImageStickerAddActivity extends BaseActivity {
    /**
     * Used both to launch this screen and to filter the results handled in onActivityResult.
     */
    public static final int REQUEST_IMAGE_ADD_STICKER_ACTIVITY = 0x101;

    @BindView(R.id.activity_image_sticker_add_back_iv)
    ImageView mBackIv;

    @BindView(R.id.activity_image_sticker_add_next_txt)
    TextView mNextTxt;

    @BindView(R.id.activity_image_sticker_add_content_iv)
    SimpleDraweeView mSimpleDraweeView;

    @BindView(R.id.activity_image_sticker_add_view)
    StickerView mStickerView;

    @BindView(R.id.activity_image_sticker_add_content_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.activity_image_sticker_add_title_tab_layout)
    TabLayout mTabLayout;

    /**
     * Required input; when it is absent the activity finishes before any view is set up.
     */
    MediaItem imageItem;

    String topicName;

    String topicId;

    private StickerAdapter stickerAdapter;

    private MediaPlayerHelper mediaPlayer;

    /**
     * The sticker that text edits apply to. It is read by handleSticker, updateTextSticker,
     * saveStickerBitmap and onActivityResult, each of which acts only when it is a TextSticker.
     */
    StickerBase currentSticker;

    String fromChannel;

    String fromButton;

    String fromMode;

    String fromPKPostId;

    String fromPKPostTitle;

    int actype;

    /**
     * Every GIF or text sticker added here is appended; restyling a text sticker replaces it in
     * the view but adds nothing to this list.
     */
    List<StickerBase> stickers = new ArrayList<>();

    List<StickerInfo.DataBean> stickerGroups = new ArrayList<>();

    /**
     * Image pixels per on-screen canvas pixel, filled in by adjustStickerSize; it stays 0 when no
     * image was given.
     */
    float scale = 0.0F;

    int openPath = HomeActivity.OpenPath.DEFAULT.value;

    /**
     * The extra keys written here must match those read in initIntentData. The context is cast to
     * Activity, so passing any other kind of context throws ClassCastException.
     */
    public static void startIntent(Context context, MediaItem imageItem, String topicName,
                                   String topicId, int openPath, String fromChannel, String fromButton, String fromMode,
                                   String fromPKPostId, String fromPKPostTitle, int actype) {
        Intent intent = new Intent(context, ImageStickerAddActivity.class);
        intent.putExtra("image_item", imageItem);
        intent.putExtra("topic_name", topicName);
        intent.putExtra("topic_id", topicId);
        intent.putExtra("open_path", openPath);
        intent.putExtra("from_channel", fromChannel);
        intent.putExtra("from_button", fromButton);
        intent.putExtra("from_mode", fromMode);
        //PK参数
        intent.putExtra("pk_post_id", fromPKPostId);
        intent.putExtra("pk_post_title", fromPKPostTitle);
        intent.putExtra("actype", actype);


        ((Activity) context).startActivityForResult(intent, REQUEST_IMAGE_ADD_STICKER_ACTIVITY);
    }

    @Override
    protected ActivityViewModel createViewModel() {
        return new ActivityViewModel();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.publish_activity_image_sticker_add;
    }

    @Override
    protected void onViewReady() {
        // Views must be bound before any init step touches them.
        ButterKnife.bind(this);
        initIntentData();
        // initIntentData has already called finish for a missing image, and this return keeps the
        // view setup from reading it.
        if (imageItem == null) {
            return;
        }
        // initViewsContent creates stickerAdapter, so it has to run before initListeners attaches
        // the item click listener to it.
        initViewsContent();
        initListeners();
        initEmpty();
        loadStickerGroups();
    }

    @Override
    public boolean isStatusBarLightMode() {
        return false;
    }

    private void initIntentData() {
        this.imageItem = (MediaItem) getIntent().getSerializableExtra("image_item");
        this.topicName = getIntent().getStringExtra("topic_name");
        this.topicId = getIntent().getStringExtra("topic_id");
        this.openPath = getIntent().getIntExtra("open_path", HomeActivity.OpenPath.DEFAULT.value);
        this.fromChannel = getIntent().getStringExtra("from_channel");
        this.fromButton = getIntent().getStringExtra("from_button");
        this.fromMode = getIntent().getStringExtra("from_mode");
        this.fromPKPostId = getIntent().getStringExtra("pk_post_id");
        this.fromPKPostTitle = getIntent().getStringExtra("pk_post_title");
        this.actype = getIntent().getIntExtra("actype", 0);

        if (imageItem == null) {
            finish();
        }
    }

    private void initViewsContent() {
        ImmersiveHelper.setPadding(findViewById(R.id.activity_image_sticker_add_title_bar), this, 0);

        adjustStickerSize(imageItem);
        // Still images go straight to the drawee; GIFs go through ImageUtils.showImage with its
        // flag set to true.
        if (!imageItem.isGif()) {
            mSimpleDraweeView.setImageURI(imageItem.getPath());
        } else {
            ImageUtils.showImage(mSimpleDraweeView, imageItem.getPath(), true);
        }
        // Sticker items scroll in a single horizontal row.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        stickerAdapter = new StickerAdapter();
        mRecyclerView.setAdapter(stickerAdapter);
        initStickerView();
        initMediaPlayer();
    }

    private void initListeners() {
        mBackIv.setOnClickListener(new StickerAddCloseClickListener(this));
        mNextTxt.setOnClickListener(new StickerAddSaveClickListener(this));
        mTabLayout.addOnTabSelectedListener(new StickerTabSelectedListener2(this));
        stickerAdapter.setOnItemClickListener(new StickerItemClickListener2(this));
    }

    /**
     * Tag 1 always adds a GIF sticker, even while a text sticker is selected. Otherwise, if both
     * the tracked sticker and the view's selected sticker are text stickers, the item's font is
     * applied and the text and colour are kept. Failing that, tag 2 opens the text editor with a
     * fresh timestamp id, empty text and colour -1, which as an ARGB int is opaque white. Any
     * other tag does nothing.
     */
    void handleSticker(StickerInfo.ListBean listBean) {
        if (listBean.getTag() == 1) {
            addGifSticker(listBean);
        } else if (this.currentSticker != null && this.currentSticker instanceof TextSticker && mStickerView.getCurrentSticker() != null && mStickerView.getCurrentSticker() instanceof TextSticker) {
            updateTextSticker(((TextSticker) this.currentSticker).getText(), ImageUtils.getStickerPath(String.valueOf(listBean.getId()), true), ((TextSticker) this.currentSticker).getTextColor());
        } else if (listBean.getTag() == 2) {
            AddTextViewActivity.startIntent(this, System.currentTimeMillis(), ImageUtils.getStickerPath(String.valueOf(listBean.getId()), true), "", -1);
        }
    }

    /**
     * Builds a MediaItem for the local GIF named by the item id and reads its size and duration
     * from the decoder. If the file cannot be opened, the IOException is printed and no sticker is
     * added.
     */
    private void addGifSticker(StickerInfo.ListBean listBean) {
        try {
            MediaItem gifItem = new MediaItem();
            gifItem.setStartPosition(0L);
            gifItem.setMimeType("gif");
            gifItem.setPath("file://" + ImageUtils.getGifPath(listBean.getId() + ".gif"));

            ContentResolver contentResolver = getContentResolver();

            GifDrawable gifDecoder = new GifDrawableBuilder().from(contentResolver, Uri.parse(gifItem.getPath())).build();
            gifItem.setWidth(gifDecoder.getIntrinsicWidth());
            gifItem.setHeight(gifDecoder.getIntrinsicHeight());
            gifItem.setDuration(gifDecoder.getDuration());
            // The sticker spans the whole animation, from 0 to the decoder's duration.
            gifItem.setEndPosition(gifDecoder.getDuration());
            // Animation starts before the sticker is added, so it is already playing when it
            // appears.
            gifDecoder.start();

            GifSticker gifSticker = new GifSticker(gifItem, gifDecoder);
            stickers.add(gifSticker);
            mStickerView.addSticker(gifSticker);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Empty text or an empty font path keeps the TextSticker defaults, but the colour and centre
     * alignment are always set. resizeText runs after all styling so the size fits the final text
     * and font.
     */
    private void addTextSticker(long id, String text, String path, int textColor) {
        MediaItem textItem = new MediaItem();
        TextSticker textSticker = new TextSticker(this, textItem);
        stickers.add(textSticker);

        textItem.setStartPosition(0L);
        textItem.setEndPosition(0L);
        textItem.setDuration(0L);
        // This media path comes from the non-font form of getStickerPath (flag false), unlike the
        // font path passed in.
        textItem.setPath(ImageUtils.getStickerPath(String.valueOf(id), false));
        if (!TextUtils.isEmpty(text)) {
            textSticker.setText(text);
        }
        if (!TextUtils.isEmpty(path)) {
            textSticker.setFontPath(path);
            // Typeface.createFromFile throws a RuntimeException if the file cannot be read as a
            // font, and nothing here catches it.
            Typeface typeface = Typeface.createFromFile(path);
            textSticker.setTypeface(typeface);
        }

        textSticker.setTextColor(textColor);
        textSticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
        textSticker.resizeText();

        textSticker.setId(id);
        mStickerView.addSticker(textSticker);
    }

    /**
     * Changes the current text sticker in place. Blank text or font path keeps the previous value,
     * while the colour is always overwritten. A sticker whose drawable is null is left alone.
     * replace asks the view to redraw the changed sticker.
     */
    private void updateTextSticker(String text, String path, int textColor) {
        if (this.currentSticker != null && this.currentSticker instanceof TextSticker) {
            TextSticker textSticker = (TextSticker) this.currentSticker;
            if (textSticker != null && textSticker.getDrawable() != null) {

                if (!TextUtils.isEmpty(text)) {
                    textSticker.setText(text);
                }
                if (!TextUtils.isEmpty(path)) {
                    textSticker.setFontPath(path);
                    Typeface typeface = Typeface.createFromFile(path);
                    textSticker.setTypeface(typeface);
                }

                textSticker.setTextColor(textColor);
                textSticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
                textSticker.resizeText();

                mStickerView.replace(textSticker);

            }

        }
    }

    private void initEmpty() {

    }

    /**
     * The call is asynchronous, and its response is handed to StickerListCallback along with this
     * activity.
     */
    private void loadStickerGroups() {
        ServiceRegistry.getInstance().findComponent(ServiceProvider.class)
                .getService(ApiClient.getBaseUrl(), FetchPolicy.IMMEDIATE)
                .create(PublishApi.class).fetchStickers().enqueue(new StickerListCallback(this));
    }

    private void initMediaPlayer() {
        // The helper started here runs for the life of the screen and is reset in onDestroy.
        mediaPlayer = new MediaPlayerHelper(100);
        mediaPlayer.setTimerListener(new StickerPlayerListener(this));
        mediaPlayer.start();
    }

    private void initStickerView() {
        // The second StickerIcon argument picks where the icon sits around the selected sticker: 0
        // for delete, 3 for zoom.
        StickerIcon deleteIcon = new StickerIcon(ContextCompat.getDrawable(this, R.drawable.sticker_ic_close_white_18dp), 0);
        deleteIcon.setIconEvent(new DeleteIconEvent());
        StickerIcon zoomIcon = new StickerIcon(ContextCompat.getDrawable(this, R.drawable.sticker_ic_scale_white_18dp), 3);
        zoomIcon.setIconEvent(new ZoomIconEvent());

        mStickerView.setIcons(Arrays.asList(deleteIcon, zoomIcon));
        // Colour 0 is fully transparent, so the image under the canvas shows through.
        mStickerView.setBackgroundColor(0);
        mStickerView.setLocked(false);
        mStickerView.setConstrained(true);
        mStickerView.setOnStickerOperationListener(new StickerViewEventListener(this));
    }

    /**
     * Only a text sticker is saved. Its bitmap is taken on the calling thread, and the save work
     * then runs on TaskManager. Any other sticker, or none, does nothing.
     */
    final void saveStickerBitmap() {
        if (this.currentSticker != null && this.currentSticker instanceof TextSticker) {
            TextSticker lastSticker = (TextSticker) this.currentSticker;
            Bitmap bitmap = ((TextSticker) this.currentSticker).getBitmap();
            TaskManager.INSTANCE.execute(
                    new StickerSaveTask(this, bitmap, lastSticker)
            );
        }
    }

    /**
     * Fits the image inside the area left after the bottom panel, title bar and status bar. For
     * example, with a width of 1080 and an available height of 1500 (ratio 0.72), a 2000x1000
     * image (ratio 2.0) fills the width, giving 1080x540 and a scale of about 1.85. A 1000x3000
     * image (ratio 0.33) fills the height, giving 500x1500 and a scale of 2.0.
     */
    private void adjustStickerSize(MediaItem imageItem) {
        if (imageItem != null) {
            int width = DeviceInfo.getShortSide();
            int height = (int) (DeviceInfo.getLongSide()
                    - getResources().getDimension(R.dimen.publish_activity_media_edit_bottom)
                    - getResources().getDimension(R.dimen.publish_title_bar_height))
                    - ImmersiveHelper.statusBarHeight;
            int imageWidth = imageItem.getWidth();
            int imageHeight = imageItem.getHeight();
            // A zero image height makes this ratio infinite (or NaN when the width is also 0),
            // which collapses one side of the canvas to 0.
            float radioPicture = (float) imageWidth / imageHeight;
            float radioScreen = (float) width / height;
            if (radioPicture > radioScreen) {
                height = (int) (width * ((float) imageHeight / imageWidth));
            } else {
                width = (int) (height * ((float) imageWidth / imageHeight));
            }

            scale = imageWidth / (float) width;

            // The sticker canvas and the image view get the same size, so sticker positions line
            // up with image pixels through scale.
            ViewGroup.LayoutParams stickParams = mStickerView.getLayoutParams();
            stickParams.width = width;
            stickParams.height = height;
            mStickerView.setLayoutParams(stickParams);

            ViewGroup.LayoutParams simpleParams = mSimpleDraweeView.getLayoutParams();
            simpleParams.width = width;
            simpleParams.height = height;
            mSimpleDraweeView.setLayoutParams(simpleParams);
        }
    }

    /**
     * Stamps every item with its group's name and then replaces the adapter contents. A null list
     * leaves the adapter showing its old data.
     */
    void applyTypeName(List<StickerInfo.ListBean> datas, String typeName) {
        if (datas != null) {
            Iterator iterable = datas.iterator();
            while (iterable.hasNext()) {
                ((StickerInfo.ListBean) iterable.next()).setTypeName(typeName);
            }
            //重置数据
            stickerAdapter.setData(datas);
            stickerAdapter.notifyDataSetChanged();

        }
    }

    void addTabs(List<StickerInfo.DataBean> datas) {
        if (datas == null) {
            return;
        }

        for (StickerInfo.DataBean tag : datas) {
            mTabLayout.addTab(mTabLayout.newTab().setText(tag.getName()));
        }

        // 通过反射调整每个Tab的宽度和间距
        try {
            // Reads private TabLayout fields by name. If either field is missing, the exception is
            // printed and the remaining tabs keep their default sizing.
            Field mTabStrip = mTabLayout.getClass().getDeclaredField("mTabStrip");
            mTabStrip.setAccessible(true);

            LinearLayout mTabsContainer = (LinearLayout) mTabStrip.get(mTabLayout);
            int dp10 = DensityUtil.dp2px(mTabLayout.getContext(), 10.0F);

            for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
                View tabView = mTabsContainer.getChildAt(i);
                Field mTextViewField = tabView.getClass().getDeclaredField("mTextView");
                mTextViewField.setAccessible(true);
                TextView mTextView = (TextView) mTextViewField.get(tabView);
                // Removing the padding and setting the width to the text's width makes each tab
                // exactly as wide as its label, with 10dp margins on each side.
                tabView.setPadding(0, 0, 0, 0);
                int width = mTextView.getWidth();
                if (width == 0) {
                    // Before layout the width is 0, so the text is measured with unspecified specs
                    // (0) to get its natural width.
                    mTextView.measure(0, 0);
                    width = mTextView.getMeasuredWidth();
                }
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                params.width = width;
                params.leftMargin = dp10;
                params.rightMargin = dp10;
                tabView.setLayoutParams(params);
                tabView.invalidate();
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMAGE_ADD_STICKER_ACTIVITY && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                // The extras read here are the text, font path and colour returned by the text
                // editor. A missing colour defaults to opaque white.
                long id = data.getLongExtra("id", 0);
                String text = data.getStringExtra("text_content");
                String path = data.getStringExtra("text_type");
                int textColor = data.getIntExtra("text_color", 0xffffffff);
                // This uses the same check as handleSticker: restyle when a text sticker is
                // selected, otherwise add a new one using the returned id.
                if (this.currentSticker != null && this.currentSticker instanceof TextSticker && mStickerView.getCurrentSticker() != null && mStickerView.getCurrentSticker() instanceof TextSticker) {
                    updateTextSticker(text, path, textColor);
                } else {
                    addTextSticker(id, text, path, textColor);
                }
            }
        } else if (requestCode == REQUEST_IMAGE_ADD_STICKER_ACTIVITY && resultCode == 513) {
            setResult(513);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is created only after a valid image is read, so it can be null when the
        // screen finished early.
        if (mediaPlayer != null) {
            mediaPlayer.reset();
        }
    }

}
