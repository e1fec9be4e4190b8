/*
 * Shows a fans request server error on the UI thread: the first page swaps the list for an
 * animated network-error view, and a later page installs a reload hook on the list's footer.
 */
package com.tencent.kameng.activity.message;

import android.view.View;

import com.tencent.kameng.R;

class FansNetErrorShower implements Runnable {
    final FansInfoCallback callback;

     FansNetErrorShower(FansInfoCallback fansInfoCallback) {
        this.callback = fansInfoCallback;
    }

    @Override
    public void run() {
        // pageIndex 1 is the first page, so no rows are hidden by swapping views.
        if (this.callback.activity.pageIndex == 1) {
            this.callback.activity.canContentView.setVisibility(View.GONE);
            this.callback.activity.error.setVisibility(View.VISIBLE);
            this.callback.activity.animationView.setAnimation(R.raw.netwrok_error);
            this.callback.activity.animationView.playAnimation();
        } else {
            // Loaded rows stay visible; FansReloadListener calls getdata again on reload.
            this.callback.activity.canContentView.setOnNetWorkErrorListener(new FansReloadListener(this));
        }
    }
}
