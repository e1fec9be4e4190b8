/*
 * Plays the chosen media and lets the user lay GIF and text stickers over it, each timed against
 * the clip. The launcher packs its arguments into the intent with startIntent. onViewReady then
 * binds views, reads the extras, sizes the player and sticker canvas to the first item, wires
 * listeners, observes thumbnails and requests the sticker catalogue in that order. Listener
 * objects built with this activity call back into its package-visible methods. Tapping a sticker
 * goes through handleStickerBean, and text-editor results come back through onActivityResult. The
 * stickers list, currentSticker and stickerScale are shared state, and the player's timer drives
 * updateStickersByTime to show or hide stickers.
 */
package com.tencent.kameng.publish.ui;

import android.app.Activity;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.ViewModelProviders;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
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

import com.tencent.base.component.ServiceRegistry;
import com.tencent.base.device.DensityUtil;
import com.tencent.base.device.DeviceInfo;
import com.tencent.base.network.ApiClient;
import com.tencent.base.task.TaskManager;
import com.tencent.http.config.FetchPolicy;
import com.tencent.http.config.ServiceProvider;
import com.tencent.kameng.publish.AppResources;
import com.tencent.kameng.publish.adapter.StickerAdapter;
import com.tencent.kameng.publish.api.PublishApi;
import com.tencent.kameng.publish.bean.StickerInfo;
import com.tencent.kameng.publish.image.ImageUtils;
import com.tencent.kameng.publish.kmmediaplayer.KMMediaPlayer;
import com.tencent.kameng.publish.media.MediaItem;
import com.tencent.kameng.publish.sticker.DeleteIconEvent;
import com.tencent.kameng.publish.sticker.GifSticker;
import com.tencent.kameng.publish.sticker.StickerBase;
import com.tencent.kameng.publish.sticker.StickerIcon;
import com.tencent.kameng.publish.sticker.StickerView;
import com.tencent.kameng.publish.sticker.TextSticker;
import com.tencent.kameng.publish.sticker.ZoomIconEvent;
import com.tencent.kameng.publish.thumbnailslider.MediaSingleSelectedView;
import com.tencent.kameng.publish.thumbnailslider.ThumbnailItem;
import com.tencent.kameng.publish.viewmodel.MediaStickerAddViewModel;
import com.tencent.kameng.widget.activity.ActivityViewModel;
import com.tencent.kameng.widget.activity.BaseActivity;
import com.tencent.kameng.widget.immersive.ImmersiveHelper;

import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifDrawableBuilder;

/**
 * Layout comes from getLayoutId and all setup starts in onViewReady, both overrides of
 * BaseActivity hooks.
 */
public class MediaStickerAddActivity extends BaseActivity
{
    /**
     * These bound views are filled by ButterKnife.bind at the top of onViewReady and are null
     * before that call.
     */
    @BindView(AppResources.IdIds.activity_media_add_sticker_back_iv) ImageView mBackIv;
    @BindView(AppResources.IdIds.activity_media_add_sticker_next_txt) TextView mNextTxt;
    @BindView(AppResources.IdIds.activity_media_add_sticker_media_player) KMMediaPlayer mMediaPlayer;
    @BindView(AppResources.IdIds.activity_media_add_sticker_media_single_view) MediaSingleSelectedView mMediaSingleSelectedView;
    @BindView(AppResources.IdIds.activity_media_add_sticker_content_view) RecyclerView mRecyclerView;
    @BindView(AppResources.IdIds.activity_media_add_sticker_title_tab_layout) TabLayout mTabLayout;
    @BindView(AppResources.IdIds.activity_media_add_sticker_view) StickerView mStickerView;

    String topicName;
    String topicId;
    List<MediaItem> mediaList;

    /**
     * Used both to launch this screen and to match results in onActivityResult, so results from
     * any child started with this code are handled there.
     */
    public static final int REQUEST_ADD_STICKER_ACTIVITY = 257;

    /**
     * Holds every sticker added, in order of addition; updateStickersByTime walks it to switch
     * each one on or off.
     */
    List<StickerBase> stickers = new ArrayList<>();

    /**
     * Created in setupViews; bindListeners must run afterwards because it sets the item click
     * listener on it.
     */
    private StickerAdapter stickerAdapter;

