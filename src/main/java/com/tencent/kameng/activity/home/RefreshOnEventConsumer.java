/*
 * RxJava consumer of ConnectionStatus events for ShowImgActivity. On every event, whether its type
 * is 100 or not, it sets the static isRefresh flag and asks the pager adapter to refresh its
 * pages.
 */
package com.tencent.kameng.activity.home;

import com.tencent.http.config.ConnectionStatus;

class RefreshOnEventConsumer implements io.reactivex.functions.Consumer<ConnectionStatus> {
    final ShowImgActivity activity;

    RefreshOnEventConsumer(ShowImgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(ConnectionStatus status) {
        switch (status.getType()) {
            case 100:
                // Skipped when the adapter is not yet set or the activity is finishing.
                if (activity.pagerAdapter != null && !activity.isFinishing()) {
                    ShowImgActivity.isRefresh = true;
                    activity.pagerAdapter.notifyDataSetChanged();
                }
                break;
            default:
                if (activity.pagerAdapter != null && !activity.isFinishing()) {
                    ShowImgActivity.isRefresh = true;
                    activity.pagerAdapter.notifyDataSetChanged();
                }
                break;
        }
    }
}
