/*
 * Hosts the home screen: three child fragments titled follow, recommend and emoji sit in a
 * ViewPager under a MagicIndicator tab strip, starting on the middle tab. The fragment also drives
 * post publishing. publishPost hands media and text to the PublishManager singleton with a
 * PublishCallback, and the result methods post their UI work to the main thread as runOnUiThread
 * tasks. addPostToHome puts the new post into the recommend list and shows the upload dialog.
 * initData registers a system "refresh" receiver and a publish broadcast receiver; onDetach
 * unregisters both and cancels the progress timer. Double taps on the header post "onDouble" on
 * EventBus.
 */
package com.tencent.kameng.fragment.mainfragment;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.base.device.DensityUtil;
import com.tencent.kameng.R;
import com.tencent.kameng.activity.search.SearchPostActivity;
import com.tencent.kameng.adapter.FragmentListPagerAdapter;
import com.tencent.kameng.base.BaseFragment;
import com.tencent.kameng.bean.ItemHomeRecomendInfo;
import com.tencent.kameng.fragment.homechildhfragment.HomeConcernFragment;
import com.tencent.kameng.fragment.homechildhfragment.HomeExpressionFragment;
import com.tencent.kameng.fragment.homechildhfragment.HomeRecommendFragment;
import com.tencent.kameng.helper.ActivityStarter;
import com.tencent.kameng.helper.UploadDialog;
import com.tencent.kameng.publish.bean.PublishInfo;
import com.tencent.kameng.publish.bean.PublishItemInfo;
import com.tencent.kameng.publish.broadcast.PublishPostBroadcastManager;
import com.tencent.kameng.publish.manager.PublishManager;
import com.tencent.kameng.publish.media.MediaItem;
import com.tencent.kameng.widget.circle.CustomCircleProgressBar;
import com.tencent.kameng.widget.immersive.ImmersiveHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.greenrobot.eventbus.EventBus;

public class HomeFragment extends BaseFragment implements View.OnTouchListener {
    private PublishPostBroadcastManager.PublishBroadcastReceiver publishReceiver;
    private BroadcastReceiver refreshReceiver;
    private FragmentListPagerAdapter pagerAdapter;
    @BindView(R.id.home_re)
    RelativeLayout homeRe;
    @BindView(R.id.home_view)
    RelativeLayout homeView;
    @BindView(R.id.search_vp)//viewpager
    ViewPager searchVp;
    @BindView(R.id.home_line)
    ImageView homeline;

    @BindView(R.id.magic_indicator6)//顶部翻页指示器
    MagicIndicator magicIndicator6;

    private Fragment recommendFragment;
    private Fragment concernFragment;
    private Fragment expressionFragment;

    List<Fragment> fragments = new ArrayList<>();
    List<String> titles = new ArrayList<>();

    CustomCircleProgressBar progressBar;

    private int screenWidth;//屏幕的宽
    private int screenHeight;//屏幕的高

    private GestureDetectorCompat gestureDetector;

    int headerHeight;

    int currentTab = 0;

    int progressMax = 100;

    /**
     * Runs for 10000 ms and ticks every 100 ms, about 100 ticks; it is created with the fragment
     * but not started here.
     */
    CountDownTimer progressTimer = new HomeCountDownTimer(this, 10000, 100);

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView(View view) {
        // Converts 52 dp to pixels for the current density; for example, density 3 gives 156 px.
        headerHeight = DensityUtil.dp2px(getActivity(), 52f);
        ImmersiveHelper.setPadding(homeRe, getActivity(), 0);
        ImmersiveHelper.setPadding(homeView, getActivity(), 0);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;

        gestureDetector = new GestureDetectorCompat(getActivity(), new GestureListener());
        homeRe.setOnTouchListener(this);
    }

    @Override
    protected void initData() {

        // Clearing first keeps the three titles from being added twice if initData runs again on
        // the same instance.
        if (titles.size() > 0) {
            titles.clear();
        }

        titles.add("关注");
        titles.add("推荐");
        titles.add("表情");

        recommendFragment = new HomeRecommendFragment();
        concernFragment = new HomeConcernFragment();
        expressionFragment = new HomeExpressionFragment();

        // This order matches titles: index 0 is follow, 1 is recommend and 2 is emoji, and
        // setCurrentItem(1) below depends on it.
        fragments.add(concernFragment);
        fragments.add(recommendFragment);
        fragments.add(expressionFragment);

        pagerAdapter = new FragmentListPagerAdapter(getChildFragmentManager(), fragments);

        searchVp.setAdapter(pagerAdapter);

        // With three pages and a limit of 2, all three child fragments stay created whichever tab
        // is shown.
        searchVp.setOffscreenPageLimit(2);

        initMagicIndicator();

        magicIndicator6.setBackgroundColor(getActivity().getResources().getColor(R.color.mask_two));

        refreshReceiver = new HomeRefreshReceiver(this);

        IntentFilter homeRefresh = new IntentFilter("refresh");
        getActivity().registerReceiver(refreshReceiver, homeRefresh);

        publishReceiver = new HomePublishReceiver(this);

        PublishPostBroadcastManager.getInstance().registerReceiver(getActivity(), publishReceiver);
    }

