/*
 * Redraws the post search list whenever a connection status event arrives, so that the visible
 * rows are rebuilt after the network state changes.
 */
package com.tencent.kameng.fragment.searchfragment;

import com.tencent.http.config.ConnectionStatus;

class SearchPostEventConsumer implements io.reactivex.functions.Consumer<ConnectionStatus> {
    final SearchPostFragment fragment;

    SearchPostEventConsumer(SearchPostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(ConnectionStatus status) {
        // Type 100 and every other type take the same action. Each redraw is skipped while the
        // adapter is null or the fragment has no activity.
        switch (status.getType()) {
            case 100:
                if (fragment.postAdapter != null && fragment.getActivity() != null) {
                    fragment.postAdapter.notifyDataSetChanged();
                }
                break;
            default:
                if (fragment.postAdapter != null && fragment.getActivity() != null) {
                    fragment.postAdapter.notifyDataSetChanged();
                }
                break;
        }
    }
}
