/*
 * Background task that hands a finished cursor to the owner's listener and then destroys the
 * owner's loader; the listener is called first, so the cursor is delivered before its loader is
 * torn down.
 */
package com.tencent.kameng.publish.loader2;

import android.database.Cursor;
import android.support.v4.content.Loader;

import com.tencent.base.task.BaseTask;

class FinishLoadTask extends BaseTask {
    final Cursor cursor;
    final Loader loader;
    final MediaLoaderCallbacks owner;

    FinishLoadTask(MediaLoaderCallbacks owner2, Loader loader2, Cursor cursor2) {
        this.owner = owner2;
        this.loader = loader2;
        this.cursor = cursor2;
    }

    @Override
    public void run() {
        ((MediaLoaderCallbacks) this.owner).listener.onLoadFinished(this.loader, this.cursor);
        this.owner.destroyLoader();
    }

    @Override
    public String getName() {
        return "media-loader-finish";
    }
}