    List<StickerInfo.DataBean> stickerTabs = new ArrayList<>();

    int openPath = HomeActivity.OpenPath.DEFAULT.value;

    boolean isReady = false;

    String fromChannel;
    String fromButton;
    String fromMode;
    String pkPostId;
    String pkPostTitle;
    int actype;

    /**
     * context is cast to Activity, so passing any other Context throws ClassCastException. The
     * list is cast to Serializable, so its runtime class must implement it.
     */
    public static void startIntent(Context context, List<MediaItem> mediaList, String topicName, String topicId, int openPath
            , String fromChannel, String fromButton, String fromMode, String pkPostId, String pkPostTitle, int actype)
    {
        Intent intent = new Intent(context, MediaStickerAddActivity.class);
        intent.putExtra("media_list", (Serializable) mediaList);
        intent.putExtra("topic_name", topicName);
        intent.putExtra("topic_id", topicId);
        intent.putExtra("open_path", openPath);
        intent.putExtra("from_channel", fromChannel);
        intent.putExtra("from_button", fromButton);
        intent.putExtra("from_mode", fromMode);
        intent.putExtra("pk_post_id", pkPostId);
        intent.putExtra("pk_post_title", pkPostTitle);
        intent.putExtra("actype", actype);
        ((Activity) context).startActivityForResult(intent, REQUEST_ADD_STICKER_ACTIVITY);
    }

    @Override
    protected ActivityViewModel createViewModel()
    {
        return new ActivityViewModel();
    }

    @Override
    protected int getLayoutId()
    {
        return AppResources.LayoutIds.publish_activity_media_add_sticker;
    }

    @Override
    protected void onViewReady()
    {
        // Binding must come first because every later step touches the bound views.
        ButterKnife.bind(this);
        readIntentExtras();
        // readIntentExtras may call finish on an empty list; returning here keeps setupViews from
        // calling get(0) on it.
        if (isFinishing())
        {
            return;
        }
        // setupViews creates stickerAdapter, so it must precede bindListeners, which registers a
        // listener on the adapter.
        setupViews();
        bindListeners();
        observeViewModel();
        fetchStickers();
    }

    @Override
    public boolean isStatusBarLightMode()
    {
        return false;
    }

    private void observeViewModel()
    {
        // Getting the ViewModel from ViewModelProviders scopes it to this activity. The LiveData
        // observer is tied to the activity lifecycle, so updates stop after destroy.
        MediaStickerAddViewModel viewModel = ViewModelProviders.of(this).get(MediaStickerAddViewModel.class);
        LiveData<List<ThumbnailItem>> stickersLiveData = viewModel.loadThumbnails(this, mediaList);
        stickersLiveData.observe(this, new StickerListObserver(this));
    }

    private void readIntentExtras()
    {
        // This is an unchecked cast: the extra is trusted to be a List<MediaItem> as put by
        // startIntent.
        mediaList = (List<MediaItem>) getIntent().getSerializableExtra("media_list");
        topicName = getIntent().getStringExtra("topic_name");
        topicId = getIntent().getStringExtra("topic_id");
        // Missing ints fall back to HomeActivity's DEFAULT path value and, for actype, to 0.
        openPath = getIntent().getIntExtra("open_path", HomeActivity.OpenPath.DEFAULT.value);
        fromChannel = getIntent().getStringExtra("from_channel");
        fromButton = getIntent().getStringExtra("from_button");
        fromMode = getIntent().getStringExtra("from_mode");
        pkPostId = getIntent().getStringExtra("pk_post_id");
        pkPostTitle = getIntent().getStringExtra("pk_post_title");
        actype = getIntent().getIntExtra("actype", 0);
        // A null or empty list cannot be played or sized, so the screen closes at once.
        if (mediaList == null || mediaList.size() == 0)
        {
            finish();
        }
    }

