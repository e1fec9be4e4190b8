/*
 * Applies a finished follow or unfollow on the UI thread. It reports a follow_user or
 * unfollow_user event, switches both follow icons on OtherCenterActivity and posts a MessageInfo
 * on EventBus carrying the user's uin. Whatever the status, it marks MyFragment.firstLoad and
 * posts the "myfragment" string so the own-profile screen can reload.
 */
package com.tencent.kameng.activity.home;

import com.tencent.kameng.R;
import com.tencent.kameng.application.KamengApplication;
import com.tencent.kameng.bean.ConcernActionInfo;
import com.tencent.kameng.bean.MessageInfo;
import com.tencent.kameng.fragment.mainfragment.MyFragment;
import com.tencent.kameng.oauth.report.EventParams;
import com.tencent.kameng.oauth.report.EventReporter;

import org.greenrobot.eventbus.EventBus;

class ConcernSuccessRunnable implements Runnable {
  final ConcernRequestCallback parent;
  final ConcernActionInfo.ConcernActionDataInfo info;
  final EventParams params;

  ConcernSuccessRunnable(ConcernRequestCallback parent, ConcernActionInfo.ConcernActionDataInfo info, EventParams params) {
    this.parent = parent;
    this.info = info;
    this.params = params;
  }

  @Override
  public void run() {
    // Stays null for any other op_status: icons and reports are skipped then, but the MyFragment
    // flag and "myfragment" event still go out.
    MessageInfo messageInfo = null;
    // op_status 1 or 3: now following; 2 or 4: no longer following
    if (info.getOp_status() == 1 || info.getOp_status() == 3) {
      params.put("followuser_uin", parent.uin);
      EventReporter.report(KamengApplication.getInstance(), "follow_user", params);
      parent.activity.otherCenterConcern.setImageResource(R.drawable.concern_ok);
      parent.activity.imageConcern.setImageResource(R.drawable.concern_yes);
      // The second argument is 1 in this branch and 0 in the unfollow branch; the third is the
      // affected user's uin.
      messageInfo = new MessageInfo("concern", 1, parent.uin);
    } else if (info.getOp_status() == 2 || info.getOp_status() == 4) {
      params.put("unfollowuser_uin", parent.uin);
      EventReporter.report(KamengApplication.getInstance(), "unfollow_user", params);
      parent.activity.otherCenterConcern.setImageResource(R.drawable.concern);
      parent.activity.imageConcern.setImageResource(R.drawable.concern);
      messageInfo = new MessageInfo("concern", 0, parent.uin);
    }
    // The flag is set before the post, so it is already true when any subscriber handles the
    // "myfragment" event.
    MyFragment.firstLoad = true;
    EventBus.getDefault().post("myfragment");
    if (messageInfo != null) {
      EventBus.getDefault().post(messageInfo);
    }
  }
}
