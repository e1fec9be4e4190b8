/*
 * UI-thread task that shows a short toast asking the user to wait because the previous publish has
 * not finished yet.
 */
package com.tencent.kameng.fragment.mainfragment;

import com.tencent.kameng.widget.tips.TipsToast;

class ShowBusyToastTask implements Runnable {
    final HomeFragment fragment;

    ShowBusyToastTask(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        TipsToast.showShort("前一个发布还没有完成，请稍后再试～");
    }
}
