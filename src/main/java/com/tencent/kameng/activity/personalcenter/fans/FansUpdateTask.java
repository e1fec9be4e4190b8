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
        if (fansFragment.activity.fansInfo != null && fansFragment.activity.fansInfo.getUsers() != null && fansFragment.activity.fansInfo.getUsers().size() > 0) {
            List<FansListInfo.FansDataInfo.Users> users = fansFragment.activity.fansInfo.getUsers();
            Map<String, String> followStatus = fansFragment.activity.fansInfo.getFollow_status();
            fansFragment.activity.animationView.cancelAnimation();
            fansFragment.activity.canContentView.setVisibility(View.VISIBLE);
            fansFragment.activity.error.setVisibility(View.GONE);
            fansFragment.activity.setdatalist(users, followStatus);
            if (fansFragment.activity.page == 1) {
                fansFragment.activity.adapter.setDataList(fansFragment.activity.fansList);
            } else {
                fansFragment.activity.adapter.addAll(fansFragment.activity.fansList);
            }
            fansFragment.activity.canContentView.refreshComplete(10);
        }
        if (fansFragment.activity.fansInfo == null || fansFragment.activity.fansInfo.getUsers() == null || fansFragment.activity.fansInfo.getUsers().size() < 10) {
            fansFragment.activity.canContentView.setNoMore(true);
        }
        if (fansFragment.activity.page == 1 && (fansFragment.activity.fansInfo == null || fansFragment.activity.fansInfo.getUsers() == null || fansFragment.activity.fansInfo.getUsers().size() <= 0)) {
            fansFragment.activity.canContentView.setVisibility(View.GONE);
            fansFragment.activity.nothing.setVisibility(View.VISIBLE);
        }
    }
}
