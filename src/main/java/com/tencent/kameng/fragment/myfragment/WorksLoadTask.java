/*
 * Applies a finished works request to the fragment's UI. When posts arrived it shows the list,
 * merges them into postList through appendWorks, then replaces the adapter data on page 1 or
 * appends to it on later pages. Afterwards it marks the end of the list and shows the empty view
 * when needed.
 */
package com.tencent.kameng.fragment.myfragment;

import android.view.View;

import com.tencent.kameng.bean.WorkInfo;

/**
 * @function: 作品列表加载完成后更新界面
 */
class WorksLoadTask implements Runnable {
    final WorksRequestCallback owner;
    final WorkInfo.WorkDataInfo info;

    WorksLoadTask(WorksRequestCallback owner, WorkInfo.WorkDataInfo info) {
        this.owner = owner;
        this.info = info;
    }

    @Override
    public void run() {
        // Only a non-empty result switches from the placeholder to the list and replaces workData;
        // an empty or null result keeps the previous workData.
        if (info != null && info.getPosts() != null && info.getPosts().size() > 0) {
            owner.fragment.animationView.cancelAnimation();
            owner.fragment.canContentView.setVisibility(View.VISIBLE);
            owner.fragment.nested.setVisibility(View.GONE);
            owner.fragment.workData = info;
            owner.fragment.appendWorks(info);
            if (MyWorksFragment.page == 1) {
                owner.fragment.dataLoader.preload(owner.fragment.postList);
                owner.fragment.worksAdapter.setData(owner.fragment.postList);
                owner.fragment.canContentView.scrollBy(1, 1);
            } else {
                owner.fragment.dataLoader.preload(owner.fragment.postList);
                owner.fragment.worksAdapter.addAll(owner.fragment.postList);
                // 10 is the same page size used in the no-more check below.
                owner.fragment.canContentView.refreshComplete(10);
            }
        }
        // A null result or fewer than 10 posts counts as the last page; for example, 7 posts sets
        // no-more.
        if (info == null || info.getPosts() == null || info.getPosts().size() < 10) {
            owner.fragment.canContentView.setNoMore(true);

        }
        // An empty postList after the first page's request shows the "nothing" view rather than
        // the error view.
        if (MyWorksFragment.page == 1 && owner.fragment.postList.size() <= 0) {
            owner.fragment.nested.setVisibility(View.VISIBLE);
            owner.fragment.nothing.setVisibility(View.VISIBLE);
            owner.fragment.error.setVisibility(View.GONE);
            owner.fragment.canContentView.setVisibility(View.GONE);
        }
    }
}
