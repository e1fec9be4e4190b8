/*
 * Main-thread task run when the search request finds no network; it shows the net_work string as a
 * centered TipsToast.
 */
package com.tencent.kameng.activity.home;

import com.tencent.kameng.R;
import com.tencent.kameng.widget.tips.TipsToast;

/**
 * 搜索用例
 */
class ShowSearchNetErrorTask implements Runnable {

    final SearchPostCallback owner;

    ShowSearchNetErrorTask(SearchPostCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        TipsToast.showCenter(owner.activity.getResources().getString(R.string.net_work));
    }
}
