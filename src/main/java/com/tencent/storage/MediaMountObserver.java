package com.tencent.storage;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import io.reactivex.ObservableSource;

import com.tencent.rxcommond.RxBroadcast;

import java.util.concurrent.Callable;

/**
 * Builds a stream of mount-state flags from media broadcasts; StorageManager wraps it in
 * Observable.defer, so the broadcast registration happens only when readyState is subscribed.
 */
class MediaMountObserver implements Callable {

    final StorageManager storage;

    final Context context;

    MediaMountObserver(StorageManager storage, Context context) {
        this.storage = storage;
        this.context = context;
    }

    @Override
    public Object call() {
        return observeMediaMount();
    }

    public ObservableSource<? extends Boolean> observeMediaMount() {
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_MEDIA_MOUNTED);
        // Media intents carry a file URI, and an intent with data only matches a filter that names
        // its scheme, so without this line none of these actions would match.
        intentFilter.addDataScheme("file");
        intentFilter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
        intentFilter.addAction(Intent.ACTION_MEDIA_REMOVED);
        intentFilter.addAction(Intent.ACTION_MEDIA_BAD_REMOVAL);
        return RxBroadcast.observe(context, intentFilter)
                .map(new MediaMountPredicate(this));
    }
}