    /**
     * Always sets up progress first, then either shows a busy toast or starts the publish.
     * PublishCallback receives every input, so the result handlers have the original post data.
     */
    final void publishPost(MediaItem pic_background_item, List<MediaItem> imgItems, List<MediaItem> videoItems, String current_select_tag, String pkActype, boolean isNiNiMode, String content, String title, String specialType, String positionParams, String musicId, String musicTopic, int musicAct) {
        if (getActivity() != null) {
            // Both tasks are posted to the main thread in call order, so the progress setup runs
            // before the busy toast.
            getActivity().runOnUiThread(new HomeProgressInitTask(this));
            if (PublishManager.getInstance().isBusy()) {
                getActivity().runOnUiThread(new ShowBusyToastTask(this));
            } else {
                PublishManager.getInstance().publish(getActivity(), pic_background_item, imgItems, videoItems, current_select_tag, pkActype, false, isNiNiMode, content, new PublishCallback(this, specialType, positionParams, current_select_tag, musicId, title, musicTopic, pkActype, musicAct, pic_background_item, imgItems, videoItems, isNiNiMode, content));
            }

        }
    }

    /**
     * If the fragment is detached, getActivity is null and the finished post is dropped without
     * showing anything.
     */
    final void showPublishedPost(PublishInfo.DataBean dataInfo) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new PublishDoneTask(this, dataInfo));
        }
    }

    /**
     * Posts the error task and then the task that shows the publish button again, in that order;
     * nothing happens when detached.
     */
    final void onPublishStart(int errorCode, MediaItem pic_background_item, List<MediaItem> imgItems, List<MediaItem> videoItems, String current_select_tag, String pkActype, boolean isNiNiMode, String content, String title, String specialType, String positionParams, String musicId, String musicTopic, int musicAct) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new PublishErrorTask(this, errorCode));
            getActivity().runOnUiThread(new ShowPublishButtonTask(this, pic_background_item, imgItems, videoItems, current_select_tag, pkActype, isNiNiMode, content, title, specialType, positionParams, musicId, musicTopic, musicAct));
        }
    }

    @OnClick({R.id.fragment_home_search})
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.fragment_home_search:
                ActivityStarter.startActivity(activity, SearchPostActivity.class);
                getActivity().overridePendingTransition(R.anim.dialog_in, R.anim.dialog_out);
                break;
        }
    }

    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(activity);
        commonNavigator.setBackgroundResource(R.color.mask_00000000);
        HomeNavigatorAdapter netNavigatorAdapter = new HomeNavigatorAdapter(this);
        commonNavigator.setAdapter(netNavigatorAdapter);
        magicIndicator6.setNavigator(commonNavigator);
        // Binding first adds the indicator's page listener, so the setCurrentItem below also moves
        // the tab strip to the middle tab.
        ViewPagerHelper.bind(magicIndicator6, searchVp);

        //设置viewpager显示的页面
        searchVp.setCurrentItem(1);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (refreshReceiver != null) {
            getActivity().unregisterReceiver(refreshReceiver);
        }
        if (publishReceiver != null) {
            PublishPostBroadcastManager.getInstance().unregisterReceiver(getActivity(), publishReceiver);
        }
        if (progressTimer != null) {
            progressTimer.cancel();
        }
    }

    /**
     * Fragment切换时处理事件
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The child fragments are created only in initData, and the pager may call this earlier.
        if (null == recommendFragment || null == concernFragment) {
            return;
        }
        // When home is visible, whichever of recommend or follow is visible gets onResume and the
        // other gets onPause. When home is hidden, both are paused. The emoji fragment is left
        // alone.
        if (isVisibleToUser) {
            if (recommendFragment.getUserVisibleHint()) {
                recommendFragment.onResume();
                concernFragment.onPause();
            } else {
                recommendFragment.onPause();
                concernFragment.onResume();
            }
        } else {
            recommendFragment.onPause();
            concernFragment.onPause();
        }
    }

    final void addPostToHome(PublishInfo.DataBean dataInfo) {
        Map<String, PublishItemInfo.ImageTo> imagesData1 = dataInfo.getImages_data();
        PublishInfo.PostBean postBean = dataInfo.getPost();
        // Copies the post bean's fields and passes null or 0 for every other constructor argument.
        ItemHomeRecomendInfo itemHomeRecomendInfo = new ItemHomeRecomendInfo(postBean.getPid(), null, postBean.getContent(), postBean.getImage_ids(), postBean.getImage_tags(), postBean.getTid(), postBean.getTopic_data(), postBean.getPubtime(), postBean.getLike_count(), postBean.getLike_status(), postBean.getUin(), postBean.getUser(), postBean.isDeny_child_post(), postBean.isDeny_comment(), postBean.getComment_id(), postBean.getStatus(), postBean.getPost_type(), null, null, null, null, null, imagesData1, null, 0);
        // Reaches the recommend tab's list through a static adapter field on
        // HomeRecommendFragment, not through recommendFragment.
        HomeRecommendFragment.listAdapter.addItem(itemHomeRecomendInfo);
        // Dismissing first leaves only one upload dialog, which is then anchored to homeline using
        // the screen size.
        UploadDialog.getInstance().dismissUploadDialog();
        UploadDialog.getInstance().showUploadDialog(getActivity(), homeline, screenWidth, screenHeight, dataInfo);
        MyFragment.firstLoad = true;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false lets the event carry on to the view's other handling, such as the click
        // listener the binding puts on homeRe.
        gestureDetector.onTouchEvent(event);
        return false;
    }

    class GestureListener extends GestureDetector.SimpleOnGestureListener implements GestureDetector.OnDoubleTapListener {

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            EventBus.getDefault().post("onDouble");
            return super.onDoubleTap(e);
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            return super.onSingleTapConfirmed(e);
        }
    }
}
