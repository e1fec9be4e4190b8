/*
 * Feeds LiveData image lists into LocalImageFragment's grid adapter and sets the binding's
 * selected flag: false when a list arrives, true when the value is null.
 */
package com.tencent.kameng.publish.fragment;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import com.tencent.kameng.publish.media.MediaItem;

import java.util.List;

class ImageListObserver implements Observer<List<MediaItem>> {
    final LocalImageFragment fragment;

    ImageListObserver(LocalImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(@Nullable List<MediaItem> list) {
        if (list != null) {
            fragment.binding.setSelected(false);
            fragment.adapter.setImages(list);
        } else {
            fragment.binding.setSelected(true);
        }
        // Applies the flag change right away instead of waiting for the next frame.
        fragment.binding.executePendingBindings();
    }
}
