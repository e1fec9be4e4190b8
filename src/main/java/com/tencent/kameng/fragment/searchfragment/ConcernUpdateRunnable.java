/*
 * Applies a successful follow or unfollow result to one search list row on the UI thread: it
 * reports an analytics event, swaps the row icon, updates the item's num flag and posts a
 * MessageInfo over EventBus. The icon matters beyond display, because SearchUserFragment compares
 * it with concern_yes to choose between following and the unfollow dialog on the next tap.
 */
package com.tencent.kameng.fragment.searchfragment;

import com.tencent.kameng.R;
import com.tencent.kameng.application.KamengApplication;
import com.tencent.kameng.bean.ConcernActionInfo;
import com.tencent.kameng.bean.MessageInfo;
import com.tencent.kameng.bean.SearchUserItemInfo;
import com.tencent.kameng.fragment.mainfragment.MyFragment;
import com.tencent.kameng.oauth.report.EventParams;
import com.tencent.kameng.oauth.report.EventReporter;

import org.greenrobot.eventbus.EventBus;

class ConcernUpdateRunnable implements Runnable {
    final ConcernCallback parent;
    final ConcernActionInfo.ConcernActionDataInfo data;
    final EventParams params;

    ConcernUpdateRunnable(ConcernCallback parent, ConcernActionInfo.ConcernActionDataInfo data, EventParams params) {
        this.parent = parent;
        this.data = data;
        this.params = params;
    }

    @Override
    public void run() {
        MessageInfo messageInfo = null;
        // Status 1 or 3 counts as followed and 2 or 4 as unfollowed; any other value changes no
        // view, sends no report and posts no message.
        if (data.getOp_status() == 1 || data.getOp_status() == 3) {
            params.put("followuser_uin", parent.uin);
            EventReporter.report(KamengApplication.getInstance(), "follow_user", params);
            parent.concernImage.setImageResource(R.drawable.concern_yes);
            ((SearchUserItemInfo.SearchItem) parent.items.get(parent.position)).num = "1";
            messageInfo = new MessageInfo("concern", 1, parent.uin);
        } else if (data.getOp_status() == 2 || data.getOp_status() == 4) {
            params.put("unfollowuser_uin", parent.uin);
            EventReporter.report(KamengApplication.getInstance(), "unfollow_user", params);
            parent.concernImage.setImageResource(R.drawable.concren_add);
            ((SearchUserItemInfo.SearchItem) parent.items.get(parent.position)).num = "0";
            messageInfo = new MessageInfo("concern", 0, parent.uin);
        }
        // Set for every status, including ones matched by neither branch.
        MyFragment.firstLoad = true;
        if (messageInfo != null) {
            EventBus.getDefault().post(messageInfo);
        }
    }
}
