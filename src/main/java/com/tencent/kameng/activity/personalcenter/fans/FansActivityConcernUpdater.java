/*
 * Applies a finished follow or unfollow result to a FansActivity list row on the UI thread.
 * Op_status 1 or 3 is treated as followed and 2 or 4 as unfollowed. Each branch reports an
 * analytics event, swaps the button icon, writes concern "1" or "0" into the list entry and builds
 * a MessageInfo. Any other status leaves the row unchanged.
 */
package com.tencent.kameng.activity.personalcenter.fans;

import com.tencent.kameng.R;
import com.tencent.kameng.application.KamengApplication;
import com.tencent.kameng.bean.ConcernActionInfo;
import com.tencent.kameng.bean.FansListItemInfo;
import com.tencent.kameng.bean.MessageInfo;
import com.tencent.kameng.fragment.mainfragment.MyFragment;
import com.tencent.kameng.oauth.report.EventParams;
import com.tencent.kameng.oauth.report.EventReporter;

import org.greenrobot.eventbus.EventBus;

class FansActivityConcernUpdater implements Runnable {
    private final FansActivityConcernCallback outer;
    private final ConcernActionInfo.ConcernActionDataInfo data;
    private final EventParams params;

    FansActivityConcernUpdater(FansActivityConcernCallback outer, ConcernActionInfo.ConcernActionDataInfo data, EventParams params) {
        this.outer = outer;
        this.data = data;
        this.params = params;
    }

    @Override
    public void run() {
        MessageInfo messageInfo = null;
        // Example: status 3 reports follow_user with followuser_uin set to the user id, shows
        // concern_yes and sets concern to "1".
        if (data.getOp_status() == 1 || data.getOp_status() == 3) {
            params.put("followuser_uin", outer.userId);
            EventReporter.report(KamengApplication.getInstance(), "follow_user", params);
            outer.followButton.setImageResource(R.drawable.concern_yes);
            ((FansListItemInfo) outer.fansList.get(outer.position)).concern = "1";
            messageInfo = new MessageInfo("concern", 1, outer.userId);
        } else if (data.getOp_status() == 2 || data.getOp_status() == 4) {
            params.put("unfollowuser_uin", outer.userId);
            EventReporter.report(KamengApplication.getInstance(), "unfollow_user", params);
            outer.followButton.setImageResource(R.drawable.concren_add);
            ((FansListItemInfo) outer.fansList.get(outer.position)).concern = "0";
            messageInfo = new MessageInfo("concern", 0, outer.userId);
        }
        // Runs for every status, including unmatched ones, so MyFragment is flagged and
        // "myfragment" is posted; the MessageInfo is posted only when a branch matched.
        MyFragment.firstLoad = true;
        EventBus.getDefault().post("myfragment");
        if (null != messageInfo) {
            EventBus.getDefault().post(messageInfo);
        }
    }
}
