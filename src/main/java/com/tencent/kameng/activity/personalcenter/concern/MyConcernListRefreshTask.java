/*
 * Shows one page of MyConcernActivity's user list from the reply that MyConcernCallback stored in
 * concernData.
 */
package com.tencent.kameng.activity.personalcenter.concern;

import android.view.View;

import com.tencent.kameng.bean.ConcernInfo;

import java.util.List;
import java.util.Map;

class MyConcernListRefreshTask implements Runnable {
    final MyConcernCallback owner;

    MyConcernListRefreshTask(MyConcernCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // With at least one user, the error animation stops and the list is shown. addUsers fills
        // userList, which replaces the adapter data on page 1 and is appended after that.
        if (owner.activity.concernData != null && owner.activity.concernData.getUsers() != null && owner.activity.concernData.getUsers().size() > 0) {
            Map<String, String> followStatusMap = owner.activity.concernData.getFollow_status();
            List<ConcernInfo.ConcernDataInfo.Users> thisUserList = owner.activity.concernData.getUsers();
            owner.activity.animationView.cancelAnimation();
            owner.activity.canContentView.setVisibility(View.VISIBLE);
            owner.activity.error.setVisibility(View.GONE);
            owner.activity.addUsers(thisUserList, followStatusMap);
            if (owner.activity.page == 1) {
                owner.activity.concernAdapter.setData(owner.activity.userList);
                owner.activity.canContentView.refreshComplete(10);
            } else {
                owner.activity.concernAdapter.addAll(owner.activity.userList);
                owner.activity.canContentView.refreshComplete(10);
            }
        }
        // No data, or fewer than 10 users, ends paging. For example, 4 users are shown and no-more
        // is set, while a full page of 10 keeps loading open.
        if (owner.activity.concernData == null || owner.activity.concernData.getUsers() == null || owner.activity.concernData.getUsers().size() < 10) {
            owner.activity.canContentView.setNoMore(true);
        }
        // An empty page 1 shows the nothing view instead of the list. A null reply on page 1 only
        // sets no-more.
        if (owner.activity.page == 1 && owner.activity.concernData != null && owner.activity.concernData.getUsers() != null && owner.activity.concernData.getUsers().size() <= 0) {
            owner.activity.canContentView.setVisibility(View.GONE);
            owner.activity.nothing.setVisibility(View.VISIBLE);
        }
    }
}
