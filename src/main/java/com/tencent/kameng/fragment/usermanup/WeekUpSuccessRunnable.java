/*
 * Applies a successful page on the UI thread. A non-empty page hides the error state and stores
 * the list. Page 1 moves its first entry into the header and replaces the rows with the rest,
 * while later pages append. A missing or short page then switches the list to its no-more state.
 */
package com.tencent.kameng.fragment.usermanup;

import android.view.View;

import com.tencent.kameng.bean.UserUpInfo;
import com.tencent.kameng.widget.image.ImageLoader2;

import java.util.List;

class WeekUpSuccessRunnable implements Runnable {
    final WeekUpCallback callback;
    final List list;

    WeekUpSuccessRunnable(WeekUpCallback callback, List list) {
        this.callback = callback;
        this.list = list;
    }

    @Override
    public void run() {
        // A null or empty list leaves the rows, the header and the error state untouched.
        if (list != null && list.size() > 0) {
            // 加载成功，取消动画
            callback.fragment.animationView.cancelAnimation();
            callback.fragment.canContentView.setVisibility(View.VISIBLE);
            callback.fragment.error.setVisibility(View.GONE);

            // Stored before the removal below; both names refer to the same list object, so
            // dataList ends up without the header entry.
            callback.fragment.dataList = list;
            // 如果是第一页数据加载，直接设置数据
            if (callback.fragment.page == 1) {
                // The header is detached, filled from the first entry, then attached again.
                callback.fragment.recyclerAdapter.removeHeaderView();
                ImageLoader2.loadImage(callback.fragment.groundImage, ((UserUpInfo.UserDataUpInfo) list.get(0)).getHeadimgurl());
                ImageLoader2.loadImage(callback.fragment.headImage, ((UserUpInfo.UserDataUpInfo) list.get(0)).getHeadimgurl());
                callback.fragment.nameText.setText(((UserUpInfo.UserDataUpInfo) list.get(0)).getNickname());
                callback.fragment.numText.setText(((UserUpInfo.UserDataUpInfo) list.get(0)).getBeliked_count() + "");
                callback.fragment.uin = ((UserUpInfo.UserDataUpInfo) list.get(0)).getUin();
                callback.fragment.recyclerAdapter.addHeaderView(callback.fragment.headerView);
                // The first entry is shown only in the header, so it is dropped from the rows;
                // this requires the list to be mutable.
                list.remove(0);
                callback.fragment.dataAdapter.setData(list);
            } else {
                // 加载下一页数据
                callback.fragment.dataAdapter.addAll(list);
            }

            callback.fragment.canContentView.refreshComplete(10);
        }

        // Checked after that removal: a first page of 10 leaves 9 and paging continues, while a
        // first page of 9 leaves 8 and ends paging.
        if (null == list || list.size() < 9) {
            callback.fragment.canContentView.setNoMore(true);
        }
    }
}
