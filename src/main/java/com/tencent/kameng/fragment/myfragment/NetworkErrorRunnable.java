/*
 * Handles a failed works request. On the first page it swaps the list for the error panel and
 * plays the network error animation, while on later pages the list stays in place. In both cases
 * it installs a list reload handler that asks again, continuing after the last post of the most
 * recent response.
 */
package com.tencent.kameng.fragment.myfragment;

import android.view.View;

import com.github.jdsjlzx.interfaces.OnNetWorkErrorListener;
import com.tencent.kameng.R;

class NetworkErrorRunnable implements Runnable {
    final WorksRequestCallback worksCallback;

    NetworkErrorRunnable(WorksRequestCallback worksRequestCallback) {
        worksCallback = worksRequestCallback;
    }

    @Override
    public void run() {
        if (MyWorksFragment.page == 1) {
            worksCallback.fragment.canContentView.setVisibility(View.GONE);
            worksCallback.fragment.error.setVisibility(View.VISIBLE);
            worksCallback.fragment.nested.setVisibility(View.VISIBLE);
            worksCallback.fragment.nothing.setVisibility(View.GONE);
            worksCallback.fragment.animationView.setAnimation(R.raw.netwrok_error);
            worksCallback.fragment.animationView.playAnimation();
        }
        worksCallback.fragment.canContentView.setOnNetWorkErrorListener(new OnNetWorkErrorListener() {
            @Override
            public void reload() {
                // Reload does nothing when there was no earlier response or it held no posts,
                // since there is then no pid to continue from.
                if (worksCallback.fragment.workData != null && worksCallback.fragment.workData.getPosts() != null && worksCallback.fragment.workData.getPosts().size() > 0) {
                    worksCallback.fragment.loadWorks(worksCallback.fragment.workData.getPosts().get(worksCallback.fragment.workData.getPosts().size() - 1).getPid());
                }
            }
        });

    }
}