    private void setupViews()
    {
        // Pads the title bar by the status bar height for the immersive layout.
        ImmersiveHelper.setPadding(findViewById(AppResources.IdIds.activity_media_add_sticker_title_bar), this, 0);
        // Only the first item sets the on-screen size. readVideoMeta runs beforehand for selected
        // items, and fitPlayerToMedia then reads width and height from this same object.
        MediaItem media = mediaList.get(0);
        if (media.isSelected())
        {
            ImageUtils.readVideoMeta(media);
        }

        fitPlayerToMedia(media);

        // The player gets the whole list and starts playing right away, before the listeners
        // exist.
        mMediaPlayer.setMediaSource(mediaList);
        mMediaPlayer.start();

        setupEmptyState();
        setupStickerView();

        // Sticker items scroll horizontally in one row.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        stickerAdapter = new StickerAdapter();
        mRecyclerView.setAdapter(stickerAdapter);
    }

    private void fetchStickers()
    {
        // Resolves the API client through the service registry and queues an async fetch. The
        // reply goes to a callback that holds this activity.
        ServiceRegistry registry = ServiceRegistry.getInstance();
        registry.findComponent(ServiceProvider.class)
                .getService(ApiClient.getBaseUrl(), FetchPolicy.IMMEDIATE)
                .create(PublishApi.class)
                .fetchStickers()
                .enqueue(new StickerLoadCallback(this));
    }

