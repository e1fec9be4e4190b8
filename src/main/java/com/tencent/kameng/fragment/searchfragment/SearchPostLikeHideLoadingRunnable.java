/*
 * Posted on the UI thread when a like request is answered as unauthorized; it hands the fragment's
 * activity to ActivityStarter.logout, as the search callbacks do.
 */
package com.tencent.kameng.fragment.searchfragment;

import com.tencent.kameng.helper.ActivityStarter;

class SearchPostLikeHideLoadingRunnable implements Runnable {
        final SearchPostLikeCallback callback;

        SearchPostLikeHideLoadingRunnable(SearchPostLikeCallback callback) {
            this.callback = callback;
        }

        @Override
        public void run() {
            ActivityStarter.logout(callback.fragment.getActivity());
        }
    }
