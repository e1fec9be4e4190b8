/*
 * Applies a loaded fans page to FansActivity on the UI thread, reading the activity.fansData set
 * by the list callback. A non-empty page goes through setdatalist with its follow-status map. Its
 * items then replace the adapter contents on page 1 or are appended on later pages.
 */
package com.tencent.kameng.activity.personalcenter.fans;

import android.view.View;

import com.tencent.kameng.bean.FansListInfo;

import java.util.List;
import java.util.Map;

class FansListUpdater implements Runnable {

    private final FansActivityListCallback outer;

    FansListUpdater(FansActivityListCallback outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        if (outer.activity.fansData != null && outer.activity.fansData.getUsers() != null
                && outer.activity.fansData.getUsers().size() > 0) {
            List<FansListInfo.FansDataInfo.Users> fansList = outer.activity.fansData.getUsers();
            Map<String, String> followStatusMap = outer.activity.fansData.getFollow_status();
            outer.activity.animationView.cancelAnimation();
            outer.activity.canContentView.setVisibility(View.VISIBLE);
            outer.activity.error.setVisibility(View.GONE);
            outer.activity.setdatalist(fansList, followStatusMap);
            if (outer.activity.page == 1) {
                outer.activity.fansAdapter.setData(outer.activity.fansItems);
            } else {
                outer.activity.fansAdapter.addAll(outer.activity.fansItems);
            }
            outer.activity.canContentView.refreshComplete(10);
        }

        // Fewer than 10 users, or missing data, is taken as the last page. For example, 7 users
        // are shown and no-more is set, while 10 users leave further loading enabled.
        if (outer.activity.fansData == null || outer.activity.fansData.getUsers() == null
                || outer.activity.fansData.getUsers().size() < 10) {
            outer.activity.canContentView.setNoMore(true);
        }

        // Only an empty first page hides the list and shows the empty-state image; an empty later
        // page keeps what is already shown.
        if (outer.activity.page == 1 && (outer.activity.fansData == null || outer.activity.fansData.getUsers() == null
                || outer.activity.fansData.getUsers().size() <= 0)) {
            outer.activity.canContentView.setVisibility(View.GONE);
            outer.activity.nothing.setVisibility(View.VISIBLE);
        }
    }
}
