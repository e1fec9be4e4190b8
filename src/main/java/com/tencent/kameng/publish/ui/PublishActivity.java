/*
 * Hosts the post-composing screen: it reads the media, stickers, topic and tracking extras put by
 * either startIntent overload, builds a preview through one of two view models, and lets the user
 * pick a challenge topic, type share text and publish. readIntentExtras must run before
 * initTitleBar and observeViewModel, because both branch on the fields it fills, and onViewReady
 * keeps that order. Publishing and sharing go through the PublishManager singleton, which turns
 * away new work while busy. shareTo records the chosen file in fileChosen and chosenFilePath, and
 * publishPost forwards those with the share text to PublishPostBroadcastManager before closing.
 */
package com.tencent.kameng.publish.ui;

import android.app.Activity;
import android.app.Dialog;
import android.arch.lifecycle.ViewModelProviders;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.kameng.publish.R;
import com.tencent.kameng.publish.broadcast.PublishPostBroadcastManager;
import com.tencent.kameng.publish.image.FileUtils;
import com.tencent.kameng.publish.image.ImageUtils;
import com.tencent.kameng.publish.manager.PublishManager;
import com.tencent.kameng.publish.media.MediaItem;
import com.tencent.kameng.publish.viewmodel.NewGifFrameViewModel;
import com.tencent.kameng.publish.viewmodel.NewImagePublishViewModel;
import com.tencent.kameng.widget.activity.ActivityViewModel;
import com.tencent.kameng.widget.activity.BaseActivity;
import com.tencent.kameng.widget.circle.CustomCircleProgressBar;
import com.tencent.kameng.widget.immersive.ImmersiveHelper;
import com.tencent.kameng.widget.tips.TipsToast;
import com.tencent.kameng.widget.view.MsgEditText;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifDrawableBuilder;

/**
 * 发稿的页面。
 */
public class PublishActivity extends BaseActivity {

    /**
     * Request code used by both startIntent overloads (0x101 = 257); the calling activity can
     * match it in its own onActivityResult.
     */
    public static final int REQUEST_PUBLISH_ACTIVITY = 0x101;

    /**
     * Set by publishPost only when openPath equals HomeActivity.OpenPath.MAIN.value (0x201 = 513);
     * on any other path the activity finishes without setting a result.
     */
    public static final int RESULT_PUBLISH_SUCCESS = 0x201;

    public static final String PARAM_STICKER_MEDIA_LIST = "sticker_media_list";

    /**
     * Key under which the single-item startIntent stores playMedia; readIntentExtras reads the
     * same constant, so the literal value only has to match itself.
     */
    public static final String PARAM_PLAY_MEDIA = "paly_media";

    /**
     * Each startIntent overload puts only one of PARAM_PLAY_MEDIA and PARAM_PLAY_MEDIA_LIST, so
     * readIntentExtras gets null for the other one.
     */
    public static final String PARAM_PLAY_MEDIA_LIST = "play_media_list";

    public static final String PARAM_OPEN_PATH = "open_path";

    /**
     * When non-null, observeViewModel takes the NewImagePublishViewModel path, and
     * readIntentExtras keeps the activity open even if the media list is empty.
     */
    private MediaItem playMedia;

    /**
     * Bound fields are package-private so PublishActivity_ViewBinding, in the same package, can
     * assign them.
     */
    @BindView(R.id.publish_activity_publish)
    ImageView mPublishLlt;

    @BindView(R.id.publish_activity_title)
    RelativeLayout mTitleRlt;

    @BindView(R.id.activity_publish_challenge)
    LinearLayout mChallengeLlt;

    @BindView(R.id.activity_publish_save)
    LinearLayout mSaveLlt;

    @BindView(R.id.activity_publish_back_iv)
    ImageView mBackIv;

    @BindView(R.id.activity_publish_preview_iv)
    ImageView mPreviewIv;

    @BindView(R.id.activity_publish_et_share)
    MsgEditText publishEtShare;

    @BindView(R.id.activity_publish_num)
    TextView publishNum;

