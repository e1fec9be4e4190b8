/*
 * Bridges a GifMakerTask to PublishManager. Progress goes straight to the listener. A finished
 * file path goes on to onFileMade, together with the topic, text and saveOnly flag captured at
 * construction. Failure ends the run by clearing the manager's busy flag and calling onComplete.
 */
package com.tencent.kameng.publish.manager;

import com.tencent.kameng.publish.gif.GifMakerTask;

class GifMakeCallback implements GifMakerTask.Callback {
    final PublishManager manager;
    final String topicId;
    final String content;
    final boolean saveOnly;
    final PublishManager.PublishListener listener;

    GifMakeCallback(PublishManager manager, String topicId, String content, boolean saveOnly,
                    PublishManager.PublishListener listener) {
        this.manager = manager;
        this.topicId = topicId;
        this.content = content;
        this.saveOnly = saveOnly;
        this.listener = listener;
    }

    @Override
    public void onProgress(int progress) {
        if (listener != null) {
            listener.onProgress(progress);
        }
    }

    @Override
    public void onSuccess(String path) {
        manager.onFileMade(path, topicId, content, saveOnly, listener);
    }

    @Override
    public void onFailure() {
        // On this path the run ends here, so busy has to be cleared here; nothing else resets it
        // after a failed make.
        manager.busy = false;
        if (listener != null) {
            listener.onComplete();
        }
    }
}
