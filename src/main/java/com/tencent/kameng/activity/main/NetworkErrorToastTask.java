/*
 * Runnable that shows a centered toast with the net_work string, read from the resources of the
 * activity held by the MessageTypeCallback.
 */
package com.tencent.kameng.activity.main;

import com.tencent.kameng.R;
import com.tencent.kameng.widget.tips.TipsToast;

class NetworkErrorToastTask implements Runnable {
    final MessageTypeCallback owner;

    NetworkErrorToastTask(MessageTypeCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        TipsToast.showCenter(this.owner.activity.getResources().getString(R.string.net_work));
    }
}
