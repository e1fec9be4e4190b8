/*
 * Posted to the UI thread by the hot-words callback. It adds the server's word list as tags to the
 * activity's flow layout.
 */
package com.tencent.kameng.activity.search;

import java.util.List;

class UpdateHotRunnable implements Runnable {

    final SearchHotCallback callback;
    final List data;

    UpdateHotRunnable(SearchHotCallback callback, List data) {
        this.callback = callback;
        this.data = data;
    }

    @Override
    public void run() {
        callback.activity.addHotTags(data);
    }
}
