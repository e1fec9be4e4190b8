/*
 * Main-thread task run when the challenge request ends; it calls dismiss2 on
 * LoadingDialog.newInstance(), and is paired with ShowChallengeLoadingTask.
 */
package com.tencent.kameng.activity.home;

import com.tencent.kameng.widget.view.LoadingDialog;

/**
 * 结束加载
 */
class HideChallengeLoadingTask implements Runnable {

    final ChallengeCallback owner;

    HideChallengeLoadingTask(ChallengeCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        LoadingDialog.newInstance().dismiss2();
    }
}
