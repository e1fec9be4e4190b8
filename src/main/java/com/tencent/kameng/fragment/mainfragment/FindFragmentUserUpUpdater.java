/*
 * Places the user list into the fragment's shared weekList on the UI thread.
 */
package com.tencent.kameng.fragment.mainfragment;

import java.util.List;

class FindFragmentUserUpUpdater implements Runnable {
    final FindFragmentUserUpCallback callback;
    final List list;

    FindFragmentUserUpUpdater(FindFragmentUserUpCallback callback, List list) {
        this.callback = callback;
        this.list = list;
    }

    @Override
    public void run() {
        // On page 1 the list goes to index 0, ahead of anything already in weekList. Later pages
        // append a null entry and leave the adapter untouched.
        if (FindFragment.currentPage == 1) {
            this.callback.fragment.weekList.add(0, list);
            // 热门挑战可能先到: 排行插到第一条后重新显示
            this.callback.fragment.dataAdapter.setData(this.callback.fragment.weekList);
        } else {
            this.callback.fragment.weekList.add(null);
        }

    }
}