    @BindView(R.id.activity_publish_challenge_icon)
    ImageView challengeIcon;

    @BindView(R.id.activity_publish_challenge_title)
    TextView challengeTitle;
    private int screenWidth;
    private int screenHeight;
    private String fromChannel;
    private String fromButton;
    private String fromMode;
    private String pkPostId;
    private String pkPostTitle;

    private int actType;

    CustomCircleProgressBar progressView;
    CharSequence hintText;
    int viewWidth;
    int viewHeight;

    /**
     * Starts as an empty list, but readIntentExtras overwrites it with the extra, which is null
     * when the single-item startIntent was used.
     */
    private List<MediaItem> playMediaList = new ArrayList<>();

    private List<MediaItem> stickerMediaList = new ArrayList<>();

    private String topicId;
    private String topicName;
    private String shareText;
    /**
     * Stays at the DEFAULT value unless the intent carries PARAM_OPEN_PATH; publishPost compares
     * it with MAIN to decide whether to set RESULT_PUBLISH_SUCCESS.
     */
    private int openPath = HomeActivity.OpenPath.DEFAULT.value;

    /**
     * shareTo sets these two before it dispatches, and publishPost passes both to sendPublish, so
     * a post made after sharing carries the shared file path.
     */
    boolean fileChosen = false;
    /**
     * Becomes true only when handleLocalFile's gallery save returns true.
     */
    boolean fileLoaded = false;

    String chosenFilePath = "";

    int progress = 0;
    int maxProgress = 100;

    /**
     * Created along with the activity; onDestroy cancels it so no timer callbacks fire after the
     * screen is gone.
     */
    CountDownTimer countDownTimer = new UploadProgressTimer(this, 10000L, 100L);

    /**
     * Opens the screen for a multi-item post. context is cast to Activity for
     * startActivityForResult, so passing any other Context throws ClassCastException; the lists
     * are cast to Serializable, so they must be serializable List implementations such as
     * ArrayList.
     */
    public static void startIntent(Context context, List<MediaItem> playMediaList, List<MediaItem> stickerMediaList
            , String topicName, String topicId, int openPath, String from_channel, String from_button,
                                   String from_mode, String pkPostId, String pkPostTitle,
                                   int actType) {
        Intent intent = new Intent(context, PublishActivity.class);
        intent.putExtra(PARAM_PLAY_MEDIA_LIST, (Serializable) playMediaList);
        intent.putExtra(PARAM_STICKER_MEDIA_LIST, (Serializable) stickerMediaList);
        intent.putExtra("topic_name", topicName);
        intent.putExtra("topic_id", topicId);
        intent.putExtra(PARAM_OPEN_PATH, openPath);
        intent.putExtra("from_channel", from_channel);
        intent.putExtra("from_button", from_button);
        intent.putExtra("from_mode", from_mode);
        intent.putExtra("pk_post_id", pkPostId);
        intent.putExtra("pk_post_title", pkPostTitle);
        intent.putExtra("actype", actType);
        ((Activity) context).startActivityForResult(intent, REQUEST_PUBLISH_ACTIVITY);
    }

    /**
     * Single-item variant: it puts playMedia instead of a list, which makes observeViewModel use
     * NewImagePublishViewModel.
     */
    public static void startIntent(Context context, MediaItem playMedia, List<MediaItem> stickerMediaList
            , String topicName, String topicId, int openPath, String from_channel, String from_button,
                                   String from_mode, String pkPostId, String pkPostTitle,
                                   int actType) {
        Intent intent = new Intent(context, PublishActivity.class);
        intent.putExtra(PARAM_PLAY_MEDIA, playMedia);
        intent.putExtra(PARAM_STICKER_MEDIA_LIST, (Serializable) stickerMediaList);
        intent.putExtra("topic_name", topicName);
        intent.putExtra("topic_id", topicId);
        intent.putExtra(PARAM_OPEN_PATH, openPath);
        intent.putExtra("from_channel", from_channel);
        intent.putExtra("from_button", from_button);
        intent.putExtra("from_mode", from_mode);
        intent.putExtra("pk_post_id", pkPostId);
        intent.putExtra("pk_post_title", pkPostTitle);
        intent.putExtra("actype", actType);
        ((Activity) context).startActivityForResult(intent, REQUEST_PUBLISH_ACTIVITY);
    }

