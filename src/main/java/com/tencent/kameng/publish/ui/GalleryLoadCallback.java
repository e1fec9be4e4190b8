/*
 * Receives a VideoResult and shows its videos: deliver wraps the list in a new MediaListAdapter,
 * installs it on the activity's recycler view, and attaches a VideoSelectListener that is given
 * this callback.
 */
package com.tencent.kameng.publish.ui;

import com.tencent.kameng.publish.loader.VideoLoader;
import com.tencent.kameng.publish.media.MediaItem;
import com.tencent.kameng.publish.media.VideoResult;

import java.util.List;

class GalleryLoadCallback extends VideoLoader {
    final LocalGalleryTestActivity activity;
    final LocalGalleryTestActivity.GalleryBitmapAdapter holder;

    GalleryLoadCallback(LocalGalleryTestActivity activity, LocalGalleryTestActivity.GalleryBitmapAdapter holder) {
        this.activity = activity;
        this.holder = holder;
    }

    @Override
    public void deliver(VideoResult videoResult) {
        List<MediaItem> list = videoResult.getVideos();
        final LocalGalleryTestActivity.MediaListAdapter adapter = new LocalGalleryTestActivity.MediaListAdapter(list);
        // Each delivery replaces the previous adapter rather than updating it.
        activity.mRecyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        adapter.setListener(new VideoSelectListener(this));
    }
}
