/*
 * Fills OtherCenterActivity with a fetched user profile on the UI thread. It first stores the data
 * as centerData, which AppBarOffsetListener and the follow and block handlers read later. It then
 * sets the avatar, name, counters, signature and follow icons, builds the ViewPager, and last
 * loads a blurred copy of the avatar into otherCenterImg.
 */
package com.tencent.kameng.activity.home;

import com.tencent.kameng.R;
import com.tencent.kameng.bean.OtherCenterInfo;
import com.tencent.kameng.widget.image.ImageLoader2;

class OtherCenterBindRunnable implements Runnable {
  final OtherCenterRequestCallback parent;
  final OtherCenterInfo.OtherCenterDataInfo info;

  OtherCenterBindRunnable(OtherCenterRequestCallback parent, OtherCenterInfo.OtherCenterDataInfo info) {
    this.parent = parent;
    this.info = info;
  }

  @Override
  public void run() {
    // OtherCenterRequestCallback posts this only when info and counter are both non-null, so the
    // getters below are dereferenced without checks.
    parent.activity.centerData = info;
    ImageLoader2.loadImage(parent.activity.otherCenterHead, info.getInfo().getHeadimgurl());
    parent.activity.otherCenterName.setText(info.getInfo().getNickname());
    // Concatenating with "" produces a CharSequence, so the count is shown as text rather than
    // going to an overload such as setText(int resid).
    parent.activity.otherCenterFabulousNum.setText("" + info.getCounter().getBeliked_count());
    parent.activity.otherCenterFansNum.setText("" + info.getCounter().getFans_count());
    parent.activity.otherCenterConcernNum.setText("" + info.getCounter().getFollow_count());
    // An empty signature shows the nothing_dec placeholder string instead of blank text.
    if (info.getInfo().getSignature().equals("")) {
      parent.activity.otherCenterDec.setText(R.string.nothing_dec);
    } else {
      parent.activity.otherCenterDec.setText(info.getInfo().getSignature());
    }
    // Follow status 0 shows the plain concern icon on both views; any other value shows the
    // followed icons.
    if (info.getFollow_status() == 0) {
      parent.activity.otherCenterConcern.setImageResource(R.drawable.concern);
      parent.activity.imageConcern.setImageResource(R.drawable.concern);
    } else {
      parent.activity.otherCenterConcern.setImageResource(R.drawable.concern_ok);
      parent.activity.imageConcern.setImageResource(R.drawable.concern_yes);
    }
    parent.activity.setupViewPager();
    ImageLoader2.loadBlurredImage(parent.activity.otherCenterImg, info.getInfo().getHeadimgurl(), 10, 10);
  }
}
