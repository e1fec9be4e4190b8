/*
 * Retry hook set on the list after a later page came back as a server error; reload repeats the
 * same keyword and page through the originating callback.
 */
package com.tencent.kameng.fragment.searchfragment;

import com.github.jdsjlzx.interfaces.OnNetWorkErrorListener;

class SearchRetryListener implements OnNetWorkErrorListener {
    final ShowSearchErrorRunnable parent;

    SearchRetryListener(ShowSearchErrorRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void reload() {
        parent.parent.fragment.loadSearchUsers(parent.parent.keyword, parent.parent.page);
    }
}
