/*
 * Runnable that merges a freshly fetched message-count record with the one saved in shared
 * preferences under "message_type". It shows the total on MainActivity's message badge, saves the
 * merged record back, and posts it on the default EventBus. The at and pk counts are zeroed and
 * are left out of the total.
 */
package com.tencent.kameng.activity.main;

import android.view.View;

import com.tencent.base.device.SpUtil;
import com.tencent.kameng.bean.MessageTypeInfo;

import org.greenrobot.eventbus.EventBus;

class MessageBadgeUpdater implements Runnable {
    final MessageTypeCallback owner;
    final MessageTypeInfo.MessageTypeDataInfo info;

    MessageBadgeUpdater(MessageTypeCallback owner, MessageTypeInfo.MessageTypeDataInfo info) {
        this.owner = owner;
        this.info = info;
    }

    @Override
    public void run() {
        // A null record does nothing: the badge, saved data and subscribers are left as they were.
        if (this.info != null) {
            // Read before the new record is changed. It is null when nothing has been saved yet,
            // and then the new counts stand alone.
            MessageTypeInfo.MessageTypeDataInfo sp = (MessageTypeInfo.MessageTypeDataInfo) SpUtil.getSerializable(this.owner.activity, "message_type");
            this.info.setAt_count(0);
            this.info.setPk_count(0);
            // The sum is rebuilt from only the four kept counts. For example, comment 2, fans 1,
            // like 0 and sys 3 give 6 before the saved record is added.
            this.info.setSum_count(this.info.getComment_count() + this.info.getFans_count()
                    + this.info.getLike_count() + this.info.getSys_count());
            // Add the counts saved from the previous update
            if (sp != null) {
                this.info.setComment_count(this.info.getComment_count() + sp.getComment_count());
                this.info.setFans_count(this.info.getFans_count() + sp.getFans_count());
                this.info.setLike_count(this.info.getLike_count() + sp.getLike_count());
                this.info.setSys_count(this.info.getSys_count() + sp.getSys_count());
                this.info.setSum_count(this.info.getSum_count() + sp.getSum_count());
            }
            // A total of zero or less hides the badge. Otherwise the text is the total, for
            // example 6 new plus a saved sum of 4 shows "10".
            if (this.info.getSum_count() > 0) {
                this.owner.activity.messageBadge.setVisibility(View.VISIBLE);
                this.owner.activity.messageBadge.setText(this.info.getSum_count() + "");
            } else {
                this.owner.activity.messageBadge.setVisibility(View.GONE);
            }
            // The merged record replaces the saved one, so the next run adds its counts on top of
            // this running total.
            SpUtil.putSerializable(this.owner.activity, "message_type", this.info);
            EventBus.getDefault().post(this.info);
        }
    }
}
