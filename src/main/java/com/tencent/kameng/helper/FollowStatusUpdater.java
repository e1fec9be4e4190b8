/*
 * Applies a follow result on the UI thread: it updates the clicked item's follow_status map,
 * reports a follow or unfollow event and shows a toast.
 */
package com.tencent.kameng.helper;

import com.tencent.kameng.application.KamengApplication;
import com.tencent.kameng.bean.ConcernActionInfo;
import com.tencent.kameng.bean.ItemHomeRecomendInfo;
import com.tencent.kameng.fragment.mainfragment.MyFragment;
import com.tencent.kameng.oauth.report.EventParams;
import com.tencent.kameng.oauth.report.EventReporter;
import com.tencent.kameng.widget.tips.TipsToast;

import java.util.HashMap;
import java.util.Map;

class FollowStatusUpdater implements Runnable{

    final ConcernActionInfo.ConcernActionDataInfo info;
    final EventParams params;
    final FollowCallback parent;

    FollowStatusUpdater(FollowCallback parent, ConcernActionInfo.ConcernActionDataInfo info, EventParams params) {
        this.parent = parent;
        this.info = info;
        this.params = params;
    }

    @Override
    public void run() {
        int index = 0;
        // The map is created on first use so the puts below have a target.
        Map<String, String> map = ((ItemHomeRecomendInfo) parent.items.get(parent.position)).follow_status;
        if (map == null) {
            map = ((ItemHomeRecomendInfo) parent.items.get(parent.position)).follow_status = new HashMap<>();
        }
        // op_status 1 or 3 counts as followed and 2 or 4 as unfollowed; any other value only sets
        // firstLoad.
        if (info.getOp_status() == 1 || info.getOp_status() == 3) {
            params.put("followuser_uin", parent.uin);
            EventReporter.report(KamengApplication.getInstance(), "follow_user", params);
            map.put(((ItemHomeRecomendInfo) parent.items.get(parent.position)).uin, "1");
            // Every item whose uin equals the clicked item's uin writes that same key into the
            // clicked item's map.
            while (index < parent.items.size()) {
                if (((ItemHomeRecomendInfo) parent.items.get(parent.position)).uin.equals(((ItemHomeRecomendInfo) parent.items.get(index)).uin)) {
                    map.put(((ItemHomeRecomendInfo) parent.items.get(index)).uin, "1");
                }
                index++;
            }
            // The toast reads "You have followed" followed by the user's nickname.
            TipsToast.showCenter("您已成功关注" + ((ItemHomeRecomendInfo) parent.items.get(parent.position)).user.getNickname());
        } else if (info.getOp_status() == 2 || info.getOp_status() == 4) {
            params.put("unfollowuser_uin", parent.uin);
            EventReporter.report(KamengApplication.getInstance(), "unfollow_user", params);
            map.put(((ItemHomeRecomendInfo) parent.items.get(parent.position)).uin, "0");
            while (index < parent.items.size()) {
                if (((ItemHomeRecomendInfo) parent.items.get(parent.position)).uin.equals(((ItemHomeRecomendInfo) parent.items.get(index)).uin)) {
                    map.put(((ItemHomeRecomendInfo) parent.items.get(index)).uin, "0");
                }
                index++;
            }
            // The toast reads "You have unfollowed" followed by the user's nickname.
            TipsToast.showCenter("您已取消关注" + ((ItemHomeRecomendInfo) parent.items.get(parent.position)).user.getNickname());
        }
        // Set for every op_status, including values that matched neither branch.
        MyFragment.firstLoad = true;
    }

}
