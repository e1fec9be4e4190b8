/*
 * Reacts to a system-notice request with no network: the first page shows an animated error view
 * instead of the list, and a later page installs a reload hook on the footer.
 */
package com.tencent.kameng.activity.message;

import android.view.View;

import com.tencent.kameng.R;

class SystemLoadErrorHandler implements Runnable {
    final SystemInfoCallback callback;

     SystemLoadErrorHandler(SystemInfoCallback systemInfoCallback) {
        this.callback = systemInfoCallback;
    }

    @Override
    public void run() {
        // This screen counts pages in page, starting at 1, so 1 means nothing is loaded yet.
        if (this.callback.activity.page == 1) {
            this.callback.activity.canContentView.setVisibility(View.GONE);
            this.callback.activity.error.setVisibility(View.VISIBLE);
            this.callback.activity.animationView.setAnimation(R.raw.netwrok_error);
            this.callback.activity.animationView.playAnimation();
        } else {
            // Loaded notices stay visible; SystemErrorReloadListener calls requestSystemData again
            // on reload.
            this.callback.activity.canContentView.setOnNetWorkErrorListener(new SystemErrorReloadListener(this));
        }
    }
}
