/*
 * Reacts to a server error on a user search. For page 1 it hides the list and shows the error view
 * with the network error animation. For later pages it keeps the rows and installs
 * SearchRetryListener, so the list's retry repeats that page.
 */
package com.tencent.kameng.fragment.searchfragment;

import android.view.View;

import com.tencent.kameng.R;

class ShowSearchErrorRunnable implements Runnable {
    final SearchUserCallback parent;

    ShowSearchErrorRunnable(SearchUserCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        if (parent.page == 1) {
            parent.fragment.canContentView.setVisibility(View.GONE);
            parent.fragment.nothingImg.setVisibility(View.GONE);
            parent.fragment.nothing.setVisibility(View.VISIBLE);
            parent.fragment.error.setVisibility(View.VISIBLE);
            parent.fragment.animationView.setAnimation(R.raw.netwrok_error);
            parent.fragment.animationView.playAnimation();
        } else {
            parent.fragment.canContentView.setOnNetWorkErrorListener(new SearchRetryListener(this));
        }
    }
}
