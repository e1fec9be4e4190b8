/*
 * Forwards removals from LocalGalleryFragment's selected-media strip to its view model. Selection
 * events do nothing.
 */
package com.tencent.kameng.publish.fragment;

import com.tencent.kameng.publish.listener.MediaActionListener;
import com.tencent.kameng.publish.media.MediaItem;

class MediaActionHandler implements MediaActionListener {
    private final LocalGalleryFragment fragment;

    MediaActionHandler(LocalGalleryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMediaSelected(MediaItem item) {
    }

    @Override
    public void onMediaRemoved(MediaItem item) {
        // viewModel is set in onActivityCreated, so a removal must not arrive before that.
        fragment.viewModel.removeMedia(item);
    }
}
