/*
 * Writes a follow reply from ConcernFollowCallback into the screen and the list on the UI thread.
 * The op_status picks the icon, the row's num value and the event name. The uin given to the event
 * and to the MessageInfo is the activity's concernType, not a value taken from the row, so every
 * row on one screen reports the same uin.
 */
package com.tencent.kameng.activity.personalcenter.concern;

import com.tencent.kameng.R;
import com.tencent.kameng.application.KamengApplication;
import com.tencent.kameng.bean.ConcernActionInfo;
import com.tencent.kameng.bean.ConcernItemInfo;
import com.tencent.kameng.bean.MessageInfo;
import com.tencent.kameng.fragment.mainfragment.MyFragment;
import com.tencent.kameng.oauth.report.EventParams;
import com.tencent.kameng.oauth.report.EventReporter;

import org.greenrobot.eventbus.EventBus;

class ConcernFollowUpdateTaskAlt implements Runnable {
    final ConcernFollowCallback owner;
    final ConcernActionInfo.ConcernActionDataInfo info;
    final EventParams params;

    ConcernFollowUpdateTaskAlt(ConcernFollowCallback owner, ConcernActionInfo.ConcernActionDataInfo info, EventParams params) {
        this.owner = owner;
        this.info = info;
        this.params = params;
    }

    @Override
    public void run() {
        MessageInfo messageInfo = null;
        // Status 1 or 3 sets concern_yes and num "1", and 2 or 4 sets concren_add and num "0". The
        // row is found by the position stored in the callback, so the list must keep its order
        // until the reply arrives.
        if (info.getOp_status() == 1 || info.getOp_status() == 3) {
            params.put("followuser_uin", owner.activity.concernType);
            EventReporter.report(KamengApplication.getInstance(), "follow_user", params);
            owner.imageView.setImageResource(R.drawable.concern_yes);
            ((ConcernItemInfo.ItemUser) owner.items.get(owner.position)).num = "1";
            messageInfo = new MessageInfo("concern", 1, owner.activity.concernType);
        } else if (info.getOp_status() == 2 || info.getOp_status() == 4) {
            params.put("unfollowuser_uin", owner.activity.concernType);
            EventReporter.report(KamengApplication.getInstance(), "unfollow_user", params);
            owner.imageView.setImageResource(R.drawable.concren_add);
            ((ConcernItemInfo.ItemUser) owner.items.get(owner.position)).num = "0";
            messageInfo = new MessageInfo("concern", 0, owner.activity.concernType);
        }
        // These run for any status, including one that matched neither branch.
        MyFragment.firstLoad = true;
        EventBus.getDefault().post("myfragment");
        if (messageInfo != null) {
            EventBus.getDefault().post(messageInfo);
        }
    }
}
