/*
 * Applies one page of works to WorksFragment on the UI thread. A non-empty page is saved as
 * workData, bound into the fragment's postList and pushed to the adapter. A short page marks the
 * list as having no more, and an empty first page shows the empty message instead of the list.
 */
package com.tencent.kameng.fragment.othercenterfragment;

import android.view.View;

import com.tencent.kameng.R;
import com.tencent.kameng.bean.WorkInfo;

class WorksDataRunnable implements Runnable {
    final WorksResponseCallback callback;
    final WorkInfo.WorkDataInfo info;

    WorksDataRunnable(WorksResponseCallback worksResponseCallback, WorkInfo.WorkDataInfo workDataInfo) {
        this.callback = worksResponseCallback;
        this.info = workDataInfo;
    }

    @Override
    public void run() {
        if (!(this.info == null || this.info.getPosts() == null || this.info.getPosts().size() <= 0)) {
            this.callback.fragment.animationView.cancelAnimation();
            this.callback.fragment.canContentView.setVisibility(View.VISIBLE);
            this.callback.fragment.nested.setVisibility(View.GONE);
            // Saving the page here lets WorksReloadListener find the last pid to continue from
            // after a later failure.
            this.callback.fragment.workData = this.info;
            this.callback.fragment.bindWorkData(this.info);
            // Page 1 replaces the adapter's data and scrolls the list by one pixel each way. Later
            // pages add to the adapter and call refreshComplete with 10, the same count treated as
            // a full page below.
            if (this.callback.fragment.page == 1) {
                this.callback.fragment.dataHolder.preload(this.callback.fragment.postList);
                this.callback.fragment.adapter.setData(this.callback.fragment.postList);
                this.callback.fragment.canContentView.scrollBy(1, 1);
            } else {
                this.callback.fragment.dataHolder.preload(this.callback.fragment.postList);
                this.callback.fragment.adapter.addAll(this.callback.fragment.postList);
                this.callback.fragment.canContentView.refreshComplete(10);
            }
        }
        // fewer than a full page means there is nothing more to load
        if (this.info == null || this.info.getPosts() == null || this.info.getPosts().size() < 10) {
            // For example, page 3 with 7 works is added and then marked as having no more. A null
            // info object, or one with null posts, is marked the same way.
            this.callback.fragment.canContentView.setNoMore(true);
        }
        // Decided by the accumulated postList, not by this reply alone. It also hides the error
        // panel, so an earlier failure's panel does not show over the empty message.
        if (this.callback.fragment.page == 1 && this.callback.fragment.postList.size() <= 0) {
            this.callback.fragment.nothing.setText(this.callback.fragment.getActivity().getResources().getString(R.string.replease_other_post));
            this.callback.fragment.nested.setVisibility(View.VISIBLE);
            this.callback.fragment.nothing.setVisibility(View.VISIBLE);
            this.callback.fragment.error.setVisibility(View.GONE);
            this.callback.fragment.canContentView.setVisibility(View.GONE);
        }
    }
}
