/*
 * Adds sticker thumbnails for the given items to the view model, then posts its stickerThumbnails
 * list to the thumbnails LiveData, so observers see the list only after addThumbnails returns.
 */
package com.tencent.kameng.publish.viewmodel;

import com.tencent.base.task.BaseTask;

import java.util.List;

class MediaStickerLoadTask extends BaseTask {
    final MediaStickerAddViewModel viewModel;
    final List items;

    MediaStickerLoadTask(MediaStickerAddViewModel viewModel, List items) {
        this.viewModel = viewModel;
        this.items = items;
    }

    @Override
    public void run() {
        viewModel.addThumbnails(items);
        viewModel.thumbnails.postValue(viewModel.stickerThumbnails);
    }

    @Override
    public String getName() {
        return "load media thumbnail list";
    }
}
