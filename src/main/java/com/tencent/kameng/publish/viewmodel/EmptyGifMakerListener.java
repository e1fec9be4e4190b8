/*
 * A GifMakerListener whose four callbacks all do nothing, for GIF runs whose results need no
 * reaction; it stores the view model but never reads it.
 */
package com.tencent.kameng.publish.viewmodel;

import com.tencent.kameng.publish.bean.PublishInfo;

class EmptyGifMakerListener implements TestGifMakerViewModel.GifMakerListener {

    final TestGifMakerViewModel viewModel;

    EmptyGifMakerListener(TestGifMakerViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void onError(int code) {

    }

    @Override
    public void onPublished(PublishInfo.DataBean publishInfo) {

    }

    @Override
    public void onFailure() {

    }
}
