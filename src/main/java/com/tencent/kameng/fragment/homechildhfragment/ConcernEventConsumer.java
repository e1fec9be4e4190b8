/*
 * Rx consumer that redraws the concern fragment's list whenever a connection status event arrives.
 */
package com.tencent.kameng.fragment.homechildhfragment;

import com.tencent.http.config.ConnectionStatus;

class ConcernEventConsumer implements io.reactivex.functions.Consumer<ConnectionStatus> {
    final HomeConcernFragment fragment;

    ConcernEventConsumer(HomeConcernFragment homeConcernFragment) {
        fragment = homeConcernFragment;
    }

    @Override
    public void accept(ConnectionStatus noticeInfo) {
        // every event type refreshes the list
        switch (noticeInfo.getType()) {
            case 100:
                // Guards against events that arrive before the adapter exists or after the
                // fragment has left its activity.
                if (fragment.recommendAdapter != null && fragment.getActivity() != null) {
                    fragment.recommendAdapter.notifyDataSetChanged();
                }
                break;
            default:
                // Same guard as the type 100 branch, applied to every other type.
                if (fragment.recommendAdapter != null && fragment.getActivity() != null) {
                    fragment.recommendAdapter.notifyDataSetChanged();
                }
                break;
        }
    }
}
