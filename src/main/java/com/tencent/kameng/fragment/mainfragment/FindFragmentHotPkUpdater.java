/*
 * Applies one hot-challenge page on the UI thread. A non-empty page replaces topicList, is
 * appended to both weekList and dataList, and is pushed to the adapter before the list's refresh
 * is finished.
 */
package com.tencent.kameng.fragment.mainfragment;

import com.tencent.kameng.bean.HotPkInfo;

class FindFragmentHotPkUpdater implements Runnable {
    final FindFragmentHotPkCallback callback;
    final HotPkInfo.HotPkDataInfo info;

    FindFragmentHotPkUpdater(FindFragmentHotPkCallback callback, HotPkInfo.HotPkDataInfo info) {
        this.callback = callback;
        this.info = info;
    }

    @Override
    public void run() {
        if (this.info != null && this.info.topic_data != null && this.info.topic_data.size() > 0) {
            //改变底下的信息即数据源
            this.callback.fragment.topicList = this.info.topic_data;
            this.callback.fragment.weekList.add(this.info);
            this.callback.fragment.dataList.add(this.info);
            // currentPage is static and shared. Page 1 replaces the adapter contents with
            // weekList, while later pages pass dataList to addAll.
            if (FindFragment.currentPage == 1) {
                this.callback.fragment.dataAdapter.setData(this.callback.fragment.weekList);
            } else {
                this.callback.fragment.dataAdapter.addAll(this.callback.fragment.dataList);
            }

            this.callback.fragment.canContentView.refreshComplete(10);
        }

        // Fewer than 10 topics marks the last page. For example, 7 topics are still shown, and
        // then setNoMore(true) stops further loading. Exactly 10 leaves loading on.
        if (this.info == null || this.info.topic_data == null || this.info.topic_data.size() < 10) {
            this.callback.fragment.canContentView.setNoMore(true);
        }

    }
}
