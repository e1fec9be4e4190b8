/*
 * Pushes the activity's latest challenge results into the list adapter on the UI thread and ends
 * the list refresh.
 */
package com.tencent.kameng.publish.ui;

class ChallengeListUpdater implements Runnable {
    final ChallengeSearchCallback callback;

    ChallengeListUpdater(ChallengeSearchCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (callback.activity.challenges != null) {
            // A non-empty first page replaces the adapter data; other pages, and an empty first
            // page, are appended.
            if (callback.activity.page == 1
                    && callback.activity.challenges.size() > 0) {
                callback.activity.challengeAdapter
                        .setData(callback.activity.challenges);
            } else {
                callback.activity.challengeAdapter
                        .addData(callback.activity.challenges);
            }
            callback.activity.lRecycleview.refreshComplete(10);
        }
    }
}
