package com.tencent.kameng.fragment.homechildhfragment;

import com.tencent.http.config.ConnectionStatus;

class ConcernEventConsumer implements b.a.d.e<ConnectionStatus> {
    final HomeConcernFragment fragment;

    ConcernEventConsumer(HomeConcernFragment homeConcernFragment) {
        fragment = homeConcernFragment;
    }

    @Override
    public void a(ConnectionStatus noticeInfo) {
        // every event type refreshes the list
        switch (noticeInfo.getType()) {
            case 100:
                if (fragment.recommendAdapter != null && fragment.getActivity() != null) {
                    fragment.recommendAdapter.e();
                }
                break;
            default:
                if (fragment.recommendAdapter != null && fragment.getActivity() != null) {
                    fragment.recommendAdapter.e();
                }
                break;
        }
    }
}
