/*
 * Runnable that applies a fetched page of fans to the activity reached through MyFansListCallback,
 * reading its fansData, page and views. A non-empty result is passed with the follow-status map to
 * setdatalist. The activity's fansItems then either replace the adapter contents on page 1 or are
 * appended. Fewer than 10 users, or no data, marks the list as having no more pages. An empty
 * first page shows the empty view instead of the list.
 */
package com.tencent.kameng.activity.personalcenter.fans;

import android.view.View;

import com.tencent.kameng.bean.FansListInfo;

import java.util.List;
import java.util.Map;

class FansUpdateTask implements Runnable {
    final MyFansListCallback fansFragment;

    FansUpdateTask(MyFansListCallback callback) {
        fansFragment = callback;
    }

    @Override
    public void run() {
        if (fansFragment.activity.fansData != null && fansFragment.activity.fansData.getUsers() != null && fansFragment.activity.fansData.getUsers().size() > 0) {
            List<FansListInfo.FansDataInfo.Users> users = fansFragment.activity.fansData.getUsers();
            Map<String, String> followStatus = fansFragment.activity.fansData.getFollow_status();
            fansFragment.activity.animationView.cancelAnimation();
            fansFragment.activity.canContentView.setVisibility(View.VISIBLE);
            fansFragment.activity.error.setVisibility(View.GONE);
            fansFragment.activity.setdatalist(users, followStatus);
            // Page 1 replaces the adapter contents and later pages append. For example, page 3
            // with 10 users adds them after the rows already shown.
            if (fansFragment.activity.page == 1) {
                fansFragment.activity.fansAdapter.setData(fansFragment.activity.fansItems);
            } else {
                fansFragment.activity.fansAdapter.addAll(fansFragment.activity.fansItems);
            }
            fansFragment.activity.canContentView.refreshComplete(10);
        }
        // Ten is the page size this check assumes. If page 2 returns 7 users, they are appended
        // above and then the end is marked. Exactly 10 users leaves loading more enabled.
        if (fansFragment.activity.fansData == null || fansFragment.activity.fansData.getUsers() == null || fansFragment.activity.fansData.getUsers().size() < 10) {
            fansFragment.activity.canContentView.setNoMore(true);
        }
        // An empty first page skips the first block entirely, so refreshComplete is not called
        // here. Only the list is hidden and the empty view shown.
        if (fansFragment.activity.page == 1 && (fansFragment.activity.fansData == null || fansFragment.activity.fansData.getUsers() == null || fansFragment.activity.fansData.getUsers().size() <= 0)) {
            fansFragment.activity.canContentView.setVisibility(View.GONE);
            fansFragment.activity.nothing.setVisibility(View.VISIBLE);
        }
    }
}