    @Override
    protected ActivityViewModel createViewModel() {
        return new ActivityViewModel();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.publish_activity_publish;
    }

    /**
     * Binding comes first so the view fields are non-null; readIntentExtras must come before
     * initTitleBar and observeViewModel because they read topicId and playMedia.
     */
    @Override
    protected void onViewReady() {
        ButterKnife.bind(this);
        readIntentExtras();

        initTitleBar();
        bindListeners();
        observeViewModel();
        onInitFinished();
    }

    private void bindListeners() {
        mBackIv.setOnClickListener(new PublishCloseClickListener(this));
        // When initTitleBar disables mChallengeLlt because a topic came in the intent, this
        // listener receives no clicks.
        mChallengeLlt.setOnClickListener(new SearchChallengeClickListener(this));
        publishEtShare.addTextChangedListener(new ShareTextWatcher(this));
        publishEtShare.setOnEditorActionListener(new HideKeyboardEditorListener(this));
        mSaveLlt.setOnClickListener(new SubmitClickListener(this));
        mPreviewIv.setOnClickListener(new CloseAnimatedClickListener(this));
        mPublishLlt.setOnClickListener(new PreviewClickListener(this));
    }

    /**
     * Handles resultCode 1, the value of SearchChallengeActivity.RESULT_CODE (0x001) that it sets
     * after a topic is tapped; requestCode is not inspected. An empty name or id puts back the
     * default "选择挑战" prompt and icon, otherwise the chosen topic name is shown with the ashy icon.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == 1) {
            topicId = data.getStringExtra("topic_id");
            topicName = data.getStringExtra("topic_name");
            if (TextUtils.isEmpty(topicName) || TextUtils.isEmpty(topicId)) {
                challengeIcon.setImageResource(R.drawable.ic_publish_chanllege_label);
                challengeTitle.setText("选择挑战");
                challengeTitle.setTextColor(getResources().getColor(R.color.color_007eff));
            } else {
                challengeIcon.setImageResource(R.drawable.ic_publish_chanllege_ashy_label);
                challengeTitle.setText(topicName);
                challengeTitle.setTextColor(getResources().getColor(R.color.color_bbbbbb));
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * ViewModelProviders scopes the view model to this activity, and observing with this lifecycle
     * removes the observer when the activity is destroyed. Exactly one loader runs: the single
     * image when playMedia is set, otherwise frames from playMediaList, with the stickers in both
     * cases.
     */
    private void observeViewModel() {
        if (playMedia != null) {
            ViewModelProviders.of(this).get(NewImagePublishViewModel.class)
                    .loadImage(this, playMedia, stickerMediaList)
                    .observe(this, new PreviewBitmapObserver(this));
        } else {
            ViewModelProviders.of(this).get(NewGifFrameViewModel.class)
                    .loadFrames(this, playMediaList, stickerMediaList)
                    .observe(this, new PublishPreviewObserver(this));
        }
    }

    private void readIntentExtras() {
        // Unchecked casts of the Serializable extras back to their types; a missing extra yields
        // null.
        playMedia = (MediaItem) getIntent().getSerializableExtra(PARAM_PLAY_MEDIA);
        playMediaList = (List<MediaItem>) getIntent().getSerializableExtra(PARAM_PLAY_MEDIA_LIST);
        stickerMediaList = (List<MediaItem>) getIntent().getSerializableExtra(PARAM_STICKER_MEDIA_LIST);
        topicName = getIntent().getStringExtra("topic_name");
        topicId = getIntent().getStringExtra("topic_id");
        openPath = getIntent().getIntExtra(PARAM_OPEN_PATH, HomeActivity.OpenPath.DEFAULT.value);
        fromChannel = getIntent().getStringExtra("from_channel");
        fromButton = getIntent().getStringExtra("from_button");
        fromMode = getIntent().getStringExtra("from_mode");
        pkPostId = getIntent().getStringExtra("pk_post_id");
        pkPostTitle = getIntent().getStringExtra("pk_post_title");
        actType = getIntent().getIntExtra("actype", 0);
        // finish() only schedules the close and does not return, so onViewReady still runs
        // initTitleBar, bindListeners and observeViewModel after this.
        if ((playMediaList == null || playMediaList.size() == 0) && playMedia == null) {
            finish();
        }
    }