    /**
     * Tags every item with the given type name and then replaces the adapter data. A null list
     * leaves the adapter showing whatever it held before.
     */
    void applyStickerTypeName(List<StickerInfo.ListBean> stickers, String stickerName)
    {
        if (stickers != null)
        {
            for (StickerInfo.ListBean sticker : stickers)
            {
                sticker.setTypeName(stickerName);
            }
            stickerAdapter.setData(stickers);
            stickerAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Appends one tab per bean; earlier tabs are not cleared, so calling this twice duplicates
     * them. A null list adds nothing.
     */
    void populateTabs(List<StickerInfo.DataBean> tabs)
    {
        if (tabs == null)
        {
            return;
        }

        for (StickerInfo.DataBean tab : tabs)
        {
            mTabLayout.addTab(mTabLayout.newTab().setText(tab.getName()));
        }
        Field field = null;
        try
        {
            // Shrink each tab to its text width and space tabs evenly
            field = mTabLayout.getClass().getDeclaredField("mTabStrip");
            field.setAccessible(true);
            LinearLayout linearLayout = (LinearLayout) field.get(mTabLayout);
            // The 10dp margin goes on both sides of every tab. At density 3 that is 30px per side,
            // so adjacent tabs sit 60px apart.
            int left = DensityUtil.dpToPx(mTabLayout.getContext(), 10.0F);
            // Walks every child of the strip, including tabs added by earlier calls.
            for (int i = 0; i < linearLayout.getChildCount(); i++)
            {
                View child = linearLayout.getChildAt(i);
                int width = 0;
                Field tabField = child.getClass().getDeclaredField("mTextView");
                tabField.setAccessible(true);
                TextView mTextView = (TextView) tabField.get(child);
                child.setPadding(0, 0, 0, 0);
                width = mTextView.getWidth();
                // Before layout the TextView width is still 0. measure(0, 0) passes UNSPECIFIED
                // specs, which yield the text's natural width.
                if (width == 0)
                {
                    mTextView.measure(0, 0);
                    width = mTextView.getMeasuredWidth();
                }
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) child.getLayoutParams();
                params.width = width;
                params.leftMargin = left;
                params.rightMargin = left;
                child.setLayoutParams(params);
                child.invalidate();
            }

        }
        catch (NoSuchFieldException e)
        {
            e.printStackTrace();
        }
        catch (IllegalAccessException e)
        {
            e.printStackTrace();
        }
    }

    private void setupEmptyState()
    {
    }

    /**
     * Ratio of the media's pixel width to its on-screen width, set by fitPlayerToMedia. For
     * example, a 1080px-wide video shown 720px wide gives 1.5.
     */
    float stickerScale = 0.0F;

    /**
     * Every listener is built with this activity, so it can reach its fields and package-visible
     * methods.
     */
    private void bindListeners()
    {
        mBackIv.setOnClickListener(new CloseClickListener(MediaStickerAddActivity.this));
        mNextTxt.setOnClickListener(new StickerPublishClickListener(MediaStickerAddActivity.this));
        mMediaPlayer.setMediaPlayerEventListener(new MediaPrepareListener(MediaStickerAddActivity.this));
        mMediaSingleSelectedView.setOnMediaRangeSelectedViewListener(new PlaybackControlListener2(MediaStickerAddActivity.this));
        mTabLayout.addOnTabSelectedListener(new StickerTabSelectedListener(MediaStickerAddActivity.this));
        stickerAdapter.setOnItemClickListener(new StickerItemClickListener(MediaStickerAddActivity.this));
        mMediaPlayer.setOnTimerUpdateListener(new MediaProgressListener(MediaStickerAddActivity.this));
    }

    /**
     * Read by handleStickerBean, updateTextSticker, saveCurrentSticker and updateStickersByTime;
     * null means no sticker is selected.
     */
    StickerBase currentSticker;

    /**
     * time uses the same units as the MediaItem positions, and both bounds are inclusive. With
     * start 0 and end 5000, a sticker is active at 5000 and inactive at 5001. setActive is called
     * only when the state changes.
     */
    void updateStickersByTime(long time)
    {
        for (StickerBase sticker : stickers)
        {
            MediaItem mediaItem = sticker.getMediaItem();
            if (time >= mediaItem.getStartPosition() && time <= mediaItem.getEndPosition())
            {
                //展示
                if (!sticker.isActive())
                {
                    sticker.setActive(true);
                }
            }
            else
            {
                //隐藏
                if (sticker.isActive())
                {
                    sticker.setActive(false);
                }
            }
        }
        // Icons and border follow the selected sticker's window. With no selection they are left
        // in their last state.
        if (currentSticker != null)
        {
            MediaItem media = currentSticker.getMediaItem();
            if (time >= media.getStartPosition() && time <= media.getEndPosition())
            {
                mStickerView.setShowIcons(true);
                mStickerView.setShowBorder(true);
            }
            else
            {
                mStickerView.setShowIcons(false);
                mStickerView.setShowBorder(false);
            }
        }
        // A single invalidate after all toggles redraws the canvas once per timer tick.
        mStickerView.invalidate();
    }

    /**
     * onPositionChanged defaults to a no-op, so subclasses need only implement onTextChanged.
     */
    public abstract static class StickerCallback
    {
        public void onPositionChanged(int index)
        {
        }

        public abstract void onTextChanged(String text);
    }

    /**
     * Tag 1 always adds a GIF, even while a text sticker is selected. Any other tag, with a text
     * sticker selected both here and in the view, restyles that sticker with this bean's font and
     * keeps its text and colour. Tag 2 with no such selection opens the text editor. Anything else
     * does nothing.
     */
    void handleStickerBean(StickerInfo.ListBean sticker)
    {
        if (sticker.getTag() == 1)
        {
            addGifSticker(sticker);
        }
        else if (currentSticker != null && currentSticker instanceof TextSticker && mStickerView.getCurrentSticker() != null && mStickerView.getCurrentSticker() instanceof TextSticker)
        {
            updateTextSticker(((TextSticker) currentSticker).getText(),
                    ImageUtils.getStickerPath(String.valueOf(sticker.getId()), true),
                    ((TextSticker) currentSticker).getTextColor());
        }
        else if (sticker.getTag() == 2)
        {
            // The colour argument -1 equals the text_color default in onActivityResult; as ARGB it
            // is opaque white.
            AddTextViewActivity.startIntent(this, System.currentTimeMillis(), ImageUtils.getStickerPath(String.valueOf(sticker.getId()), true), "", -1);
        }
    }

    /**
     * The GIF's window covers the full combined duration. If building the drawable throws
     * IOException, for example when the file is missing, the error is printed and nothing is
     * added, because the list and view are updated only after build succeeds.
     */
    private void addGifSticker(StickerInfo.ListBean sticker)
    {
        try
        {
            long duration = getTotalDuration();
            MediaItem item = new MediaItem();
            item.setStartPosition(0L);
            item.setEndPosition(duration);
            item.setDuration(duration);
            item.setMimeType("gif");
            item.setPath("file://" + ImageUtils.getGifPath(String.valueOf(sticker.getId()) + ".gif"));
            ContentResolver resolver = getContentResolver();
            GifDrawableBuilder builder = new GifDrawableBuilder().from(resolver, Uri.parse(item.getPath()));
            GifDrawable gifDrawable = builder.build();
            item.setWidth(gifDrawable.getIntrinsicWidth());
            item.setHeight(gifDrawable.getIntrinsicHeight());
            gifDrawable.start();
            GifSticker gifSticker = new GifSticker(item, gifDrawable);
            stickers.add(gifSticker);
            mStickerView.addSticker(gifSticker);
            mMediaSingleSelectedView.setSticker(item);
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * The sticker is added to the list before its item's fields are set; because the list holds
     * the same object, those later settings still apply. Empty content or font path keeps the
     * TextSticker defaults, while the colour is always applied.
     */
    private void addTextSticker(long time, String content, String type, int color)
    {

        long duration = getTotalDuration();
        MediaItem item = new MediaItem();
        TextSticker textSticker = new TextSticker(this, item);
        stickers.add(textSticker);
        item.setStartPosition(0L);
        item.setEndPosition(duration);
        item.setDuration(duration);
        // The file path is derived from time, which also becomes the sticker's id.
        item.setPath(ImageUtils.getStickerPath(String.valueOf(time), false));
        if (!TextUtils.isEmpty(content))
        {
            textSticker.setText(content);
        }
        if (!TextUtils.isEmpty(type))
        {
            textSticker.setFontPath(type);
            textSticker.setTypeface(Typeface.createFromFile(type));
        }
        textSticker.setTextColor(color);
        textSticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
        // resizeText runs after text and font are set so the size reflects the final content.
        textSticker.resizeText();
        textSticker.setId(time);
        mStickerView.addSticker(textSticker);
        mMediaSingleSelectedView.setSticker(item);
    }

    /**
     * Changes only a selected TextSticker that has a MediaItem. Empty content or font leaves those
     * values as they were, but the colour is always overwritten, which is why handleStickerBean
     * passes the existing colour back in. replace then swaps the updated sticker into the view.
     */
    private void updateTextSticker(String content, String type, int color)
    {
        if (currentSticker != null && currentSticker instanceof TextSticker)
        {
            TextSticker sticker = (TextSticker) currentSticker;
            if (sticker != null && sticker.getMediaItem() != null)
            {
                if (!TextUtils.isEmpty(content))
                {
                    sticker.setText(content);
                }
                if (!TextUtils.isEmpty(type))
                {
                    sticker.setFontPath(type);
                    Typeface typeface = Typeface.createFromFile(type);
                    sticker.setTypeface(typeface);
                }
                sticker.setTextColor(color);
                sticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
                sticker.resizeText();
                mStickerView.replace(sticker);
            }
        }
    }

    /**
     * Sums playLength across the list. Items of 3000 and 4500 give 7500. An empty list gives 0,
     * but readIntentExtras has already closed the screen in that case.
     */
    private long getTotalDuration()
    {
        long duration = 0L;
        for (int i = 0; i < mediaList.size(); i++)
        {
            duration += mediaList.get(i).getPlayLength();
        }
        return duration;
    }

    /**
     * Fits the media into the screen's short side by the height left after the bottom bar, title
     * bar and status bar.
     */
    private void fitPlayerToMedia(MediaItem media)
    {
        if (media != null)
        {
            int maxShort = DeviceInfo.getShortSide();

            // 视频播放页面有底栏背景和上面的标题的影响
            int maxLong = (int) (DeviceInfo.getLongSide() - getResources().getDimension(
                    AppResources.DimenRes.publish_activity_media_edit_bottom)
                    - getResources().getDimension(AppResources.DimenRes.publish_title_bar_height));

            // 去掉状态栏
            maxLong -= ImmersiveHelper.statusBarHeight;
            int mediaWidth = media.getWidth();
            int mediaHeight = media.getHeight();
            float aspect = (float) mediaWidth / (float) mediaHeight;
            float screenAspect = (float) maxShort / (float) maxLong;

            int mediaRealWidth;
            int mediaRealHeight;
            // Say the box is 1080 by 1500, so screenAspect is 0.72. A 1920x1080 video (aspect
            // 1.78) fills the width: 1080 by 607. A 720x1280 video (aspect 0.5625) fills the
            // height: 843 by 1500. A height of 0 makes the aspect Infinity, which takes the first
            // branch and yields height 0.
            if (aspect > screenAspect)
            {
                // 以短边为准
                mediaRealWidth = maxShort;
                mediaRealHeight = (int) ((float) mediaRealWidth * ((float) mediaHeight / (float) mediaWidth));
            }
            else
            {
                mediaRealHeight = maxLong;
                mediaRealWidth = (int) ((float) mediaRealHeight * ((float) mediaWidth / (float) mediaHeight));
            }

            stickerScale = (float) mediaWidth / (float) mediaRealWidth;

            // The sticker canvas and the player get the same size, so sticker coordinates line up
            // with the video frame.
            ViewGroup.LayoutParams stickerLp = mStickerView.getLayoutParams();
            stickerLp.width = mediaRealWidth;
            stickerLp.height = mediaRealHeight;
            mStickerView.setLayoutParams(stickerLp);
            ViewGroup.LayoutParams playerLp = mMediaPlayer.getLayoutParams();
            playerLp.width = mediaRealWidth;
            playerLp.height = mediaRealHeight;
            mMediaPlayer.setLayoutParams(playerLp);
        }
    }

    /**
     * Gives the canvas a delete icon and a zoom icon. It stays transparent over the player,
     * unlocked so stickers can be moved, and constrained.
     */
    private void setupStickerView()
    {
        StickerIcon deleteIcon = new StickerIcon(ContextCompat.getDrawable(this, AppResources.DrawableIds.sticker_ic_close_white_18dp), 0);
        deleteIcon.setIconEvent(new DeleteIconEvent());
        StickerIcon scaleIcon = new StickerIcon(ContextCompat.getDrawable(this, AppResources.DrawableIds.sticker_ic_scale_white_18dp), 3);
        scaleIcon.setIconEvent(new ZoomIconEvent());
        mStickerView.setIcons(Arrays.asList(deleteIcon, scaleIcon));
        mStickerView.setBackgroundColor(Color.TRANSPARENT);
        mStickerView.setLocked(false);
        mStickerView.setConstrained(true);
        mStickerView.setOnStickerOperationListener(new StickerActionListener(this));
    }

    /**
     * Takes the bitmap on the calling thread and hands it with the sticker to StickerTextSaveTask
     * on TaskManager. With no selection, or a non-text selection, nothing happens.
     */
    final void saveCurrentSticker()
    {
        if (currentSticker != null && currentSticker instanceof TextSticker)
        {
            TextSticker sticker = (TextSticker) currentSticker;
            Bitmap bitmap = ((TextSticker) currentSticker).getBitmap();
            TaskManager.INSTANCE.execute(new StickerTextSaveTask(MediaStickerAddActivity.this, bitmap, sticker));
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Resumes only a player that is in a playback state and not already playing, so an
        // unprepared player is not started.
        if (mMediaPlayer.isInPlaybackState())
        {
            if (!mMediaPlayer.isPlaying())
            {
                mMediaPlayer.resume();
            }
        }
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        if (mMediaPlayer.isPlaying())
        {
            mMediaPlayer.pause();
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // The player is released after super.onDestroy, and the view is not touched afterwards.
        mMediaPlayer.destroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // A null data intent is ignored. Missing extras default to id 0 and colour -1.
        if (requestCode == REQUEST_ADD_STICKER_ACTIVITY && resultCode == RESULT_OK)
        {
            if (data != null)
            {
                long id = data.getLongExtra("id", 0L);
                String content = data.getStringExtra("text_content");
                String type = data.getStringExtra("text_type");
                int color = data.getIntExtra("text_color", -1);
                // When a text sticker is selected both here and in the view, it is edited in place
                // and the returned id is unused; otherwise a new text sticker is created with that
                // id.
                if (currentSticker != null && currentSticker instanceof TextSticker && mStickerView.getCurrentSticker() != null && mStickerView.getCurrentSticker() instanceof TextSticker)
                {
                    updateTextSticker(content, type, color);
                }
                else
                {
                    addTextSticker(id, content, type, color);
                }
            }
        }
        else if (requestCode == REQUEST_ADD_STICKER_ACTIVITY && resultCode == 513)
        {
            setResult(513);
            finish();
        }
    }
}
