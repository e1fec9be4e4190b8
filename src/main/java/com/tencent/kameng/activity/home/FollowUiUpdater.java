/*
 * Applies a successful follow reply on the UI thread. It swaps the follow button to concern_post
 * and fades it out over 500 ms, then marks every item from the followed uin as followed. Finally
 * it refreshes the pager and posts a concern MessageInfo on the default EventBus.
 */
package com.tencent.kameng.activity.home;

import android.animation.ObjectAnimator;

import com.tencent.kameng.R;
import com.tencent.kameng.bean.ConcernActionInfo;
import com.tencent.kameng.bean.MessageInfo;
import com.tencent.kameng.fragment.mainfragment.MyFragment;
import com.tencent.kameng.widget.tips.TipsToast;

import org.greenrobot.eventbus.EventBus;

class FollowUiUpdater implements Runnable {
    final ConcernCallback callback;
    final ConcernActionInfo.ConcernActionDataInfo data;

    FollowUiUpdater(ConcernCallback callback, ConcernActionInfo.ConcernActionDataInfo data) {
        this.callback = callback;
        this.data = data;
    }

    @Override
    public void run() {
        // Only op_status 1 or 3 counts as followed; any other value shows a failure toast and
        // changes nothing.
        if (data.getOp_status() != 1 && data.getOp_status() != 3) {
            TipsToast.showShort("关注失败,稍后重试");
            return;
        }

        callback.activity.itemShowConcern.setImageResource(R.drawable.concern_post);
        ObjectAnimator animator = ObjectAnimator.ofFloat(callback.activity.itemShowConcern, "alpha", 1f, 0f);
        animator.setDuration(500);
        animator.start();
        animator.addListener(new FollowAnimationEndListener(this));
        // The current item is keyed by the requested uin. The loop below keys each matching item
        // by its own uin, which is equal, so all posts by that user read as followed.
        callback.activity.itemList.get(callback.activity.currentPosition).follow_status.put(callback.uin, "1");
        for (int itemNum = 0; itemNum < callback.activity.itemList.size(); itemNum++) {
            if (callback.uin.equals(callback.activity.itemList.get(itemNum).uin)) {
                callback.activity.itemList.get(itemNum).follow_status.put(callback.activity.itemList.get(itemNum).uin, "1");
            }
        }
        ShowImgActivity.isRefresh = false;
        callback.activity.pagerAdapter.notifyDataSetChanged();
        MyFragment.firstLoad = true;
        MessageInfo messageInfo = new MessageInfo("concern", 1, callback.uin);
        EventBus.getDefault().post(messageInfo);
    }
}
