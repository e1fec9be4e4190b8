/*
 * Starts a MediaStore query through the activity's support LoaderManager and hands the result to
 * the given CursorCallback, by way of a MediaLoaderCallbacks subclass. One lazily created instance
 * hands out loader ids.
 */
package com.tencent.kameng.publish.media;

import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.tencent.kameng.publish.loader.CursorCallback;
import com.tencent.kameng.publish.loader2.MediaLoaderCallbacks;

/**
 * 用 Activity 的 LoaderManager 查询 MediaStore，结果交给 CursorCallback
 */
public class MediaLoaderManager {
    private int nextLoaderId = 1;

    public static MediaLoaderManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private MediaLoaderManager() {
    }

    public void load(Context context, CursorCallback callback) {
        // The context must be a FragmentActivity; any other Context makes this cast throw
        // ClassCastException.
        FragmentActivity activity = (FragmentActivity) context;
        // A fresh id on every call makes LoaderManager create a new loader instead of handing back
        // the one already registered under a reused id.
        activity.getSupportLoaderManager().initLoader(nextLoaderId++, null, new LoaderCallbacks(activity, callback));
    }

    private static class LoaderCallbacks extends MediaLoaderCallbacks {
        LoaderCallbacks(Context context, CursorCallback callback) {
            super(context, callback);
        }
    }

    /**
     * Holder class: the instance is created on the first getInstance call, and class
     * initialization makes that happen once.
     */
    private static class InstanceHolder {
        private static final MediaLoaderManager INSTANCE = new MediaLoaderManager();
    }
}
