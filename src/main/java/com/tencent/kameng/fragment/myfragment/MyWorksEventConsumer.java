/*
 * Reacts to connection status events by redrawing the works list.
 */
package com.tencent.kameng.fragment.myfragment;

import com.tencent.http.config.ConnectionStatus;

class MyWorksEventConsumer implements io.reactivex.functions.Consumer<ConnectionStatus> {
    final MyWorksFragment fragment;

    MyWorksEventConsumer(MyWorksFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(ConnectionStatus status) {
        // Type 100 and every other type trigger the same redraw. It runs only while the works
        // adapter exists and the fragment has an activity.
        switch (status.getType()) {
            case 100:
                if (fragment.worksAdapter != null && fragment.getActivity() != null) {
                    fragment.worksAdapter.notifyDataSetChanged();
                }
                break;
            default:
                if (fragment.worksAdapter != null && fragment.getActivity() != null) {
                    fragment.worksAdapter.notifyDataSetChanged();
                }
                break;
        }
    }
}
