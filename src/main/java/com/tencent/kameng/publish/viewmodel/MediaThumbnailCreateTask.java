/*
 * Background task that hands an activity, media items and overlays to
 * NewGifFrameViewModel.prepareFrames; all frame work happens in that method, and the task only
 * carries the arguments to it.
 */
package com.tencent.kameng.publish.viewmodel;

import android.support.v4.app.FragmentActivity;

import com.tencent.base.task.BaseTask;

import java.util.List;

class MediaThumbnailCreateTask extends BaseTask {
    final NewGifFrameViewModel viewModel;
    final FragmentActivity activity;
    final List items;
    final List overlays;

    MediaThumbnailCreateTask(NewGifFrameViewModel viewModel, FragmentActivity activity,
                             List items, List overlays) {
        this.viewModel = viewModel;
        this.activity = activity;
        this.items = items;
        this.overlays = overlays;
    }

    @Override
    public void run() {
        viewModel.prepareFrames(activity, items, overlays);
    }

    @Override
    public String getName() {
        return "create-media-thumbnail";
    }
}
