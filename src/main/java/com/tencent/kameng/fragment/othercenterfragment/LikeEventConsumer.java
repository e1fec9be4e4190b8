/*
 * Reacts to connection status events for LikeFragment by redrawing its list. Type 100 and every
 * other type take the same path. Each refreshes the adapter only while the adapter exists and the
 * fragment is attached to an activity, and otherwise does nothing.
 */
package com.tencent.kameng.fragment.othercenterfragment;

import com.tencent.http.config.ConnectionStatus;

import io.reactivex.functions.Consumer;

class LikeEventConsumer implements Consumer<ConnectionStatus> {
    final LikeFragment fragment;

    LikeEventConsumer(LikeFragment likeFragment) {
        this.fragment = likeFragment;
    }

    @Override
    public void accept(ConnectionStatus status) {
        switch (status.getType()) {
            case 100:
                if (this.fragment.adapter != null && this.fragment.getActivity() != null) {
                    this.fragment.adapter.notifyDataSetChanged();
                    return;
                }
                return;
            default:
                if (this.fragment.adapter != null && this.fragment.getActivity() != null) {
                    this.fragment.adapter.notifyDataSetChanged();
                    return;
                }
                return;
        }
    }
}
