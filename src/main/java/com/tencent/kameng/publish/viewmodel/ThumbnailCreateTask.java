/*
 * Background task that passes an activity, one media item and a list to
 * NewImagePublishViewModel.prepareImage; it holds no logic beyond carrying these arguments to that
 * call.
 */
package com.tencent.kameng.publish.viewmodel;

import android.support.v4.app.FragmentActivity;

import com.tencent.base.task.BaseTask;
import com.tencent.kameng.publish.media.MediaItem;

import java.util.List;

class ThumbnailCreateTask extends BaseTask {
    final NewImagePublishViewModel viewModel;
    final FragmentActivity activity;
    final MediaItem item;
    final List items;

    ThumbnailCreateTask(NewImagePublishViewModel viewModel, FragmentActivity activity,
                        MediaItem item, List items) {
        this.viewModel = viewModel;

        this.activity = activity;
        this.item = item;
        this.items = items;
    }

    @Override
    public void run() {
        viewModel.prepareImage(activity, item, items);
    }

    @Override
    public String getName() {
        return "create-thumbnail";
    }
}
