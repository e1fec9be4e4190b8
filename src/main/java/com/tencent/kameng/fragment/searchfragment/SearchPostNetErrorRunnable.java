/*
 * Shows the net_work string as a centered toast when a like request could not reach the network.
 * The text is read through the fragment's activity, which the callback checked before posting.
 */
package com.tencent.kameng.fragment.searchfragment;

import com.tencent.kameng.R;
import com.tencent.kameng.widget.tips.TipsToast;

class SearchPostNetErrorRunnable implements Runnable {
        final SearchPostLikeCallback callback;

        SearchPostNetErrorRunnable(SearchPostLikeCallback callback) {
            this.callback = callback;
        }

        @Override
        public void run() {
            TipsToast.showCenter(callback.fragment.getActivity().getResources().getString(R.string.net_work));
        }
    }
