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
        if (FindFragment.currentPage == 1) {
            this.callback.fragment.weekList.add(0, list);
        } else {
            this.callback.fragment.weekList.add(null);
        }

    }
}
