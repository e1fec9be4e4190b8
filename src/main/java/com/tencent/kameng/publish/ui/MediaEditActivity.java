/*
 * Sets up an editing screen for either a list of local media items or one remote media URL, both
 * passed in as intent extras. onViewReady binds the views, reads the extras, then picks a path. A
 * non-empty URL downloads through ImageUtils with a callback. Otherwise the first item's size fits
 * the player to the screen, the list goes to the player and the range selector, listeners attach,
 * and thumbnail LiveData is observed. The player pauses, resumes and is destroyed with the
 * activity lifecycle, and a child's 513 result is passed back up before the screen closes.
 */
package com.tencent.kameng.publish.ui;

import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tencent.base.device.CryptoUtil;
import com.tencent.base.device.DeviceInfo;
import com.tencent.kameng.publish.R;
import com.tencent.kameng.publish.image.ImageUtils;
import com.tencent.kameng.publish.kmmediaplayer.KMMediaPlayer;
import com.tencent.kameng.publish.media.MediaItem;
import com.tencent.kameng.publish.thumbnailslider.MediaRangeSelectedView;
import com.tencent.kameng.publish.viewmodel.MediaThumbnailViewModel;
import com.tencent.kameng.widget.activity.ActivityViewModel;
import com.tencent.kameng.widget.activity.BaseActivity;
import com.tencent.kameng.widget.immersive.ImmersiveHelper;

import java.io.Serializable;
import java.util.List;

/**
 * Both startIntent helpers launch this screen for a result, and the extra keys they write must
 * match the ones readIntentExtras reads.
 */
public class MediaEditActivity extends BaseActivity {


    @Override
    protected ActivityViewModel createViewModel() {
        return new ActivityViewModel();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.publish_activity_media_edit;
    }

    @BindView(R.id.activity_media_edit_media_range_view)
    MediaRangeSelectedView mMediaRangeSelectedView;
    @BindView(R.id.activity_media_edit_default_iv)
    ImageView mDefaultIv;
    @BindView(R.id.activity_media_edit_next_txt)
    TextView mNextTxt;
    List<MediaItem> mediaList;
    KMMediaPlayer player;
    Bitmap thumbnail;
    String topicName;
    String topicId;
    int openPath;
    String fromChannel;
    String fromButton;
    String fromMode;
    String pkPostId;
    String pkPostTitle;
    int actype;

    private String mediaUrl;
    private boolean useUrlSource = false;

    /**
     * Used to launch this screen and checked again in onActivityResult, so a child started with
     * the same code can be recognised.
     */
    public static final int REQUEST_MEDIA_EDIT_ACTIVITY = 257;

    /**
     * The context is cast to Activity, so passing a non-Activity context throws
     * ClassCastException; the list is stored as a Serializable extra, so the runtime list object
     * must be Serializable.
     */
    public static void startIntent(Context context, List<MediaItem> mediaList, String topicName, String topicId,
                                   int openPath, String fromChannel, String fromButton, String fromMode,
                                   String pkPostId, String pkPostTitle, int actype) {
        Intent intent = new Intent(context, MediaEditActivity.class);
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

        ((Activity) context).startActivityForResult(intent, REQUEST_MEDIA_EDIT_ACTIVITY);
    }

    /**
     * A non-empty mediaUrl makes the activity take the remote path instead of reading a media
     * list.
     */
    public static void startIntent(Context context, String mediaUrl, String mediaType, String topicName, String topicId,
                                   int openPath, String fromChannel, String fromButton, String fromMode,
                                   String pkPostId, String pkPostTitle, int actype) {
        Intent intent = new Intent(context, MediaEditActivity.class);
        intent.putExtra("media_url", mediaUrl);
        intent.putExtra("media_type", mediaType);
        intent.putExtra("topic_name", topicName);
        intent.putExtra("topic_id", topicId);
        intent.putExtra("open_path", openPath);
        intent.putExtra("from_channel", fromChannel);
        intent.putExtra("from_button", fromButton);
        intent.putExtra("from_mode", fromMode);
        intent.putExtra("pk_post_id", pkPostId);
        intent.putExtra("pk_post_title", pkPostTitle);
        intent.putExtra("actype", actype);

        ((Activity) context).startActivityForResult(intent, REQUEST_MEDIA_EDIT_ACTIVITY);
    }


    @Override
    protected void onViewReady() {
        ButterKnife.bind(this);
        readIntentExtras();
        initTitleBar();
        // readIntentExtras may already have called finish() when both sources are empty; stopping
        // here keeps loadFirstMedia from calling get(0) on a null or empty list.
        if (isFinishing()) {
            return;
        }
        // When both a URL and a list are supplied, the URL wins, because useUrlSource depends only
        // on mediaUrl being non-empty.
        if (useUrlSource) {
            loadRemoteMedia();
        } else {
            loadFirstMedia();
            bindListeners();
            observeViewModel();
        }
    }

    @Override
    public boolean isStatusBarLightMode() {
        return false;
    }

