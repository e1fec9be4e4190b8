/*
 * Receives the ImageUploadTask result for PublishManager. Error and success both end the publish
 * run. Each one clears the manager's busy flag before passing the error code or the post data to
 * the listener, if one is set.
 */
package com.tencent.kameng.publish.manager;

import com.tencent.kameng.publish.bean.PublishInfo;
import com.tencent.kameng.publish.gif.ImageUploadTask;

class PostUploadCallback implements ImageUploadTask.Callback {
    final PublishManager manager;
    final PublishManager.PublishListener listener;

    PostUploadCallback(PublishManager manager, PublishManager.PublishListener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void onError(int errCode) {
        manager.busy = false;
        if (listener != null) {
            listener.onFailure(errCode);
        }
    }

    @Override
    public void onSuccess(PublishInfo.DataBean data) {
        manager.busy = false;
        if (listener != null) {
            listener.onSuccess(data);
        }
    }
}