    /**
     * Also caches the screen size; showShareDialog sizes its sheet from screenWidth, so it depends
     * on this having run. A topic id passed in the intent locks the challenge picker and shows
     * that topic's name.
     */
    private void initTitleBar() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        ImmersiveHelper.setPadding(mTitleRlt, this, 0);
        if (!TextUtils.isEmpty(topicId)) {
            mChallengeLlt.setEnabled(false);
            challengeIcon.setImageResource(R.drawable.ic_publish_chanllege_ashy_label);
            challengeTitle.setText(topicName);
            challengeTitle.setTextColor(getResources().getColor(R.color.color_bbbbbb));
        }
    }

    private void onInitFinished() {
    }

    /**
     * 发布当前内容。
     *
     * @param ext
     */
    void publishTo(final String ext) {
        // Only one publish can run at a time: while PublishManager reports busy, the user gets a
        // toast and nothing is queued. ext does not go to publish itself; it is only passed to
        // UploadCallback.
        if (PublishManager.getInstance().isBusy()) {
            TipsToast.showShort("前一个发布还没有完成，请稍后再试～");
        } else {
            PublishManager.getInstance().publish(PublishActivity.this, playMedia, playMediaList,
                    stickerMediaList, topicId, shareText, true, false,
                    "", new UploadCallback(PublishActivity.this, ext));
        }
    }

    /**
     * 分享至外部渠道
     *
     * @param type 渠道
     * @param path 文件路径
     */
    void shareTo(final String type, final String path) {
        // Recorded before the type switch, so they are set even when type matches no case.
        fileChosen = true;
        chosenFilePath = path;
        // runOnUiThread runs the task immediately on the UI thread and otherwise posts it there,
        // so these UI updates work from any calling thread.
        runOnUiThread(new ResetUploadRunnable(this));
        File gif = new File(path);
        // "local" calls ImageUtils.saveToGallery through handleLocalFile, "chat" goes through
        // processGif with share=false, and "qq" hands the file straight to UploadFinishRunnable;
        // any other string does nothing beyond the steps above.
        switch (type) {
            case "local":
                handleLocalFile(path);
                break;
            case "chat":
                processGif(path, false);
                break;
            case "qq":
                runOnUiThread(new UploadFinishRunnable(this, gif));
                break;
        }
    }

    /**
     * 保存到本地
     *
     * @param path
     */
    final void handleLocalFile(final String path) {
        // The boolean from saveToGallery picks the runnable: true also sets fileLoaded, and false
        // runs ProgressCompleteRunnable without touching fileLoaded.
        if (ImageUtils.saveToGallery(path, this)) {
            fileLoaded = true;
            runOnUiThread(new UploadSuccessRunnable(this));
        } else {
            runOnUiThread(new ProgressCompleteRunnable(this));
        }
    }

    void processGif(String path, final boolean share) {
        // Case-sensitive suffix test with no dot: "a.gif" passes, while "a.GIF" fails and goes to
        // SaveFileRunnable.
        boolean isGif = path.endsWith("gif");
        if (isGif) {
            ContentResolver resolver = getContentResolver();
            try {
                GifDrawable mGifDrawable = new GifDrawableBuilder()
                        .from(resolver, Uri.parse("file://" + path)).build();
                MediaItem item = new MediaItem();
                item.setPath("file://" + path);
                item.setMimeType("gif");
                item.setWidth(mGifDrawable.getIntrinsicWidth());
                item.setHeight(mGifDrawable.getIntrinsicHeight());
                item.setDuration((long) mGifDrawable.getDuration());
                // The item spans the whole clip; for example, a 1500 ms GIF gives start 0 and end
                // 1500.
                item.setStartPosition(0L);
                item.setEndPosition((long) mGifDrawable.getDuration());
                // The busy check comes after decoding, so a busy manager still costs one decode
                // before GifBusyRunnable runs.
                if (PublishManager.getInstance().isBusy()) {
                    runOnUiThread(new GifBusyRunnable(this));
                } else {
                    PublishManager.getInstance().processGif(PublishActivity.this, item,
                            new FileUploadListener(this, path, share));
                }
            } catch (IOException e) {
                e.printStackTrace();
                runOnUiThread(new HideLoadingRunnable(this));
                FileUtils.deleteFile(new File(path));
            }
        } else {
            runOnUiThread(new SaveFileRunnable(this, path));
        }
    }

    final void showProgressDialog() {
        runOnUiThread(new SaveFailRunnable(this));
    }

    final void publishPost() {
        // Reads the text at submit time and stores it in shareText, which publishTo also sends;
        // empty text stops the post with a toast.
        shareText = publishEtShare.getText().toString();
        if (TextUtils.isEmpty(shareText)) {
            TipsToast.showShort(getResources().getString(R.string.kameng_publish_share_empty_tip));
        } else {
            PublishPostBroadcastManager.getInstance().sendPublish(PublishActivity.this, playMedia, playMediaList,
                    stickerMediaList, topicId, shareText, fileChosen, chosenFilePath,
                    fromChannel, fromButton, fromMode, pkPostId, pkPostTitle, actType);
            // Only the MAIN open path gets a result code; every successful submit finishes the
            // activity either way.
            if (openPath == HomeActivity.OpenPath.MAIN.value) {
                setResult(RESULT_PUBLISH_SUCCESS);
            }
            finish();
        }
    }

    /**
     * 分享弹窗
     */
    final void showShareDialog() {
        // Bottom sheet whose three entries each get the dialog, so their listeners can work with
        // the same dialog instance.
        Dialog bottomDialog = new Dialog(PublishActivity.this, R.style.MyDialog);
        View contentView = View.inflate(PublishActivity.this, R.layout.dialog_expression, null);
        SimpleDraweeView shareChat = contentView.findViewById(R.id.wechat_img);
        SimpleDraweeView shareQQ = contentView.findViewById(R.id.qq_img);
        SimpleDraweeView shareLocal = contentView.findViewById(R.id.local_img);
        shareChat.setImageResource(R.drawable.share_chat);
        shareQQ.setImageResource(R.drawable.share_qq);
        shareLocal.setImageResource(R.drawable.bottom_local);
        RelativeLayout bottomLl = contentView.findViewById(R.id.dialog_share_ll);
        ViewGroup.LayoutParams layoutParams = bottomLl.getLayoutParams();
        // Forces the sheet to the full screen width, using the screenWidth cached by initTitleBar;
        // the height wraps its content.
        layoutParams.width = screenWidth;
        layoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        bottomLl.setLayoutParams(layoutParams);
        bottomLl.setBackgroundResource(R.drawable.shape_corner_up);
        shareQQ.setOnClickListener(new ShareQqClickListener(this, bottomDialog));
        shareChat.setOnClickListener(new ShareChatClickListener(this, bottomDialog));
        shareLocal.setOnClickListener(new ShareLocalClickListener(this, bottomDialog));
        // A tap outside the sheet cancels the dialog.
        bottomDialog.setCanceledOnTouchOutside(true);
        bottomDialog.setContentView(contentView);
        Window window = bottomDialog.getWindow();
        // Anchors the window to the bottom edge and applies the MyDialog_Animation style for
        // showing and hiding.
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.MyDialog_Animation);
        bottomDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops any pending ticks of the upload timer once the activity is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(R.anim.dialog_in, R.anim.dialog_out);
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }
}
