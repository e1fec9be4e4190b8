/*
 * Launch screen that picks one of two paths from the stored "first" flag. On a first launch it
 * shows a bundled video, which is started in onResume and paused in onPause, and the player
 * listener hands off to the main screen. On later launches it fades out the guide image, then
 * plays a Lottie clip whose end opens the main screen. A settings observer keeps the sound icon in
 * step with the music-stream volume, and tapping the icon toggles that volume. Every exit except
 * Back forwards the launch intent to MainActivity and finishes with no transition.
 */
package com.tencent.kameng.activity.splash;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Handler;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.tencent.base.device.SpUtil;
import com.tencent.kameng.R;
import com.tencent.kameng.activity.main.MainActivity;
import com.tencent.kameng.base.BaseActivity;
import com.tencent.kameng.publish.kmmediaplayer.base.entity.DataSource;
import com.tencent.kameng.publish.kmmediaplayer.base.render.AspectRatio;
import com.tencent.kameng.publish.kmmediaplayer.base.widget.BaseVideoView;
import com.tencent.kameng.widget.immersive.ImmersiveHelper;

public class SplashActivity extends BaseActivity {

    /**
     * These views are assigned by SplashActivity_ViewBinding and set back to null by its unbind.
     * They are package-private because the listeners in this package read baseMediaPlayer and
     * animation_view directly.
     */
    @BindView(R.id.base_media_player)
    BaseVideoView baseMediaPlayer;
    @BindView(R.id.sound)
    ImageView sound;
    @BindView(R.id.splash_close)
    ImageView splashClose;
    @BindView(R.id.media_play)
    RelativeLayout mediaPlay;
    @BindView(R.id.animation_view)
    LottieAnimationView animation_view;
    @BindView(R.id.giude_img)
    ImageView giudeImg;

    /**
     * Set in initView and reused by onClick to read and change the music stream.
     */
    private AudioManager audioManager;
    /**
     * Kept so onDestroy unregisters the same instance that initView registered.
     */
    private VolumeObserver volumeObserver;
    private int screenWidth;
    /**
     * Pixel height from the display metrics, used to make the close view one third of the screen
     * tall.
     */
    private int screenHeight;

