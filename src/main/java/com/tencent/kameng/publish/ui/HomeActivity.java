/*
 * Hosts the publish entry screen: a two-page pager with a local gallery page and a local camera
 * page, a tab indicator bound to it, and the launch parameters passed in by startIntent.
 * startIntent writes topic, entry-path, source and PK extras into the intent. onViewReady builds
 * the pager, then the indicator, then copies those extras into fields that the getters expose.
 * When a screen started with REQUEST_PUBLISH_HOME returns result 513, this screen passes 513 to
 * its own caller and closes.
 */
package com.tencent.kameng.publish.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.kameng.publish.R;
import com.tencent.kameng.publish.adapter.ImagePagerAdapter;
import com.tencent.kameng.publish.fragment.BaseFragment;
import com.tencent.kameng.publish.fragment.LocalCameraFragment;
import com.tencent.kameng.publish.fragment.LocalGalleryFragment;
import com.tencent.kameng.widget.activity.ActivityViewModel;
import com.tencent.kameng.widget.activity.BaseActivity;
import com.tencent.kameng.widget.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class HomeActivity extends BaseActivity {
    /**
     * Request code used to start this screen and to match child results; ImageStickerAddActivity
     * uses the same value for its own request code.
     */
    public static final int REQUEST_PUBLISH_HOME = 0x101;

    private MagicIndicator magicIndicator;

    NoScrollViewPager viewPager;

    /**
     * Filled by initIndicator in the same order as fragments: index 0 is gallery and index 1 is
     * camera.
     */
    List<String> titles = new ArrayList<String>();

    private List<BaseFragment> fragments = new ArrayList<BaseFragment>();

    /**
     * Only the int value travels in the intent, under "open_path", and it is stored in openPath as
     * a plain int.
     */
    public enum OpenPath {
        DEFAULT(0), //默认
        MAIN(1), //主页数据
        LIST(2), //话题列表
        DETAIL(3); //话题详情

        OpenPath(int value) {
            this.value = value;
        }

        public int value;
    }

    private String topicId;  //在启动时传入的话题id

    private String topicName;  //在启动时传入的话题名

    /**
     * Stays DEFAULT (0) when the launching intent has no "open_path" extra.
     */
    private int openPath = OpenPath.DEFAULT.value;

    private String fromChannel;

    private String fromButton;

    private String fromMode;

    private String fromPKPostId;

    private String fromPKPostTitle;

    private int fromActype;

    /**
     * context must be an Activity, because it is cast to start this screen for a result; any other
     * context throws ClassCastException. Each argument goes into the extra key that initIntentData
     * reads back.
     */
    public static void startIntent(Context context, String topicName, String topicId, int openPath,
                                   String fromChannel, String fromButton, String fromMode,
                                   String fromPKPostId, String fromPKPostTitle, int actype) {
        Intent intent = new Intent(context, HomeActivity.class);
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

        ((Activity) context).startActivityForResult(intent, REQUEST_PUBLISH_HOME);
        // 进出动画
        ((Activity) context).overridePendingTransition(
                R.anim.dialog_in,
                R.anim.dialog_out);
    }

    @Override
    protected ActivityViewModel createViewModel() {
        return new ActivityViewModel();
    }

    /**
     * The views must be found first, and the pager needs its adapter before ViewPagerHelper.bind
     * links the indicator. Extras are copied last, so the getters return null, 0 or DEFAULT until
     * this method finishes.
     */
    @Override
    protected void onViewReady() {
        magicIndicator = (MagicIndicator) findViewById(R.id.activity_home_magic_indicator);
        viewPager = (NoScrollViewPager) findViewById(R.id.activity_home_view_pager);
        initPager();
        initIndicator();
        initIntentData();
    }

    @Override
    public boolean isStatusBarLightMode() {
        return false;
    }

    /**
     * Missing string extras become null, and a missing actype becomes 0.
     */
    private void initIntentData() {
        this.topicName = getIntent().getStringExtra("topic_name");
        this.topicId = getIntent().getStringExtra("topic_id");
        this.openPath = getIntent().getIntExtra("open_path", OpenPath.DEFAULT.value);
        this.fromChannel = getIntent().getStringExtra("from_channel");
        this.fromButton = getIntent().getStringExtra("from_button");
        this.fromMode = getIntent().getStringExtra("from_mode");
        this.fromPKPostId = getIntent().getStringExtra("pk_post_id");
        this.fromPKPostTitle = getIntent().getStringExtra("pk_post_title");

        this.fromActype = getIntent().getIntExtra("actype", 0);

    }


    /**
     * Page order fixes tab order: the gallery is page 0 and the camera is page 1, matching the
     * titles added in initIndicator.
     */
    private void initPager() {
        LocalGalleryFragment galleryFragment = LocalGalleryFragment.newInstance();
        fragments.add(galleryFragment);
        LocalCameraFragment cameraFragment = LocalCameraFragment.newInstance();
        fragments.add(cameraFragment);
        ImagePagerAdapter adapter = new ImagePagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
    }

    private void initIndicator() {
        titles.add(getResources().getString(R.string.kameng_publish_gallery_title));
        titles.add(getResources().getString(R.string.kameng_publish_camera_title));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new HomeTabAdapter(this));
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.publish_activity_home;
    }


    /**
     * Any other result leaves this screen open. Result 513 is passed up and this screen finishes,
     * so the chain of screens closes.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PUBLISH_HOME && resultCode == 513) {
            setResult(513);
            finish();
        }
    }

    public String getTopicName() {
        return topicName;
    }

    public String getTopicId() {
        return topicId;
    }

    public String getFromChannel() {
        return fromChannel;
    }

    public String getFromButton() {
        return fromButton;
    }

    public String getFromMode() {
        return fromMode;
    }

    public String getFromPKPostID() {
        return fromPKPostId;
    }

    public String getFromPKPostTitle() {
        return fromPKPostTitle;
    }

    public int getFromActype() {
        return fromActype;
    }

    public int getOpenPath() {
        return openPath;
    }
}
