package com.tencent.storage;

import android.content.Intent;

import io.reactivex.functions.Function;

/**
 * Maps a media broadcast to a mounted flag: MEDIA_MOUNTED gives true, while unmounted, removed,
 * bad removal and any other action give false.
 */
class MediaMountPredicate implements Function<Intent, Boolean> {

    final MediaMountObserver observer;

    MediaMountPredicate(MediaMountObserver observer) {
        this.observer = observer;
    }


    @Override
    public Boolean apply(Intent intent) {
        if (intent.getAction().equals(Intent.ACTION_MEDIA_MOUNTED)) {
            return true;
        } else if (intent.getAction().equals(Intent.ACTION_MEDIA_REMOVED) ||
                intent.getAction().equals(Intent.ACTION_MEDIA_UNMOUNTED) ||
                intent.getAction().equals(Intent.ACTION_MEDIA_BAD_REMOVAL)) {
            return false;
        }
        return false;
    }
}
