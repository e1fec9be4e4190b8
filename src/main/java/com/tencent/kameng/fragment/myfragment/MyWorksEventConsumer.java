package com.tencent.kameng.fragment.myfragment;

import com.tencent.http.config.ConnectionStatus;

class MyWorksEventConsumer implements b.a.d.e<ConnectionStatus> {
    final MyWorksFragment fragment;

    MyWorksEventConsumer(MyWorksFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(ConnectionStatus status) {
        switch (status.getType()) {
            case 100:
                if (fragment.worksAdapter != null && fragment.getActivity() != null) {
                    fragment.worksAdapter.e();
                }
                break;
            default:
                if (fragment.worksAdapter != null && fragment.getActivity() != null) {
                    fragment.worksAdapter.e();
                }
                break;
        }
    }
}
