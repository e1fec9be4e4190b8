/*
 * Reacts to connection status events by redrawing the liked list.
 */
package com.tencent.kameng.fragment.myfragment;

import com.tencent.http.config.ConnectionStatus;

class MyLikeEventConsumer implements io.reactivex.functions.Consumer<ConnectionStatus> {
    final MyLikeFragment fragment;

    MyLikeEventConsumer(MyLikeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(ConnectionStatus status) {
        // Type 100 and every other type trigger the same redraw. It runs only while the adapter
        // exists and the fragment has an activity.
        switch (status.getType()) {
            case 100:
                if (fragment.itemAdapter != null && fragment.getActivity() != null) {
                    fragment.itemAdapter.notifyDataSetChanged();
                }
                break;
            default:
                if (fragment.itemAdapter != null && fragment.getActivity() != null) {
                    fragment.itemAdapter.notifyDataSetChanged();
                }
                break;
        }
    }
}
