package com.tencent.kameng.fragment.myfragment;

import com.tencent.http.config.ConnectionStatus;

class MyLikeEventConsumer implements b.a.d.e<ConnectionStatus> {
    final MyLikeFragment fragment;

    MyLikeEventConsumer(MyLikeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(ConnectionStatus status) {
        switch (status.getType()) {
            case 100:
                if (fragment.itemAdapter != null && fragment.getActivity() != null) {
                    fragment.itemAdapter.e();
                }
                break;
            default:
                if (fragment.itemAdapter != null && fragment.getActivity() != null) {
                    fragment.itemAdapter.e();
                }
                break;
        }
    }
}
