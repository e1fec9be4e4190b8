/*
 * Applies a follow reply on the UI thread: op_status 1 or 3 counts as followed, and 2 or 4 as
 * unfollowed. In each case it reports an analytics event carrying the user's uin, swaps the avatar
 * drawable and posts a MessageInfo on the default EventBus so subscribers learn of the change.
 */
package com.tencent.kameng.fragment.homechildhfragment;

import com.tencent.kameng.R;
import com.tencent.kameng.application.KamengApplication;
import com.tencent.kameng.bean.ConcernActionInfo;
import com.tencent.kameng.bean.MessageInfo;
import com.tencent.kameng.fragment.mainfragment.MyFragment;
import com.tencent.kameng.oauth.report.EventParams;
import com.tencent.kameng.oauth.report.EventReporter;

import org.greenrobot.eventbus.EventBus;

class FollowActionUpdateTask implements Runnable {
    final FollowActionCallback task;
    final ConcernActionInfo.ConcernActionDataInfo data;
    final EventParams params;

    FollowActionUpdateTask(FollowActionCallback callback, ConcernActionInfo.ConcernActionDataInfo dataInfo, EventParams eventParams) {
        task = callback;
        data = dataInfo;
        params = eventParams;
    }

    @Override
    public void run() {
        MessageInfo messageInfo = null;
        // Example: op_status 3 reports follow_user, shows concern_yes and posts a concern message
        // with state 1.
        if (data.getOp_status() == 1 || data.getOp_status() == 3) {
            params.put("followuser_uin", task.concernId);
            EventReporter.report(KamengApplication.getInstance(), "follow_user", params);
            task.avatarView.setImageResource(R.drawable.concern_yes);
            messageInfo = new MessageInfo("concern", 1, task.concernId);
        } else if (data.getOp_status() == 2 || data.getOp_status() == 4) {
            params.put("unfollowuser_uin", task.concernId);
            EventReporter.report(KamengApplication.getInstance(), "unfollow_user", params);
            task.avatarView.setImageResource(R.drawable.concren_add);
            messageInfo = new MessageInfo("concern", 0, task.concernId);
        }
        // Set even when op_status matches neither pair.
        MyFragment.firstLoad = true;
        // messageInfo stays null for any other op_status, so nothing is posted.
        if (messageInfo != null) {
            EventBus.getDefault().post(messageInfo);
        }
    }
}
