/*
 * Rx consumer for connection-status events. It redraws the recommend list whenever the static
 * adapter exists and the fragment has an activity.
 */
package com.tencent.kameng.fragment.homechildhfragment;

import com.tencent.http.config.ConnectionStatus;

class RecommendEventConsumer implements io.reactivex.functions.Consumer<ConnectionStatus> {
    final HomeRecommendFragment fragment;

    RecommendEventConsumer(HomeRecommendFragment homeRecommendFragment) {
        this.fragment = homeRecommendFragment;
    }

    @Override
    public void accept(ConnectionStatus connectionStatus) {
        // Type 100 and every other type take the same path, so the status type never changes the
        // result. A null adapter or a detached fragment ignores the event.
        switch (connectionStatus.getType()) {
            case 100:
                if (HomeRecommendFragment.listAdapter != null && this.fragment.getActivity() != null) {
                    HomeRecommendFragment.listAdapter.notifyDataSetChanged();
                    return;
                }
                return;
            default:
                if (HomeRecommendFragment.listAdapter != null && this.fragment.getActivity() != null) {
                    HomeRecommendFragment.listAdapter.notifyDataSetChanged();
                    return;
                }
                return;
        }
    }
}
