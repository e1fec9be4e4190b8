/*
 * Applies one page of works on the UI thread. Page 1 replaces the adapter data with the fragment's
 * items. Later pages append those items and end the load-more state with a page size of 10.
 */
package com.tencent.kameng.fragment.myfragment;

import com.tencent.kameng.bean.WorkInfo;

class WorkDataUpdateTask implements Runnable {
    final WorkInfo.WorkDataInfo info;
    final WorksCallback holder;

    WorkDataUpdateTask(WorksCallback holder, WorkInfo.WorkDataInfo info) {
        this.holder = holder;
        this.info = info;
    }

    @Override
    public void run() {
        // The page data is handed over here, before the adapter reads the fragment's items.
        MyExpressionFramgent.access$1700(holder.fragment, info);

// 加载作品数据
        if (holder.fragment.page == 1) {
            holder.fragment.adapter.setData(holder.fragment.items);
        } else {
            holder.fragment.adapter.addAll(holder.fragment.items);
            holder.fragment.canContentView.refreshComplete(10);
        }
    }
}
