/*
 * Main-thread task run when the challenge request starts; it shows the loading dialog over the
 * callback's activity, and HideChallengeLoadingTask later dismisses it.
 */
package com.tencent.kameng.activity.home;

import com.tencent.kameng.widget.view.LoadingDialog;

/**
 * 挑战数据加载
 */
class ShowChallengeLoadingTask implements Runnable {

    final ChallengeCallback owner;

    ShowChallengeLoadingTask(ChallengeCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        LoadingDialog.newInstance().showLoading(owner.activity, true);
    }
}
