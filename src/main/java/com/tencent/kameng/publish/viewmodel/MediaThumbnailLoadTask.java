/*
 * Background task that totals the sample count of every media item into the view model's
 * totalFrames, then calls loadAll with the same list.
 */
package com.tencent.kameng.publish.viewmodel;

import com.tencent.base.task.BaseTask;
import com.tencent.kameng.publish.media.MediaItem;

import java.util.List;

class MediaThumbnailLoadTask extends BaseTask {
    final MediaThumbnailViewModel viewModel;
    final List items;

    MediaThumbnailLoadTask(MediaThumbnailViewModel viewModel, List items) {
        this.viewModel = viewModel;
        this.items = items;
    }

    @Override
    public void run() {
        // Reset before summing so a repeated run does not add to the old total; the full sum is in
        // place when loadAll starts.
        viewModel.totalFrames = 0;
        for (int i = 0; i < items.size(); i++) {
            // The list is raw, so each element must be a MediaItem or this cast throws
            // ClassCastException.
            MediaItem item = (MediaItem) items.get(i);
            int count = viewModel.computeSampleCount(item);
            viewModel.totalFrames = viewModel.totalFrames + count;
        }
        viewModel.loadAll(items);
    }

    @Override
    public String getName() {
        return "load media thumbnail list";
    }
}