    /**
     * Starts the splash with the given string parsed as the intent's data URI.
     * FLAG_ACTIVITY_NEW_TASK lets callers pass a non-activity context. The splash later passes
     * this same intent to MainActivity.startActivity.
     */
    public static void startIntent(Context context, String data) {
        Intent intent = new Intent(context, SplashActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(Uri.parse(data));
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initView() {
        SpUtil.putList(this, "data", null);

        // Registered during view setup so the icon follows volume changes while the splash is
        // shown; onDestroy unregisters it.
        registerVolumeObserver();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        ImmersiveHelper.setPadding(sound, this, 0);

        ViewGroup.LayoutParams layoutParams = splashClose.getLayoutParams();
        // The close tap area is one third of the screen height; for example, a 1920 px tall screen
        // gives 640 px.
        layoutParams.height = screenHeight / 3;
        splashClose.setLayoutParams(layoutParams);

        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // The initial icon follows the music stream: any volume above 0 shows open_sound and
        // exactly 0 shows close_sound. VolumeObserver applies the same rule later.
        int streamVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        if (streamVolume > 0) {
            sound.setImageResource(R.drawable.open_sound);
        } else {
            sound.setImageResource(R.drawable.close_sound);
        }

    }

    @OnClick({R.id.sound_re, R.id.splash_close})
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.sound_re:
                // No flag tracks the mute state, so the icon's current constant state is compared
                // with that of a freshly loaded open_sound drawable to tell which icon is showing.
                Drawable.ConstantState constantState = sound.getDrawable().getCurrent().getConstantState();
                Drawable.ConstantState constantState1 = getResources().getDrawable(R.drawable.open_sound).getConstantState();
                //设置音量来控制静音/有声
                if (constantState.equals(constantState1)) {
                    // Muting sets the music stream to 0; FLAG_PLAY_SOUND asks the system to play
                    // its volume-change sound.
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, AudioManager.FLAG_PLAY_SOUND);
                    sound.setImageResource(R.drawable.close_sound);  //静音状态
                } else {
                    // Unmuting sets the stream to 50, which is a stream volume index, not a
                    // percentage.
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 50, AudioManager.FLAG_PLAY_SOUND);
                    sound.setImageResource(R.drawable.open_sound);  //有声状态
                    return;
                }
                break;
            case R.id.splash_close:
                // Sets "first" before leaving, so the next launch takes the guide branch in
                // initData instead of the video.
                SpUtil.putBoolean(this, "first", true);
                // The splash's own intent is passed on, so a data URI set by startIntent or
                // onNewIntent reaches the main screen. The zero transition pair removes the switch
                // animation.
                MainActivity.startActivity(this, getIntent());
                overridePendingTransition(0, 0);
                finish();
                break;
        }
    }

    @Override
    protected boolean isSlidingDisabled() {
        return true;
    }

    @Override
    protected void initData() {
        //判断是否是第一次开启应用
        boolean isFirstOpen = SpUtil.getBoolean2(this, "first", false);
        // The "first" flag defaults to false, so a fresh install gets the video branch. In this
        // class it is set by the video hand-off and by the close view.
        if (!isFirstOpen) {
            // The video container is shown and the guide image and Lottie view are hidden, so only
            // one path is visible.
            mediaPlay.setVisibility(View.VISIBLE);
            giudeImg.setVisibility(View.GONE);
            animation_view.setVisibility(View.GONE);
            //设置视频数据源
            DataSource dataSource = new DataSource();
            Uri ApkVideoUri = Uri.parse("android.resource://com.tencent.kameng/2131558400");
            dataSource.setUri(ApkVideoUri);
            // The player is given a source inside the app package and fills its parent; playback
            // itself waits for onResume.
            baseMediaPlayer.setDataSource(dataSource);
            baseMediaPlayer.setAspectRatio(AspectRatio.AspectRatio_FILL_PARENT);
            // The listener owns the hand-off to MainActivity once the player reports its event.
            baseMediaPlayer.setOnPlayerEventListener(new PlayerEventListener(this));

        } else {
            mediaPlay.setVisibility(View.GONE);
            giudeImg.setVisibility(View.VISIBLE);
            animation_view.setVisibility(View.VISIBLE);
            // Fades the guide image's alpha from 1 to 0 over 1000 ms; GuideAnimationListener then
            // starts the Lottie clip.
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(giudeImg, "alpha", 1f, 0f);
            objectAnimator.setDuration(1000);
            objectAnimator.addListener(new GuideAnimationListener(this));
            objectAnimator.start();

            // Its end callback opens the main screen once the guide clip that
            // GuideAnimationListener starts has finished.
            animation_view.addAnimatorListener(new SkipToMainListener(this));
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Replaces the stored intent so a later hand-off forwards the newest launch data. Any
        // exception from either call is caught and dropped.
        try {
            super.onNewIntent(intent);
            setIntent(intent);
        } catch (Exception e) {
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //获取当前页面是否是第一次打开
        boolean isFirstOpen = SpUtil.getBoolean2(this, "first", false);
        // Playback starts or resumes only on the first-launch path; on the guide path the player
        // stays hidden and is not started here.
        if (!isFirstOpen) {
            baseMediaPlayer.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The null check covers bindings already cleared. On the guide path the player never
        // starts, so isPlaying keeps pause from running.
        if (baseMediaPlayer != null && baseMediaPlayer.isPlaying()) {
            baseMediaPlayer.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (baseMediaPlayer != null) {
            // Runs on both paths; the null check covers a player field already cleared by unbind.
            baseMediaPlayer.stop();
            baseMediaPlayer.stopPlayback();
        }
        unregisterVolumeObserver();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back closes the splash without opening MainActivity and with no exit animation.
        // Returning true stops the default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(0, 0);
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    private void registerVolumeObserver() {
        // A Handler created on the calling thread, which is the main thread when called from
        // initView, delivers onChange there, so the observer can update the icon view.
        volumeObserver = new VolumeObserver(this, new Handler());
        // Observes all of Settings.System with descendants, not one volume key, so any system
        // setting change triggers a fresh volume check.
        getApplicationContext().getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, volumeObserver);
    }


    private void unregisterVolumeObserver() {
        // Uses the application context's resolver, the same one used for registration.
        getApplicationContext().getContentResolver().unregisterContentObserver(volumeObserver);
    }

    /**
     * Inner class so it can reach the activity's sound field. On every change it rereads the
     * music-stream volume and does not inspect what changed.
     */
    public class VolumeObserver extends ContentObserver {
        Context context;

        public VolumeObserver(Context c, Handler handler) {
            super(handler);
            context = c;
        }

        @Override
        public boolean deliverSelfNotifications() {
            return super.deliverSelfNotifications();
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            int streamVolume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
            // The null check skips icon updates once unbind has cleared sound.
            if (sound != null) {
                if (streamVolume > 0) {
                    sound.setImageResource(R.drawable.open_sound);  //有声状态
                } else {
                    sound.setImageResource(R.drawable.close_sound);  //静音状态
                }
            }
        }
    }
}
