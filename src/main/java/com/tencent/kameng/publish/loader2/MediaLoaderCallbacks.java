/*
 * LoaderManager callbacks that build a MediaCursorLoader using the listener itself as the query,
 * so a CursorCallback must also be a MediaQuery. A finished cursor is passed to FinishLoadTask on
 * TaskManager, which calls the listener and then destroyLoader; a reset goes straight to the
 * listener. The context is held weakly, and the loader id is remembered from onCreateLoader so the
 * same loader can be destroyed afterwards.
 */
package com.tencent.kameng.publish.loader2;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import com.tencent.base.task.TaskManager;
import com.tencent.kameng.publish.loader.CursorCallback;

import java.lang.ref.WeakReference;

public abstract class MediaLoaderCallbacks implements LoaderManager.LoaderCallbacks<Cursor> {
    private WeakReference<Context> contextRef;
    CursorCallback listener;
    private int loaderId;

    public MediaLoaderCallbacks(Context context, CursorCallback listener2) {
        this.contextRef = new WeakReference<>(context);
        this.listener = listener2;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // The stored id is what destroyLoader later removes, so each instance tracks only the last
        // loader it created.
        this.loaderId = id;
        return new MediaCursorLoader(this.contextRef.get(), this.listener);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // Delivery moves onto a TaskManager task instead of running inside this callback.
        TaskManager.INSTANCE.execute(new FinishLoadTask(this, loader, data));
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        this.listener.onReset();
    }

    /**
     * Works only when the remembered context is still reachable and is a FragmentActivity; a
     * cleared reference skips the call, and any exception, including a failed cast, is printed and
     * swallowed.
     */
    final void destroyLoader() {
        try {
            if (this.contextRef != null) {
                Context context = (Context) this.contextRef.get();
                if (context != null) {
                    ((FragmentActivity) context).getSupportLoaderManager().destroyLoader(this.loaderId);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
