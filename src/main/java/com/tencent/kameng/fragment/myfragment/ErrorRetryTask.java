/*
 * Runnable that puts the works fragment into its network-error state and hooks up a retry for the
 * list.
 */
package com.tencent.kameng.fragment.myfragment;

import android.view.View;

import com.tencent.kameng.R;

/**
 * @function: 网络错误时显示错误页并设置重连
 */
class ErrorRetryTask implements Runnable {

    final WorksRequestCallback owner;

    ErrorRetryTask(WorksRequestCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Only the first page swaps the whole screen for the error animation; on later pages the
        // items already shown stay visible.
        if (MyWorksFragment.page == 1) {
            owner.fragment.canContentView.setVisibility(View.GONE);
            owner.fragment.error.setVisibility(View.VISIBLE);
            owner.fragment.nested.setVisibility(View.VISIBLE);
            owner.fragment.nothing.setVisibility(View.GONE);
            owner.fragment.animationView.setAnimation(R.raw.netwrok_error);
            owner.fragment.animationView.playAnimation();
        }

        // Registered on every run, whatever the page, so a later reload goes through
        // ReloadListener2.
        owner.fragment.canContentView.setOnNetWorkErrorListener(new ReloadListener2(this));

    }
}
