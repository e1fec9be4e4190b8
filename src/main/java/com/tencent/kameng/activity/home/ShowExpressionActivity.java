/*
 * Full-screen vertical pager over a list of expression items passed in by the caller, with liking,
 * sharing and loading of further pages. The bundle gives the starting list, position, page number
 * and tid; position is updated on every page change and is the index all actions use, and each
 * action first checks it against dataList. Likes go through sendLikeRequest, and a double tap also
 * plays an animation at the touch point. Reaching the last page while idle requests the next page,
 * and appendData adds the result to dataList and refreshes the adapter. On leaving, the list,
 * position and page go back to the caller as the activity result.
 */
package com.tencent.kameng.activity.home;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.base.network.NetConfig;
import com.tencent.base.component.ServiceRegistry;
import com.tencent.base.device.SpUtil;
import com.tencent.http.config.NetworkStateSource;
import com.tencent.kameng.R;
import com.tencent.kameng.adapter.ExpressionPagerAdapter;
import com.tencent.kameng.api.ApiClient;
import com.tencent.kameng.base.BaseActivity;
import com.tencent.kameng.bean.HomeExpressionListInfo;
import com.tencent.kameng.bean.ItemExpressionListInfo;
import com.tencent.kameng.helper.ActivityStarter;
import com.tencent.kameng.oauth.activity.LoginActivity;
import com.tencent.kameng.publish.bean.PublishItemInfo;
import com.tencent.kameng.widget.VerticalViewPager;
import com.tencent.kameng.widget.immersive.ImmersiveHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShowExpressionActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnTouchListener {
  /**
   * Static flag shared across instances; appendData resets it to false after adding a page.
   */
  public static boolean isRefresh = false;
  public static final int REQUEST_CODE = 11;
  /**
   * Result code set when returning the list, position and page to the caller.
   */
  public static final int RESULT_CODE = 10;
  @BindView(R.id.two)
  ImageView two;
  @BindView(R.id.show_re)
  RelativeLayout showRe;
  @BindView(R.id.viewpager)
  VerticalViewPager viewpager;
  @BindView(R.id.expression_fabulous_img)
  ImageView expressionFabulousImg;
  @BindView(R.id.expression_fabulous_num)
  TextView expressionFabulousNum;
  /**
   * Index into dataList of the item on screen, kept equal to the pager's page by onPageSelected.
   */
  int position;
  List<ItemExpressionListInfo> dataList;
  ExpressionPagerAdapter adapter;
  @BindView(R.id.shoe_img_re)
  RelativeLayout shoeImgRe;
  List<View> pageViews = new ArrayList<>();
  int screenWidth;
  int screenHeight;
  /**
   * Last page number loaded; incremented before each further-page request.
   */
  private int page = 1;
  private String tid = "";
  List<ItemExpressionListInfo> tempList = new ArrayList<>();

  private GestureDetectorCompat gestureDetector;
  private AnimationDrawable animDrawable;
  private CountDownTimer animTimer;
  private Disposable networkStateDisposable;
  /**
   * Started by setStep after the step animation begins.
   */
  CountDownTimer stepTimer = new FabulousResetTimer(this, 500L, 10L);

  @Override
  protected int getLayoutId() {
    return R.layout.activity_show_expression;
  }

  /**
   * EventBus delivers on the main thread; a "refresh" string sends a like for the current item,
   * type 1, if the activity is still running and position is valid.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(String refresh) {
    if (!this.isFinishing()) {
      if (refresh.equals("refresh")) {
        if (dataList != null && position >= 0 && dataList.size() > position) {
          sendLikeRequest(dataList.get(position).eid, "ding", 1);
        }
      }
    }
  }

  @Override
  protected void initView() {
    // Registration is checked first so a repeated initView does not register twice; onDestroy
    // removes it.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
    ImmersiveHelper.setPadding(showRe, this, 2);
    DisplayMetrics dm = getResources().getDisplayMetrics();
    screenWidth = dm.widthPixels;
    screenHeight = dm.heightPixels;
    // Without the bundle, dataList stays null and every data-dependent method returns early on its
    // null check.
    Bundle bundle = getIntent().getBundleExtra("mBundle");
    if (bundle != null) {
      position = bundle.getInt("position", 0);
      tid = bundle.getString("tid", "");
      page = bundle.getInt("page", 1);
      dataList = (List<ItemExpressionListInfo>) bundle.getSerializable("data");
    }
  }

  @Override
  protected void initData() {
    gestureDetector = new GestureDetectorCompat(this, new DoubleTapListener());
    // 初始化显示图片
    for (int i = 0; i < 4; i++) {
      RelativeLayout imageView = (RelativeLayout) View.inflate(this, R.layout.item_showimg, null);
      pageViews.add(imageView);
    }
    adapter = new ExpressionPagerAdapter(pageViews, this, dataList, viewpager);
    viewpager.setAdapter(adapter);
    viewpager.setCurrentItem(position);
    viewpager.addOnPageChangeListener(this);
    // The touch listener only feeds the double-tap detector; see onTouch.
    viewpager.setOnTouchListener(this);
    // Fills the like icon and count for the starting item.
    setlistdata();
    // Subscribes to network state changes on the main thread; the subscription is disposed in
    // onDestroy.
    networkStateDisposable = ServiceRegistry.getInstance().findComponent(NetworkStateSource.class).observeStates()
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(new ExpressionRefreshConsumer(this));
  }

  @OnClick(value = {R.id.expression_fabulous_ll, R.id.img_right, R.id.ib_left})
  protected void onClick(View view) {
    // Any button press is ignored when the position is out of range, e.g. 5 items and position 5.
    if (dataList == null || position < 0 || dataList.size() - 1 < position) {
      return;
    }
    boolean isLogin = SpUtil.getBoolean2(this, "isLogin", false);
    switch (view.getId()) {
      case R.id.expression_fabulous_ll://  点赞
        if (isLogin) {
          String eid2 = dataList.get(position).eid;
          // like_status 0 means not liked, so the button toggles between "ding" and "cancel_ding";
          // type 1 marks a button or event like for the callback.
          if (dataList.get(position).like_status == 0) {
            sendLikeRequest(eid2, "ding", 1);
          } else {
            sendLikeRequest(eid2, "cancel_ding", 1);
          }
        } else {
          goToLogin();
        }
        break;
      case R.id.img_right://  分享
        showShareDialog();
        break;
      case R.id.ib_left:
        Intent intent = new Intent();
        intent.putExtra("data", (Serializable) dataList);
        intent.putExtra("position", position);
        intent.putExtra("page", page);
        // The result is set before finish so the caller receives it; then the local list is
        // cleared and position reset.
        setResult(RESULT_CODE, intent);
        finish();
        dataList.clear();
        position = 0;
        overridePendingTransition(0, 0);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        break;
    }
  }

  private void sendLikeRequest(String eid, String operation, int type) {
    // Queued asynchronously; the callback gets this activity and the type, 1 for button or event
    // likes and 2 for double-tap likes.
    ApiClient.getService()
        .likeExpression(operation, eid)
        .enqueue(new FabulousStepCallback(this, type));
  }

  private void showShareDialog() {
    if (this.isFinishing()) {
      return;
    }
    if (dataList == null || dataList.size() <= 0) {
      return;
    }
    if (dataList.size() <= position || position < 0) {
      return;
    }
    List<String> image_ids = dataList.get(position).image_ids;
    if (image_ids == null || image_ids.size() <= 0) {
      return;
    }
    // Image URL is the configured image host, or the default, plus "/comeon/", the first image id
    // and "/0"; for id "abc" that gives host + "/comeon/abc/0".
    String imgUrl = NetConfig.getStringOrDefault("image_host", "https://img.app-host.example") + "/comeon/" + dataList.get(position).image_ids.get(0) + "/0";
    if (image_ids != null && image_ids.size() >= 0) {
      // Tags come from the images_data entry keyed by the first image id and go to every share
      // target.
      List<String> tags = dataList.get(position).images_data.get(image_ids.get(0)).getTags();
      final Dialog showDialog = new Dialog(this, R.style.MyDialog);
      View dialogView = View.inflate(this, R.layout.dialog_expression, null);
      SimpleDraweeView wechatImg = (SimpleDraweeView) dialogView.findViewById(R.id.wechat_img);
      SimpleDraweeView qqImg = (SimpleDraweeView) dialogView.findViewById(R.id.qq_img);
      SimpleDraweeView localImg = (SimpleDraweeView) dialogView.findViewById(R.id.local_img);
      wechatImg.setImageResource(R.drawable.share_chat);
      qqImg.setImageResource(R.drawable.share_qq);
      localImg.setImageResource(R.drawable.bottom_local);
      RelativeLayout dialogExSend = (RelativeLayout) dialogView.findViewById(R.id.dialog_share_ll);
      ViewGroup.LayoutParams layoutParams = dialogExSend.getLayoutParams();
      // The dialog spans the full screen width, and -2 is WRAP_CONTENT for the height; it slides
      // in at the bottom.
      layoutParams.width = screenWidth;
      layoutParams.height = -2;
      dialogExSend.setLayoutParams(layoutParams);
      // Each share target gets the URL, tags and dialog, so it can act on the dialog after
      // sharing.
      qqImg.setOnClickListener(new ShareQqClickListener(this, imgUrl, tags, showDialog));
      wechatImg.setOnClickListener(new ShareChatClickListener(this, imgUrl, tags, showDialog));
      localImg.setOnClickListener(new ShareLocalClickListener(this, imgUrl, tags, showDialog));
      showDialog.setCanceledOnTouchOutside(true);
      showDialog.setContentView(dialogView);
      showDialog.getWindow().setGravity(Gravity.BOTTOM);
      showDialog.getWindow().setWindowAnimations(R.style.MyDialog_Animation);
      showDialog.show();
    }
  }

  @Override
  public void onPageScrolled(int arg0, float arg1, int arg2) {
    // While any scroll is in progress, every page's running animated image is stopped, so only a
    // settled page animates.
    if (pageViews != null && pageViews.size() > 0) {
      for (int i = 0; i < pageViews.size(); i++) {
        RelativeLayout relativeLayout = (RelativeLayout) pageViews.get(i);
        if (relativeLayout != null) {
          SimpleDraweeView item_show_img = (SimpleDraweeView) relativeLayout.findViewById(R.id.item_show_img);
          if (item_show_img != null) {
            DraweeController controller = item_show_img.getController();
            if (controller != null) {
              if (controller.getAnimatable() != null && controller.getAnimatable().isRunning()) {
                controller.getAnimatable().stop();
              }
            }
          }
        }
      }
    }
  }

  @Override
  public void onPageSelected(int arg0) {
    // Tracks the newly shown page and refreshes the like icon and count for it.
    position = arg0;
    setlistdata();
  }

  @Override
  public void onPageScrollStateChanged(int arg0) {
    switch (arg0) {
      case ViewPager.SCROLL_STATE_IDLE:
        // Loads more only when scrolling comes to rest on the adapter's last page; with a count of
        // 20 that is item 19, and page then goes from 1 to 2.
        if (viewpager.getCurrentItem() == viewpager.getAdapter().getCount() - 1) {
          page++;
          getdata();
        }
        break;
    }
  }

  public void getdata() {
    // tempList is cleared before the request; appendData clears it again before filling it.
    tempList.clear();
    ApiClient.getService().getExpressionList(tid, page)
        .enqueue(new ExpressionListCallback(this));
  }


  /**
   * Turns each list entry of a response into an item, with every item sharing the response's
   * images_data map, appends them to dataList in order and notifies the adapter. dataList must be
   * non-null here.
   */
  void appendData(HomeExpressionListInfo.ExpressionListDataInfo data) {
    List<HomeExpressionListInfo.ExpressionListDataInfo.ListBean> list = data.getList();
    Map<String, PublishItemInfo.ImageTo> images_data = data.images_data;
    tempList.clear();
    for (int i = 0; i < list.size(); i++) {
      ItemExpressionListInfo expressionListInfo = new ItemExpressionListInfo(
          list.get(i).getId(),
          list.get(i).getEid(),
          list.get(i).getContent(),
          list.get(i).getTags(),
          list.get(i).getImage_ids_str(),
          list.get(i).getImage_tags_str(),
          list.get(i).getTid(),
          list.get(i).getTopic_encode_id(),
          list.get(i).getPubtime(),
          list.get(i).getLike_count(),
          list.get(i).getHot(),
          list.get(i).getLike_status(),
          list.get(i).getUin(),
          list.get(i).getStatus(),
          list.get(i).getImage_ids(),
          list.get(i).getImage_tags(),
          images_data);
      tempList.add(expressionListInfo);
    }
    dataList.addAll(tempList);
    isRefresh = false;
    adapter.notifyDataSetChanged();
  }

  public void setlistdata() {
    if (dataList == null || dataList.size() <= 0) {
      return;
    }
    if (dataList.size() <= position || position < 0) {
      return;
    }
    // Icon shows the unliked drawable when like_status is 0 and the liked one otherwise; the count
    // is shown as text.
    if (dataList.get(position).like_status == 0) {
      two.setImageResource(R.drawable.bottom_fabulous_no);
    } else {
      two.setImageResource(R.drawable.fabulous_yes);
    }
    expressionFabulousNum.setText("" + dataList.get(position).like_count);
  }


  @Override
  public boolean onTouch(View v, MotionEvent event) {
    // Returns false so the pager still receives the touch and can swipe; the detector only watches
    // for double taps.
    gestureDetector.onTouchEvent(event);
    return false;
  }

  class DoubleTapListener extends GestureDetector.SimpleOnGestureListener implements GestureDetector.OnDoubleTapListener {
    @Override
    public boolean onDoubleTap(MotionEvent e) {
      // Logged-in users always see the animation, even when no valid item exists; others are sent
      // to login.
      boolean isLogin = SpUtil.getBoolean2(ShowExpressionActivity.this, "isLogin", false);
      if (isLogin) {
        int x = (int) e.getX();
        int y = (int) e.getY();
        playLikeAnimation(x, y);
        if (dataList == null || dataList.size() <= 0) {
          return super.onDoubleTap(e);
        }
        if (dataList.size() <= position || position < 0) {
          return super.onDoubleTap(e);
        }
        String eid2 = dataList.get(position).eid;
        // 当前状态是未点赞的时候,发送赞请求
        if (two.getDrawable().getCurrent().getConstantState().equals(getResources().getDrawable(R.drawable.bottom_fabulous_no).getConstantState())) {
          sendLikeRequest(eid2, "ding", 2);
        }
      } else {
        goToLogin();
      }
      return super.onDoubleTap(e);
    }
  }

  void playLikeAnimation(int x, int y) {
    ImageView imageView = new ImageView(this);
    // The 700 by 700 pixel view is centred on the tap by subtracting half its size; a tap at (500,
    // 800) gives margins 150 and 450.
    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(700, 700);
    lp.leftMargin = x - 350;
    lp.topMargin = y - 350;
    imageView.setImageResource(R.drawable.bottom_animation_big);
    animDrawable = (AnimationDrawable) imageView.getDrawable();
    animDrawable.start();
    imageView.setLayoutParams(lp);
    shoeImgRe.addView(imageView);
    int countTime = 0;
    // Total animation time is the sum of frame durations, e.g. 10 frames of 50 ms give 500 ms.
    for (int j = 0; j < animDrawable.getNumberOfFrames(); j++) {
      countTime = countTime + animDrawable.getDuration(j);
    }
    // Total and interval both equal that sum, so the timer finishes once, as the animation ends,
    // with the view handed to it.
    animTimer = new ExpressionRemoveViewTimer(this, countTime, countTime, imageView).start();
  }


  /**
   * Records a removed like on item i: the count drops by one, never below 0 (a count of 0 stays
   * 0), and like_status becomes 0, then the step animation plays and the count label is updated.
   */
  public void setStep(List<ItemExpressionListInfo> list, int i, ImageView two, TextView textView) {
    int count = list.get(i).like_count - 1;
    if (count <= 0) {
      count = 0;
    }
    list.get(i).like_count = count;
    list.get(i).like_status = 0;
    two.setImageResource(R.drawable.bottom_animation_step);
    ((AnimationDrawable) two.getDrawable()).start();
    stepTimer.start();
    textView.setText("" + count);
  }

  @Override
  protected void onPause() {
    super.onPause();
    // Adapter animations stop while the screen is hidden and restart in onResume.
    adapter.stopAnimation();
  }

  @Override
  protected void onResume() {
    super.onResume();
    adapter.startAnimation();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Back key returns the same result as the back button, with a fade transition, and is
    // consumed.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      Intent intent = new Intent();
      intent.putExtra("data", (Serializable) dataList);
      intent.putExtra("position", position);
      intent.putExtra("page", page);
      setResult(RESULT_CODE, intent);
      finish();
      dataList.clear();
      position = 0;
      overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  private void goToLogin() {
    ActivityStarter.startActivity(this, LoginActivity.class);
    overridePendingTransition(R.anim.dialog_in, R.anim.dialog_out);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Cancels only the latest like-animation timer, then the network subscription and EventBus
    // registration.
    if (animTimer != null) {
      animTimer.cancel();
    }
    if (networkStateDisposable != null) {
      networkStateDisposable.dispose();
    }
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this);
    }
  }

}
