/*
 * Forwards each loader result's image list to the view model's images LiveData; postValue lets
 * deliver run off the main thread.
 */
package com.tencent.kameng.publish.viewmodel;

import com.tencent.kameng.publish.loader.ImageLoader2;
import com.tencent.kameng.publish.media.ImageResult;

class ImageListCallback extends ImageLoader2 {
    final ImageListViewModel viewModel;

    ImageListCallback(ImageListViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void deliver(ImageResult result) {
        viewModel.images.postValue(result.getImages());
    }
}