    final void observeViewModel() {
        // The ViewModel is scoped to this activity, so the three LiveData sources below are tied
        // to its lifecycle and stop delivering after destroy.
        MediaThumbnailViewModel viewModel = ViewModelProviders.of(this).get(MediaThumbnailViewModel.class);
        viewModel.loadThumbnails(this, mediaList).observe(this, new ThumbnailsObserver(this));

        viewModel.getCover().observe(this, new CoverBitmapObserver(this));

        viewModel.getSecondaryThumbnails().observe(this, new ThumbnailsIgnoreObserver(this));
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        mediaUrl = intent.getStringExtra("media_url");
        mediaList = (List<MediaItem>) intent.getSerializableExtra("media_list");
        topicName = intent.getStringExtra("topic_name");
        topicId = intent.getStringExtra("topic_id");
        // Falls back to the DEFAULT open path when the launcher did not supply one.
        openPath = intent.getIntExtra("open_path", HomeActivity.OpenPath.DEFAULT.value);
        fromChannel = intent.getStringExtra("from_channel");
        fromButton = intent.getStringExtra("from_button");
        fromMode = intent.getStringExtra("from_mode");
        pkPostId = intent.getStringExtra("pk_post_id");
        pkPostTitle = intent.getStringExtra("pk_post_title");
        actype = intent.getIntExtra("actype", 0);
        // With no list items and no URL there is nothing to show, so the screen closes at once.
        if ((mediaList == null || mediaList.size() == 0) && TextUtils.isEmpty(mediaUrl)) {
            finish();
        } else {

            if (TextUtils.isEmpty(mediaUrl)) {
                useUrlSource = false;
            } else {
                useUrlSource = true;
            }
        }
    }

    private void initTitleBar() {
        View titleBar = findViewById(R.id.activity_media_edit_title_bar);
        // Pads the title bar so its content sits below the status bar in immersive mode.
        ImmersiveHelper.setPadding(titleBar, this, 0);

        // Found before the isFinishing check in onViewReady, so onResume, onPause and onDestroy
        // still have a player even when the activity finishes early.
        player = findViewById(R.id.activity_media_edit_media_player);
    }

    final void loadFirstMedia() {
        // Safe to index because readIntentExtras finishes the activity whenever the list is empty
        // and no URL is given.
        MediaItem mediaItem = mediaList.get(0);
        // Video metadata is read only for a selected item, and it is read before updateLayoutSize
        // uses the item's width and height.
        if (mediaItem.isSelected()) {
            ImageUtils.readVideoMeta(mediaItem);
        }
        updateLayoutSize(mediaItem);

        // 设置播放源
        player.setMediaSource(mediaList);

        setupRangeSelector();
    }

    final void bindListeners() {
        View backView = findViewById(R.id.activity_media_edit_back_iv);
        backView.setOnClickListener(new FinishClickListener(this));

        mNextTxt.setOnClickListener(new NextClickListener(this));


        player.setOnTimerUpdateListener(new ProgressListener(this));

        player.setMediaPlayerEventListener(new PlaybackStateListener(this));
    }


    /**
     * Sums every item's play length; it returns 0 on the URL path, where mediaList is null.
     */
    final long getTotalDuration() {
        long total = 0;
        if (mediaList != null) {
            for (MediaItem item : mediaList) {
                total += item.getPlayLength();
            }
        }
        return total;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes only a player that has loaded media and is currently paused, so a player that
        // never started is not kicked off here.
        if (player.isInPlaybackState() && !player.isPlaying()) {
            player.resume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (player.isPlaying()) {
            player.pause();
        }
    }





    private void loadRemoteMedia() {
        // The MD5 of the URL serves as the download key, so the same URL always maps to the same
        // key.
        String key = CryptoUtil.md5(mediaUrl);
        ImageUtils.downloadSticker(this, mediaUrl, key, "UNKNOWN", new MediaPickCallback(this));
    }



    private void setupRangeSelector() {
        mMediaRangeSelectedView.setSource(mediaList);
        // init runs after setSource so the view sets itself up with the list already in place.
        mMediaRangeSelectedView.init();
        mMediaRangeSelectedView.setOnMediaRangeSelectedViewListener(new PlaybackControlListener(this));
    }

    private void updateLayoutSize(MediaItem mediaItem) {
        if (mediaItem != null) {
            // The available box is the screen's short side wide, and its long side minus the
            // bottom panel, title bar and status bar tall; for example 1920 - 600 - 150, then
            // minus 75, gives 1095.
            int sw = DeviceInfo.getShortSide();
            int sh = (int) (DeviceInfo.getLongSide() -
                    getResources().getDimension(R.dimen.publish_activity_media_edit_bottom) -
                    getResources().getDimension(R.dimen.publish_title_bar_height)) - ImmersiveHelper.statusBarHeight;
            int w = mediaItem.getWidth();
            int h = mediaItem.getHeight();

            // 基于按比例缩放
            float pw = (float) w / (float) h;
            float ps = (float) sw / (float) sh;
            boolean scaleBaseOnSW = pw > ps;
            if (scaleBaseOnSW) {
                float ph = (float) h / (float) w;
                sh = (int) ((float) sw * ph);
            } else {
                sw = (int) ((float) sh * pw);
            }

            // The same params object is applied to the placeholder image, so it covers exactly the
            // player's area.
            ViewGroup.LayoutParams params = player.getLayoutParams();
            params.width = sw;
            params.height = sh;
            player.setLayoutParams(params);
            mDefaultIv.setLayoutParams(params);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A 513 result from a child launched with this request code is handed to this screen's own
        // caller, and this screen closes too, so the whole flow unwinds.
        if (REQUEST_MEDIA_EDIT_ACTIVITY == requestCode && 513 == resultCode) {
            setResult(513);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player's resources once the activity is gone; the player is never null here
        // because initTitleBar always runs.
        player.destroy();
    }
}
