/*
 * Runnable that puts the recommended users into the hot-post adapter, redraws the header adapter,
 * then ends the list's refresh.
 */
package com.tencent.kameng.fragment.homechildhfragment;

import com.tencent.kameng.bean.NoConcernInfo;

class NoConcernLoadTask implements Runnable {
    final HomeConcernRequestCallback owner;
    final NoConcernInfo.NoConcernDataInfo info;

    NoConcernLoadTask(HomeConcernRequestCallback callback, NoConcernInfo.NoConcernDataInfo dataInfo) {
        owner = callback;
        info = dataInfo;
    }

    @Override
    public void run() {
        // Skips everything once the list view is gone; info itself must be non-null here.
        if (owner.fragment.canContentView != null) {
            owner.fragment.hotPostAdapter.setData(info.list);
            owner.fragment.headerAdapter.notifyDataSetChanged();
            owner.fragment.canContentView.refreshComplete(10);
        }
    }
}
